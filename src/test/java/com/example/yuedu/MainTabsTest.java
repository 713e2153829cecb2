/*
 * Exercises the main screen against the test server: bottom tabs, the home page's boy and girl
 * channels, bookshelf editing, the classify and education tabs, recreation of the activity, and
 * failures while opening a book. Most tests log in, open MainActivity, wait for the home channel
 * and then act through small helpers that tap a bottom tab, a channel tab, a list row or a grid
 * cell, found among shown views only. Started activities are checked by their intents rather than
 * opened, except the reader, which reads() opens to check the saved book. Server reach is switched
 * through the yuedu.server system property, and shelf changes are checked both on the server and
 * in the reloaded grid.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.activity.ClassifyActivity;
import com.example.yuedu.ui.activity.HwTxtPlayActivity;
import com.example.yuedu.ui.activity.MainActivity;
import com.example.yuedu.ui.activity.SelectActivity;
import com.example.yuedu.ui.fragment.ClassifyFragment;
import com.example.yuedu.ui.fragment.HomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.ycbjie.ycupdatelib.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Main tabs, home channels, boy, girl, bookshelf, classify tab, education tab. */
public class MainTabsTest extends AppTest {
    /**
     * Set by home() or by the recreate test; every helper reads its views from it.
     */
    private MainActivity main;

