/*
 * Base fragment for pages. The subclass supplies a ready-built view, which gets its annotated
 * fields bound and is released in onDestroyView. Bundle data, view set-up and data loading then
 * run through the three abstract hooks. getUserBean loads the logged-in user, preferring the
 * MyApplication.hashMap entry "bean_user" over the JSON stored in preferences under the same key.
 */
package com.alvedor.www.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvedor.www.MyApplication;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.utils.SPUtils;
import com.bravinex.www.MvpFragment;
import com.google.gson.Gson;

/**
 * Base tab/page fragment: binds views and runs the init hooks in a fixed order once its view
 * exists.
 */
public abstract class BaseFragment extends MvpFragment {

    public LoginBean userBean;

    /**
     * 当前context
     */
    protected Context mContext;

    /**
     * 绑定当前layout
     */
    protected Unbinder unBinder;

    /**
     * 获取布局
     */
    public abstract View getContentView();

    /**
     * 初始化界面
     */
    public abstract void initView();

    /**
     * 初始化Bundle数据
     */
    public abstract void initBundleData();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 刷新当前页面，需要刷新的页面重写
     */
    public void onRefresh() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // getContentView receives no inflater or container, so the subclass must build or inflate
        // the view itself. Binding has to come after this because it needs that view.
        View view = getContentView();
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenters are attached by super before the init hooks run.
        super.onViewCreated(view, savedInstanceState);
        // Bundle data is read first so that initView and initData can already use it.
        initBundleData();
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips unbinding when no binder was created.
        if (unBinder != null)
            unBinder.unbind();
    }

    //获取登录用户信息，优先从内存中读取
    public LoginBean getUserBean() {
        // The in-memory entry wins even when preferences hold a newer copy.
        if (MyApplication.hashMap.containsKey("bean_user")) {
            userBean = (LoginBean) MyApplication.hashMap.get("bean_user");
        } else {
            // The parsed bean is not written back to hashMap, so every call without a cached entry
            // parses the stored JSON again.
            userBean = new Gson().fromJson(SPUtils.getInstance().getString("bean_user", ""), LoginBean.class);
        }
        return userBean;
    }
}
