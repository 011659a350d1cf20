/*
 * Checks the drawer's documents list against one document the backend holds: one row must show the
 * type label and the file name. Tapping that row must open the screen for its type, which shows
 * the same label and file name. The native graphics mode lets the list be saved as a screenshot.
 */
package com.renbevia.sportsbookModule.verify;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import backend.Accounts;

import static org.junit.Assert.assertEquals;

/** jobs.md C9: the drawer's documents list shows the documents the backend holds by type; a row opens its type. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentListTest extends BackendTest {

    @Test
    public void theListShowsTheHeldDocuments() throws Exception {
        Accounts.User user = backend.addUser("lena", "Secret123", 10);
        // The backend holds one file under type 3, which the list is expected to label "Passport /
        // ID card".
        Verify.hold(user, 3, "passport.png");
        Activity list = Verify.openDocumentList(backend, "lena", "Secret123");
        // Each row puts its type label in text1 and its file name in text2, so this waits for
        // exactly one row.
        AppDriver.waitUntil("the list", () -> AppDriver.shownTexts(list, android.R.id.text1).equals(Collections.singletonList("Passport / ID card")));
        assertEquals(Collections.singletonList("passport.png"), AppDriver.shownTexts(list, android.R.id.text2));
        AppDriver.screenshot(list, "document-list");

        ListView rows = (ListView) list.findViewById(R.id.document_list);
        // Clicks the first row at position 0, giving 0 as its item id.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity type = AppDriver.followStartedActivity();
        // The type screen's header repeats the label of the tapped row.
        assertEquals("Passport / ID card", ((TextView) type.findViewById(R.id.document_type)).getText().toString());
        AppDriver.waitUntil("its image", () -> AppDriver.shownTexts(type, R.id.ui_document_name).equals(Collections.singletonList("passport.png")));
    }
}
