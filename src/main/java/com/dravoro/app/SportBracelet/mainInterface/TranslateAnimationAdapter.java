/*
 * Wraps a BaseAdapter so each row slides down into place using a 100 ms delay and a 100 ms
 * duration. It counts running row animations, and finallyAnimationEnd refreshes the titles when
 * the wrapped adapter is a MainInfoListAdapter.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 列表项从上方滑入的动画适配器
 */
public class TranslateAnimationAdapter extends AnimationAdapter {

    public TranslateAnimationAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    protected long getAnimationDelayMillis() {
        return 100;
    }

    @Override
    protected long getAnimationDurationMillis() {
        return 100;
    }

    /**
     * Row animations started and not yet ended; the list animation is over when this drops to 0.
     */
    int runningAnimations;

    @Override
    public Animator[] getAnimators(ViewGroup parent, View view) {
        // translationY runs from -50 to 0, so the row starts 50 pixels above its slot.
        Animator animator = ObjectAnimator.ofFloat(view, "translationY", -50, 0);
        // Counted once per row, and each row gets its own end listener.
        runningAnimations++;
        animator.addListener(new TranslateAnimationEndListener(this));
        return new Animator[] { animator };
    }

    /**
     * Only a MainInfoListAdapter underneath has its titles refreshed; other adapters are left
     * alone.
     */
    public void finallyAnimationEnd() {
        BaseAdapter base = this.getDecoratedBaseAdapter();
        if (base instanceof MainInfoListAdapter) {
            ((MainInfoListAdapter) base).refreshTitles();
        }

    }
}
