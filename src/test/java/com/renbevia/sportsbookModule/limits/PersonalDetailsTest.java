/*
 * Drives the personal details screen, whose fields are built from the config: username is
 * read-only, first_name and city are editable, and first_name is required. Fields are found by
 * their tag inside the container. A city typed and saved with the wrong password is refused with a
 * dialog. The same change saved with the right password must show again when the screen is
 * reopened.
 */
package com.renbevia.sportsbookModule.limits;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** jobs.md C16: the profile's fields show, an editable one is saved with the password and shows when opened again. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsTest extends BackendTest {

    @Test
    public void anEditedFieldIsSavedAndShownAgain() {
        // This config decides which fields are built and whether each one can be edited.
        backend.setConfig("main.personalDetails", JsonParser.parseString("{\"readOnlyFields\": [\"username\"],"
                + " \"editableFields\": [\"first_name\", \"city\"], \"requiredEditableFields\": [\"first_name\"]}"));
        // Only first_name gets a value, so the city field starts empty.
        backend.addUser("pia", "Secret123", 10).details.put("first_name", "Pia");
        Activity account = Account.open("pia", "Secret123");
        Activity details = Account.tap(account, R.id.account_item_personal_details);
        // The fields are built only after the details load, so the lookup returns null until then.
        AppDriver.waitUntil("the first name", () -> field(details, "first_name") != null);
        // A read-only field is built as a view that is not an EditText.
        assertFalse(field(details, "username") instanceof EditText);
        ((EditText) field(details, "city")).setText("Leeds");
        // The password is taken from its own field, apart from the detail fields.
        Account.type(details, R.id.personal_details_password, "Wrong999");
        details.findViewById(R.id.personal_details_save).performClick();
        AppDriver.waitForDialog("Wrong password").dismiss();

        Account.type(details, R.id.personal_details_password, "Secret123");
        details.findViewById(R.id.personal_details_save).performClick();
        AppDriver.waitForDialog("Your details have been saved").dismiss();
        details.finish();

        Activity again = Account.tap(account, R.id.account_item_personal_details);
        // The null check comes first because the fields on the new screen may not be built yet
        // when the lambda first runs.
        AppDriver.waitUntil("the saved city", () -> field(again, "city") != null
                && "Leeds".equals(field(again, "city").getText().toString()));
    }

    /**
     * Looks for the view tagged with the field name inside the fields container; it returns null
     * when no such field has been built.
     */
    private static TextView field(Activity activity, String name) {
        return activity.findViewById(R.id.personal_details_fields).findViewWithTag(name);
    }
}
