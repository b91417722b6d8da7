package com.alvedor.www.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.TestSupport;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.MainActivity;
import com.alvedor.www.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import apistub.ApiServer;
import apistub.UserApi;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared by the mine and user tests: users and logins on the API stand-in, the mine tab, dialogs. */
public final class MineTests {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    private MineTests() {
    }

    /** Stand-in up, nobody logged in (the app's statics outlive a test). */
    public static void reset() throws Exception {
        TestSupport.api();
        MyApplication.hashMap.clear();
        SPUtils.getInstance().removeAllSPData();
    }

    /** Posts a form to the stand-in and returns its answer. */
    public static JsonObject post(String path, String... pairs) throws Exception {
        return postAs(null, path, pairs);
    }

    /** Posts a form to the stand-in with a login's token (or none) in XX-Token and returns its answer. */
    public static JsonObject postAs(String token, String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(ApiServer.base() + path).post(form.build());
        if (token != null) {
            request.header("XX-Token", token);
        }
        String body = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new Gson().fromJson(body, JsonObject.class);
    }

    /** A new user on the stand-in (no nickname, no signature, no comments); returns the phone. */
    public static String newUser(String password) throws Exception {
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        post("/api/user/verification_code/send", "username", phone);
        post("/api/user/public/register", "username", phone, "password", password,
                "verification_code", UserApi.codeOf(phone));
        return phone;
    }

    /** Logs in on the stand-in; the answer's LoginBean, or null when refused. */
    public static LoginBean login(String phone, String password) throws Exception {
        JsonObject answer = post("/api/user/public/login", "username", phone, "password", password);
        return answer.get("code").getAsInt() == 1 ? new Gson().fromJson(answer.get("data"), LoginBean.class) : null;
    }

    /** Stores a login as LoginActivity does. */
    public static void store(LoginBean bean) {
        MyApplication.hashMap.put("bean_user", bean);
        SPUtils.getInstance().putString("bean_user", new Gson().toJson(bean));
    }

    /** MainActivity with the mine tab selected. */
    public static ActivityController<MainActivity> mineTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ic_tab_mine).performClick();
        idle();
        return main;
    }

    /** Clicks a view and builds the screen it starts. */
    public static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> screen) throws Exception {
        from.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("not started: " + screen.getSimpleName());
        }
        return Robolectric.buildActivity(screen, next).setup();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The showing CommomDialog's message, or null (none, or the loading dialog). */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_dialog_content);
        return content == null ? null : content.getText().toString();
    }

    /** Presses confirm or cancel on the showing dialog. */
    public static void answerDialog(boolean confirm) throws Exception {
        View button = ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.btn_dialog_confirm : R.id.btn_dialog_cancel);
        button.performClick();
        idle();
    }

    /** Drags the list up past its end, as a finger does. */
    public static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int action : actions) {
            refresh.onTouchEvent(MotionEvent.obtain(t, t, action, 0, action == MotionEvent.ACTION_DOWN ? 600 : 100, 0));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
