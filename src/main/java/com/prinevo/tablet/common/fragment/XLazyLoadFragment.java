package com.prinevo.tablet.common.fragment;

import androidx.databinding.ViewDataBinding;

/**
 * A page that loads when it is first shown, not when it is created: the lazy hooks run once, on
 * the first resume (a pager resumes only the page on screen).
 */
public abstract class XLazyLoadFragment<VB extends ViewDataBinding> extends XFragment<VB> {
    private boolean lazyLoaded = false;

    /**
     * These hooks are left empty, so a subclass needs to implement only the lazy ones.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initFinished() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // lazyLoaded belongs to the fragment, not its view, so a view recreated from the back
        // stack never reruns the lazy hooks.
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyInitData();
            lazyInitObserver();
            lazySetListener();
            lazyInitFinished();
        }
    }

    public abstract void lazyInitData();

    public abstract void lazyInitObserver();

    public abstract void lazySetListener();

    public abstract void lazyInitFinished();
}
