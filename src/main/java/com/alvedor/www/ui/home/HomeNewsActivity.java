/*
 * Shows five news fragments in a swipeable pager under a row of matching tabs, with a back button
 * that closes the screen. initView builds the fragments and the tabs in the same order, so the
 * fragment at index n sits under the title at index n. Two listeners keep the pager and the tab
 * row in step: a swipe selects the tab at the new page index, and a tab selection moves the pager
 * to that tab's position. The screen reads nothing from its bundle, loads no data of its own and
 * has no presenter.
 */
package com.alvedor.www.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.base.BaseFragment;
import com.alvedor.www.ui.home.fragment.NewsFastFragment;
import com.alvedor.www.ui.home.fragment.NewsImportantFragment;
import com.alvedor.www.ui.home.fragment.NewsMetalFragment;
import com.alvedor.www.ui.home.fragment.NewsOilFragment;
import com.alvedor.www.ui.home.fragment.NewsVideoFragment;
import com.alvedor.www.ui.news.adapter.MyFragmentPagerAdapter;
import com.alvedor.www.widget.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 要闻的tabLayout+ViewPger
 */
public class HomeNewsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.vp_news)
    ViewPager newsVp;

    @BindView(R.id.tab_news)
    TabLayout tabNews;

    /**
     * Pages of the pager in display order; this order must match titles index for index.
     */
    private List<BaseFragment> baseFragments;

    private NewsFastFragment newsFastFragment;
    private NewsImportantFragment newsImportantFragment;
    private NewsMetalFragment newsMetalFragment;
    private NewsOilFragment newsOilFragment;
    private NewsVideoFragment newsVideoFragment;

    /**
     * Tab labels, one per fragment in baseFragments; both hold five entries, and onPageSelected
     * relies on every page index having a tab.
     */
    private String[] titles = new String[]{"快讯", "要闻", "贵金属", "原油", "视频"};


    @Override
    protected int getContentViewId() {
        return R.layout.home_news_activity;
    }

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    protected void initView() {
        baseFragments = new ArrayList<>();
        newsFastFragment = NewsFastFragment.newInstance();
        newsImportantFragment = NewsImportantFragment.newInstance();
        newsMetalFragment = NewsMetalFragment.newInstance();
        newsOilFragment = NewsOilFragment.newInstance();
        newsVideoFragment = NewsVideoFragment.newInstance();

        baseFragments.add(newsFastFragment);
        baseFragments.add(newsImportantFragment);
        baseFragments.add(newsMetalFragment);
        baseFragments.add(newsOilFragment);
        baseFragments.add(newsVideoFragment);

        // Tabs are built by hand from titles rather than taken from the adapter, so adding a
        // fragment also needs a new title here.
        for (int i = 0; i < titles.length; i++) {
            tabNews.addTab(tabNews.newTab().setText(titles[i]));
        }

        newsVp.setPageTransformer(true, new ZoomOutPageTransformer());
        newsVp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), baseFragments));
        newsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a tab that is already selected only reaches onTabReselected, which
                // does nothing, so this call and setCurrentItem in onTabSelected do not keep
                // triggering each other.
                tabNews.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        /**设置Tab不能被点击*/
        tabNews.setEnabled(false);
        tabNews.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping the third tab gives position 2, which shows the third fragment
                // in baseFragments.
                newsVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // An empty array, since this screen has no presenter of its own.
        return new IMvpPresenter[0];
    }


}
