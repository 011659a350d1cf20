/*
 * Shows an AlertDialog with OK and an optional Cancel, rebinding each button after show so a click
 * first closes the dialog and then forwards to the given listener.
 */
package com.renbevia.sportsbookModule.registrationNew.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/**
 * Title, message and OK; a Cancel button is added when a cancel listener is given. Each button
 * closes the dialog before its listener runs.
 */
public class DialogUtils {

    public static void showConfirmationDialog(Context context, String title, String message,
                                              View.OnClickListener cancelListener,
                                              View.OnClickListener okListener) {
        // Buttons get null listeners here and are bound after show, because getButton returns null
        // until the dialog has been shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (cancelListener != null) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        // okListener may be null; OK then only closes the dialog.
        bindButton(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), okListener);
        if (cancelListener != null) {
            bindButton(dialog, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelListener);
        }
    }

    private static void bindButton(final AlertDialog dialog, Button button, final View.OnClickListener listener) {
        // Replacing the button's click listener bypasses AlertDialog's automatic dismiss, which is
        // why dismiss is called here explicitly.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }
}
