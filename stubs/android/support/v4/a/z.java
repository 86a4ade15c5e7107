package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for the support library's notification compat class under its shortened names; its
 * builder c builds a real notification with the platform's builder.
 */
public class z {

    public static class c {

        private final Context context;
        private CharSequence title, text, ticker;
        private int icon;
        private Uri sound;
        private long when = System.currentTimeMillis();
        private int flags;
        /** The large icon. */
        public Bitmap h;
        /** The content intent. */
        public PendingIntent e;
        /** Holds further settings, such as the vibration pattern, for the built notification. */
        public Notification M = new Notification();

        public c(Context context, byte unused) {
            this.context = context;
        }

        /** Sets the title. */
        public c a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Sets the text. */
        public c b(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Sets the ticker. */
        public c c(CharSequence ticker) {
            this.ticker = ticker;
            return this;
        }

        /** Sets the small icon. */
        public c a(int icon) {
            this.icon = icon;
            return this;
        }

        /** Sets the sound. */
        public c a(Uri sound) {
            this.sound = sound;
            return this;
        }

        /** Sets the time. */
        public c a(long when) {
            this.when = when;
            return this;
        }

        /** Adds a notification flag. */
        public void b(int flag) {
            flags |= flag;
        }

        /** Builds the notification. */
        public Notification a() {
            Notification notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setTicker(ticker)
                    .setSmallIcon(icon)
                    .setLargeIcon(h)
                    .setContentIntent(e)
                    .setSound(sound)
                    .setWhen(when)
                    .build();
            notification.flags |= flags;
            // Only vibrate is taken from M here, while the support library's builder also carries
            // M's other fields, such as defaults and lights, into the notification.
            notification.vibrate = M.vibrate;
            return notification;
        }

    }

}