    @Test
    public void bottomBarSwitchesTabsAndBackTwiceExits() throws Exception {
        home();
        tab(0);
        // Bottom tabs by index: 0 is the bookshelf, 2 classify, 3 education, and 1 the home page.
        await(() -> shown().contains("已读35%"));
        tab(2);
        await(() -> shown().contains("言情"));
        tab(3);
        await(() -> shown().contains("启蒙读物"));
        tab(4);
        await(() -> shown().contains("书友小明"));
        tab(1);
        assertTrue(shown().contains("男频"));
        row(R.id.home_recycler1, 0); // 全部 (id "0") → classify tab
        assertTrue(shown().contains("言情"));
        assertFalse(shown().contains("男频"));

        back();
        // The first back only warns and keeps the activity open.
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        // Three seconds later the warning has run out, so the next back warns again instead of
        // exiting; only the third back, right after it, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        back();
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabsSwitchChannelsAndSearchOpensSelect() throws Exception {
        home();
        channel(1);
        await(() -> shown().contains("校园青春"));
        assertFalse(shown().contains("东方玄幻"));
        channel(0);
        assertTrue(shown().contains("东方玄幻"));
        assertFalse(shown().contains("校园青春"));
        tap(find(R.id.search_relati));
        // Search from home opens the select screen with type 1; the bookshelf uses 2 and education
        // 3.
        assertEquals("1", next(SelectActivity.class).getStringExtra("type"));
    }

    @Test
    public void boyChannelLoadsOnRefreshAndOpensBooksAndCategories() throws Exception {
        // Port 1 on localhost is unreachable, so every request the home screen makes on start
        // fails.
        System.setProperty("yuedu.server", "http://127.0.0.1:1");
        home();
        await(() -> ShadowToast.shownToastCount() == 3); // session check, banner and channel failed
        assertFalse(shown().contains("东方玄幻"));
        System.setProperty("yuedu.server", server.origin());
        // Once the property points back at the test server, a pull on the channel loads it fully.
        pull(main.findViewById(R.id.refresh_channel), 1);
        await(() -> shown().contains("东方玄幻"));
        assertEquals(2, banners());
        assertTrue(shown().containsAll(Arrays.asList("全部", "玄幻", "都市", "青云剑录", "灵山问道", "星际幻想", "星海拾光", "城南旧巷")));

        row(R.id.home_recycler1, 1);
        // Category row 1 opens the classify screen with status 1 and category 1, and the two
        // more-links use 11 and 12.
        assertClassify(next(ClassifyActivity.class), "1", "1");
        tap(find(R.id.science_click));
        assertClassify(next(ClassifyActivity.class), "1", "11");
        tap(find(R.id.recommend_click));
        assertClassify(next(ClassifyActivity.class), "1", "12");

        cell(R.id.home_recycler2, 1);
        // The second cell of the second list opens its book in the reader.
        reads("灵山问道", "第一章 扫地");
        row(R.id.home_recycler4, 3);
        // Without storage permission the tap only asks for it; the same tap after granting opens
        // the book.
        assertEquals("请先给予读写权限", toast());
        next(PermissionActivity.class);
        grant();
        row(R.id.home_recycler4, 3);
        reads("城南旧巷", "第一章 面馆");
    }

    @Test
    public void girlChannelShowsGirlBooks() throws Exception {
        home();
        channel(1);
        await(() -> shown().containsAll(Arrays.asList("言情", "古风", "校园青春", "现代言情", "晚星与你")));
        // The girl channel shows none of the boy categories.
        assertFalse(shown().contains("玄幻"));
        cell(R.id.home_recycler3, 1);
        reads("雨后初晴", "第一章 回乡");
    }

    @Test
    public void bookshelfReadsRemovesAndSearches() throws Exception {
        home();
        tab(0);
        await(() -> shown().containsAll(Arrays.asList("星海拾光", "已读35%", "青云剑录", "夏日的风铃")));
        cell(R.id.myridview, 1);
        reads("星海拾光", "第一章 废船");
        tap(find(R.id.go_on_read_click)); // opens the copy just saved in the cache
        // Continue reading starts the reader again on the saved file, with book id 2.
        assertEquals(2, reads("星海拾光", "第一章 废船").getIntExtra("bookId", 0));
        tap(find(R.id.select_click));
        assertEquals("2", next(SelectActivity.class).getStringExtra("type"));

        longPress();
        tick(0);
        // In edit mode after the long press, ticking the first book and clearing removes only that
        // book, and the shelf keeps ids 2 and 5.
        tap(find(R.id.clear_rack_click));
        awaitToast("已移出书架");
        assertEquals(Arrays.asList(2, 5), server.shelf(PHONE));
        await(() -> !shown().contains("青云剑录") && shown().contains("夏日的风铃")); // the reloaded shelf
    }

    @Test
    public void selectAllRemovesEveryTickedBook() throws Exception {
        home();
        tab(0);
        await(() -> shown().contains("夏日的风铃"));
        longPress();
        tap(find(R.id.checkbox_all_click));
        tick(0); // unticked after select all: kept
        assertFalse(this.<CheckBox>find(R.id.checkbox_all_click).isChecked());
        tap(find(R.id.clear_rack_click));
        await(() -> !shown().contains("夏日的风铃") && shown().contains("青云剑录")); // the reloaded shelf
        // Select all followed by unticking the first book removes every other book, leaving only
        // id 1 on the server.
        assertEquals(Arrays.asList(1), server.shelf(PHONE));

        longPress();
        tap(find(R.id.checkbox_all_click));
        tap(find(R.id.clear_rack_click));
        // A second select all removes the last book, and the shelf shows its empty text.
        await(() -> shown().contains("书架还没有书"));
        assertTrue(server.shelf(PHONE).isEmpty());
    }

    @Test
    public void classifyTabOpensCategory() throws Exception {
        home();
        tab(2);
        await(() -> shown().contains("言情"));
        assertEquals(Arrays.asList("玄幻", "都市", "言情", "古风"), texts(main.findViewById(R.id.grideview)));
        cell(R.id.grideview, 2);
        // The classify tab passes no status, only the category: the third cell carries 3.
        assertClassify(next(ClassifyActivity.class), null, "3");
    }

    @Test
    public void educationTabShowsSectionsAndReadsWithPermission() throws Exception {
        home();
        tab(3);
        await(() -> shown().contains("小熊的一天"));
        assertFalse(shown().contains("身边的物理"));
        assertEquals(2, banners());
        row(R.id.recyclerView, 1); // 科普百科 → its section scrolls in
        await(() -> shown().contains("身边的物理"));
        tap(find(R.id.select_click));
        assertEquals("3", next(SelectActivity.class).getStringExtra("type"));
        // The education grid needs storage permission just as the home lists do.
        cell(R.id.education_grid, 0);
        assertEquals("请先给予读写权限", toast());
        next(PermissionActivity.class);
        grant();
        cell(R.id.education_grid, 0);
        reads("小熊的一天", "早上七点");
    }

    @Test
    public void recreatedHomeKeepsOneOfEachChannelAndAllStillOpensClassify() throws Exception {
        login(PHONE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        await(() -> shown().contains("东方玄幻"));
        channel(1);
        await(() -> shown().contains("校园青春"));
        main = controller.recreate().get(); // e.g. rotation: fragments come back through no-arg constructors
        idle();
        // After recreation there is exactly one home fragment, and no channel class appears twice
        // within it.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomeFragment) {
                List<Fragment> channels = home.getChildFragmentManager().getFragments();
                assertEquals(channels.size(), channels.stream().map(Object::getClass).distinct().count());
            }
        }
        channel(1);
        await(() -> shown().contains("校园青春"));
        row(R.id.home_recycler1, 0); // 全部 (id "0")
        // Both channels must still switch to the classify tab after recreation.
        assertTrue(classifyShown());
        tab(1);
        channel(0);
        await(() -> shown().contains("东方玄幻"));
        row(R.id.home_recycler1, 0);
        assertTrue(classifyShown());
    }

