/*
 * Robolectric tests for the news tab and the fast-news, important-news, calendar, video and detail
 * screens, run against the API server's "news" data set. Each test compares what the screens show
 * with that data, taken from ApiServer.data. Lists are driven with pull(), a synthetic finger drag
 * on the refresh layout, and read with row()/text(), which lay the window out so rows get bound.
 * Error cases change the api.host and api.data system properties; setUp saves the host and
 * tearDown restores both. settle() and requestsDone() treat a closed loading dialog as the sign
 * that a request has been answered.
 */
package com.alvedor.www.ui.news;

import static com.alvedor.www.TestSupport.idleUntil;
import static com.alvedor.www.TestSupport.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvedor.www.R;
import com.alvedor.www.TestSupport;
import com.alvedor.www.ui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.salient.artplayer.VideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;

/** The news tab and the screens it opens, against the API stand-in; then their error paths. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * The API server's address as TestSupport.api() returned it. Tests that go offline move
     * api.host away from it, and it is put back from here.
     */
    private String host;
    /**
     * The "news" data set the server answers from, used to build each expected value.
     */
    private JsonObject data;

    @Before
    public void setUp() throws Exception {
        host = TestSupport.api();
        data = ApiServer.data("news");
    }

    @After
    public void tearDown() {
        // System properties outlive the test. Without this, a test that went offline or used its
        // own data file would leave the next test on a dead host or the wrong data.
        System.setProperty("api.host", host);
        System.clearProperty("api.data");
    }

    @Test
    public void newsTabChannelsRefreshLoadMoreAndOpenAnArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View news = newsTab(main);
        RecyclerView list = news.findViewById(R.id.rv_news);
        TabLayout tabs = news.findViewById(R.id.tab_news);
        // Tabs 0, 1 and 2 show channels "0", "6" and "3" of the data, in that order, as the later
        // channel() calls show.
        assertEquals("期货", tabs.getTabAt(0).getText());
        assertEquals("贵金属", tabs.getTabAt(1).getText());
        assertEquals("原油", tabs.getTabAt(2).getText());
        JsonArray futures = channel("0");
        // The first load shows one page of 10 rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(title(futures, 0), text(list, 0, R.id.tv_title));
        assertEquals(futures.get(0).getAsJsonObject().get("time").getAsString(), text(list, 0, R.id.tv_time));

        // A negative dy drags up at the list's end and loads the next page. The row at index 11
        // only exists once that page has arrived.
        pull(news.findViewById(R.id.refresh_news), -400);
        idleUntil(() -> list.getAdapter().getItemCount() == futures.size());
        assertEquals(title(futures, 11), text(list, 11, R.id.tv_title));

        // Selecting a tab reloads the list with that tab's channel.
        tabs.getTabAt(1).select();
        idleUntil(() -> list.getAdapter().getItemCount() == channel("6").size());
        assertEquals(title(channel("6"), 0), text(list, 0, R.id.tv_title));
        tabs.getTabAt(2).select();
        JsonArray oil = channel("3");
        // The first title is checked as well as the count, because the count alone could already
        // match the list left over from the previous channel.
        idleUntil(() -> list.getAdapter().getItemCount() == oil.size() && text(list, 0, R.id.tv_title).equals(title(oil, 0)));

        row(list, 0).findViewById(R.id.layout_item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // A row passes its article's id to the detail screen in the "bean_id" extra.
        assertEquals(oil.get(0).getAsJsonObject().get("id").getAsString(), next.getStringExtra("bean_id"));
    }

    @Test
    public void newsTabEmptiesOnRefreshAndRetriesAFailedPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View news = newsTab(main);
        RecyclerView list = news.findViewById(R.id.rv_news);
        View refresh = news.findViewById(R.id.refresh_news);
        JsonArray futures = channel("0");
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(title(futures, 0), text(list, 0, R.id.tv_title));
        // A pull down empties the list at once: a scroll before the reload shows no row of the old list.
        pull(refresh, 400);
        // The scroll forces a layout pass. Zero children show that the adapter was emptied
        // straight away, before the reload answered.
        list.scrollBy(0, list.getHeight());
        assertEquals(0, list.getChildCount());
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // Page 2 fails offline; back online, the next pull up asks for page 2 again.
        offline();
        pull(refresh, -400);
        // settle() is used here because a failed page changes no count that idleUntil could wait
        // for.
        settle();
        System.setProperty("api.host", host);
        pull(refresh, -400);
        settle();
        // A single pull after going back online brings the list to its full size, so page 2 was
        // requested again after the failure.
        assertEquals(futures.size(), list.getAdapter().getItemCount());
        assertEquals(title(futures, 11), text(list, 11, R.id.tv_title));
    }

    @Test
    public void detailShowsTheArticleByIdAndByUrl() throws Exception {
        JsonObject first = data.getAsJsonArray("news").get(0).getAsJsonObject();
        // One article is loaded by id and another by url, and each time the HTML handed to the
        // WebView is compared.
        String html = loadedHtml(new Intent().putExtra("bean_id", first.get("id").getAsString()));
        assertTrue(html, html.contains(first.get("title").getAsString()));
        // The article's escaped quotes reach the page without their backslashes.
        assertTrue(html, html.contains("class=\"lead\"") && !html.contains("\\"));

        JsonObject second = data.getAsJsonArray("news").get(1).getAsJsonObject();
        html = loadedHtml(new Intent().putExtra("bean_url", second.get("url").getAsString()));
        // Loaded by url, the article reaches the WebView byte for byte.
        assertEquals(second.get("article").getAsString(), html);
    }

    @Test
    public void fastNewsListsPagesWithDetailMarkers() throws Exception {
        NewsFastActivity fast = Robolectric.buildActivity(NewsFastActivity.class).setup().get();
        JsonArray items = data.getAsJsonArray("fast");
        idleUntil(() -> fast.fastRv.getAdapter().getItemCount() == 10);
        for (int i = 0; i < 10; i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            assertEquals(item.get("addTime").getAsString(), text(fast.fastRv, i, R.id.tv_time));
            // Content is shown with its HTML tags stripped. For example, "<b>A</b>B" shows as
            // "AB".
            assertEquals(item.get("content").getAsString().replaceAll("<[^>]+>", ""), text(fast.fastRv, i, R.id.tv_content));
            // The detail marker is visible only on rows whose url is not empty.
            assertEquals(item.get("url").getAsString().isEmpty() ? View.GONE : View.VISIBLE,
                    row(fast.fastRv, i).findViewById(R.id.tv_detail).getVisibility());
        }
        pull(fast.smartRefreshLayout, -400);
        idleUntil(() -> fast.fastRv.getAdapter().getItemCount() == items.size());
    }

    @Test
    public void fastNewsRowWithUrlOpensItsDetail() throws Exception {
        NewsFastActivity fast = Robolectric.buildActivity(NewsFastActivity.class).setup().get();
        idleUntil(() -> fast.fastRv.getAdapter().getItemCount() == 10);
        // Row 1 has no url: a tap opens nothing. Row 0 has one.
        row(fast.fastRv, 1).findViewById(R.id.layout_item).performClick();
        assertNull(shadowOf(fast).getNextStartedActivity());
        row(fast.fastRv, 0).findViewById(R.id.layout_item).performClick();
        Intent next = shadowOf(fast).getNextStartedActivity();
        assertEquals(NewsFastDetailActivity.class.getName(), next.getComponent().getClassName());
        String url = data.getAsJsonArray("fast").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(url, next.getStringExtra("bean_url"));

        // The detail screen is built from the intent the row click started, just as the system
        // would start it.
        NewsFastDetailActivity detail = Robolectric.buildActivity(NewsFastDetailActivity.class, next).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) detail.webView.getView();
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String article = data.getAsJsonArray("news").get(0).getAsJsonObject().get("article").getAsString();
        // The fast detail shows the url's article with every backslash removed.
        assertEquals(article.replace("\\", ""), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void importantNewsListsPages() throws Exception {
        NewsImportantActivity important = Robolectric.buildActivity(NewsImportantActivity.class).setup().get();
        RecyclerView list = important.findViewById(R.id.rv_important);
        JsonArray items = data.getAsJsonArray("important");
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        JsonObject first = items.get(0).getAsJsonObject();
        assertEquals(first.get("date").getAsString(), text(list, 0, R.id.tv_time));
        assertEquals(first.get("title").getAsString(), text(list, 0, R.id.tv_title));
        assertEquals(first.get("txt").getAsString(), text(list, 0, R.id.tv_content));
        pull(important.findViewById(R.id.refresh_important), -400);
        idleUntil(() -> list.getAdapter().getItemCount() == items.size());
    }

    @Test
    public void calendarShowsTodayWithFlagsAndStarsAndRepeatsNoRowOnPullUp() throws Exception {
        JsonArray today = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("calendar")) {
            // The calendar keeps only the entries whose weekday equals today's, numbered 1 for
            // Monday through 7 for Sunday as LocalDate gives them.
            if (e.getAsJsonObject().get("weekday").getAsInt() == LocalDate.now().getDayOfWeek().getValue()) {
                today.add(e);
            }
        }
        NewsCalendarActivity calendar = Robolectric.buildActivity(NewsCalendarActivity.class).setup().get();
        RecyclerView list = calendar.findViewById(R.id.rv_calendar);
        idleUntil(() -> list.getAdapter().getItemCount() == today.size());
        // countries and flags are parallel arrays. indexOf finds the country, and the same index
        // picks its flag, so every country in the data must be listed here.
        String[] countries = {"中国", "德国", "日本", "瑞士", "美国", "英国", "韩国", "加拿大", "意大利", "新西兰", "欧元区", "澳大利亚"};
        int[] flags = {R.mipmap.qi_zhongguo, R.mipmap.qi_deguo, R.mipmap.qi_riben, R.mipmap.qi_ruishi, R.mipmap.qi_meiguo,
                R.mipmap.qi_yingguo, R.mipmap.qi_hanguo, R.mipmap.qi_jianada, R.mipmap.qi_yidali, R.mipmap.qi_xinxilan,
                R.mipmap.qi_oumeng, R.mipmap.qi_aodaliya};
        int[] stars = {R.mipmap.ic_calendar_start_a, R.mipmap.ic_calendar_start_b, R.mipmap.ic_calendar_start_c};
        for (int i = 0; i < today.size(); i++) {
            JsonObject event = today.get(i).getAsJsonObject();
            String country = event.get("country").getAsString();
            assertEquals(country, text(list, i, R.id.tv_country));
            assertEquals(flags[java.util.Arrays.asList(countries).indexOf(country)], resId(row(list, i), R.id.iv_country));
            // Importance 1 to 3 picks stars[0] to stars[2]. For example, importance 2 expects
            // ic_calendar_start_b.
            assertEquals(stars[event.get("importance").getAsInt() - 1], resId(row(list, i), R.id.iv_start));
            // The row's time is today's date, a space, then the entry's time.
            assertEquals(LocalDate.now() + " " + event.get("time").getAsString(), text(list, i, R.id.tv_time));
            assertEquals(event.get("title").getAsString(), text(list, i, R.id.tv_title));
            assertEquals("公布值:" + event.get("reality").getAsString(), text(list, i, R.id.tv_prev));
            assertEquals("预测值：" + event.get("forecast").getAsString(), text(list, i, R.id.tv_forecast));
        }
        pull(calendar.smartRefreshLayout, -400);
        settle();
        // Pulling up adds no rows: the day's entries come in one load, and loading more repeats
        // none of them.
        assertEquals(today.size(), list.getAdapter().getItemCount());
    }

    @Test
    public void calendarDayWithoutDataShowsTheEmptyState() throws Exception {
        File dir = Files.createTempDirectory("news").toFile();
        // A data file whose calendar is empty. Pointing api.data at its directory makes the server
        // answer from it instead of the shared data set.
        Files.write(new File(dir, "news.json").toPath(), "{\"calendar\": []}".getBytes());
        System.setProperty("api.data", dir.getPath());
        NewsCalendarActivity calendar = Robolectric.buildActivity(NewsCalendarActivity.class).setup().get();
        idleUntil(() -> calendar.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calendar.calendarRv.getAdapter().getItemCount());
    }

    @Test
    public void videoRowsHoldTheirPlayerAndTitle() throws Exception {
        NewsVideoActivity video = Robolectric.buildActivity(NewsVideoActivity.class).setup().get();
        RecyclerView list = video.findViewById(R.id.rv_video);
        JsonArray urls = data.getAsJsonArray("videos");
        idleUntil(() -> list.getAdapter().getItemCount() == urls.size());
        assertEquals("黄金价格走势分析", text(list, 0, R.id.tv_title));
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i).getAsString();
            VideoView player = row(list, i).findViewById(R.id.video_view);
            assertEquals(url, player.getData());
            // The title is the url's file name without its four-character extension. For example,
            // ".../gold.mp4" gives "gold".
            assertEquals(url.substring(url.lastIndexOf('/') + 1, url.length() - 4), text(list, i, R.id.tv_title));
            ImageView cover = player.getControlPanel().findViewById(R.id.video_cover);
            // Every player's cover is the home banner image.
            assertEquals(R.mipmap.ic_home_banner, shadowOf(cover.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void listsEndTheirRefreshOnNetworkErrorsAndKeepTheirPage() throws Exception {
        NewsFastActivity fast = Robolectric.buildActivity(NewsFastActivity.class).setup().get();
        // Both screens load their first page while online, so that going offline fails only their
        // page 2.
        NewsImportantActivity important = Robolectric.buildActivity(NewsImportantActivity.class).setup().get();
        RecyclerView importantRv = important.findViewById(R.id.rv_important);
        idleUntil(() -> fast.fastRv.getAdapter().getItemCount() == 10 && importantRv.getAdapter().getItemCount() == 10);
        // Offline: the calendar and the videos fail their first load, fast and important news their page 2.
        offline();
        // These two screens are created after the network is cut, so their very first load fails.
        NewsCalendarActivity calendar = Robolectric.buildActivity(NewsCalendarActivity.class).setup().get();
        NewsVideoActivity video = Robolectric.buildActivity(NewsVideoActivity.class).setup().get();
        RecyclerView videoRv = video.findViewById(R.id.rv_video);
        pull(fast.smartRefreshLayout, -400);
        pull(important.findViewById(R.id.refresh_important), -400);
        settle();
        // Back online, a pull retries each: page 2 again, the day, the videos.
        System.setProperty("api.host", host);
        pull(fast.smartRefreshLayout, -400);
        pull(important.findViewById(R.id.refresh_important), -400);
        // A positive dy refreshes. The calendar and video lists have no page yet, so a refresh,
        // not a load more, is their retry.
        pull(calendar.smartRefreshLayout, 400);
        pull(video.findViewById(R.id.refresh_video), 400);
        settle();
        assertEquals(data.getAsJsonArray("fast").size(), fast.fastRv.getAdapter().getItemCount());
        assertEquals(data.getAsJsonArray("important").size(), importantRv.getAdapter().getItemCount());
        // Today's entry count depends on the weekday, so only a non-empty list is required.
        assertTrue(calendar.calendarRv.getAdapter().getItemCount() > 0);
        assertEquals(data.getAsJsonArray("videos").size(), videoRv.getAdapter().getItemCount());
    }

    @Test
    public void calendarRowOfAnUnlistedCountryShowsThatCountryWithoutAFlag() throws Exception {
        File file = new File(Files.createTempDirectory("news").toFile(), "news.json");
        // calendarOf puts one entry on every weekday, so the list has exactly one row whatever day
        // the test runs.
        Files.write(file.toPath(), calendarOf("美国").getBytes(StandardCharsets.UTF_8));
        System.setProperty("api.data", file.getParent());
        NewsCalendarActivity calendar = Robolectric.buildActivity(NewsCalendarActivity.class).setup().get();
        RecyclerView list = calendar.calendarRv;
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("美国", text(list, 0, R.id.tv_country));
        // The day's entry now names a country the list has no flag for; a refresh rebinds the same row.
        Files.write(file.toPath(), calendarOf("巴西").getBytes(StandardCharsets.UTF_8));
        pull(calendar.smartRefreshLayout, 400);
        settle();
        assertEquals("巴西", text(list, 0, R.id.tv_country));
        // The unlisted country gets no flag. The refreshed row must show no background rather than
        // keep the previous country's flag.
        assertNull(row(list, 0).findViewById(R.id.iv_country).getBackground());
    }

    @Test
    public void detailsOfflineRetryOnceThenRest() throws Exception {
        // The network is cut before either detail screen is created, so both first requests fail.
        offline();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("bean_id", "1")).setup().get();
        NewsFastDetailActivity fast = Robolectric.buildActivity(NewsFastDetailActivity.class,
                new Intent().putExtra("bean_url", "http://www.cnfol.example/a.shtml")).setup().get();
        // Each page: its request and one retry, a toast for each failure; then no more requests.
        idleUntil(() -> ShadowToast.shownToastCount() == 4 && requestsDone());
        assertEquals("获取数据失败，请重新请求！", ShadowToast.getTextOfLatestToast());
        // Neither screen closes when it runs out of retries.
        assertFalse(detail.isFinishing() || fast.isFinishing());
    }

    @Test
    public void detailErrorsCloseOrKeepThePage() throws Exception {
        // No article of that id: the server-error toast, and the page closes.
        NewsDetailActivity byId = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("bean_id", "404")).setup().get();
        // Waiting on isFinishing covers the request. The page closes only after the server's error
        // answer.
        idleUntil(byId::isFinishing);
        assertEquals("服务器连接错误，请求失败！", ShadowToast.getTextOfLatestToast());
        // A page the server can't fetch (400): its toast, and the fast detail stays open.
        NewsFastDetailActivity fast = Robolectric.buildActivity(NewsFastDetailActivity.class,
                new Intent().putExtra("bean_url", "http://www.cnfol.example/none.shtml")).setup().get();
        idleUntil(() -> "获取数据失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike an unknown id, this failure keeps the page open.
        assertFalse(fast.isFinishing());
    }

    private String loadedHtml(Intent intent) throws Exception {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) detail.webView.getView();
        // The page is ready once loadDataWithBaseURL has been called on the WebView. Until then
        // getLastLoadDataWithBaseURL returns null.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Opens the news tab of the main screen; returns the tab's view. */
    private static View newsTab(MainActivity main) throws Exception {
        main.findViewById(R.id.ic_tab_news).performClick();
        // A one-element array lets the lambda record the view, since the lambda can only capture
        // effectively final locals.
        View[] news = new View[1];
        idleUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // The tab's fragment is added asynchronously, so each poll scans the current
                // fragments until a NewsFragment with a view appears.
                news[0] = fragment instanceof NewsFragment ? fragment.getView() : news[0];
            }
            return news[0] != null;
        });
        return news[0];
    }

    /** Lets the screens' delayed requests go out and waits for their answers. */
    private static void settle() throws Exception {
        // Delayed tasks posted to the main looper within 600 ms run first, so the requests they
        // start have been sent before the wait for answers begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil(NewsTest::requestsDone);
    }

    /** A news data file whose calendar has one entry, in the given country, on every weekday. */
    private static String calendarOf(String country) {
        JsonArray calendar = new JsonArray();
        // One entry per weekday from 1 to 7, so the calendar has exactly one entry for any day the
        // test runs.
        for (int day = 1; day <= 7; day++) {
            JsonObject event = new JsonObject();
            event.addProperty("weekday", day);
            event.addProperty("time", "09:30");
            event.addProperty("country", country);
            event.addProperty("title", "CPI");
            event.addProperty("importance", 1);
            event.addProperty("forecast", "1%");
            event.addProperty("reality", "1%");
            calendar.add(event);
        }
        JsonObject news = new JsonObject();
        news.add("calendar", calendar);
        return news.toString();
    }

    /** Whether no screen shows its loading dialog, i.e. every request sent has had its answer. */
    private static boolean requestsDone() {
        // getShownDialogs lists every dialog shown so far in the test. Any one still showing
        // counts as a request without an answer.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    private JsonArray channel(String channel) {
        JsonArray out = new JsonArray();
        // Keeps the data's order, so index 0 is the row the list shows first.
        for (JsonElement e : data.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("channel").getAsString().equals(channel)) {
                out.add(e);
            }
        }
        return out;
    }

    private static String title(JsonArray items, int i) {
        return items.get(i).getAsJsonObject().get("title").getAsString();
    }

    private static void layout(View view) {
        View root = view.getRootView();
        // The whole window is measured and laid out at a fixed 1080 by 1920, so the RecyclerView
        // creates and binds holders for its visible rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first brings the position into view, so the layout binds a holder for it.
        // Without a bound holder the lookup returns null.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static int resId(View row, int id) {
        // Returns the resource id the row's background was created from, which the calendar test
        // compares with the flag and star images.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** A finger drag on the refresh layout: down (dy > 0) refreshes, up (dy < 0, at the list's end) loads more. */
    private static void pull(View refresh, int dy) {
        // Laying out first gives the refresh layout a size, so the drag's coordinates fall inside
        // it.
        layout(refresh);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The drag starts at y 500, moves a tenth of dy, then the full dy, and lifts there. For dy
        // = -400 that is 500, 460, 100, 100.
        float[] ys = {500, 500 + dy / 10f, 500 + dy, 500 + dy};
        for (int i = 0; i < actions.length; i++) {
            // Events are spaced 20 ms apart from the same down time, as one continuous gesture.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 200, ys[i], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
