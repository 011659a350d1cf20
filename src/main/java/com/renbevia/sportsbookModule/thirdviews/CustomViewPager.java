/*
 * A ViewPager that lets Slider and Switch widgets keep horizontal drags instead of turning the
 * page. It also sizes its height to its first child unless its height is fixed exactly.
 */
package com.renbevia.sportsbookModule.thirdviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rey.material.widget.Slider;
import com.rey.material.widget.Switch;

 public class CustomViewPager extends ViewPager {
	 
	 public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	 public CustomViewPager(Context context) {
		super(context);
	}

	 @Override
	 protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) { 
	    	// checkV is true when a descendant is being checked; reporting a Slider or Switch as
	    	// scrollable makes the pager leave the drag to that widget.
	    	return super.canScroll(v, checkV, dx, x, y) || (checkV && customCanScroll(v));
	 }
	    protected boolean customCanScroll(View v) {

		    if(v instanceof Slider)
			    return true;
		    if(v instanceof Switch)
		    	return true;

	        return false;
	    }
	    
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			View firstChild = getChildAt(0);
			if (firstChild != null) {
				// The first child is measured with the pager's own specs, so its height is known
				// before measureHeight reads it.
				firstChild.measure(widthMeasureSpec, heightMeasureSpec);
			}
			int height = measureHeight(heightMeasureSpec, firstChild);
			int width = getMeasuredWidth();
			setMeasuredDimension(width, height);

		}
	 /**
	  * For AT_MOST 500, a 300-pixel first child gives 300 and a 700-pixel child gives 500;
	  * UNSPECIFIED gives the child's full height, and a pager with no children gets 0.
	  */
	 private int measureHeight(int measureSpec, View firstChild) {
		 int height;
		 int specMode = MeasureSpec.getMode(measureSpec);
		 int specSize = MeasureSpec.getSize(measureSpec);
		 if (specMode == MeasureSpec.EXACTLY) {
			 height = specSize;
		 } else {
			 height = firstChild != null ? firstChild.getMeasuredHeight() : 0;
			 if (specMode == MeasureSpec.AT_MOST) {
				 height = Math.min(height, specSize);
			 }
		 }
		 return height;
	 }



}
