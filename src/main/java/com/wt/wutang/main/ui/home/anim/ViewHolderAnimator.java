package com.wt.wutang.main.ui.home.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animations of a list row for ExpandableViewHoldersUtil: the row's height grows or shrinks from
 * what it shows now to what its new content needs. The holder is kept from being recycled while
 * an animation runs.
 */
public class ViewHolderAnimator {

    /**
     * Animates the item view's height from its current height to the height its content measures
     * now (after the caller switched the visible views).
     */
    public static Animator ofItemViewHeight(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        int from = view.getHeight();
        View parent = (View) view.getParent();
        int width = parent == null ? view.getWidth() : parent.getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int to = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new ViewHolderAnimatorListener(holder) {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
                super.onAnimationEnd(animation);
            }
        });
        return animator;
    }

    /**
     * Keeps the holder out of recycling from the start of an animation to its end.
     */
    public static class ViewHolderAnimatorListener extends AnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public ViewHolderAnimatorListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            holder.setIsRecyclable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            holder.setIsRecyclable(true);
        }
    }
}
