// Stand-in for com.alexvasilkov.foldablelayout.UnfoldableView (foldable-layout, not served by any
// registry here): unfold(cover, details) grows the details view out of the cover view's place
// (scale + move, with the FoldShading painted over it) and foldBack() shrinks it back; the
// OnFoldingListener hears the start and the end of each move.
package com.alexvasilkov.foldablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.alexvasilkov.foldablelayout.shading.FoldShading;

public class UnfoldableView extends FrameLayout {

    public interface OnFoldingListener {
        void onUnfolding(UnfoldableView unfoldableView);

        void onUnfolded(UnfoldableView unfoldableView);

        void onFoldingBack(UnfoldableView unfoldableView);

        void onFoldedBack(UnfoldableView unfoldableView);
    }

    /** A listener with empty methods, to override only the ones needed. */
    public static class SimpleFoldingListener implements OnFoldingListener {
        @Override
        public void onUnfolding(UnfoldableView unfoldableView) {
        }

        @Override
        public void onUnfolded(UnfoldableView unfoldableView) {
        }

        @Override
        public void onFoldingBack(UnfoldableView unfoldableView) {
        }

        @Override
        public void onFoldedBack(UnfoldableView unfoldableView) {
        }
    }

    private static final long DURATION = 500;
    private static final int FOLDED = 0;
    private static final int UNFOLDING = 1;
    private static final int UNFOLDED = 2;
    private static final int FOLDING_BACK = 3;

    private FoldShading foldShading;
    private OnFoldingListener listener;
    private int state = FOLDED;
    private View coverView;
    private View detailsView;
    private ValueAnimator animator;
    /** 0 = details in the cover's place, 1 = details in their own place. */
    private float progress;
    private float startScaleX = 1f;
    private float startScaleY = 1f;
    private float startTranslationX;
    private float startTranslationY;
    private final ShadingDrawable shadingDrawable = new ShadingDrawable();

    public UnfoldableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnfoldableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFoldShading(FoldShading foldShading) {
        this.foldShading = foldShading;
    }

    public void setOnFoldingListener(OnFoldingListener listener) {
        this.listener = listener;
    }

    public boolean isUnfolding() {
        return state == UNFOLDING;
    }

    public boolean isUnfolded() {
        return state == UNFOLDED;
    }

    public void unfold(View coverView, View detailsView) {
        if (state != FOLDED) {
            return;
        }
        this.coverView = coverView;
        this.detailsView = detailsView;
        state = UNFOLDING;
        progress = 0f;
        if (listener != null) {
            listener.onUnfolding(this);
        }
        if (detailsView.getWidth() == 0 || detailsView.getHeight() == 0) {
            detailsView.post(new Runnable() {
                @Override
                public void run() {
                    startUnfolding();
                }
            });
        } else {
            startUnfolding();
        }
    }

    public void foldBack() {
        if (state != UNFOLDING && state != UNFOLDED) {
            return;
        }
        state = FOLDING_BACK;
        if (listener != null) {
            listener.onFoldingBack(this);
        }
        animateTo(0f);
    }

    /**
     * Unlike the library's UnfoldableView, which opens the details view with a paper-fold effect,
     * this stub only scales and moves the details view from the cover's place in the window to its
     * own place, so nothing is drawn as folding.
     */
    private void startUnfolding() {
        if (state != UNFOLDING) {
            return;
        }
        int[] cover = new int[2];
        int[] details = new int[2];
        coverView.getLocationInWindow(cover);
        detailsView.getLocationInWindow(details);
        startScaleX = detailsView.getWidth() == 0 ? 1f : (float) coverView.getWidth() / detailsView.getWidth();
        startScaleY = detailsView.getHeight() == 0 ? 1f : (float) coverView.getHeight() / detailsView.getHeight();
        startTranslationX = cover[0] - details[0];
        startTranslationY = cover[1] - details[1];
        detailsView.setPivotX(0);
        detailsView.setPivotY(0);
        detailsView.getOverlay().add(shadingDrawable);
        coverView.setAlpha(0f);
        apply();
        animateTo(1f);
    }

    private void animateTo(final float target) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration((long) (DURATION * Math.abs(target - progress)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                apply();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                progress = target;
                apply();
                if (target >= 1f) {
                    detailsView.getOverlay().remove(shadingDrawable);
                    state = UNFOLDED;
                    if (listener != null) {
                        listener.onUnfolded(UnfoldableView.this);
                    }
                } else {
                    finishFoldingBack();
                }
            }
        });
        animator.start();
    }

    private void finishFoldingBack() {
        detailsView.getOverlay().remove(shadingDrawable);
        detailsView.setScaleX(1f);
        detailsView.setScaleY(1f);
        detailsView.setTranslationX(0);
        detailsView.setTranslationY(0);
        coverView.setAlpha(1f);
        state = FOLDED;
        if (listener != null) {
            listener.onFoldedBack(this);
        }
        coverView = null;
        detailsView = null;
    }

    /** Puts the details view between the cover's place (progress 0) and its own (progress 1). */
    private void apply() {
        if (detailsView == null) {
            return;
        }
        detailsView.setScaleX(startScaleX + (1f - startScaleX) * progress);
        detailsView.setScaleY(startScaleY + (1f - startScaleY) * progress);
        detailsView.setTranslationX(startTranslationX * (1f - progress));
        detailsView.setTranslationY(startTranslationY * (1f - progress));
        shadingDrawable.setBounds(0, 0, detailsView.getWidth(), detailsView.getHeight());
        shadingDrawable.invalidateSelf();
        detailsView.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /** Paints the fold shading over the details view while it moves. */
    private class ShadingDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            if (foldShading != null) {
                foldShading.draw(canvas, getBounds(), 1f - progress);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
