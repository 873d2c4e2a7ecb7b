// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/** A player that can open a full-screen copy of itself over the activity's content. */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    protected int[] mListItemRect;
    protected int[] mListItemSize;
    /**
     * These flags are only stored: this stub opens full screen without rotating the screen or
     * animating, which is what the real player reads them for.
     */
    protected boolean mLockLand;
    protected boolean mRotateViewAuto = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mNeedLockFull;
    protected boolean mNeedOrientationUtils = true;
    protected View mFullscreenButton;
    private GSYBaseVideoPlayer mSmallPlayer;
    private GSYBaseVideoPlayer mFullPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The full-screen copy while it is open, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /** Opens a copy of this player (same class, full flag set) over the activity's content; it takes over the engine. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here, while the real player hides the action bar and
        // status bar as they ask; the cast needs an Activity context, else it throws
        // ClassCastException.
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            // Reflection needs a public (Context, Boolean) constructor on the concrete subclass;
            // without one this throws IllegalStateException.
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.mSmallPlayer = this;
        full.mUrl = mUrl;
        full.mOriginUrl = mOriginUrl;
        full.mTitle = mTitle;
        full.mSpeed = mSpeed;
        full.mHadPlay = mHadPlay;
        full.mCurrentPosition = getCurrentPositionWhenPlaying();
        full.mCurrentState = mCurrentState;
        full.mGsyStateUiListener = mGsyStateUiListener;
        full.mVideoAllCallBack = mVideoAllCallBack;
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().setListener(full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Closes the full-screen copy open over this activity, if any. */
    public static boolean backFromFull(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).mSmallPlayer != null) {
                GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) child;
                GSYBaseVideoPlayer small = full.mSmallPlayer;
                content.removeView(full);
                small.mFullPlayer = null;
                small.resolveNormalVideoShow(null, content, (GSYVideoPlayer) full);
                if (small.mVideoAllCallBack != null) small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
                return true;
            }
        }
        return false;
    }

    /** Takes the state and the engine back from the closed full-screen copy. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer == null) return;
        mCurrentPosition = gsyVideoPlayer.getCurrentPositionWhenPlaying();
        mSpeed = gsyVideoPlayer.mSpeed;
        if (GSYVideoManager.instance().listener() == gsyVideoPlayer) GSYVideoManager.instance().setListener(this);
        setStateAndUi(gsyVideoPlayer.mCurrentState);
    }
}
