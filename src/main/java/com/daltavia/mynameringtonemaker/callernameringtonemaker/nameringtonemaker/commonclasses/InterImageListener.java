package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.b;

/**
 * Hides the settings screen's interstitial frame when its image fails to load, so no empty ad
 * stays on screen.
 */
public final class InterImageListener extends com.c.a.b.f.a {

	private final Setting setting;

	public InterImageListener(Setting setting, ImageView imageView) {
		this.setting = setting;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, b failReason) {
		// Hides the whole frame, not just the image. Nothing here shows it again.
		setting.interAdFrame.setVisibility(View.GONE);
	}

}
