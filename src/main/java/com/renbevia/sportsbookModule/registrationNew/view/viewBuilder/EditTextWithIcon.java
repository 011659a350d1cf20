/*
 * Builds a text input with an icon at its end for two field types. For a password field, the eye
 * icon toggles masking. For a date picker field, the calendar icon or gaining focus opens a date
 * dialog, and the chosen date is written in as text. createView stacks a TextInputLayout and the
 * icon in a FrameLayout and sets up the type-specific behaviour. validateFunction then attaches
 * watchers that keep the inherited isFieldValid flag current, all before any default value is set.
 * For pickers the validation pattern is read as a minimum number of years, which validatePicker
 * checks against the current time.
 */
package com.renbevia.sportsbookModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.registrationNew.customCalendar.CustomCalendarDialog;
import com.renbevia.sportsbookModule.registrationNew.customCalendar.DatePickerHelper;
import com.renbevia.sportsbookModule.registrationNew.customCalendar.DateTime;
import com.renbevia.sportsbookModule.registrationNew.utils.ConvertJsonToData;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EditTextWithIcon extends BaseFieldView {

    /**
     * The end icon; its image and click behaviour depend on the field type.
     */
    private ImageView imageView;
    /**
     * False while the password is masked; each icon tap flips it.
     */
    private boolean isPassShow;
    private EditText editableText;
    private TextInputLayout textInputLayout;
    /**
     * Parses the picker text in validatePicker with the same pattern chooseBirthDate uses to write
     * it.
     */
    private SimpleDateFormat format = new SimpleDateFormat(DateTime.DATE_FORMAT, Locale.getDefault());

    public EditTextWithIcon(Context context) {
        super(context);

    }

    @Override
    public void createView() {
        if (field != null) {

            FrameLayout iconContainer = new FrameLayout(getContext());

            // The container is 328 by 80 dp and centred, matching the plain text field's size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(328),
                    dpToPx(80));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            iconContainer.setLayoutParams(params);

            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                errorMessage = getResources().getString(getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName()));
            }

            textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(),
                    R.style.EditText));

            textInputLayout.setErrorTextAppearance(R.style.errorStyle);
            textInputLayout.setHintTextAppearance(R.style.hintStyle);

            editableText = new EditText(getContext());
            editableText.setSingleLine();
            editableText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);

            String translate = getResources().getString(getResources().getIdentifier(field.getFieldPlaceholder(), "string", getContext().getPackageName()));
            editableText.setHint(translate);
            editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
            editableText.setTag(field.getFieldServiceKey());
            editableText.setGravity(Gravity.START);

            imageView = new ImageView(getContext());
            // Padding on the top, right and bottom only, so the icon sits inset from the end edge.
            imageView.setPadding(0,
                    (int) getResources().getDimension(R.dimen.vertical_margin_mobile),
                    (int) getResources().getDimension(R.dimen.vertical_margin_mobile),
                    (int) getResources().getDimension(R.dimen.vertical_margin_mobile));

            // The icon wraps its image and sits at the end edge, over the input, because a
            // FrameLayout stacks its children.
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            iconParams.gravity = Gravity.END;
            imageView.setLayoutParams(iconParams);

            FieldType fieldType = ConvertJsonToData.convertFieldType((field.getFieldType()));
            // Types other than PASSWORD and PICKER get no icon image or listener, and
            // validateFunction leaves their validity untouched.
            switch (fieldType) {
                case PASSWORD:
                    // The text class with the password variation tells the keyboard not to suggest
                    // or learn; masking comes from the transformation method that follows.
                    editableText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // passwordView's toggle swaps this same transformation on and off.
                    editableText.setTransformationMethod(new PasswordTransformationMethod());
                    passwordView();
                    break;
                case PICKER:
                    birthDayView();
                    break;
            }

            // Reads the field type again and attaches the matching watchers.
            validateFunction();

            // Set after the watchers are attached, so a default value is validated like typed text.
            if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
                editableText.setText(field.getFieldDefaultValue());
            }

            // The input layout is added before the icon, so the icon is drawn on top and receives
            // taps over the input.
            textInputLayout.addView(editableText);
            iconContainer.addView(textInputLayout);
            iconContainer.addView(imageView);
            addView(iconContainer);
            super.createView();
        }
    }

    /**
     * Makes both the calendar icon and the field gaining focus open the date dialog, so the date
     * is never typed.
     */
    private void birthDayView() {
        imageView.setImageResource(R.drawable.ic_callendar);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.reg_icon_tint),
                PorterDuff.Mode.SRC_IN);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBirthDate();
            }
        });

            // TYPE_NULL shows no soft keyboard, so the text changes only through the dialog
            // callback or a default value.
            editableText.setInputType(InputType.TYPE_NULL);
            // The dialog opens only when focus is gained; tapping a field that already has focus
            // does not open it again.
            editableText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        chooseBirthDate();
                    }
                }
            });
    }

    /**
     * Starts with the hide icon to match the masked state set in createView.
     */
    private void passwordView() {
        imageView.setImageResource(R.drawable.ic_eye_hide);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.reg_icon_tint),
                PorterDuff.Mode.SRC_IN);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap removes masking, shows the open eye and sets the flag; the next
                // tap masks again and resets it.
                if (!isPassShow) {
                    editableText.setTransformationMethod(null);
                    imageView.setImageResource(R.drawable.ic_eye);
                    isPassShow = true;
                } else {
                    editableText.setTransformationMethod(new PasswordTransformationMethod());
                    imageView.setImageResource(R.drawable.ic_eye_hide);
                    isPassShow = false;
                }
            }
        });
    }

    private void chooseBirthDate() {
        // The context is cast to FragmentActivity, so this view must be created with one or the
        // cast throws.
        CustomCalendarDialog calendarDialog = DatePickerHelper.showDatePicker(
                new CustomCalendarDialog.OnDateSetListener() {
                    @Override
                    public void setDate(Date date) {
                        // Writes the date with the same DateTime.DATE_FORMAT pattern that
                        // validatePicker parses.
                        String dateToStr = new SimpleDateFormat(DateTime.DATE_FORMAT).format(date);
                        // setText fires the picker watchers, which recheck the new date.
                        editableText.setText(dateToStr);
                    }
                }, ((FragmentActivity) getContext()).getFragmentManager());

        // For pickers the validation pattern is an integer year count; with no pattern there is no
        // age limit. A non-numeric pattern throws NumberFormatException here.
        calendarDialog.show(TextUtils.isEmpty(field.getFieldValidationPattern()) ? 0 : Integer.parseInt(field.getFieldValidationPattern()), editableText.getText().toString());
    }

    private void validateFunction() {
        FieldType fieldType = ConvertJsonToData.convertFieldType(field.getFieldType());
        // Validation differs by type; other types add no watcher and leave isFieldValid as it was.
        switch (fieldType) {
            case PASSWORD:
                // A required password shows the required error before anything is typed, as in
                // EditTextField.
                if (field.getIsRequired()) {
                    textInputLayout.setErrorEnabled(true);
                    textInputLayout.setError(getContext().getString(R.string.required));
                }

                // Same required and pattern rules as EditTextField; text that does not match the
                // pattern is invalid, and an empty optional field is valid.
                isFieldValid = !field.getIsRequired();

                if (!TextUtils.isEmpty(field.getFieldValidationPattern())) {
                    editableText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (TextUtils.isEmpty(editable.toString())) {

                                if (field.getIsRequired()) {
                                    isFieldValid = false;
                                    textInputLayout.setErrorEnabled(true);
                                    textInputLayout.setError(getContext().getString(R.string.required));
                                } else {
                                    textInputLayout.setErrorEnabled(false);
                                    isFieldValid = true;
                                }
                            } else if (!EditTextWithIcon.this.isStringValid(editable.toString(), field.getFieldValidationPattern())) {
                                textInputLayout.setErrorEnabled(true);
                                textInputLayout.setError(getContext().getString(R.string.invalid_field));
                                isFieldValid = false;
                            } else {
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;
                            }
                        }
                    });
                } else if (field.getIsRequired()) {
                    editableText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (TextUtils.isEmpty(editable.toString())) {
                                textInputLayout.setErrorEnabled(true);
                                textInputLayout.setError(getContext().getString(R.string.required));
                                isFieldValid = false;
                            } else {
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;
                            }
                        }
                    });
                }
                break;
            case PICKER:
                // No initial validity is set in this branch, and the flag changes only when the
                // text does.
                if (!TextUtils.isEmpty(field.getFieldValidationPattern())) {
                    editableText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                            // Every change first marks the field invalid here and in
                            // onTextChanged; afterTextChanged then clears the error only if the
                            // date passes, so a date too recent keeps the invalid_field error.
                            textInputLayout.setError(getContext().getString(R.string.invalid_field));
                            textInputLayout.setErrorEnabled(true);
                            isFieldValid = false;
                        }

                        @Override
                        public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                            textInputLayout.setError(getContext().getString(R.string.invalid_field));
                            textInputLayout.setErrorEnabled(true);
                            isFieldValid = false;
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // With a pattern of 18, a date only 17 years back fails, so the error
                            // set during the change stays.
                            if (validatePicker()) {
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;
                            }
                        }
                    });
                } else if (field.getIsRequired()) {
                    // Required without a pattern: any non-empty date is valid.
                    editableText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                            textInputLayout.setError(getContext().getString(R.string.invalid_field));
                            textInputLayout.setErrorEnabled(true);
                            isFieldValid = false;
                        }

                        @Override
                        public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                            textInputLayout.setError(getContext().getString(R.string.invalid_field));
                            textInputLayout.setErrorEnabled(true);
                            isFieldValid = false;
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Empty text leaves the invalid_field error set by the earlier
                            // callbacks; there is no separate required message here.
                            if (!TextUtils.isEmpty(editable.toString())) {
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;
                            }
                        }
                    });
                } else {
                    // An optional picker with no pattern is always valid and gets no watcher.
                    isFieldValid = true;
                }
                break;
        }
    }

    /**
     * Checks that the pattern's number of years has passed since the date, counting whole dates,
     * so with a value of 18 a date whose 18th birthday is still to come fails.
     */
    private boolean validatePicker() {
        Calendar now = Calendar.getInstance();

        // The pattern is parsed again on every check.
        int minYears = Integer.parseInt(field.getFieldValidationPattern());

        Date date = null;
        try {
            // Unparseable text, including an empty field, leaves date null and fails the check.
            date = format.parse(editableText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            return false;
        }

        Calendar birthDate = Calendar.getInstance();
        birthDate.setTime(date);
        // For example, a date in year Y with minYears 18 becomes the same day in year Y plus 18.
        birthDate.add(Calendar.YEAR, minYears);
        // A shifted date equal to or before now passes.
        if (birthDate.after(now)) {
            return false;

        } else {
            return true;
        }
    }

    @Override
    public Object getInputText() {
        // For pickers this is the formatted date string, and for passwords the unmasked text.
        return editableText.getText().toString();
    }

    public void setErrorStyle(String errorMessage) {
        // The error text appearance stays on the EditText; the watchers change only the layout's
        // error state.
        editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditTextError);
        textInputLayout.setError(errorMessage);
    }

    public void setImeOption(int imeOption){
        // Replaces the action set in createView but keeps the no-extract flag.
        editableText.setImeOptions( EditorInfo.IME_FLAG_NO_EXTRACT_UI | imeOption);
    }


}
