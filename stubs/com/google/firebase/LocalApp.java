// Stand-in helper (no counterpart in the Firebase SDK): what the Firebase stand-ins share. They
// find the running Application the way the SDK's own setup does without a Context argument, and
// deliver results on the main thread, posted, as the real SDKs do.
package com.google.firebase;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class LocalApp {
    private LocalApp() {}

    /** The application of this process (a new one for each Robolectric test). */
    public static Application current() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
    }

    /** Runs the work later on the main thread. A new Handler each time: no Looper kept in a static. */
    public static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
