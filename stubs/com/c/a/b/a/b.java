package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in for the image loader's fail reason under its shortened name: Universal Image Loader's.
 */
public class b extends FailReason {

    public b(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }

}
