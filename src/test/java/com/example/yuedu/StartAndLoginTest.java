/*
 * Checks what starting the app does with and without a valid session, and how LoginActivity
 * handles its input. A valid token keeps MainActivity open on the home tab, which is recognised by
 * its "男频" text. An unknown token is cleared with a login-expired toast and LoginActivity opens.
 * The login tests check that a correct password saves a token and opens MainActivity, and that
 * empty fields or a wrong password leave the token empty and the screen open.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.activity.LoginActivity;
import com.example.yuedu.ui.activity.MainActivity;

import org.junit.Test;

/** Start, log in, login expiry. */
public class StartAndLoginTest extends AppTest {

    @Test
    public void startWithValidTokenShowsHomeTab() throws Exception {
        login(PHONE);
        MainActivity main = open(MainActivity.class);
        await(() -> screen(main).contains("男频"));
        assertTrue(!main.isFinishing());
    }

    /** A token the server no longer knows is cleared and login opens. */
    @Test
    public void staleTokenIsClearedOnStart() throws Exception {
        // Saves a token the server has not issued, so the start-up check must reject it.
        Utils.setToken("stale");
        MainActivity main = open(MainActivity.class);
        awaitToast("登录已过期,请重新登录");
        assertEquals("", Utils.getToken());
        assertTrue(main.isFinishing());
        openNext(LoginActivity.class);
    }

    @Test
    public void loginSavesTokenAndOpensMain() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.username_edit, PHONE);
        type(login, R.id.password_edit, PASSWORD);
        tap(login, R.id.toLogin_click);
        await(login::isFinishing);
        // Any non-empty token counts, since its value comes from the server.
        assertTrue(Utils.getToken().length() > 0);
        MainActivity main = openNext(MainActivity.class);
        await(() -> screen(main).contains("男频"));
        assertTrue(!main.isFinishing());
    }

    /** Empty fields in coded order, then a wrong password shows the server's message. */
    @Test
    public void loginRefusals() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.toLogin_click);
        // Empty fields are checked locally in order, user name before password, so each toast can
        // be read right away.
        assertEquals("请输入用户名/手机号", toast());
        type(login, R.id.username_edit, PHONE);
        tap(login, R.id.toLogin_click);
        assertEquals("请输入密码", toast());
        type(login, R.id.password_edit, "000000");
        tap(login, R.id.toLogin_click);
        // A wrong password goes to the server, so its message is awaited instead of read at once.
        awaitToast("账号或密码错误");
        assertEquals("", Utils.getToken());
        assertTrue(!login.isFinishing());
    }
}
