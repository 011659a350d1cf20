/*
 * Builds a registration form row made of a checkbox beside a label, and reports the checkbox state
 * as both the field's validity and its submitted value. createView does all the layout work from
 * the inherited field description. For the two agreement data types, the title is looked up as a
 * string resource and becomes a tappable link that opens CmsItemActivity. Other types show the
 * title text as given. getIsFieldValid and getInputText read the checkbox made in createView, so
 * they need createView to have run with a non-null field.
 */
package com.renbevia.sportsbookModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.registrationNew.utils.ConvertJsonToFieldDataType;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldDataType;
import com.renbevia.sportsbookModule.registrationNew.view.CmsItemActivity;

public class CheckBoxField extends BaseFieldView {

    /**
     * Created in createView; it stays null when there is no field description.
     */
    private CheckBox checkBox;

    public CheckBoxField(Context context) {
        super(context);
    }


    @Override
    public void createView() {
        // With no field description nothing is built and the row stays empty.
        if (field != null) {

            setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout checkBoxContainer = new LinearLayout(getContext());
            checkBoxContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The same dimension pads all four sides, and each float pixel value is truncated to
            // int.
            checkBoxContainer.setPadding((int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                    (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                    (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                    (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin));
            checkBoxContainer.setOrientation(LinearLayout.HORIZONTAL);

            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                // The error message is a string resource name resolved in this app's package; an
                // unknown name gives identifier 0, and getString then throws
                // Resources.NotFoundException.
                errorMessage = getResources().getString(getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName()));
            }

            FieldDataType fieldType = ConvertJsonToFieldDataType.convertFieldDataType((field.getFieldDataType()));

            TextView checkBoxTextView = new TextView(getContext());

            // Only these two data types get a link; here the title is a resource name, while the
            // else branch shows the title string itself.
            if (fieldType == FieldDataType.TERMS_AND_CONDITION ||
                    fieldType == FieldDataType.PRIVACY_POLICY) {

                String translate = getResources().getString(getResources().getIdentifier(field.getFieldTitle(), "string", getContext().getPackageName()));

                // A prefix P and title T become P, three spaces, then T, so the link can cover T
                // alone.
                String source = getResources().getString(R.string.title_start) + "   " + translate;
                SpannableString spannableString = new SpannableString(source);

                // The span runs from the first occurrence of the title in the full string; with an
                // 8-character prefix and a 5-character title it covers positions 11 to 16.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Log.d("title", widget.toString());
                        Intent intent = new Intent(getContext(), CmsItemActivity.class);
                        // Passes the unconverted data type string, so the opened screen gets the
                        // same value this row was built from.
                        intent.putExtra(CmsItemActivity.FIELD_DATA_TYPE, field.getFieldDataType());
                        getContext().startActivity(intent);
                    }
                }, source.indexOf(translate), source.indexOf(translate) + translate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                checkBoxTextView.setText(spannableString);
                // Without LinkMovementMethod the TextView does not route taps to the
                // ClickableSpan.
                checkBoxTextView.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                checkBoxTextView.setText(field.getFieldTitle());
            }

            checkBoxTextView.setTextColor(getContext().getResources().getColor(R.color.text_dark));
            // getDimension returns pixels, so the size is passed in pixels and not scaled again.
            checkBoxTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.size_6_sp));
            checkBoxTextView.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp),
                    (int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0);
            checkBoxTextView.setGravity(Gravity.START);


            // The checkbox has no text of its own; the label is a separate view, so tapping the
            // label or its link never toggles the box.
            checkBox = new CheckBox(getContext());
            checkBox.setTextColor(getContext().getResources().getColor(R.color.text_dark));
            checkBox.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0, 0);

            // The checkbox is added first, so the label sits to its right in the horizontal
            // container.
            checkBoxContainer.addView(checkBox);
            checkBoxContainer.addView(checkBoxTextView);
            addView(checkBoxContainer);
        }
    }


    @Override
    public boolean getIsFieldValid() {
        // Valid only while ticked, whatever the field's required flag says.
        return checkBox.isChecked();
    }

    @Override
    public Object getInputText() {
        // The value is a Boolean, not a String as in the text fields.
        return checkBox.isChecked();
    }
}
