/*
 * Plays an animator resource with a bounce interpolator on each added RecyclerView item. Removes,
 * moves and changes are declined, so this class gives them no animation. The stored context is
 * used only to load that animator resource on every add.
 */
package com.pellaro.digitalcatalogue.adapter.animators;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.animation.BounceInterpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pellaro.digitalcatalogue.R;

public class ItemAnimator extends SimpleItemAnimator {

    /**
     * Kept for the animator's lifetime and read only by animateAdd.
     */
    Context context;

    public ItemAnimator(Context context) {
        this.context = context;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        dispatchRemoveFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
        // A new animator is loaded for every added item.
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.promo_anim_in);
        animator.setInterpolator(new BounceInterpolator());
        animator.setTarget(viewHolder.itemView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchAddFinished(viewHolder);
            }
        });
        // Starts at once on the item view instead of waiting for runPendingAnimations, which does
        // nothing here.
        animator.start();

        // Returning true tells RecyclerView that an add animation was requested for this holder.
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder viewHolder, int i, int i1, int i2, int i3) {
        dispatchMoveFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1, int i, int i1, int i2, int i3) {
        dispatchChangeFinished(viewHolder, true);
        dispatchChangeFinished(viewHolder1, false);
        return false;

    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void endAnimations() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void runPendingAnimations() {
    }


}
