/*
 * Drives the Mine tab and the personal-data screen through the UI, then checks the results on the
 * server through RequestClient, so each test covers both what the screen shows and what was
 * stored. Both tests log in first, because these screens send the token from Utils.getToken() with
 * their requests. The helper me() fetches the stored profile directly. The helper pick() plays the
 * image picker: it taps the avatar, checks the intent that was started, and hands back a chosen
 * content URI, which the screen is expected to read and upload.
 */
package com.example.yuedu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.example.yuedu.Bean.MineDataBean;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.activity.*;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Mine tab, personal data. */
public class MineTest extends AppTest {

    /**
     * Reads the current user's profile straight from the API with the saved token, bypassing the
     * UI. blockingFirst() blocks until the first response arrives, and getData() unwraps its
     * payload, so each call is one full request.
     */
    private static MineDataBean me() {
        return RequestClient.getApiInstance().getMineData(Collections.singletonMap("token", Utils.getToken()))
                .blockingFirst().getData();
    }

    /** Taps the avatar and returns this picture from the picker. */
    private static void pick(Activity act, Uri uri) {
        tap(act, R.id.head_click);
        // The avatar tap must have started an activity for result. Action and type are joined into
        // one string, so a failure message shows both at once.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        // Delivers RESULT_OK with the picture URI as data back to the activity, the way a picker
        // app would answer.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void mineTabShowsUserAndOpensEachScreen() throws Exception {
        login(PHONE);
        MainActivity main = open(MainActivity.class);
        ViewGroup bar = main.findViewById(R.id.bottom_tab);
        // The fifth child of the bottom bar must be the Mine tab, labelled "我的". Every later
        // bar.getChildAt(4) relies on that index.
        assertEquals("我的", texts(bar.getChildAt(4)).get(0));
        tap(bar.getChildAt(4));
        // Waits until the profile has loaded, using the candy field showing "150" as the signal,
        // then reads name, phone, gold and integral in one combined assertion.
        await(() -> text(main, R.id.candy_tv).equals("150"));
        assertEquals("书友小明 13800000001 1200 300", text(main, R.id.nick_name_tv) + " " + text(main, R.id.phone_tv)
                + " " + text(main, R.id.gold_tv) + " " + text(main, R.id.integral_tv));
        // Rows and screens are parallel arrays: tapping the i-th row must start the i-th activity.
        // Adding a row means adding its screen at the same index.
        int[] rows = {R.id.personal_data_click, R.id.gold_click, R.id.integral_click, R.id.lod_click,
                R.id.candies_click, R.id.mill_click, R.id.friend_click, R.id.invitation_click, R.id.bind_click,
                R.id.security_click, R.id.notice_click, R.id.update_click};
        Class<?>[] screens = {PersonalDataActivity.class, GoldcoinActivity.class, IntegralDetailsActivity.class,
                LodActivity.class, CandiesActivity.class, MillActivity.class, FriendActivity.class,
                InvitationActivity.class, BindActivity.class, SecuritySettingsActivity.class,
                SystemNoticeActivity.class, UpDateActivity.class};
        List<String> want = new ArrayList<>(), got = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            Intent next = nextStarted();
            want.add(screens[i].getName());
            // A row that starts nothing records null instead of failing at once, so the single
            // comparison at the end lists every row that opened the wrong screen or none.
            got.add(next == null ? null : next.getComponent().getClassName());
            // The integral row must also pass the shown integral, "300", as the "number" extra.
            if (screens[i] == IntegralDetailsActivity.class) {
                assertEquals("300", next.getStringExtra("number"));
            }
        }
        assertEquals(want, got);
        // switching back to the tab reloads what the server now holds
        Map<String, Object> edit = new HashMap<>();
        edit.put("token", Utils.getToken());
        edit.put("nick_name", "新昵称");
        // Changes the nickname on the server only, without touching the screen, so the new name
        // can appear only if the tab fetches the profile again.
        RequestClient.getApiInstance().editUserInfo(edit).blockingFirst();
        // Leaves the Mine tab for the first tab and then selects it again, which is the step
        // expected to trigger the reload.
        tap(bar.getChildAt(0));
        tap(bar.getChildAt(4));
        await(() -> text(main, R.id.nick_name_tv).equals("新昵称"));
    }

    @Test
    public void personalDataSavesAndUploadsAvatar() throws Exception {
        login(PHONE);
        PersonalDataActivity act = open(PersonalDataActivity.class);
        // The phone field is used as the sign that the profile has arrived, before the editable
        // name and remark fields are read.
        await(() -> text(act, R.id.phone_tv).equals(PHONE));
        assertEquals("书友小明 爱看玄幻", text(act, R.id.username_edit) + " " + text(act, R.id.remark_edit));
        type(act, R.id.username_edit, "新昵称");
        type(act, R.id.remark_edit, "爱看科幻");
        tap(act, R.id.save_click);
        awaitToast("保存成功");
        // Checks the saved values on the server, not on the screen. Each me() call is its own
        // request.
        assertEquals("新昵称 爱看科幻", me().getNick_name() + " " + me().getRemark());

        Uri bad = Uri.parse("content://media/external/images/media/6");
        // This stream throws on its first read, so the URI resolves but its content cannot be
        // read, and the screen must report "图片读取失败" instead of uploading.
        shadowOf(act.getContentResolver()).registerInputStream(bad, new InputStream() {
            public int read() throws IOException {
                throw new IOException();
            }
        });
        pick(act, bad);
        awaitToast("图片读取失败");
        // Five bytes are enough here, because the check is only that the uploaded file comes back
        // byte for byte.
        byte[] img = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(act.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(img));
        pick(act, uri);
        // Waits until the stored avatar URL contains "/up-", the marker this test expects on an
        // uploaded file, rather than the old avatar.
        await(() -> me().getAvatar().contains("/up-"));
        // Downloads the avatar the server now points to and compares it with the bytes the content
        // resolver served for the picked URI.
        try (InputStream in = new URL(me().getAvatar()).openStream()) {
            assertArrayEquals(img, in.readAllBytes());
        }
    }
}
