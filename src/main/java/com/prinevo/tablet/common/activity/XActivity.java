/*
 * Shared base for binding-backed pages. onCreate inflates the binding by reflection on the
 * subclass's type argument and sets it as the content. It registers on EventBus when the subclass
 * declares subscribers, and then calls the hooks. onDestroy undoes the registration and clears
 * dialogs. The loading dialog is shown by callers and hidden either by them or by any BaseVM
 * fetched through getViewModel.
 */
package com.prinevo.tablet.common.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.prinevo.tablet.common.R;
import com.lxj.xpopup.core.BasePopupView;
import com.prinevo.tablet.common.utils.AppUtil;
import com.prinevo.tablet.common.utils.DialogUtil;
import com.prinevo.tablet.common.viewmodel.BaseVM;
import com.zjy.xbase.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of every page: inflates the binding named by the type argument, then runs the hooks in the
 * order initImmersionBar, initData, initObserver, setListener, initFinished. Pages with @Subscribe
 * methods are registered on EventBus while they live.
 */
public abstract class XActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    protected VB binding;
    /**
     * One preferences store serves every page; the token and user id getters read from it.
     */
    protected final SPUtils sp = SPUtils.getInstance();
    protected DialogUtil dialogUtil;
    private BasePopupView loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogUtil = new DialogUtil(this);
        // The binding is inflated before setContentView needs its root; setting the lifecycle
        // owner then lets LiveData in the layout update it.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        // Only methods declared on the concrete class are checked, so a subscriber inherited from
        // a parent page does not cause registration. EventBus rejects registering an object that
        // has no @Subscribe methods.
        if (hasSubscriber()) EventBus.getDefault().register(this);
        initImmersionBar();
        initData();
        initObserver();
        setListener();
        initFinished();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) type = ((Class<?>) type).getGenericSuperclass();
        try {
            Class<VB> cls = (Class<VB>) ((ParameterizedType) type).getActualTypeArguments()[0];
            // Calls the binding's static inflate(LayoutInflater), hence the null receiver.
            return (VB) cls.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean hasSubscriber() {
        for (Method m : getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) return true;
        }
        return false;
    }

    public abstract void initData();

    public abstract void initObserver();

    public abstract void setListener();

    public abstract void initFinished();

    public void initImmersionBar() {
    }

    /**
     * A BaseVM's finished requests hide this page's loading dialog.
     */
    public <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, Class<T> clazz) {
        T vm = new ViewModelProvider(owner).get(clazz);
        // The dialog is tied to this activity's lifecycle even when owner is another store; each
        // call adds one more observer.
        if (vm instanceof BaseVM) ((BaseVM) vm).getRequestFinished().observe(this, finished -> hideLoadingDialog());
        return vm;
    }

    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        return getViewModel(this, clazz);
    }

    public SPUtils getSp() {
        return sp;
    }

    /**
     * The page's title bar, when its layout has one.
     */
    @Nullable
    public TitleBar getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    public String getToken() {
        return sp.getString("TOKEN_KEY");
    }

    public String getUserId_2() {
        return sp.getString("USER_ID_KEY");
    }

    public boolean isDarkMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public boolean loginAndRegIsUseCompanyIdInit() {
        return AppUtil.initDataBean.getLoginAndRegIsUseCompanyId();
    }

    public void showLoadingDialog() {
        // Created on first show and reused afterwards.
        if (loadingDialog == null) loadingDialog = new XPopup.Builder(this).asLoading();
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog was never shown.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Checked because registration in onCreate is conditional.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        dialogUtil.removeAll();
        super.onDestroy();
    }
}
