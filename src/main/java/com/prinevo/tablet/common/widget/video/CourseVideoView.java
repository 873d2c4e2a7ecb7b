/*
 * Adds course features to the StandardGSYVideoPlayer base: switching between the sources of a
 * PlayListBean, changing playback speed, a download request, watermark and phone overlays, and an
 * end-of-video panel with replay and a countdown to the next lesson. setUp(PlayListBean, int)
 * picks a source index and passes its URL to the base player. A quality change prepares a second,
 * temporary manager at the current position and makes it the active manager once its seek
 * completes. The small and fullscreen instances copy quality text, speed, source index and panel
 * visibility to each other on entering and leaving fullscreen. Countdown and panel updates go
 * through getCurCourseVideoView, so the view now on screen owns the timer.
 */
package com.prinevo.tablet.common.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.prinevo.tablet.common.R;
import com.prinevo.tablet.common.bean.BaseEventBean;
import com.prinevo.tablet.common.bean.PlayListBean;
import com.prinevo.tablet.common.interfaces.CourseVideoViewPlayStateChangedListener;
import com.prinevo.tablet.common.popup.CourseVideoOptionPopup;
import com.prinevo.tablet.common.utils.AppUtil;
import com.prinevo.tablet.common.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zjy.xbase.utils.SPUtils;
import com.zjy.xbase.utils.StringUtils;
import com.zjy.xbase.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields with initializers are assigned after the base constructor returns, which is after init
 * has run. init only assigns view fields that have no initializer, so none of its lookups are
 * overwritten. The fullscreen copy is a separate instance, so any state that must survive the
 * switch is copied explicitly.
 */
public class CourseVideoView extends StandardGSYVideoPlayer {

    /**
     * 视频清晰度切换
     */
    private TextView mTvSwitchVideoSource;

    /**
     * 视频倍速切换
     */
    private TextView mTvChangeSpeed;

    /**
     * 缓存按钮
     */
    private ImageView mIvDownLoadView;

    /**
     * 视频左上角公司Logo
     */
    private ImageView mIvLeftLogo;

    /**
     * 视频右上角公司Logo
     */
    private ImageView mIvRightLogo;

    /**
     * 视频手机号码
     */
    private TextView mTvMobile;

    /**
     * 视频完成布局
     */
    private LinearLayout mLlCompletionParent;

    /**
     * 重播
     */
    private TextView mTvReplay;

    /**
     * 播放下一节
     */
    private TextView mTvPlayNext;

    /**
     * 当前清晰度
     */
    private String mTypeText = "";

    /**
     * 支持的倍数
     */
    private final List<Float> speedList = new ArrayList<>(Arrays.asList(
            0.5F, 0.75F, 1F, 1.25F, 1.5F, 2f));

    /**
     * 当前的倍数
     */
    private float mCurSpeed = 1f;

    /**
     * 当前播放的视频信息
     */
    private PlayListBean mCurPlayBean = new PlayListBean(false, "", "",
            "", "", "", "", "",
            "", new ArrayList<>(), 0);

    /**
     * 当前播放的节点
     */
    private int mSourcePosition = 0;

    /**
     * 上一播放的节点
     */
    private int mPreSourcePosition = 0;

    /**
     * Set by resolveStartChange and cleared by resolveChangedResult. While it is true, the quality
     * button ignores clicks, so a second switch cannot start over a pending temporary manager.
     */
    private boolean isChanging;

    /**
     * 切换视频源的视频播放器
     */
    private GSYVideoManager mTmpManager;

    /**
     * 播放监听器
     */
    private CourseVideoViewPlayStateChangedListener mOnStateChangedListener;

    /**
     * Serializes the whole current PlayListBean into the download event payload.
     */
    private final Gson gson = GsonFactory.getSingletonGson();

    /**
     * Set when the user taps the player or starts dragging the seek bar, and cleared in
     * changeUiToNormal. While it is true, the playing and buffering states keep the bottom bar and
     * start button instead of hiding them.
     */
    protected boolean byStartedClick;

