package com.prinevo.tablet.question.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.databinding.FragmentQuestionPlaceHolderBinding
import com.prinevo.tablet.question.viewmodel.QuestionPlaceHolderVM

/**
 * The question tab: asks the server's template flag for the chosen specialty and shows the old
 * home (style 1) or the new one (style 2); the homes' switch button and a changed specialty come
 * back here.
 */
@Route(path = "/question/fragment/QuestionPlaceHolderFragment")
class QuestionPlaceHolderFragment : XFragment<FragmentQuestionPlaceHolderBinding>() {

    /**
     * Activity-scoped: the model outlives this fragment's view and is shared with whatever else
     * asks the activity for it.
     */
    internal val questionPlaceHolderVM by lazy { getViewModel(requireActivity(), QuestionPlaceHolderVM::class.java) }

    override fun initData() {
    }

    override fun initObserver() {
        questionPlaceHolderVM.haveNewStyleState.observe(viewLifecycleOwner) { state ->
            state.map(success = PlaceHolderStyleObserver(this))
        }
        // Asked once the view has started, after the observer above: an observer still inactive would only see
        // the Complete after the Success, and a quick answer can come back before the request call returns.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Removed before asking, so later starts (coming back from the background) do not
                // fire the request again.
                owner.lifecycle.removeObserver(this)
                questionPlaceHolderVM.getIsNewTemplate()
            }
        })
        // The style is stored before the swap, so curQuestionStyle already holds the new value
        // while the home changes.
        questionPlaceHolderVM.changeQuestionStyleEvent.observe(viewLifecycleOwner) { style ->
            questionPlaceHolderVM.curQuestionStyle = style
            changeStyle(style)
        }
        questionPlaceHolderVM.changeSpecialityEvent.observe(viewLifecycleOwner) { changed ->
            if (changed) questionPlaceHolderVM.getIsNewTemplate()
        }
    }

    override fun setListener() {
    }

    override fun initFinished() {
    }

    fun changeStyle(style: Int) {
        // Any style other than STYLE_2 means the old home.
        val shown = childFragmentManager.findFragmentById(R.id.fragmentContainerView)
        val home = if (style == QuestionPlaceHolderVM.STYLE_2) NewQuestionFragment::class.java else QuestionFragment::class.java
        // Replaced only when the shown home differs. Posting the same style again keeps the page
        // and its state.
        if (!home.isInstance(shown)) {
            // newInstance needs a public no-argument constructor. With allowing state loss, a swap
            // that arrives after the state is saved can be lost on restore.
            childFragmentManager.beginTransaction().replace(R.id.fragmentContainerView, home.newInstance()).commitAllowingStateLoss()
        }
    }
}
