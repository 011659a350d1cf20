package com.renbevia.sportsbookModule.utils;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the animations of the loading overlay, so they can be ended once the content is shown.
 */
public class LoadAnimation {

    /**
     * The list is static and unsynchronized, shared by every screen, so it is used from one thread
     * only.
     */
    private static final List<Animator> sAnimators = new ArrayList<>();

    public static void startAnimation(Animator animator) {
        sAnimators.add(animator);
        animator.start();
    }

    public static void endAnimation() {
        for (Animator animator : sAnimators) {
            // end() jumps each animator to its final values and fires its end listeners. The list
            // is cleared only after the loop.
            animator.end();
        }
        sAnimators.clear();
    }
}
