/*
 * Checks the category list, the text reader, the book detail screen and search against the
 * per-test server. Screens are started through their static starters from a bare host activity,
 * then openNext follows the intent they queue. List checks read only the RecyclerView rows laid
 * out on screen, except count(), which reads the adapter's full size. Opening a book is checked by
 * reads(): the book must have been saved under the external cache dir and the reader must show it.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.activity.BookDetailActivity;
import com.example.yuedu.ui.activity.ClassifyActivity;
import com.example.yuedu.ui.activity.HwTxtPlayActivity;
import com.example.yuedu.ui.activity.SelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Category list, reader, book detail, search. */
public class BookScreensTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The screen the static starters are called from. */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void categoryListFiltersPagesAndReads() throws Exception {
        login(PHONE);
        ClassifyActivity.startActivity(from, "1", "11"); // as the boy channel's "more" link
        ClassifyActivity list = openNext(ClassifyActivity.class);
        // The list fills from a server reply, so its names are awaited rather than read at once.
        await(() -> books(list).equals(Arrays.asList("青云剑录", "灵山问道")));
        assertTrue(screen(list).containsAll(Arrays.asList("玄幻", "东方玄幻", "星际幻想")));
        assertTrue(((RadioButton) list.findViewById(R.id.radio_boy)).isChecked());
        // Colours come from resources, so the comparisons do not depend on their values.
        int checked = ContextCompat.getColor(app, R.color.result_view);
        int plain = ContextCompat.getColor(app, R.color.default_tv_color);
        // Row 0 of the sub-category strip starts selected and row 1 not; tapping row 1 below must
        // swap them.
        assertEquals(checked, colour(list, 0));
        assertEquals(plain, colour(list, 1));

        tap(row(list, R.id.recyclerView_type, 1));
        await(() -> books(list).equals(Arrays.asList("星海拾光")));
        assertEquals(plain, colour(list, 0));
        assertEquals(checked, colour(list, 1));
        // Boy then girl are tapped with replies held; both replies land in request order, and an
        // empty list shows the girl reply was the one applied last.
        tapWhileServerHolds(list.findViewById(R.id.radio_boy), list.findViewById(R.id.radio_gril));
        assertTrue(books(list).isEmpty());
        // Switching to all brings the book back, showing the filter still works after the late
        // replies.
        tap(list, R.id.radio_all);
        await(() -> books(list).equals(Arrays.asList("星海拾光")));

