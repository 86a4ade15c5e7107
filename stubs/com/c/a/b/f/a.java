package com.c.a.b.f;

import android.view.View;

import com.c.a.b.a.b;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stand-in for the image loader's loading listener under its shortened names: Universal Image
 * Loader's listener, which does nothing but where overridden, with the fail reason under its
 * shortened name.
 */
public abstract class a extends SimpleImageLoadingListener {

    public abstract void onLoadingFailed(String imageUri, View view, b failReason);

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadingFailed(imageUri, view, new b(failReason));
    }

}
