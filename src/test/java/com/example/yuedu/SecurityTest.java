/*
 * Covers inviter binding, logout and both password changes, each starting from a logged-in
 * account. change() walks the shared flow from the security screen into ChangePasswordActivity: it
 * requests a code, reads that code from StandInServer by phone and env, types the new password
 * twice and waits for the screen to close. Each caller then checks the effect. A changed login
 * password ends the session and the new password logs in. A changed safe password is accepted for
 * a transfer.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.server.StandInServer;
import com.example.yuedu.ui.activity.BindActivity;
import com.example.yuedu.ui.activity.ChangePasswordActivity;
import com.example.yuedu.ui.activity.LoginActivity;
import com.example.yuedu.ui.activity.MainActivity;
import com.example.yuedu.ui.activity.SecuritySettingsActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Bind inviter, security settings, change password. */
public class SecurityTest extends AppTest {

    /** Opens the entry on the security screen, gets the code and sets "abc123" twice. */
    private void change(int entry, String env) throws Exception {
        login(PHONE);
        // The entry view id decides which password the flow changes. Both entries open the same
        // ChangePasswordActivity.
        tap(open(SecuritySettingsActivity.class), entry);
        ChangePasswordActivity c = openNext(ChangePasswordActivity.class);
        await(() -> text(c, R.id.my_phone).equals("本机号码：" + PHONE));
        tap(c, R.id.get_code_click);
        awaitToast("验证码已发送");
        // The code is read from the server's record for this phone and env rather than from the
        // UI, so the code request above must have succeeded first.
        type(c, R.id.code_edit, StandInServer.lastCode(PHONE, env));
        type(c, R.id.new_password_edit, "abc123");
        type(c, R.id.confirm_password_edit, "abc123");
        tap(c, R.id.edit_click);
        // A finishing screen marks a successful change. The callers read the toast afterwards.
        await(c::isFinishing);
    }

    @Test
    public void bindInviter() throws Exception {
        register3("");
        login(PHONE3);
        BindActivity bind = open(BindActivity.class);
        tap(bind, R.id.bind_click);
        // An empty code is refused at once, before any request is sent, so the toast is read
        // without waiting.
        assertEquals("请输入验证码", toast());
        type(bind, R.id.invite_code_edit, "YD0001");
        tap(bind, R.id.bind_click);
        await(bind::isFinishing);
        assertEquals("绑定成功", toast());
        // A second bind from a fresh screen must be refused, because the account now has an
        // inviter.
        bind = open(BindActivity.class);
        type(bind, R.id.invite_code_edit, "YD0001");
        tap(bind, R.id.bind_click);
        awaitToast("已绑定过上级");
    }

    @Test
    public void logoutClearsTokenAndOpensLogin() throws Exception {
        login(PHONE);
        String token = Utils.getToken();
        SecuritySettingsActivity s = open(SecuritySettingsActivity.class);
        tap(s, R.id.logout_click);
        // Waits for the saved token to become empty, then expects the settings screen to be
        // finishing and LoginActivity to be started.
        await(() -> Utils.getToken().isEmpty());
        assertTrue(s.isFinishing());
        openNext(LoginActivity.class);
        Map<String, String> m = new HashMap<>();
        m.put("token", token);
        // The old token must also be rejected on the server: isLogout is expected to answer code
        // -1 for it.
        assertEquals(-1, RequestClient.getApiInstance().isLogout(m).blockingFirst().getCode());
    }

    @Test
    public void changeLoginPasswordLogsOut() throws Exception {
        // The env argument picks which recorded code is read: "101" for the login password here,
        // "102" for the safe password below.
        change(R.id.password_edit_click, "101");
        assertEquals("修改成功", toast());
        // A changed login password ends the session, so the token is cleared and LoginActivity
        // opens.
        await(() -> Utils.getToken().isEmpty());
        LoginActivity login = openNext(LoginActivity.class);
        type(login, R.id.username_edit, PHONE);
        type(login, R.id.password_edit, "abc123");
        // Logging in with "abc123" shows that the new login password reached the server.
        tap(login, R.id.toLogin_click);
        await(login::isFinishing);
        openNext(MainActivity.class);
    }

    @Test
    public void changeSafePassword() throws Exception {
        change(R.id.safe_password_edit_click, "102");
        assertEquals("修改成功", toast());
        Map<String, Object> m = new HashMap<>();
        m.put("token", Utils.getToken());
        m.put("wallet_id", "W1000002");
        m.put("trans_num", "10");
        m.put("safe_code", "abc123");
        // Transfers 10 to wallet W1000002 using the new safe code. Code 1 is the answer the test
        // expects for success.
        assertEquals(1, RequestClient.getApiInstance().lodTransfer(m).blockingFirst().getCode());
        // Checks the receiving side in the server's own records: PHONE2's integral must now be
        // exactly 60.
        assertEquals(60, server.balance(PHONE2, "integral"), 0);
    }
}
