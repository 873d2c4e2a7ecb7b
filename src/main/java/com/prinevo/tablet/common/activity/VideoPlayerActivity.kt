package com.prinevo.tablet.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.fragment.VideoPlayerFragment
import com.prinevo.tablet.common.interfaces.VideoViewEventListener
import com.prinevo.tablet.common.viewmodel.VideoPlayerFragmentVM
import com.zjy.xbase.utils.SPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The short-video player: a pager of videos from the page that opened it, started at the one
 * tapped. A class's free trials (TYPE_LISTENING) come from the home, asked for by event and
 * answered with SEND_VIDEO_DATA_SUCCESS_EVENT; each counted view goes back to the home. The
 * knowledge categories are those of the app's small specialty.
 */
class VideoPlayerActivity : AppCompatActivity(), VideoViewEventListener {
    /**
     * The fragment is looked up on every access, so it is always the instance the manager holds
     * now. The cast fails if the layout lacks it.
     */
    private val fragment get() = supportFragmentManager.findFragmentById(R.id.videoPlayerFragment) as VideoPlayerFragment
    private val vm by lazy { ViewModelProvider(this)[VideoPlayerFragmentVM::class.java] }
    /**
     * Read lazily because the intent is available only once the activity exists.
     */
    private val type by lazy { intent.getStringExtra(TYPE_KEY) }
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // The default of 0 starts at the first video.
        position = intent.getIntExtra(POSITION_KEY, 0)
        // Registration happens before onPostCreate requests data, so the home's answer cannot
        // arrive unheard.
        EventBus.getDefault().register(this)
        fragment.setListener(this)
        // The default of 0 is knowledge videos.
        fragment.changePlayerType(intent.getIntExtra(PLAYER_TYPE_KEY, 0))
    }

    /** The pager's view exists once the activity has started. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // 101 is the first load; any other event type asks for a further page.
        loadData(101)
    }

    override fun loadData(eventType: Int) {
        if (eventType == 101) {
            vm.listKnowledgeCategory(SPUtils.getInstance().getString("SMALL_SPECIALTY_KEY")) {
                fragment.setCategoryData(it)
                // Categories can arrive after the pages are built, so every page is redrawn.
                fragment.videoPlayerAdapter.notifyDataSetChanged()
            }
            // For TYPE_LISTENING the videos come back as SEND_VIDEO_DATA_SUCCESS_EVENT; other
            // types post nothing here.
            if (type == "TYPE_LISTENING") EventBus.getDefault().post(BaseEventBean("REQUEST_LISTENING_DATA_EVENT"))
        } else {
            // the home's trials are all there is: no further page
            fragment.setData(true, emptyList())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: BaseEventBean) {
        when (bean.type) {
            "SEND_VIDEO_DATA_SUCCESS_EVENT" -> {
                // The event data is a JSON array of BaseVideoBean. Gson throws if it is malformed.
                val videos: MutableList<BaseVideoBean> =
                    GsonFactory.getSingletonGson().fromJson(bean.data.toString(), object : TypeToken<MutableList<BaseVideoBean>>() {}.type)
                fragment.setData(true, videos)
                // The start position applies to the first delivery only, and later deliveries
                // start at 0.
                fragment.changePos(position)
                position = 0
            }
            VideoPlayerFragment.ADD_WATCH_NUMBER_EVENT -> {
                // bean.data is matched against the video id. With no match, no count changes, but
                // the list is still sent.
                vm.videoBeans.firstOrNull { it.id == bean.data }?.let { it.watchNumber++ }
                if (type == "TYPE_LISTENING") {
                    // The whole list is sent so the home's copy keeps the new counts.
                    EventBus.getDefault().post(BaseEventBean("REQUEST_UPDATE_LISTENING_DATA_EVENT", GsonFactory.getSingletonGson().toJson(vm.videoBeans)))
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"
        private const val POSITION_KEY = "POSITION_KEY"
        private const val PLAYER_TYPE_KEY = "PLAYER_TYPE_KEY"

        /**
         * type: where the videos come from; position: the video to start at; playerType: 0 for
         * knowledge videos, 1 for a class's free trials. The home passes null for the last two and
         * sends its trials by event; they are not read.
         */
        fun createIntent(context: Context, type: String, position: Int, playerType: Int, videoJson: String?, categoryJson: String?): Intent =
            Intent(context, VideoPlayerActivity::class.java).putExtra(TYPE_KEY, type).putExtra(POSITION_KEY, position)
                .putExtra(PLAYER_TYPE_KEY, playerType)
    }
}
