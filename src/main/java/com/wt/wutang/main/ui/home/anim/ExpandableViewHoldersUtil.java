/*
 * Switches a list row between a compact tile view and an expanded CardView, optionally animating
 * the row height through ViewHolderAnimator and then the card's alpha. openH and closeH do the
 * view switching. KeepOneH remembers the one opened adapter position, so that opening a row also
 * closes the row opened before it. Holders must implement both Expandable and ShowTile so the
 * helper can reach the two views.
 */
package com.wt.wutang.main.ui.home.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.wutang.main.entity.scheduleItemsEntity;

public class ExpandableViewHoldersUtil {

    /**
     * The tile is hidden and the card shown at once. When animated, the fade to alpha 1 starts
     * only after the height animation ends. v must be a CardView, or the elevation cast throws
     * ClassCastException.
     */
    public static void openH(final RecyclerView.ViewHolder holder, final View v, boolean animated, View view) {
        view.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
        if (animated) {
            Animator heightAnimator = ViewHolderAnimator.ofItemViewHeight(holder);
            heightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator alphaAnimator =
                            ObjectAnimator.ofFloat(v, View.ALPHA, 1);
                    alphaAnimator.addListener(new ViewHolderAnimator.ViewHolderAnimatorListener(holder));
                    ((CardView)v).setCardElevation(23);
                    alphaAnimator.start();
                }
            });
            heightAnimator.start();
        } else {
            ((CardView)v).setCardElevation(23);
            v.setVisibility(View.VISIBLE);
            v.setAlpha(1);
        }
    }

    /**
     * When animated, the card stays visible while the height animates, and is hidden, set to alpha
     * 0 and replaced by the tile only when the animation ends or is cancelled.
     */
    public static void closeH(final RecyclerView.ViewHolder holder, final View v, boolean animated, final View view) {
        if (animated) {
            Animator heightAnimator = ViewHolderAnimator.ofItemViewHeight(holder);
            heightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((CardView)v).setCardElevation(23);
                    v.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    v.setAlpha(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    v.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    v.setAlpha(0);
                }
            });
            heightAnimator.start();
        } else {
            view.setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
            v.setAlpha(0);
            ((CardView)v).setCardElevation(1);
        }
    }


    public interface ShowTile {
        View getTileView();
    }

    public static interface Expandable {
        View getExpandView();
    }


    public static class KeepOneH<VH extends RecyclerView.ViewHolder & Expandable & ShowTile> {

        /**
         * Adapter position of the expanded row, or -1 when no row is open.
         */
        private int _opened = -1;


        /**
         * The open state comes from contact's enableSign (1 opens, anything else closes), not from
         * _opened. It is applied without animation, so a rebound holder shows its state at once.
         */
        public void bind(VH holder, int pos, scheduleItemsEntity contact) {
                if (contact.getEnableSign() == 1) {
                    openH(holder, holder.getExpandView(), false, holder.getTileView());
                } else {
                    closeH(holder, holder.getExpandView(), false, holder.getTileView());
                }
        }


        /**
         * Tapping the open row closes it and resets _opened to -1. Tapping any other row opens it
         * and records its position.
         */
        public void toggle(VH holder, scheduleItemsEntity itemData) {
            if (_opened == holder.getPosition()) {
                _opened = -1;
                closeH(holder, holder.getExpandView(), true, holder.getTileView());
            } else {
                // The old position is kept so its holder can still be looked up after _opened is
                // overwritten.
                int previous = _opened;
                _opened = holder.getPosition();
                openH(holder, holder.getExpandView(), true, holder.getTileView());

                // collapse the previously opened item so only one stays expanded
                VH oldHolder = (VH) ((RecyclerView) holder.itemView.getParent()).findViewHolderForLayoutPosition(previous);
                // findViewHolderForLayoutPosition returns null when the previous row is off screen
                // or previous is -1. In that case only the tapped row changes.
                if (oldHolder != null) {
                    closeH(oldHolder, oldHolder.getExpandView(), true, oldHolder.getTileView());
                }
            }
        }

        public void close(VH holder) {
            closeH(holder, holder.getExpandView(), true, holder.getTileView());
        }
    }
}
