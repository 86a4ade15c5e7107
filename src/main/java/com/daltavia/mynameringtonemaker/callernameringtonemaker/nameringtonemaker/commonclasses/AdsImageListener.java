package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.view.View;

import com.c.a.b.a.b;

/**
 * Listens to the loading of a promotion grid's image; a failed image keeps its placeholder.
 */
public final class AdsImageListener extends com.c.a.b.f.a {

	public AdsImageListener(Setting.AdsAdapter adapter) {
	}

	/**
	 * Does nothing, so a failed image leaves the view as it was.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, b failReason) {
	}

}
