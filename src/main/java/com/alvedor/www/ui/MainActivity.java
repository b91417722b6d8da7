/*
 * Hosts four tab fragments in one container and swaps them as the bottom navigation selection
 * changes. initView creates all four and selects the home tab, and the listener callback for that
 * selection performs the first switch. changePageFragment maps a menu id to its fragment, and
 * switchFragment hides the current fragment and adds or shows the next one, recording it in
 * fragment_now. onResume asks whichever fragment is current to refresh.
 */
package com.alvedor.www.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.ui.find.FindFragment;
import com.alvedor.www.ui.home.HomeFragment;
import com.alvedor.www.ui.mine.MineFragment;
import com.alvedor.www.ui.news.NewsFragment;

/**
 * Description:主页面
 */

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.bnv_main)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.fl_fragment)
    FrameLayout frameLayout;

    private HomeFragment homeFragment;
    private NewsFragment newsFragment;
    private FindFragment circleFragment;
    private MineFragment mineFragment;
    /**
     * The fragment now shown. It is null until the first switch, which makes switchFragment take
     * its add-without-hide path.
     */
    private Fragment fragment_now = null;

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    protected void initView() {
        homeFragment = HomeFragment.newInstance();
        newsFragment = NewsFragment.newInstance();
        circleFragment = FindFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        // The listener must be set before the next line, because selecting the home item is what
        // fires the first changePageFragment call.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.setSelectedItemId(R.id.ic_tab_home);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        changePageFragment(item.getItemId());
        // Returning true lets the navigation view mark the tapped item as selected.
        return true;
    }

    public void changePageFragment(int index) {
        // An id matching no case leaves the shown fragment unchanged.
        switch (index) {
            case R.id.ic_tab_home:
                // These null checks rebuild a tab fragment only if its field is empty; initView
                // fills all four, so the same instances are reused.
                if (homeFragment == null)
                    homeFragment = HomeFragment.newInstance();
                // Re-selecting the tab already shown does nothing.
                if (fragment_now != homeFragment)
                    switchFragment(fragment_now, homeFragment);
                break;
            case R.id.ic_tab_news:
                if (newsFragment == null)
                    newsFragment = NewsFragment.newInstance();
                if (fragment_now != newsFragment)
                    switchFragment(fragment_now, newsFragment);
                break;
            case R.id.ic_tab_forum:
                if (circleFragment == null)
                    circleFragment = FindFragment.newInstance();
                if (fragment_now != circleFragment)
                    switchFragment(fragment_now, circleFragment);
                break;
            case R.id.ic_tab_mine:
                if (mineFragment == null)
                    mineFragment = MineFragment.newInstance();
                if (fragment_now != mineFragment)
                    switchFragment(fragment_now, mineFragment);
                break;
        }
    }

    public void switchFragment(Fragment fromFragment, Fragment nextFragment) {
        if (nextFragment == null)
            return;
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.cu_push_right_in, R.anim.cu_push_right_out);
        // A fragment is added to the container only the first time it is shown. Later switches
        // just hide and show, so each fragment keeps its view and state.
        if (!nextFragment.isAdded()) {
            if (fromFragment == null) {
                // On the very first display there is nothing to hide.
                transaction.add(R.id.fl_fragment, nextFragment).show(nextFragment).commit();
            } else {
                // commitAllowingStateLoss lets the transaction go ahead even after the activity
                // state has been saved, and in that case it is not kept across a restore.
                transaction.hide(fromFragment).add(R.id.fl_fragment, nextFragment).commitAllowingStateLoss();
            }
        } else {
            transaction.hide(fromFragment).show(nextFragment).commit();
        }
        // Set right away even though commits run later; every later tab comparison reads this
        // field rather than asking the fragment manager.
        fragment_now = nextFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // An empty array, so this screen supplies no presenters.
        return new IMvpPresenter[0];
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the visible tab refreshes on resume, and hidden tabs keep the content they had.
        if (fragment_now == homeFragment){
            homeFragment.onRefresh();
        } else if (fragment_now == newsFragment) {
            newsFragment.onRefresh();
        } else if (fragment_now == circleFragment) {
            circleFragment.onRefresh();
        } else if (fragment_now == mineFragment) {
            mineFragment.onRefresh();
        }
    }
}
