package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import android.os.Environment;

/**
 * The Music path is read once, when this class is first used, and does not change afterwards.
 */
public final class Constants {

	/**
	 * The external storage's Music folder, where picked songs are looked for until the user picks
	 * another folder.
	 */
	public static final String defaultMusicFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();

}
