/*
 * Runs a password-reset screen where the user enters a phone number, asks for a verification code,
 * then submits the phone number, code and new password. The code request uses a raw OkHttp client
 * from ApiHost and starts a countdown on the code button only when the reply carries code 1. The
 * reset uses OkGo; on code 1 it wipes stored login data and the shared map, then opens the login
 * screen and closes this one. Click listeners are attached in initView only after the loading
 * dialog and countdown exist, so every click path and callback finds them created.
 */
package com.alvedor.www.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.http.ApiHost;
import com.alvedor.www.http.TipEntity;
import com.alvedor.www.ui.user.LoginActivity;
import com.alvedor.www.utils.SPUtils;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.CountDownTimerUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Handles its own clicks through onClick; it registers no presenters, so all network work happens
 * directly in this class.
 */
public class MineForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView backIv;//返回
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_code)
    EditText codeEdit;
    @BindView(R.id.btn_code)
    Button codeBtn;
    @BindView(R.id.edit_pwd)
    EditText pwdEdit;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    /**
     * Shown while the reset request runs and dismissed in onFinish, so it closes whether the
     * request succeeds or fails.
     */
    private RLoadingDialog rLoadingDialog;
    /**
     * Used only to launch the login screen after a successful reset.
     */
    private Intent intent;
    /**
     * Counts down on the code button and is started only after the server accepts a code request.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int getContentViewId() {
        return R.layout.mine_forget_pwd_activity;
    }

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(this, true);
        // Must be built here rather than as a field initializer, because codeBtn is still null
        // before the views are bound.
        countDownTimerUtils = new CountDownTimerUtils(codeBtn, 60L, 1L);
        backIv.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown once the screen is destroyed.
        countDownTimerUtils.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_code:
                // A code request needs only the phone number. The check trims spaces, but the text
                // passed on is the raw field content.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "请输入手机号码！");
                    return;
                }
                getCode(phoneEdit.getText().toString());
                break;
            case R.id.btn_submit:
                // The checks run in order (phone, code, password), so only the first empty field
                // gets a toast. The values sent are the trimmed texts.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "请输入手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "请输入手机验证码！");
                    return;
                }
                if (TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "请输入账号密码！");
                    return;
                }
                resetPassword(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(), pwdEdit.getText().toString().trim());
                break;
        }
    }

    //获取验证码
    private void getCode(String phone) {
        OkHttpClient okHttpClient = ApiHost.client();
        // The later post() call replaces the method set by get(), so the request goes out as a
        // form POST with the phone number as username.
        Request request = new Request.Builder()
                .url("https://api.newsapp.example/api/user/verification_code/send_code")
                .get()
                .post(
                        new FormBody.Builder()
                                .add("username", phone)
                                .add("signname", "99999")
                                .build()
                )
                .build();
        // A transport failure or a reply that is no JSON shows a fixed toast. An empty reply or
        // one with any code other than 1 shows nothing and leaves the button idle.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure on a background thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(MyApplication.appContext, "发送失败！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string before parsing.
                String msg = response.body().string();
                final TipEntity tipEntity;
                try {
                    tipEntity = new Gson().fromJson(msg, TipEntity.class);
                } catch (JsonParseException e) {
                    // A reply that is no JSON (an error page) fails as a transport failure does.
                    onFailure(call, new IOException(e));
                    return;
                }
                // onResponse also runs off the main thread, so both the server's message toast and
                // the countdown start are posted to the UI thread.
                if (tipEntity != null && tipEntity.getCode() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(MyApplication.appContext, tipEntity.getMsg());
                            countDownTimerUtils.start();
                        }
                    });
                }

            }
        });


    }

    private void resetPassword(String phone, String code, String pwd) {
        // OkGo delivers these callbacks on the main thread, so they touch views and toasts
        // directly.
        OkGo.<String>post("https://api.newsapp.example/api/user/public/passwordReset")
                .params("username", phone)
                .params("password", pwd)
                .params("verification_code", code)
                .params("app", "")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        rLoadingDialog.show();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // An empty body shows nothing; only the loading dialog is dismissed, by
                        // onFinish.
                        if (!TextUtils.isEmpty(response.body())) {
                            TipEntity tipEntity = new Gson().fromJson(response.body(), TipEntity.class);
                            // The server's message is shown for every code. Only code 1 goes on to
                            // clear stored data, open the login screen and finish this one.
                            ToastUtils.showToast(MyApplication.appContext, tipEntity.getMsg());
                            if (tipEntity.getCode() == 1) {
                                intent = new Intent(mContext, LoginActivity.class);
                                SPUtils.getInstance().removeAllSPData();
                                MyApplication.hashMap.clear();
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after onSuccess or an error, so the dialog never stays open.
                        rLoadingDialog.dismiss();
                    }
                });

    }


}
