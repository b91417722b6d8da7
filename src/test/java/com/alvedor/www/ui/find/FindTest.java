/*
 * Exercises MainActivity's forum tab and the screens it opens (post detail, report, publish,
 * knowledge, school and blog) against the local ApiServer, using helpers from MineTests for users,
 * login, dialogs and typing. setUp resets shared state through MineTests.reset, and tests that
 * need a user create one, log in and store the login before building screens. Lists are read after
 * a forced measure and layout so view holders exist, and pull gestures are raw touch events sent
 * to the SmartRefreshLayout. Failure paths move the app to an unreachable port with offline() and
 * back with TestSupport.api().
 */
package com.alvedor.www.ui.find;

import static com.alvedor.www.TestSupport.idleUntil;
import static com.alvedor.www.TestSupport.offline;
import static com.alvedor.www.ui.mine.MineTests.PASSWORD;
import static com.alvedor.www.ui.mine.MineTests.answerDialog;
import static com.alvedor.www.ui.mine.MineTests.dialogText;
import static com.alvedor.www.ui.mine.MineTests.idle;
import static com.alvedor.www.ui.mine.MineTests.login;
import static com.alvedor.www.ui.mine.MineTests.newUser;
import static com.alvedor.www.ui.mine.MineTests.open;
import static com.alvedor.www.ui.mine.MineTests.reset;
import static com.alvedor.www.ui.mine.MineTests.store;
import static com.alvedor.www.ui.mine.MineTests.text;
import static com.alvedor.www.ui.mine.MineTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.TestSupport;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.MainActivity;
import com.alvedor.www.ui.find.fragment.SchoolIntroduceFragment;
import com.alvedor.www.ui.find.fragment.SchoolKnowledgeFragment;
import com.alvedor.www.ui.find.fragment.SchoolSkillFragment;
import com.alvedor.www.ui.user.LoginActivity;
import com.alvedor.www.utils.SPUtils;
import com.alvedor.www.widget.CommomDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The forum tab and the screens it opens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    /**
     * The article link the blog list must open, which the blog detail test also loads and expects
     * to get HTML for.
     */
    private static final String BLOG_URL = "http://blog.example/bk/9/1.html";

    /**
     * Set by forumTab and used by clickRow and the open() calls, so those need forumTab to have
     * run first.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** MainActivity with the forum tab selected and its first page loaded. */
    private RecyclerView forumTab() throws Exception {
        // setup() runs through resume; clicking the forum tab then starts the first page load, and
        // the wait needs ten rows, one full page.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ic_tab_forum).performClick();
        idleUntil(() -> count(main.get().findViewById(R.id.rv_forum)) >= 10);
        return main.get().findViewById(R.id.rv_forum);
    }

    private static int count(RecyclerView list) {
        // A list that is not found yet, or null, counts as empty, so waits can poll before the tab
        // exists.
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Laid out 6000 px tall so rows well down the list still get holders; a row beyond that
        // area gives a null holder and the call fails.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row whose view id shows the text. */
    private static View row(RecyclerView list, int id, String shown) {
        // Lays out again for each index; the first row whose view shows exactly that text is
        // returned.
        for (int i = 0; i < count(list); i++) {
            if (shown.equals(text(row(list, i), id))) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row " + shown);
    }

    private void logInNewUser() throws Exception {
        // Creates a fresh user with PASSWORD, logs in and stores the login, so screens built
        // afterwards see a logged-in user.
        store(login(newUser(PASSWORD), PASSWORD));
    }

    private Intent clickRow(String title, int id) throws Exception {
        // Clicks one view inside the post found by title, idles, and returns the intent that was
        // started, or null if none was.
        row(main.get().findViewById(R.id.rv_forum), R.id.tv_title, title).findViewById(id).performClick();
        idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** A finger moving from one height to another on the refresh layout (down: refresh; up: more). */
    private static void drag(SmartRefreshLayout refresh, int fromY, int toY) {
        // All three events share one down time; the move and the up follow 10 and 20 ms later.
        long t = SystemClock.uptimeMillis();
        // Direction follows the two heights: 300 to 900 moves the finger down and refreshes, 900
        // to 300 moves it up and loads more.
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Lets a load that starts 500 ms after a pull begin, and waits until its loading dialog is gone. */
    private static void loadEnds() throws Exception {
        // 600 ms runs past that delay, so the dialog taken next belongs to this load, and
        // idleUntil then watches that same dialog object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
    }

    private static android.webkit.WebView web(Activity activity) {
        return (android.webkit.WebView) ((WebView) activity.findViewById(R.id.web_view)).getView();
    }

    @Test
    public void forumFeedLoadsLoggedOutAndPagesOnPullUp() throws Exception {
        RecyclerView list = forumTab();
        // A logged-out first page holds exactly ten posts.
        assertEquals(10, count(list));
        View post = row(list, R.id.tv_title, "周末复盘");
        assertEquals("用户名", text(post, R.id.tv_name));
        assertEquals("短线为主", text(post, R.id.tv_signature));
        assertEquals("2026-12-12 12:17", text(post, R.id.tv_time));
        assertEquals("2", text(post, R.id.tv_report_num));

        // Pulling up from 900 to 300 asks for the next page, whose last row is the post checked
        // below.
        drag(main.get().findViewById(R.id.refresh_forum), 900, 300);
        idleUntil(() -> count(list) > 10);
        assertEquals("黄金还能追吗", text(row(list, count(list) - 1), R.id.tv_title));
        // A post with no title is found by its content, and its title view is GONE rather than
        // just empty.
        View untitled = row(list, R.id.tv_content, "白银和黄金的比价值得关注。");
        assertEquals(View.GONE, untitled.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void feedPullDownClearsTheRowsAndAFailedPullUpIsAskedAgain() throws Exception {
        RecyclerView list = forumTab();
        SmartRefreshLayout refresh = main.get().findViewById(R.id.refresh_forum);
        row(list, 0);
        // Lays out once first so the rows exist; the pull down must then drop them before its
        // reload returns.
        drag(refresh, 300, 900);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        assertEquals(0, list.getChildCount()); // the next layout leaves no row of the emptied page to tap
        // The reload brings back the first ten rows.
        idleUntil(() -> count(list) == 10);

        // A pull-up that fails offline must leave the paging as it was, so the next pull-up, once
        // online, still adds the two remaining posts, giving 12 rows.
        offline();
        drag(refresh, 900, 300);
        loadEnds();
        TestSupport.api();
        drag(refresh, 900, 300);
        idleUntil(() -> count(list) == 12);
        // Row 11 is the last of those 12.
        assertEquals("黄金还能追吗", text(row(list, 11), R.id.tv_title));
    }

    @Test
    public void likeIsStoredAndReloadsTheFeed() throws Exception {
        logInNewUser();
        RecyclerView list = forumTab();
        // The like count read before the click; after the feed reloads, the post must show that
        // count plus one.
        int likes = Integer.parseInt(text(row(list, R.id.tv_title, "周末复盘"), R.id.tv_zan_num));
        clickRow("周末复盘", R.id.layout_zan);
        idleUntil(() -> "点赞成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the reload to finish, with at least ten rows and the incremented count on that
        // post.
        idleUntil(() -> count(list) >= 10
                && String.valueOf(likes + 1).equals(text(row(list, R.id.tv_title, "周末复盘"), R.id.tv_zan_num)));
    }

    @Test
    public void postOpensWithItsComments() throws Exception {
        logInNewUser();
        forumTab();
        // Clicking the post's reply area opens ForumDetailActivity, which is then built with that
        // same intent and its extras.
        Intent intent = clickRow("周末复盘", R.id.layout_report);
        assertEquals(ForumDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rv_report);
        // The server data holds two comments for this post.
        idleUntil(() -> count(comments) == 2);
        assertEquals("周末复盘", text(detail, R.id.tv_title));
        assertEquals("本周交易三笔，两盈一亏。", text(detail, R.id.tv_content));
        // tv_num_report shows the comment count.
        assertEquals("2", text(detail, R.id.tv_num_report));
        assertEquals("金银花", text(row(comments, 0), R.id.tv_name));
        assertEquals("亏的那笔是什么原因？", text(row(comments, 1), R.id.tv_content));
    }

    @Test
    public void postThatFailedToLoadLoadsOnPullDown() throws Exception {
        logInNewUser();
        // Offline before the detail is built, so its first load fails.
        offline();
        // The detail is opened directly with post id 11 as an int extra.
        Activity detail = Robolectric.buildActivity(ForumDetailActivity.class,
                new Intent().putExtra("bean_id", 11)).setup().get();
        loadEnds();
        TestSupport.api();
        // A pull down after going back online loads the post.
        drag(detail.findViewById(R.id.refresh_detail), 300, 900);
        idleUntil(() -> "美元指数回落".equals(text(detail, R.id.tv_title)));
    }

    @Test
    public void replyIsPostedAndListed() throws Exception {
        logInNewUser();
        Activity detail = Robolectric.buildActivity(ForumDetailActivity.class,
                new Intent().putExtra("bean_id", 11)).setup().get();
        idleUntil(() -> "美元指数回落".equals(text(detail, R.id.tv_title)));
        long listed = System.currentTimeMillis() + 1000; // the comment list follows the detail; a reply refreshes after it
        idleUntil(() -> System.currentTimeMillis() > listed);
        // Whitespace alone counts as empty: the reply is refused with a toast before any request
        // is made.
        type(detail, R.id.edit_report, "  ");
        detail.findViewById(R.id.tv_report).performClick();
        assertEquals("还未输入回复内容！", ShadowToast.getTextOfLatestToast());

        // Spaces around the text are trimmed before posting, as the listed comment shows.
        type(detail, R.id.edit_report, " 同意楼主 ");
        detail.findViewById(R.id.tv_report).performClick();
        RecyclerView comments = detail.findViewById(R.id.rv_report);
        idleUntil(() -> count(comments) == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The input box is cleared after a successful reply.
        assertEquals("", text(detail, R.id.edit_report));
        assertEquals("同意楼主", text(row(comments, 0), R.id.tv_content));
        // The reply count updates after the comment list, so it is waited for separately.
        idleUntil(() -> "1".equals(text(detail, R.id.tv_num_report)));
    }

    @Test
    public void reportCountsChecksAndClosesOnSuccess() throws Exception {
        logInNewUser();
        forumTab();
        // iv_jubao opens CircleJubaoActivity, and its intent carries the post id.
        Intent intent = clickRow("周末复盘", R.id.iv_jubao);
        Activity report = Robolectric.buildActivity(CircleJubaoActivity.class, intent).setup().get();
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("还未输入反馈内容！", ShadowToast.getTextOfLatestToast());
        // 201 characters, one more than the 200 limit, trigger the overflow toast.
        type(report, R.id.edit_content, new String(new char[201]).replace('\0', 'x'));
        assertEquals("你只能输入这么多了！", ShadowToast.getTextOfLatestToast());
        type(report, R.id.edit_content, "广告内容");
        // The counter shows length against the limit: four characters give "4/200".
        assertEquals("4/200字已输入", text(report, R.id.tv_num));

        report.findViewById(R.id.btn_submit).performClick();
        // Success closes the screen and shows its toast.
        idleUntil(report::isFinishing);
        assertEquals("反馈成功,我们将尽快告知您", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportFailuresCloseTheLoadingDialogAndSayWhy() throws Exception {
        // A stored login whose token the server rejects; bean_id is a String extra here, unlike
        // the int used for the detail screen.
        store(new Gson().fromJson("{\"token\":\"expired\"}", LoginBean.class));
        Activity report = Robolectric.buildActivity(CircleJubaoActivity.class,
                new Intent().putExtra("bean_id", "11")).setup().get();
        type(report, R.id.edit_content, "广告内容");
        // The first submit goes offline: its loading dialog must close and the network-error toast
        // must show.
        offline();
        report.findViewById(R.id.btn_submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog captured right after the click is that submit's loading dialog.
        idleUntil(() -> !loading.isShowing());
        assertEquals("网络错误，请检查网络！", ShadowToast.getTextOfLatestToast());

        // Back online, the rejected token gives the server's not-logged-in message as a toast, and
        // the screen stays open.
        TestSupport.api();
        report.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        assertFalse(report.isFinishing());
    }

    @Test
    public void publishChecksFieldsClosesAndTheFeedShowsThePost() throws Exception {
        logInNewUser();
        RecyclerView list = forumTab();
        Activity publish = open(main.get(), R.id.tv_publish, CirclePublishActivity.class).get();
        // The title is checked before the content, so each toast names the first empty field.
        publish.findViewById(R.id.btn_submit).performClick();
        assertEquals("还未输入标题！", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.edit_title, "我的第一帖");
        publish.findViewById(R.id.btn_submit).performClick();
        assertEquals("还未输入内容！", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.edit_content, "大家好");
        // The content counter uses a 500-character limit.
        assertEquals("3/500字已输入", text(publish, R.id.tv_num));

        publish.findViewById(R.id.btn_submit).performClick();
        idleUntil(publish::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the main screen triggers the visible tab's refresh, after which the
        // new post comes first in the feed.
        main.pause().resume();
        idleUntil(() -> count(list) > 0 && "我的第一帖".equals(text(row(list, 0), R.id.tv_title)));
    }

    @Test
    public void publishWithAnExpiredLoginClearsItAndOffersLogin() throws Exception {
        store(new Gson().fromJson("{\"token\":\"expired\"}", LoginBean.class));
        forumTab();
        Activity publish = open(main.get(), R.id.tv_publish, CirclePublishActivity.class).get();
        type(publish, R.id.edit_title, "标题");
        type(publish, R.id.edit_content, "内容");
        publish.findViewById(R.id.btn_submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // After the loading dialog, the next dialog must be the CommomDialog offering login; the
        // wait ends once it is the latest dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommomDialog);
        assertEquals("用户登录已失效！", dialogText());
        assertFalse(loading.isShowing());
        // The rejected login clears both the in-memory map and the stored bean_user string.
        assertTrue(MyApplication.hashMap.isEmpty());
        assertEquals("", SPUtils.getInstance().getString("bean_user", ""));
        // Answering yes opens LoginActivity from the publish screen.
        answerDialog(true);
        assertEquals(LoginActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutLikeOpenReportAndPublishOfferLogin() throws Exception {
        RecyclerView list = forumTab();
        View post = row(list, R.id.tv_title, "周末复盘");
        // When logged out, each of the four entry points must ask for login: like, reply, report
        // and publish.
        for (View target : new View[]{post.findViewById(R.id.layout_zan), post.findViewById(R.id.layout_report),
                post.findViewById(R.id.iv_jubao), main.get().findViewById(R.id.tv_publish)}) {
            target.performClick();
            idle();
            assertEquals("还未登录，是否去登录！", dialogText());
            answerDialog(true);
            // Answering closes the dialog, so no dialog text is left.
            assertNull(dialogText());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void knowledgeTabsSwitchPages() throws Exception {
        forumTab();
        // The knowledge screen opens with the common-knowledge tab showing.
        ActivityController<KnowledgeActivity> controller = open(main.get(), R.id.tv_knowledge, KnowledgeActivity.class);
        KnowledgeActivity knowledge = controller.get();
        assertShown(knowledge, SchoolKnowledgeFragment.class, "学院常识");
        knowledge.findViewById(R.id.radio_introduce).performClick();
        idle();
        assertShown(knowledge, SchoolIntroduceFragment.class, "平台介绍");
        knowledge.findViewById(R.id.radio_skill).performClick();
        idle();
        assertShown(knowledge, SchoolSkillFragment.class, "交易技巧");
        knowledge.findViewById(R.id.radio_knowledge).performClick();
        idle();
        assertShown(knowledge, SchoolKnowledgeFragment.class, "学院常识");

        // With the skill tab chosen, recreate() rebuilds the activity as a rotation would; it must
        // end up with three fragments, not a second set, with skill still showing.
        knowledge.findViewById(R.id.radio_skill).performClick();
        idle();
        KnowledgeActivity rotated = controller.recreate().get();
        idle();
        assertEquals(3, rotated.getSupportFragmentManager().getFragments().size());
        assertShown(rotated, SchoolSkillFragment.class, "交易技巧");
    }

    /** Only the fragment of that class is showing, and its page has the heading. */
    private static void assertShown(KnowledgeActivity activity, Class<?> page, String heading) {
        // Checks each fragment: only instances of page may be visible, and only those must contain
        // the heading.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment.getClass().getSimpleName(), page.isInstance(fragment), !fragment.isHidden());
            if (page.isInstance(fragment)) {
                assertTrue(hasText(fragment.getView(), heading));
            }
        }
    }

    /**
     * A TextView matches on exact text, a ViewGroup hands off to the child scan, and any other
     * view does not match.
     */
    private static boolean hasText(View view, String text) {
        return view instanceof android.widget.TextView ? text.equals(((android.widget.TextView) view).getText().toString())
                : view instanceof android.view.ViewGroup && hasText((android.view.ViewGroup) view, text, 0);
    }

    private static boolean hasText(android.view.ViewGroup group, String text, int from) {
        // Recurses over child indexes from "from" upward, stopping at the first match or after the
        // last child.
        return from < group.getChildCount() && (hasText(group.getChildAt(from), text) || hasText(group, text, from + 1));
    }

    @Test
    public void schoolListsSevenCoursesAndOpensOne() throws Exception {
        forumTab();
        Activity school = open(main.get(), R.id.tv_school, HomeSchoolActivity.class).get();
        RecyclerView courses = school.findViewById(R.id.rv_school);
        // Seven courses are listed, the first with the title checked below.
        assertEquals(7, count(courses));
        assertEquals("新手入门", text(row(courses, 0), R.id.tv_title));
        row(courses, 1).findViewById(R.id.layout_item).performClick();
        Intent next = shadowOf(school).getNextStartedActivity();
        assertEquals(HomeSchoolDetailActivity.class.getName(), next.getComponent().getClassName());
        // The URL ends with a space, and the extra keeps it exactly; coursePageLoadsItsUrl loads
        // that same string.
        assertEquals("http://m.college.example/m/newpages/college-detail-2.html ", next.getStringExtra("bean_url"));
    }

    @Test
    public void coursePageLoadsItsUrl() throws Exception {
        String url = "http://m.college.example/m/newpages/college-detail-2.html ";
        Activity page = Robolectric.buildActivity(HomeSchoolDetailActivity.class,
                new Intent().putExtra("bean_url", url)).setup().get();
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
        // The back icon finishes the page.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void blogShowsTwoChannelListsAndOpensAnArticle() throws Exception {
        forumTab();
        ActivityController<HomeBlogActivity> controller = open(main.get(), R.id.tv_blog, HomeBlogActivity.class);
        HomeBlogActivity blog = controller.get();
        RecyclerView future = blog.findViewById(R.id.rv_future);
        // The futures list loads three articles.
        idleUntil(() -> count(future) == 3);
        View first = row(future, 0);
        assertEquals("螺纹钢的季节性机会", text(first, R.id.tv_title));
        assertEquals("期货老张", text(first, R.id.tv_name));
        assertEquals("2026-12-10", text(first, R.id.tv_time));

        // Choosing the oil tab loads the second list and hides the futures list.
        blog.findViewById(R.id.radio_oil).performClick();
        idleUntil(() -> count(blog.findViewById(R.id.rv_oil)) == 3);
        assertEquals("OPEC+减产的执行率", text(row(blog.findViewById(R.id.rv_oil), 0), R.id.tv_title));
        assertFalse(future.isShown());

        // The futures row captured earlier still opens HomeBlogDetailActivity with BLOG_URL.
        first.findViewById(R.id.layout_item).performClick();
        Intent next = shadowOf(blog).getNextStartedActivity();
        assertEquals(HomeBlogDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BLOG_URL, next.getStringExtra("bean_url"));

        // After recreate, fl_blog holds two list pages, not duplicates, and the oil page stays the
        // visible one.
        HomeBlogActivity rotated = controller.recreate().get();
        idle();
        android.view.ViewGroup pages = rotated.findViewById(R.id.fl_blog);
        assertEquals(2, pages.getChildCount());
        assertTrue(rotated.findViewById(R.id.rv_oil).isShown());
        assertFalse(rotated.findViewById(R.id.rv_future).isShown());
    }

    @Test
    public void blogListThatFailedToLoadLoadsOnPullDown() throws Exception {
        // Offline at creation, so the futures list's first load fails; once back online, a pull
        // down must load it.
        offline();
        HomeBlogActivity blog = Robolectric.buildActivity(HomeBlogActivity.class).setup().get();
        loadEnds();
        TestSupport.api();
        drag(blog.findViewById(R.id.refresh_future), 300, 900);
        idleUntil(() -> count(blog.findViewById(R.id.rv_future)) == 3);
    }

    @Test
    public void blogArticleShowsItsHtmlAndAnUnknownOneCloses() throws Exception {
        Activity article = Robolectric.buildActivity(HomeBlogDetailActivity.class,
                new Intent().putExtra("bean_url", BLOG_URL)).setup().get();
        ShadowWebView web = shadowOf(web(article));
        // The article's HTML is loaded as data with a base URL rather than by URL, so the wait
        // polls for that call.
        idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h1>螺纹钢的季节性机会</h1>"));
        assertFalse(article.isFinishing());

        // An article path the server does not know makes the screen show a toast and finish.
        Activity unknown = Robolectric.buildActivity(HomeBlogDetailActivity.class,
                new Intent().putExtra("bean_url", "http://blog.example/bk/9/404.html")).setup().get();
        idleUntil(unknown::isFinishing);
        assertEquals("请求失败，请重新进入！", ShadowToast.getTextOfLatestToast());
    }
}
