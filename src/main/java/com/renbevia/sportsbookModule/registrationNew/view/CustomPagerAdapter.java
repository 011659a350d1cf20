/*
 * Serves page views that are already built. On demand, each position's root view is added to the
 * container, and it is removed on destroy. The root view itself is the key object, so
 * isViewFromObject is a plain identity check. The list is kept as passed, and getCount reads its
 * size on every call.
 */
package com.renbevia.sportsbookModule.registrationNew.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.Page;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {
    private List<Page> pageViews;

    CustomPagerAdapter(List<Page> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position).getRootView());
        return pageViews.get(position).getRootView();
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
