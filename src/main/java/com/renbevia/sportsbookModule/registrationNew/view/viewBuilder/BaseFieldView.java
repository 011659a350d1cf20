package com.renbevia.sportsbookModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.renbevia.sportsbookModule.registrationNew.model.PageField;
import com.renbevia.sportsbookModule.registrationNew.utils.Utils;

import java.util.regex.Pattern;

/**
 * One registration field: subclasses build their widgets in createView() from the field model
 * and keep isFieldValid and errorMessage up to date.
 */
public abstract class BaseFieldView extends LinearLayout {

    protected PageField field;
    protected String errorMessage;
    /**
     * False until a subclass sets it. Page counts a page as valid only when every field has this
     * true.
     */
    protected boolean isFieldValid;

    public BaseFieldView(Context context) {
        super(context);
    }

    public void setField(PageField field) {
        this.field = field;
    }

    public PageField getField() {
        return field;
    }

    /**
     * Subclasses call this last, once their children are added.
     */
    public void createView() {
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public boolean getIsFieldValid() {
        return isFieldValid;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public abstract Object getInputText();

    /**
     * The whole text must match, not just part of it: the pattern "[0-9]+" rejects "12a".
     */
    boolean isStringValid(String text, String regexPattern) {
        return Pattern.compile(regexPattern).matcher(text).matches();
    }

    int dpToPx(int dp) {
        return Utils.dpToPx(getContext(), dp);
    }
}
