/*
 * Drives the add-document screen that the documents list opens for a result. The test chooses the
 * IBAN type and then tries several files. A file not added through TestFiles is refused, and a 3
 * MiB PDF is refused by size. A removed image leaves nothing to finish. One upload is refused by
 * the backend and succeeds when tapped again. Robolectric does not hand the add screen's result
 * back by itself, so the test passes it to the list. The list must then show the new document.
 */
package com.renbevia.sportsbookModule.verify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * jobs.md C8: a document of a chosen type is added (a removed image, a PDF over 3 MiB and a file of no known type are not
 * sent; a refused upload is sent again) and then shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDocumentTest extends BackendTest {

    @Test
    public void anAddedDocumentShowsInTheList() throws Exception {
        Accounts.User user = backend.addUser("otto", "Secret123", 10);
        Activity list = Verify.openDocumentList(backend, "otto", "Secret123");
        // The add button becomes enabled only after the list has loaded.
        AppDriver.waitUntil("the list", () -> list.findViewById(R.id.add_document).isEnabled());
        list.findViewById(R.id.add_document).performClick();
        // The intent is kept so the add screen's result can be delivered to the list by hand
        // below.
        Intent request = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        Activity add = AppDriver.followStartedActivity();
        add.findViewById(R.id.document_item_main_view).performClick();
        // Tapping the type row opens a dialog listing the types, and IBAN is chosen from it.
        Verify.choose(AppDriver.waitForDialog("IBAN"), "IBAN");

        add.findViewById(R.id.upload_new_image_layout).performClick();
        // A URI not added through TestFiles is refused with the type toast.
        Verify.pick(add, Uri.parse("file:///sdcard/Download/iban.pdf"));
        assertEquals("Please choose a document type.", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.upload_new_image_layout).performClick();
        // Exactly 3 × 1024 × 1024 = 3145728 bytes is refused, so a file must be smaller than that
        // to be accepted.
        Verify.pick(add, TestFiles.add("big.pdf", new byte[3 * 1024 * 1024]));
        assertEquals("The file could not be added. Files must be smaller than 3 MB.", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.add_new_photo).performClick();
        Verify.pick(add, TestFiles.addPng("old.png"));
        AppDriver.waitUntil("the image", () -> AppDriver.shownTexts(add, R.id.ui_document_name).equals(Collections.singletonList("old.png")));
        add.findViewById(R.id.ui_document_remove).performClick();
        // With its only image removed, the screen hides the finish button.
        assertFalse(AppDriver.isShown(add, R.id.finish));

        add.findViewById(R.id.add_new_photo).performClick();
        Verify.pick(add, TestFiles.addPng("iban.png"));
        // The backend refuses uploads while this flag is set on the user.
        user.refuseDocuments = true;
        add.findViewById(R.id.finish).performClick();
        AppDriver.waitForDialog("The image could not be uploaded.").dismiss();
        user.refuseDocuments = false;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        add.findViewById(R.id.finish).performClick();
        // The finish button hides again once the upload is accepted.
        AppDriver.waitUntil("the upload", () -> !AppDriver.isShown(add, R.id.finish));
        // The typed document is stored as a PNG data URL, not as the raw bytes.
        assertTrue(user.typedDocuments.get(0).get("image_data").getAsString().startsWith("data:image/png;base64,iVBOR"));
        // Going back is what sets the result that the list receives next.
        add.onBackPressed();
        // Hands the add screen's result code and intent to the list as the reply to the saved
        // request.
        Shadows.shadowOf(list).receiveResult(request, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        // The list must show the new document's type and file name in a single row.
        AppDriver.waitUntil("the document in the list", () -> AppDriver.shownTexts(list, android.R.id.text1).equals(Collections.singletonList("IBAN"))
                && AppDriver.shownTexts(list, android.R.id.text2).equals(Arrays.asList("iban.png")));
    }
}
