/*
 * Robolectric tests for the screens the mine tab opens. Each test logs in a user on the API
 * server, stores the login, and reaches the screen through open(), which clicks the tab entry and
 * builds the activity from the intent that click started. Results are checked in toasts, in
 * whether the screen finishes, in the tab's profile after a resume, and by logging in again
 * against the server. New users from newUser() start with no comments and the default signature,
 * which lets a test tell the server's profile apart from the layout's text.
 */
package com.alvedor.www.ui.mine;

import static com.alvedor.www.TestSupport.idleUntil;
import static com.alvedor.www.ui.mine.MineTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.TestSupport;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.MainActivity;
import com.alvedor.www.ui.user.LoginActivity;

import apistub.UserApi;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The screens the mine tab opens: comments, nickname, signature, passwords, service. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void setUp() throws Exception {
        // Clears logins left in the app's statics and makes sure the API server is up.
        reset();
    }

    @Test
    public void myCommentsListsRowsNewestFirst() throws Exception {
        store(login(PHONE, PASSWORD));
        // The fixed PHONE account already has comments on the server. A new user would have none.
        MineMsgActivity msg = open(mineTab().get(), R.id.layout_msg, MineMsgActivity.class).get();
        RecyclerView rv = msg.findViewById(R.id.rv_msg);
        // Rows bind asynchronously. Waiting for two of them guarantees that row 0 exists and is
        // the newest.
        idleUntil(() -> rv.getChildCount() >= 2);
        View row = rv.getChildAt(0);
        assertEquals("财经老王", text(row, R.id.tv_name));
        assertEquals("原油库存数据今晚公布，注意风险。", text(row, R.id.tv_content));
        // Only the date prefix is checked, so the time of day does not matter.
        assertTrue(text(row, R.id.tv_time).startsWith("2024-12-0"));
        assertEquals(View.GONE, msg.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void myCommentsEmptyState() throws Exception {
        store(login(newUser("pw1"), "pw1"));
        MineMsgActivity msg = open(mineTab().get(), R.id.layout_msg, MineMsgActivity.class).get();
        idleUntil(() -> msg.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        // With no comments, the empty layout replaces the refresh layout, not the other way round.
        assertEquals(View.GONE, msg.findViewById(R.id.refresh_msg).getVisibility());
    }

    @Test
    public void myCommentsLoadMoreAddsTheNextPageAndRetriesAFailedOne() throws Exception {
        LoginBean user = login(newUser("pw1"), "pw1");
        // Twelve comments fill a first page of 10 and leave 12 - 10 = 2 for the second, so the two
        // loads can be told apart by count.
        for (int i = 1; i <= 12; i++) {
            postAs(user.getToken(), "/api/user/Discuss/setComments", "object_id", "1", "content", "评论" + i);
        }
        store(user);
        MineMsgActivity msg = open(mineTab().get(), R.id.layout_msg, MineMsgActivity.class).get();
        RecyclerView rv = msg.findViewById(R.id.rv_msg);
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);

        // With the network cut, the pull-up request fails. The loading dialog must close and the
        // first page of 10 must stay.
        TestSupport.offline();
        pullUp(msg.findViewById(R.id.refresh_msg));
        idleUntil(() -> "网络错误，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, rv.getAdapter().getItemCount());

        // Back online, the same pull reaches 12. The failed page is asked for again rather than
        // skipped, which would leave the count at 10.
        TestSupport.api();
        pullUp(msg.findViewById(R.id.refresh_msg));
        idleUntil(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void nickname() throws Exception {
        editProfile(R.id.layout_nickname, MineResetNameActivity.class, "还未输入昵称！", "金手指", R.id.tv_name, "你好，金手指!");
    }

    @Test
    public void signature() throws Exception {
        editProfile(R.id.layout_signature, MineResetSignatureActivity.class, "还未输入签名！", "看多黄金", R.id.tv_signature, "个性签名：看多黄金");
    }

    /** Saves a value on the screen the entry opens; back on the tab, the profile shows what the server stored. */
    private void editProfile(int entry, Class<? extends Activity> screenClass, String emptyToast, String value,
                             int label, String shown) throws Exception {
        store(login(newUser("pw1"), "pw1"));
        ActivityController<MainActivity> main = mineTab();
        MainActivity tab = main.get();
        // The server's default signature lacks the trailing "!" of the layout text. Waiting for
        // that form shows that the server profile has loaded before the edit.
        idleUntil(() -> text(tab, R.id.tv_signature).equals("个性签名：开心每一天"));
        Activity screen = open(tab, entry, screenClass).get();
        assertEquals("", text(screen, R.id.edit_name));
        // Submitting an empty field must show the empty-field toast and keep the screen open.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(emptyToast, ShadowToast.getTextOfLatestToast());
        // The value is padded with spaces, but the profile shows it without them. So the input is
        // trimmed before it is saved or shown.
        type(screen, R.id.edit_name, "  " + value + " ");
        screen.findViewById(R.id.btn_submit).performClick();
        // A successful save finishes the screen. Waiting on isFinishing covers the asynchronous
        // request.
        idleUntil(screen::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // Resuming the tab makes it load the profile again, now with the saved value.
        main.pause().resume();
        idleUntil(() -> text(tab, label).equals(shown));
    }

    /** The server refuses the edit (the login ended on another device): its message shows and the screen stays. */
    @Test
    public void nicknameAndSignatureRefusedStayOpen() throws Exception {
        LoginBean user = login(newUser("pw1"), "pw1");
        store(user);
        MainActivity tab = mineTab().get();
        idleUntil(() -> text(tab, R.id.tv_signature).equals("个性签名：开心每一天"));
        // Logging out on the server invalidates the token while the app still holds it, so every
        // later edit is refused.
        postAs(user.getToken(), "/api/user/public/logout");
        submitRefused(open(tab, R.id.layout_nickname, MineResetNameActivity.class).get());
        submitRefused(open(tab, R.id.layout_signature, MineResetSignatureActivity.class).get());
    }

    private void submitRefused(Activity screen) throws Exception {
        type(screen, R.id.edit_name, "金手指");
        screen.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The toast is reset so that the second submitRefused call cannot match the toast left by
        // the first.
        ShadowToast.reset();
    }

    @Test
    public void changePasswordChecksFieldsThenLogsOut() throws Exception {
        String phone = newUser("old1");
        store(login(phone, "old1"));
        MineResetPwdActivity screen = open(mineTab().get(), R.id.layout_pwd, MineResetPwdActivity.class).get();
        // Each row holds the old, new and confirm passwords, then the expected toast. An empty
        // confirm field gives the same toast as an empty new field.
        String[][] steps = {
                {"", "", "", "还未输入旧密码！"},
                {"old1", "", "", "还未输入新密码！"},
                {"old1", "new2", "", "还未输入新密码！"},
                {"old1", "new2", "new3", "新密码不一致，请重新输入！"}};
        for (String[] step : steps) {
            type(screen, R.id.edit_old_pwd, step[0]);
            type(screen, R.id.edit_new_pwd, step[1]);
            type(screen, R.id.edit_sure_pwd, step[2]);
            screen.findViewById(R.id.btn_submit).performClick();
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // The new-password field still holds "new2" from the last step, so setting confirm to
        // "new2" leaves only the old password wrong.
        type(screen, R.id.edit_old_pwd, "wrong");
        type(screen, R.id.edit_sure_pwd, "new2");
        screen.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> "旧密码不正确!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        type(screen, R.id.edit_old_pwd, "old1");
        // With the correct old password, the change succeeds. The screen finishes, the login is
        // dropped and LoginActivity starts; the server then accepts only the new password.
        screen.findViewById(R.id.btn_submit).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("密码修改成功!,请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MyApplication.hashMap.containsKey("bean_user"));
        assertNull(login(phone, "old1"));
        assertNotNull(login(phone, "new2"));
    }

    @Test
    public void forgottenPasswordSendsCodeCountsDownAndResets() throws Exception {
        String phone = newUser("old1");
        store(login(phone, "old1"));
        MineForgetPwdActivity screen = open(mineTab().get(), R.id.layout_forget, MineForgetPwdActivity.class).get();
        screen.findViewById(R.id.btn_code).performClick();
        // With no phone number entered, no request is sent and only the toast appears.
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edit_phone, phone);
        // This local server binds port 0, so the OS picks a free port. It answers every path with
        // a 502 HTML page, so the code request fails with a body that is not JSON.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        System.setProperty("api.host", "http://127.0.0.1:" + gateway.getAddress().getPort());
        screen.findViewById(R.id.btn_code).performClick();
        idleUntil(() -> "发送失败！".equals(ShadowToast.getTextOfLatestToast()));
        gateway.stop(0);
        // Pointing api.host back at the API server makes the next send succeed.
        TestSupport.api();
        screen.findViewById(R.id.btn_code).performClick();
        idleUntil(() -> "验证码已经发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // After a send succeeds, the button shows a countdown ending in the seconds unit.
        assertTrue(text(screen, R.id.btn_code).endsWith("秒"));

        // Whichever code the server issued, this picks one that differs from it, so the wrong-code
        // path is certain.
        type(screen, R.id.edit_code, "000000".equals(UserApi.codeOf(phone)) ? "111111" : "000000");
        type(screen, R.id.edit_pwd, "new2");
        screen.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> "验证码不正确!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // The server's real code for this phone lets the reset go through.
        type(screen, R.id.edit_code, UserApi.codeOf(phone));
        screen.findViewById(R.id.btn_submit).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("密码重置成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MyApplication.hashMap.containsKey("bean_user"));
        assertNotNull(login(phone, "new2"));
    }

    @Test
    public void serviceScreen() throws Exception {
        store(login(PHONE, PASSWORD));
        MineServiceActivity screen = open(mineTab().get(), R.id.layout_service, MineServiceActivity.class).get();
        String service = screen.getString(R.string.mine_service_text);
        assertTrue(service.contains("客服"));
        // texts() gathers every TextView in the window. This checks that the service string is
        // actually shown, not just defined as a resource.
        assertTrue(texts(screen.getWindow().getDecorView()).contains(service));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
