/*
 * Slides each added RecyclerView item up from one item height below its place while it fades in.
 * Removes, moves and changes keep DefaultItemAnimator's animations.
 */
package com.pellaro.digitalcatalogue.adapter.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SlideUpItemAnimator extends DefaultItemAnimator {

    /**
     * Holds the holders queued by animateAdd until runPendingAnimations starts them; their views
     * wait one item height below their place at alpha 0.
     */
    private final List<RecyclerView.ViewHolder> mPendingAdds = new ArrayList<>();
    /**
     * Holds the holders whose slide-up is running; isRunning stays true until onAnimationEnd
     * removes each one.
     */
    private final List<RecyclerView.ViewHolder> mRunningAdds = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Finishes any earlier animation on this holder first, so its old pending or running state
        // cannot overlap the new add.
        endAnimation(holder);
        View view = holder.itemView;
        // Starts the view one laid-out height below its place, e.g. 120 px for a 120 px row; a
        // view not yet laid out gives 0 and only fades in.
        view.setTranslationY(view.getHeight());
        view.setAlpha(0f);
        mPendingAdds.add(holder);
        // Returning true tells RecyclerView an animation is queued and that runPendingAnimations
        // must be called.
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Lets DefaultItemAnimator start its removes, moves and changes; adds never reach it
        // because animateAdd does not call super.
        super.runPendingAnimations();
        if (mPendingAdds.isEmpty()) {
            return;
        }
        // Copies and clears the queue before starting, so an animateAdd made during a callback
        // waits for the next batch.
        List<RecyclerView.ViewHolder> adds = new ArrayList<>(mPendingAdds);
        mPendingAdds.clear();
        for (final RecyclerView.ViewHolder holder : adds) {
            final View view = holder.itemView;
            mRunningAdds.add(holder);
            view.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(getAddDuration())
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchAddStarting(holder);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            // Puts the view in its final place on cancel; onAnimationEnd still
                            // follows and reports the add finished.
                            view.setTranslationY(0f);
                            view.setAlpha(1f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Drops the listener so a later animate() on the recycled view cannot
                            // call back into this one.
                            view.animate().setListener(null);
                            mRunningAdds.remove(holder);
                            dispatchAddFinished(holder);
                            // Only the last animation of any kind to finish reports the whole
                            // batch done.
                            if (!isRunning()) {
                                dispatchAnimationsFinished();
                            }
                        }
                    })
                    .start();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // A queued add that never started has no callbacks, so it is snapped to its final state
        // and reported finished here.
        if (mPendingAdds.remove(holder)) {
            view.setTranslationY(0f);
            view.setAlpha(1f);
            dispatchAddFinished(holder);
        }
        if (mRunningAdds.contains(holder)) {
            // the cancel and end callbacks reset the view and report it finished
            view.animate().cancel();
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        // Walking backwards lets each remove by index leave the unvisited entries in place.
        for (int i = mPendingAdds.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = mPendingAdds.remove(i);
            holder.itemView.setTranslationY(0f);
            holder.itemView.setAlpha(1f);
            dispatchAddFinished(holder);
        }
        // Iterates a copy because cancel runs onAnimationEnd, which removes the holder from
        // mRunningAdds.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mRunningAdds)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !mPendingAdds.isEmpty() || !mRunningAdds.isEmpty() || super.isRunning();
    }
}
