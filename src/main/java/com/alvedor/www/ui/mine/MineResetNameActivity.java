/*
 * Submitting the form trims the nickname field, stops with a toast if nothing is left, and passes
 * the trimmed text to upLoadData. upLoadData posts the text as user_nickname with the stored token
 * and reads each reply as TipEntity. Both success and error replies show the server's msg, and
 * error code 10001 leads to a dialog asking the user to sign in again. mvpLoading, mvpData and
 * mvpError show or hide the loading dialog, close the screen on non-null data, and turn error
 * codes into toasts.
 */
package com.alvedor.www.ui.mine;

import android.app.Dialog;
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
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.http.TipEntity;
import com.alvedor.www.ui.user.LoginActivity;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.CommomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Edits the user's nickname. The field is pre-filled from the stored login, and the screen closes
 * once the server accepts the new one.
 */
public class MineResetNameActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.btn_submit)
    Button submitBtn;

    private RLoadingDialog rLoadingDialog;
    private LoginBean loginBean;
    /**
     * Holds the LoginActivity intent, created only when the re-login dialog is confirmed.
     */
    private Intent intent;

    @Override
    protected int getContentViewId() {
        return R.layout.mine_reset_nick_name_activity;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        loginBean = getUserBean();
    }

    @Override
    protected void initView() {
        // Needs loginBean, set in initBundleData, to carry a user. The field opens with the
        // current nickname.
        nameEdit.setText(loginBean.getUser().getUser_nickname());
        // In this class the dialog is shown or hidden only through mvpLoading.
        rLoadingDialog = new RLoadingDialog(mContext, true);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces counts as empty because of trim. For example, "  "
                // shows the toast and sends nothing.
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "还未输入昵称！");
                    return;
                }
                // The same trimmed text is sent, so spaces at either end never reach the server.
                upLoadData(nameEdit.getText().toString().trim());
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


    private void upLoadData(String nickName) {
        // Sends a form post with token and device-type headers. The body carries only
        // user_nickname.
        OkGo.<String>post("https://api.example/api/user/profile/userInfo")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .params("user_nickname", nickName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any non-empty body shows the server's msg, and code 1 closes the
                        // screen. An empty body changes nothing.
                        if (!TextUtils.isEmpty(response.body())) {
                            TipEntity tipEntity = new Gson().fromJson(response.body(), TipEntity.class);
                            ToastUtils.showToast(MyApplication.appContext, tipEntity.getMsg());
                            if (tipEntity.getCode() == 1) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // An error with a JSON body shows its msg; code 10001 then shows the
                        // re-login dialog. Both buttons close this screen, and confirm also opens
                        // LoginActivity.
                        if (!TextUtils.isEmpty(response.body()) && response.body().startsWith("{")) {
                            // An error body is parsed only if it starts with "{", so non-JSON
                            // error pages skip the toast and the dialog.
                            TipEntity tipEntity = new Gson().fromJson(response.body(), TipEntity.class);
                            ToastUtils.showToast(MyApplication.appContext, tipEntity.getMsg());
                            if (tipEntity.getCode() != 10001) {
                                return;
                            }

                            // Uses the activity context and the dialog style. The title is set
                            // before show.
                            new CommomDialog(mContext, R.style.dialog, "登录已失效,请重新登录！", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        intent = new Intent(mContext, LoginActivity.class);
                                        dialog.dismiss();
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }
                            }).setTitle("提示").show();
                        }
                    }

                });
    }


    /**
     * Passing true shows the dialog created in initView and false dismisses it, so this must not
     * be called before initView.
     */
    public void mvpLoading(boolean isLoading) {
        if (isLoading) {
            rLoadingDialog.show();
        } else {
            rLoadingDialog.dismiss();
        }
    }


    /**
     * Any non-null result counts as success: it shows a success toast and closes the screen. A
     * null result is ignored without a message.
     */
    public <M> void mvpData(M m) {
        if (m == null) {
            return;
        }
        ToastUtils.showToast(MyApplication.appContext, "修改成功！");
        finish();
    }

    /**
     * CONNECT_ERROR and TIME_OUT_ERROR share the network-error toast. Code 10001 shows no toast,
     * and every other code shows a toast asking the user to submit again.
     */
    public void mvpError(int code, String msg) {
        switch (code) {
            case RHttp.CONNECT_ERROR:
            // Falls through into the CONNECT_ERROR case, so both codes show the same toast.
            case RHttp.TIME_OUT_ERROR:
                ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
                break;
            case 10001:
                break;
            default:
                ToastUtils.showToast(MyApplication.appContext, "服务器错误，请重新提交！");
                break;
        }
    }
}
