/*
 * Drives the torch screen the way the app reaches it, through the splash screen's torch button,
 * and checks the steady torch service, the SOS blinking service and the full brightness screen.
 * Robolectric records startService calls instead of running them, so each service is built by hand
 * from the intent the screen queued, and its effect is read through the static camera field the
 * service keeps. Main looper time only moves when idleFor is called, which is what fires the SOS
 * handler's delayed posts.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.Button;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.UpgradeVersion.Mainsplashscreen;
import com.photoappdeveloper.songcutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TorchTest {

    /**
     * Clicking through the splash screen gives Torch the same intent the app would and runs
     * Mainsplashscreen's onCreate first.
     */
    private Torch openTorch() {
        Mainsplashscreen start = Robolectric.buildActivity(Mainsplashscreen.class).setup().get();
        start.findViewById(R.id.openTorch).performClick();
        return Robolectric.buildActivity(Torch.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /**
     * Takes the next queued service intent and fails unless it targets the given class with the
     * given action, the "Turn On" or "Turn Off" string the services branch on.
     */
    private static Intent nextService(Torch torch, Class<?> service, String action) {
        Intent intent = shadowOf(torch).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** The camera that the service holds open. */
    private static Camera camera(Class<?> service) {
        // Reads the private static field by name, so renaming camera in either service breaks
        // these tests; SOSDoLightgty sets it back to null in onDestroy, which is why each test
        // keeps its own reference taken before stopping.
        return ReflectionHelpers.getStaticField(service, "camera");
    }

    @Test
    public void torchButtonTurnsTheFlashOnAndOff() {
        Torch torch = openTorch();
        Button button = torch.findViewById(R.id.torchLight);
        button.performClick();
        assertEquals("Stop Torch Light", button.getText().toString());
        ServiceController<TorchDoLightDoServicerrt> service = Robolectric.buildService(TorchDoLightDoServicerrt.class,
                nextService(torch, TorchDoLightDoServicerrt.class, "Turn On")).create().startCommand(0, 1);
        Camera camera = camera(TorchDoLightDoServicerrt.class);
        assertEquals("torch", camera.getParameters().getFlashMode());
        // The torch service posts its foreground notification under id 11, while SOSDoLightgty
        // uses 12.
        assertEquals(11, shadowOf(service.get()).getLastForegroundNotificationId());

        button.performClick();
        assertEquals("Start Torch Light", button.getText().toString());
        // withIntent swaps the intent on the same controller, so the stop reaches the running
        // instance rather than a new one.
        service.withIntent(nextService(torch, TorchDoLightDoServicerrt.class, "Turn Off")).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).getNotificationShouldRemoved());
        service.destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void sosBlinksTheFlashUntilTurnedOff() {
        Torch torch = openTorch();
        Button button = torch.findViewById(R.id.sosLight);
        button.performClick();
        assertEquals("Stop SOS Light", button.getText().toString());
        ServiceController<SOSDoLightgty> service = Robolectric.buildService(SOSDoLightgty.class,
                nextService(torch, SOSDoLightgty.class, "Turn On")).create().startCommand(0, 1);
        Camera camera = camera(SOSDoLightgty.class);

        // one sample each 200 ms: three short, three long, three short, the pause, then again
        StringBuilder flashes = new StringBuilder();
        // Every PATTERN step is a multiple of 200 ms, so each step shows as that many equal
        // samples: a 600 ms flash reads 111 and the 1400 ms pause reads 0000000; one round takes
        // 6800 ms, or 34 samples, so the 35th is the first on of the next round.
        for (int i = 0; i < 35; i++) {
            flashes.append("torch".equals(camera.getParameters().getFlashMode()) ? '1' : '0');
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // The three groups are the three rows of PATTERN, 1600, 2800 and 2400 ms, that is 8, 14
        // and 12 samples, followed by the next round's first on.
        assertEquals("10101000" + "11101110111000" + "101010000000" + "1", flashes.toString());

        button.performClick();
        assertEquals("Start SOS Light", button.getText().toString());
        service.withIntent(nextService(torch, SOSDoLightgty.class, "Turn Off")).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // onDestroy removed the blink runnable, so five more seconds of posted work must leave the
        // flash reading off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("off", camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
    }

    /**
     * The activity manager reports the torch service as running before the screen opens, so the
     * torch button reads as on and the SOS button queues no service; with SOS reported as running
     * instead, the torch button queues none either.
     */
    @Test
    public void torchAndSosNeverRunTogether() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), TorchDoLightDoServicerrt.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        Torch torch = openTorch();
        assertEquals("Stop Torch Light", ((Button) torch.findViewById(R.id.torchLight)).getText().toString());
        torch.findViewById(R.id.sosLight).performClick();
        assertNull(shadowOf(torch).getNextStartedService());

        // setServices was given a list holding this same object, so changing its service field
        // changes what the activity manager reports without setting the list again.
        running.service = new ComponentName(torch, SOSDoLightgty.class);
        torch.findViewById(R.id.torchLight).performClick();
        assertNull(shadowOf(torch).getNextStartedService());
    }

    /** Whether the user has let the app write system settings, on the grant screen. */
    private static void writeSettingsGranted(boolean granted) {
        Context context = RuntimeEnvironment.getApplication();
        // The write-settings grant is an app-op kept for the app's own uid and package;
        // MODE_ALLOWED reads as granted and MODE_DEFAULT as not granted.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_DEFAULT);
    }

    @Test
    public void screenLightIsFullWhileShownWithTheGrant() {
        writeSettingsGranted(true);
        Torch torch = openTorch();
        torch.findViewById(R.id.screenLight).performClick();
        ActivityController<ScreenBrightnessActivity> screen = Robolectric.buildActivity(ScreenBrightnessActivity.class,
                shadowOf(torch).getNextStartedActivity()).setup();
        // 255 is the top of the SCREEN_BRIGHTNESS range; pausing the screen writes the fixed level
        // 140.
        assertEquals(255, Settings.System.getInt(torch.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        screen.pause();
        assertEquals(140, Settings.System.getInt(torch.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void screenLightAsksForTheGrantWithoutIt() {
        writeSettingsGranted(false);
        Torch torch = openTorch();
        torch.findViewById(R.id.screenLight).performClick();
        ActivityController<ScreenBrightnessActivity> controller = Robolectric.buildActivity(ScreenBrightnessActivity.class,
                shadowOf(torch).getNextStartedActivity()).setup();
        ScreenBrightnessActivity screen = controller.get();
        assertEquals("Allow this App to modify settings to Use Full Screen brightness", ShadowToast.getTextOfLatestToast());
        Intent grant = shadowOf(screen).getNextStartedActivity();
        // The grant screen opens with the app's own package URI, and nothing is written to
        // brightness meanwhile: -1 is the getInt default for a key that was never set.
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", grant.getAction());
        assertEquals("package:" + screen.getPackageName(), grant.getDataString());
        assertEquals(-1, Settings.System.getInt(torch.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // back from the grant screen without granting, the light stays open and asks no more
        controller.pause().resume();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

}
