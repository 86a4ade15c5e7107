/*
 * Posts one reminder notification with a random message when the stored day of the month differs
 * from today's. Tapping it opens Mainsplashscreen, and it plays the default notification sound.
 * The day is read through Preferencemanager, so that class's onCreate must already have run.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.a.z;

import com.photoappdeveloper.songcutter.R;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.UpgradeVersion.Mainsplashscreen;

import java.util.Calendar;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    int notificationId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {

            int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // Today's day of the month runs from 1 to 31. The stored value reads 0 until one is
            // saved, so before that the check always passes. Only the day is compared, so the 5th
            // of one month matches a stored 5 from another month.
            if (Preferencemanager.getToday() !=today) {

            String[] notifies = {"Convert the best part of your video song!",
                    "Convert song and share with your friends!",
                    "Convert your video and Be an Artist!",
                    "Make cutest clip and Share!",
                    "Make your owned MP3 from Video!",
                    "Be Professional Video-Audio Artist!"};
            Random r = new Random();
            // nextInt(6) yields an index from 0 to 5, one for each message above.
            int randomInt = r.nextInt(notifies.length);
            long when = System.currentTimeMillis();     // notification time
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, Mainsplashscreen.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across posts
            // and updates its intent each time.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.appicon);
            BitmapFactory.decodeResource(context.getResources(), R.drawable.notiicon);

            z.c mBuilder = new z.c(context, (byte) 0)
                    .a(R.drawable.appicon);
            mBuilder.h = myBitmap;
            mBuilder = mBuilder
                    .a("" + context.getResources().getString(R.string.app_name))
                    .b("" + notifies[randomInt])
                    .a(alarmSound);
            // Tapping the notification dismisses it.
            mBuilder.b(Notification.FLAG_AUTO_CANCEL);
            mBuilder = mBuilder.a(when);
            mBuilder.e = contentIntent;
            // As a vibration pattern, these values alternate wait and vibrate: 500 ms wait, 200 ms
            // vibrate, 500 ms wait, 200 ms vibrate.
            mBuilder.M.vibrate = new long[]{500, 200, 500, 200};

            // code for different icons size
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.h = myBitmap;
                mBuilder.a(R.drawable.notiicon);
            }

            mNotificationManager.notify(notificationId, mBuilder.a());
            // The id starts at 1 and goes up after each post, so posts from the same receiver
            // object get distinct ids and do not replace one another.
            notificationId++;

        }

    }

}
