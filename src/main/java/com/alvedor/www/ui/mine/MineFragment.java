/*
 * Shows the "mine" tab, with a greeting, a signature line, and rows that open account screens,
 * clear the cache, show a version notice, or log out. Most rows check loginBean, which initData
 * reads from storage, and offer a login dialog when it is null. With a stored login, initData
 * fetches the profile using the saved token. It then writes the merged bean to the shared map and
 * to SPUtils before refresh redraws the two labels. Logout and the cancel button of the
 * expired-login dialog both wipe SPUtils and the shared map, then recompute what the tab shows.
 */
package com.alvedor.www.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseFragment;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.http.TipEntity;
import com.alvedor.www.ui.find.bean.CodeMsgEntity;
import com.alvedor.www.ui.mine.bean.UserIndoBean;
import com.alvedor.www.ui.user.LoginActivity;
import com.alvedor.www.utils.AppUtils;
import com.alvedor.www.utils.SPUtils;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.CircleImageView;
import com.alvedor.www.widget.CommomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_head)
    CircleImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_signature)
    TextView signatureTv;
    @BindView(R.id.layout_msg)
    RelativeLayout msgLayout;
    @BindView(R.id.layout_service)
    RelativeLayout serviceLayout;
    @BindView(R.id.layout_nickname)
    RelativeLayout nickNameLayout;
    @BindView(R.id.layout_signature)
    RelativeLayout signatureLayout;
    @BindView(R.id.layout_pwd)
    RelativeLayout pwdLayout;
    @BindView(R.id.layout_forget)
    RelativeLayout forgetLayout;
    @BindView(R.id.layout_cache)
    RelativeLayout cacheLayout;
    @BindView(R.id.layout_version)
    RelativeLayout versionLayout;
    @BindView(R.id.layout_out)
    RelativeLayout outLayout;
    /**
     * One shared intent field, reassigned by each click path just before it is launched.
     */
    private Intent intent;
    /**
     * A null value means logged out and gates the account rows, the head and name clicks, and
     * logout.
     */
    private LoginBean loginBean;//存储的登录数据
    private RLoadingDialog rLoadingDialog;
    /**
     * Holds the last profile reply parsed only to read its code.
     */
    private CodeMsgEntity codeMsgEntity;
    private UserIndoBean userIndoBean;

    /**
     * Attaches an empty argument bundle, and initBundleData reads nothing from it.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    public View getContentView() {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // against a container.
        return LayoutInflater.from(mContext).inflate(R.layout.mine_fragment, null);
    }

    @Override
    public void initView() {
        // Shown while the profile request runs and dismissed in onFinish.
        rLoadingDialog = new RLoadingDialog(mContext, true);
        headIv.setOnClickListener(this);
        nameTv.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        pwdLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
      nickNameLayout .setOnClickListener(this);
        forgetLayout .setOnClickListener(this);
        cacheLayout .setOnClickListener(this);
        versionLayout .setOnClickListener(this);
        outLayout .setOnClickListener(this);
    }


    @Override
    public void initBundleData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the avatar or the name offers login when logged out. When logged in, it only
            // shows a toast saying the user is already logged in.
            case R.id.iv_head:
                if (loginBean == null) {
                    showLoginDialog();
                } else {
                    ToastUtils.showToast(MyApplication.appContext, "用户已经登录！");
                }
                break;
            case R.id.tv_name:
                if (loginBean == null) {
                    showLoginDialog();
                } else {
                    ToastUtils.showToast(MyApplication.appContext, "用户已经登录！");
                }
                break;
            case R.id.layout_msg:

                // Every account row follows the same rule: the login dialog when logged out,
                // otherwise its own screen.
                if (loginBean == null) {
                    showLoginDialog();
                } else {
                    intent = new Intent(mContext, MineMsgActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.layout_service:
                if (loginBean == null) {
                    showLoginDialog();
                } else {
                    intent = new Intent(mContext, MineServiceActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.layout_signature:

                if (loginBean == null) {
                    showLoginDialog();
                } else {
                    intent = new Intent(mContext, MineResetSignatureActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.layout_nickname:

                if (loginBean == null) {
                    showLoginDialog();
                } else {
                    intent = new Intent(mContext, MineResetNameActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.layout_pwd:

                if (loginBean == null) {
                    showLoginDialog();
                } else {
                    intent = new Intent(mContext, MineResetPwdActivity.class);
                    startActivity(intent);
                }

                break;
            // The forgot-password screen is also gated here, although that screen needs no token
            // itself.
            case R.id.layout_forget:
                if (loginBean == null) {
                    showLoginDialog();
                } else {
                    intent = new Intent(mContext, MineForgetPwdActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_cache:

                try {
                    // The cache size is measured when the dialog is built, so the prompt shows the
                    // size at tap time. Any exception while building it is printed, and no dialog
                    // appears.
                    new CommomDialog(mContext, R.style.dialog, "是否清除当前缓存（" + AppUtils.getTotalCacheSize(MyApplication.appContext) + "）？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Clearing happens only on confirm; either button dismisses the
                                // dialog.
                                AppUtils.clearAllCache(MyApplication.appContext);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示").show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.layout_version:
                // Shows fixed text with no network check; both buttons only dismiss.
                new CommomDialog(mContext, R.style.dialog, "当前为最新版本，暂无更新！", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();

                break;
            case R.id.layout_out:
                // Logout needs a token, so with no login the row only shows a toast.
                if (loginBean == null) {
                    ToastUtils.showToast(MyApplication.appContext,"还未登录！");
                }else {
                    loginOut();
                }
                break;
        }
    }

    //弹窗提示未登录-登录
    private void showLoginDialog() {
        // The login intent is built before the dialog and launched only if the user confirms.
        intent = new Intent(mContext, LoginActivity.class);
        new CommomDialog(mContext, R.style.dialog, "还未登录，是否去登录！", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    startActivity(intent);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).setTitle("提示").show();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void initData() {
        // Re-reading on every call picks up logins and logouts done elsewhere. The profile is
        // requested only with a stored login; without one the logged-out texts are shown.
        loginBean = getUserBean();
        if (loginBean != null) {
            onRefreshUser();
        } else {
            refresh();
        }
    }

    private void onRefreshUser() {
        // Tagged with this fragment and sent with the stored token and a fixed device-type header.
        OkGo.<String>get("https://api.newsapp.example/api/user/profile/userInfo")
                .tag(this)
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        rLoadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // An empty body leaves the labels unchanged.
                        if (!TextUtils.isEmpty(response.body())) {
                            LogUtils.e(response.body());
                            // The reply is parsed twice: first as CodeMsgEntity to check the code,
                            // then as UserIndoBean for the profile data.
                            codeMsgEntity = new Gson().fromJson(response.body(), CodeMsgEntity.class);
                            // Code 10001 is treated as an expired login. Confirm opens login.
                            // Cancel wipes stored data and the shared map, and reruns initData logged out.
                            if (codeMsgEntity.getCode() == 10001) {
                                new CommomDialog(mContext, R.style.dialog, "登录已失效,请重新登录！", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            // Confirm opens login but leaves the stored data in
                                            // place.
                                            intent = new Intent(mContext, LoginActivity.class);
                                            dialog.dismiss();
                                            startActivity(intent);
                                        } else {
                                            SPUtils.getInstance().removeAllSPData();
                                            MyApplication.hashMap.clear();
                                            initData();
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitle("提示").show();
                                return;
                            }
                            userIndoBean = new Gson().fromJson(response.body(), UserIndoBean.class);

                            // The fresh profile is merged into the stored login, so the token is
                            // kept alongside the new user data.
                            loginBean.setUser(userIndoBean.getData());

                            // The shared map and SPUtils both receive the merged bean, under the
                            // same "bean_user" key.
                            MyApplication.newInstance().hashMap.put("bean_user", loginBean);
                            MyApplication.newInstance().hashMap.put("user_token", loginBean.getToken());

                            // The old entry is removed before the merged bean is stored as JSON.
                            SPUtils.getInstance().remove("bean_user");
                            SPUtils.getInstance().putString("bean_user", new Gson().toJson(loginBean));

                            refresh();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body()) && response.body().startsWith("{")) {
                            TipEntity tipEntity = new Gson().fromJson(response.body(), TipEntity.class);
                            int code = tipEntity.getCode();
                        }
                    }

                    @Override
                    public void onFinish() {
                        rLoadingDialog.dismiss();
                    }

                });
    }


    private void refresh() {
        // Without user data, both labels fall back to the default greeting and signature.
        if (loginBean == null || loginBean.getUser() == null) {
            nameTv.setText("你好，欢迎！");
            signatureTv.setText("个性签名：开心每一天!");
        } else {
            // An empty or null nickname falls back to the default greeting. For example, the
            // nickname "Ann" gives "你好，Ann!".
            nameTv.setText(loginBean.getUser().getUser_nickname() == null || TextUtils.isEmpty(loginBean.getUser().getUser_nickname()) ? "你好，欢迎！" : "你好，" + loginBean.getUser().getUser_nickname() + "!");
            // The signature follows the same rule, with the user's text after the "个性签名：" prefix.
            signatureTv.setText(loginBean.getUser().getSignature() == null || TextUtils.isEmpty(loginBean.getUser().getSignature()) ? "个性签名：开心每一天" : "个性签名：" + loginBean.getUser().getSignature());
        }
    }

    private void loginOut( ) {
        // Sends the stored token as a header, with the form content type set explicitly.
        OkGo.<String>post("https://api.newsapp.example/api/user/public/logout")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An empty body, or a body that is exactly "{", is ignored.
                        if(!TextUtils.isEmpty(response.body())&&!response.body().equals("{")){
                            TipEntity tipEntity = new Gson().fromJson(response.body(), TipEntity.class);
                            // Only code 1 clears storage. loginBean is then re-read rather than
                            // set directly, and the labels are redrawn from that result. Any other
                            // code shows the server's msg.
                            if(tipEntity.getCode()==1){
                                SPUtils.getInstance().removeAllSPData();
                                MyApplication.hashMap.clear();
                                ToastUtils.showToast(MyApplication.appContext,tipEntity.getMsg());
                                loginBean=getUserBean();
                                refresh();
                            }else {
                                ToastUtils.showToast(MyApplication.appContext,tipEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Any error reply shows a fixed network-error toast, and the stored login
                        // stays as it was.
                        ToastUtils.showToast(MyApplication.appContext,"网络错误，请检查网络！");
                    }
                });

    }
}
