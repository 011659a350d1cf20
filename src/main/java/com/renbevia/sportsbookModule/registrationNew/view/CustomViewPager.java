package com.renbevia.sportsbookModule.registrationNew.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only through setCurrentItem, never by swiping.
 */
public class CustomViewPager extends ViewPager
{

    private boolean disableSwipe; // returned by onTouchEvent as the "consumed" flag

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pager's own touch handling is skipped, so pages never change by swiping
        super.performClick();

        // When disableSwipe is true the event is reported as consumed, so it does not pass on to
        // the views behind.
        return disableSwipe;
    }

    @Override
    public boolean performClick() {
        // Calls the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        return super.performClick();
    }

    public void disableSwipe(boolean disableSwipe) {
        this.disableSwipe = disableSwipe;
    }

    /**
     * Returning false keeps child fields receiving their touches while the pager never starts a
     * drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // NEVER INTERCEPT touch event
        return false; // Never allow swiping to switch between pages
    }
}
