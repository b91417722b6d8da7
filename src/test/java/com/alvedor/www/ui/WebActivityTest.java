/*
 * Tests the screen that loads the URL given in "bean_url" into the smtt WebView. setUp starts it
 * on the local server's page and unwraps the platform WebView, so Robolectric's ShadowWebView can
 * report loads, the installed WebViewClient and the back history. The tests cover which links are
 * handed to another app, the toast shown when no app takes them, and when Back moves back in the
 * page or closes the screen.
 */
package com.alvedor.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvedor.www.R;
import com.alvedor.www.TestSupport;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The plain web page screen, started with "bean_url". */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * An https link that the client must still hand to another app instead of loading it.
     */
    private static final String ALIPAY = "https://qr.alipay.example/platformapi/startapp?appId=20000067";

    private WebActivity activity;
    private android.webkit.WebView web;
    private String page;

    @Before
    public void setUp() throws Exception {
        page = TestSupport.api() + "/page/index.html";
        activity = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("bean_url", page)).setup().get();
        web = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.web_view)).getView();
    }

    private ShadowWebView shadowWeb() {
        return shadowOf(web);
    }

    @Test
    public void loadsPageAndOpensPayAppsOutside() {
        assertEquals(page, shadowWeb().getLastLoadedUrl());
        // true means the client handled the URL itself; the activity it started carries the URL as
        // its data.
        assertTrue(shadowWeb().getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?id=1"));
        assertEquals("weixin://wap/pay?id=1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(shadowWeb().getWebViewClient().shouldOverrideUrlLoading(web, ALIPAY));
        assertEquals(ALIPAY, shadowOf(activity).getNextStartedActivity().getDataString());
        // An ordinary page link returns false, so the WebView loads it in place.
        assertFalse(shadowWeb().getWebViewClient().shouldOverrideUrlLoading(web, page + "?p=2"));
    }

    @Test
    public void payAppMissingToasts() {
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, as
        // when the pay app is not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowWeb().getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?id=1"));
        assertEquals("调起失败！请重新尝试！", ShadowToast.getTextOfLatestToast());
        // Reset so the second toast check cannot pass on the first toast.
        ShadowToast.reset();
        assertTrue(shadowWeb().getWebViewClient().shouldOverrideUrlLoading(web, ALIPAY));
        assertEquals("调起失败！请重新尝试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackUnlessAtStartPage() {
        // Two history entries: the first Back goes back one page, and the second, now at the start
        // page, finishes the screen.
        shadowWeb().pushEntryToHistory(page);
        shadowWeb().pushEntryToHistory(page + "?p=2");
        TestSupport.pressBack(activity);
        assertEquals(1, shadowWeb().getGoBackInvocations());
        assertFalse(activity.isFinishing());
        TestSupport.pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesWhenStartPageRedirected() {
        // A single entry whose URL differs from the loaded page, as after a redirect, must still
        // finish on Back rather than go back.
        shadowWeb().pushEntryToHistory(page + "?from=start");
        TestSupport.pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
