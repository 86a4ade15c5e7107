package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.a.z;

import com.photoappdeveloper.songcutter.R;

/**
 * Foreground service that blinks the camera's flash in the Morse pattern for SOS until it gets a
 * "Turn Off" action.
 */
public class SOSDoLightgty extends Service {

	/**
	 * How long in ms each step holds the flash, on at even steps and off at odd ones: three short,
	 * three long, three short, then a pause before the signal starts again.
	 */
	private static final long[] PATTERN = {
			200, 200, 200, 200, 200, 600,
			600, 200, 600, 200, 600, 600,
			200, 200, 200, 200, 200, 1400};

	/**
	 * Static, so onDestroy releases the same camera that onStartCommand opened. It is null before
	 * the first open and after release.
	 */
	private static Camera camera;
	private static Camera.Parameters cameraParameters;
	private final Handler handler = new Handler();
	private int step = 0;

	/**
	 * Sets the flash for the current step and posts itself for the next one, so the service's
	 * thread is never blocked.
	 */
	private final Runnable blink = new Runnable() {

		@Override
		public void run() {

			try {

				// Even steps light the flash and odd steps turn it off. "torch" keeps the flash
				// lit until it is changed.
				cameraParameters.setFlashMode(step % 2 == 0 ? "torch" : "off");
				camera.setParameters(cameraParameters);

			} catch (Exception e) {
				// A failed setting is only printed and the timing goes on, so a single error never
				// stops the pattern.
				e.printStackTrace();

			}

			// The delay is the current step's length, posted before the step advances. After index
			// 17 the step wraps to 0 and the signal repeats. For example, step 5 holds the flash
			// off for 600 ms.
			handler.postDelayed(this, PATTERN[step]);
			step = (step + 1) % PATTERN.length;

		}

	};


	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}


	/**
	 * "Turn On" goes foreground and starts the blinking, "Turn Off" stops the service; a null
	 * intent or action lands in the catch.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		try {

			if (intent.getAction().equals("Turn On")) {

				// A failed notification is only printed. The camera below is still opened.
				try {

					Intent intentnoti = new Intent(SOSDoLightgty.this, Torch.class);
					intentnoti.setAction(Intent.ACTION_MAIN);
					intentnoti.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

					z.c mBuilder =
							new z.c(SOSDoLightgty.this, (byte) 0)
									.a("SOS")
									.c("SOS Started")
									.b("Press to stop SOS")
									.a(R.drawable.appicon);

					mBuilder.h = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.appicon), 128, 128, false);
					mBuilder.e = PendingIntent.getActivity(SOSDoLightgty.this, 0, intentnoti, 0);
					mBuilder.b(Notification.FLAG_ONGOING_EVENT);

					// Runs in the foreground under id 12, which is separate from the torch
					// service's id 11.
					startForeground(12, mBuilder.a());

				} catch (Exception e) {
					e.printStackTrace();

				}

				try {

					// The flash is driven through a running preview on an off-screen texture, so
					// no view is needed.
					camera = Camera.open();
					camera.setPreviewTexture(new SurfaceTexture(0));
					camera.startPreview();
					cameraParameters = camera.getParameters();

					// Any posted blink is cleared first, so only one loop runs and it begins with
					// the flash on, at step 0.
					handler.removeCallbacks(blink);
					step = 0;
					handler.post(blink);

				} catch (Exception e) {
					e.printStackTrace();
					// Without a camera there is nothing to blink, so the service stops itself.
					stopSelf();

				}

			} else if (intent.getAction().equals("Turn Off")) {

				// Removes the notification and ends the service; onDestroy then frees the camera.
				stopForeground(true);
				stopSelf();

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		// If the system kills the service, it may restart it with a null intent, and the outer
		// catch absorbs that.
		return START_STICKY;

	}


	@Override
	public void onDestroy() {

		super.onDestroy();
		// The loop is removed first, so no posted step touches the camera after it is released.
		handler.removeCallbacks(blink);

		try {

			if (camera != null) {

				// The flash is turned off before release so it does not stay lit.
				cameraParameters.setFlashMode("off");
				camera.setParameters(cameraParameters);
				camera.stopPreview();
				camera.release();
				camera = null;

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
