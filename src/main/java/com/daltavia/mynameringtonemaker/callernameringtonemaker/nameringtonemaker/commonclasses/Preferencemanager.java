/*
 * Keeps app-wide settings in the private songcutter SharedPreferences through static getters and
 * setters. onCreate fills the shared static preferences and editor, so every accessor depends on
 * it having run first. Each setter commits synchronously through that one shared editor.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

public class Preferencemanager extends android.support.c.b{

    final String prefsName = "songcutter";
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    public static void setCount(int count) {
        editor.putInt("count",count).commit();
    }

    /**
     * Defaults when nothing is stored: count and today read 0, both check flags read false, and
     * the location falls back to the external storage path with a trailing slash.
     */
    public static int getCount() {
        return preferences.getInt("count",0);
    }
    public static void setToday(int number) {
        editor.putInt("today",number).commit();
    }
    public static int getToday() {
        return preferences.getInt("today",0);
    }
    public static void setCheck(boolean check) {
        editor.putBoolean("check",check).commit();
    }
    public static boolean isCheck() {
        return preferences.getBoolean("check",false);
    }
    public static void setCheck1(boolean check) {
        editor.putBoolean("check1",check).commit();
    }
    public static boolean isCheck1() {
        return preferences.getBoolean("check1",false);
    }
    public static String getLocation() {
        return preferences.getString("location",Environment.getExternalStorageDirectory().getPath()+"/");
    }
}
