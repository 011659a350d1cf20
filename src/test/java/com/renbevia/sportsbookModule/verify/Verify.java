package com.renbevia.sportsbookModule.verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.limits.Account;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.Base64;

import backend.Accounts;
import backend.StubBackend;

/** What the verification tests share: the steps screen, the backend's check of documents, the file picker. */
final class Verify {

    private Verify() {
    }

    /** Signs in and opens the account screen of the France WL site, with its verification steps row. */
    static Activity openAccount(StubBackend backend, String userName, String password) {
        // Both flags are set before signing in, so they are already in place when the account
        // screen opens.
        backend.setConfig("main.haveFranceWL", true);
        backend.setConfig("main.haveVerifyAccount", true);
        return Account.open(userName, password);
    }

    /** Signs in and opens the documents list from the drawer of the main screen. */
    static Activity openDocumentList(StubBackend backend, String userName, String password) {
        backend.setConfig("main.haveDocumentVerification", true);
        Activity main = AppDriver.signIn(userName, password);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.sub_item_add_document).performClick();
        return AppDriver.followStartedActivity();
    }

    /** The backend's staff checked one of the user's verification documents ("id_doc", "bank_doc"). */
    static void check(Accounts.User user, String document, int status) {
        // Creates the document entry when it is missing; a second check of the same document
        // overwrites its status.
        user.documents.computeIfAbsent(document, name -> new JsonObject()).addProperty("status", status);
    }

    /** The backend holds a typed document of the user. */
    static void hold(Accounts.User user, int typeId, String name) throws IOException {
        JsonObject document = new JsonObject();
        document.addProperty("type_id", typeId);
        document.addProperty("name", name);
        // The image is stored as a data URI, the placeholder PNG in base64 after the
        // "data:image/png;base64," prefix.
        document.addProperty("image_data", "data:image/png;base64," + Base64.getEncoder().encodeToString(TestFiles.png()));
        user.typedDocuments.add(document);
    }

    /** Picks the file in the file picker the screen opened last. */
    static void pick(Activity activity, Uri file) {
        // The picker is the screen's most recent start for a result.
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // The same start is also taken off the application's queue, so a later
        // followStartedActivity does not return the picker.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Answers the way a picker does on success: RESULT_OK, with the file's Uri as the data.
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
    }

    /** Taps the item of a single-choice dialog and its OK. */
    static void choose(Dialog dialog, String item) {
        tapText(dialog.getWindow().getDecorView(), item);
        // ACTION_POSITIVE is the OK button of the rey material dialog.
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
    }

    /**
     * Searches depth first and taps the first shown TextView whose text matches exactly. It
     * returns the result of performClick, so a match without a click listener returns false and
     * the search continues.
     */
    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when nothing matched; choose ignores this result.
        return false;
    }
}
