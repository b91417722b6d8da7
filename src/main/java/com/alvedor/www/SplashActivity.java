/*
 * Shows a splash layout, then fetches one remote record from the "open" class in the background
 * and routes the user by its openBtn flag: to the float-ball WebActivity with the record's url, or
 * to MainActivity. A fetch error also leads to MainActivity. The splash closes itself after either
 * route.
 */
package com.alvedor.www;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.ui.MainActivity;
import com.alvedor.www.utils.ConfigUtils;
import com.huxq17.floatball.libarary.WebActivity;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView splashIv;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    protected void initView() {
        AVQuery<AVObject> query = new AVQuery<>("open");
        // The lookup uses a fixed object id. The callback gets either the object or a non-null
        // exception, and the splash stays on screen until the callback runs.
        query.getInBackground("5d15c3e7c05a800073517b05", new GetCallback<AVObject>() {
            @Override
            public void done(AVObject object, AVException e) {
                if (e == null) {
                    //根据开关决定打开网页还是进入主页
                    if (object.getBoolean("openBtn")) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        // The float-ball WebActivity reads the page address from the "web_url" extra.
                        intent.putExtra(ConfigUtils.WEB_URL, object.getString("url"));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                    // Calling finish() removes the splash, so pressing Back on the next screen
                    // does not return here.
                    finish();
                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // Returns an empty array because this screen has no presenters.
        return new IMvpPresenter[0];
    }

}
