/*
 * Shared Robolectric base for the app's tests. Each test gets its own server, whose origin goes
 * into the yuedu.server system property before any screen opens and is removed afterwards. Screens
 * run on the main looper, which the helpers drain with idle(); server replies come from other
 * threads, so await() alternates draining with real sleeps until a condition holds. open,
 * openNext, tap and type act on screens as a user would, and intents the app starts are taken off
 * the application's queue one at a time.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: a fresh stand-in server per test, yuedu.server pointed at it, and helpers
 * that act as a user would (open, type, tap) and wait for the server's reply to land.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PHONE = "13800000001", PASSWORD = "123456", SAFE = "888888";
    public static final String PHONE2 = "13800000002", PHONE3 = "13800000003";
    /**
     * Also serves as the lock that tapWhileServerHolds and some tests hold to delay replies.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("yuedu.server", server.origin());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property means nothing after this test reads the origin of a stopped
        // server.
        System.clearProperty("yuedu.server");
    }

    /** Logs the demo user in the way LoginActivity leaves it: the token saved through Utils. */
    protected void login(String phone) {
        Utils.setToken(server.session(phone));
    }

    /** Sends a form straight to the stand-in server, to set up what a test starts from. */
    protected void post(String path, String form) throws Exception {
        // The form goes to /app/<path>, e.g. post("sms/send", ...) reaches <origin>/app/sms/send.
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/app/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // Reading the response code completes the request; anything but 200 fails the test during
        // setup.
        assertEquals(200, c.getResponseCode());
    }

    /** Registers a third account, invited by the given code or by nobody. */
    protected void register3(String inviteCode) throws Exception {
        // The SMS request must come first, since lastCode can only return a code the server has
        // issued for this phone.
        post("sms/send", "account=" + PHONE3 + "&shortmsg_env=100");
        post("user/register", "username=" + PHONE3 + "&password=1&safecode=1&nick_name=c3&invitecode=" + inviteCode
                + "&code=" + StandInServer.lastCode(PHONE3, "100"));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (a reply has landed), or fails after 10 s. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms give the 10 s limit; each round drains the looper first, so a reply
        // posted since the last round is handled before the check.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            // A real sleep, not looper time, because the server answers on its own thread.
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** A finger drag of 150 px on a refresh layout: dir 1 pulls down (refresh), -1 pulls up (load more). */
    protected static void pull(View layout, int dir) {
        long t = SystemClock.uptimeMillis();
        float y = 200;
        // Starts at y 200; five moves step 30 px each, so with dir 1 the finger passes 230, 260 up
        // to 350 and lifts there, a 150 px drag; dir -1 ends at 50.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dir * 30 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y + dir * 150, 0));
        idle();
    }

    /** Scrolls a list to its end and pulls up there. */
    protected static void pullAtEnd(View layout, RecyclerView list) {
        // Scrolls to the last adapter item so the following pull begins with the list at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        pull(layout, -1);
    }

    /**
     * Pulls to refresh with the server gone, so no reply refills the list: the rows it showed must go
     * with the data cleared behind them. Returns how many rows the list still shows.
     */
    protected int rowsAfterFailedRefresh(View layout, RecyclerView list) throws Exception {
        // Stopping first makes the refresh fail; the failure toast signals the layout has handled
        // it, so the returned count reflects the refresh's effect.
        server.stop();
        pull(layout, 1);
        awaitToast("网络连接失败");
        return list.getChildCount();
    }

    /**
     * Taps these while the server holds every reply (it answers one request at a time), then lets
     * the replies land in the order the server takes them, as late replies would.
     */
    protected void tapWhileServerHolds(View... views) throws Exception {
        // Holding the server's monitor keeps it from answering while the taps are made, so every
        // request is sent before any reply.
        synchronized (server) {
            for (View view : views) {
                tap(view);
            }
        }
        // Half a second lets the server answer the queued requests; idle then delivers the replies
        // in that order.
        Thread.sleep(500);
        idle();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; idle then runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the app just started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext(Class<T> cls) throws Exception {
        Intent next = nextStarted();
        // The intent is taken off the queue even when the check fails, and that same intent,
        // extras included, opens the screen.
        if (next == null || !next.getComponent().getClassName().equals(cls.getName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        return open(cls, next);
    }

    protected static Intent nextStarted() {
        // Each call removes the intent it returns, so two calls never see the same start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void tap(View view) {
        // Idling after the click runs whatever the click posted before the test looks.
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Only the latest toast is visible, so an earlier toast with the same text can satisfy
        // awaitToast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    protected static void awaitToast(String text) throws Exception {
        await(() -> text.equals(toast()));
    }

    /** Every shown text under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped, so only text a user could read is listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, which yields layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static List<String> screen(Activity activity) {
        // The decor view covers the whole window, so dialogs are not included but every view of
        // the screen is.
        return texts(activity.getWindow().getDecorView());
    }
}
