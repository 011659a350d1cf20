/*
 * A ViewPager whose height wraps the content of its first page instead of using the height the
 * parent offers. It measures once normally, then measures that page with unbounded height and
 * measures itself again at exactly that height.
 */
package com.renbevia.sportsbookModule.customviews;

import android.content.Context;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrappingViewPager extends ViewPager {
    public WrappingViewPager(Context context) {
        super(context);
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no adapter, the default measurement stands.
        if (getAdapter() == null) {
            return;
        }
        // Size the pager to the measured height of the first page
        int height = 0;
        // The cast requires a FragmentStatePagerAdapter; any other adapter type throws
        // ClassCastException.
        FragmentStatePagerAdapter currentFragmentPagerAdapter = ((FragmentStatePagerAdapter) getAdapter());
        View v = currentFragmentPagerAdapter.getItem(0).getView();
        // Before the first fragment has a view, height stays 0 and the pager collapses until a
        // later measure pass.
        if (v != null) {
            // An unspecified height lets the page report its full natural height, while the
            // parent's width constraint is kept.
            v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = v.getMeasuredHeight();
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
