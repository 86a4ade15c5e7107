/*
 * Pushes system brightness to its maximum of 255 while this screen is in front, and drops it to
 * 140 when the screen is paused or destroyed. From Android M on, each change goes through
 * setScreenBrightness, which needs the write-settings grant. Before M, the activity writes the
 * settings directly and holds a screen wake lock: onCreate and onResume acquire it, and onPause
 * and onDestroy release it. The lifecycle order of create, resume, pause and destroy therefore
 * pairs each raise with a restore.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import com.photoappdeveloper.songcutter.R;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;

public class ScreenBrightnessActivity extends Activity{

	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	/**
	 * Set once the write-settings screen has been opened, so later brightness calls in this
	 * activity instance do not open it again.
	 */
	boolean askedForGrant;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.torch_screen_do);

		try {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				setScreenBrightness(255);

			} else {

				try {

					powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
					wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
					// With reference counting off, the acquire in onResume does not stack on this
					// one, so the single release in onPause frees the lock.
					wakeLock.setReferenceCounted(false);
					wakeLock.acquire();
					// Switching to manual mode before writing the value keeps automatic brightness
					// from overriding the fixed level.
					Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
					Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);

				} catch (Exception e) {

					e.printStackTrace();

				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		if (AppState.interstitialAd != null && AppState.interstitialAd.a.a()) {

			AppState.interstitialAd.a();

		}

	}

	@Override
	public void onDestroy() {

		try {

			super.onDestroy();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				setScreenBrightness(140);

			} else {

				// Before M, the wake lock comes from onCreate; it is not reference counted, so this
				// release is safe after the one in onPause.
				wakeLock.release();
				Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 140);
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	@Override
	protected void onPause() {

		try {

			super.onPause();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				setScreenBrightness(140);

			} else {

				wakeLock.release();
				// Before M, pausing keeps manual mode and only lowers the value; automatic mode
				// comes back in onDestroy.
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 140);

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	@Override
	protected void onResume() {

		try {

			super.onResume();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				setScreenBrightness(255);

			} else {

				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
				// Reacquires the lock that onPause released; before M, onCreate has already
				// created it.
				wakeLock.acquire();

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	@TargetApi(Build.VERSION_CODES.M)
	private void setScreenBrightness(int brightness) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			// Example: on first launch without the grant, onCreate opens the settings screen. The
			// onPause that follows finds askedForGrant true and skips the screen, and onResume
			// writes 255 once the user has granted access.
			if (Settings.System.canWrite(getApplicationContext()))
				Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
			else if (!askedForGrant) {

				askedForGrant = true;
				Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
				intent.setData(Uri.parse("package:" + getPackageName()));

				Toast.makeText(this, "Allow this App to modify settings to Use Full Screen brightness", Toast.LENGTH_LONG).show();

				startActivity(intent);

			}

		}

	}

}
