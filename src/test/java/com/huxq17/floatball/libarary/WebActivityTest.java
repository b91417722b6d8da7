/*
 * Robolectric tests for WebActivity, started with a "web_url" extra, reaching into the system
 * WebView that the SDK WebView wraps. They inspect that view through its shadow: loaded URLs, link
 * routing, swipe and back navigation, the file chooser and its permissions, and the update dialog.
 * The helpers open the floating ball's menu dialog and tap its buttons. Each test calls start()
 * itself, so preferences can be set before the activity is created.
 */
package com.huxq17.floatball.libarary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import apistub.ApiServer;

import com.alvedor.www.TestSupport;
import com.huxq17.floatball.libarary.app.App;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** The float-ball web shell, started as the splash starts it, with "web_url". */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The URL given as "web_url"; the home menu button must load it again, and history() starts
     * from it.
     */
    private static final String PAGE = "https://www.news-root.example/page.html";

    private WebActivity activity;
    /**
     * The android.webkit.WebView under the SDK view, which is what shadowOf can inspect.
     */
    private android.webkit.WebView web;

    @Before
    public void setUp() throws Exception {
        TestSupport.api();
    }

    private void start() {
        activity = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("web_url", PAGE)).setup().get();
        // The SDK view's getView() is cast to the system WebView so its shadow records loads,
        // clients and back or forward calls.
        web = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.webView)).getView();
    }

    private ShadowWebView shadowWeb() {
        return shadowOf(web);
    }

    private View ball() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The float ball is taken to be the last child added to the decor view.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private Dialog openMenu() {
        ball().performClick();
        // Menu opening is posted to the main looper, so it is idled before the latest dialog is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the menu, taps one of its buttons, and checks the menu closes and the ball shows again. */
    private void tap(int button) {
        Dialog menu = openMenu();
        // While the menu is open the ball is hidden; tap then expects it visible again after the
        // menu closes.
        assertEquals(View.GONE, ball().getVisibility());
        menu.findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        assertEquals(View.VISIBLE, ball().getVisibility());
    }

    @Test
    public void loadsPageAndProgressFollowsLoading() {
        start();
        assertEquals(PAGE, shadowWeb().getLastLoadedUrl());
        // Mixed content must be refused for the page's settings.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        // Progress below 100 keeps the bar visible at that value; 100 hides it.
        shadowWeb().getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowWeb().getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void appLinksGoOutAndOtherLinksLoadInPlace() {
        start();
        // Each scheme here must be intercepted (return true) and handed to another app through a
        // started activity.
        String[] out = {"intent://pay/#Intent;scheme=app;end", "weixin://wap/pay?id=1",
                "alipays://platformapi/startapp?appId=1", "mqqapi://card/show", "tel://10086"};
        for (String link : out) {
            assertTrue(link, shadowWeb().getWebViewClient().shouldOverrideUrlLoading(web, link));
            assertNotNull(link, shadowOf(activity).getNextStartedActivity());
        }
        shadowWeb().getWebViewClient().shouldOverrideUrlLoading(web, "pay://shop.example/order");
        assertEquals("https://shop.example/order", shadowOf(activity).getNextStartedActivity().getDataString());

        // no pay way stored: an ordinary link loads in place
        shadowWeb().getWebViewClient().shouldOverrideUrlLoading(web, "https://www.news-root.example/a.html");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("https://www.news-root.example/a.html", shadowWeb().getLastLoadedUrl());

        // Once "cashier.example" is stored as a pay way, an https link to that host leaves the
        // app, and the last loaded URL stays the previous page.
        App.getInstance().getPreferenceManager().putPayWays(Collections.singleton("cashier.example"));
        shadowWeb().getWebViewClient().shouldOverrideUrlLoading(web, "https://cashier.example/pay?o=1");
        assertEquals("https://cashier.example/pay?o=1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("https://www.news-root.example/a.html", shadowWeb().getLastLoadedUrl());
    }

    @Test
    public void horizontalFlingGoesBackAndForward() {
        start();
        history();
        // A rightward drag from 100 to 700 goes back once; the leftward drag from 700 to 100 goes
        // forward once.
        fling(100, 700);
        assertEquals(1, shadowWeb().getGoBackInvocations());
        fling(700, 100);
        assertEquals(1, shadowWeb().getGoForwardInvocations());
    }

    private void history() {
        // Two history entries are pushed so there is a page to go back to and, after that, one to
        // go forward to.
        shadowWeb().pushEntryToHistory(PAGE);
        shadowWeb().pushEntryToHistory("https://www.news-root.example/next.html");
    }

    private void fling(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // All three events share down time t at a fixed y of 800, spread over 20 ms, so the
        // gesture reads as one horizontal fling.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 800, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 800, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 800, 0));
    }

    @Test
    public void floatBallMenuActions() throws Exception {
        start();
        View ball = ball();
        assertEquals(View.VISIBLE, ball.getVisibility());
        Dialog menu = openMenu();
        assertTrue(menu.isShowing());
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) ball.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The menu window offsets are relative to the screen centre: with width 720 and leftMargin
        // 600, x must be 600 - 360 = 240.
        assertEquals(place.leftMargin - width / 2, menu.getWindow().getAttributes().x);
        assertEquals(place.topMargin - height / 2, menu.getWindow().getAttributes().y);
        TestSupport.pressBack(menu);
        assertFalse(menu.isShowing());
        assertEquals(View.VISIBLE, ball.getVisibility());

        tap(R.id.menu_close);
        // QQ chat with the share info's qq, once the share info has come from the stand-in
        TestSupport.idleUntil(() -> {
            tap(R.id.menu_qq);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345",
                shadowOf(activity).getNextStartedActivity().getDataString());
        tap(R.id.menu_share);
        // Sharing starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent with the share
        // text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("推荐一个看财经资讯的应用：" + ApiServer.base() + "/page/index.html",
                send.getStringExtra(Intent.EXTRA_TEXT));

        tap(R.id.menu_reload);
        assertEquals(1, shadowWeb().getReloadInvocations());
        history();
        tap(R.id.menu_back);
        assertEquals(1, shadowWeb().getGoBackInvocations());
        tap(R.id.menu_forward);
        assertEquals(1, shadowWeb().getGoForwardInvocations());
        web.loadUrl("https://www.news-root.example/other.html");
        tap(R.id.menu_home);
        assertEquals(PAGE, shadowWeb().getLastLoadedUrl());

        // A 2048-byte file in the cache directory makes the clear toast report 2048 / 1024 =
        // 2.00KB, and it must be deleted afterwards.
        File cached = new File(activity.getCacheDir(), "pic.tmp");
        try (FileOutputStream outFile = new FileOutputStream(cached)) {
            outFile.write(new byte[2048]);
        }
        tap(R.id.menu_clear);
        // Clearing asks first; only the positive button of the confirm dialog clears and toasts.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("成功清理缓存2.00KB", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // no QQ on the device: the menu closes, the screen stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.menu_qq);
    }

    @Test
    public void fileInputAsksPermissionsAndHandsTheChosenFileBack() {
        start();
        // A one-slot holder lets the lambda store the URIs the page is given.
        final Uri[][] chosen = new Uri[1][];
        shadowWeb().getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        // Granting both permissions leads the activity to start the chooser for a result.
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("File Chooser", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("*/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri file = Uri.parse("content://media/external/images/7");
        // Returning RESULT_OK with a data URI must reach the page's callback as a one-element
        // array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0][0]);
    }

    @Test
    public void fileInputRefusedPermissionsToasts() {
        start();
        // The slot starts as an empty array so that null afterwards proves the callback was called
        // with null.
        final Uri[][] chosen = {new Uri[0]};
        shadowWeb().getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        // Camera is the first permission asked for when a file input opens.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.permissionMsg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult()); // no chooser
        assertNull(chosen[0]); // the page hears that no file came
    }

    /** The user's answer to the permission request, handed back as the system does. */
    private void answerPermissions(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission request is itself recorded as a started activity for result, so it is
        // taken off here and the next read sees the chooser.
        shadowOf(activity).getNextStartedActivityForResult(); // the permission request itself
        // The same result is given twice, one for each of the two permissions the tests expect.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
    }

    @Test
    public void newerStoredVersionShowsUpdateDialog() {
        PreferenceManager preferences = App.getInstance().getPreferenceManager();
        // A stored version of 2 counts as newer than the running app, so start() shows the update
        // dialog with the stored apk URL.
        preferences.putAppVersion(2);
        preferences.putApkUrl(ApiServer.base() + "/app/update.apk");
        start();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("提示", ((TextView) update.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("尊敬的用户您好，当前应用检测到最新版本，是否立即更新？",
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backGoesBackElseAsksOnceMoreThenLeaves() {
        start();
        history();
        // With history present, the first back goes back in the page; the next press only toasts a
        // hint, and a further press finishes the activity.
        TestSupport.pressBack(activity);
        assertEquals(1, shadowWeb().getGoBackInvocations());
        TestSupport.pressBack(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        TestSupport.pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
