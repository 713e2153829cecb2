/*
 * Checks the gold coin and points log screens against the test server. One account logs in and the
 * server state is changed by posting to its endpoints; then a screen is started from a bare host
 * activity and its texts are awaited. The gold test also switches between the income and expense
 * tabs and races two tab taps. The points tests pass the number to show through the start call and
 * page through the log with pull gestures.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.ui.activity.GoldcoinActivity;
import com.example.yuedu.ui.activity.IntegralDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Gold coins, points log, and paging (load more / refresh) on the points log. */
public class GoldAndPointsTest extends AppTest {

    @Test
    public void goldCoinsShowBalanceTotalAndTabs() throws Exception {
        login(PHONE);
        post("minermachine/activate", "token=" + server.session(PHONE)); // spends 500 gold
        GoldcoinActivity.startActivity(host());
        GoldcoinActivity gold = openNext(GoldcoinActivity.class);
        RecyclerView list = gold.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("+1000"));
        // A balance of 700 is the income total of 1200 less the 500 spent on the machine, which
        // the expense tab later shows as 共计500.
        assertEquals("700", text(gold, R.id.gold_tv));
        assertEquals("共计1200", text(gold, R.id.all_tv));
        assertTrue(texts(list).containsAll(Arrays.asList("签到奖励", "+200", "新人奖励")));
        // Tab 1 is the expense log; its total and rows replace the income ones.
        tap(((TabLayout) gold.findViewById(R.id.tablayout)).getTabAt(1).view);
        await(() -> texts(list).contains("申购矿机"));
        assertEquals("共计500", text(gold, R.id.all_tv));
        assertTrue(texts(list).contains("500"));
        assertFalse(texts(list).contains("签到奖励"));
        TabLayout tabs = gold.findViewById(R.id.tablayout);
        // The later tab must win: its rows stay, and no income row from the earlier answer slips
        // back in.
        tapWhileServerHolds(tabs.getTabAt(0).view, tabs.getTabAt(1).view); // income asked for, then expense
        await(() -> texts(list).contains("申购矿机"));
        assertFalse(texts(list).contains("签到奖励"));
        // A refresh that fails must leave the list empty rather than keep the rows already shown.
        assertEquals(0, rowsAfterFailedRefresh(gold.findViewById(R.id.gold_refresh), list));
    }

    @Test
    public void pointsLogShowsNumberAndServerRows() throws Exception {
        login(PHONE);
        IntegralDetailsActivity.startActivity(host(), "300");
        IntegralDetailsActivity log = openNext(IntegralDetailsActivity.class);
        assertEquals("300", text(log, R.id.integral_tv));
        await(() -> texts(log.findViewById(R.id.integral_recycler)).contains("+60"));
        assertTrue(texts(log.findViewById(R.id.integral_recycler)).contains("转账给 W1000002"));
        IntegralDetailsActivity.startActivity(host(), null);
        // With no number passed in, the screen falls back to 0.00.
        assertEquals("0.00", text(openNext(IntegralDetailsActivity.class), R.id.integral_tv));
    }

    @Test
    public void loadMoreAppendsNextPageAndRefreshReplaces() throws Exception {
        login(PHONE);
        // Eleven more rows push the log past one page of 10.
        for (int i = 0; i < 11; i++) {
            post("candy/tolod", "token=" + server.session(PHONE) + "&candy_num=10&safe_code=" + SAFE);
        }
        IntegralDetailsActivity.startActivity(host(), "311");
        IntegralDetailsActivity log = openNext(IntegralDetailsActivity.class);
        RecyclerView list = log.findViewById(R.id.integral_recycler);
        await(() -> list.getAdapter().getItemCount() == 10);
        pullAtEnd(log.findViewById(R.id.shop_manage_refresh), list);
        // A count of 14 after one load-more means the second page brought 4 rows, appended after
        // the first 10.
        await(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        idle();
        // 新人奖励 sits on the second page, so it shows only after the load-more.
        assertTrue(texts(list).contains("新人奖励"));
        list.scrollToPosition(0);
        idle();
        pull(log.findViewById(R.id.shop_manage_refresh), 1);
        // The pull goes back to page one and replaces the list, so the count drops back to 10 and
        // the second-page row is gone.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(texts(list).contains("新人奖励"));
        assertEquals(0, rowsAfterFailedRefresh(log.findViewById(R.id.shop_manage_refresh), list));
    }


    /** The screen the user starts from (the mine tab's activity in the app). */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

}