    @Test
    public void moreLinksBeforeTheChannelLoadsDoNothing() throws Exception {
        // With the server unreachable no channel data arrives, so the more-links have nothing to
        // open in either channel.
        System.setProperty("yuedu.server", "http://127.0.0.1:1");
        home();
        tap(find(R.id.science_click));
        tap(find(R.id.recommend_click));
        channel(1);
        tap(find(R.id.science_click));
        tap(find(R.id.recommend_click));
        assertNull(nextStarted());
    }

    @Test
    public void bookTapWithSessionGoneOrServerDownClosesLoading() throws Exception {
        home();
        tab(3);
        await(() -> shown().contains("小熊的一天"));
        // Permission is granted first, so the grid tap goes on to the server.
        grant();
        // The same two failures are tried on every list that opens books: the education grid, the
        // bookshelf grid and both home channels.
        failsToOpen(R.id.education_grid);
        tab(0);
        await(() -> shown().contains("青云剑录"));
        failsToOpen(R.id.myridview);
        tab(1);
        failsToOpen(R.id.home_recycler2);
        channel(1);
        await(() -> shown().contains("校园青春"));
        failsToOpen(R.id.home_recycler2);
    }

    @Test
    public void closingOrReloadingDropsTheSelection() throws Exception {
        home();
        tab(0);
        await(() -> shown().contains("夏日的风铃"));
        longPress();
        tap(find(R.id.checkbox_all_click));
        // Closing edit mode drops the select-all, so the next long press starts with nothing
        // ticked.
        tap(find(R.id.close_click));
        longPress();
        assertFalse(this.<CheckBox>find(R.id.checkbox_all_click).isChecked());
        assertFalse(((CheckBox) this.<GridView>find(R.id.myridview).getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        tick(0);
        tab(1);
        tab(0); // shown again: the shelf reloads with nothing ticked
        await(() -> shown().contains("夏日的风铃"));
        tick(1);
        tap(find(R.id.clear_rack_click));
        awaitToast("已移出书架");
        // Ids 1 and 5 remain, so only the second book, ticked after the reload, was removed; the
        // tick set before switching tabs was gone.
        assertEquals(Arrays.asList(1, 5), server.shelf(PHONE));
    }

    private static void grant() {
        // Grants both storage permissions on the Robolectric application, so the app's permission
        // check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private boolean classifyShown() {
        // True when an attached classify fragment is visible.
        return main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ClassifyFragment && f.isVisible());
    }

    /**
     * Taps the first book with the session gone, then with the server out of reach: each time the loading
     * dialog closes and the reason is shown.
     */
    private void failsToOpen(int grid) throws Exception {
        String token = Utils.getToken();
        // A stale token makes the server refuse the session; the real token is put back before the
        // next case.
        Utils.setToken("stale");
        failsToOpen(grid, "登录已失效，请重新登录");
        Utils.setToken(token);
        System.setProperty("yuedu.server", "http://127.0.0.1:1");
        failsToOpen(grid, "网络连接失败");
        // Points back at the test server so later steps reach it.
        System.setProperty("yuedu.server", server.origin());
    }

    private void failsToOpen(int grid, String reason) throws Exception {
        cell(grid, 0);
        // The loading dialog the tap opened: it must close, the reason must be toasted, and no
        // activity may start.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals(reason, toast());
        assertNull(nextStarted());
    }

    private void home() throws Exception {
        login(PHONE);
        main = open(MainActivity.class);
        // Waits for the boy channel's tab text on the home page.
        await(() -> shown().contains("男频"));
    }

    private int banners() {
        // The banner's first child is its ViewPager, whose adapter count is the number of banner
        // pages.
        return ((ViewPager) this.<ViewGroup>find(R.id.xbanner).getChildAt(0)).getAdapter().getCount();
    }

    private List<String> shown() {
        // All texts under the fragment container, whichever tab is shown.
        return texts(main.findViewById(R.id.fragment));
    }

    private void tab(int i) {
        // The bottom bar's i-th child view is the tab that gets tapped.
        tap(((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(i));
    }

    private void channel(int i) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        tap(tabs.getTabAt(i).view);
    }

    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private void row(int id, int i) {
        RecyclerView list = find(id);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so row i
        // must be on screen.
        tap(list.findViewHolderForAdapterPosition(i).itemView);
    }

    private void cell(int id, int i) {
        GridView grid = find(id);
        // Clicks with both position and id set to i, then runs the main looper so the click's work
        // is done.
        grid.performItemClick(grid.getChildAt(i), i, i);
        idle();
    }

    /** The shown view with this id (hidden fragments keep views with the same ids). */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // Starts from the window's root, so the views of every fragment are searched and only
        // shown ones are kept.
        return (T) find(main.getWindow().getDecorView(), id);
    }

    private static View find(View v, int id) {
        // A view that is not shown is skipped along with all its children; a shown view with the
        // id is returned.
        if (!v.isShown() || v.getId() == id) {
            return v.isShown() ? v : null;
        }
        // Depth first, the first shown match in child order wins; a view without children falls
        // through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void longPress() {
        GridView grid = find(R.id.myridview);
        // Calls the grid's long-click listener directly on the first cell, as a long press would,
        // to enter edit mode.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        idle();
    }

    private void tick(int i) {
        // Taps the check box inside the i-th visible cell.
        tap(this.<GridView>find(R.id.myridview).getChildAt(i).findViewById(R.id.checkbox));
    }

    private static Intent next(Class<? extends Activity> cls) throws Exception {
        Intent[] next = new Intent[1];
        // The holder array lets the lambda keep the intent it polled; the wait lasts until some
        // activity start is recorded.
        await(() -> (next[0] = nextStarted()) != null);
        // Only the started class is checked here; the extras are left to the caller.
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void assertClassify(Intent intent, String status, String category) {
        assertEquals(status, intent.getStringExtra("status"));
        // status is null from the classify tab and set from a home channel; classifyStatus is the
        // category.
        assertEquals(category, intent.getStringExtra("classifyStatus"));
    }

    /** The book was saved in the external cache dir and the reader shows it. */
    private static Intent reads(String name, String start) throws Exception {
        Intent intent = next(HwTxtPlayActivity.class);
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name + ".txt");
        // The book must be saved as its name plus .txt in the external cache dir, and that path
        // passed to the reader.
        assertEquals(file.getPath(), intent.getStringExtra("path"));
        HwTxtPlayActivity reader = open(HwTxtPlayActivity.class, intent);
        assertTrue(screen(reader).contains(name));
        // The reader must show the book's name, and its text must begin with the given words.
        assertTrue(text(reader, R.id.txt_content_tv).startsWith(start));
        return intent;
    }
}
