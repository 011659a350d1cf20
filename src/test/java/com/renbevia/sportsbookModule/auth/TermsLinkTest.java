/*
 * Drives the registration wizard to its account page, then follows the two legal links that sit
 * inside a text of the form. For each link it checks the opened screen's title at once and polls
 * until the body shows the expected wording. openLink finds the text view by its visible words,
 * finds the clickable span over exactly those words and calls its onClick directly, then returns
 * the activity that click started.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** jobs.md A12: the terms and the privacy policy links of the registration form open their CMS pages. */
@RunWith(RobolectricTestRunner.class)
public class TermsLinkTest extends BackendTest {

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        Activity registration = Auth.openWizard(AppDriver.launchToWelcome());
        // The account page is filled before any link is tapped, so the links are followed from a
        // filled form.
        Auth.fillAccountPage(registration, "reader", "reader@mail.test", "Reader123");

        Activity terms = openLink(registration, "Terms and conditions");
        assertEquals("Terms and conditions", Auth.text(terms, R.id.page_title));
        // The title is asserted at once but the body is polled, so the body text may fill in after
        // the title is set.
        AppDriver.waitUntil("the terms", () -> Auth.text(terms, R.id.txt_privacy_and_policy).startsWith("General terms and conditions"));

        // The second link is opened from the same registration activity; the terms screen is not
        // closed first.
        Activity privacy = openLink(registration, "Privacy policy");
        assertEquals("Privacy policy", Auth.text(privacy, R.id.page_title));
        AppDriver.waitUntil("the policy", () -> Auth.text(privacy, R.id.txt_privacy_and_policy).contains("We keep your personal data"));
    }

    /** Taps the link with this text in the form and follows to the screen it opens. */
    private static Activity openLink(Activity registration, String link) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the words, and found.get(0)
        // takes the first of them; it throws if none matches.
        registration.getWindow().getDecorView().findViewsWithText(found, link, View.FIND_VIEWS_WITH_TEXT);
        TextView text = (TextView) found.get(0);
        Spanned spanned = (Spanned) text.getText();
        // The span lookup covers just the link's characters: if the text held "Terms and
        // conditions" at index 12, the range would be 12 to 32, and the first span there is
        // clicked with the text view as its widget.
        int start = spanned.toString().indexOf(link);
        spanned.getSpans(start, start + link.length(), ClickableSpan.class)[0].onClick(text);
        return AppDriver.followStartedActivity();
    }
}
