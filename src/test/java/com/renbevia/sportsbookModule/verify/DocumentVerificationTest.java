/*
 * Drives the document verification screen, which has an identity row and a bank row. A denied
 * camera permission must not be requested again. Picking two images for the identity row still
 * leaves Send without a click listener. A file not added through TestFiles is refused with a
 * toast. A PDF is sent for the bank row, and the backend must hold its exact bytes. Statuses then
 * set on the backend must show when the screen is reopened. Finally the identity document is
 * replaced through the editor that its row opens.
 */
package com.renbevia.sportsbookModule.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.limits.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Base64;

import backend.Accounts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/**
 * jobs.md C5: an image for the identity row and a PDF for the bank row are sent; then each shows the status the backend gave it,
 * and a sent document is replaced from its editor. A camera refused for good is not asked for again, a file of no known type
 * is refused, and two files for one row do not make Send active.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentVerificationTest extends BackendTest {

    @Test
    public void sentDocumentsShowTheirStatus() throws Exception {
        Accounts.User user = backend.addUser("iris", "Secret123", 10);
        Activity steps = Account.tap(Verify.openAccount(backend, "iris", "Secret123"), R.id.account_item_verify_account_new);
        Activity documents = Account.tap(steps, R.id.lay_document_verification);
        // With nothing sent, both rows read "No document", the identity row first and the bank row
        // second.
        AppDriver.waitUntil("both rows", () -> AppDriver.shownTexts(documents, R.id.txt_document_approve_status)
                .equals(Arrays.asList("No document", "No document")));

        AppDriver.tapText(documents, "Personal ID");
        documents.findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.PermissionsRequest camera = Shadows.shadowOf(documents).getLastRequestedPermission();
        // Answers the camera request with a denial, passing back its own request code.
        documents.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The last request is still the same object, so denying did not trigger another request.
        assertSame(camera, Shadows.shadowOf(documents).getLastRequestedPermission());
        documents.findViewById(R.id.btn_choose_photo).performClick();
        documents.findViewById(R.id.btn_choose_photo).performClick();
        // The same image is picked twice, once for each tap on the choose button.
        Verify.pick(documents, TestFiles.addPng("passport.png"));
        Verify.pick(documents, TestFiles.addPng("passport.png"));
        // The first row now has an image to view or edit, while the bank row still offers Add.
        AppDriver.waitUntil("the picked image", () -> AppDriver.shownTexts(documents, R.id.txt_document_edit_status)
                .equals(Arrays.asList("View / edit", "Add")));
        // No click listener on Send means Send is not active yet.
        assertFalse(documents.findViewById(R.id.btn_send).hasOnClickListeners());
        AppDriver.tapText(documents, "Bank document");
        documents.findViewById(R.id.btn_choose_photo).performClick();
        // This URI was not added through TestFiles, and the screen refuses it with the type toast.
        Verify.pick(documents, Uri.parse("file:///sdcard/Download/statement.pdf"));
        assertEquals("Please choose a document type.", ShadowToast.getTextOfLatestToast());
        AppDriver.tapText(documents, "Bank document");
        documents.findViewById(R.id.btn_choose_photo).performClick();
        // A minimal PDF header and trailer, kept so the stored copy can be compared byte for byte.
        byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes("US-ASCII");
        Verify.pick(documents, TestFiles.add("statement.pdf", pdf));
        documents.findViewById(R.id.btn_send).performClick();
        ((AlertDialog) AppDriver.waitForDialog("Your documents have been sent.")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("statement.pdf", user.documents.get("bank_doc").get("name").getAsString());
        // The backend stores the file as Base64, and decoding it must give back the exact bytes
        // that were picked.
        assertArrayEquals(pdf, Base64.getDecoder().decode(user.documents.get("bank_doc").get("image_data").getAsString()));

        // The test expects status 8 to read "Verified" and status 3 to read "Unreadable".
        Verify.check(user, "id_doc", 8);
        Verify.check(user, "bank_doc", 3);
        // Tapped from the steps screen again, so the new activity loads the statuses just set.
        Activity again = Account.tap(steps, R.id.lay_document_verification);
        AppDriver.waitUntil("the statuses", () -> AppDriver.shownTexts(again, R.id.txt_document_approve_status)
                .equals(Arrays.asList("Verified", "Unreadable")));
        AppDriver.screenshot(again, "document-verification");

        AppDriver.tapText(again, "Personal ID");
        // Once a document exists, tapping its row opens an editor activity instead of the picker
        // on this screen.
        Activity editor = AppDriver.followStartedActivity();
        editor.findViewById(R.id.choose_document).performClick();
        Verify.pick(editor, TestFiles.addPng("renewed.png"));
        // Picking in the editor sends the new file to the backend, replacing the stored name.
        AppDriver.waitUntil("the new identity document", () -> "renewed.png".equals(user.documents.get("id_doc").get("name").getAsString()));
    }
}
