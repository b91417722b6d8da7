/*
 * Shows a fixed list of seven course topics, each a title paired with a page address, in a
 * vertical list, and closes when the back icon is tapped. initView creates the empty list, gives
 * the list view a linear layout and its adapter, and wires the back icon. initData then fills the
 * list and passes it to the adapter, so initView must already have run, or both fields are still
 * null.
 */
package com.alvedor.www.ui.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.ui.find.adapter.HomeSchoolAdapter;
import com.alvedor.www.ui.find.bean.HomeSchoolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页学堂
 */
public class HomeSchoolActivity extends BaseActivity {

    @BindView(R.id.rv_school)
    RecyclerView schoolRv;
    @BindView(R.id.iv_back)
    ImageView backIv;

    /**
     * Created in initView and used again in initData.
     */
    private HomeSchoolAdapter homeSchoolAdapter;
    /**
     * One list object for the screen's whole life; initData refills it in place rather than
     * replacing it.
     */
    private List<HomeSchoolBean> schoolBeanList;

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    protected void initView() {

        schoolBeanList = new ArrayList<>();

        schoolRv.setLayoutManager(new LinearLayoutManager(mContext));
        homeSchoolAdapter = new HomeSchoolAdapter(mContext);
        schoolRv.setAdapter(homeSchoolAdapter);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        // Clearing first means a repeated initData call still leaves exactly seven entries, not
        // fourteen.
        schoolBeanList.clear();
        schoolBeanList.add(new HomeSchoolBean("新手入门", "http://m.college.example/m/newpages/college-detail-1.html "));
        schoolBeanList.add(new HomeSchoolBean("K线基础", "http://m.college.example/m/newpages/college-detail-2.html "));
        schoolBeanList.add(new HomeSchoolBean("K线经典图解", "http://m.college.example/m/newpages/college-detail-3.html "));
        schoolBeanList.add(new HomeSchoolBean("高手进阶", "http://m.college.example/m/newpages/college-detail-4.html "));
        schoolBeanList.add(new HomeSchoolBean("交易技巧", "http://m.college.example/m/newpages/college-detail-5.html "));
        schoolBeanList.add(new HomeSchoolBean("实战心得", "http://m.college.example/m/newpages/college-detail-6.html "));
        schoolBeanList.add(new HomeSchoolBean("大师推荐", "http://m.college.example/m/newpages/college-detail-7.html "));

        // The adapter receives the filled list only after all seven entries are added.
        homeSchoolAdapter.setSchoolBeanList(schoolBeanList);
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // An empty array: this screen has no presenters.
        return new IMvpPresenter[0];
    }

    @Override
    protected int getContentViewId() {
        // This layout must contain iv_back and rv_school, which the generated binding looks up by
        // id.
        return R.layout.home_school_activity;
    }

}
