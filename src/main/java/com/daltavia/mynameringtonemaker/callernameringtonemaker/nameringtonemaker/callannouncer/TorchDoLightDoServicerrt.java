/*
 * Lights the camera flash in torch mode as a foreground service and turns it off on request. A
 * Turn On action posts an ongoing notification that reopens Torch, then opens the camera, starts a
 * preview and sets the flash mode. A Turn Off action removes the notification and stops the
 * service, whose onDestroy stops the preview and releases the camera. The camera and its
 * parameters are static, so every instance of the service shares them.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.a.z;

import com.photoappdeveloper.songcutter.R;

import java.io.IOException;

public class TorchDoLightDoServicerrt extends Service {

	static boolean enabled = true;
	private static PowerManager.WakeLock wakeLock;
	private static boolean flashOff = false;
	private static boolean isRunning = false;
	private static Camera camera;
	private static Camera.Parameters cameraParameters;
	int level = 100;
	boolean active = true;


	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}


	@Override
	public void onCreate() {
		super.onCreate();

	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		try {

			if (intent.getAction().equals("Turn On")) {

				try {

					// Tapping the notification opens Torch in a fresh task, clearing any task it
					// already had.
					Intent intentnoti = new Intent(TorchDoLightDoServicerrt.this, Torch.class);
					intentnoti.setAction(Intent.ACTION_MAIN);
					intentnoti.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

					z.c mBuilder =
							new z.c(TorchDoLightDoServicerrt.this, (byte) 0)
									.a("Torch")
									.c("Torch Started")
									.b("Press to stop Torch")
									.a(R.drawable.appicon);

					mBuilder.h = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(TorchDoLightDoServicerrt.this.getResources(), R.drawable.appicon), 128, 128, false);


					mBuilder.e = PendingIntent.getActivity(TorchDoLightDoServicerrt.this, 0, intentnoti, 0);

					mBuilder.b(Notification.FLAG_ONGOING_EVENT);

					// Runs the service in the foreground under id 11; the Turn Off branch removes
					// this notification with stopForeground(true).
					startForeground(11, mBuilder.a());

				} catch (Exception e) {
					e.printStackTrace();

				}

				try {

					if (wakeLock == null) {

						wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NotifFlashlight");

					}

					camera = Camera.open();

					try {

						// startPreview needs a preview target: an offscreen SurfaceTexture from
						// Ice Cream Sandwich on, a null display before it.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

							camera.setPreviewDisplay(null);

						} else {

							camera.setPreviewTexture(new SurfaceTexture(0));

						}

					} catch (IOException ioexception) {

						ioexception.printStackTrace();

					}

					camera.startPreview();

					if (camera != null) {

						cameraParameters = camera.getParameters();
						// flashOff picks off instead of torch; nothing shown here sets it, so it
						// stays false.
						cameraParameters.setFlashMode(flashOff ? "off" : "torch");
						camera.setParameters(cameraParameters);

					}

				} catch (Exception e) {
					// Any failure while opening or configuring the camera, including a device with
					// no camera to open, stops the service so that onDestroy releases whatever was
					// opened.
					e.printStackTrace();
					stopSelf();

				}


			} else if (intent.getAction().equals("Turn Off")) {

				stopForeground(true);
				stopSelf();

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		// START_STICKY lets the system restart the service with a null intent, which the outer
		// catch absorbs.
		return START_STICKY;

	}


	@Override
	public void onDestroy() {
		try {

			super.onDestroy();

			try {

				if (camera != null) {

					camera.stopPreview();
					camera.release();
					// Clearing the static reference lets a later Turn On open the camera again.
					camera = null;

				}

			} catch (Exception e) {
				e.printStackTrace();

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
