/*
 * Holds app-wide values in static fields (screen size, the default and fallback folder paths,
 * counters and an ads flag) that other classes read and write directly.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import com.google.android.gms.ads.h;

public final class AppState {
	
	public static AppState instance;

	public static h interstitialAd;
	public static int screenWidth = 0;
	public static int screenHeight = 0 ;
	public static String defaultFolder =  "/storage/emulated/0/" ;

	//for sdcard
	public static String fallbackFolder =  "/sdcard/media/audio" ;

	public static int clickCount = 0;
	public static int loadCount = 0;

	public static boolean adsEnabled = false;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AppState getInstance() {
		if ( instance == null ) {
			instance = new AppState();
		}
		return instance ;
	}

}
