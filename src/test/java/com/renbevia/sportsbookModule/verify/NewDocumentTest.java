package com.renbevia.sportsbookModule.verify;

import android.app.Activity;
import android.content.Intent;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** jobs.md C8: a document of a chosen type is added (a removed image and a PDF over 3 MiB are not sent) and then shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class NewDocumentTest extends BackendTest {

    @Test
    public void anAddedDocumentShowsInTheList() throws Exception {
        backend.addUser("otto", "Secret123", 10);
        Activity list = Verify.openDocumentList(backend, "otto", "Secret123");
        AppDriver.waitUntil("the list", () -> list.findViewById(R.id.add_document).isEnabled());
        list.findViewById(R.id.add_document).performClick();
        Intent request = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        Activity add = AppDriver.followStartedActivity();
        add.findViewById(R.id.document_item_main_view).performClick();
        Verify.choose(AppDriver.waitForDialog("IBAN"), "IBAN");

        add.findViewById(R.id.upload_new_image_layout).performClick();
        Verify.pick(add, TestFiles.add("big.pdf", new byte[3 * 1024 * 1024]));
        assertEquals("The file could not be added. Files must be smaller than 3 MB.", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.add_new_photo).performClick();
        Verify.pick(add, TestFiles.addPng("old.png"));
        AppDriver.waitUntil("the image", () -> AppDriver.shownTexts(add, R.id.ui_document_name).equals(Collections.singletonList("old.png")));
        add.findViewById(R.id.ui_document_remove).performClick();
        assertFalse(AppDriver.isShown(add, R.id.finish));

        add.findViewById(R.id.add_new_photo).performClick();
        Verify.pick(add, TestFiles.addPng("iban.png"));
        add.findViewById(R.id.finish).performClick();
        AppDriver.waitUntil("the upload", () -> !AppDriver.isShown(add, R.id.finish));
        add.onBackPressed();
        Shadows.shadowOf(list).receiveResult(request, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        AppDriver.waitUntil("the document in the list", () -> AppDriver.shownTexts(list, android.R.id.text1).equals(Collections.singletonList("IBAN"))
                && AppDriver.shownTexts(list, android.R.id.text2).equals(Arrays.asList("iban.png")));
    }
}
