/*
 * A static customer-service screen. It gives BaseActivity its layout and an empty presenter array,
 * has no bundle or data to load, and only wires the back button.
 */
package com.alvedor.www.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;

/**
 * Customer service: the service text and a back button.
 */
public class MineServiceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView backIv;

    @Override
    protected int getContentViewId() {
        return R.layout.mine_service_activity;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    protected void initBundleData(Bundle bundle) {
    }

    @Override
    protected void initView() {
        // finish() closes only this activity, returning to whichever screen started it.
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
}
