/*
 * ExpandableListView that fades and slides child rows as their group opens or closes. Expanding
 * happens at once, and the rows are animated after the next layout pass. Collapsing animates the
 * rows first and collapses once the animation time has passed, then resets every row view because
 * the views are recycled. Only rows currently on screen are animated, and they are found through
 * getVisibleChildView.
 */
package com.renbevia.sportsbookModule.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups can expand and collapse with their child rows fading and
 * sliding in or out.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Milliseconds, used for the row animations and for the collapse delay, so both end together.
     */
    private static final int ANIMATION_DURATION = 250;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void expandGroupWithAnimation(final int groupPos) {
        expandGroup(groupPos);
        // Posted so the expand has been laid out and the new child rows exist as views before they
        // are animated.
        post(new Runnable() {
            @Override
            public void run() {
                int childCount = getExpandableListAdapter().getChildrenCount(groupPos);
                for (int i = 0; i < childCount; i++) {
                    View child = getVisibleChildView(groupPos, i);
                    if (child != null) {
                        child.setAlpha(0f);
                        // Rows start half their height above their place. For example, a 80 px row
                        // starts at -40 and slides down to 0 while fading in.
                        child.setTranslationY(-child.getHeight() / 2f);
                        child.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION);
                    }
                }
            }
        });
    }

    public void collapseGroupWithAnimation(final int groupPos) {
        int childCount = getExpandableListAdapter().getChildrenCount(groupPos);
        View lastAnimated = null;
        for (int i = 0; i < childCount; i++) {
            View child = getVisibleChildView(groupPos, i);
            if (child != null) {
                child.animate().alpha(0f).translationY(-child.getHeight() / 2f).setDuration(ANIMATION_DURATION);
                lastAnimated = child;
            }
        }
        // With no child row on screen there is nothing to wait for, so the group collapses
        // immediately.
        if (lastAnimated == null) {
            collapseGroup(groupPos);
            return;
        }
        // The collapse waits for the fade-out; collapsing first would remove the rows before they
        // are seen to leave.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPos);
                // Rows are recycled, so the faded-out views are put back to their normal state.
                for (int i = 0; i < getChildCount(); i++) {
                    View row = getChildAt(i);
                    row.animate().cancel();
                    row.setAlpha(1f);
                    row.setTranslationY(0f);
                }
            }
        }, ANIMATION_DURATION);
    }

    private View getVisibleChildView(int groupPos, int childPos) {
        // The child's flat list position minus the first visible position gives its index among
        // the ListView's views. For example, flat 12 with first visible 10 gives index 2.
        // Out-of-range indexes mean the row is off screen, so null is returned.
        int flatPos = getFlatListPosition(getPackedPositionForChild(groupPos, childPos));
        int index = flatPos - getFirstVisiblePosition();
        if (index < 0 || index >= getChildCount()) {
            return null;
        }
        return getChildAt(index);
    }
}
