/*
 * Shows the app's version name from the package manager, or a short toast when the package info
 * cannot be found.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.photoappdeveloper.songcutter.R;

public class About extends Activity {

	/**
	 * Fetches the AppState singleton when the activity object is constructed.
	 */
	AppState appState = AppState.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		try {

			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			TextView versionText = findViewById(R.id.versionname);
			versionText.setText(versionName);

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Couldn't find correct VersionName", Toast.LENGTH_SHORT).show();

		}

	}

}
