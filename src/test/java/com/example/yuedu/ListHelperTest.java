/*
 * Drives each paged list helper through an IListView built here on a bare activity: a refresh
 * layout holding a RecyclerView whose adapter is backed by the items list, so assertions read the
 * rows directly. Each helper's getObservable override logs the requested page number and size in
 * sent and returns a scripted or real server answer. One test can therefore cover the first load,
 * a retry after an error, load-more at the end and a pull-to-refresh that ends in the empty state.
 * getData() must be followed by started() before anything loads.
 */
package com.example.yuedu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.base.baseUi.IListView;
import com.example.yuedu.base.baseUi.RecyclerAdapter;
import com.example.yuedu.base.baseUi.RecyclerViewHolder;
import com.example.yuedu.base.library.refresh.PtrFrameLayout;
import com.example.yuedu.base.net.ListBeanRequestHelper;
import com.example.yuedu.base.net.ListBodyRequestHelper;
import com.example.yuedu.base.net.ListRequestHelper;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.net.basbean.ResultListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Paged list helpers, each driven through an IListView of the test's own (the caller). */
public class ListHelperTest extends AppTest {

    /**
     * Set by host(); pull() and scrollUntil() act on these same views.
     */
    private PtrFrameLayout ptr;
    private RecyclerView rv;
    /**
     * One entry per request, written as pageNo/pageSize, in the order the helper asked.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * Backs the adapter, so it holds exactly what the helper has put into the list.
     */
    private final List<Object> items = new ArrayList<>();

    /**
     * Retrofit interface for the test server's search endpoint; the body helper test posts its
     * form here.
     */
    interface Search {
        @POST("book/search")
        Observable<BaseResultBean<List<Book>>> search(@Body FormBody body);
    }

    /**
     * Gson fills bookname from the search answer, and toString lets both the adapter and the
     * assertions show it.
     */
    static class Book {
        String bookname;

        public String toString() {
            return bookname;
        }
    }

