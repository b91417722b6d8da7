/*
 * Switches between two blog pages inside the fl_blog container through a RadioGroup. initView
 * creates both fragments and replaces them with any the fragment manager restored, then checks
 * radio_future so the listener calls changePageFragment and switchFragment. switchFragment adds a
 * page the first time it is shown and otherwise hides the current page and shows the target.
 * fragment_now records the visible page, so choosing the tab already shown starts no transaction.
 */
package com.alvedor.www.ui.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.ui.find.fragment.BlogFutureFragment;
import com.alvedor.www.ui.find.fragment.BlogOilFragment;

public class HomeBlogActivity extends BaseActivity {

    //返回
    @BindView(R.id.iv_back)
    ImageView backIv;
    //切换
    @BindView(R.id.tab_blog)
    RadioGroup tabBlog;
    //期货博客
    private BlogFutureFragment blogFutureFragment;
    //原油博客
    private BlogOilFragment blogOilFragment;
    //当前的Fragment
    private Fragment fragment_now = null;

    @Override
    protected int getContentViewId() {
        return R.layout.home_blog_activity;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    protected void initView() {
        blogFutureFragment = BlogFutureFragment.newInstance();
        blogOilFragment = BlogOilFragment.newInstance();
        // After a recreation the fragment manager has brought back the pages already added: those
        // are used again, and the one not hidden is the current page.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BlogFutureFragment) blogFutureFragment = (BlogFutureFragment) restored;
            if (restored instanceof BlogOilFragment) blogOilFragment = (BlogOilFragment) restored;
            // Only a restored page that is one of the two fields and not hidden becomes current;
            // with none, fragment_now stays null.
            if ((restored == blogFutureFragment || restored == blogOilFragment) && !restored.isHidden()) fragment_now = restored;
        }
        //RadioButton切换监听
        tabBlog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changePageFragment(checkedId);
            }
        });
        //默认选中第一个
        tabBlog.check(R.id.radio_future);
        //返回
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

    //选择切换
    public void changePageFragment(int checkId){
        switch (checkId) {
            case R.id.radio_future:
                if (blogFutureFragment == null)
                    blogFutureFragment = BlogFutureFragment.newInstance();
                //不相等时才进行切换
                if (fragment_now != blogFutureFragment) {
                    switchFragment(fragment_now, blogFutureFragment);
                }
                break;
            case R.id.radio_oil:
                if (blogOilFragment == null)
                    blogOilFragment = BlogOilFragment.newInstance();
                //不相同时进行切换
                if (fragment_now != blogOilFragment) {
                    switchFragment(fragment_now, blogOilFragment);
                }
                break;
            default:
                break;
        }
    }

    public void switchFragment(Fragment from_fragment, Fragment to_fragment) {
        // A null target is ignored and fragment_now keeps its old value.
        if (to_fragment == null) return;
        FragmentManager fragment_manager = getSupportFragmentManager();
        FragmentTransaction fragment_transaction = fragment_manager.beginTransaction();
        //目标Fragment未被加到Activity中，则添加到fragment
        if (!to_fragment.isAdded()) {
            // First switch: nothing to hide, so the target is added and shown.
            if (from_fragment == null) {
                fragment_transaction.add(R.id.fl_blog, to_fragment)
                        .show(to_fragment)
                        .commit();
            } else {
                // commitAllowingStateLoss does not throw when the state is already saved, but the
                // change can then be lost on restore.
                fragment_transaction.hide(from_fragment)
                        .add(R.id.fl_blog, to_fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            //目标Fragment已经被加入Activity则显示
            fragment_transaction.hide(from_fragment)
                    .show(to_fragment)
                    .commit();
        }
        //更新指向
        this.fragment_now = to_fragment;
    }

}
