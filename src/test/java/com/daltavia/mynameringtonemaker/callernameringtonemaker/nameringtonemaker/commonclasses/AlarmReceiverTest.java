/*
 * Fires the daily alarm that the splash screen schedules, then checks the reminder AlarmReceiver
 * posts, the saved day that suppresses it, and the preferences file where Preferencemanager keeps
 * its values.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.UpgradeVersion.Mainsplashscreen;
import com.photoappdeveloper.songcutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app and fires the daily alarm it scheduled. */
    private NotificationManager fireDailyAlarm() throws Exception {
        Robolectric.buildActivity(Mainsplashscreen.class).setup();
        // send() delivers the broadcast, and idle() lets the receiver run on the main looper
        // before the notification manager is read.
        shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void dailyAlarmPostsTheReminder() throws Exception {
        Notification reminder = shadowOf(fireDailyAlarm()).getNotification(1);
        assertEquals(context.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
        // With auto cancel, a tap clears the reminder, and its content intent opens the splash
        // screen.
        assertTrue((reminder.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Mainsplashscreen.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noReminderOnTheSavedDay() throws Exception {
        // Once today's day of the month is saved through setToday, the fired alarm posts no
        // notification at all.
        Preferencemanager.setToday(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        assertEquals(0, shadowOf(fireDailyAlarm()).size());
    }

    @Test
    public void preferencesAreKeptInTheAppsFile() {
        Preferencemanager.setCount(3);
        Preferencemanager.setCheck1(true);
        // The file is read directly under the "songcutter" name with the count and check1 keys, so
        // changing any of these names fails this test.
        SharedPreferences file = context.getSharedPreferences("songcutter", Context.MODE_PRIVATE);
        assertEquals(3, file.getInt("count", 0));
        assertTrue(file.getBoolean("check1", false));
        // With no location saved, the location is the external storage root with a trailing slash.
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/", Preferencemanager.getLocation());
    }

}
