/*
 * Checks the launch path: the launcher intent names Mainsplashscreen, and starting it fills
 * AppState's screen size and the three parallel promotion lists, schedules a daily alarm aimed at
 * AlarmReceiver, and lets each button and Back start its own screen. Robolectric queues started
 * activities, and each getNextStartedActivity takes one off the queue, so every click is read back
 * before the next click.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.UpgradeVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer.Torch;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AdScreen;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AlarmReceiver;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Setting;
import com.photoappdeveloper.songcutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MainsplashscreenTest {

    @Test
    public void launcherStartsTheAppAndLeadsToEachScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The rest of the test builds Mainsplashscreen directly, so this line is what ties it to
        // the manifest's launcher entry.
        assertEquals(Mainsplashscreen.class.getName(), launch.getComponent().getClassName());
        Mainsplashscreen start = Robolectric.buildActivity(Mainsplashscreen.class, launch).setup().get();

        assertEquals(context.getResources().getDisplayMetrics().widthPixels, AppState.screenWidth);
        assertTrue(AppState.screenWidth > 0);
        // Three is the number of entries in the promotions array resource; onCreate builds the
        // grid lists and the interstitial map from the same split entry, so at index 2 "name"
        // equals the grid image file and "url" the grid store link.
        assertEquals(3, Mainsplashscreen.gridAdNames.size());
        assertEquals(Mainsplashscreen.gridAdImages.get(2), Mainsplashscreen.interAds.get(2).get("name"));
        assertEquals(Mainsplashscreen.gridAdUrls.get(2), Mainsplashscreen.interAds.get(2).get("url"));

        // Only the interval and the target receiver are checked, because the first trigger time
        // depends on the clock at setup.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        start.findViewById(R.id.openTorch).performClick();
        assertEquals(Torch.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.openSetting).performClick();
        assertEquals(Setting.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.onBackPressed();
        assertEquals(AdScreen.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

}
