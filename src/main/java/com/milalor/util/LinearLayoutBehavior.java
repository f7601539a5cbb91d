/*
 * Hides a LinearLayout inside a CoordinatorLayout while content is scrolled forward and brings it
 * back on a scroll the other way. CoordinatorLayout passes vertical nested scrolls through
 * onStartNestedScroll to onNestedScroll, which picks animateOut or animateIn from the sign of
 * dyConsumed and the child's visibility. The hide slides and fades the child, then sets it GONE,
 * while the show makes it VISIBLE first and animates it back. mIsAnimatingOut, shared between
 * onNestedScroll and the listeners, stops a running hide from being restarted.
 */
package com.milalor.util;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.pellaro.dcthukraloptics.R;

public class LinearLayoutBehavior extends CoordinatorLayout.Behavior<LinearLayout>
{
    /**
     * Stateless, so one instance serves every behavior and both animation paths.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * True from the start of a hide until that hide ends or is cancelled.
     */
    private boolean mIsAnimatingOut = false;

    /**
     * CoordinatorLayout needs this two-argument signature to create the behavior from a layout
     * attribute. Both arguments are unused.
     */
    public LinearLayoutBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       LinearLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only a purely vertical scroll is accepted here, and any other axis combination is left
        // to the base class.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                        nestedScrollAxes);
    }

    // Note: Be sure to call through to super.
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               LinearLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed);

        // A positive dyConsumed hides, a negative one shows, and zero does nothing. The visibility
        // checks start a hide only on a visible child and a show only on a non-visible one.
        if (dyConsumed > 0 && !this.mIsAnimatingOut && child.getVisibility() == View.VISIBLE) {
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            animateIn(child);
        }
    }

    private void animateOut(final LinearLayout linearLayout) {
        // API 14 and above animate view properties. Older devices fall back to a view animation
        // loaded from resources and fixed at 200 ms.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // translationY of 168 is in pixels, moving the child down while alpha goes to 0.
            ViewCompat.animate(linearLayout).translationY(168).alpha(0).setInterpolator(INTERPOLATOR).withLayer()
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            mIsAnimatingOut = true;
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                            // A cancelled hide clears the flag but leaves the child VISIBLE, so a
                            // later forward scroll can start the hide again.
                            mIsAnimatingOut = false;
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            mIsAnimatingOut = false;
                            view.setVisibility(View.GONE);
                        }
                    }).start();
        } else {
            Animation anim = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.dock_bottom_enter);
            anim.setInterpolator(INTERPOLATOR);
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIsAnimatingOut = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsAnimatingOut = false;
                    linearLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });
            linearLayout.startAnimation(anim);
        }
    }

    private void animateIn(LinearLayout linearLayout)
    {
        linearLayout.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            // The listener is cleared because ViewCompat reuses one animator per view. Without
            // this, the hide's listener would fire at the end of this show and set the child GONE
            // again.
            ViewCompat.animate(linearLayout).translationY(0)
                    .scaleX(1).scaleY(1).alpha(1).setInterpolator(INTERPOLATOR).withLayer()
                    .setListener(null)
                    .start();
        }
        else
        {
            // A view animation leaves the view's real properties untouched, so no translation or
            // alpha reset is needed here.
            Animation anim = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.dock_bottom_exit);
            anim.setDuration(200);
            anim.setInterpolator(INTERPOLATOR);
            linearLayout.startAnimation(anim);
        }
    }
}
