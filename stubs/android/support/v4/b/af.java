package android.support.v4.b;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Stand-in for the support library's notification builder under its obfuscated name
 * (android.support.v4.b.af); it hands on to the real NotificationCompat.Builder.
 */
public class af {

    public static class d {
        private final NotificationCompat.Builder builder;

        public d(Context context) {
            builder = new NotificationCompat.Builder(context);
        }

        /** The small icon. */
        public d a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** The title. */
        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** The text. */
        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** The ticker. */
        public d c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
