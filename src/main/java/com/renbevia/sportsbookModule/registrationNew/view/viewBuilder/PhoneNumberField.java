/*
 * A registration field made of a calling-code box beside a number box inside a TextInputLayout,
 * built in createView from the PageField. Each edit of the number reruns validateNumber, which
 * updates isFieldValid and the visible error and then tells the linked SMS field whether the
 * number is usable. Page wires it both ways, registering this view as CountryCodeListener on
 * country spinners and setting the SMS field as its PhoneNumberPatterListener. getInputText joins
 * code and number into one string.
 */
package com.renbevia.sportsbookModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.registrationNew.listener.CountryCodeListener;
import com.renbevia.sportsbookModule.registrationNew.listener.PhoneNumberPatterListener;

/**
 * Calling code plus phone number. The code follows the country picked in a country spinner, and
 * a linked SMS field is told whether the number matches the validation pattern.
 */
public class PhoneNumberField extends BaseFieldView implements CountryCodeListener {

    private EditText codeEditText;
    private EditText numberEditText;
    private TextInputLayout numberInputLayout;
    private PhoneNumberPatterListener phoneNumberPatterListener;

    public PhoneNumberField(Context context) {
        super(context);
    }

    public void setPhoneNumberPatterListener(PhoneNumberPatterListener phoneNumberPatterListener) {
        this.phoneNumberPatterListener = phoneNumberPatterListener;
    }

    @Override
    public void createView() {
        // With no field set nothing is built and the edit texts stay null, so setField must come
        // first.
        if (field != null) {
            LinearLayout mainLayout = new LinearLayout(getContext());
            // Fixed size: a row 328 dp wide and 80 dp tall, split into an 80 dp code box and a 248
            // dp number box.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(328), dpToPx(80));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.setLayoutParams(layoutParams);

            codeEditText = new EditText(getContext());
            codeEditText.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(80), LinearLayout.LayoutParams.WRAP_CONTENT));
            codeEditText.setSingleLine();
            codeEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            codeEditText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
            if (!TextUtils.isEmpty(field.getFieldCodePlaceholder())) {
                // Placeholders are string resource names, resolved to text at runtime through
                // getIdentifier.
                codeEditText.setHint(getResources().getString(getResources().getIdentifier(field.getFieldCodePlaceholder(), "string", getContext().getPackageName())));
            }
            if (!TextUtils.isEmpty(field.getFieldCodeValue())) {
                codeEditText.setText(field.getFieldCodeValue());
            }

            numberInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditText));
            numberInputLayout.setErrorTextAppearance(R.style.errorStyle);
            numberInputLayout.setHintTextAppearance(R.style.hintStyle);
            numberInputLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(248), LinearLayout.LayoutParams.MATCH_PARENT));

            numberEditText = new EditText(getContext());
            numberEditText.setSingleLine();
            numberEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            numberEditText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
            // Unlike the code hint, this placeholder is resolved with no emptiness check, so the
            // field model must name an existing string resource.
            numberEditText.setHint(getResources().getString(getResources().getIdentifier(field.getFieldPlaceholder(), "string", getContext().getPackageName())));
            numberEditText.setTag(field.getFieldServiceKey());
            if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
                numberEditText.setText(field.getFieldDefaultValue());
            }

            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                // Kept for Page.getShowError; without it the page shows the generic invalid-field
                // text instead.
                errorMessage = getResources().getString(getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName()));
            }

            if (field.getIsRequired()) {
                numberInputLayout.setError(getContext().getString(R.string.required));
            }
            // Until the first edit a required field is invalid and shows the required error, and
            // an optional one is valid even if its default text would fail the pattern.
            isFieldValid = !field.getIsRequired();

            // Added after the default text is set, so setting that default does not run
            // validateNumber.
            numberEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    validateNumber(editable.toString());
                }
            });

            numberInputLayout.addView(numberEditText);
            mainLayout.addView(codeEditText);
            mainLayout.addView(numberInputLayout);
            addView(mainLayout);
            super.createView();
        }
    }

    private void validateNumber(String number) {
        // An empty pattern accepts anything; otherwise the whole text must match, so with [0-9]{9}
        // nine digits pass while eight or ten fail.
        boolean patternMatches = TextUtils.isEmpty(field.getFieldValidationPattern())
                || isStringValid(number, field.getFieldValidationPattern());
        // Empty text is valid only when the field is optional; a required field shows the required
        // error again.
        if (TextUtils.isEmpty(number)) {
            isFieldValid = !field.getIsRequired();
            numberInputLayout.setErrorEnabled(field.getIsRequired());
            if (field.getIsRequired()) {
                numberInputLayout.setError(getContext().getString(R.string.required));
            }
        } else if (!patternMatches) {
            // Text that is present but fails the pattern is invalid whether or not the field is
            // required.
            isFieldValid = false;
            numberInputLayout.setErrorEnabled(true);
            numberInputLayout.setError(getContext().getString(R.string.invalid_field));
        } else {
            isFieldValid = true;
            numberInputLayout.setErrorEnabled(false);
        }

        if (phoneNumberPatterListener != null) {
            // Empty text counts as unusable for the SMS field even when this optional field is
            // itself valid.
            if (!TextUtils.isEmpty(number) && patternMatches) {
                phoneNumberPatterListener.onValidPhoneNumberPattern();
            } else {
                phoneNumberPatterListener.onInValidPhoneNumberPattern();
            }
        }
    }

    @Override
    public void onCountryClickListener(String callingCode) {
        // Overwrites whatever the user typed in the code box.
        codeEditText.setText(callingCode);
    }

    @Override
    public Object getInputText() {
        // Joined with no separator: code 12 and number 345 give 12345.
        return codeEditText.getText().toString() + numberEditText.getText().toString();
    }
}