    /**
     * 播放下一节定时器
     */
    private Timer mPlayNextTimer;

    /**
     * 播放下一节倒计时
     */
    private int mPlayNextCount = 3;

    /**
     * The Boolean-flag constructor matches the signature the base class looks up by reflection on
     * this class when it builds the fullscreen copy.
     */
    public CourseVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CourseVideoView(Context context) {
        super(context);
    }

    public CourseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init inflates the layout from getLayoutId, so it must run before initView looks up
        // the custom controls.
        super.init(context);
        initView();
        setListener();
        loadLogo();
        loadCompanyMobile();
    }

    /**
     * Binds the controls added by video_layout_course and shows the back button only when this
     * instance is the fullscreen one.
     */
    private void initView() {
        mTvSwitchVideoSource = findViewById(R.id.tvSwitchVideoSource);
        mTvChangeSpeed = findViewById(R.id.tvChangeSpeed);
        mIvDownLoadView = findViewById(R.id.ivDownLoadVideo);
        mIvLeftLogo = findViewById(R.id.ivLeftLogo);
        mIvRightLogo = findViewById(R.id.ivRightLogo);
        mTvMobile = findViewById(R.id.ivMobile);
        mLlCompletionParent = findViewById(R.id.llCompletionParent);
        mTvReplay = findViewById(R.id.tvReplay);
        mTvPlayNext = findViewById(R.id.tvPlayNext);

        //默认显示
        changeVisibleIfCurrentIsFullscreen();
    }

    private void setListener() {
        mTvSwitchVideoSource.setOnClickListener(view -> {
            // mHadPlay is the base flag for playback having started. The popup gets the source
            // list and the current description so it can mark the active quality.
            if (mHadPlay && !isChanging) {
                showPopup(view, new CourseVideoOptionPopup(getContext(), "TYPE_CHANGE_QUALITY",
                        mCurPlayBean.getSourceInfoBeans(), speedList, mTypeText, courseVideoOptionClickListener));
            }
        });

        //下载
        mIvDownLoadView.setOnClickListener(view -> {
            // The checks run in order: the bean's download flag, then the stored flow status (true
            // when the key is absent), then the index range. The view posts the bean as JSON on
            // EventBus and leaves the download itself to the event's subscriber.
            if (mCurPlayBean == null || !mCurPlayBean.getCanDownLoad()) {
                ToastUtils.show("当前视频暂不支持缓存");
                return;
            }
            if (!SPUtils.getInstance().getBoolean("FLOW_STATUS_KEY", true)) {
                ToastUtils.show("流量不足，您暂时无法缓存");
                return;
            }
            // Returns silently for an index outside the list, for example index 3 when there are 3
            // sources.
            if (mSourcePosition < 0 || mCurPlayBean.getSourceInfoBeans().size() <= mSourcePosition) {
                return;
            }
            EventBus.getDefault().post(new BaseEventBean("CREATE_DOWNLOAD_M3U8_TASK_EVENT", gson.toJson(mCurPlayBean)));
        });

        //倍速切换
        mTvChangeSpeed.setOnClickListener(view -> {
            // Unlike the quality button, this opens without checking mHadPlay. The current speed
            // is passed as text, for example "1.0" for 1f.
            showPopup(view, new CourseVideoOptionPopup(getContext(), "TYPE_CHANGE_SPEED", mCurPlayBean.getSourceInfoBeans(),
                    speedList, String.valueOf(mCurSpeed), courseVideoOptionClickListener));
        });

        //重播
        mTvReplay.setOnClickListener(view -> {
            // Replay is handled entirely by the listener; with no listener set, the tap does
            // nothing.
            if (mOnStateChangedListener != null) {
                mOnStateChangedListener.onReplay();
            }
        });

        //播放下一节
        mTvPlayNext.setOnClickListener(view -> playNext());
    }

    /**
     * While the popup is open, the auto-hide timer is stopped and the bottom bar is forced
     * visible, so the controls do not vanish under the popup. The timer restarts when the popup is
     * dismissed. Status and navigation bar handling is turned off in fullscreen.
     */
    private void showPopup(View view, CourseVideoOptionPopup courseVideoOptionPopup) {
        CommonUtil.INSTANCE.processXPopupBuilder(new XPopup.Builder(getContext()))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        cancelDismissControlViewTimer();
                        setViewShowState(mBottomContainer, VISIBLE);
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        startDismissControlViewTimer();
                    }
                })
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .atView(view)
                .popupPosition(PopupPosition.Top)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .enableDrag(false)
                .hasNavigationBar(!mIfCurrentIsFullscreen)
                .hasStatusBar(!mIfCurrentIsFullscreen)
                .asCustom(courseVideoOptionPopup)
                .show();
    }

    /**
     * The layout must contain every id used in initView as well as the ids the base player
     * expects.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_layout_course;
    }

    /**
     * 设置播放信息
     *
     * @param bean     播放信息
     * @param playPos  播放节点
     */
    public boolean setUp(PlayListBean bean, int playPos) {
        // A previously chosen quality takes priority over playPos. For example, with mTypeText
        // "HD" and sources ["SD","HD"], playPos becomes 1 whatever was passed. With no match,
        // playPos is used as given and must be a valid index, otherwise get throws.
        this.mCurPlayBean = bean;

        //用于清晰度的变换，定位默认播放的节点
        if (!TextUtils.isEmpty(mTypeText)) {
            for (int i = 0; i < mCurPlayBean.getSourceInfoBeans().size(); i++) {
                if (mTypeText.equals(mCurPlayBean.getSourceInfoBeans().get(i).getSourceDes())) {
                    mTypeText = mCurPlayBean.getSourceInfoBeans().get(i).getSourceDes();
                    playPos = i;
                    break;
                }
            }
        } else {
            // When no quality has been chosen yet, the description of the source at playPos
            // becomes the current one.
            mTypeText = mCurPlayBean.getSourceInfoBeans().get(playPos).getSourceDes();
        }
        mTvSwitchVideoSource.setText(mTypeText);
        Log.e("setUpmTypeTextwzx", "setUp:======= " + mTypeText + " " + mCurPlayBean.getSourceInfoBeans().get(playPos).getSourceUrl());
        // Both indices are reset, so a later failed switch reverts to this source.
        mSourcePosition = playPos;
        mPreSourcePosition = playPos;
        // Hands the chosen URL to the base setUp with caching off and an empty title.
        return setUp(mCurPlayBean.getSourceInfoBeans().get(playPos).getSourceUrl(),
                false, "");
    }

    /**
     * The listener receives onReplay and onPlayNext and is also handed to the fullscreen copy.
     */
    public void setOnStateChangedListener(CourseVideoViewPlayStateChangedListener listener) {
        this.mOnStateChangedListener = listener;
    }

    /**
     * 加载公司Logo
     */
    private void loadLogo() {
        // Both logos start hidden. Only the right logo is shown, in either branch of the
        // company-id check, and only when a watermark URL is stored. Glide loads it with the
        // application context.
        mIvLeftLogo.setVisibility(GONE);
        mIvRightLogo.setVisibility(GONE);

        String waterMarkUrl = SPUtils.getInstance().getString("COMPANY_WATER_MARK_KEY");
        if (!StringUtils.isEmpty(waterMarkUrl)) {
            //判断公司id
            if (AppUtil.INSTANCE.getInitDataBean().getCompanyId().equals("hajy") || AppUtil.INSTANCE.getInitDataBean().getCompanyId().equals("ygxt")) {
                mIvRightLogo.setVisibility(VISIBLE);
                Glide.with(getContext().getApplicationContext()).load(waterMarkUrl).into(mIvRightLogo);
            } else {
                mIvRightLogo.setVisibility(VISIBLE);
                Glide.with(getContext().getApplicationContext()).load(waterMarkUrl).into(mIvRightLogo);
            }
        }
    }

    /**
     * 加载公司电话
     */
    private void loadCompanyMobile() {
        // The phone text is shown only when a stored value is non-empty; otherwise the view is
        // removed from layout.
        String mobile = SPUtils.getInstance().getString("COMPANY_MOBILE_KEY");
        if (!StringUtils.isEmpty(mobile)) {
            mTvMobile.setVisibility(VISIBLE);
            mTvMobile.setText(mobile);
        } else {
            mTvMobile.setVisibility(GONE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The small-screen countdown is stopped here, while this view is still the current player;
        // the fullscreen copy does not start its own unless completion happens again there.
        cancelPlayNextTimer();
        //在全屏扩展视频内部类
        CourseVideoView fullCourseVideoView = (CourseVideoView) super.startWindowFullscreen(context,
                actionBar, statusBar);

        //同步信息
        fullCourseVideoView.mTypeText = this.mTypeText;
        // The speed label appends "x" to the float's text, so 1.25f shows "1.25x" and 1f shows
        // "1.0x".
        fullCourseVideoView.mTvSwitchVideoSource.setText(this.mTypeText);
        fullCourseVideoView.mCurSpeed = this.mCurSpeed;
        fullCourseVideoView.mTvChangeSpeed.setText(this.mCurSpeed + "x");

        // The bean is shared by reference, so both instances index into the same source list.
        fullCourseVideoView.mCurPlayBean = this.mCurPlayBean;

        fullCourseVideoView.mSourcePosition = this.mSourcePosition;
        fullCourseVideoView.mPreSourcePosition = this.mPreSourcePosition;

        fullCourseVideoView.mListItemRect = this.mListItemRect;
        fullCourseVideoView.mListItemSize = this.mListItemSize;
        //大小屏ui联动
        fullCourseVideoView.setGSYStateUiListener(getGSYStateUiListener());

        //最后再更新状态
        fullCourseVideoView.setOnStateChangedListener(mOnStateChangedListener);
        // Mirrors the panel so a video that has already ended still shows its panel in fullscreen.
        fullCourseVideoView.mLlCompletionParent.setVisibility(this.mLlCompletionParent.getVisibility());
        return fullCourseVideoView;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Runs when leaving fullscreen; gsyVideoPlayer is the fullscreen copy whose state is read
        // back. mPreSourcePosition is not copied back.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);

        if (gsyVideoPlayer != null) {
            CourseVideoView fullCourseVideoView = (CourseVideoView) gsyVideoPlayer;
            //在退出全屏时重新设置ui显示状态
            mTypeText = fullCourseVideoView.mTypeText;
            mTvSwitchVideoSource.setText(mTypeText);
            mCurSpeed = fullCourseVideoView.mCurSpeed;
            mTvChangeSpeed.setText(mCurSpeed + "x");

            mSourcePosition = fullCourseVideoView.mSourcePosition;

            this.mLlCompletionParent.setVisibility(fullCourseVideoView.mLlCompletionParent.getVisibility());

            // Points the small view's base URL at the source chosen in fullscreen, keeping the
            // current cache settings and title. For example, index 2 with only 2 sources skips
            // this step.
            if (mCurPlayBean.getSourceInfoBeans().size() > mSourcePosition) {
                PlayListBean.SourceInfoBean info = mCurPlayBean.getSourceInfoBeans().get(mSourcePosition);

                setUp(info.getSourceUrl(), this.mCache, this.mCachePath, this.mTitle);
            }

            // Entering fullscreen cancelled the countdown, so if the panel is still showing it
            // restarts from 3 here.
            if (this.mLlCompletionParent.getVisibility() == VISIBLE) {
                initPlayNextTimer();
            }
        }
    }

    @Override
    public void onAutoCompletion() {
        // The base completion handling runs before the panel and countdown are applied to the
        // visible instance.
        super.onAutoCompletion();

        // A switch still in progress when playback ends is dropped, releasing its player and
        // restoring the previous source.
        releaseTmpManager();

        CourseVideoView curCourseVideoView = getCurCourseVideoView();
        if (curCourseVideoView != null) {
            curCourseVideoView.mLlCompletionParent.setVisibility(VISIBLE);
            initPlayNextTimer();
        }
    }

    @Override
    public void onPrepared() {
        // A newly prepared source hides the completion panel, for example after replay or when the
        // next lesson starts.
        super.onPrepared();

        CourseVideoView curCourseVideoView = getCurCourseVideoView();
        if (curCourseVideoView != null) {
            curCourseVideoView.mLlCompletionParent.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before detaching stops the Timer thread from posting ticks for a view that is
        // leaving the window.
        cancelPlayNextTimer();

        super.onDetachedFromWindow();
    }

    /**
     * 取消播放下一节的倒计时
     */
    public void cancelPlayNextTimer() {
        // Acts on the visible player's timer, which may belong to the fullscreen copy rather than
        // this instance. A cancelled Timer cannot be rescheduled, so initPlayNextTimer creates a
        // new one each time.
        CourseVideoView curCourseVideoView = getCurCourseVideoView();
        if (curCourseVideoView != null) {
            if (curCourseVideoView.mPlayNextTimer != null) {
                curCourseVideoView.mPlayNextTimer.cancel();
            }
        }
    }

    /**
     * 播放下一节的倒计时
     */
    private void initPlayNextTimer() {
        // With a count of 3, the first tick runs after 100 ms and the rest every 1000 ms. The
        // label shows 3s at 0.1 s, 2s at 1.1 s and 1s at 2.1 s. At 3.1 s the count is 0, so
        // playNext runs and the timer is cancelled. Ticks fire on the Timer thread and are moved
        // to the UI thread.
        cancelPlayNextTimer();

        CourseVideoView curPlayer = getCurCourseVideoView();
        if (curPlayer != null) {
            curPlayer.mPlayNextCount = 3;
            curPlayer.mPlayNextTimer = new Timer();
            curPlayer.mPlayNextTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ThreadUtils.runOnUiThread(() -> {
                        if (curPlayer.mPlayNextCount == 0) {
                            // playNext runs on the instance that scheduled the timer, so its label
                            // reset applies to that instance's button.
                            playNext();
                            cancelPlayNextTimer();
                        } else {
                            // Re-enables the button that an earlier playNext disabled.
                            curPlayer.mTvPlayNext.setEnabled(true);
                            curPlayer.mTvPlayNext.setText("播放下一节(" + curPlayer.mPlayNextCount + "s)");
                            curPlayer.mPlayNextCount--;
                        }
                    });
                }
            }, 100, 1000);
        }
    }

    /**
     * 播放下一节
     */
    private void playNext() {
        // The label is reset and the button disabled only when a listener exists. This stops
        // repeated taps or a late tick from requesting the next lesson twice until a new countdown
        // enables it again.
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onPlayNext();

            //防止多次播放
            mTvPlayNext.setText("播放下一节");
            mTvPlayNext.setEnabled(false);
        }
    }

    /**
     * 获取当前播放的CourseVideoView
     */
    private CourseVideoView getCurCourseVideoView() {

        // The cast holds because the fullscreen copy is built from this class. With no current
        // player, this instance is used.
        GSYBaseVideoPlayer curr = getCurrentPlayer();
        if (curr != null) {
            return (CourseVideoView) curr;
        }

        return this;
    }

    /**
     * 当前选中的清晰度
     */
    public String getTypeText() {
        // Callers can pass this back indirectly, since setUp prefers the source whose description
        // equals it.
        return mTypeText;
    }

    /**
     * 流程变换url
     */
    private void resolveChangeUrl(boolean cacheWithPlay, File cachePath, String url) {

        // Writes the base URL and cache fields only while a temporary manager exists, which is why
        // resolveChangedResult calls it before clearing mTmpManager.
        if (mTmpManager != null) {
            //url 转变
            this.mCache = cacheWithPlay;
            this.mCachePath = cachePath;
            this.mOriginUrl = url;
            this.mUrl = url;
        }
    }

    /**
     * 切换播放速度
     */
    private void changeSpeed(float speed) {
        // The state check and the new speed apply to the visible player, but mCurSpeed and the
        // label are stored on this instance.
        if (getCurrentPlayer().getCurrentState() != CURRENT_STATE_PLAYING) {
            ToastUtils.show("只有处于播放状态时才可变速");
            return;
        }
        this.mCurSpeed = speed;
        getCurrentPlayer().setSpeedPlaying(mCurSpeed, true);
        mTvChangeSpeed.setText(speed + "x");
    }

    /**
     * 开始更改清晰度/视频源的操作
     *
     * @param position 需要切换到的清晰度/视频源的位置
     */
    private void resolveStartChange(int position) {
        // position is an index into the same source list the popup was given.
        PlayListBean.SourceInfoBean info = mCurPlayBean.getSourceInfoBeans().get(position);
        String typeText = info.getSourceDes();
        if (mSourcePosition != position) {
            // A switch starts only while playing or paused; in any other state, choosing a
            // different source does nothing. The old manager keeps playing until the temporary one
            // has prepared and seeked.
            if (mCurrentState == CURRENT_STATE_PLAYING ||
                    mCurrentState == CURRENT_STATE_PAUSE) {

                loadingDialog.show();
                //触发清晰度更改
                String url = mCurPlayBean.getSourceInfoBeans().get(position).getSourceUrl();
                cancelProgressTimer();
                hideAllWidget();

                if (mTitle != null && mTitleTextView != null) {
                    mTitleTextView.setText(mTitle);
                }

                //重新选择清晰度
                mPreSourcePosition = mSourcePosition;

                isChanging = true;

                mTypeText = typeText;
                mTvSwitchVideoSource.setText(typeText);
                mSourcePosition = position;

                // A separate manager reports to gsyMediaPlayerListener, so its callbacks do not
                // reach the visible player during the switch.
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
                mTmpManager.initContext(getContext().getApplicationContext());

                resolveChangeUrl(mCache, mCachePath, url);

                // Prepares the new URL with the current headers, looping, speed and cache
                // settings, then seeks to the position recorded at the start of the switch.
                mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
                mTmpManager.seekTo(mCurrentPosition);
                //切换状态
                changeUiToPlayingBufferingShow();
            }
        } else {
            ToastUtils.show("当前已经是" + typeText + "了");
        }
    }

    /**
     * 切换结果
     */
    private void resolveChangedResult() {
        // Shared end of success, failure and completion. It reads mSourcePosition, which callers
        // have already set: the new index on success, the previous index on failure. mTmpManager
        // is cleared only after resolveChangeUrl, because that method writes nothing once it is
        // null.
        isChanging = false;
        PlayListBean.SourceInfoBean info = mCurPlayBean.getSourceInfoBeans().get(mSourcePosition);
        String typeText = info.getSourceDes();
        String url = info.getSourceUrl();

        mTypeText = typeText;
        //处理UI
        mTvSwitchVideoSource.setText(typeText);

        resolveChangeUrl(mCache, mCachePath, url);
        mTmpManager = null;

        loadingDialog.dismiss();
    }

    /**
     * 赋值及切换完成后要处理原来的再重新赋值回来
     * 执行播放器释放资源操作
     */
    private void releaseTmpManager() {
        // Drops an unfinished switch: releases the temporary player, reverts the index and applies
        // the old source's URL and label.
        if (mTmpManager != null) {
            mTmpManager.releaseMediaPlayer();
            mSourcePosition = mPreSourcePosition;
            resolveChangedResult();
        }
    }

    /**
     * Clears the display when the surface goes away, so no frames are rendered to a released
     * surface.
     */
    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        //清空释放
        setDisplay(null);
        return true;
    }

    /**
     * 点击可见字体控制
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // In a locked fullscreen with locking enabled, a tap only reveals the lock button.
        // Otherwise the back button is refreshed and the tap is marked as a user action before the
        // base toggle runs.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        changeVisibleIfCurrentIsFullscreen();

        byStartedClick = true;
        super.onClickUiToggle(e);
    }

    @Override
    protected void changeUiToNormal() {
        // Clearing the flag lets the next playback start hide the controls automatically again.
        super.changeUiToNormal();
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // While preparing, the bottom bar and start button stay hidden.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Without a user tap or drag, entering buffering hides the bottom controls.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        // Without a user tap or drag, entering playing hides the bottom controls.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // After preparation only the thin bottom progress bar is visible.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marking the drag keeps the controls visible through the buffering that follows a seek.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }

    /**
     * 非全屏状态不显示返回按钮
     */
    private void changeVisibleIfCurrentIsFullscreen() {
        // The back button is shown only in fullscreen.
        if (!mIfCurrentIsFullscreen) {
            setViewShowState(mBackButton, GONE);
        } else {
            setViewShowState(mBackButton, VISIBLE);
        }
    }

    /**
     * popup监听
     */
    private final CourseVideoOptionPopup.OnClickListener courseVideoOptionClickListener = new CourseVideoOptionPopup.OnClickListener() {
        // Quality choices arrive as an index into the source list; speed choices arrive as one of
        // the values in speedList.
        @Override
        public void changeQualityListener(int position) {
            //切换清晰度
            resolveStartChange(position);
        }

        @Override
        public void changeSpeedListener(float speed) {
            changeSpeed(speed);
        }
    };

    /**
     * popup--加载loading
     */
    private final BasePopupView loadingDialog = CommonUtil.INSTANCE.processXPopupBuilder(new XPopup.Builder(getContext()))
            .dismissOnTouchOutside(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .asLoading();

    /**
     * 视频状态监听
     */
    private final GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            // Starts the temporary player, then seeks it to the visible player's position at this
            // moment, which is later than the position captured when the switch began.
            if (mTmpManager != null) {
                mTmpManager.start();

                mTmpManager.seekTo(getCurrentPositionWhenPlaying());
            }
        }

        // The temporary manager's own completion and other events are ignored. After the swap it
        // reports through the listeners moved onto it in onSeekComplete.
        @Override
        public void onAutoCompletion() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onBackFullscreen() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoResume(boolean seek) {

        }

        @Override
        public void onSeekComplete() {
            // The swap order matters. The temporary manager becomes the active one and takes over
            // the old manager's listeners. The surface is detached from the old manager and
            // attached to the new one, the switch is finalized, and the old player is released
            // last. Because mTmpManager is then null, later seek completions on this listener do
            // nothing.
            if (mTmpManager != null) {
                //切换播放器

                GSYVideoBaseManager gsyVideoManager = GSYVideoManager.instance();

                //切换显示的管理器
                GSYVideoManager.changeManager(mTmpManager);

                //重定向listener
                mTmpManager.setLastListener(gsyVideoManager.lastListener());
                mTmpManager.setListener(gsyVideoManager.listener());
                gsyVideoManager.setDisplay(null);

                //setDisplay
                mTmpManager.setDisplay(mSurface);

                //同步ui
                changeUiToPlayingClear();

                resolveChangedResult();

                //释放原来的播放器
                gsyVideoManager.releaseMediaPlayer();
            }
        }

        @Override
        public void onError(int what, int extra) {
            //恢复原来的视频源
            mSourcePosition = mPreSourcePosition;
            // The index is reverted before release so that resolveChangedResult restores the
            // previous source's label and URL.
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }

            // Posted to the view so the label change and dialog dismissal run on its UI thread.
            CourseVideoView.this.post(() -> {
                //同步UI状态
                resolveChangedResult();
            });
        }

        // Info, buffering and size events from the temporary manager are not used during a switch.
        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onVideoSizeChanged() {

        }
    };
}
