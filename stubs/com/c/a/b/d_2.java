package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for the image loader's entry class under its shortened name: hands on to Universal
 * Image Loader, which must have been initialised.
 */
public final class d_2 {

    private static d_2 instance;

    public static d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** Shows the image at the url in the view, telling the listener how the loading goes. */
    public void a(String url, ImageView imageView, DisplayImageOptions options, com.c.a.b.f.a listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }

}
