/*
 * Builds a one-row form field with a numeric code input on the left and a "get code" button on the
 * right, and tracks whether the typed code is valid. The button starts disabled and is switched on
 * or off through the PhoneNumberPatterListener callbacks. A click reads the number from the linked
 * PhoneNumberField, asks NetworkController to send an SMS to it and shows the loader view. Text
 * watchers attached in createVerificationCodeInputView keep isFieldValid and the error text on the
 * TextInputLayout in step with the input.
 */
package com.renbevia.sportsbookModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.registrationNew.listener.PhoneNumberPatterListener;

public class SmsVerificationField extends BaseFieldView implements PhoneNumberPatterListener {
    private TextInputLayout verificationCodeInputLayout;
    private EditText verificationCodeET;
    private Button getCodeButton;
    /**
     * Null when the one-argument constructor is used, and then a button click does nothing.
     */
    private PhoneNumberField phoneNumberField;

    public SmsVerificationField(Context context) {
        super(context);

    }

    public SmsVerificationField(Context context, PhoneNumberField phoneNumberField) {
        super(context);
        this.phoneNumberField = phoneNumberField;
    }

    /**
     * Builds nothing when field is null, and getCodeButton then stays null, so enableGetSmsBtn and
     * the phone-pattern callbacks need this method to have run with a field set.
     */
    public void createView() {
        if (field != null) {
            LinearLayout mainLayout = new LinearLayout(getContext());
            // The widths add up: 238 dp input + 4 dp button margin + 86 dp button = 328 dp, the
            // width of this row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(328), dpToPx(80));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.setLayoutParams(layoutParams);

            // Both children must exist before the addView calls below, and the order of those
            // calls puts the input on the left and the button on the right.
            createVerificationCodeInputView();
            createGetCodeButton();
            mainLayout.addView(verificationCodeInputLayout);
            mainLayout.addView(getCodeButton);
            addView(mainLayout);
            super.createView();
        }
    }

