package com.renbevia.sportsbookModule.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.limits.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import backend.Accounts;

import static org.junit.Assert.assertEquals;

/**
 * jobs.md C5: an image for the identity row and a PDF for the bank row are sent; then each shows the status the backend gave it,
 * and a sent document is replaced from its editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentVerificationTest extends BackendTest {

    @Test
    public void sentDocumentsShowTheirStatus() throws Exception {
        Accounts.User user = backend.addUser("iris", "Secret123", 10);
        Activity steps = Account.tap(Verify.openAccount(backend, "iris", "Secret123"), R.id.account_item_verify_account_new);
        Activity documents = Account.tap(steps, R.id.lay_document_verification);
        AppDriver.waitUntil("both rows", () -> AppDriver.shownTexts(documents, R.id.txt_document_approve_status)
                .equals(Arrays.asList("No document", "No document")));

        AppDriver.tapText(documents, "Personal ID");
        documents.findViewById(R.id.btn_choose_photo).performClick();
        Verify.pick(documents, TestFiles.addPng("passport.png"));
        AppDriver.waitUntil("the picked image", () -> AppDriver.shownTexts(documents, R.id.txt_document_edit_status)
                .equals(Arrays.asList("View / edit", "Add")));
        AppDriver.tapText(documents, "Bank document");
        documents.findViewById(R.id.btn_choose_photo).performClick();
        Verify.pick(documents, TestFiles.add("statement.pdf", "%PDF-1.4\n%%EOF\n".getBytes("US-ASCII")));
        documents.findViewById(R.id.btn_send).performClick();
        ((AlertDialog) AppDriver.waitForDialog("Your documents have been sent.")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("statement.pdf", user.documents.get("bank_doc").get("name").getAsString());

        Verify.check(user, "id_doc", 8);
        Verify.check(user, "bank_doc", 3);
        Activity again = Account.tap(steps, R.id.lay_document_verification);
        AppDriver.waitUntil("the statuses", () -> AppDriver.shownTexts(again, R.id.txt_document_approve_status)
                .equals(Arrays.asList("Verified", "Unreadable")));
        AppDriver.screenshot(again, "document-verification");

        AppDriver.tapText(again, "Personal ID");
        Activity editor = AppDriver.followStartedActivity();
        editor.findViewById(R.id.choose_document).performClick();
        Verify.pick(editor, TestFiles.addPng("renewed.png"));
        AppDriver.waitUntil("the new identity document", () -> "renewed.png".equals(user.documents.get("id_doc").get("name").getAsString()));
    }
}
