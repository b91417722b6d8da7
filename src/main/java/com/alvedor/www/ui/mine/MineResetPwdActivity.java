/*
 * Changes the signed-in user's password through a single form post. Submit checks the fields in
 * order: old password, new password and confirmation must not be blank, then the new password must
 * equal the confirmation. The first failing check shows a toast and stops. upLoad then posts the
 * old and new passwords with the stored token, showing the loading dialog in onStart and
 * dismissing it in onFinish. On server code 1, stored preferences and MyApplication.hashMap are
 * cleared and LoginActivity starts before this screen closes.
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
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.http.TipEntity;
import com.alvedor.www.ui.user.LoginActivity;
import com.alvedor.www.utils.SPUtils;
import com.alvedor.www.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class MineResetPwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.edit_old_pwd)
    EditText oldPwdEdit;
    @BindView(R.id.edit_new_pwd)
    EditText newPwdEdit;
    @BindView(R.id.edit_sure_pwd)
    EditText surePwdEdit;
    @BindView(R.id.btn_submit)
    Button submitBtn;

    private LoginBean loginBean;
    private RLoadingDialog rLoadingDialog;
    /**
     * Holds the LoginActivity intent, created only after a successful change.
     */
    private Intent intent;

    @Override
    protected int getContentViewId() {
        return R.layout.mine_reset_pwd_activity;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        // Provides the token sent with upLoad, so it must be set before the user can submit.
        loginBean = getUserBean();
    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(oldPwdEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "还未输入旧密码！");
                    return;
                }
                if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "还未输入新密码！");
                    return;
                }
                if (TextUtils.isEmpty(surePwdEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "还未输入新密码！");
                    return;
                }
                // The fields are compared after trimming, so "abc " and "abc" count as equal.
                if (!TextUtils.equals(newPwdEdit.getText().toString().trim(), surePwdEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "新密码不一致，请重新输入！");
                    return;
                }
                // The third argument comes from newPwdEdit. The check above has already made it
                // equal to the confirmation field's trimmed text.
                upLoad(oldPwdEdit.getText().toString().trim(),
                        newPwdEdit.getText().toString().trim(),
                        newPwdEdit.getText().toString().trim());
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 修改密码
     */
    private void upLoad(String raw_password, String password, String confirm_password) {
        // onStart and onFinish show and hide the loading dialog around the request. All three
        // password values go in the form body.
        OkGo.<String>post("https://api.example/api/user/profile/changePassword")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .params("old_password", raw_password)
                .params("password", password)
                .params("confirm_password", confirm_password)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        rLoadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            TipEntity tipEntity = new Gson().fromJson(response.body(), TipEntity.class);
                            // Code 1 adds a prompt to sign in again to the server's msg; any other
                            // code shows msg unchanged.
                            ToastUtils.showToast(MyApplication.appContext, tipEntity.getCode() == 1 ? tipEntity.getMsg() + ",请重新登录！" : tipEntity.getMsg());
                            // Only code 1 asks for a new login, clears preferences and moves to
                            // LoginActivity. Any other code keeps this screen open with the
                            // server's message shown.
                            if (tipEntity.getCode() == 1) {
                                intent = new Intent(mContext, LoginActivity.class);
                                // Both stores are cleared before LoginActivity starts and this
                                // screen closes.
                                SPUtils.getInstance().removeAllSPData();
                                MyApplication.hashMap.clear();
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        rLoadingDialog.dismiss();
                    }

                });
    }
}
