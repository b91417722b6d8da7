/*
 * Robolectric tests that start MainActivity, click a shortcut on the home tab, check that the
 * started Intent names the expected screen, and then build that screen from the same Intent so its
 * extras reach it. Each test waits with idleUntil for a list adapter to fill before reading rows,
 * because the data arrives after setup returns. Expected values are either fixed literals matching
 * the served data or read from ApiServer.data, so they follow the JSON the test API returns. Row
 * layout, row text, pull gestures and pulls with the host offline all come from HomeTest's static
 * helpers.
 */
package com.alvedor.www.ui.home;

import static com.alvedor.www.TestSupport.idleUntil;
import static com.alvedor.www.ui.home.HomeTest.clickRow;
import static com.alvedor.www.ui.home.HomeTest.failedPull;
import static com.alvedor.www.ui.home.HomeTest.holder;
import static com.alvedor.www.ui.home.HomeTest.hotNews;
import static com.alvedor.www.ui.home.HomeTest.pullDown;
import static com.alvedor.www.ui.home.HomeTest.pullUp;
import static com.alvedor.www.ui.home.HomeTest.text;
import static com.alvedor.www.ui.home.HomeTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvedor.www.R;
import com.alvedor.www.TestSupport;
import com.alvedor.www.ui.MainActivity;
import com.alvedor.www.ui.news.NewsDetailActivity;
import com.alvedor.www.ui.news.NewsFastDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The screens the home tab's shortcuts open. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void setUp() throws Exception {
        // Points the app at the test API before each test; the returned host is not kept here,
        // because api.host is only changed inside failedPull, which puts it back itself.
        TestSupport.api();
    }

    /** Clicks a shortcut of the home tab and starts the screen it asks for. */
    private static <T extends Activity> T open(int shortcut, Class<T> screen) {
        // setup() runs the activity through create, start and resume, so the shortcut views exist
        // and are clickable.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(shortcut).performClick();
        // Robolectric only records the Intent passed to startActivity and launches nothing, so the
        // next line builds the screen from that Intent by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static int red(Activity activity) {
        return ContextCompat.getColor(activity, R.color.color_red);
    }

    private static RecyclerView loaded(Activity activity, int id) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // Waits for both an attached adapter and at least one item; reading rows before the first
        // page arrives would find no view holder.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void marketOverviewFillsBothGroupsEachWithItsOwnSort() throws Exception {
        HomeMarketActivity market = open(R.id.tv_more_market, HomeMarketActivity.class);
        RecyclerView groups = loaded(market, R.id.rv_market);
        // Two groups, each with its own nested rv_inland list: group 0 is titled and sorted one
        // way with 6 rows, and group 1 another way with 8 rows.
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("涨跌幅", text(groups, 0, R.id.tv_title));
        RecyclerView byPercent = holder(groups, 0).findViewById(R.id.rv_inland);
        assertEquals(6, byPercent.getAdapter().getItemCount());
        assertEquals("江南电力", text(byPercent, 0, R.id.tv_name));
        assertEquals("5.94", text(byPercent, 0, R.id.tv_price));

        assertEquals("涨跌额", text(groups, 1, R.id.tv_title));
        RecyclerView byChange = holder(groups, 1).findViewById(R.id.rv_inland);
        assertEquals(8, byChange.getAdapter().getItemCount());
        assertEquals("天成酒业", text(byChange, 0, R.id.tv_name));
        assertEquals("8.30", text(byChange, 0, R.id.tv_percent));
        // up on the day though below its open: red, as its change
        assertEquals(red(market), view(byChange, 0, R.id.tv_price).getCurrentTextColor());
        assertEquals("明德医疗", text(byChange, 1, R.id.tv_name));
    }

    @Test
    public void moreOpensThePagedRankingList() throws Exception {
        HomeMarketActivity market = open(R.id.tv_more_market, HomeMarketActivity.class);
        RecyclerView groups = loaded(market, R.id.rv_market);
        // The more button of group 1 carries that group's sort to the ranking screen, which is why
        // the ranking shows the same title at the next check.
        holder(groups, 1).findViewById(R.id.tv_more).performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(MarketInlandDetailActivity.class.getName(), next.getComponent().getClassName());

        MarketInlandDetailActivity ranking = Robolectric.buildActivity(MarketInlandDetailActivity.class, next).setup().get();
        assertEquals("涨跌额", ((TextView) ranking.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = loaded(ranking, R.id.rv_inland);
        // The first ranking page has 10 rows; the pull-up below appends the next page, giving 14
        // rows in all, so the second page adds 4.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("天成酒业", text(rows, 0, R.id.tv_name));
        assertEquals("sh600107", text(rows, 0, R.id.tv_key_remark));
        assertEquals("5.18", text(rows, 0, R.id.tv_percent));
        assertEquals(red(ranking), view(rows, 0, R.id.tv_price).getCurrentTextColor());

        pullUp(ranking.findViewById(R.id.refresh_inland));
        idleUntil(() -> rows.getAdapter().getItemCount() == 14);
        assertEquals("新华传媒", text(rows, 13, R.id.tv_name));
    }

    @Test
    public void marketScreensRecoverFromAFailedPull() throws Exception {
        HomeMarketActivity market = open(R.id.tv_more_market, HomeMarketActivity.class);
        RecyclerView groups = loaded(market, R.id.rv_market);
        SmartRefreshLayout refresh = market.findViewById(R.id.refresh_market);
        // failedPull runs the pull-down with the server unreachable and returns its toast; the
        // plain pull-down after it, with the server back, must rebuild both groups.
        assertEquals("网络错误，请检查网络！", failedPull(() -> pullDown(refresh)));
        pullDown(refresh);
        idleUntil(() -> groups.getAdapter().getItemCount() == 2);

        // This time group 0's more button is used, so the ranking for the other sort also gets a
        // failed-then-retried pull-up.
        holder(groups, 0).findViewById(R.id.tv_more).performClick();
        MarketInlandDetailActivity ranking = Robolectric.buildActivity(MarketInlandDetailActivity.class,
                shadowOf(market).getNextStartedActivity()).setup().get();
        RecyclerView rows = loaded(ranking, R.id.rv_inland);
        SmartRefreshLayout more = ranking.findViewById(R.id.refresh_inland);
        failedPull(() -> pullUp(more));
        pullUp(more);
        // Reaching the same 14 rows as a pull-up without a failure shows that the failed attempt
        // added no rows and did not lose the second page.
        idleUntil(() -> rows.getAdapter().getItemCount() == 14);
    }

    @Test
    public void theFourChannelListsShowTheirChannelsAndOpenArticlesByUrl() throws Exception {
        // Each entry holds the shortcut id, the screen it must open and the channel value that
        // screen's rows are taken from in the home data; two screens share one channel.
        Object[][] screens = {
                {R.id.tv_discussion, NewsDiscussionActivity.class, "1615"},
                {R.id.tv_dynamic, NewsDynamicActivity.class, "4108"},
                {R.id.tv_organization, NewsOrganizationActivity.class, "4108"},
                {R.id.tv_original, NewsOriginalActivity.class, "4389"}};
        // The expected time is formatted in the JVM's default time zone from the epoch
        // milliseconds in Time.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        for (Object[] screen : screens) {
            // The cast is unchecked because the class is read from an Object array; each entry
            // holds an Activity subclass.
            @SuppressWarnings("unchecked")
            Activity activity = open((Integer) screen[0], (Class<Activity>) screen[1]);
            RecyclerView rows = loaded(activity, R.id.rv_news);
            int count = 0;
            JsonObject first = null;
            // Counts every home channel item with this screen's channel and keeps the first one
            // for the row checks.
            for (JsonElement e : ApiServer.data("home").getAsJsonArray("channels")) {
                if (e.getAsJsonObject().get("channel").getAsString().equals(screen[2])) {
                    // count++ == 0 is true only for the first match, so first is set once and
                    // later matches keep it.
                    first = count++ == 0 ? e.getAsJsonObject() : first;
                }
            }
            // The whole channel must appear on the first load: the row count equals every matching
            // item.
            assertEquals(count, rows.getAdapter().getItemCount());
            assertEquals(first.get("Title").getAsString(), text(rows, 0, R.id.tv_title));
            assertEquals(format.format(new Date(first.get("Time").getAsLong())), text(rows, 0, R.id.tv_time));
            assertEquals(first.get("View").getAsInt() + "人阅读", text(rows, 0, R.id.tv_view));

            Intent next = clickRow(activity, rows, 0);
            assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
            // These channel lists hand the article over by its URL in bean_url, whereas the hub's
            // metal and oil tabs pass bean_id.
            assertEquals(first.get("Url").getAsString(), next.getStringExtra("bean_url"));
        }
    }

    /** The news hub with the tab at this position selected and its list loaded. */
    private static RecyclerView hubTab(HomeNewsActivity hub, int tab, int list) throws Exception {
        ((TabLayout) hub.findViewById(R.id.tab_news)).getTabAt(tab).select();
        // Selecting a tab may build its page later, so this waits until the list view exists
        // before waiting for its data.
        idleUntil(() -> hub.findViewById(list) != null);
        return loaded(hub, list);
    }

    @Test
    public void newsHubFastAndImportantTabs() throws Exception {
        HomeNewsActivity hub = open(R.id.tv_more_news, HomeNewsActivity.class);
        RecyclerView fast = hubTab(hub, 0, R.id.rv_fast);
        JsonObject withUrl = null;
        int position = 0;
        // Finds the first fast item with a non-empty url; its row is located by matching the shown
        // time to addTime, not by its index in the JSON.
        for (JsonElement e : ApiServer.data("news").getAsJsonArray("fast")) {
            // The withUrl == null test keeps the first match, so later items with a URL do not
            // replace it.
            if (withUrl == null && !e.getAsJsonObject().get("url").getAsString().isEmpty()) {
                withUrl = e.getAsJsonObject();
                position = fastPosition(fast, withUrl.get("addTime").getAsString());
            }
        }
        // Rows whose item has a URL show the detail marker, and tapping them opens the fast-news
        // detail screen with that URL.
        assertEquals(View.VISIBLE, holder(fast, position).findViewById(R.id.tv_detail).getVisibility());
        Intent next = clickRow(hub, fast, position);
        assertEquals(NewsFastDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(withUrl.get("url").getAsString(), next.getStringExtra("bean_url"));

        RecyclerView important = hubTab(hub, 1, R.id.rv_important);
        // Important rows keep the served order, so row 0 is item 0 of the important array.
        JsonObject first = ApiServer.data("news").getAsJsonArray("important").get(0).getAsJsonObject();
        assertEquals(first.get("title").getAsString(), text(important, 0, R.id.tv_title));
        assertEquals(first.get("txt").getAsString(), text(important, 0, R.id.tv_content));
    }

    /**
     * Linear search over the adapter; it throws an AssertionError instead of returning a position
     * that has no row.
     */
    private static int fastPosition(RecyclerView fast, String addTime) {
        for (int i = 0; i < fast.getAdapter().getItemCount(); i++) {
            if (text(fast, i, R.id.tv_time).equals(addTime)) {
                return i;
            }
        }
        throw new AssertionError("no fast-news row at " + addTime);
    }

    @Test
    public void newsHubMetalAndOilTabsOpenArticlesById() throws Exception {
        HomeNewsActivity hub = open(R.id.tv_more_news, HomeNewsActivity.class);
        // Each entry is tab index, list id and the channel expected for row 0: 6 for metal and 4
        // for oil.
        int[][] tabs = {{2, R.id.rv_metal, 6}, {3, R.id.rv_oil, 4}};
        for (int[] tab : tabs) {
            RecyclerView rows = hubTab(hub, tab[0], tab[1]);
            // hotNews looks the title up in the hot-news array, so the metal and oil rows must be
            // drawn from those items, and the channel check ties each tab to its channel.
            JsonObject item = hotNews(text(rows, 0, R.id.tv_title));
            assertEquals(String.valueOf(tab[2]), item.get("channel").getAsString());
            Intent next = clickRow(hub, rows, 0);
            assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(item.get("id").getAsString(), next.getExtras().getString("bean_id"));
        }
    }

    @Test
    public void newsHubTabsRecoverFromAFailedPull() throws Exception {
        HomeNewsActivity hub = open(R.id.tv_more_news, HomeNewsActivity.class);
        String network = "网络错误，请检查网络！";
        // fast and important: after a failed pull-up the next one loads page 2 (12 rows in all)
        Object[][] paged = {{0, R.id.rv_fast, R.id.refresh_fast}, {1, R.id.rv_important, R.id.refresh_important}};
        for (Object[] tab : paged) {
            RecyclerView rows = hubTab(hub, (Integer) tab[0], (Integer) tab[1]);
            SmartRefreshLayout refresh = hub.findViewById((Integer) tab[2]);
            // The network toast comes from the pull-up made while the host is offline.
            assertEquals(network, failedPull(() -> pullUp(refresh)));
            pullUp(refresh);
            // 12 rows means the retry after the failed pull-up still loaded page 2.
            idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        }
        // metal, oil and video: a pull-down empties the list at once, leaving no old row to tap;
        // after a failed one the next pull-down loads the list again
        Object[][] refreshed = {{2, R.id.rv_metal, R.id.refresh_metal, "网络错误，请检查网络后再访问！"},
                {3, R.id.rv_oil, R.id.refresh_oil, "网络错误，请检查网络后再访问！"},
                {4, R.id.rv_video, R.id.refresh_video, network}};
        for (Object[] tab : refreshed) {
            RecyclerView rows = hubTab(hub, (Integer) tab[0], (Integer) tab[1]);
            // The count is taken before the failed pull so the later reload can be checked against
            // it.
            int count = rows.getAdapter().getItemCount();
            SmartRefreshLayout refresh = hub.findViewById((Integer) tab[2]);
            assertEquals(tab[3], failedPull(() -> {
                pullDown(refresh);
                // Still inside failedPull, so the server is unreachable; 100 ms lets the pull-down
                // clear the list before the child count is checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                assertEquals(0, rows.getChildCount());
            }));
            pullDown(refresh);
            // The successful pull-down must restore exactly the number of rows that was there
            // before.
            idleUntil(() -> rows.getAdapter().getItemCount() == count);
        }
    }

    @Test
    public void newsHubVideoTabShowsVideos() throws Exception {
        HomeNewsActivity hub = open(R.id.tv_more_news, HomeNewsActivity.class);
        RecyclerView videos = hubTab(hub, 4, R.id.rv_video);
        // The video tab shows 3 items; row 0's title and its view and collection counts are fixed
        // values from the served data.
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals("早盘直击：黄金能否站稳关键位置", text(videos, 0, R.id.tv_title));
        assertEquals("184人浏览", text(videos, 0, R.id.tv_view));
        assertEquals("56人收藏", text(videos, 0, R.id.tv_collection));
        // Each video row carries its own video_view.
        assertTrue(holder(videos, 0).findViewById(R.id.video_view) != null);
    }
}
