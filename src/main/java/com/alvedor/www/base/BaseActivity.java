/*
 * Base screen class that fixes the order of setup. It pushes onto the activity stack, sets the
 * subclass layout and binds views, then calls initBundleData, initView and initData. onDestroy
 * undoes the view binding, the stack entry and the status-bar helper. Permission results go to
 * EasyPermissions, which calls the empty granted and denied hooks. getUserBean reads the logged-in
 * user from an in-memory map first and falls back to JSON in shared preferences.
 */
package com.alvedor.www.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravinex.www.MvpAppCompatActivity;
import com.alvedor.www.MyApplication;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.utils.SPUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends MvpAppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Filled by getUserBean and null until that method is called.
     */
    public LoginBean userBean;

    /**
     * 当前context
     */
    protected Context mContext;

    /**
     * 绑定当前layout
     */
    protected Unbinder unBinder;

    public Activity mActivity;


    /**
     * 初始化界面抽象方法
     */
    protected abstract void initView();

    /**
     * 初始化数据抽象方法
     */
    protected abstract void initData();

    /**
     * 初始化Bundle数据抽象方法
     */
    protected abstract void initBundleData(Bundle bundle);

    /**
     * 获取layout id
     */
    protected abstract int getContentViewId();


    private ImmersionBar mImmersionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将activity加入stack中
        ActivityStackManager.getManager().push(this);
        // The layout must be set before ButterKnife.bind below, or the @BindView fields find no
        // views.
        setContentView(getContentViewId());
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);

        // These are set before the init hooks so subclasses can use mContext and mActivity inside
        // them.
        mContext = this;
        mActivity = this;
        //绑定注解
        unBinder = ButterKnife.bind(this);
        //初始化传入数据
        initBundleData(getIntent().getExtras());
        //初始化组件
        initView();
        //初始化数据
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁注解
        if (unBinder != null)
            unBinder.unbind();
        // Removing the activity keeps the stack from holding destroyed activities.
        ActivityStackManager.getManager().remove(this);

        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }


    /**
     * 请求权限之后，交给EasyPermissions处理结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing this as the receiver routes the outcome to onPermissionsGranted and
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 当权限被成功申请的时候执行回调
     *
     * @param requestCode 权限请求的识别码
     * @param perms       申请的权限的名字
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * 当权限申请失败的时候执行的回调
     *
     * @param requestCode     权限请求的识别码
     * @param perms           申请的权限的名字
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }


    //获取登录用户信息，优先从内存中读取
    public LoginBean getUserBean() {
        if (MyApplication.newInstance().hashMap.containsKey("bean_user")) {
            userBean = (LoginBean) MyApplication.newInstance().hashMap.get("bean_user");
        } else {
            // This branch parses the stored JSON on every call and does not put the result into
            // the in-memory map.
            userBean = new Gson().fromJson(SPUtils.getInstance().getString("bean_user", ""), LoginBean.class);
        }
        return userBean;
    }

}
