/*
 * Sends JPush broadcasts to the app's own package so the receiver registered in the manifest gets
 * them. An opened notification must start SplashActivity in a new task with the push extra passed
 * on, and a registration must be logged with its id.
 */
package com.alvedor.www.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alvedor.www.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The push receiver as the manifest registers it. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(Intent intent) {
        // Limiting the broadcast to the app's package and then idling the main looper delivers it
        // before the assertions run.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedNotificationStartsSplashWithExtras() {
        broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"id\":7}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"id\":7}", started.getStringExtra("cn.jpush.android.EXTRA"));
        // NEW_TASK is required because the start comes from a receiver's context, not from an
        // activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void registrationIsLogged() {
        broadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        // Only the first log entry under the MyReceiver tag is compared.
        assertEquals("JPush用户注册成功id: reg-1", ShadowLog.getLogsForTag("MyReceiver").get(0).msg);
    }
}
