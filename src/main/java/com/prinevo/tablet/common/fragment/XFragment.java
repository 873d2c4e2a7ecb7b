package com.prinevo.tablet.common.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.prinevo.tablet.common.utils.DialogUtil;
import com.prinevo.tablet.common.viewmodel.BaseVM;
import com.zjy.xbase.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of every page fragment: inflates the binding named by the type argument, then runs
 * initData, initObserver, setListener and initFinished once its view exists. Fragments with
 * @Subscribe methods are registered on EventBus while they live.
 */
public abstract class XFragment<VB extends ViewDataBinding> extends Fragment {
    protected VB binding;
    protected final SPUtils sp = SPUtils.getInstance();
    protected DialogUtil dialogUtil;
    private BasePopupView loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) type = ((Class<?>) type).getGenericSuperclass();
        try {
            Class<VB> cls = (Class<VB>) ((ParameterizedType) type).getActualTypeArguments()[0];
            binding = (VB) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogUtil = new DialogUtil(requireContext());
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initData();
        initObserver();
        setListener();
        initFinished();
    }

    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != XFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    public abstract void initData();

    public abstract void initObserver();

    public abstract void setListener();

    public abstract void initFinished();

    /**
     * A BaseVM's finished requests hide this page's loading dialog.
     */
    public <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, Class<T> clazz) {
        T vm = new ViewModelProvider(owner).get(clazz);
        if (vm instanceof BaseVM) ((BaseVM) vm).getRequestFinished().observe(this, finished -> hideLoadingDialog());
        return vm;
    }

    public String getToken() {
        return sp.getString("TOKEN_KEY");
    }

    public String getUserId() {
        return sp.getString("USER_ID_KEY");
    }

    public boolean isDarkMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) loadingDialog = new XPopup.Builder(requireContext()).asLoading();
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (dialogUtil != null) dialogUtil.removeAll();
        super.onDestroy();
    }
}
