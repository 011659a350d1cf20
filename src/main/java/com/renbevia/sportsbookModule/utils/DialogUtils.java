/*
 * Builds and shows the app's dialogs: material SimpleDialog fragments through a FragmentManager,
 * and platform AlertDialogs where a Context or Activity is given. Fragment dialogs use
 * MessageDialogBuilder, which looks up title and message resources only once the dialog exists.
 * All of them go through show, which sets cancelability and adds the fragment without a tag. The
 * AlertDialog helpers attach actions to buttons: finishing the activity, opening the login screen
 * through ViewController, or switching the locale and recreating the welcome screen. Each call
 * shows a new dialog; none of them checks for one already visible.
 */
package com.renbevia.sportsbookModule.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.WelcomeViewActivity;
import com.renbevia.sportsbookModule.add_new_document.NewDocumentActivity;
import com.renbevia.sportsbookModule.add_new_document.OnDocumentTypeDialogClickListener;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * The app's message dialogs. Those given a FragmentManager are material dialog fragments; those
 * given a Context are platform alert dialogs. The boolean of each says whether the dialog can be
 * cancelled with back or a touch outside.
 */
public class DialogUtils {

    public static void showWarningDialog(FragmentManager fragmentManager, String message) {
        // Warnings without an explicit flag can be cancelled.
        showWarningDialog(fragmentManager, message, true);
    }

    public static void showWarningDialog(FragmentManager fragmentManager, String message, boolean cancelable) {
        // A null title resource leaves the warning with no title.
        showMessageDialog(fragmentManager, null, message, cancelable);
    }

    public static void showSuccessDialog(FragmentManager fragmentManager, String message, boolean cancelable) {
        showMessageDialog(fragmentManager, R.string.success, message, cancelable);
    }

    public static void showSuccessDialog(FragmentActivity activity, String message, boolean cancelable) {
        // Resolves to the FragmentManager overload through the activity's support fragment
        // manager.
        showSuccessDialog(activity.getSupportFragmentManager(), message, cancelable);
    }

    public static void showVerifyMessage(FragmentManager fragmentManager, String message, boolean cancelable, String title) {
        // No title resource is passed; the given title string and message are set as text instead.
        MessageDialogBuilder builder = new MessageDialogBuilder(null);
        builder.message(message);
        builder.title(title);
        show(fragmentManager, builder, cancelable);
    }

    /**
     * The state and result of a checked ticket; both null when no bet has that ticket number.
     */
    public static void showBetStatusDialog(FragmentManager fragmentManager, String resultText, String stateName) {
        MessageDialogBuilder builder = new MessageDialogBuilder(R.string.bet_status);
        if (resultText == null && stateName == null) {
            // Set as a resource id, so the not-found text is looked up in onBuildDone from the
            // dialog's context.
            builder.messageRes = R.string.bet_status_not_found;
        } else {
            StringBuilder message = new StringBuilder();
            if (stateName != null) {
                message.append(stateName);
            }
            if (resultText != null) {
                // The newline is added only when both parts are present. State S and result R give
                // S, a line break, then R; with only one of them, that one alone is shown.
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(resultText);
            }
            builder.message(message.toString());
        }
        // Bet status dialogs can always be cancelled.
        show(fragmentManager, builder, true);
    }

