/*
 * Fragment, reachable through ARouter at EMPTY_FRAGMENT_URL, that inflates fragment_empty and does
 * nothing more.
 */
package com.prinevo.tablet.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.utils.ARouterConst

/**
 * A blank page: where a host has nothing chosen to show yet.
 */
@Route(path = ARouterConst.EMPTY_FRAGMENT_URL)
class EmptyFragment : Fragment() {
    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_empty, container, false)
}
