/*
 * First checks single wizard fields built outside any page. It then drives the registration wizard
 * through three refusals against one existing user. An empty username stops Next with the screen's
 * own dialog, a taken username is refused by the backend on Done, and after going back a taken
 * e-mail is refused too. The same registration activity stays open throughout, and the backend
 * ends with no new user. build parses a small JSON field definition into a PageField and lets a
 * field view create its widgets, so each field's rules are checked on their own.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.registrationNew.model.PageField;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.BaseFieldView;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.EditTextField;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.EditTextWithIcon;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.SpinnerField;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * jobs.md A10 error paths: a required field left empty stops the page; a taken username or e-mail comes back as
 * the backend's error on the registration screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationErrorsTest extends BackendTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void emptyFieldAndTakenNameOrEmailAreRefused() throws IOException {
        backend.addUser("ann", "Secret123", 0);
        Activity welcome = AppDriver.launchToWelcome();
        Activity registration = Auth.openWizard(welcome);
        fieldsJudgeWhatTheyHold(registration);

        // Only the username is left empty, so the refusal that follows can come only from the
        // username rule.
        Auth.field(registration, "email").setText("new@mail.test");
        Auth.field(registration, "password").setText("Newbie123");
        Auth.tap(registration, R.id.reg_btn_next);
        AppDriver.waitForDialog("The username needs 3 to 20 letters, digits or underscores.").dismiss();

        // Refills all three account fields, with the existing user's name as the username, and
        // fills the personal page before Done.
        Auth.fillAccountPage(registration, "ann", "new@mail.test", "Newbie123");
        Auth.fillPersonalPage(registration);
        Auth.tap(registration, R.id.reg_btn_done);
        AppDriver.waitForDialog("User already exists").dismiss();

        // After Back only the account page is refilled, and Done is tapped straight from there;
        // the personal page keeps its earlier entries.
        Auth.tap(registration, R.id.reg_btn_back);
        Auth.fillAccountPage(registration, "newbie", "ann@mail.test", "Newbie123");
        Auth.tap(registration, R.id.reg_btn_done);
        // This dialog is left open; the checks below need only the screen and the backend.
        AppDriver.waitForDialog("Email already exists");

        assertFalse(registration.isFinishing());
        // Neither refused attempt created a user under the second, free username.
        assertNull(backend.getAccounts().getUser("newbie"));
    }

    /** Fields of the form on their own: what each takes as valid, and how it shows. */
    private static void fieldsJudgeWhatTheyHold(Activity registration) throws IOException {
        // The wizard's password field uses the text class with the password variation, so what is
        // typed is masked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, Auth.field(registration, "password").getInputType());

        // Field type 1, optional, with a pattern of exactly three lowercase letters: n1 fails the
        // pattern, while an empty value passes because the field is not required.
        BaseFieldView nick = build(new EditTextField(registration), "1, \"is_required\": false, \"field_validation_pattern\": \"^[a-z]{3}$\"");
        ((EditText) nick.findViewWithTag("key")).setText("n1");
        assertFalse(nick.getIsFieldValid());
        ((EditText) nick.findViewWithTag("key")).setText("");
        assertTrue(nick.getIsFieldValid());
        // A required field that has only its default value, with nothing typed, still counts as
        // valid.
        assertTrue(build(new EditTextField(registration), "1, \"is_required\": true, \"field_default_value\": \"ann\"").getIsFieldValid());

        // Turns 18 tomorrow.
        Calendar birthDate = Calendar.getInstance();
        // Subtracting 18 years and then adding one day gives a date one day short of an eighteenth
        // birthday. For field type 4 the test expects the pattern 18 to act as a minimum age, so
        // the field is invalid.
        birthDate.add(Calendar.YEAR, -18);
        birthDate.add(Calendar.DAY_OF_MONTH, 1);
        BaseFieldView adult = build(new EditTextWithIcon(registration), "4, \"is_required\": true, \"field_validation_pattern\": \"18\"");
        ((EditText) adult.findViewWithTag("key")).setText(new SimpleDateFormat("yyyy-MM-dd").format(birthDate.getTime()));
        assertFalse(adult.getIsFieldValid());

        BaseFieldView anyDate = build(new EditTextWithIcon(registration), "4, \"is_required\": false");
        ((ViewGroup) anyDate.getChildAt(0)).getChildAt(1).performClick();
        // The click above goes to the second child of the field's first child, which opens a date
        // picker. Picking 2000, 1, 2 gives 2000-01-02, with months counted from 1.
        Auth.pickFormDate(2000, 1, 2);
        assertEquals("2000-01-02", anyDate.getInputText());

        // A type 8 select field with one item. Its label, the first child inside the field's first
        // child, is checked only for text size.
        BaseFieldView select = build(new SpinnerField(registration), "8, \"is_required\": false, \"field_select_items\": [\"a\"]");
        TextView label = (TextView) ((ViewGroup) select.getChildAt(0)).getChildAt(0);
        // Both sides are in pixels at xhdpi; the 0.01 delta absorbs float rounding.
        assertEquals(registration.getResources().getDimension(R.dimen.size_6_sp), label.getTextSize(), 0.01);
    }

    /** Builds a field of the type that the JSON text starts with, keyed "key". */
    private static BaseFieldView build(BaseFieldView view, String json) throws IOException {
        // The caller's text is spliced in after field_type, so it starts with the type number and
        // may add more keys. Title and service key are both key, and the checks above find the
        // input by that tag.
        view.setField(new ObjectMapper().readValue("{\"field_placeholder\": \"reg_username\", \"field_title\": \"key\", "
                + "\"field_service_key\": \"key\", \"field_type\": " + json + "}", PageField.class));
        // createView runs after setField because the widgets are built from the parsed field.
        view.createView();
        return view;
    }
}
