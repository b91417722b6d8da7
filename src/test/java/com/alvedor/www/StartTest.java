/*
 * Covers which screen the splash opens and how MainActivity's tabs behave, driving real activities
 * under Robolectric against the local ApiServer. A remote switch stored at the SWITCH path decides
 * the splash's target: setSwitch changes it with an HTTP PUT, and splashNext captures the intent
 * the splash starts. The tab test compares what the lists show with the server's own data from
 * ApiServer.data. tearDown turns the switch off, restores "api.host" and clears
 * MyApplication.hashMap, so state set by one test does not carry into the next.
 */
package com.alvedor.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alvedor.www.base.BaseFragment;
import com.alvedor.www.ui.MainActivity;
import com.alvedor.www.ui.user.LoginActivity;
import com.alvedor.www.utils.ConfigUtils;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The splash switch, the main screen's tabs, and the visible tab's refresh on return. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Path of the object holding the openBtn switch that setSwitch writes.
     */
    private static final String SWITCH = "/1.1/classes/open/5d15c3e7c05a800073517b05";

    /**
     * Server address from setUp, restored into "api.host" after each test.
     */
    private String host;

    @Before
    public void setUp() throws Exception {
        host = TestSupport.api();
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("api.host", host);
        // Reset after every test because the switch lives on the shared server, not in the test.
        setSwitch(false);
        MyApplication.hashMap.clear();
    }

    /** Turns the LeanCloud switch on the stand-in, as its console would. */
    private void setSwitch(boolean open) throws Exception {
        // A form-encoded PUT with openBtn set to "true" or "false"; a non-2xx reply fails the test
        // at once.
        Request put = new Request.Builder().url(host + SWITCH)
                .put(new FormBody.Builder().add("openBtn", String.valueOf(open)).build()).build();
        try (Response response = new OkHttpClient().newCall(put).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    /** Starts the splash as the launcher does and returns the screen it opens. */
    private Intent splashNext() throws Exception {
        // Built without an intent, unlike the launcher intent AppStart passes.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // The splash must also finish itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void switchOffOpensMainWithHomeNoticesMarketAndHotNews() throws Exception {
        // With the switch left off, the splash opens MainActivity.
        Intent next = splashNext();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final TextSwitcher notice = main.findViewById(R.id.tv_notice);
        final RecyclerView market = main.findViewById(R.id.rv_market);
        final RecyclerView news = main.findViewById(R.id.rv_news);
        JsonObject home = ApiServer.data("home");
        JsonArray gold = home.getAsJsonArray("gold");
        List<String> hotNews = new ArrayList<>();
        for (JsonElement item : ApiServer.data("news").getAsJsonArray("news")) {
            // Expected hot news: the first ten items of channel "2" in the server's news data, in
            // feed order; any further ones are ignored.
            if (item.getAsJsonObject().get("channel").getAsString().equals("2") && hotNews.size() < 10) {
                hotNews.add(item.getAsJsonObject().get("title").getAsString());
            }
        }
        // Waits until both adapters reach the expected counts; equality is asserted afterwards, so
        // extra rows would still fail.
        TestSupport.idleUntil(() -> market.getAdapter().getItemCount() >= gold.size()
                && news.getAdapter().getItemCount() >= hotNews.size());
        assertEquals(gold.size(), market.getAdapter().getItemCount());
        assertEquals(hotNews.size(), news.getAdapter().getItemCount());
        // The newest notice of the day, cut out of the feed's HTML line.
        String newest = "";
        String newestText = null;
        for (JsonElement item : home.getAsJsonArray("notices")) {
            // Times are compared as strings, so the latest wins only while all share one sortable
            // format, and on a tie the first seen is kept; for example "12:05" beats "09:30".
            if (item.getAsJsonObject().get("time").getAsString().compareTo(newest) > 0) {
                newest = item.getAsJsonObject().get("time").getAsString();
                newestText = item.getAsJsonObject().get("text").getAsString();
            }
        }
        // The switcher's current view must show that newest notice's text.
        assertEquals(newestText, ((TextView) notice.getCurrentView()).getText().toString());
        // Compared as sets: the market rows must show every gold name, in any order.
        Set<String> names = new HashSet<>();
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < gold.size(); i++) {
            names.add(gold.get(i).getAsJsonObject().get("name").getAsString());
            shown.add(text(market, i, R.id.tv_name));
        }
        assertEquals(names, shown);
        // Only the first news row's title is checked, against the first hot item.
        assertEquals(hotNews.get(0), text(news, 0, R.id.tv_title));
    }

    @Test
    public void unreachableSwitchOpensMain() throws Exception {
        // With the switch unreachable, the splash falls back to MainActivity.
        TestSupport.offline();
        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    @Test
    public void switchOnOpensWebShellWithThePage() throws Exception {
        // With the switch on, the splash opens the floatball library's WebActivity and passes the
        // server's /page/index.html under ConfigUtils.WEB_URL.
        setSwitch(true);
        Intent next = splashNext();
        assertEquals(com.huxq17.floatball.libarary.WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(host + "/page/index.html", next.getStringExtra(ConfigUtils.WEB_URL));
        Activity web = Robolectric.buildActivity(com.huxq17.floatball.libarary.WebActivity.class, next).setup().get();
        // The library's WebView wraps a platform WebView; getView() exposes it so Robolectric's
        // shadow can report the loaded URL.
        WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(
                com.huxq17.floatball.libarary.R.id.webView)).getView();
        assertEquals(host + "/page/index.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void bottomNavigationSwitchesTabsAndReturningRefreshesTheVisibleTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Visits every tab and ends on mine, so four fragments exist and only mine should be
        // visible; mine is clicked twice in all.
        int[] tabs = {R.id.ic_tab_news, R.id.ic_tab_forum, R.id.ic_tab_mine, R.id.ic_tab_home, R.id.ic_tab_mine};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            // A condition that is already true still runs one 50 ms looper step, which lets each
            // click's fragment change settle.
            TestSupport.idleUntil(() -> true);
        }
        List<Fragment> fragments = new ArrayList<>();
        // Only BaseFragment instances are counted; fragments of other types are left out.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                fragments.add(fragment);
            }
        }
        assertEquals(4, fragments.size());
        Fragment mine = null;
        for (Fragment fragment : fragments) {
            boolean isMine = fragment.getClass().getSimpleName().equals("MineFragment");
            // Only the MineFragment may be visible; its class name is the failure message.
            assertEquals(fragment.getClass().getSimpleName(), isMine, !fragment.isHidden());
            mine = isMine ? fragment : mine;
        }
        final TextView name = mine.getView().findViewById(R.id.tv_name);
        // The logged-out greeting.
        assertEquals("你好，欢迎！", name.getText().toString());

        // Leave for the login screen, log in there, come back.
        controller.pause();
        // The main screen is paused before the login screen is built, so the resume() below is
        // what triggers the tab's refresh.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) login.get().findViewById(R.id.edit_pwd)).setText("123456");
        login.get().findViewById(R.id.btn_login).performClick();
        // The login screen finishes itself once the login succeeds.
        TestSupport.idleUntil(() -> login.get().isFinishing());
        login.pause().stop().destroy();
        controller.resume();
        // After resume the visible mine tab reloads and greets the logged-in user; the wait also
        // covers its 500 ms delayed load.
        TestSupport.idleUntil(() -> name.getText().toString().equals("你好，财经老王!"));
        assertFalse(main.isFinishing());
    }

    /**
     * Measures and lays out the list at 1080×1920 so holders exist for rows in that area; a
     * position outside it gives a null holder.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
