/*
 * Lets a logged-in user write a titled post and publish it. Title and body are both required, and
 * the body has a live 500-character counter. postPublish sends both with the stored token in one
 * POST while a loading dialog is shown, and closes the screen on code 1. On any other code it
 * wipes stored user data and opens showLogin's expired-login dialog, which either leads to the
 * login screen or closes this one.
 */
package com.alvedor.www.ui.find;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.find.bean.CodeMsgEntity;
import com.alvedor.www.ui.user.LoginActivity;
import com.alvedor.www.utils.SPUtils;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.CommomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class CirclePublishActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.edit_title)
    EditText titleEdit;
    @BindView(R.id.edit_content)
    EditText contentEdit;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    private LoginBean loginBean;
    private RLoadingDialog rLoadingDialog;
    /**
     * Holds the last parsed publish reply; it is only read inside onSuccess.
     */
    private CodeMsgEntity codeMsgEntity;
    /**
     * Set by showLogin and read from the dialog callback to start LoginActivity.
     */
    private Intent intent;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // postPublish reads the token from this bean. FindFragment opens this screen only when
        // getUserBean returned a user.
        loginBean = getUserBean();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    protected int getContentViewId() {
        return R.layout.circle_publish_activity;
    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: a 12-character body shows "12/500字已输入". Beyond 500 the counter stays at
                // its last value and each change shows a toast; the text is not trimmed to fit.
                if (charSequence.length() <= 500) {
                    numTv.setText(charSequence.length() + "/500字已输入");
                } else {
                    ToastUtils.showToast(MyApplication.appContext, "只能输入这么多");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is checked before the body, so with both empty only the title message
                // appears.
                if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "还未输入标题！");
                    return;
                }

                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "还未输入内容！");
                    return;
                }
                rLoadingDialog.show();
                postPublish(titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim());
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void postPublish(String title, String content) {
        // The token and device type go as headers. A fixed share_id of 22, the trimmed title and
        // body, and an empty "more" go as form fields. The tag lets OkGo cancel requests by this
        // activity.
        OkGo.<String>post("https://api.newsforum.example/api/user/Attention/publish")
                .tag(this)
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .params("share_id", 22)
                .params("post_title", title)
                .params("post_content", content)
                .params("more", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            Gson gson = new Gson();
                            codeMsgEntity = gson.fromJson(response.body(), CodeMsgEntity.class);
                            if (codeMsgEntity.getCode() == 1) {
                                ToastUtils.showToast(MyApplication.appContext, "发布成功！");
                                CirclePublishActivity.this.finish();
                            } else {
                                // Any other code is treated as an expired login
                                SPUtils.getInstance().removeAllSPData();
                                MyApplication.hashMap.clear();
                                // Stored preferences and the shared in-memory map are both emptied
                                // before the dialog opens, so the stored login is gone whichever
                                // button is picked.
                                showLogin();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The dialog shown before the request goes after success and failure alike.
                        rLoadingDialog.dismiss();
                    }
                });
    }

    private void showLogin() {
        // Built before the dialog so the confirm branch can start it later from the field.
        intent = new Intent(mContext, LoginActivity.class);
        new CommomDialog(mContext, R.style.dialog, "用户登录已失效！", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirm opens login and leaves this screen underneath; cancel dismisses the
                // dialog and also closes this screen.
                if (confirm) {
                    startActivity(CirclePublishActivity.this.intent);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                }
            }
        }).setTitle("提示").show();
    }

    /**
     * Nothing to fetch; the screen is driven only by the form.
     */
    @Override
    protected void initData() {

    }
}