        View refresh = list.findViewById(R.id.refresh_classify);
        RecyclerView books = list.findViewById(R.id.recyclerView_data);
        synchronized (server) { // page 1 is held back, so its reply cannot land before the check
            pull(refresh, 1);
            // Zero rows while the page-1 reply is held shows a refresh clears the old data before
            // new data arrives.
            assertEquals(0, count(list));
        }
        await(() -> count(list) == 1);
        pullAtEnd(refresh, books); // page 2 is empty: nothing added, nothing lost
        // Nothing signals that the empty page 2 was handled, so the looper is drained for about
        // half a second, 25 rounds of 20 ms, before counting.
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(1, count(list));
        tap(row(list, R.id.recyclerView_data, 0));
        reads("星海拾光", "第一章 废船");
        // The failed refresh must leave no rows on screen.
        assertEquals(0, rowsAfterFailedRefresh(refresh, books));
    }

    @Test
    public void categoryListOpensWithItsChannelsFilter() throws Exception {
        login(PHONE);
        ClassifyActivity.startActivity(from, "2", "0"); // the girl channel over every category
        ClassifyActivity list = openNext(ClassifyActivity.class);
        await(() -> !books(list).isEmpty());
        assertTrue(((RadioButton) list.findViewById(R.id.radio_gril)).isChecked());
        // books() reads laid-out children while count() reads the adapter, so three names against
        // four items means one row lies off screen.
        assertEquals(Arrays.asList("夏日的风铃", "晚星与你", "长安月"), books(list)); // the rows that fit
        assertEquals(4, count(list));
    }

    @Test
    public void bookTapWithSessionGoneClosesLoadingAndSaysSo() throws Exception {
        login(PHONE);
        ClassifyActivity.startActivity(from, "1", "11");
        ClassifyActivity list = openNext(ClassifyActivity.class);
        // Both lists load with a valid token first, so only the tap's request meets the stale one.
        await(() -> books(list).size() == 2);
        SelectActivity.startActivity(from, "1");
        SelectActivity search = openNext(SelectActivity.class);
        type(search, R.id.keyword_edit, "星");
        tap(search, R.id.search_click);
        await(() -> books(search, R.id.recyclerView, R.id.book_name_tv).size() == 3);
        // A token the server does not know makes the next book request come back as an expired
        // session.
        Utils.setToken("stale");
        for (View book : new View[] {row(list, R.id.recyclerView_data, 0), row(search, R.id.recyclerView, 0)}) {
            // Resetting for each row stops the first row's toast from satisfying the second row's
            // wait.
            ShadowToast.reset();
            tap(book);
            awaitToast("登录已失效，请重新登录");
            // The latest dialog is the one the tap opened; it must be dismissed when the request
            // fails.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void readerShowsTextAndOpensDetail() throws Exception {
        // The file name without .txt is expected among the reader's shown texts.
        File file = new File(app.getExternalCacheDir(), "试读.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("第一章 开头".getBytes(StandardCharsets.UTF_8));
        }
        // The last argument is the book id the reader passes on: its detail button must start
        // BookDetailActivity with bookId 3.
        HwTxtPlayActivity.loadTxtFile(from, file.getPath(), 3);
        HwTxtPlayActivity reader = openNext(HwTxtPlayActivity.class);
        assertTrue(screen(reader).containsAll(Arrays.asList("试读", "第一章 开头")));
        tap(reader, R.id.book_detail_click);
        // next() only checks the queued intent, so the detail screen is never opened here.
        assertEquals(3, next(BookDetailActivity.class).getIntExtra("bookId", 0));
    }

    @Test
    public void readerClosesOnMissingFile() throws Exception {
        HwTxtPlayActivity.loadTxtFile(from, new File(app.getExternalCacheDir(), "无此书.txt").getPath(), 1);
        HwTxtPlayActivity reader = openNext(HwTxtPlayActivity.class);
        // The toast and the finish happen during setup, so neither is awaited.
        assertEquals("文件不存在", toast());
        assertTrue(reader.isFinishing());
    }

    @Test
    public void bookDetailAddsToShelfRewardsGradesAndCloses() throws Exception {
        login(PHONE);
        BookDetailActivity.startActivity(from, 3);
        BookDetailActivity detail = openNext(BookDetailActivity.class);
        await(() -> "灵山问道".equals(text(detail, R.id.book_name)));
        assertEquals("东方玄幻", text(detail, R.id.book_type));
        assertEquals("一个不会法术的小道童，在灵山上问了三个问题。", text(detail, R.id.book_synopsis_tv));
        // No rewards yet, so the counter reads 0 before the reward dialog is used.
        assertEquals("( 共0条)", text(detail, R.id.award_number));
        tap(detail, R.id.add_bookrack_click);
        awaitToast("已加入书架");
        // The shelf order shows book 3 appended after the books PHONE already had.
        assertEquals(Arrays.asList(1, 2, 5, 3), server.shelf(PHONE));

        tap(detail, R.id.award_click);
        Dialog award = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.candy_one_click, R.id.candy_two_click, R.id.candy_three_click, R.id.candy_four_click};
        // Balances after each reward, starting from 150: 150 − 1 = 149, − 10 = 139, − 30 = 109, −
        // 50 = 59, so the four buttons cost 1, 10, 30 and 50.
        double[] left = {149, 139, 109, 59};
        for (int i = 0; i < buttons.length; i++) {
            // Built per round so the lambda below can capture it; after the reward at index i the
            // counter reads i + 1.
            String total = "( 共" + (i + 1) + "条)";
            tap(award.findViewById(buttons[i]));
            await(() -> total.equals(text(detail, R.id.award_number)));
            assertEquals(left[i], server.balance(PHONE, "candy"), 0.001);
        }
        // One list row per reward given.
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tap(award.findViewById(R.id.close_click));
        assertFalse(award.isShowing());

        tap(detail, R.id.grade_click);
        Dialog grade = ShadowDialog.getLatestDialog();
        assertTrue(grade.isShowing());
        // Picking a grade closes the dialog at once.
        tap(grade.findViewById(R.id.grade_8_click));
        assertFalse(grade.isShowing());
        tap(detail, R.id.go_on_read_click);
        assertTrue(detail.isFinishing());
        // Reopening with the old intent gives a fresh screen for the back button, since the first
        // one is already finishing.
        BookDetailActivity again = open(BookDetailActivity.class, detail.getIntent());
        tap(again, R.id.back);
        assertTrue(again.isFinishing());
        assertEquals(0, rowsAfterFailedRefresh(detail.findViewById(R.id.twrefresh), detail.findViewById(R.id.recyclerView)));
    }

    @Test
    public void searchMatchesByTypeAndReads() throws Exception {
        login(PHONE);
        // Each case is the type argument followed by the names expected for the keyword 星 under
        // that type; the last, type 1, matches all three.
        String[][] cases = {{"2", "星海拾光"}, {"3", "数星星的孩子"}, {"1", "星海拾光", "晚星与你", "数星星的孩子"}};
        SelectActivity search = null;
        for (String[] c : cases) {
            SelectActivity.startActivity(from, c[0]);
            // search keeps the last screen opened; row 1 of its results is tapped after the loop.
            SelectActivity s = search = openNext(SelectActivity.class);
            // The empty-keyword refusal is checked once, on the first screen only.
            if (c == cases[0]) {
                tap(s, R.id.search_click);
                assertEquals("请输入关键字", toast());
            }
            type(s, R.id.keyword_edit, "星");
            tap(s, R.id.search_click);
            // Drops the type argument, leaving the expected names.
            List<String> names = Arrays.asList(c).subList(1, c.length);
            await(() -> books(s, R.id.recyclerView, R.id.book_name_tv).equals(names));
        }
        tap(row(search, R.id.recyclerView, 1));
        reads("晚星与你", "第一章 亮灯");
    }

    private static List<String> books(ClassifyActivity list) {
        return books(list, R.id.recyclerView_data, R.id.book_name_tv);
    }

    /** Names shown in a list's rows. */
    private static List<String> books(Activity activity, int listId, int nameId) {
        RecyclerView list = activity.findViewById(listId);
        // Only children laid out on screen are read, not every adapter item.
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString();
        }
        return Arrays.asList(names);
    }

    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView_data)).getAdapter().getItemCount();
    }

    private static View row(Activity activity, int listId, int i) {
        // Needs the row laid out, since findViewHolderForAdapterPosition returns null for one that
        // is not.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Colour of a sub-category's title in the strip. */
    private static int colour(Activity activity, int i) {
        return ((TextView) row(activity, R.id.recyclerView_type, i).findViewById(R.id.tab_title_tv)).getCurrentTextColor();
    }

    private static Intent next(Class<? extends Activity> cls) throws Exception {
        // One-element array so the lambda can store the intent it found.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The book was saved in the external cache dir and the reader shows it. */
    private void reads(String name, String start) throws Exception {
        Intent intent = next(HwTxtPlayActivity.class);
        // The book must have been written to <external cache>/<name>.txt, the path the reader
        // receives.
        assertEquals(new File(app.getExternalCacheDir(), name + ".txt").getPath(), intent.getStringExtra("path"));
        HwTxtPlayActivity reader = open(HwTxtPlayActivity.class, intent);
        assertTrue(screen(reader).contains(name));
        assertTrue(text(reader, R.id.txt_content_tv).startsWith(start));
    }
}
