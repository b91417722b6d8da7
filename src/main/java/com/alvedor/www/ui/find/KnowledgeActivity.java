/*
 * Hosts three tab pages, knowledge sharing, platform introduction and trading skills, in one
 * frame, chosen by a radio group. Each page is added to the frame only on its first selection and
 * afterwards only hidden or shown, so its views and state live on across tab changes. fragment_now
 * records the visible page. Radio changes go to changePageFragment, which picks the page, and
 * switchFragment, which runs the transaction and updates fragment_now. initView rebuilds the page
 * fields from the fragment manager first, so that after a recreation the restored pages are reused
 * rather than added twice.
 */
package com.alvedor.www.ui.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.ui.find.fragment.SchoolIntroduceFragment;
import com.alvedor.www.ui.find.fragment.SchoolKnowledgeFragment;
import com.alvedor.www.ui.find.fragment.SchoolSkillFragment;

/**
 * 学堂：知识分享、平台介绍、交易技巧
 */
public class KnowledgeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.radioGroup)
    RadioGroup tabStrategy;
    @BindView(R.id.frame)
    FrameLayout frameLayout;

    /**
     * Null until a page is shown; switchFragment takes null to mean there is nothing to hide.
     */
    private Fragment fragment_now = null;
    /**
     * The three pages are created in initView; the null checks in changePageFragment create one
     * only if its field is still empty.
     */
    private SchoolIntroduceFragment introduceFragment;
    private SchoolKnowledgeFragment knowledgeFragment;
    private SchoolSkillFragment skillFragment;

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    protected void initView() {

        // Fresh instances are created first; the loop below swaps in any restored ones of the same
        // type.
        knowledgeFragment = SchoolKnowledgeFragment.newInstance();
        introduceFragment = SchoolIntroduceFragment.newInstance();
        skillFragment = SchoolSkillFragment.newInstance();
        // After a recreation the fragment manager has brought back the tabs already added: those
        // are used again, and the one not hidden is the current tab.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof SchoolKnowledgeFragment) knowledgeFragment = (SchoolKnowledgeFragment) restored;
            if (restored instanceof SchoolIntroduceFragment) introduceFragment = (SchoolIntroduceFragment) restored;
            if (restored instanceof SchoolSkillFragment) skillFragment = (SchoolSkillFragment) restored;
            if ((restored == knowledgeFragment || restored == introduceFragment || restored == skillFragment)
                    && !restored.isHidden()) fragment_now = restored;
        }

        // Set before the first check call, so that call reaches changePageFragment.
        tabStrategy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changePageFragment(checkedId);
            }
        });

        // Fires the listener once. On a first start, with fragment_now still null, the knowledge
        // fragment is added without hiding anything.
        tabStrategy.check(R.id.radio_knowledge);

        // Back closes the screen.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Maps a radio id to its page and switches only when that page is not already current, so a
     * repeated selection runs no transaction. An id matching none of the three cases changes
     * nothing.
     */
    public void changePageFragment(int checkId) {
        Fragment newFragment = null;
        switch (checkId) {
            case R.id.radio_knowledge:

                //知识分享的Fragment
                if (knowledgeFragment == null) {
                    knowledgeFragment = SchoolKnowledgeFragment.newInstance();
                }

                if (fragment_now != knowledgeFragment) {
                    newFragment = knowledgeFragment;
                    switchFragment(fragment_now, newFragment);
                }

                break;
            case R.id.radio_introduce:

                //平台介绍的Fragment
                if (introduceFragment == null) {
                    introduceFragment = SchoolIntroduceFragment.newInstance();
                }

                if (fragment_now != introduceFragment) {
                    newFragment = introduceFragment;
                    switchFragment(fragment_now, newFragment);
                }

                break;
            case R.id.radio_skill:

                //交易技巧的Fragment
                if (skillFragment == null) {
                    skillFragment = SchoolSkillFragment.newInstance();
                }

                if (fragment_now != skillFragment) {
                    newFragment = skillFragment;
                    switchFragment(fragment_now, newFragment);
                }

                break;
        }

    }

    /**
     * Three cases: a page not yet added, with nothing current, is added and shown; a page not yet
     * added, with a current page, hides that page and is added; an added page is shown while the
     * current one is hidden. For example, knowledge first adds knowledge, skill then hides
     * knowledge and adds skill, and knowledge again hides skill and shows knowledge.
     */
    public void switchFragment(Fragment from, Fragment to) {
        // A null target leaves both the frame and fragment_now unchanged.
        if (to == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (!to.isAdded()) {  // 先判断是否被add过
            // 隐藏当前的fragment，add下一个到Activity中
            if (from == null) {
                transaction.add(R.id.frame, to)
                        .show(to).commit();
            } else {
                // commitAllowingStateLoss does not throw if the activity state has already been
                // saved, but this change can then be lost on restore.
                transaction.hide(from).add(R.id.frame, to)
                        .commitAllowingStateLoss();
            }
        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.hide(from).show(to).commit();
        }

        // Set as soon as the transaction is committed, even though the fragment manager may run it
        // later.
        fragment_now = to;

    }

    @Override
    protected void initData() {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // No presenters on this screen.
        return new IMvpPresenter[0];
    }

    @Override
    protected int getContentViewId() {
        // The layout must provide iv_back, radioGroup, frame and the three radio ids used by
        // changePageFragment.
        return R.layout.knowledge_activity;
    }

}
