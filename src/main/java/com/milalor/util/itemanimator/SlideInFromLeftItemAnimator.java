/*
 * Queues each add and remove request, then on runPendingAnimations slides removed item views from
 * their place to past the left edge, and added ones from past the left edge back to zero
 * translation. Moves and changes are reported finished at once and return false, so they never
 * enter the queues. A holder moves from a pending list to a running list when its animation
 * starts. It leaves that list when the animation ends or endAnimation stops it, so its finished
 * callback fires only once. RecyclerView hears that all animations are done each time such a step
 * leaves the four lists empty.
 */
package com.milalor.util.itemanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of a list: new items slide in from the left edge, removed items slide out to the
 * left. Moves and changes take their place at once.
 */
public class SlideInFromLeftItemAnimator extends SimpleItemAnimator {

    /**
     * Milliseconds, used for both the add and the remove duration.
     */
    private static final long DURATION = 300;

    /**
     * Its width sets how far offLeft pushes an item.
     */
    private final RecyclerView recyclerView;
    /**
     * Holders queued by animateAdd or animateRemove and waiting for runPendingAnimations.
     */
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    /**
     * Holders whose slide has started and whose finished callback has not been sent yet.
     */
    private final List<RecyclerView.ViewHolder> runningAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemovals = new ArrayList<>();

    public SlideInFromLeftItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        setAddDuration(DURATION);
        setRemoveDuration(DURATION);
    }

    private float offLeft(RecyclerView.ViewHolder holder) {
        // Before the list is measured its width is 0, so the item's own width is used instead.
        int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth() : holder.itemView.getWidth();
        // For example, with a list width of 1080 and an item right edge of 1080, the result is
        // -1080. The item's right edge then lands at 0, fully out of sight.
        return -Math.max(width, holder.itemView.getRight());
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Stops any slide still running on this view before it is queued again.
        holder.itemView.animate().cancel();
        pendingRemovals.add(holder);
        // Returning true tells RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        // The added view starts off screen, so it is not seen at its final place before its slide
        // starts.
        holder.itemView.setTranslationX(offLeft(holder));
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // The finish is reported at once, with no animation, and false means nothing is left to
        // run.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        // When one holder serves as both old and new, it is reported only once.
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // The loop walks a copy because it removes each holder from pendingRemovals as it goes.
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            pendingRemovals.remove(holder);
            runningRemovals.add(holder);
            final View view = holder.itemView;
            dispatchRemoveStarting(holder);
            view.animate().translationX(offLeft(holder)).setDuration(getRemoveDuration())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Clearing the listener stops a later animation on this reused view
                            // from calling this callback again.
                            view.animate().setListener(null);
                            // The removed view may be recycled, so its translation is put back to
                            // 0.
                            view.setTranslationX(0);
                            // If endAnimation already finished this holder, it is no longer in the
                            // list and is not reported twice.
                            if (runningRemovals.remove(holder)) {
                                dispatchRemoveFinished(holder);
                            }
                            finishedIfIdle();
                        }
                    }).start();
        }
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            pendingAdditions.remove(holder);
            runningAdditions.add(holder);
            final View view = holder.itemView;
            dispatchAddStarting(holder);
            // The add slide starts together with the removals, with no delay, from the offset set
            // in animateAdd.
            view.animate().translationX(0).setDuration(getAddDuration())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.animate().setListener(null);
                            view.setTranslationX(0);
                            if (runningAdditions.remove(holder)) {
                                dispatchAddFinished(holder);
                            }
                            finishedIfIdle();
                        }
                    }).start();
        }
    }

    private void finishedIfIdle() {
        // Pending holders count as running, so queued but unstarted work keeps this callback back.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        holder.itemView.setTranslationX(0);
        // A holder is never in both a pending and a running list, so the short-circuit check
        // misses nothing.
        if (pendingRemovals.remove(holder) || runningRemovals.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder) || runningAdditions.remove(holder)) {
            dispatchAddFinished(holder);
        }
        finishedIfIdle();
    }

    @Override
    public void endAnimations() {
        // The holders are copied first because endAnimation removes them from the lists being
        // read.
        List<RecyclerView.ViewHolder> all = new ArrayList<>();
        all.addAll(pendingRemovals);
        all.addAll(runningRemovals);
        all.addAll(pendingAdditions);
        all.addAll(runningAdditions);
        for (RecyclerView.ViewHolder holder : all) {
            endAnimation(holder);
        }
        finishedIfIdle();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdditions.isEmpty() || !pendingRemovals.isEmpty()
                || !runningAdditions.isEmpty() || !runningRemovals.isEmpty();
    }
}
