/*
 * Drives login for an MvpView. login() switches the loading state on and builds a callback that
 * parses the JSON into LoginBean with Gson. It then hands the request to LoginBiz. On success,
 * error or cancel the loading state is switched off and the outcome is reported under
 * ACTION_LOGIN, but only while a view is still attached.
 */
package com.alvedor.www.ui.user.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.user.biz.LoginBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

import static com.alvedor.www.utils.ConfigUtils.ACTION_LOGIN;

/**
 * 实际的Presenter
 * Description: 登录的实际控制者
 */

public class LoginPresenter extends MvpPresenter<MvpView> {

    /**
     * Supplied once at construction and passed to every request this presenter starts.
     */
    private LifecycleProvider lifecycle;

    public LoginPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void login(String username, String pwd) {

        // The view can detach while a request is in flight, so each callback repeats this check
        // before touching it.
        if (isViewAttached()) {
            getView().mvpLoading(ACTION_LOGIN, true);
        }

        RHttpCallback callback = new RHttpCallback<LoginBean>() {
            @Override
            public LoginBean convert(JsonElement json) {
                // Creates a new Gson instance for each response.
                return new Gson().fromJson(json, LoginBean.class);
            }

            @Override
            public void onSuccess(LoginBean bean) {

                if (isViewAttached()) {
                    getView().mvpLoading(ACTION_LOGIN, false);
                    getView().mvpData(ACTION_LOGIN, bean);
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().mvpLoading(ACTION_LOGIN, false);
                    getView().mvpError(ACTION_LOGIN, code, msg);

                }

            }

            // Cancel only logs and clears the loading state, so the view gets neither data nor an
            // error for a cancelled login.
            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading(ACTION_LOGIN, false);
                }
            }
        };

        // A new LoginBiz is made for each login call, so no state carries over between attempts.
        LoginBiz biz = new LoginBiz();

        biz.getLogin(username, pwd, lifecycle, callback);
    }
}
