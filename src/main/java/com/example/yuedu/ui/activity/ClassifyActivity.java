/*
 * Shows one category's sub-category tabs and a paged list of its books, filtered by an optional
 * label, and opens a tapped book in the text reader after downloading it. initData sends the first
 * request, whose reply fills the title, the tabs and page 1. initView builds the two adapters over
 * the shared lists secondaryClassificationBeans and booklistBeans. Tab taps, the label radios and
 * pull-to-refresh all set indexId to 1, clear booklistBeans and call getBookList, while load-more
 * only raises indexId. classifyStatus, label and indexId are the request state every reload reads,
 * and getBookList drops replies sent under a state that no longer holds.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.yuedu.Bean.BookDetailBean;
import com.example.yuedu.Bean.MoreClassifyBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.baseUi.RecyclerAdapter;
import com.example.yuedu.base.baseUi.RecyclerViewHolder;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.net.download.DownLoadManager;
import com.example.yuedu.base.net.download.ProgressCallBack;
import com.example.yuedu.base.utils.SkeleAndRecyUtil;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;
import com.example.yuedu.utils.RefreshStyleUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类、更多
 */
public class ClassifyActivity extends BaseActivity {
    /**
     * These view fields are filled by ClassifyActivity_ViewBinding and set back to null by its
     * unbind, so they can only be used between the two.
     */
    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;
    @BindView(R.id.radio_all)
    RadioButton radioAll;
    @BindView(R.id.radio_boy)
    RadioButton radioBoy;
    @BindView(R.id.radio_gril)
    RadioButton radioGril;
    @BindView(R.id.recyclerView_data)
    RecyclerView recyclerViewData;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.refresh_classify)
    TwinklingRefreshLayout refreshClassify;
    /**
     * Tab adapter, built in initView over secondaryClassificationBeans, so it draws whatever that
     * list holds when it is notified.
     */
    RecyclerAdapter<MoreClassifyBean.SecondaryClassificationBean> classificationBeanRecyclerAdapter;
    /**
     * Book adapter over booklistBeans; every change to that list here is followed by
     * notifyDataSetChanged on it.
     */
    RecyclerAdapter<MoreClassifyBean.BooklistBean.DataBean> dataBeanRecyclerAdapter;
    /**
     * classifyStatus is the selected sub-category id sent as category. label is the optional
     * book_label filter, and null sends no filter. status is only the raw extra read to pick the
     * first radio.
     */
    String label, classifyStatus, status;
    /**
     * Page sent with the next request. It starts at 1, goes back to 1 on every reload, is raised
     * by load-more and is lowered again when a later page fails.
     */
    int indexId = 1;
    /**
     * Both lists belong to this activity and are handed to the adapters, so they are cleared and
     * refilled in place, never replaced.
     */
    List<MoreClassifyBean.SecondaryClassificationBean> secondaryClassificationBeans = new ArrayList<>();
    List<MoreClassifyBean.BooklistBean.DataBean> booklistBeans = new ArrayList<>();

    /**
     * Opens the screen for one category id with no status extra, so no radio is checked by
     * initView and requests carry no book_label until a radio is tapped.
     */
    public static void startActivity(Context mContext, String classifyStatus) {
        Intent intent = new Intent(mContext, ClassifyActivity.class);
        intent.putExtra("classifyStatus", classifyStatus);
        mContext.startActivity(intent);
    }

    /**
     * Opens the screen with a status as well, which becomes both the first book_label sent and the
     * radio initView checks.
     */
    public static void startActivity(Context mContext, String status, String classifyStatus) {

        Intent intent = new Intent(mContext, ClassifyActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("classifyStatus", classifyStatus);
        mContext.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_classify_layout;
    }

    /**
     * initData only reads the extras and sends a request; the adapters its reply uses are created
     * by initView in this same call.
     */
    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        initData();
        initView();
    }

    private void initData() {
        classifyStatus = getIntent().getStringExtra("classifyStatus");
        label = getIntent().getStringExtra("status"); // the channel's book_label (1 boy, 2 girl), whose radio initView checks
        // The query is built by hand: category is the id passed in, page is indexId (1 here), and
        // book_label is appended only when label is non-empty; e.g. category 7 with label 2 ends
        // in &category=7&page=1&book_label=2.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("https://reader-api.example/app/book/books?token=");
        stringBuffer.append(Utils.getToken());
        stringBuffer.append("&category=");
        stringBuffer.append(classifyStatus);
        stringBuffer.append("&page=");
        stringBuffer.append(indexId);
        if (!TextUtils.isEmpty(label)) {
            stringBuffer.append("&book_label=");
            stringBuffer.append(label);
        }
        RequestClient.getApiInstance().getMoreAndClassify(stringBuffer.toString()).compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<MoreClassifyBean>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<MoreClassifyBean> response) {
                // Only code 1 with data is handled; any other reply leaves the screen with no
                // title, tabs or books.
                if (response.getCode() == 1 && response.getData() != null) {
                    MoreClassifyBean moreClassifyBean = response.getData();
                    if (moreClassifyBean.getTopCat() != null) {
                        MoreClassifyBean.TopCatBean topCat = moreClassifyBean.getTopCat();
                        setBackTitle(topCat.getCate_name());
                    }
                    if (moreClassifyBean.getSecondaryClassification() != null) {
                        // A tab is marked checked exactly when its id equals the category id the
                        // screen was opened with, so an id that matches no tab leaves every tab
                        // unhighlighted.
                        secondaryClassificationBeans.addAll(moreClassifyBean.getSecondaryClassification());
                        for (int i = 0; i < secondaryClassificationBeans.size(); i++) {
                            if (secondaryClassificationBeans.get(i).getId().equals(classifyStatus)) {
                                secondaryClassificationBeans.get(i).setCheck(true);
                            } else {
                                secondaryClassificationBeans.get(i).setCheck(false);
                            }
                        }
                        SkeleAndRecyUtil.setRyLaSpanCount(recyclerViewType, mContext, secondaryClassificationBeans.size());

                    }
                    if (moreClassifyBean.getBooklist() != null) {
                        MoreClassifyBean.BooklistBean booklistBean = moreClassifyBean.getBooklist();
                        if (booklistBean.getData() != null) {
                            // Page 1 is appended to booklistBeans, the list the book adapter
                            // already wraps.
                            booklistBeans.addAll(booklistBean.getData());
                            dataBeanRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }


    private void initView() {
        status = getIntent().getStringExtra("status");
        if (!TextUtils.isEmpty(status)) {
            // "1" checks the boy radio and any other non-empty value the girl radio; an empty or
            // missing value checks none of them.
            if ("1".equals(status)) {
                radioBoy.setChecked(true);
            } else {
                radioGril.setChecked(true);
            }
        }
        classificationBeanRecyclerAdapter = new RecyclerAdapter<MoreClassifyBean.SecondaryClassificationBean>(secondaryClassificationBeans) {
            @Override
            protected void bindData(RecyclerViewHolder holder, MoreClassifyBean.SecondaryClassificationBean secondaryClassificationBean, int position) {
                TextView textView = holder.findViewById(R.id.tab_title_tv);
                View view = holder.findViewById(R.id.view);
                // Both branches set the colour, result_view for the checked tab and
                // default_tv_color otherwise, so a reused holder never keeps an old colour.
                if (secondaryClassificationBean.isCheck()) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.result_view));
                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.default_tv_color));
                }
                // The divider view is hidden for the last tab.
                if (position == secondaryClassificationBeans.size() - 1) {
                    view.setVisibility(View.GONE);
                }
                textView.setText(secondaryClassificationBean.getCate_name());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.tab_classify_adapter;
            }
        };

        recyclerViewType.setAdapter(classificationBeanRecyclerAdapter);
        classificationBeanRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // A tab tap makes that tab's id the category, moves the check mark to it alone and
                // restarts the book list at page 1. Clearing and notifying before getBookList
                // empties the list at once instead of leaving the old category's books shown until
                // the reply.
                classifyStatus = secondaryClassificationBeans.get(position).getId();
                for (int i = 0; i < secondaryClassificationBeans.size(); i++) {
                    secondaryClassificationBeans.get(i).setCheck(false);
                }
                secondaryClassificationBeans.get(position).setCheck(true);
                classificationBeanRecyclerAdapter.notifyDataSetChanged();
                indexId = 1;
                booklistBeans.clear();
                dataBeanRecyclerAdapter.notifyDataSetChanged();
                getBookList();
            }
        });

        dataBeanRecyclerAdapter = new RecyclerAdapter<MoreClassifyBean.BooklistBean.DataBean>(booklistBeans) {
            @Override
            protected void bindData(RecyclerViewHolder holder, MoreClassifyBean.BooklistBean.DataBean dataBean, int position) {
                ImageView imag = holder.findViewById(R.id.book_img);
                TextView bookNameTv = holder.findViewById(R.id.book_name_tv);
                TextView synopsisTv = holder.findViewById(R.id.book_synopsis_tv);
                Glide.with(mContext).load(dataBean.getCover()).into(imag);
                bookNameTv.setText(dataBean.getBookname());
                synopsisTv.setText(dataBean.getShort_desc());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.select_book_adapter_layout;
            }
        };
        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerViewData, mContext);
        recyclerViewData.setAdapter(dataBeanRecyclerAdapter);
        dataBeanRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // A tap on a book downloads it and opens the reader through initBookData.
                initBookData(booklistBeans.get(position).getId());
            }
        });

        RefreshStyleUtils.setStyleImg(refreshClassify, mContext);
        // Pull-to-refresh reloads page 1 of the current category and label.
        refreshClassify.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                indexId = 1;
                booklistBeans.clear();
                dataBeanRecyclerAdapter.notifyDataSetChanged();
                getBookList();
                // finishRefreshing runs right after the request is sent, not when the reply
                // arrives, so the spinner stops before the list refills.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends it; e.g. after pages 1 and 2 it
                // requests page 3.
                indexId++;
                getBookList();
                refreshLayout.finishLoadmore();
            }
        });

    }

    /**
     * Requests page indexId of classifyStatus under the current label, with the same query as
     * initData, and appends the books it returns; unlike initData it leaves the title and tabs
     * alone.
     */
    private void getBookList() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("https://reader-api.example/app/book/books?token=");
        stringBuffer.append(Utils.getToken());
        stringBuffer.append("&category=");
        stringBuffer.append(classifyStatus);
        stringBuffer.append("&page=");
        stringBuffer.append(indexId);
        if (!TextUtils.isEmpty(label)) {
            stringBuffer.append("&book_label=");
            stringBuffer.append(label);
        }
        // The request's category, label and page are captured so the reply can be compared with
        // the state when it arrives.
        final String category = classifyStatus, bookLabel = label;
        final int page = indexId;
        RequestClient.getApiInstance().getMoreAndClassify(stringBuffer.toString()).compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<MoreClassifyBean>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<MoreClassifyBean> response) {
                // A late reply for another sub-category or filter, or for a later page than a reload went back to, is dropped.
                if (!TextUtils.equals(category, classifyStatus) || !TextUtils.equals(bookLabel, label) || page > indexId) {
                    // e.g. page 3 is sent, then a refresh sets indexId to 1: 3 > 1, so the old
                    // page 3 is not appended to the fresh list.
                    return;
                }
                // Same success test as initData. Books are appended, not replaced, because earlier
                // pages stay in the list.
                if (response.getCode() == 1 && response.getData() != null) {
                    MoreClassifyBean moreClassifyBean = response.getData();
                    if (moreClassifyBean.getBooklist() != null) {
                        MoreClassifyBean.BooklistBean booklistBean = moreClassifyBean.getBooklist();
                        if (booklistBean.getData() != null) {
                            booklistBeans.addAll(booklistBean.getData());
                            dataBeanRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed later page is asked for again by the next load-more.
                if (indexId > 1) {
                    indexId--;
                }
                super.onError(e);
            }
        });
    }

    /**
     * 下载书籍并打开阅读
     */
    private void initBookData(String id) {
        // The loading dialog stays up through both the detail request and the download, and every
        // path below cancels it.
        mBuild.show();
        // Unlike the book list, this request uses a relative path and sends the book's id as id.
        String path = "book/bookdetail?token=" + Utils.getToken() + "&id=" + id;
        RequestClient.getApiInstance().getBookDetail(path).compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<BookDetailBean>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<BookDetailBean> response) {
                BookDetailBean detailBean = response.getData();
                // A reply with no data shows the server's message and stops there.
                if (detailBean == null) {
                    mBuild.cancelDialogForLoading();
                    ToastUtils.makeTextLong(response.getMsg());
                    return;
                }
                File cacheDir = mContext.getExternalCacheDir();
                // getName keeps only the text after the last '/' in the book name, so the file
                // lands directly in the cache directory; e.g. a name "a/b" gives "b.txt".
                String fileName = new File(detailBean.getBookname() + ".txt").getName();
                DownLoadManager.load(detailBean.getPath(), new ProgressCallBack(cacheDir.getAbsolutePath(), fileName) {
                    @Override
                    public void onSuccess(Object o) {
                        mBuild.cancelDialogForLoading();
                        // The reader gets the same directory and file name the download wrote to,
                        // plus the book id.
                        HwTxtPlayActivity.loadTxtFile(mContext, cacheDir.getAbsolutePath() + "/" + fileName, detailBean.getId());
                    }

                    @Override
                    public void progress(long progress, long total) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mBuild.cancelDialogForLoading();
                        ToastUtils.makeTextLong("加载失败...请稍后重试");
                        System.out.println("e=======" + e.getMessage());
                    }
                });


            }

            @Override
            public void onError(Throwable e) {
                // A failed detail request closes the dialog before the base observer handles the
                // error.
                mBuild.cancelDialogForLoading();
                super.onError(e);
            }
        });

    }


    @OnClick({R.id.radio_all, R.id.radio_boy, R.id.radio_gril})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_all:
                // Any of the three radios sets the label and restarts the list at page 1 under it;
                // the all radio sends no book_label at all.
                label = null;
                break;
            case R.id.radio_boy:
                label = "1";
                break;
            case R.id.radio_gril:
                label = "2";
                break;
        }

        indexId = 1;
        booklistBeans.clear();
        dataBeanRecyclerAdapter.notifyDataSetChanged();
        getBookList();
    }
}
