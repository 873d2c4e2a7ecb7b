/*
 * Binds one BaseVideoBean per page into item_video_player. It sets up the player and cover, the
 * text, like state and count, and the class name. It also sets which extra controls are visible.
 * Visibility depends on four adapter-wide settings: type and three show flags. Each setter changes
 * one of them and rebinds every page. Each attach and detach of a page is passed to
 * viewDetachedListener after the base adapter has handled it.
 */
package com.prinevo.tablet.common.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.bean.ListKnowledgeCategoryBean
import com.prinevo.tablet.common.fragment.ViewDetachedListener
import com.prinevo.tablet.common.widget.video.CoverVideoView

/**
 * One page per short video: the player with its title, like and share, the knowledge category it
 * belongs to, and, for a class's free trial (type 1), the class to buy and its share.
 */
class VideoPlayerAdapter(
    context: Context,
    private val categories: MutableList<ListKnowledgeCategoryBean>,
    videos: MutableList<BaseVideoBean>,
    private val viewDetachedListener: ViewDetachedListener,
    private val onShowCategory: (View, String) -> Unit,
) : RcvSingleAdapter<BaseVideoBean>(context, R.layout.item_video_player, videos) {
    /**
     * Only 0 and 1 have a meaning in onBindView. Any other value hides share, listening share and
     * buy class.
     */
    private var type = 0
    private var isShowAddition = true
    private var isShowChangeSpecialty = true
    private var isShowListeningShare = true

    override fun onBindView(holder: RcvHolder, itemData: BaseVideoBean, position: Int) {
        holder.findView<CoverVideoView>(R.id.videoView).apply {
            setUp(itemData.hwUrl, true, itemData.title)
            loadCover(itemData.firstImage)
        }
        holder.setTvText(R.id.tvTitle, itemData.title)
        holder.setTvText(R.id.tvDes, itemData.describes)
        // Only isLike == 1 shows liked; any other value shows unliked.
        holder.findView<ImageView>(R.id.ivLikeStatus).setImageResource(if (itemData.isLike == 1) R.mipmap.ic_like else R.mipmap.ic_unlike)
        holder.setTvText(R.id.tvLikeCount, itemData.likeCount.toString())
        holder.findView<TextView>(R.id.tvClassName).text = itemData.className
        holder.findView<View>(R.id.llShowCategoryPopup).apply {
            // Every category's list is scanned on each bind. For example, a video with id "a"
            // shows the popup entry only if some category's item has id "a".
            visibility = if (categories.any { c -> c.list.any { it.id == itemData.id } }) View.VISIBLE else View.GONE
            // The clicked view is passed along as the popup's anchor, together with this video's
            // id.
            setOnClickListener { onShowCategory(it, itemData.id) }
        }
        holder.setVisibility(R.id.llRightAddition, if (isShowAddition) View.VISIBLE else View.GONE)
        // Type 0 shows the plain share. Type 1 shows the listening share instead, and only while
        // isShowListeningShare is true.
        holder.setVisibility(R.id.ivShare, if (type == 0) View.VISIBLE else View.GONE)
        holder.setVisibility(R.id.llListeningShare, if (type == 1 && isShowListeningShare) View.VISIBLE else View.GONE)
        // Buy class needs both type 1 and a buyClassId, so a trial with no class to buy hides it.
        holder.setVisibility(R.id.llBuyClass, if (type == 1 && itemData.buyClassId.isNotEmpty()) View.VISIBLE else View.GONE)
        holder.setVisibility(R.id.clChangeSpecialty, if (isShowChangeSpecialty) View.VISIBLE else View.GONE)
    }

    override fun onViewAttachedToWindow(holder: RcvHolder) {
        super.onViewAttachedToWindow(holder)
        viewDetachedListener.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RcvHolder) {
        super.onViewDetachedFromWindow(holder)
        viewDetachedListener.onViewDetached(holder)
    }

    /** 0: knowledge videos, 1: a class's free trials. */
    fun changeType(type: Int) {
        this.type = type
        // Every bound page is bound again, so onBindView reruns setUp on each page's player.
        notifyDataSetChanged()
    }

    fun showOrHiddenAdditionView(isShow: Boolean) {
        isShowAddition = isShow
        notifyDataSetChanged()
    }

    fun showOrHiddenChangeSpecialtyView(isShow: Boolean) {
        isShowChangeSpecialty = isShow
        notifyDataSetChanged()
    }

    fun showOrHiddenListeningShareView(isShow: Boolean) {
        isShowListeningShare = isShow
        notifyDataSetChanged()
    }
}
