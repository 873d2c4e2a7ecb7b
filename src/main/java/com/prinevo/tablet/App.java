/*
 * Sets up the app's libraries at process start and acts as the central download dispatcher for
 * video sections, handouts and plain files. Other components post a BaseEventBean whose type
 * string picks a handler and whose data is re-parsed with Gson into a request bean. Each handler
 * checks or inserts Room rows through DaoUtil, then queues an M3U8Downloader or OkDownload task.
 * Download listeners turn progress, completion and error callbacks back into EventBus posts. Crash
 * reporting starts either on INIT_SDK_EVENT or, after a crash in an earlier run, at launch. A
 * lifecycle callback relaunches the process when the first activity created is not PreActivity at
 * the root of its task.
 */
package com.prinevo.tablet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drake.statelayout.StateConfig;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.prinevo.tablet.common.activity.PreActivity;
import com.prinevo.tablet.common.bean.BaseEventBean;
import com.prinevo.tablet.common.bean.DownHandoutBean;
import com.prinevo.tablet.common.bean.DownLoadCompleteBean;
import com.prinevo.tablet.common.bean.DownLoadErrorBean;
import com.prinevo.tablet.common.bean.DownLoadFileBean;
import com.prinevo.tablet.common.bean.DownLoadHandoutsCompleteBean;
import com.prinevo.tablet.common.bean.DownLoadHandoutsErrorBean;
import com.prinevo.tablet.common.bean.DownLoadHandoutsProgressBean;
import com.prinevo.tablet.common.bean.DownLoadProgressBean;
import com.prinevo.tablet.common.bean.DownNewHandoutBean;
import com.prinevo.tablet.common.bean.PlayListBean;
import com.prinevo.tablet.common.room.CacheCourseRecord;
import com.prinevo.tablet.common.room.HandoutsRecord;
import com.prinevo.tablet.common.room.NewHandoutsRecord;
import com.prinevo.tablet.common.utils.AppUtil;
import com.prinevo.tablet.common.utils.CrashUtil;
import com.prinevo.tablet.common.utils.DaoUtil;
import com.prinevo.tablet.common.utils.PathUtil;
import com.prinevo.tablet.common.utils.UploadLocalWatchRecordUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.zjy.xbase.utils.AppUtils;
import com.zjy.xbase.utils.DeviceUtils;
import com.zjy.xbase.utils.EncryptUtils;
import com.zjy.xbase.utils.FileUtils;
import com.zjy.xbase.utils.LogUtils;
import com.zjy.xbase.utils.SPUtils;
import com.zjy.xbase.utils.StringUtils;

import java.io.File;
import java.util.List;

