package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's compat activity under its shortened name: a plain activity.
 */
public class c extends Activity {
}