    /**
     * Single choice of the document types, starting on selectedType.
     */
    public static void documentTypeDialog(NewDocumentActivity activity, FragmentManager fragmentManager,
                                          final OnDocumentTypeDialogClickListener listener, int selectedType) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // The index is read before the base handler runs. A negative index is reported to
                // the listener as a cancel.
                int selected = getSelectedIndex();
                super.onPositiveActionClicked(fragment);
                if (selected >= 0) {
                    listener.onDocumentTypeClick(selected);
                } else {
                    listener.onDocumentTypeCancelClick();
                }
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
                listener.onDocumentTypeCancelClick();
            }
        };
        // selectedType preselects an item of the document_type_array resource, and the listener
        // receives indexes into that same array.
        builder.items(activity.getResources().getStringArray(R.array.document_type_array), selectedType);
        builder.title(activity.getString(R.string.choose_document_type));
        builder.positiveAction(activity.getString(android.R.string.ok));
        builder.negativeAction(activity.getString(R.string.close));
        // Shown without a tag, so it cannot be looked up later by name.
        DialogFragment.newInstance(builder).show(fragmentManager, null);
    }

    public static void showErrorDialog(Context context, String message, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * A success message whose OK closes the screen.
     */
    public static void showDoneDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.success)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    public static void showFailureDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.fail)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Tells the user to sign in; the sign-in button opens the login screen.
     */
    public static void showSignInDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Navigation to login goes through ViewController, not through the
                        // activity that was passed in.
                        ViewController.getViewController().goToLogin();
                    }
                })
                .setNegativeButton(R.string.close, null)
                .show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lists the configured languages by full name. Picking another one switches the app locale
     * (and with it the language setting), then rebuilds the welcome screen in that language.
     */
    public static void showLanguageChangeDialog(final WelcomeViewActivity activity, String currentLanguage,
                                                String[] languagesFullName, final String[] languagesShortName) {
        // Stays -1 when the current language is not in the short-name list, so no item starts
        // checked and any pick counts as a change. Full and short names are paired by index.
        int checked = -1;
        for (int i = 0; i < languagesShortName.length; i++) {
            if (languagesShortName[i].equals(currentLanguage)) {
                checked = i;
                break;
            }
        }
        final int currentIndex = checked;
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(languagesFullName, currentIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, whatever was picked.
                        dialog.dismiss();
                        // Picking the already active language leaves the locale alone and does not
                        // recreate the screen.
                        if (which == currentIndex) {
                            return;
                        }
                        String language = languagesShortName[which];
                        // The locale is set before recreate, so the rebuilt activity loads its
                        // resources in the new language.
                        UtilsDevice.setLocale(activity, language);
                        activity.recreate();
                    }
                })
                .setNegativeButton(R.string.close, null)
                .show();
    }

    private static void showMessageDialog(FragmentManager fragmentManager, Integer titleRes, String message, boolean cancelable) {
        MessageDialogBuilder builder = new MessageDialogBuilder(titleRes);
        builder.message(message);
        show(fragmentManager, builder, cancelable);
    }

    private static void show(FragmentManager fragmentManager, SimpleDialog.Builder builder, boolean cancelable) {
        DialogFragment fragment = DialogFragment.newInstance(builder);
        // Cancelability is set on the fragment before it is shown.
        fragment.setCancelable(cancelable);
        fragment.show(fragmentManager, null);
    }

    /**
     * A message dialog with an OK button. Texts given as resources are read from the dialog's own
     * context when it is built, since only a FragmentManager is at hand before that.
     */
    private static class MessageDialogBuilder extends SimpleDialog.Builder {
        private final Integer titleRes;
        private Integer messageRes;

        MessageDialogBuilder(Integer titleRes) {
            // Every message dialog uses the light SimpleDialog style.
            super(R.style.SimpleDialogLight);
            this.titleRes = titleRes;
        }

        @Override
        protected void onBuildDone(Dialog dialog) {
            // The base build runs first; the title, message and OK label set here are applied
            // after it.
            super.onBuildDone(dialog);
            Context context = dialog.getContext();
            if (titleRes != null) {
                // A null titleRes leaves any title already set, such as the text title from
                // showVerifyMessage, unchanged.
                dialog.title(context.getString(titleRes));
            }
            if (messageRes != null) {
                ((SimpleDialog) dialog).message(context.getString(messageRes));
            }
            // Every message dialog gets a single OK action, with its label resolved from the
            // dialog's context.
            dialog.positiveAction(context.getString(android.R.string.ok));
        }
    }
}
