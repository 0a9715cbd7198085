/*
 * Keeps at most one non-cancelable progress dialog in a static field. showStart dismisses any
 * earlier dialog before showing a new one, and showStop dismisses the dialog and clears the field.
 */
package com.sylavio.mywtcgirls.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal progress indicator over an activity, one at a time.
 */
public class CustomIndicator {

    /**
     * Static, so the dialog keeps the activity it was built on until showStop runs.
     */
    private static Dialog dialog = null;

    public static void showStart(Activity activity) {
        showStop();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showStop() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
