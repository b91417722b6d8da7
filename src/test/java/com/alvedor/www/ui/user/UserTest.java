/*
 * Robolectric tests that drive LoginActivity and RegisterActivity by typing into their fields and
 * clicking their buttons, then read toasts, finishing state and what the app stored. Each test
 * waits with idleUntil for the asynchronous server replies before asserting. The login test checks
 * the empty-field toasts, a refused password and a stored user. The register test passes the same
 * LoginActivity controller through registration and back, so the phone number it registered can be
 * checked as prefilled on the login screen.
 */
package com.alvedor.www.ui.user;

import static com.alvedor.www.TestSupport.idleUntil;
import static com.alvedor.www.ui.mine.MineTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.utils.SPUtils;
import com.google.gson.Gson;

import apistub.UserApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login and register. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so both tests start from the same state set up by the statically
        // imported helpers.
        reset();
    }

    @Test
    public void loginChecksFieldsRefusesWrongPasswordAndStoresTheUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields are empty here, so only the phone check can fire; the password toast needs
        // the phone filled first.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone, PHONE);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号密码！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_pwd, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The server answer comes back asynchronously, so the test idles until the toast appears
        // instead of asserting at once.
        idleUntil(() -> "用户不存在！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(login, R.id.edit_pwd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        // The user is read back from preferences under "bean_user" as JSON, and the same token
        // must also be held in MyApplication.hashMap.
        LoginBean stored = new Gson().fromJson(SPUtils.getInstance().getString("bean_user", ""), LoginBean.class);
        assertEquals("财经老王", stored.getUser().getUser_nickname());
        assertNotNull(stored.getToken());
        assertEquals(stored.getToken(), ((LoginBean) MyApplication.hashMap.get("bean_user")).getToken());
        // Login headers recorded by UserApi must carry the phone as "username" and no "password"
        // entry.
        assertEquals(PHONE, UserApi.loginHeaders.get("username"));
        assertNull(UserApi.loginHeaders.get("password"));
    }

    @Test
    public void registerSendsCodeRegistersAndPrefillsLogin() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        RegisterActivity register = open(login.get(), R.id.tv_register, RegisterActivity.class).get();
        register.findViewById(R.id.btn_code).performClick();
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        // The remainder of nanoTime by 90000000 plus 10000000 gives an eight-digit tail, so a
        // remainder of 12345678 yields "13722345678", a number that changes from run to run.
        String phone = "137" + (10000000 + System.nanoTime() % 90000000);
        type(register, R.id.edit_phone, phone);
        register.findViewById(R.id.btn_code).performClick();
        idleUntil(() -> "发送验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
        // While the countdown runs, the code button's label ends in the seconds suffix.
        assertTrue(text(register, R.id.btn_code).endsWith("秒"));

        // Picks a code that cannot match: if codeOf(phone) is "000000" the test types "111111",
        // otherwise it types "000000".
        type(register, R.id.edit_code, "000000".equals(UserApi.codeOf(phone)) ? "111111" : "000000");
        type(register, R.id.edit_pwd, "pw1");
        register.findViewById(R.id.btn_register).performClick();
        idleUntil(() -> "验证码不正确!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        type(register, R.id.edit_code, UserApi.codeOf(phone));
        register.findViewById(R.id.btn_register).performClick();
        idleUntil(register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the kept login controller runs its resume path, after which the
        // phone field must hold the number just registered.
        login.pause().resume();
        assertEquals(phone, text(login.get(), R.id.edit_phone));
        type(login.get(), R.id.edit_pwd, "pw1");
        login.get().findViewById(R.id.btn_login).performClick();
        idleUntil(login.get()::isFinishing);
    }
}
