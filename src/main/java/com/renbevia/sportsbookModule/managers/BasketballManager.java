/*
 * Drives the basketball match header. It inflates the basketball layout through SportTypeManager,
 * looks up the court views, and waits for the first global layout before creating the
 * BasketballAnimations helper and the caption's vertical offset. It then asks the host fragment to
 * animate the last event. Each onLastEvent maps the event type to a caption and one of the
 * helper's animations on the scoring or attacking side. Live score updates feed the score-stat
 * list, the second scoreboard and the possession marker.
 */
package com.renbevia.sportsbookModule.managers;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.animations.BasketballAnimations;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LastEvent;
import com.renbevia.sportsbookModule.entities.event_types.BasketballEventTypes;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

public class BasketballManager extends SportTypeManager implements ManagerInterface {

    private BasketballAnimations mAnimationProvider;

    private TextView mCenterText;
    private View mAttackLeft;
    private View mAttackRight;
    private View mDashlineToLeft;
    private View mDashlineToRight;
    private View mBackboardLeft;
    private View mBackboardRight;
    private View mFoulTeam1Text;
    private View mFoulTeam2Text;
    private View mFoulTeam1Grad;
    private View mFoulTeam2Grad;
    private View mBall;

    /**
     * initData reads headerView and resources from the base class, so it runs after the super
     * call.
     */
    public BasketballManager(boolean isLive) {
        super(R.layout.type_game_basketball, isLive, false);
        this.managerInterface = this;
        initData();
    }