    private void createGetCodeButton() {
        getCodeButton = new Button(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(86), dpToPx(32));
        layoutParams.setMargins(dpToPx(4), 0, 0, dpToPx(8));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        getCodeButton.setLayoutParams(layoutParams);
        getCodeButton.setBackgroundResource(R.drawable.sms_verify_button_background);
        getCodeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        getCodeButton.setPadding(10, 10, 10, 10);
        getCodeButton.setClickable(true);
        getCodeButton.setFocusable(true);
        // The button stays disabled until onValidPhoneNumberPattern reports a valid phone number.
        disableGetSmsBtn();

        if (!TextUtils.isEmpty(field.getSmsVerificationBtnText())) {
            // getIdentifier turns the configured resource name into an id and returns 0 when no
            // string has that name, in which case getString throws Resources.NotFoundException.
            int resourceId = getResources().getIdentifier(field.getSmsVerificationBtnText(), "string", getContext().getPackageName());
            String buttonText = getResources().getString(resourceId);
            getCodeButton.setText(buttonText);
        }

        getCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phoneNumberField != null) {
                    // getInputText returns Object, so it is turned into a String before it is
                    // sent.
                    String phoneNumber = phoneNumberField.getInputText().toString();
                    NetworkController.getNetworkController().sendSmsForPhoneNumberVerification(phoneNumber);
                    // The loader is started right after the request is sent; this listener does
                    // not handle the response.
                    ViewController.getViewController().startLoaderGameView();
                }
            }
        });
    }

    /**
     * Restores the normal background along with enabling, undoing the transparent look set by
     * disableGetSmsBtn.
     */
    public void enableGetSmsBtn() {
        getCodeButton.setBackgroundResource(R.drawable.sms_verify_button_background);
        getCodeButton.setEnabled(true);
    }

    private void disableGetSmsBtn() {
        getCodeButton.setBackgroundResource(R.drawable.sms_verify_button_transparent_background);
        getCodeButton.setEnabled(false);
    }

    private void createVerificationCodeInputView() {
        // Wrapping the context applies the EditText style to the TextInputLayout itself, not only
        // to the inner EditText.
        verificationCodeInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditText));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(238), ViewGroup.LayoutParams.MATCH_PARENT);
        verificationCodeInputLayout.setErrorTextAppearance(R.style.errorStyle);
        verificationCodeInputLayout.setHintTextAppearance(R.style.hintStyle);
        verificationCodeInputLayout.setLayoutParams(layoutParams);
        verificationCodeET = new EditText(getContext());
        // Turning off long click and text selection keeps the copy/paste menu from appearing on
        // the code box.
        verificationCodeET.setLongClickable(false);
        verificationCodeET.setTextIsSelectable(false);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening a full-screen editor in
        // landscape, and IME_ACTION_NEXT moves focus on instead of closing the keyboard.
        verificationCodeET.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        verificationCodeET.setSingleLine();
        verificationCodeET.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
        int id = getResources().getIdentifier(field.getFieldPlaceholder(), "string", getContext().getPackageName());
        String placeholder = getResources().getString(id);
        verificationCodeET.setHint(placeholder);
        verificationCodeET.setTag(field.getFieldServiceKey());
        verificationCodeET.setGravity(Gravity.START);
        verificationCodeET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Without a configured error message, errorMessage keeps whatever value it already had.
        if (!TextUtils.isEmpty(field.getErrorMessage())) {
            id = getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName());
            errorMessage = getResources().getString(id);
        }
        // A required field shows the "required" error before anything is typed.
        if (field.getIsRequired()) {
            verificationCodeInputLayout.setErrorEnabled(true);
            verificationCodeInputLayout.setError(getContext().getString(R.string.required));
        }

        // Initial state: a required field is invalid until text arrives, while an optional one
        // starts valid.
        isFieldValid = !field.getIsRequired();

        // With a pattern, empty text is invalid only if the field is required; any non-empty text
        // must match the pattern.
        if (!TextUtils.isEmpty(field.getFieldValidationPattern())) {
            verificationCodeET.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        if (field.getIsRequired()) {
                            isFieldValid = false;
                            verificationCodeInputLayout.setErrorEnabled(true);
                            verificationCodeInputLayout.setError(getContext().getString(R.string.required));
                        } else {
                            verificationCodeInputLayout.setErrorEnabled(false);
                            isFieldValid = true;
                        }
                    } else {
                        // When text does not match the pattern, the error is shown and the field,
                        // required or optional, is marked invalid.
                        if (isStringValid(s.toString(), field.getFieldValidationPattern())) {
                            verificationCodeInputLayout.setErrorEnabled(false);
                            isFieldValid = true;
                        } else {
                            verificationCodeInputLayout.setErrorEnabled(true);
                            verificationCodeInputLayout.setError(getContext().getString(R.string.invalid_field));
                            isFieldValid = false;
                        }
                    }

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        } else {
            // When there is no pattern and the field is optional, no watcher is added and
            // isFieldValid stays true from the line above.
            if (field.getIsRequired()) {
                verificationCodeET.addTextChangedListener(new TextWatcher() {

                    // Without a pattern, any non-empty text counts as valid for a required field,
                    // so even "0" clears the error.
                    public void afterTextChanged(Editable s) {
                        if (TextUtils.isEmpty(s.toString())) {
                            verificationCodeInputLayout.setErrorEnabled(true);
                            verificationCodeInputLayout.setError(getContext().getString(R.string.required));
                            isFieldValid = false;
                        } else {
                            verificationCodeInputLayout.setErrorEnabled(false);
                            isFieldValid = true;
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }
        }

        // Set after the watchers are attached, so a default value is validated like typed text.
        if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
            // Because setText fires afterTextChanged, a default that passes validation clears the
            // "required" error set earlier.
            verificationCodeET.setText(field.getFieldDefaultValue());
        }

        verificationCodeInputLayout.addView(verificationCodeET);
    }

    @Override
    public Object getInputText() {
        return verificationCodeET.getText().toString();
    }

    @Override
    public void onValidPhoneNumberPattern() {
        enableGetSmsBtn();
    }

    @Override
    public void onInValidPhoneNumberPattern() {
        disableGetSmsBtn();
    }
}
