/*
 * Robolectric tests for MainActivity's mine tab, built on the MineTests helpers. Each test starts
 * from reset(): the API server is up and no login is stored. A test may then store a login fetched
 * from that server, open the tab, click its entries, answer the confirm dialog, and check the
 * profile texts, toasts and the activity the tab starts. The app keeps the login in two places,
 * MyApplication.hashMap and SPUtils under "bean_user", so logging out means clearing both.
 */
package com.alvedor.www.ui.mine;

import static com.alvedor.www.TestSupport.idleUntil;
import static com.alvedor.www.ui.mine.MineTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.MainActivity;
import com.alvedor.www.ui.user.LoginActivity;
import com.alvedor.www.utils.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The mine tab: profile, entries when logged out, cache, version, logout. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() throws Exception {
        // The login stores are static and survive between tests. Without this reset, a login
        // stored by an earlier test would make the tab start logged in.
        reset();
    }

    @Test
    public void profileShowsLayoutTextsLoggedOutAndTheServersUserLoggedIn() throws Exception {
        // Nothing is stored, so the name and signature keep the layout's default texts.
        MainActivity main = mineTab().get();
        assertEquals("你好，欢迎！", text(main, R.id.tv_name));
        assertEquals("个性签名：开心每一天!", text(main, R.id.tv_signature));

        store(login(PHONE, PASSWORD));
        ActivityController<MainActivity> again = mineTab();
        // The logged-in profile comes from the server asynchronously, so the test polls until the
        // name changes instead of asserting straight after the tab opens.
        idleUntil(() -> text(again.get(), R.id.tv_name).equals("你好，财经老王!"));
        assertEquals("个性签名：稳健投资，长期持有", text(again.get(), R.id.tv_signature));

        // Logged out elsewhere: the password screens clear the stored login so.
        SPUtils.getInstance().removeAllSPData();
        // Both stores are cleared. pause().resume() then sends the tab through onResume again, and
        // the texts must fall back to the defaults without a new activity.
        MyApplication.hashMap.clear();
        again.pause().resume();
        assertEquals("你好，欢迎！", text(again.get(), R.id.tv_name));
        assertEquals("个性签名：开心每一天!", text(again.get(), R.id.tv_signature));
    }

    @Test
    public void staleTokenOffersLoginAndCancelLogsOut() throws Exception {
        // The server does not know the token "stale", so it rejects the profile request and the
        // tab shows the expired-login dialog.
        store(new Gson().fromJson("{\"token\":\"stale\",\"user\":{\"user_nickname\":\"旧\"}}", LoginBean.class));
        ActivityController<MainActivity> main = mineTab();
        idleUntil(() -> "登录已失效,请重新登录！".equals(dialogText()));
        // Confirm starts LoginActivity but leaves the stored login in place, which is why the
        // dialog comes back on the next resume.
        answerDialog(true);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        main.pause().resume();
        idleUntil(() -> "登录已失效,请重新登录！".equals(dialogText()));
        // Cancel drops the stale login. The hashMap entry is gone, and the head then gets the
        // not-logged-in prompt instead of the expired one.
        answerDialog(false);
        assertNull(dialogText());
        assertFalse(MyApplication.hashMap.containsKey("bean_user"));
        main.get().findViewById(R.id.iv_head).performClick();
        assertEquals("还未登录，是否去登录！", dialogText());
    }

    @Test
    public void loggedOutEntriesOfferLogin() throws Exception {
        MainActivity main = mineTab().get();
        int[] entries = {R.id.iv_head, R.id.tv_name, R.id.layout_msg, R.id.layout_service, R.id.layout_signature,
                R.id.layout_nickname, R.id.layout_pwd, R.id.layout_forget};
        // getNextStartedActivity consumes the intent it returns. A null in each pass therefore
        // shows that this entry's cancel started nothing.
        for (int id : entries) {
            main.findViewById(id).performClick();
            assertEquals("还未登录，是否去登录！", dialogText());
            answerDialog(false);
            assertNull(dialogText());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        main.findViewById(R.id.layout_pwd).performClick();
        answerDialog(true);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logout while logged out does not ask for confirmation; it only shows a toast.
        main.findViewById(R.id.layout_out).performClick();
        assertEquals("还未登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheShowsSizeAndConfirmClears() throws Exception {
        MainActivity main = mineTab().get();
        File cache = new File(main.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // 2048 bytes are written, and the dialog reports them as 2048 / 1024 = 2.0KB.
            out.write(new byte[2048]);
        }
        main.findViewById(R.id.layout_cache).performClick();
        assertEquals("是否清除当前缓存（2.0KB）？", dialogText());
        // Cancel keeps the file. Only confirm deletes the cache.
        answerDialog(false);
        assertTrue(cache.exists());
        main.findViewById(R.id.layout_cache).performClick();
        answerDialog(true);
        assertFalse(cache.exists());
        assertNull(dialogText());
    }

    @Test
    public void versionDialog() throws Exception {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.layout_version).performClick();
        assertEquals("当前为最新版本，暂无更新！", dialogText());
        answerDialog(true);
        assertNull(dialogText());
    }

    @Test
    public void logoutShowsLoggedOutProfile() throws Exception {
        store(login(PHONE, PASSWORD));
        MainActivity main = mineTab().get();
        idleUntil(() -> text(main, R.id.tv_name).equals("你好，财经老王!"));
        main.findViewById(R.id.layout_out).performClick();
        // Logout answers asynchronously, so the test waits for its success toast before checking
        // the profile and the stored login.
        idleUntil(() -> "退出成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你好，欢迎！", text(main, R.id.tv_name));
        assertEquals("个性签名：开心每一天!", text(main, R.id.tv_signature));
        assertFalse(SPUtils.getInstance().isKeyExist("bean_user"));
        main.findViewById(R.id.iv_head).performClick();
        assertEquals("还未登录，是否去登录！", dialogText());
    }
}
