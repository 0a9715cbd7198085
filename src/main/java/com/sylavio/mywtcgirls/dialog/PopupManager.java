/*
 * Builds and shows AlertDialogs over an activity. The two-button form adapts each
 * View.OnClickListener into a dialog listener through buttonListener. The one-button form passes
 * no listener, so its button only dismisses the popup.
 */
package com.sylavio.mywtcgirls.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Modal popups. Each button closes its popup, then runs its listener with the button as the view.
 */
public class PopupManager {

    public static void showTwoButtonPopup(Activity activity, String title, String message, String okText,
                                          String cancelText, final View.OnClickListener ok,
                                          final View.OnClickListener cancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, buttonListener(ok))
                .setNegativeButton(cancelText, buttonListener(cancel))
                .show();
    }

    public static void showOneButtonPopup(Activity activity, String title, String message, String okText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, null)
                .show();
    }

    /**
     * which is the BUTTON_POSITIVE or BUTTON_NEGATIVE constant, so getButton(which) hands the
     * listener the button that was tapped. A null listener leaves the tap with nothing to run
     * beyond closing the popup.
     */
    private static DialogInterface.OnClickListener buttonListener(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // The cast holds because this listener is only attached through
                    // AlertDialog.Builder.
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
