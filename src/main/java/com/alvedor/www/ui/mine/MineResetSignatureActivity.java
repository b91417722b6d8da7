/*
 * Lets the signed-in user edit their signature. The text box is prefilled from the stored user
 * bean. Submit checks that the trimmed text is not empty, then posts it with the bean's token as a
 * header, and the response code decides whether the screen closes. The mvp methods separately show
 * or hide the loading dialog, close on any non-null data, and pick a toast by error code.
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

public class MineResetSignatureActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.edit_name)
    EditText nameEdit;

    @BindView(R.id.btn_submit)
    Button submitBtn;
    /**
     * Both initBundleData and initData fill this from getUserBean. initView reads its user's
     * signature and upLoadData reads its token, so it must be set before either runs.
     */
    private LoginBean loginBean;

    /**
     * Created in initView, so calling mvpLoading before initView has run would find it null.
     */
    private RLoadingDialog rLoadingDialog;

    @BindView(R.id.tv_title)
    TextView titleTv;
    /**
     * Set only when the user confirms the re-login dialog, just before LoginActivity is started.
     */
    private Intent intent;

    @Override
    protected void initBundleData(Bundle bundle) {
        loginBean = getUserBean();
    }

    @Override
    protected void initView() {
        // The box starts with the current signature, so submitting without edits sends the same
        // value again.
        nameEdit.setText(loginBean.getUser().getSignature());
        rLoadingDialog = new RLoadingDialog(mContext, true);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty: "   " becomes "", the toast
                // shows and no request is sent.
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "还未输入签名！");
                    return;
                }
                // The trimmed text is sent, so leading and trailing spaces are never stored.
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

    private void upLoadData(String signature) {
        // The signature goes as a form parameter, and the token header identifies the user; the
        // callbacks below are the only place the result is handled.
        OkGo.post("https://data.news-api.example/api/user/profile/userInfo")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // With an empty body nothing is shown and the screen stays open. Otherwise
                        // the server's msg is shown, and the screen closes when the code is 1.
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
                        // An error with a JSON body shows the server's msg; code 10001 then shows
                        // the re-login dialog, whose choices both close this screen.
                        if (!TextUtils.isEmpty(response.body()) && response.body().startsWith("{")) {
                            TipEntity tipEntity = new Gson().fromJson(response.body(), TipEntity.class);
                            ToastUtils.showToast(MyApplication.appContext, tipEntity.getMsg());
                            if (tipEntity.getCode() != 10001) {
                                return;
                            }
                            new CommomDialog(mContext, R.style.dialog, "登录已失效,请重新登录！", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Both branches dismiss the dialog before finishing, so it is
                                    // closed before its activity goes away.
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

    @Override
    protected void initData() {
        loginBean = getUserBean();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.mine_reset_signature_activity;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // An empty array means no presenters are attached to this screen.
        return new IMvpPresenter[0];
    }

    /**
     * True shows the loading dialog created in initView; false hides it.
     */
    public void mvpLoading(boolean isLoading) {
        if (isLoading) {
            rLoadingDialog.show();
        } else {
            rLoadingDialog.dismiss();
        }
    }

    /**
     * Null data is ignored. Any non-null value counts as success, shows the success toast and
     * closes the screen.
     */
    public <M> void mvpData(M m) {
        if (m == null) {
            return;
        }

        ToastUtils.showToast(MyApplication.appContext, "修改成功！");
        finish();
    }

    /**
     * Connect and timeout errors get the network toast. Code 10001 returns silently, with no
     * toast. Any other code, for example 500, gets the server-error toast.
     */
    public void mvpError(int errorCode, String errorMsg) {
        if (errorCode == RHttp.CONNECT_ERROR || errorCode == RHttp.TIME_OUT_ERROR) {
            ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
            return;
        }
        if (errorCode == 10001) {
            return;
        }
        ToastUtils.showToast(MyApplication.appContext, "服务器错误，请重新提交！");
    }
}
