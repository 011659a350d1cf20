/*
 * buildPage turns one PageDto into a ScrollView holding a column of field views, choosing each
 * view class from the field's type code and keeping the views, in order, in baseFieldViewList. It
 * also links related fields: an SMS field gets the phone field built before it and listens to its
 * pattern checks, and country spinners push calling codes into the page's phone field. Validation,
 * error lookup and buildUserValue then walk that same list in order.
 */
package com.renbevia.sportsbookModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.registrationNew.model.PageDto;
import com.renbevia.sportsbookModule.registrationNew.model.PageField;
import com.renbevia.sportsbookModule.registrationNew.utils.ConvertJsonToData;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the registration form: builds a field view for each field of its PageDto, in
 * order, inside a scrollable column.
 */
public class Page {

    private Context context;
    private View rootView;
    private List<BaseFieldView> baseFieldViewList = new ArrayList<>();

    public Page buildPage(Context context, PageDto pageDto) {
        this.context = context;
        LinearLayout fieldsLayout = new LinearLayout(context);
        fieldsLayout.setOrientation(LinearLayout.VERTICAL);
        fieldsLayout.setLayoutParams(new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Holds the latest phone field built so far; with several phone fields, SMS fields link to
        // the last one above them and country spinners to the last one on the page.
        PhoneNumberField phoneNumberField = null;
        List<SpinnerField> countryFields = new ArrayList<>();

        // A page without a field list still gets an empty scrollable column.
        if (pageDto.getPageFields() != null) {
            for (PageField pageField : pageDto.getPageFields()) {
                BaseFieldView fieldView;
                switch (ConvertJsonToData.convertFieldType(pageField.getFieldType())) {
                    case PASSWORD:
                    case PICKER:
                        fieldView = new EditTextWithIcon(context);
                        break;
                    case COUNTRY:
                        SpinnerField countryField = new SpinnerField(context);
                        countryFields.add(countryField);
                        fieldView = countryField;
                        break;
                    case GENDER:
                    case DEPARTMENT:
                    case SELECT:
                        fieldView = new SpinnerField(context);
                        break;
                    case CHECKBOX:
                        fieldView = new CheckBoxField(context);
                        break;
                    case PHONE_NUMBER:
                        phoneNumberField = new PhoneNumberField(context);
                        fieldView = phoneNumberField;
                        break;
                    case SMS_VERIFICATION:
                        // An SMS field placed above every phone field receives null and is
                        // registered with no phone field, so field order in the JSON matters here.
                        SmsVerificationField smsField = new SmsVerificationField(context, phoneNumberField);
                        if (phoneNumberField != null) {
                            phoneNumberField.setPhoneNumberPatterListener(smsField);
                        }
                        fieldView = smsField;
                        break;
                    default:
                        fieldView = new EditTextField(context);
                        break;
                }
                // The field must be set before createView, since PhoneNumberField builds nothing
                // when its field is null.
                fieldView.setField(pageField);
                fieldView.createView();
                baseFieldViewList.add(fieldView);
                fieldsLayout.addView(fieldView);
            }
        }

        // Done after the loop so country spinners above and below the phone field are linked
        // alike.
        if (phoneNumberField != null) {
            for (SpinnerField countryField : countryFields) {
                countryField.setCountryCodeListener(phoneNumberField);
            }
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(fieldsLayout);
        rootView = scrollView;
        return this;
    }

    /**
     * Walks the fields in order and stops at the first invalid one; a page with no fields counts
     * as valid.
     */
    public boolean isValidCurrentPage() {
        for (BaseFieldView fieldView : baseFieldViewList) {
            if (!fieldView.getIsFieldValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The error text of the first invalid field.
     */
    public String getShowError() {
        for (BaseFieldView fieldView : baseFieldViewList) {
            if (!fieldView.getIsFieldValid()) {
                if (!TextUtils.isEmpty(fieldView.getErrorMessage())) {
                    return fieldView.getErrorMessage();
                }
                // Falls back to the generic text when the first invalid field has no message of
                // its own; fields after it are not checked.
                return context.getString(R.string.invalid_field);
            }
        }
        return null;
    }

    /**
     * Writes every view's input into its PageField regardless of validity, so callers that want
     * only valid values check isValidCurrentPage first.
     */
    public void buildUserValue() {
        for (BaseFieldView fieldView : baseFieldViewList) {
            fieldView.getField().setFieldUserProvidedValue(fieldView.getInputText());
        }
    }

    public List<BaseFieldView> getBaseFieldViewList() {
        return baseFieldViewList;
    }

    public View getRootView() {
        return rootView;
    }
}
