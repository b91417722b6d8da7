package com.alvedor.www;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import apistub.ApiServer;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Shared by the tests: the API stand-in on a free port, with the app pointed at it or away, a main-looper wait and the back key. */
public final class TestSupport {

    private static ApiServer server;

    private TestSupport() {
    }

    /** Starts the API stand-in once and sets "api.host" to it; returns its address. */
    public static synchronized String api() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("api.host", ApiServer.base());
        return ApiServer.base();
    }

    /**
     * Runs the main looper, its clock moving on (the screens load 500 ms after a refresh), until the
     * condition holds (network results arrive from other threads).
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Points the app at a port where nothing listens, so every request fails with 1003; api() points it back. */
    public static void offline() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.host", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    /** Presses and releases the back key on an activity or a dialog. */
    public static void pressBack(Window.Callback target) {
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
