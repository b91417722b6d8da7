/*
 * Checks how RHttp hands results to an RHttpCallback and how BaseActivity and BaseFragment attach
 * presenters, using routes registered on the local ApiServer. Each request goes through request(),
 * which builds a POST or GET with fixed parameters tied to a screen's lifecycle and returns a
 * Recorder. The tests idle the main looper until every recorder holds an event, then compare the
 * event strings. setUp points "api.host" at the server and registers the routes, and tearDown
 * restores the address because one test sends the app offline.
 */
package com.alvedor.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.base.BaseFragment;
import com.alvedor.www.http.RHttpCallback;
import com.base_http_lib.www.RHttp;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.root.IMvpPresenter;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** The rules the screens rest on: the server envelope, RHttp's failures and lifecycle, MVP attachment. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * Server address from setUp, written back into "api.host" after each test.
     */
    private String host;

    /** Records what the library hands the callback. */
    static class Recorder extends RHttpCallback<String> {
        /**
         * Events in arrival order, written as "success:value", "error:code:msg" or "cancel"; each
         * test expects exactly one per recorder.
         */
        final List<String> events = new ArrayList<>();

        /**
         * Reads data.name; on the envelope route with ok=1 this is the name parameter sent back.
         */
        @Override
        public String convert(JsonElement data) {
            return data.getAsJsonObject().get("name").getAsString();
        }

        @Override
        public void onSuccess(String value) {
            events.add("success:" + value);
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error:" + code + ":" + msg);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }
    }

    /** A plain screen whose lifecycle the requests follow. */
    public static class Screen extends RxAppCompatActivity {
    }

    @Before
    public void setUp() throws Exception {
        host = TestSupport.api();
        // The envelope route answers code 1, with the name parameter echoed in data, only when ok
        // is "1"; any other ok value gives code 0 with a message and an empty-string data.
        ApiServer.route("/core-test/envelope", req -> "1".equals(req.param("ok"))
                ? "{\"code\":1,\"msg\":\"ok\",\"data\":{\"name\":\"" + req.param("name") + "\"}}"
                : "{\"code\":0,\"msg\":\"用户不存在\",\"data\":\"\"}");
        // A body that is not JSON, so the test can see how an unparseable reply is reported.
        ApiServer.route("/core-test/text", req -> "not json");
        // Holds the reply for 800 ms so the screen can be destroyed while the request is still
        // open.
        ApiServer.route("/core-test/slow", req -> {
            Thread.sleep(800);
            return "{\"code\":1,\"msg\":\"ok\",\"data\":{\"name\":\"late\"}}";
        });
    }

    @After
    public void tearDown() {
        // Undoes TestSupport.offline(), which the second test calls.
        System.setProperty("api.host", host);
    }

    /**
     * Sends both ok and name, so one helper covers both envelope outcomes; the TreeMap keeps the
     * parameter keys sorted.
     */
    private Recorder request(RxAppCompatActivity screen, String api, String ok, boolean post) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("ok", ok);
        params.put("name", "张三");
        Recorder recorder = new Recorder();
        RHttp.Builder builder = new RHttp.Builder();
        (post ? builder.post() : builder.get())
                .baseUrl("https://api.news-data.example")
                .apiUrl(api)
                .addParameter(params)
                .lifecycle(screen)
                .build()
                .request(recorder);
        return recorder;
    }

    @Test
    public void envelopeCodeOneGivesConvertedDataElseErrorWithServerCodeAndMsg() throws Exception {
        // All four requests run at once on one screen, and the wait ends only when each recorder
        // has its event.
        RxAppCompatActivity screen = Robolectric.buildActivity(Screen.class).setup().get();
        final Recorder ok = request(screen, "/core-test/envelope", "1", true);
        final Recorder okGet = request(screen, "/core-test/envelope", "1", false);
        final Recorder failed = request(screen, "/core-test/envelope", "0", true);
        final Recorder garbled = request(screen, "/core-test/text", "1", true);
        TestSupport.idleUntil(() -> !ok.events.isEmpty() && !okGet.events.isEmpty()
                && !failed.events.isEmpty() && !garbled.events.isEmpty());
        assertEquals("[success:张三]", ok.events.toString());
        assertEquals("[success:张三]", okGet.events.toString());
        assertEquals("[error:0:用户不存在]", failed.events.toString());
        // For the unparseable body only the 1002 code is fixed; the message after it is not
        // checked.
        assertEquals(1, garbled.events.size());
        assertTrue(garbled.events.get(0), garbled.events.get(0).startsWith("error:1002:"));
    }

    @Test
    public void unreachableServerIs1003AndEndOfLifecycleCancels() throws Exception {
        // The controller is kept so the screen's lifecycle can be ended while the slow request is
        // still in flight.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        final Recorder slow = request(controller.get(), "/core-test/slow", "1", true);
        // Destroyed well inside the 800 ms delay, so the request must report cancel and not the
        // late success.
        controller.pause().stop().destroy();
        // The check runs as soon as the first event arrives, so it covers whichever event comes
        // first.
        TestSupport.idleUntil(() -> !slow.events.isEmpty());
        assertEquals("[cancel]", slow.events.toString());

        // From here requests go to a port where nothing listens, and the failure code expected for
        // that is 1003.
        TestSupport.offline();
        RxAppCompatActivity screen = Robolectric.buildActivity(Screen.class).setup().get();
        final Recorder offline = request(screen, "/core-test/envelope", "1", true);
        TestSupport.idleUntil(() -> !offline.events.isEmpty());
        assertEquals(1, offline.events.size());
        assertTrue(offline.events.get(0), offline.events.get(0).startsWith("error:1003:"));
    }

    /** A screen that notes whether its presenter had the view when its init hooks ran. */
    public static class ProbeActivity extends BaseActivity {
        /**
         * Returned from getPresenterArray, which is how BaseActivity learns which presenters to
         * attach.
         */
        final MvpPresenter<ProbeActivity> presenter = new MvpPresenter<>();
        /**
         * Recorded inside initView and initData, so true means the presenter already held this
         * activity when that hook ran.
         */
        boolean attachedAtInitView;
        boolean attachedAtInitData;

        @Override
        protected void initView() {
            attachedAtInitView = presenter.getView() == this;
        }

        @Override
        protected void initData() {
            attachedAtInitData = presenter.getView() == this;
        }

        @Override
        protected void initBundleData(Bundle bundle) {
        }

        @Override
        protected int getContentViewId() {
            // Any existing layout will do; the splash layout is borrowed.
            return R.layout.activity_splash;
        }

        @Override
        protected IMvpPresenter[] getPresenterArray() {
            return new IMvpPresenter[]{presenter};
        }
    }

    /**
     * The same probe for BaseFragment; its content is a bare View because only the attach order
     * matters.
     */
    public static class ProbeFragment extends BaseFragment {
        final MvpPresenter<ProbeFragment> presenter = new MvpPresenter<>();
        boolean attachedAtInitView;
        boolean attachedAtInitData;

        @Override
        public View getContentView() {
            return new View(mContext);
        }

        @Override
        public void initView() {
            attachedAtInitView = presenter.getView() == this;
        }

        @Override
        public void initBundleData() {
        }

        @Override
        public void initData() {
            attachedAtInitData = presenter.getView() == this;
        }

        @Override
        protected IMvpPresenter[] getPresenterArray() {
            return new IMvpPresenter[]{presenter};
        }
    }

    @Test
    public void presentersAreAttachedBeforeInitAndDetachedOnDestroy() {
        // setup() runs create through resume, so both init hooks have run before the flags are
        // read.
        ActivityController<ProbeActivity> controller = Robolectric.buildActivity(ProbeActivity.class).setup();
        ProbeActivity activity = controller.get();
        assertTrue(activity.attachedAtInitView);
        assertTrue(activity.attachedAtInitData);
        // After destroy the presenter must report that no view is attached.
        controller.pause().stop().destroy();
        assertFalse(activity.presenter.isViewAttached());

        // A plain AppCompatActivity hosts the fragment so only BaseFragment's own attach and
        // detach are tested.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProbeFragment fragment = new ProbeFragment();
        // commitNow applies the add at once, so the fragment's init hooks have already run on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.attachedAtInitView);
        assertTrue(fragment.attachedAtInitData);
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The main looper is idled after the removal before the presenter's view is checked for
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.presenter.getView());
    }
}
