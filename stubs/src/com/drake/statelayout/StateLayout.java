// Stand-in for StateLayout (com.drake.statelayout), not served on Maven Central: only the members this app calls.
package com.drake.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows either its own children (the content) or one of StateConfig's empty, error and loading
 * layouts over them. A click on a retry id in the empty or error layout shows loading again, and a
 * loading that refreshes runs the onRefresh block.
 */
public class StateLayout extends EmptyStateFrame {
    private final View[] stateViews = new View[3];
    @Nullable
    private Function1<Object, Unit> refreshBlock;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout onRefresh(Function1<Object, Unit> block) {
        refreshBlock = block;
        return this;
    }

    public void showLoading() {
        showLoading(null, false, true);
    }

    public void showLoading(@Nullable Object tag, boolean silent, boolean refresh) {
        if (!silent) show(2, StateConfig.getLoadingLayout());
        if (refresh && refreshBlock != null) refreshBlock.invoke(tag);
    }

    public void showEmpty() {
        show(0, StateConfig.getEmptyLayout());
        if (getEmptyBlock() != null && stateViews[0] != null) getEmptyBlock().invoke(stateViews[0], null);
    }

    public void showError() {
        show(1, StateConfig.getErrorLayout());
    }

    public void showContent() {
        show(-1, 0);
    }

    private void show(int state, int layout) {
        if (state >= 0 && stateViews[state] == null && layout != 0) {
            View v = LayoutInflater.from(getContext()).inflate(layout, this, false);
            if (state < 2) {
                for (int id : StateConfig.getRetryIds()) {
                    View retry = v.findViewById(id);
                    if (retry != null) retry.setOnClickListener(x -> showLoading());
                }
            }
            addView(v);
            stateViews[state] = v;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = java.util.Arrays.asList(stateViews).indexOf(child);
            child.setVisibility(index == state || (state < 0 && index < 0) ? VISIBLE : GONE);
        }
    }
}
