/*
 * Login screen that checks the phone and password fields, hands them to LoginPresenter, and reacts
 * to what comes back through the MvpView methods. The loading flag drives a loading dialog. A
 * non-null result is written to the MyApplication map and, as JSON, to SPUtils before the screen
 * closes. Error codes map to one of three toasts. On every resume the phone field is refilled from
 * "bean_phone", which RegisterActivity writes after a successful registration.
 */
package com.alvedor.www.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.user.presenter.LoginPresenter;
import com.alvedor.www.utils.SPUtils;
import com.alvedor.www.utils.ToastUtils;
import com.google.gson.Gson;

public class LoginActivity extends BaseActivity implements MvpView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView closeIv;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_pwd)
    EditText pwdEdit;
    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.tv_register)
    TextView registerTv;

    // dialog
    private RLoadingDialog rLoadingDialog;
    private Intent intent;
    // User
    private LoginBean userBean;
    // presenter
    private LoginPresenter loginPresenter = new LoginPresenter(this);

    @Override
    protected int getContentViewId() {
        return R.layout.user_login_activity;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{loginPresenter};
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Must exist before any presenter callback, since mvpLoading calls show and dismiss on it
        // without a null check.
        rLoadingDialog = new RLoadingDialog(this, true);
        closeIv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from RegisterActivity, so a freshly registered
        // number appears at once and replaces whatever was typed.
        if (SPUtils.getInstance().isKeyExist("bean_phone")) {
            String number = SPUtils.getInstance().getString("bean_phone", "");
            phoneEdit.setText(number);
        }
    }

    @Override
    public void mvpLoading(String action, boolean loading) {
        if (loading) {
            rLoadingDialog.show();
        } else {
            rLoadingDialog.dismiss();
        }
    }

    @Override
    public <M> void mvpData(String action, M model) {
        // A null model leaves the screen open and stores nothing.
        if (model == null) {
            return;
        }
        // The action key is not checked, so only LoginBean models may reach this method; any other
        // type fails the cast.
        userBean = (LoginBean) model;
        MyApplication.hashMap.put("bean_user", userBean);
        MyApplication.hashMap.put("user_token", userBean.getToken());
        // The same bean goes to the in-memory map and, serialized by Gson, to SPUtils under the
        // same "bean_user" key.
        SPUtils.getInstance().putString("bean_user", new Gson().toJson(userBean));
        finish();
    }

    @Override
    public void mvpError(String action, int errorCode, String errorMsg) {
        // Connection or timeout errors get the network-failure toast, code 0 gets the
        // user-not-found toast, and every other code gets the server-error toast.
        if (errorCode == RHttp.CONNECT_ERROR || errorCode == RHttp.TIME_OUT_ERROR) {
            ToastUtils.showToast(MyApplication.appContext, "网络连接失败，请检查网络！");
        } else if (errorCode == 0) {
            ToastUtils.showToast(MyApplication.appContext, "用户不存在！");
        } else {
            ToastUtils.showToast(MyApplication.appContext, "服务器错误，请稍后再登录！");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                // Both fields are checked and sent after trimming, so input made only of spaces is
                // rejected before the presenter is called.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "请输入手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "请输入账号密码！");
                    return;
                }
                loginPresenter.login(phoneEdit.getText().toString().trim(), pwdEdit.getText().toString().trim());
                break;
            case R.id.tv_register:
                // This screen stays underneath, so when RegisterActivity finishes, control returns
                // here and onResume runs again.
                intent = new Intent(mContext, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }
}
