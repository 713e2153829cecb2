/*
 * Drives the register, agreement and forgot-password screens through AppTest's helpers against the
 * server started for each test. Each flow opens a screen, follows the intent it starts with
 * openNext, fills fields, taps, and waits for the server's reply to show as a toast or a finishing
 * screen. Success is proved by logging in afterwards with the new credentials.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.example.yuedu.server.StandInServer;
import com.example.yuedu.ui.activity.AgreementActivity;
import com.example.yuedu.ui.activity.ForgetPasswordActivity;
import com.example.yuedu.ui.activity.LoginActivity;
import com.example.yuedu.ui.activity.MainActivity;
import com.example.yuedu.ui.activity.RegisterActivity;

import org.junit.Test;

import java.time.Duration;

/** Register, agreement, forgot password. */
public class AccountTest extends AppTest {
    private static final String NEW_PHONE = "13900000009";

    /**
     * Reuses a LoginActivity opened earlier in the test: once it finishes after a good login, the
     * next started intent must be MainActivity, which openNext checks.
     */
    private static void logIn(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.username_edit, phone);
        type(login, R.id.password_edit, password);
        tap(login, R.id.toLogin_click);
        await(login::isFinishing);
        openNext(MainActivity.class);
    }

    @Test
    public void registerMakesAccount() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.to_register_click);
        // openNext consumes the intent the register tap started, so the openNext inside logIn sees
        // only what follows.
        RegisterActivity reg = openNext(RegisterActivity.class);
        type(reg, R.id.phone_edit, NEW_PHONE);
        tap(reg, R.id.get_code_click);
        awaitToast("验证码已发送");
        // Advancing the main looper's clock by one second must move the code button's countdown to
        // 59 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59 s", text(reg, R.id.get_code_click));
        type(reg, R.id.username_edit, "新书友");
        // The code must be the one the server issued for this phone after the send above; lastCode
        // reads it back.
        type(reg, R.id.code_edit, StandInServer.lastCode(NEW_PHONE, "100"));
        type(reg, R.id.id_number_edit, "110101199001011234");
        type(reg, R.id.password_edit, "abc123");
        type(reg, R.id.safety_edit, "111111");
        tap(reg, R.id.to_register_click);
        // The register screen finishing is the sign of success; the toast is then read without
        // waiting.
        await(reg::isFinishing);
        assertEquals("注册成功", toast());
        logIn(login, NEW_PHONE, "abc123");
    }

    /** Empty fields in coded order, a wrong SMS code refused with the server's message, link to login. */
    @Test
    public void registerRefusals() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        int[] ids = {R.id.username_edit, R.id.phone_edit, R.id.code_edit, R.id.id_number_edit, R.id.password_edit,
                R.id.safety_edit};
        String[] toasts = {"请输入昵称", "请输入手机号", "请输入验证码", "请输入身份证号", "请输入密码", "请输入安全密码"};
        // Each tap meets one more filled field: i = 0 finds all empty and expects the nickname
        // toast, then fills the nickname; i = 1 expects the phone toast, and so on, so ids must
        // follow the screen's check order.
        for (int i = 0; i < ids.length; i++) {
            tap(reg, R.id.to_register_click);
            assertEquals(toasts[i], toast());
            // Every field but the phone gets "1", so after the loop the form is complete yet
            // carries a code the server never sent.
            type(reg, ids[i], i == 1 ? NEW_PHONE : "1");
        }
        tap(reg, R.id.to_register_click);
        awaitToast("验证码错误");
        assertTrue(!reg.isFinishing());
        tap(reg, R.id.to_login_click);
        openNext(LoginActivity.class);
    }

    @Test
    public void agreementShowsHtmlWithLinks() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        tap(reg, R.id.xieyi_click);
        AgreementActivity agreement = openNext(AgreementActivity.class);
        TextView content = agreement.findViewById(R.id.content);
        // The agreement text arrives from the server, so it is awaited before the link spans are
        // read.
        await(() -> content.getText().toString().startsWith("用户注册协议"));
        assertEquals("https://example.com/help", content.getUrls()[0].getURL());
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void forgotPasswordSetsNewOne() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.forget_password_click);
        ForgetPasswordActivity forget = openNext(ForgetPasswordActivity.class);
        type(forget, R.id.phone_edit, PHONE);
        tap(forget, R.id.get_code_click);
        awaitToast("验证码已发送");
        type(forget, R.id.code_edit, StandInServer.lastCode(PHONE, "103"));
        type(forget, R.id.password_edit, "abc123");
        type(forget, R.id.password_repetition_edit, "abc123");
        tap(forget, R.id.affim_click);
        await(forget::isFinishing);
        assertEquals("密码已重置，请用新密码登录", toast());
        // Logging in with the new password proves the reset changed PHONE's account.
        logIn(login, PHONE, "abc123");
    }
}
