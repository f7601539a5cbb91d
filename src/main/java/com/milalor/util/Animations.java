/*
 * Builds a stateless translate animation between two points, for a caller to start on a view.
 */
package com.milalor.util;

import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class Animations {

    public Animation fromAtoB(float fromX, float fromY,
                                     float toX, float toY, Animation.AnimationListener listener,int duration) {

        // ABSOLUTE makes each value a pixel offset from the view's laid-out position.
        TranslateAnimation moveTop = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, fromX, TranslateAnimation.ABSOLUTE,
                toX, TranslateAnimation.ABSOLUTE, fromY,
                TranslateAnimation.ABSOLUTE, toY);
        moveTop.setDuration(duration);
        // Tension 1 pulls back slightly before moving and passes the target before settling.
        moveTop.setInterpolator(new AnticipateOvershootInterpolator(1f));
        if (listener != null) {
            moveTop.setAnimationListener(listener);
        }

        return moveTop;
    }
}