import jaygoo.library.m3u8downloader.M3U8Downloader;
import jaygoo.library.m3u8downloader.M3U8DownloaderConfig;
import jaygoo.library.m3u8downloader.OnM3U8DownloadListener;
import jaygoo.library.m3u8downloader.bean.CourseInfo;
import jaygoo.library.m3u8downloader.bean.M3U8Task;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class App extends Application {
    /**
     * Shared Gson used only to turn event payloads into request beans in onEvent.
     */
    private final Gson gson = GsonFactory.getSingletonGson();

    /**
     * Event type string that makes onEvent call lateInitSDK, so crash reporting can start after
     * the app has loaded its init data.
     */
    public static final String INIT_SDK_EVENT = "INIT_SDK_EVENT";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // be loaded when initSDK touches the libraries.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initSDK because nearly every initializer below, and the download handlers
        // later on, read the application from AppUtil.
        AppUtil.application = this;
        initSDK();

        AppUtil.application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
        initM3U8DownLoad();
        // IS_CRASH is written by the crash handler set up in initSDK during an earlier run. When
        // it is set, crash reporting starts at once instead of waiting for INIT_SDK_EVENT. It is
        // not cleared here.
        if (SPUtils.getInstance().getBoolean("IS_CRASH", false)) {
            lateInitSDK();
        }
    }

    /**
     * 启动时立即初始化的组件
     */
    private void initSDK() {
        // Must happen before anything posts a BaseEventBean, or those requests are lost. It is
        // paired with unregister in onTerminate.
        EventBus.getDefault().register(this);

        // On an uncaught exception the handler stores IS_CRASH, which onCreate reads on the next
        // launch.
        CrashUtil.init(e -> {
            SPUtils.getInstance().put("IS_CRASH", true, true);
        });

        ToastUtils.init(AppUtil.application);

        // Global defaults for every StateLayout in the app. The retry view id comes from the app
        // module's R, while the layouts come from the common module.
        StateConfig.setEmptyLayout(com.prinevo.tablet.common.R.layout.layout_empty);
        StateConfig.setErrorLayout(com.prinevo.tablet.common.R.layout.layout_connection_error);
        StateConfig.setLoadingLayout(com.prinevo.tablet.common.R.layout.layout_loading);
        StateConfig.setRetryIds(com.tablet.qiantujiaoyu.R.id.mbRetry);
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));

        // Console logging and ARouter's log and debug switches are turned on only in debug builds,
        // and they are set before ARouter.init runs.
        if (AppUtils.isAppDebug(AppUtils.getAppPackageName())) {// DEBUG
            LogUtils.getConfig().setConsoleSwitch(true);
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(AppUtil.application);

        // Makes the Exo2 manager the playback kernel for GSY video players created afterwards.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        UploadLocalWatchRecordUtil.INSTANCE.start();

        BigImageViewer.initialize(GlideImageLoader.with(AppUtil.application));
    }

    /**
     * MAIN thread mode runs every handler and its DAO calls on the main thread, whatever thread
     * posted the event. getData().toString() must give JSON that matches the target bean. Types
     * not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean e) {
        switch (e.getType()) {
            case "CREATE_DOWNLOAD_NEW_HANDOUT_TASK_EVENT": {
                processDownLoadNewHandout(gson.fromJson(e.getData().toString(), DownNewHandoutBean.class));
                break;
            }
            case "CREATE_DOWNLOAD_FILE_TASK_EVENT": {
                processDownLoadFile(gson.fromJson(e.getData().toString(), DownLoadFileBean.class));
                break;
            }
            case "CREATE_DOWNLOAD_M3U8_TASK_EVENT": {
                processDownLoadM3U8(gson.fromJson(e.getData().toString(), PlayListBean.class));
                break;
            }
            case "CREATE_DOWNLOAD_HANDOUT_TASK_EVENT": {
                processDownLoadHandout(gson.fromJson(e.getData().toString(), DownHandoutBean.class));
                break;
            }
            case INIT_SDK_EVENT: {
                lateInitSDK();
                break;
            }
        }
    }

    /**
     * Bugly starts only in non-debug builds. Inside that branch the debug argument passed to
     * initCrashReport works out to false. The channel combines the app name with constCompanyId,
     * so an app named "X" with id "qtjy" reports as "X(qtjy)".
     */
    private void lateInitSDK() {
        // Bugly 初始化
        if (!AppUtils.isAppDebug(AppUtils.getAppPackageName())) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(AppUtil.application);
            strategy.setDeviceID(DeviceUtils.getUniqueDeviceId());
            strategy.setDeviceModel(DeviceUtils.getModel());
            strategy.setAppChannel(AppUtils.getAppName() + "(" + AppUtil.INSTANCE.getInitDataBean().getConstCompanyId() + ")");
            CrashReport.initCrashReport(AppUtil.application, "YOUR_BUGLY_APP_ID", AppUtils.isAppDebug(AppUtils.getAppPackageName()), strategy);
        }
    }

    private void initM3U8DownLoad() {
        // Ten-second connect and read timeouts. One download thread means M3U8 sections download
        // one at a time.
        M3U8DownloaderConfig.build(AppUtil.application)
                .setConnTimeout(10 * 1000)               //连接超时时间
                .setReadTimeout(10 * 1000)               //读取超时时间
                .setThreadCount(1)                            //下载并发线程数
                .setDebugMode(AppUtils.isAppDebug(AppUtils.getAppPackageName()));                           //开启调试模式
        // Success, pause, progress and error each repost the M3U8Task object itself, so
        // subscribers tell the cases apart from the task's own state.
        M3U8Downloader.getInstance().setOnM3U8DownloadListener(new OnM3U8DownloadListener() {
            @Override
            public void onDownloadSuccess(M3U8Task task) {
                super.onDownloadSuccess(task);
                EventBus.getDefault().post(task);
                CourseInfo courseInfo = task.getCourseInfo();
                // The cache flag is set from the four course ids alone. No phone or company is
                // passed, so the row is matched by ids only.
                DaoUtil.INSTANCE.getCacheCourseRecordDao().updateCacheStatus(
                        courseInfo.getClassId(),
                        courseInfo.getCourseId(),
                        courseInfo.getChapterId(),
                        courseInfo.getSectionId(), 1);
            }

            // 任务开始的时候调用
            @Override
            public void onDownloadPending(M3U8Task task) {
                // Pending fires when a task starts. Here the section's save directory is built as
                // root + class + course + chapter + section, and the class segment is dropped when
                // classId is empty. For example, empty class, course "c", chapter "h" and section
                // "s" give root + "c/h/s".
                CourseInfo courseInfo = task.getCourseInfo();
                if (courseInfo != null) {
                    String classId = courseInfo.getClassId();
                    String courseId = courseInfo.getCourseId();
                    String chapterId = courseInfo.getChapterId();
                    String sectionId = courseInfo.getSectionId();
                    String saveDir = PathUtil.INSTANCE.getAbsolutePath(0, true) +
                            (StringUtils.isEmpty(classId) ? "" : classId + File.separator)
                            + courseId + File.separator
                            + chapterId + File.separator
                            + sectionId;
                    FileUtils.createOrExistsDir(saveDir);
                    // Written before super.onDownloadPending, so anything that reads this key
                    // during pending handling already sees this section's directory.
                    SPUtils.getInstance("M3U8PreferenceHelper").put(
                            "TAG_SAVE_DIR_M3U8", saveDir);

                }
                super.onDownloadPending(task);
            }

            @Override
            public void onDownloadPause(M3U8Task task) {
                super.onDownloadPause(task);
                EventBus.getDefault().post(task);
            }

            @Override
            public void onDownloadProgress(M3U8Task task) {
                super.onDownloadProgress(task);
                EventBus.getDefault().post(task);
            }

            @Override
            public void onDownloadError(M3U8Task task, Throwable errorMsg) {
                super.onDownloadError(task, errorMsg);
                EventBus.getDefault().post(task);
            }
        });
    }

    /**
     * Turns a play-list request into one queued section download and the Room row that tracks it.
     */
    private void processDownLoadM3U8(PlayListBean data) {
        // download
        if (data == null) return;
        // downLoadPos must index sourceInfoBeans. With three sources, only 0 to 2 pass, and any
        // other value returns before anything is recorded.
        if (data.getDownLoadPos() < 0
                || data.getDownLoadPos() >= data.getSourceInfoBeans().size())
            return;
        // Runs for every request that passes the guard, before the existing-row checks.
        AppUtil.INSTANCE.getGlobalVM().saveDownloadRecord(
                data.getClassId(), data.getCourseId(),
                data.getChapterId(), data.getSectionId());
        PlayListBean.SourceInfoBean sourceInfoBean = data.getSourceInfoBeans().get(data.getDownLoadPos());

        String phone = SPUtils.getInstance().getString("LAST_LOGIN_PHONE_KEY");
        String companyId = AppUtil.INSTANCE.getInitDataBean().getCompanyId();
        // Built before the lookups, but inserted only when this phone and company have no row yet.
        // Its ids also feed the CourseInfo handed to the downloader.
        CacheCourseRecord record = new CacheCourseRecord(
                0, phone,
                companyId,
                sourceInfoBean.getSourceUrl(),
                sourceInfoBean.getSourceDes(),
                0,
                0,
                data.getClassId(),
                data.getClassName(),
                data.getCourseId(),
                data.getCourseName(),
                data.getChapterId(),
                data.getChapterName(),
                data.getSectionId(),
                data.getSectionName(),
                0L,
                0L);
        // First lookup is scoped to the current phone and company. The second lookup uses the ids
        // alone, so a copy finished under another account counts as present.
        List<CacheCourseRecord> exists = DaoUtil.INSTANCE.getCacheCourseRecordDao().getExists(phone,
                companyId,
                data.getClassId(),
                data.getCourseId(),
                data.getChapterId(),
                data.getSectionId());
        // Exactly one row is inserted in this branch, whether a download starts or the row is
        // marked as finished.
        if (exists.size() == 0) {
            List<CacheCourseRecord> existsForAnyAccount = DaoUtil.INSTANCE.getCacheCourseRecordDao().getExists(
                    data.getClassId(),
                    data.getCourseId(),
                    data.getChapterId(),
                    data.getSectionId());
            boolean cachedElsewhere = false;
            for (CacheCourseRecord r : existsForAnyAccount) {
                if (r.getCacheSuccess() == 1) {
                    cachedElsewhere = true;
                    break;
                }
            }
            // Only when no account has finished this section is a download started. Otherwise the
            // new row is inserted as already cached.
            if (!cachedElsewhere) {
                M3U8Downloader.getInstance().download(
                        sourceInfoBean.getSourceUrl(),
                        new CourseInfo(
                                record.getClassId(), record.getCourseId(),
                                record.getChapterId(), record.getSectionId()));
                ToastUtils.show("已添加到缓存队列");
            } else {
                record.setCacheSuccess(1);
                ToastUtils.show("当前视频已缓存完毕");
            }
            // Inserted after the download call, so the row is written even though the download has
            // only been queued.
            DaoUtil.INSTANCE.getCacheCourseRecordDao().insert(List.of(record));
        } else {
            // A row already exists for this account. If any of its rows has finished, nothing is
            // queued.
            boolean cacheSuccess = false;
            for (CacheCourseRecord r : exists) {
                if (r.getCacheSuccess() == 1) {
                    cacheSuccess = true;
                    break;
                }
            }
            if (cacheSuccess) {
                ToastUtils.show("当前视频已缓存完毕");
            } else {
                // Cancelling by URL before downloading again restarts a queued or paused task for
                // this source, instead of adding a second one.
                M3U8Downloader.getInstance().cancel(sourceInfoBean.getSourceUrl());
                M3U8Downloader.getInstance().download(
                        sourceInfoBean.getSourceUrl(),
                        new CourseInfo(
                                record.getClassId(), record.getCourseId(),
                                record.getChapterId(), record.getSectionId()));
                ToastUtils.show("当前视频已存在缓存队列中");
            }
        }
    }

    /**
     * A handout is downloaded once per phone, company, class and URL, and the row's success flag
     * decides whether it is queued again.
     */
    private void processDownLoadHandout(DownHandoutBean data) {
        String lowerCaseUrl = data.getHandoutUrl().toLowerCase();
        if (!lowerCaseUrl.contains("http://")
                && !lowerCaseUrl.contains("https://")) {
            ToastUtils.show("链接错误，非HTTP/HTTPS链接");
            return;
        }
        String phone = SPUtils.getInstance().getString("LAST_LOGIN_PHONE_KEY");
        String companyId = AppUtil.INSTANCE.getInitDataBean().getCompanyId();
        List<HandoutsRecord> records = DaoUtil.INSTANCE.getHandoutsRecordDao().get(
                phone,
                companyId,
                data.getClassId(),
                data.getHandoutUrl());
        // Existing rows with no finished copy are queued again, and no new row is added.
        if (records.size() > 0) {
            boolean downLoadSuccess = false;
            for (HandoutsRecord r : records) {
                if (r.getDownloadSuccess() == 1) {
                    downLoadSuccess = true;
                    break;
                }
            }
            if (downLoadSuccess) {
                if (data.getShowToast()) {
                    ToastUtils.show("当前文件已下载完毕");
                }
            } else {
                if (data.getShowToast()) {
                    ToastUtils.show("当前文件已存在下载队列中");
                }
                // The download is queued again under the same MD5 file name, so a file already
                // complete on disk is passed over by OkDownload.
                startDownLoadHandouts(data);
            }
        } else {
            if (data.getShowToast()) {
                ToastUtils.show("已添加到下载队列");
            }
            // A new row starts with download flag 0. The handout listener's completed callback
            // sets it to 1 by URL.
            startDownLoadHandouts(data);
            HandoutsRecord record = new HandoutsRecord(
                    0, phone, companyId,
                    data.getHandoutName(),
                    data.getHandoutUrl(),
                    0,
                    0,
                    data.getClassId(),
                    data.getClassName(),
                    data.getCourseName(),
                    data.getCoverUrl());
            DaoUtil.INSTANCE.getHandoutsRecordDao().insert(record);
        }
    }

    private void startDownLoadHandouts(DownHandoutBean data) {
        FileUtils.createOrExistsDir(data.getParentPath());
        // The file name is the MD5 hex of the URL plus the URL's extension, for example
        // ".../notes.pdf" becomes "<32 hex chars>.pdf". The same URL always maps to one file,
        // which lets setPassIfAlreadyCompleted skip finished files. Progress is reported at most
        // every 30 ms, over one connection.
        DownloadTask task = new DownloadTask.Builder(data.getHandoutUrl(), new File(data.getParentPath()))
                .setFilename(EncryptUtils.encryptMD5ToString(data.getHandoutUrl())
                        + "." + FileUtils.getFileExtension(data.getHandoutUrl()))
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .setConnectionCount(1)
                .build();
        // Completion callbacks read the request from its task, so each file reports its own names.
        task.setTag(data);
        task.enqueue(handoutDownloadListener);
    }

    /**
     * New-style handouts get a Room row only when none matches phone, company, class, course,
     * category and URL. The toast and the download happen on every valid request, whether or not a
     * row already existed.
     */
    private void processDownLoadNewHandout(DownNewHandoutBean data){
        String lowerCaseUrl = data.getHandoutsUrl().toLowerCase();
        if (!lowerCaseUrl.contains("http://")
                && !lowerCaseUrl.contains("https://")) {
            ToastUtils.show("链接错误，非HTTP/HTTPS链接");
            return;
        }

        String phone = SPUtils.getInstance().getString("LAST_LOGIN_PHONE_KEY");
        String companyId = AppUtil.INSTANCE.getInitDataBean().getCompanyId();
        if (DaoUtil.INSTANCE.getNewHandoutsRecordDao().countRecords(phone,
                companyId,
                data.getClassId(),
                data.getCourseId(),
                data.getCategoryId(),
                data.getHandoutsUrl()) <= 0) {
            DaoUtil.INSTANCE.getNewHandoutsRecordDao().insert(
                    new NewHandoutsRecord(
                            0, phone,
                            companyId,
                            data.getCoverUrl(),
                            data.getClassId(),
                            data.getClassName(),
                            data.getCourseId(),
                            data.getCourseName(),
                            data.getCategoryId(),
                            data.getCategoryName(),
                            data.getHandoutsName(),
                            data.getHandoutsUrl())
            );
        }
        if (data.getShowToast()) {
            ToastUtils.show("已添加到下载队列");
        }
        startDownLoadNewHandouts(data);
    }

    private void startDownLoadNewHandouts(DownNewHandoutBean data){
        // Uses the same MD5-plus-extension naming and options as startDownLoadHandouts. The parent
        // directory is not created here.
        DownloadTask task = new DownloadTask.Builder(data.getHandoutsUrl(), new File(data.getParentPath()))
                .setFilename(EncryptUtils.encryptMD5ToString(data.getHandoutsUrl())
                        + "." + FileUtils.getFileExtension(data.getHandoutsUrl()))
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .setConnectionCount(1)
                .build();
        // newHandoutDownloadListener reads the request from its task on completion to attach
        // that handout's URL and id.
        task.setTag(data);
        task.enqueue(newHandoutDownloadListener);
    }

    /**
     * Plain file downloads keep the caller's file name and write no Room rows. Their results reach
     * subscribers only as generic download beans.
     */
    private void processDownLoadFile(DownLoadFileBean data) {
        String lowerCaseUrl = data.getUrl().toLowerCase();
        if (!lowerCaseUrl.contains("http://")
                && !lowerCaseUrl.contains("https://")) {
            ToastUtils.show("链接错误，非HTTP/HTTPS链接");
            return;
        }
        FileUtils.createOrExistsDir(data.getParentPath());
        new DownloadTask.Builder(data.getUrl(), new File(data.getParentPath()))
                .setFilename(data.getFileName())
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .setConnectionCount(1)
                .build()
                .enqueue(fileDownloadListener);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Balances the register call in initSDK.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared by all handout tasks. Cancel, warn, connect, start and retry are ignored, so only
     * progress, completion and error reach subscribers.
     */
    private final DownloadListener handoutDownloadListener = new DownloadListener3() {
        @Override
        protected void canceled(DownloadTask task) {
        }

        @Override
        protected void completed(final DownloadTask task) {
            // Marks rows by URL alone, so every row with this URL is flagged, whatever phone,
            // company or class it belongs to.
            DaoUtil.INSTANCE.getHandoutsRecordDao().updateStatus(task.getUrl(), 1);
            // The tag cast works only for tasks built in startDownLoadHandouts, which store the
            // DownHandoutBean as the tag.
            DownHandoutBean data = (DownHandoutBean) task.getTag();
            // Posts empty strings for the last two fields, where newHandoutDownloadListener puts
            // the handout URL and id.
            EventBus.getDefault().post(new DownLoadHandoutsCompleteBean(
                    task,
                    data.getCourseTypeName(),
                    data.getCourseTypeSubclassName(),
                    "",
                    ""));
        }

        @Override
        protected void error(DownloadTask task, Exception realCause) {
            EventBus.getDefault().post(new DownLoadHandoutsErrorBean(task, realCause));
        }

        @Override
        protected void warn(DownloadTask task) {
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        protected void started(@NonNull DownloadTask task) {
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            EventBus.getDefault().post(new DownLoadHandoutsProgressBean(task, currentOffset, totalLength));
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        }
    };

    /**
     * Same relays as handoutDownloadListener, but completion updates no Room row. The tag must be
     * the DownNewHandoutBean stored in startDownLoadNewHandouts.
     */
    private final DownloadListener newHandoutDownloadListener = new DownloadListener3(){

        @Override
        protected void canceled(DownloadTask task) {
        }

        @Override
        protected void completed(DownloadTask task) {
            DownNewHandoutBean data = (DownNewHandoutBean) task.getTag();
            // Adds the handout URL and id, so subscribers can match the finished file to its
            // request.
            EventBus.getDefault().post(new DownLoadHandoutsCompleteBean(
                    task,
                    data.getCourseTypeName(),
                    data.getCourseTypeSubclassName(),
                    data.getHandoutsUrl(),
                    data.getHandoutsId()));
        }

        @Override
        protected void error(DownloadTask task, Exception realCause) {
            EventBus.getDefault().post(new DownLoadHandoutsErrorBean(task, realCause));
        }

        @Override
        protected void warn(DownloadTask task) {
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        protected void started(@NonNull DownloadTask task) {
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            EventBus.getDefault().post(new DownLoadHandoutsProgressBean(task, currentOffset, totalLength));
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        }
    };

    /**
     * Relays only completion, error and progress, as the generic DownLoad beans that carry the
     * task.
     */
    private final DownloadListener fileDownloadListener = new DownloadListener3() {
        @Override
        protected void started(@NonNull DownloadTask task) {
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        protected void canceled(DownloadTask task) {
        }

        @Override
        protected void completed(DownloadTask task) {
            EventBus.getDefault().post(new DownLoadCompleteBean(task));
        }

        @Override
        protected void error(DownloadTask task, Exception realCause) {
            EventBus.getDefault().post(new DownLoadErrorBean(task, realCause));
        }

        @Override
        protected void warn(DownloadTask task) {
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            EventBus.getDefault().post(new DownLoadProgressBean(task, currentOffset, totalLength));
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        }
    };

    /**
     * Detects a process that started on some activity other than PreActivity, for example one
     * restored straight into an inner screen, and restarts the app.
     */
    static class ActivityLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
        /**
         * Counts live activities: up on create, down on destroy.
         */
        private int activityCount = 0;
        /**
         * Starts true. It turns false only when the first activity created is PreActivity at the
         * root of its task, and then stays false for the life of the process.
         */
        private boolean isKilled = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityCount++;
            // Only the first activity of the process is judged. Later creations that bring the
            // count back to 1 do not matter once isKilled is false.
            if (activityCount == 1) {
                if (activity instanceof PreActivity) {
                    if (activity.isTaskRoot()) {
                        isKilled = false;
                    }
                }
            }
            // Checked on every creation, so while isKilled is still true, any activity that is
            // created triggers a relaunch.
            if(isKilled){
                LogUtils.i(
                        AppUtils.getAppName() + "APP将被重启[可能被手动收回了权限]");
                AppUtils.relaunchApp(true);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Creation is the only place the count is read, so this decrement only keeps the count
            // matched to live activities.
            activityCount--;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
