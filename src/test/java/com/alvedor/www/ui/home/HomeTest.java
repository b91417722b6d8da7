/*
 * Robolectric tests of MainActivity's home tab (notices, market grid, hot news and its paging) and
 * of the empty-page and network-error toasts, plus the static helpers HomeScreensTest imports.
 * setUp points the app at the test API and keeps the host it returns, so tearDown can restore
 * api.host after tests that call TestSupport.offline(). pullUp and pullDown feed a down, move and
 * up MotionEvent straight into SmartRefreshLayout.onTouchEvent. failedPull wraps such a pull in an
 * offline window and waits for its loading dialog to close. holder, view, text and clickRow force
 * a layout so that view holders exist before rows are read or clicked.
 */
package com.alvedor.www.ui.home;

import static com.alvedor.www.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alvedor.www.R;
import com.alvedor.www.TestSupport;
import com.alvedor.www.ui.MainActivity;
import com.alvedor.www.ui.news.NewsDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home tab's notices, market grid and hot news; the no-data and network toasts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Host returned by TestSupport.api(); the unreachable-server test switches the app offline
     * without switching it back, so tearDown restores it.
     */
    private String host;

    @Before
    public void setUp() throws Exception {
        host = TestSupport.api();
    }

    @After
    public void tearDown() {
        System.setProperty("api.host", host);
    }

    /** The main screen with its home tab loaded (notices, market, first page of hot news). */
    private MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = main.findViewById(R.id.rv_news);
        // Only the hot-news list is waited on; the notice and market checks then read views
        // directly.
        idleUntil(() -> news.getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void homeTabShowsNoticesMarketGridAndHotNews() throws Exception {
        MainActivity main = home();
        TextSwitcher notice = main.findViewById(R.id.tv_notice);
        assertEquals("沪深两市早盘高开，券商板块领涨", ((TextView) notice.getCurrentView()).getText().toString());

        RecyclerView market = main.findViewById(R.id.rv_market);
        // Six instruments; row 0 is drawn in red and row 5 in green by the colour rule in the next
        // comment.
        assertEquals(6, market.getAdapter().getItemCount());
        // sorted by trade, falling; colour: last against bid; percent: bid against open
        assertEquals("伦敦金", text(market, 0, R.id.tv_name));
        assertEquals("2035.62", text(market, 0, R.id.tv_price));
        assertEquals("2021.40", text(market, 0, R.id.tv_open));
        assertEquals("0.68%", text(market, 0, R.id.tv_percent));
        assertEquals(ContextCompat.getColor(main, R.color.color_red), view(market, 0, R.id.tv_price).getCurrentTextColor());
        assertEquals("伦敦银", text(market, 5, R.id.tv_name));
        assertEquals(ContextCompat.getColor(main, R.color.color_green), view(market, 5, R.id.tv_price).getCurrentTextColor());

        RecyclerView news = main.findViewById(R.id.rv_news);
        assertEquals(10, news.getAdapter().getItemCount());
        // The row is matched to its source item by title, so its channel and time can be checked
        // against the served JSON.
        JsonObject first = hotNews(text(news, 0, R.id.tv_title));
        assertEquals("2", first.get("channel").getAsString());
        assertEquals(first.get("time").getAsString(), text(news, 0, R.id.tv_time));
    }

    @Test
    public void pullUpLoadsTheNextHotNewsPageAlsoAfterAFailedOne() throws Exception {
        MainActivity main = home();
        RecyclerView news = main.findViewById(R.id.rv_news);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_home);
        assertEquals("网络错误，请检查网络！", failedPull(() -> pullUp(refresh)));
        pullUp(refresh);
        // More than 10 rows means a second page was appended; row 10 is its first row and must
        // also be a channel 2 item.
        idleUntil(() -> news.getAdapter().getItemCount() > 10);
        assertEquals("2", hotNews(text(news, 10, R.id.tv_title)).get("channel").getAsString());
    }

    @Test
    public void hotNewsRowOpensItsArticleById() throws Exception {
        MainActivity main = home();
        RecyclerView news = main.findViewById(R.id.rv_news);
        String title = text(news, 1, R.id.tv_title);
        // The click goes to the row's layout_item container, which starts the detail screen.
        holder(news, 1).findViewById(R.id.layout_item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hotNews(title).get("id").getAsString(), next.getExtras().getString("bean_id"));
    }

    @Test
    public void emptyPageAndUnreachableServerShowTheirToasts() throws Exception {
        NewsOriginalActivity original = Robolectric.buildActivity(NewsOriginalActivity.class).setup().get();
        RecyclerView rows = original.findViewById(R.id.rv_news);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        int count = rows.getAdapter().getItemCount();
        // The next page is empty, so the pull-up must show the no-data toast and leave the row
        // count unchanged.
        pullUp(original.findViewById(R.id.refresh_news));
        idleUntil(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, rows.getAdapter().getItemCount());

        // From here the host stays unreachable, so a fresh MainActivity's first load fails with
        // the network toast.
        TestSupport.offline();
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> "网络错误，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The stand-in's hot-news item with this title. */
    static JsonObject hotNews(String title) {
        for (JsonElement e : ApiServer.data("news").getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        // A missing title fails the test with the title in the message instead of returning null.
        throw new AssertionError("no item titled " + title);
    }

    /** Drags the list up past its end, as a finger does. */
    static void pullUp(SmartRefreshLayout refresh) {
        // All three events share the time t; the finger moves from y=600 to y=100, 500 px upward,
        // which drags past the end of the list and triggers load-more.
        long t = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 600, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 100, 0));
    }

    /** Drags the list down from its top, as a finger does. */
    static void pullDown(SmartRefreshLayout refresh) {
        // The reverse of pullUp: the finger moves from y=100 down to y=600, which triggers a
        // refresh from the top.
        long t = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 600, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 600, 0));
    }

    /**
     * Once no load is running, runs a pull with the server unreachable and waits until its request
     * has failed (the loading dialog is gone); the server is reachable again after. Returns the
     * toast it showed, or null.
     */
    static String failedPull(Runnable pull) throws Exception {
        // The idle lets posted work run so a dialog from an earlier load has appeared; waiting
        // until none is showing keeps the offline window to this pull alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        String host = System.getProperty("api.host");
        TestSupport.offline();
        // Clearing toasts means the returned text can only come from this pull, or is null if it
        // showed none.
        ShadowToast.reset();
        pull.run();
        // The 500 ms idle gives the pull time to show its loading dialog, which is then taken as
        // the latest dialog and waited on until it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        System.setProperty("api.host", host);
        return ShadowToast.getTextOfLatestToast();
    }

    static View holder(RecyclerView list, int position) {
        // The width spec is exactly 1080 and the height spec 0 is UNSPECIFIED, so the list
        // measures to its full content height and the layout binds every row; a position with no
        // holder would make findViewHolderForAdapterPosition return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static TextView view(RecyclerView list, int position, int id) {
        return holder(list, position).findViewById(id);
    }

    static String text(RecyclerView list, int position, int id) {
        return view(list, position, id).getText().toString();
    }

    static Intent clickRow(Activity activity, RecyclerView list, int position) {
        holder(list, position).findViewById(R.id.layout_item).performClick();
        // Returns the Intent the click started, or null if the row started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
