package android.support.c;

import android.app.Application;

/**
 * Stand-in for the support library's application base under its shortened name: a plain
 * application.
 */
public class b extends Application {
}
