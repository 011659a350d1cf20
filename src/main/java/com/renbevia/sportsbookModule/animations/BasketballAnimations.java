/*
 * Builds property animations for basketball game events on a floor view and runs them one at a
 * time. Each public *Anim method composes its animators, often pairing a movement with the centre
 * text fading in, and hands them to play. play first ends any running animation at its final
 * state. currentAnimation holds the running set and is cleared when it ends, or by stop, cancel or
 * clearAnimSets, so isCurrentAnimationNull tells whether anything is playing. Positions come from
 * current view sizes, so the views must be laid out first; with zero sizes the centre works out to
 * 0, the top left.
 */
package com.renbevia.sportsbookModule.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * Animations of the basketball floor: the ball flying to a backboard, free throws along the dash
 * line, attack arrows, fouls and centre texts. One animation runs at a time.
 */
public class BasketballAnimations {

    /**
     * All in milliseconds: a ball's flight, a fade in, and the whole blink of the attack arrow.
     */
    private static final long MOVE_DURATION = 600;
    private static final long FADE_DURATION = 300;
    private static final long HOLD_DURATION = 1500;

    private final View animatedLayout;
    /**
     * The set last started by play; null when none is running.
     */
    private AnimatorSet currentAnimation;

    public BasketballAnimations(View animatedLayout) {
        this.animatedLayout = animatedLayout;
    }

    /**
     * The ball starts at the middle of the floor and flies to the backboard while the text fades
     * in.
     */
    public void pointAnim(View ball, View backboard, TextView centerText, boolean isLeftTeam) {
        ball.setVisibility(View.VISIBLE);
        ball.setX(centerX(ball));
        ball.setY(centerY(ball));
        ObjectAnimator moveX = ObjectAnimator.ofFloat(ball, View.X, centerX(ball), targetX(ball, backboard));
        // Centres the ball vertically on the backboard. A board at y 100 with height 80 and a ball
        // 20 high ends at 100 + 30 = 130.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(ball, View.Y, centerY(ball), backboard.getY() + (backboard.getHeight() - ball.getHeight()) / 2f);
        AnimatorSet move = new AnimatorSet();
        move.playTogether(moveX, moveY);
        move.setDuration(MOVE_DURATION);
        play(together(move, textIn(centerText)));
    }

    /**
     * The dash line appears and the ball moves from the free-throw line to the backboard.
     */
    public void freeThrowAnim(View ball, View dashline, TextView centerText, View backboard, boolean isLeftTeam) {
        dashline.setVisibility(View.VISIBLE);
        dashline.setAlpha(0f);
        ball.setVisibility(View.VISIBLE);
        // For the left team the ball starts at the right end of the dash line, otherwise at its
        // left end. A line at x 200 and 300 wide with a ball 20 wide gives 480 or 200.
        ball.setX(dashline.getX() + (isLeftTeam ? dashline.getWidth() - ball.getWidth() : 0));
        ball.setY(centerY(ball));
        ObjectAnimator lineIn = ObjectAnimator.ofFloat(dashline, View.ALPHA, 0f, 1f).setDuration(FADE_DURATION);
        // ball.getX() reads the start position set just above.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(ball, View.X, ball.getX(), targetX(ball, backboard)).setDuration(MOVE_DURATION);
        AnimatorSet sequence = new AnimatorSet();
        // The line fades in fully before the ball moves, while the text fades in alongside from
        // the start.
        sequence.playSequentially(lineIn, moveX);
        play(together(sequence, textIn(centerText)));
    }

    /**
     * The attack arrow of the attacking side blinks in while the text is shown.
     */
    public void attackAnim(TextView centerText, View attackView, boolean isLeftTeam) {
        attackView.setVisibility(View.VISIBLE);
        attackView.setAlpha(0f);
        // The alpha keyframes 0, 1, 0.3, 1 are spread evenly over 1500 ms, giving one blink.
        ObjectAnimator arrowIn = ObjectAnimator.ofFloat(attackView, View.ALPHA, 0f, 1f, 0.3f, 1f);
        arrowIn.setDuration(HOLD_DURATION);
        play(together(arrowIn, textIn(centerText)));
    }

    /**
     * The team's gradient and foul text fade in.
     */
    public void foulAnim(View gradient, View foulText, boolean isLeftTeam) {
        gradient.setVisibility(View.VISIBLE);
        foulText.setVisibility(View.VISIBLE);
        ObjectAnimator gradientIn = ObjectAnimator.ofFloat(gradient, View.ALPHA, 0f, 1f).setDuration(FADE_DURATION);
        ObjectAnimator textIn = ObjectAnimator.ofFloat(foulText, View.ALPHA, 0f, 1f).setDuration(FADE_DURATION);
        play(together(gradientIn, textIn));
    }

    public void centerAnim(TextView centerText) {
        play(textIn(centerText));
    }

    /**
     * Ends the running animation at its final state.
     */
    public void stopCurrentAnimation() {
        if (currentAnimation != null) {
            // end() jumps each child to its end value and fires end listeners; play's listener
            // then finds this set current and clears it as well.
            currentAnimation.end();
            currentAnimation = null;
        }
    }

    /**
     * Stops the running animation where it is.
     */
    public void cancelCurrentAnimation() {
        if (currentAnimation != null) {
            // cancel leaves the views at their current values; listeners get a cancel and then an
            // end callback.
            currentAnimation.cancel();
            currentAnimation = null;
        }
    }

    public void clearAnimSets() {
        if (currentAnimation != null) {
            // Listeners are removed first, so no end callback of this set runs.
            currentAnimation.removeAllListeners();
            currentAnimation.cancel();
            currentAnimation = null;
        }
    }

    public boolean isCurrentAnimationNull() {
        return currentAnimation == null;
    }

    private void play(Animator animator) {
        // The old set is ended before the new one is stored, so its end callback still finds
        // itself current and clears the field; the new set is stored afterwards.
        stopCurrentAnimation();
        final AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This check stops a late end callback of an earlier set from clearing a newer
                // one.
                if (currentAnimation == set) {
                    currentAnimation = null;
                }
            }
        });
        currentAnimation = set;
        set.start();
    }

    private Animator textIn(TextView centerText) {
        centerText.setVisibility(View.VISIBLE);
        return ObjectAnimator.ofFloat(centerText, View.ALPHA, 0f, 1f).setDuration(FADE_DURATION);
    }

    private AnimatorSet together(Animator first, Animator second) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(first, second);
        return set;
    }

    private float centerX(View view) {
        // A layout 1000 wide and a view 100 wide give 450.
        return (animatedLayout.getWidth() - view.getWidth()) / 2f;
    }

    private float centerY(View view) {
        return (animatedLayout.getHeight() - view.getHeight()) / 2f;
    }

    /**
     * Centres the ball horizontally on the backboard, the same way the vertical target is found.
     */
    private float targetX(View ball, View backboard) {
        return backboard.getX() + (backboard.getWidth() - ball.getWidth()) / 2f;
    }
}
