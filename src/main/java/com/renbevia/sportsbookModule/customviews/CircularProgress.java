/*
 * ProgressBar subclass that pairs visibility with a started flag. start() and end() change both
 * together, and isStarted() reports the flag. The three constructors only pass through to
 * ProgressBar.
 */
package com.renbevia.sportsbookModule.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate loader: start() shows it, end() hides it.
 */
public class CircularProgress extends ProgressBar {

    /**
     * Tracks what start() and end() last did; it is not re-read from the view's visibility.
     */
    private boolean isStarted;

    public CircularProgress(Context context) {
        super(context);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        isStarted = true;
        setVisibility(VISIBLE);
    }

    public void end() {
        isStarted = false;
        // GONE takes the loader out of the layout as well as hiding it.
        setVisibility(GONE);
    }

    public boolean isStarted() {
        return isStarted;
    }

    /**
     * Changes only the flag, leaving visibility alone, so afterwards isStarted() may not match
     * what is on screen.
     */
    public void setIsStarted(boolean isStarted) {
        this.isStarted = isStarted;
    }
}
