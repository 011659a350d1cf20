/*
 * Builds a single-line text input inside a TextInputLayout and keeps the inherited isFieldValid
 * flag in step with the text through a TextWatcher. createView reads the inherited field
 * description: the placeholder and error message are string resource names, and the field type can
 * select a numeric keyboard. A config flag can force capitals for two titles. The required flag
 * and validation pattern choose one of two watchers or none. The default value is set only after
 * the watcher is attached, so it passes through the same checks. getInputText, setErrorStyle and
 * setImeOption use views made in createView and need it to have run with a non-null field.
 */
package com.renbevia.sportsbookModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.registrationNew.utils.ConvertJsonToData;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldType;
import com.renbevia.sportsbookModule.registrationNew.utils.Utils;

public class EditTextField extends BaseFieldView {

    /**
     * Holds the text the watchers check and getInputText returns.
     */
    private EditText editableText;
    /**
     * Shows the hint, the required error and the invalid error around the EditText.
     */
    private TextInputLayout textInputLayout;

    public EditTextField(Context context) {
        super(context);
    }

    @Override
    public void createView() {
        if (field != null) {

            // Wrapping the context applies the EditText style as the layout's theme.
            textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(),
                    R.style.EditText));

            textInputLayout.setErrorTextAppearance(R.style.errorStyle);
            textInputLayout.setHintTextAppearance(R.style.hintStyle);

            // The box is fixed at 328 by 80 dp, converted to pixels and centred in this row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Utils.dpToPx(getContext(),328),
                    Utils.dpToPx(getContext(),80));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            textInputLayout.setLayoutParams(params);

            editableText = new EditText(getContext());
            // Together with the action mode callback below, this blocks long-press selection and
            // the copy and paste toolbar.
            editableText.setLongClickable(false);
            editableText.setTextIsSelectable(false);

            editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
            // Returning false from onCreateActionMode stops the selection action mode from
            // starting.
            editableText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });

            // No-extract keeps the keyboard from replacing the form with a full-screen editor in
            // landscape, and action Next moves focus onward.
            editableText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);

            editableText.setSingleLine();

            String translate = getResources().getString(getResources().getIdentifier(field.getFieldPlaceholder(), "string", getContext().getPackageName()));
            editableText.setHint(translate);

            editableText.setTag(field.getFieldServiceKey());

            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                errorMessage = getResources().getString(getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName()));
            }

            // The JSON type string is converted to an enum before the switch.
            FieldType fieldType = ConvertJsonToData.convertFieldType(field.getFieldType());

            // Only NUMBER and PHONE_NUMBER change the keyboard; every other type keeps the
            // EditText default.
            switch (fieldType) {
                case NUMBER:
                case PHONE_NUMBER:
                    editableText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                default:
                    break;
            }

            // Runs after the switch, so for these two titles it replaces any input type set above;
            // the titles are matched case-insensitively.
            if (DataController.getInstance().appConfig.getMain().isEnableAllCapsInput() &&
                    (field.getFieldTitle().equalsIgnoreCase("iban") || field.getFieldTitle().equalsIgnoreCase("swift_code"))) {
                editableText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            }

            if (field.getIsRequired()) {
                // A required field starts with a "required" error showing before the user types
                // anything.
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(getContext().getString(R.string.required));
            }

            // Empty optional fields start valid; required ones stay invalid until the first text
            // change, which a default value set below also makes.
            isFieldValid = !field.getIsRequired();

            // A pattern gets the full watcher; no pattern but required gets an emptiness-only
            // watcher; with neither, no watcher is attached and the field stays valid whatever is
            // typed.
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
                        // Empty text is checked before the pattern, so the pattern is never
                        // applied to an empty string.
                        if (TextUtils.isEmpty(editable.toString())) {

                            if (field.getIsRequired()) {
                                isFieldValid = false;
                                textInputLayout.setErrorEnabled(true);
                                textInputLayout.setError(getContext().getString(R.string.required));
                            } else {
                                // An empty optional field is valid again.
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;
                            }
                        } else if (!EditTextField.this.isStringValid(editable.toString(), field.getFieldValidationPattern())) {
                            textInputLayout.setErrorEnabled(true);
                            textInputLayout.setError(getContext().getString(R.string.invalid_field));
                            // A pattern mismatch makes any field invalid, optional or not.
                            isFieldValid = false;
                        } else {
                            textInputLayout.setErrorEnabled(false);
                            isFieldValid = true;
                        }
                    }
                });
            } else if (field.getIsRequired()) {
                // Without a pattern, only emptiness matters: any non-empty text makes the field
                // valid.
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

            // Set after the watchers are attached, so a default value is validated like typed text.
            if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
                editableText.setText(field.getFieldDefaultValue());
            }

            // The EditText goes into the input layout, which goes into this row before the base
            // createView runs.
            textInputLayout.addView(editableText);
            addView(textInputLayout);
            super.createView();
        }
    }

    @Override
    public Object getInputText() {
        // Returns the current text whether or not it passed validation.
        return editableText.getText().toString();
    }

    /**
     * The error text appearance stays on the EditText after this call; the watchers change only
     * the layout's error state, not this style.
     */
    public void setErrorStyle(String errorMessage) {
        editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditTextError);
        textInputLayout.setError(errorMessage);
    }

    /**
     * Replaces the action chosen in createView but keeps the no-extract flag; passing
     * IME_ACTION_DONE, for example, gives a Done key instead of Next.
     */
    public void setImeOption(int imeOption){
        editableText.setImeOptions( EditorInfo.IME_FLAG_NO_EXTRACT_UI | imeOption);
    }

}
