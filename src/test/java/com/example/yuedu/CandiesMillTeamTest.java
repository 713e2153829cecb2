/*
 * Checks the candies, candies-to-points, mining machine, total earnings and team screens, each
 * logged in as PHONE and opened through its static starter by start(). Screen values are awaited
 * because they come from server replies, and balances are then read back from the server to prove
 * each action changed the account.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.ui.activity.AddUpDetailActivity;
import com.example.yuedu.ui.activity.CandiesActivity;
import com.example.yuedu.ui.activity.CandiesRollOutActivity;
import com.example.yuedu.ui.activity.FriendActivity;
import com.example.yuedu.ui.activity.MillActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/** Candies, candies → points, mining machine, total earnings, team. */
public class CandiesMillTeamTest extends AppTest {

    @Test
    public void candiesShowBalanceAndSwitchLog() throws Exception {
        CandiesActivity c = start(CandiesActivity::startActivity, CandiesActivity.class);
        RecyclerView list = c.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("每日阅读奖励"));
        // 150 is PHONE's candy balance at the start; the conversion test subtracts from the same
        // figure.
        assertEquals("150", text(c, R.id.money_tv));
        TabLayout tabs = c.findViewById(R.id.tablayout);
        // Tab 1 is the expense log, empty for this account.
        tap(tabs.getTabAt(1).view);
        await(() -> texts(list).isEmpty());
        tapWhileServerHolds(tabs.getTabAt(0).view, tabs.getTabAt(1).view); // income asked for, then expense
        // Empty after both replies land means the expense reply, the later request, is what the
        // list shows.
        assertTrue(texts(list).isEmpty());
        tap(tabs.getTabAt(0).view);
        await(() -> texts(list).contains("每日阅读奖励"));
        assertEquals(0, rowsAfterFailedRefresh(c.findViewById(R.id.candies_refresh), list));
    }

    @Test
    public void candiesToPointsConverts() throws Exception {
        tap(start(CandiesActivity::startActivity, CandiesActivity.class), R.id.transition_lod_click);
        CandiesRollOutActivity out = openNext(CandiesRollOutActivity.class);
        await(() -> "150".equals(text(out, R.id.candies_balance_tv)));
        // A 10:1 ratio: the 30 candies below give 3 points.
        assertEquals("10:1", text(out, R.id.proportion_tv));
        tap(out, R.id.rollout_click);
        // Refusals come in order: amount first, then the safety password.
        awaitToast("请输入要转出的糖果数量");
        type(out, R.id.take_number_edit, "30");
        tap(out, R.id.rollout_click);
        awaitToast("请输入安全密码");
        type(out, R.id.password_edit, SAFE);
        tap(out, R.id.rollout_click);
        awaitToast("转换成功，获得 3 积分");
        assertTrue(out.isFinishing());
        // Candy drops 150 − 30 = 120 and points rise by 3 to 303, so points started at 300.
        assertEquals(120, server.balance(PHONE, "candy"), 0);
        assertEquals(303, server.balance(PHONE, "integral"), 0);
    }

    @Test
    public void millStartsTakesAndExtracts() throws Exception {
        MillActivity mill = start(MillActivity::startActivity, MillActivity.class);
        await(() -> "累计总收益：115".equals(text(mill, R.id.add_up_tv)));
        assertEquals("原力：10", text(mill, R.id.initial_tv));
        assertEquals("算力：360", text(mill, R.id.calculate_tv));
        assertEquals("待提取收益： 55", text(mill, R.id.wait_tv));
        assertEquals("满50即可提至账户", text(mill, R.id.reach_money_tv));
        // Hidden before the machine starts; later in the test it must become clickable.
        assertFalse(mill.findViewById(R.id.take_click).isShown());
        tap(mill, R.id.start_click);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("申购矿机需要500金币"));
        tap(dialog.findViewById(R.id.yes));
        awaitToast("矿机已启动");
        assertFalse(dialog.isShowing());
        // Starting costs 500 gold coins, so the account held 1200 before.
        assertEquals(700, server.balance(PHONE, "goldcoin"), 0);
        await(() -> !mill.findViewById(R.id.start_click).isShown());
        Thread.sleep(300); // earnings accrue at 360 an hour
        tap(mill, R.id.extract_click);
        awaitToast("已提取至账户");
        // Extracting moves the pending 55 into points: 300 + 55 = 355.
        assertEquals(355, server.balance(PHONE, "integral"), 0);
        await(() -> mill.findViewById(R.id.take_click).isClickable());
        tap(mill, R.id.take_click);
        // Only the prefix is checked because the amount depends on how long the machine ran.
        await(() -> toast().startsWith("领取成功 +"));
        // Pending earnings must move off 0 again after the take.
        await(() -> !"待提取收益： 0".equals(text(mill, R.id.wait_tv)));
    }

    @Test
    public void totalEarningsListed() throws Exception {
        tap(start(MillActivity::startActivity, MillActivity.class), R.id.add_up_tv);
        AddUpDetailActivity add = openNext(AddUpDetailActivity.class);
        await(() -> texts(add.findViewById(R.id.recyclerView)).contains("矿机收益"));
        // 115 matches the total shown on the machine screen.
        assertTrue(texts(add.findViewById(R.id.recyclerView)).contains("115"));
        assertEquals(0, rowsAfterFailedRefresh(add.findViewById(R.id.add_up_refresh), add.findViewById(R.id.recyclerView)));
    }

    @Test
    public void teamShowsCountsAndMembers() throws Exception {
        register3("YD0002"); // joins under account 2, so team 2, direct 1
        FriendActivity team = start(FriendActivity::startActivity, FriendActivity.class);
        await(() -> texts(team.findViewById(R.id.recyclerView)).contains("书友小红"));
        assertEquals("1", text(team, R.id.book_friend_tv));
        assertEquals("2", text(team, R.id.book_friend_number_tv));
        // The new account counts toward the team total of 2 but is not among the members listed
        // here.
        assertFalse(texts(team.findViewById(R.id.recyclerView)).contains("c3"));
    }


    /** Logs in and opens the screen through its static startActivity, as the mine tab does. */
    private <T extends Activity> T start(Consumer<Activity> starter, Class<T> cls) throws Exception {
        login(PHONE);
        // The host activity only supplies a context to start from and is not used again.
        starter.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return openNext(cls);
    }
}