    private void initData() {
        streamView1 = headerView.findViewById(R.id.basketball);
        // Measures the stream view with free width and exactly the gameViewHeight dimension, so
        // its measured size is known before it is laid out.
        streamView1.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.gameViewHeight), View.MeasureSpec.EXACTLY));

        animatedLayout = headerView.findViewById(R.id.basketball_floor);

        mBall = animatedLayout.findViewById(R.id.basketball_ball);
        mCenterText = (TextView) animatedLayout.findViewById(R.id.center_text_basketball);
        mFoulTeam1Grad = animatedLayout.findViewById(R.id.foul_team1_gradient);
        mFoulTeam2Grad = animatedLayout.findViewById(R.id.foul_team2_gradient);
        mFoulTeam1Text = animatedLayout.findViewById(R.id.foul_team1_text);
        mFoulTeam2Text = animatedLayout.findViewById(R.id.foul_team2_text);
        mAttackLeft = animatedLayout.findViewById(R.id.attack_left_basketball);
        mAttackRight = animatedLayout.findViewById(R.id.attack_right_basketball);
        mDashlineToLeft = animatedLayout.findViewById(R.id.dashline_to_left_basketball);
        mDashlineToRight = animatedLayout.findViewById(R.id.dashline_to_right_basketball);
        mBackboardLeft = animatedLayout.findViewById(R.id.backboard_left);
        mBackboardRight = animatedLayout.findViewById(R.id.backboard_right);

        // The animation setup needs real view sizes, which exist only after layout; the listener
        // below finishes that setup.
        animatedLayout.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        @SuppressWarnings("deprecation")
        public void onGlobalLayout() {
            // Removed first so the setup runs only once, although global layout fires on every
            // layout pass.
            removeOnGlobalLayoutListener(animatedLayout, this);

            mAnimationProvider = new BasketballAnimations(animatedLayout);

            // The caption's Y is half the court height minus the caption height; e.g. a 300 px
            // court and a 40 px caption give 150 - 40 = 110.
            correctCenter = (animatedLayout.getMeasuredHeight() / 2) - mCenterText.getMeasuredHeight();
            isAnimatedLayoutReady = true;
            // Only now can the pending last event be animated, so the host is asked to replay it.
            hostFragment.animateLastEvent(true);
        }

        // Before API 16 only the deprecated removeGlobalOnLayoutListener exists, hence the
        // suppressed warning.
        public void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            } else {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        }
    };

    @Override
    public void onLastEvent(LastEvent event, boolean animate) {
        super.setLastEvent(event);
        if (!animate) {
            mAnimationProvider.stopCurrentAnimation();
            mCenterText.setX(0f);
            mCenterText.setY(correctCenter);
            if (showAnimations) {
                // isLeftTeam picks the far side: a left-team score sends the ball to the right
                // backboard, and free throws use the dashline on that same far side.
                switch (BasketballEventTypes.getType(event.getTypeId())) {
                    case TwoPoint:
                        mCenterText.setText(resources.getString(R.string.two_point));
                        mAnimationProvider.pointAnim(mBall, isLeftTeam ? mBackboardRight : mBackboardLeft, mCenterText, isLeftTeam);
                        break;
                    case OnePoint:
                        mCenterText.setText(resources.getString(R.string.one_point));
                        mAnimationProvider.pointAnim(mBall, isLeftTeam ? mBackboardRight : mBackboardLeft, mCenterText, isLeftTeam);
                        break;
                    case ThreePoints:
                        mCenterText.setText(resources.getString(R.string.three_point));
                        mAnimationProvider.pointAnim(mBall, isLeftTeam ? mBackboardRight : mBackboardLeft, mCenterText, isLeftTeam);
                        break;
                    case Free1Throw:
                        mCenterText.setText(resources.getString(R.string.free1_throw));
                        mAnimationProvider.freeThrowAnim(mBall, isLeftTeam ? mDashlineToRight : mDashlineToLeft, mCenterText, isLeftTeam ? mBackboardRight : mBackboardLeft, isLeftTeam);
                        break;
                    case Free2Throw:
                        mCenterText.setText(resources.getString(R.string.free2_throw));
                        mAnimationProvider.freeThrowAnim(mBall, isLeftTeam ? mDashlineToRight : mDashlineToLeft, mCenterText, isLeftTeam ? mBackboardRight : mBackboardLeft, isLeftTeam);
                        break;
                    case Free3Throw:
                        mCenterText.setText(resources.getString(R.string.free3_throw));
                        mAnimationProvider.freeThrowAnim(mBall, isLeftTeam ? mDashlineToRight : mDashlineToLeft, mCenterText, isLeftTeam ? mBackboardRight : mBackboardLeft, isLeftTeam);
                        break;
                    case FreeThrow:
                        mCenterText.setText(resources.getString(R.string.free_throw));
                        mAnimationProvider.freeThrowAnim(mBall, isLeftTeam ? mDashlineToRight : mDashlineToLeft, mCenterText, isLeftTeam ? mBackboardRight : mBackboardLeft, isLeftTeam);
                        break;
                    case MissedFreeThrow:
                        // Missed free throws, timeouts and period markers only show a centred
                        // caption.
                        center(resources.getString(R.string.missed_free_throw));
                        break;
                    case Attack:
                        mCenterText.setText(resources.getString(R.string.attack));
                        // Attack uses the marker on the team's own side, unlike the scoring
                        // events.
                        mAnimationProvider.attackAnim(mCenterText, isLeftTeam ? mAttackLeft : mAttackRight, isLeftTeam);
                        break;
                    case Foul:
                        // Both foul labels are moved to correctCenter, then only the gradient and
                        // label on the isLeftTeam side animate.
                        mFoulTeam1Text.setY(correctCenter);
                        mFoulTeam2Text.setY(correctCenter);
                        mAnimationProvider.foulAnim(isLeftTeam ? mFoulTeam1Grad : mFoulTeam2Grad, isLeftTeam ? mFoulTeam1Text : mFoulTeam2Text, isLeftTeam);
                        break;
                    case Timeout:
                        center(resources.getString(R.string.timeout_basketball));
                        break;
                    case FirstQuarter:
                        center(resources.getString(R.string.first_quarter));
                        break;
                    case FirstQuarterEnded:
                        center(resources.getString(R.string.first_quarter_ended));
                        break;
                    case SecondQuarter:
                        center(resources.getString(R.string.second_half));
                        break;
                    case SecondQuarterEnded:
                        center(resources.getString(R.string.second_quarter_ended));
                        break;
                    case ThirdQuarter:
                        center(resources.getString(R.string.third_quarter));
                        break;
                    case ThirdQuarterEnded:
                        center(resources.getString(R.string.third_quarter_ended));
                        break;
                    case FourthQuarter:
                        center(resources.getString(R.string.fourth_quarter));
                        break;
                    case FourthQuarterEnded:
                        center(resources.getString(R.string.fourth_quarter_ended));
                        break;
                    case OverTime:
                        center(resources.getString(R.string.over_time));
                        break;
                    case OverTimeEnded:
                        center(resources.getString(R.string.over_time_ended));
                        break;
                    case Finished:
                        center(resources.getString(R.string.finished_basketball));
                        break;
                    case Period:
                        center(resources.getString(R.string.period_basketball));
                        break;
                }
            }
        }
    }

    @Override
    public void clearAnimSets() {
        // Null until the first layout has run.
        if (mAnimationProvider != null) {
            mAnimationProvider.clearAnimSets();
        }
    }

    @Override
    public void onStartStreaming() {
        super.onStartStreaming();
    }

    @Override
    public void onStopStreaming() {
        super.onStopStreaming();
    }

    /**
     * Sets the caption and plays the centre animation; mAnimationProvider must already exist.
     */
    private void center(String text) {
        mCenterText.setText(text);
        mAnimationProvider.centerAnim(mCenterText);
    }

    @Override
    public LastEvent getLastEvent() {
        return super.getLastEvent();
    }

    @Override
    public void setMatchScore(Game game) {
        // Non-live games leave all score views untouched; the second scoreboard and the possession
        // views may be absent from the layout, hence the null checks.
        if (game.isLive()) {
            recyclerAdapter.setData(game.getScore().getScoreStatList());
            if (mScoreBoard2Team1 != null && mScoreBoard2Team2 != null) {
                mScoreBoard2Team1.setText(game.getInfo().getScore1());
                mScoreBoard2Team2.setText(game.getInfo().getScore2());
            }
            if (mScoreBoardTeam1Pass!=null && mScoreBoardTeam2Pass !=null) {
                // Exactly one possession marker is shown, and INVISIBLE keeps both markers' space
                // so the layout does not shift.
                if (game.getInfo().isPassInTeam1()) {
                    mScoreBoardTeam1Pass.setVisibility(View.VISIBLE);
                    mScoreBoardTeam2Pass.setVisibility(View.INVISIBLE);
                } else {
                    mScoreBoardTeam1Pass.setVisibility(View.INVISIBLE);
                    mScoreBoardTeam2Pass.setVisibility(View.VISIBLE);
                }
            }
            // Refreshes after setData so the score-stat rows show the new list.
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCurrentLastEventTypeId() {
        return lastEventTypeId;
    }

    @Override
    public int getCurrentLastEventSide() {
        return lastEventSide;
    }

    @Override
    public void setShowAnimations(boolean show) {
        // Turning animations off also cancels one in progress; turning them on only updates the
        // flag.
        if (!show) {
            if (!isCurrentAnimationNull()) {
                mAnimationProvider.cancelCurrentAnimation();

            }
        }
        setShowAnimation(show);
    }

    @Override
    public boolean isCurrentAnimationNull() {
        // Delegates to the helper, which exists only after the first layout.
        return mAnimationProvider.isCurrentAnimationNull();
    }
}
