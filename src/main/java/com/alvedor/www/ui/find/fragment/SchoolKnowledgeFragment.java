/*
 * Shows the static knowledge layout, with no views bound and no data loaded. The setup hooks are
 * empty and the presenter array has no entries, so nothing reaches a network or presenter.
 * newInstance hands over an empty argument bundle.
 */
package com.alvedor.www.ui.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseFragment;

/**
 * des: 学院常识
 */
public class SchoolKnowledgeFragment extends BaseFragment {

    public static SchoolKnowledgeFragment newInstance() {
        Bundle args = new Bundle();
        SchoolKnowledgeFragment fragment = new SchoolKnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData() {

    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.knowledge_knowledge_fragment, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // An empty array, not null: there is no presenter to register here.
        return new IMvpPresenter[0];
    }
}
