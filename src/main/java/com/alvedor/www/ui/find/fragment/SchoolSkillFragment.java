/*
 * Shows the static skills layout and does nothing else. The bundle, view and data hooks are empty,
 * and the presenter array is zero length, so no presenter is tied to the fragment. newInstance
 * sets an empty argument bundle.
 */
package com.alvedor.www.ui.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseFragment;

/**
 * des: 学院技能
 */
public class SchoolSkillFragment extends BaseFragment {

    public static SchoolSkillFragment newInstance() {
        Bundle args = new Bundle();
        SchoolSkillFragment fragment = new SchoolSkillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData() {

    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.knowledge_skill_fragment, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // Zero length rather than null, as this fragment registers no presenter.
        return new IMvpPresenter[0];
    }
}