    private IListView host() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ptr = new PtrFrameLayout(a);
        rv = new RecyclerView(a);
        ptr.addView(rv);
        a.setContentView(ptr);
        // Each row is a plain one-line text item showing the item's string form.
        RecyclerAdapter<Object> adapter = new RecyclerAdapter<Object>(items) {
            protected void bindData(RecyclerViewHolder holder, Object item, int i) {
                ((TextView) holder.itemView).setText(String.valueOf(item));
            }

            protected int getLayoutIdType(int viewType) {
                return android.R.layout.simple_list_item_1;
            }
        };
        return new IListView() {
            public PtrFrameLayout getPtr() {
                return ptr;
            }

            public RecyclerView getRecyclerView() {
                return rv;
            }

            public RecyclerAdapter getAdapter() {
                return adapter;
            }

            // Returns a new manager on every call.
            public RecyclerView.LayoutManager getLayoutManager() {
                return new LinearLayoutManager(a);
            }

            public void showToast(String msg) {
            }

            // Bound to a stream that never emits, so no lifecycle event ever cuts a request off.
            public <R> LifecycleTransformer<R> bindLifecycle(ActivityEvent ae, FragmentEvent fe) {
                return RxLifecycle.bind(Observable.never());
            }
        };
    }

    /** getData() starts the first page 200 ms later through the refresh layout. */
    private static void started() {
        // Runs the main-looper tasks that fall due within the next 200 ms of the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The user scrolls to the end until the footer shows this text. */
    private void scrollUntil(String footer) throws Exception {
        // Each try scrolls to the current last row, which can set off a load-more, then lets the
        // main looper run. It repeats until the footer text shows, so several pages can load in
        // one call.
        await(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            idle();
            return texts(rv).contains(footer);
        });
    }

    /** The user goes back to the top and pulls the list down. */
    private void pull() {
        rv.scrollToPosition(0);
        idle();
        // All four events share one timestamp. The pointer goes down at y 10 and drags 390 pixels
        // down before lifting, which the tests rely on to start a refresh.
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 400, 400};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < acts.length; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, acts[i], 100, ys[i], 0));
        }
    }

    /**
     * Numbered from 1: rows("a", 3) gives a1, a2, a3.
     */
    private static List<Object> rows(String prefix, int n) {
        List<Object> l = new ArrayList<>();
        for (int i = 1; i <= n; i++) l.add(prefix + i);
        return l;
    }

    /** A full page of pageSize has more after it; -1 with no data shows the empty state. */
    @Test
    public void listHelperErrorRetryAndMoreAfterFullPage() throws Exception {
        ListRequestHelper<Object> h = new ListRequestHelper<Object>(host()) {
            public Observable<BaseResultBean<List<Object>>> getObservable(@NonNull Map<String, String> p) {
                sent.add(p.get("pageNo") + "/" + p.get("pageSize"));
                // The very first request fails with an I/O error, which brings up the error row
                // with its reload button.
                if (sent.size() == 1) return Observable.error(new IOException());
                // The fourth request, made by the pull, answers code -1. The others answer page
                // one with 10 rows and any later page with 3.
                return Observable.just(new Gson().<BaseResultBean<List<Object>>>fromJson(sent.size() == 4 ? "{code:-1}" :
                        "{code:1,data:" + new Gson().toJson("1".equals(p.get("pageNo")) ? rows("a", 10) : rows("b", 3)) + "}",
                        new TypeToken<BaseResultBean<List<Object>>>() {}.getType()));
            }
        };
        h.getData();
        started();
        await(() -> texts(rv).equals(Arrays.asList("网络连接失败", "重新加载")));
        tap(rv.findViewById(R.id.re_load));
        await(() -> texts(rv).contains("a1"));
        scrollUntil("没有更多了");
        List<Object> want = rows("a", 10);
        want.addAll(rows("b", 3));
        assertEquals(want, items);
        // Both page-one requests (the failed one and the retry) come before the single page 2. 10
        // rows equal the page size of 10, so more was asked for, while 3 rows ended paging.
        assertEquals(Arrays.asList("1/10", "1/10", "2/10"), sent);
        pull();
        await(() -> texts(rv).equals(Arrays.asList("暂无数据")));
    }

    @Test
    public void beanHelperReadsPageHasMoreAndShowsEmpty() throws Exception {
        // Page one holds only 2 rows yet says hasMore, and a second page is still asked for, so
        // this helper goes by hasMore rather than by the row count. The null entry makes the
        // fourth answer code -1.
        String[] pages = {"{list:[a1,a2],page:{hasMore:true}}", "{list:[b1],page:{hasMore:false}}", "{list:[]}", null};
        ListBeanRequestHelper<Object> h = new ListBeanRequestHelper<Object>(host()) {
            public Observable<BaseResultBean<ResultListBean<Object>>> getObservable(@NonNull Map<String, String> p) {
                sent.add(p.get("pageNo") + "/" + p.get("pageSize"));
                return Observable.just(new Gson().<BaseResultBean<ResultListBean<Object>>>fromJson(
                        pages[sent.size() - 1] == null ? "{code:-1}" : "{code:1,data:" + pages[sent.size() - 1] + "}",
                        new TypeToken<BaseResultBean<ResultListBean<Object>>>() {}.getType()));
            }
        };
        h.getData();
        started();
        scrollUntil("没有更多了");
        assertEquals(Arrays.asList("a1", "a2", "b1"), items);
        pull();
        await(() -> texts(rv).equals(Arrays.asList("暂无数据")));
        // The pull asked for page 1 again and got an empty list, which brings up the empty state.
        assertEquals(Arrays.asList("1/10", "2/10", "1/10"), sent);
        items.add("a1"); // shown again, then a refresh answered -1 with no data empties it
        pull();
        await(() -> texts(rv).equals(Arrays.asList("暂无数据")) && items.isEmpty());
    }

    @Test
    public void bodyHelperPostsFormToServerUntilEmptyPage() throws Exception {
        String[] token = {server.session(PHONE)};
        // A real Retrofit client against the test server, with Gson conversion and RxJava 2 calls,
        // giving the Observable type getObservable must return.
        Search api = new Retrofit.Builder().baseUrl(server.origin() + "/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Search.class);
        ListBodyRequestHelper<Book> h = new ListBodyRequestHelper<Book>(host()) {
            public Observable<BaseResultBean<List<Book>>> getObservable(@NonNull FormBody.Builder p) {
                // The helper's builder already carries the page fields, so after these adds,
                // value(0) and value(1) are the page number and the page size.
                FormBody body = p.add("token", token[0]).add("keyword", "").add("type", "1").build();
                sent.add(body.value(0) + "/" + body.value(1));
                return api.search(body);
            }
        };
        h.getData();
        started();
        scrollUntil("没有更多了");
        assertEquals(12, items.size());
        assertEquals("身边的物理", items.get(11).toString());
        // Three requests for 12 rows at a size of 10 cannot all have been full pages, so paging
        // went on past a page that was not full.
        assertEquals(Arrays.asList("1/10", "2/10", "3/10"), sent);
        token[0] = "stale"; // the server answers -1 with no data
        pull();
        await(() -> texts(rv).equals(Arrays.asList("暂无数据")));
    }
}
