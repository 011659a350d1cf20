/*
 * Caps the text length of an AppCompatEditText with one LengthFilter set through setNumChars;
 * until that is called, this class adds no filter.
 */
package com.renbevia.sportsbookModule.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * EditText for a PIN of a fixed number of characters.
 */
public class PinEntryEditText extends AppCompatEditText {

    private int mNumChars;

    public PinEntryEditText(Context context) {
        super(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumChars(int numChars) {
        mNumChars = numChars;
        applyNumChars();
    }

    private void applyNumChars() {
        // Replaces every filter the view had with this one; a count of 0 lets no character be
        // typed.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mNumChars)});
    }
}
