/*
 * Opens the invitation, system-notice, update and record-detail screens and checks what each one
 * shows, logging in first only where the screen needs a session. The notice test follows a tap
 * from the list into NoticeDetailActivity and checks that the detail matches the row that was
 * tapped. The test without a session checks the empty state of the same list.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.ui.activity.InvitationActivity;
import com.example.yuedu.ui.activity.NoticeDetailActivity;
import com.example.yuedu.ui.activity.RecordDetailActivity;
import com.example.yuedu.ui.activity.SystemNoticeActivity;
import com.example.yuedu.ui.activity.UpDateActivity;

import org.junit.Test;

import java.util.Arrays;

/** Invite, notices, update screen, record detail. */
public class NoticeAndInviteTest extends AppTest {

    @Test
    public void inviteShowsCodeAndQrPicture() throws Exception {
        login(PHONE);
        InvitationActivity act = open(InvitationActivity.class);
        await(() -> text(act, R.id.qr_code_tv).equals("YD0001"));
        ImageView qr = act.findViewById(R.id.qr_code_img);
        // The QR image may not be set yet when the code text appears, so its drawable is awaited
        // on its own.
        await(() -> qr.getDrawable() != null);
    }

    @Test
    public void noticeListOpensDetail() throws Exception {
        login(PHONE);
        SystemNoticeActivity list = open(SystemNoticeActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Exactly two notice rows are expected. texts(rows) then yields the title and time of each
        // row in order, with the newest notice first.
        await(() -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("阅读奖励规则调整", "2024-05-03 09:00:00", "矿机收益说明", "2024-05-01 09:00:00"),
                texts(rows));
        // Taps the second row, so the detail must show that row's notice and not the first one.
        tap(rows.getChildAt(1));
        NoticeDetailActivity detail = openNext(NoticeDetailActivity.class);
        await(() -> text(detail, R.id.title_tv).equals("矿机收益说明"));
        assertEquals("2024-05-01 09:00:00", text(detail, R.id.time_tv));
        assertTrue(text(detail, R.id.content_tv).startsWith("矿机启动需 500 金币，收益按算力每小时累计。"));
    }

    @Test
    public void noticeListWithoutSessionSaysNoNotices() throws Exception {
        SystemNoticeActivity list = open(SystemNoticeActivity.class);
        // With no login, the list is expected to show the "暂无公告" empty text and keep the recycler
        // hidden.
        await(() -> screen(list).contains("暂无公告"));
        assertFalse(list.findViewById(R.id.recycler).isShown());
    }

    @Test
    public void updateScreenIsStatic() {
        assertTrue(screen(open(UpDateActivity.class)).contains("当前已是最新版本"));
    }

    @Test
    public void recordDetailOpensEmpty() {
        RecordDetailActivity act = open(RecordDetailActivity.class);
        assertTrue(screen(act).contains(act.getString(R.string.record_detail_str)));
        // The record detail screen must start with an adapter that holds no rows.
        assertEquals(0, ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
