/*
 * Registration screen that calls the server directly with OkGo instead of through a presenter, so
 * getPresenterArray returns an empty array. The code button asks the server to send a verification
 * code to the entered phone and starts a countdown on that button. The register button checks the
 * phone, code and password and posts them. Each reply body is parsed by Gson into TipEntity, where
 * code 1 counts as success. A successful registration stores the phone under "bean_phone" for
 * LoginActivity to prefill, then closes the screen.
 */
package com.alvedor.www.ui.user;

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
import com.alvedor.www.http.TipEntity;
import com.alvedor.www.utils.SPUtils;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.CountDownTimerUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView closeIv;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_code)
    EditText codeEdit;
    @BindView(R.id.btn_code)
    Button codeBtn;
    @BindView(R.id.edit_pwd)
    EditText pwdEdit;
    @BindView(R.id.btn_register)
    Button registerBtn;

    // dialog
    private RLoadingDialog rLoadingDialog;
    /**
     * Bound to codeBtn in initView; onDestroy cancels it, which relies on initView having run
     * first.
     */
    private CountDownTimerUtils countDownTimerUtils;
    // bean
    private TipEntity tipEntity;

    @Override
    protected int getContentViewId() {
        return R.layout.user_register_activity;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // An empty array rather than null, since this screen has no presenter.
        return new IMvpPresenter[0];
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(this, true);
        countDownTimerUtils = new CountDownTimerUtils(codeBtn, 60L, 1L);
        closeIv.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimerUtils.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_code:
                // Unlike the register path, this check and the value sent use the untrimmed text.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.showToast(MyApplication.appContext, "请输入手机号码！");
                    return;
                }
                getPhoneCode(phoneEdit.getText().toString());
                break;
            case R.id.btn_register:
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
                // Arguments go in the order phone, password, code to match registerUser's
                // parameters, and each one is trimmed.
                registerUser(phoneEdit.getText().toString().trim(), pwdEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
                break;
        }
    }

    private void getPhoneCode(String number) {
        String urlHead = "https://data.sample-host.example";
        String url = "/api/user/verification_code/send"; // 手机验证码
        // tag(this) labels the request with this activity, so OkGo can look up or cancel it by
        // that tag.
        OkGo.<String>post(urlHead + url)
                .tag(this)
                .params("username", number)
                .params("signname", "99999")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The countdown starts after any reply that reaches onSuccess: code 1, any
                        // other code, or an empty body. Only onSuccess is overridden here.
                        if (!TextUtils.isEmpty(response.body())) {
                            // Gson throws JsonSyntaxException if a non-empty body is not valid
                            // JSON.
                            tipEntity = new Gson().fromJson(response.body(), TipEntity.class);
                            if (tipEntity.getCode() == 1) {
                                ToastUtils.showToast(MyApplication.appContext, "发送验证码成功！");
                                countDownTimerUtils.start();
                            } else {
                                ToastUtils.showToast(MyApplication.appContext, "发送验证码失败！");
                                countDownTimerUtils.start();
                            }
                        } else {
                            ToastUtils.showToast(MyApplication.appContext, "发送验证码失败！");
                            countDownTimerUtils.start();
                        }
                    }
                });
    }

    private void registerUser(String userName, String password, String code) {
        String urlHead = "https://data.sample-host.example";
        String url = "/api/user/public/register";
        OkGo.<String>post(urlHead + url)
                .tag(this)
                .params("username", userName)
                .params("password", password)
                .params("verification_code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            // The same parsing as the code request; a non-empty body must be valid
                            // JSON or Gson throws.
                            tipEntity = new Gson().fromJson(response.body(), TipEntity.class);
                            if (tipEntity.getCode() == 1) {
                                ToastUtils.showToast(MyApplication.appContext, "注册成功！");
                                // Saved before finish so that LoginActivity.onResume, which runs
                                // as this screen closes, finds the number and fills its phone
                                // field.
                                SPUtils.getInstance().putString("bean_phone", userName);
                                finish();
                            } else {
                                // On refusal the server's own message is shown, whereas the code
                                // request always shows fixed text.
                                ToastUtils.showToast(MyApplication.appContext, tipEntity.getMsg());
                            }
                        } else {
                            // An empty body gets a generic failure toast and keeps the screen
                            // open.
                            ToastUtils.showToast(MyApplication.appContext, "注册失败！");
                        }
                    }
                });
    }
}
