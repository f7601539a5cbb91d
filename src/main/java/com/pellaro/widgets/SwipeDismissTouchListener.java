/*
 * Follows one row's touches in raw screen coordinates. A down arms a VelocityTracker only when
 * canDismiss allows it. Moves decide whether the gesture is a horizontal swipe and, once it is,
 * drag and fade the row. Up then either animates the row off screen, slides it back, or does
 * nothing. Dismissing chains two animations: the end of the horizontal slide starts
 * performDismiss, which shrinks the layout height before calling onDismiss. A null tracker marks a
 * gesture that is not being followed, and later events of that gesture are ignored.
 */
package com.pellaro.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets the user swipe a row sideways to dismiss it. The row follows the finger and fades; when it
 * is let go past half its width (or flung fast enough) it slides out, its height collapses and
 * DismissCallbacks.onDismiss(view, token) is called; otherwise it slides back. Rows whose
 * callbacks answer canDismiss(token) == false are not moved.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    private final int mSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final long mAnimationTime;

    private final View mView;
    private final Object mToken;
    private final DismissCallbacks mCallbacks;

    /**
     * Starts at 1 so the first onTouch reads the real width. It stays below 2 until the view has
     * been laid out.
     */
    private int mViewWidth = 1;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    private int mSwipingSlop;
    private VelocityTracker mVelocityTracker;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        mSlop = vc.getScaledTouchSlop();
        // The fling threshold is sixteen times the system minimum, so only a fast flick dismisses
        // on speed alone.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mAnimationTime = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        mView = view;
        mToken = token;
        mCallbacks = callbacks;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The width is read lazily because the view may have no size yet when the listener is
        // built.
        if (mViewWidth < 2) {
            mViewWidth = mView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw coordinates are used because moving the view with setTranslationX would
                // shift event coordinates taken relative to it.
                mDownX = motionEvent.getRawX();
                mDownY = motionEvent.getRawY();
                if (mCallbacks.canDismiss(mToken)) {
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(motionEvent);
                }
                // Returns false so the view's own onTouchEvent also handles the down, for example
                // for clicks.
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker == null) {
                    break;
                }
                float deltaX = motionEvent.getRawX() - mDownX;
                mVelocityTracker.addMovement(motionEvent);
                // Velocity is in pixels per second and capped at mMaxFlingVelocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocityX = mVelocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(mVelocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Example: with width 400, a 250 px drag to the right exceeds 400 / 2 = 200
                // (integer division), so the row is dismissed to the right at any speed.
                if (Math.abs(deltaX) > mViewWidth / 2 && mSwiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (mMinFlingVelocity <= absVelocityX && absVelocityX <= mMaxFlingVelocity
                        && absVelocityY < absVelocityX && mSwiping) {
                    // a fling counts only in the direction of the drag
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityX > 0;
                }
                if (dismiss) {
                    mView.animate()
                            .translationX(dismissRight ? mViewWidth : -mViewWidth)
                            .alpha(0)
                            .setDuration(mAnimationTime)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    performDismiss();
                                }
                            });
                } else if (mSwiping) {
                    // A swipe that did not qualify animates back. A plain tap never moved the row,
                    // so nothing is animated for it.
                    cancelSwipe();
                }
                recycleTracker();
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (mVelocityTracker == null) {
                    break;
                }
                cancelSwipe();
                recycleTracker();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (mVelocityTracker == null) {
                    break;
                }
                mVelocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - mDownX;
                float deltaY = motionEvent.getRawY() - mDownY;
                // A swipe needs more than the slop horizontally and less than half that much
                // vertically. With slop 16, a move of (30, 10) qualifies but (30, 20) does not.
                if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    mSwiping = true;
                    // Stored so the translation starts at 0 when swiping begins instead of jumping
                    // by the slop.
                    mSwipingSlop = (deltaX > 0 ? mSlop : -mSlop);
                    // the parent (e.g. a ScrollView) stops handling this gesture
                    if (mView.getParent() != null) {
                        mView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // A copy turned into CANCEL is fed to the view so it drops any pressed state
                    // or pending click from this gesture.
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    mView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (mSwiping) {
                    // Example: with slop 16, a 100 px drag to the right gives a translation of 84.
                    mView.setTranslationX(deltaX - mSwipingSlop);
                    // Alpha falls from 1 to 0 as the drag reaches half the width; with width 400,
                    // a 100 px drag gives 0.5.
                    mView.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / mViewWidth)));
                    // Once swiping, moves are consumed so the view's own handling does not see
                    // them.
                    return true;
                }
                break;
            }
        }
        return false;
    }

    private void cancelSwipe() {
        // Clears any listener left by a dismiss slide, so sliding the row back does not trigger
        // performDismiss.
        mView.animate()
                .translationX(0)
                .alpha(1)
                .setDuration(mAnimationTime)
                .setListener(null);
        mDownX = 0;
        mDownY = 0;
        mSwiping = false;
    }

    /**
     * Ends the followed gesture: with the tracker null, later events skip their cases until the
     * next down.
     */
    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mDownX = 0;
        mDownY = 0;
        mSwiping = false;
    }

    /**
     * Collapses the row's height to 0, then hands it to the callbacks and puts its look back
     * (the callbacks usually remove it from its parent).
     */
    private void performDismiss() {
        final ViewGroup.LayoutParams lp = mView.getLayoutParams();
        final int originalHeight = mView.getHeight();
        final int originalLpHeight = lp.height;

        // The height shrinks from its measured value to 1 px over the short animation time,
        // applied through the layout params on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(mAnimationTime);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCallbacks.onDismiss(mView, mToken);
                mView.setAlpha(1f);
                mView.setTranslationX(0);
                // Restores the original layout value, for example WRAP_CONTENT, rather than the
                // measured pixels, so a reused row sizes itself again.
                lp.height = originalLpHeight;
                mView.setLayoutParams(lp);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                mView.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }
}
