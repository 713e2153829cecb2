/*
 * Checks the points wallet and each screen reached from it against the test server. Each test logs
 * in, opens the wallet from a bare activity, taps one entry and waits for the screen it starts.
 * Form tests then tap the confirm button once per missing field and assert the toast that names
 * it, so the order of the toasts is the order in which the screen validates. Each accepted request
 * is followed by a check of the balances the server holds.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.ui.activity.LodActivity;
import com.example.yuedu.ui.activity.LodExtractActivity;
import com.example.yuedu.ui.activity.LodRollOutActivity;
import com.example.yuedu.ui.activity.LodTopUpActivity;
import com.example.yuedu.ui.activity.LodTransferAccountsActivity;
import com.example.yuedu.ui.activity.LodTransferrecordActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Points wallet and the screens it opens: withdraw, top up, transfer, records, to candies. */
public class LodWalletTest extends AppTest {

    @Test
    public void walletShowsBalanceAndSwitchesLog() throws Exception {
        LodActivity lod = wallet();
        RecyclerView list = lod.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("+260"));
        // The balance is 300, and the income tab, which comes first, lists the extraction row.
        assertEquals("300", text(lod, R.id.money_tv));
        assertTrue(texts(list).contains("矿机收益提取"));
        TabLayout tabs = lod.findViewById(R.id.tablayout);
        tap(tabs.getTabAt(1).view);
        await(() -> texts(list).contains("-20"));
        // A single row's texts (name, time and amount) are the whole expense log.
        assertEquals("[转账给 W1000002, 2024-05-02 18:30:00, -20]", texts(list).toString());
        // The expense rows must still stand after both answers arrive, so an earlier income answer
        // never replaces them.
        tapWhileServerHolds(tabs.getTabAt(0).view, tabs.getTabAt(1).view); // income asked for, then expense
        await(() -> texts(list).contains("-20"));
        assertEquals("[转账给 W1000002, 2024-05-02 18:30:00, -20]", texts(list).toString());
        // A refresh that fails must empty the list.
        assertEquals(0, rowsAfterFailedRefresh(lod.findViewById(R.id.lod_refresh), list));
    }

    @Test
    public void withdrawFormToastsRefusalsThenDeducts() throws Exception {
        LodExtractActivity ex = from(R.id.extract_click, LodExtractActivity.class);
        await(() -> "300".equals(text(ex, R.id.balance_tv)));
        assertEquals("5%", text(ex, R.id.service_charge_tv));
        submit(ex, R.id.notarize_click, "请输入提取数量");
        type(ex, R.id.count_edit, "1000");
        submit(ex, R.id.notarize_click, "请输入提取地址");
        type(ex, R.id.site_edit, "addr-1");
        submit(ex, R.id.notarize_click, "请输入安全密码");
        type(ex, R.id.pay_password_edit, "111111");
        // A wrong password is refused before the amount is checked against the balance.
        submit(ex, R.id.notarize_click, "安全密码错误");
        type(ex, R.id.pay_password_edit, SAFE);
        // 1000 exceeds the balance of 300, and the screen stays open for another try.
        submit(ex, R.id.notarize_click, "余额不足");
        assertFalse(ex.isFinishing());
        type(ex, R.id.count_edit, "100");
        // 5% of 100 is 5, so 95 arrives, and the server's points drop from 300 to 200.
        submit(ex, R.id.notarize_click, "提币申请已提交，到账 95");
        assertTrue(ex.isFinishing());
        assertEquals(200, server.balance(PHONE, "integral"), 0);
    }

    @Test
    public void topUpToastsEmptyFieldsThenNotOpen() throws Exception {
        LodTopUpActivity top = from(R.id.top_up_click, LodTopUpActivity.class);
        submit(top, R.id.notarize_click, "请输入充值数量");
        type(top, R.id.count_edit, "10");
        submit(top, R.id.notarize_click, "请输入充值地址");
        type(top, R.id.top_up_site_edit, "addr-1");
        // With both fields filled, the request only reaches the notice that top up is not open.
        submit(top, R.id.notarize_click, "该功能暂未开放...");
    }

    @Test
    public void transferCopiesIdShowsPasswordAndMovesPoints() throws Exception {
        LodTransferAccountsActivity tr = from(R.id.transfer_accounts_click, LodTransferAccountsActivity.class);
        await(() -> "W1000001".equals(text(tr, R.id.site_tv)));
        assertEquals("300", text(tr, R.id.balance_tv));
        assertEquals("1.00", text(tr, R.id.price_tv));
        submit(tr, R.id.copy_click, "已复制到剪切板");
        ClipboardManager cm = (ClipboardManager) tr.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the shown account ID on the clipboard as plain text.
        assertEquals("W1000001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        EditText pw = tr.findViewById(R.id.safe_pass_word_et);
        View eye = tr.findViewById(R.id.show_password_click);
        // While the eye is held down the password shows as plain text; lifting the finger masks it
        // again.
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
        submit(tr, R.id.confirm_click, "请输入要转入的账户");
        type(tr, R.id.account_number_et, "W1000002");
        submit(tr, R.id.confirm_click, "请输入金额");
        type(tr, R.id.account_price_et, "30");
        submit(tr, R.id.confirm_click, "请输入安全密码");
        type(tr, R.id.safe_pass_word_et, SAFE);
        submit(tr, R.id.confirm_click, "转账成功");
        assertTrue(tr.isFinishing());
        // 30 moves between the accounts: 300 less 30 is 270, and the receiver's 80 means it held
        // 50 before.
        assertEquals(270, server.balance(PHONE, "integral"), 0);
        assertEquals(80, server.balance(PHONE2, "integral"), 0);
    }

    @Test
    public void transferRecordsListOnlyTransfers() throws Exception {
        LodTransferAccountsActivity tr = from(R.id.transfer_accounts_click, LodTransferAccountsActivity.class);
        // The title bar's right button opens the transfer records.
        tap(tr, R.id.base_right);
        LodTransferrecordActivity rec = openNext(LodTransferrecordActivity.class);
        RecyclerView list = rec.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("-20"));
        // Only the transfer shows here, none of the wallet's income rows.
        assertEquals("[转账给 W1000002, 2024-05-02 18:30:00, -20]", texts(list).toString());
        assertEquals(0, rowsAfterFailedRefresh(rec.findViewById(R.id.lod_refresh), list));
    }

    @Test
    public void pointsToCandiesConverts() throws Exception {
        LodRollOutActivity out = from(R.id.transition_click, LodRollOutActivity.class);
        await(() -> "300".equals(text(out, R.id.lod_balance_tv)));
        // At 1:10, 5 points give 50 candies. Points go from 300 to 295, and 200 candies after
        // adding 50 means 150 before.
        assertEquals("1:10", text(out, R.id.proportion_tv));
        submit(out, R.id.rollout_click, "请输入要转出的数量");
        type(out, R.id.take_number_edit, "5");
        submit(out, R.id.rollout_click, "请输入安全密码");
        type(out, R.id.password_edit, SAFE);
        submit(out, R.id.rollout_click, "转换成功，获得 50 糖果");
        assertTrue(out.isFinishing());
        assertEquals(295, server.balance(PHONE, "integral"), 0);
        assertEquals(200, server.balance(PHONE, "candy"), 0);
    }

    private LodActivity wallet() throws Exception {
        login(PHONE);
        // Started from a plain set-up activity, then taken from the activities that activity
        // started.
        LodActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get());
        return openNext(LodActivity.class);
    }

    /** Taps the wallet's entry and opens the screen it starts. */
    private <T extends Activity> T from(int entry, Class<T> cls) throws Exception {
        // Every call logs in and opens a new wallet first.
        tap(wallet(), entry);
        return openNext(cls);
    }

    /**
     * Pairs a tap with the toast it must raise, so each step of a form test is one call.
     */
    private static void submit(Activity a, int button, String toast) throws Exception {
        tap(a, button);
        awaitToast(toast);
    }
}
