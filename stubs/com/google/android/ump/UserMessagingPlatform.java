// Stand-in for Google's User Messaging Platform (UMP) entry point: the privacy options form is a
// plain dialog standing for the consent form; closing it reports to the listener with no error.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("This dialog stands for the ad consent form.")
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(d ->
                onConsentFormDismissedListener.onConsentFormDismissed(null));
        dialog.show();
    }
}
