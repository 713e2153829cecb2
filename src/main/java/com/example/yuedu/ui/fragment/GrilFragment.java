/*
 * Builds one channel page of the home screen: a banner, a grid of primary categories, two book
 * grids for the first two secondary categories, and a vertical list of suggested books, all filled
 * by one home-page request tagged with status. processLogic first wires the adapters over the
 * field lists. The requests then refill those same lists in place and notify, and each section's
 * skeleton is hidden once its data lands. Pull-to-refresh reruns the banner and home requests.
 * Tapping a book in either grid or the list goes through initBookData, which fetches its detail,
 * downloads its text file into the external cache and opens the reader on it.
 */
package com.example.yuedu.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.yuedu.Bean.BannerBean;
import com.example.yuedu.Bean.BookDetailBean;
import com.example.yuedu.Bean.HomeDataBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseFragment;
import com.example.yuedu.base.baseUi.RecyclerAdapter;
import com.example.yuedu.base.baseUi.RecyclerViewHolder;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.net.download.DownLoadManager;
import com.example.yuedu.base.net.download.ProgressCallBack;
import com.example.yuedu.base.utils.LogUtils;
import com.example.yuedu.base.utils.SkeleAndRecyUtil;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.activity.ClassifyActivity;
import com.example.yuedu.ui.activity.HwTxtPlayActivity;
import com.example.yuedu.ui.adapter.BookAdapter;
import com.example.yuedu.utils.Callback;
import com.example.yuedu.utils.RefreshStyleUtils;
import com.example.yuedu.view.MyGridView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//女频频道
public class GrilFragment extends BaseFragment {

    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.home_recycler1)
    RecyclerView homeRecycler1;
    @BindView(R.id.home_recycler2)
    MyGridView homeGridView1;
    @BindView(R.id.home_recycler3)
    MyGridView homeGridView2;
    @BindView(R.id.home_recycler4)
    RecyclerView homeRecycler4;
    @BindView(R.id.refresh_channel)
    TwinklingRefreshLayout refreshChannel;
    @BindView(R.id.classify_tv1)
    TextView classifyTv1;
    @BindView(R.id.classify_tv2)
    TextView classifyTv2;
    @BindView(R.id.grid_ll1)
    LinearLayout gridLl1;
    @BindView(R.id.grid_ll2)
    LinearLayout gridLl2;
    /**
     * Sent as book_label on the home request and as type on the banner request, and passed to
     * ClassifyActivity, so every request and category screen opened from this fragment uses the
     * same value.
     */
    private final String status = "2";
    /**
     * These four lists are the backing lists handed to the adapters in initAdapter. initData
     * clears and refills them in place, so the fields must never be reassigned, or the adapters
     * would keep showing the old lists.
     */
    private List<HomeDataBean.PrimaryClassificationBean> primaryClassificationList = new ArrayList<>();
    private List<HomeDataBean.GuessulikeBean> guessulikeBeanList = new ArrayList<>();
    private List<HomeDataBean.SecondaryClassificationBean.BooksBean> booksBean = new ArrayList<>();
    private List<HomeDataBean.SecondaryClassificationBean.BooksBean> booksBeanList = new ArrayList<>();
    private RecyclerAdapter<HomeDataBean.PrimaryClassificationBean> primaryClassificationBeanRecyclerAdapter;
    private RecyclerAdapter<HomeDataBean.GuessulikeBean> guessulikeBeanRecyclerAdapter;

    /**
     * Placeholder screens are created together with the adapters in initAdapter and hidden in
     * initData once each section has loaded, so initData relies on initAdapter having set them.
     */
    private SkeletonScreen classifySkele;
    private SkeletonScreen maybeSkele;
    private SkeletonScreen gridSkele1;
    private SkeletonScreen gridSkele2;

    private BookAdapter bookAdapter1;
    private BookAdapter bookAdapter2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_layout;
    }

    /**
     * Receives clicks on a primary category whose id is "0". It is set by the one-argument
     * constructor or, failing that, taken from the host activity in processLogic.
     */
    private Callback mcallback;

    public GrilFragment() {
    }

    public GrilFragment(Callback callback) {
        mcallback = callback;
    }


    @Override
    protected void processLogic() {
        // With the no-argument constructor the callback is null, so the host activity must
        // implement Callback or this cast throws.
        if (mcallback == null) {
            mcallback = (Callback) getActivity();
        }
        // initAdapter must run before initData, because the response handler notifies the adapters
        // and hides the skeletons that initAdapter creates.
        initBanner();
        initAdapter();
        initRefrsh();
        initData();
    }

    private void initData() {
        RequestClient.getApiInstance().getHomeData("index/indexpage?token=" + Utils.getToken() + "&book_label=" + status)
                .compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<HomeDataBean>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<HomeDataBean> bean) {
                // A response only counts when code is 1 and at least one primary category came
                // back; anything else leaves all sections and skeletons exactly as they were.
                if (bean.getCode() == 1 && bean.getData().getPrimaryClassification() != null &&
                        bean.getData().getPrimaryClassification().size() >= 1) {
                    // Clearing all four lists before refilling keeps a refresh from appending a
                    // second copy of every section.
                    primaryClassificationList.clear();
                    guessulikeBeanList.clear();
                    booksBean.clear();
                    booksBeanList.clear();
                    LogUtils.e("PrimaryClassification===" + bean.getData().getPrimaryClassification().size());
                    primaryClassificationList.addAll(bean.getData().getPrimaryClassification());
                    primaryClassificationBeanRecyclerAdapter.notifyDataSetChanged();
                    classifySkele.hide();

                    List<HomeDataBean.SecondaryClassificationBean> secondaryClassification = bean.getData().getSecondaryClassification();

                    // Element 0 of the secondary categories feeds the first grid and its title,
                    // and element 1 the second. A category with null or no books hides its whole
                    // section, but its skeleton is hidden either way.
                    if (secondaryClassification.get(0).getBooks() != null && secondaryClassification.get(0).getBooks().size() >= 1) {
                        gridLl1.setVisibility(View.VISIBLE);
                        LogUtils.e("SecondaryClassification===" + secondaryClassification.get(0).getBooks().size());
                        booksBean.addAll(secondaryClassification.get(0).getBooks());
                        classifyTv1.setText(secondaryClassification.get(0).getCate_name());
                        bookAdapter1.notifyDataSetChanged();
                        gridSkele1.hide();
                    }else {
                        gridLl1.setVisibility(View.GONE);
                        gridSkele1.hide();
                    }

                    if (secondaryClassification.get(1).getBooks() != null && secondaryClassification.get(1).getBooks().size() >= 1) {
                        gridLl2.setVisibility(View.VISIBLE);
                        LogUtils.e("SecondaryClassification===" + secondaryClassification.get(1).getBooks().size());
                        classifyTv2.setText(secondaryClassification.get(1).getCate_name());
                        booksBeanList.addAll(secondaryClassification.get(1).getBooks());
                        bookAdapter2.notifyDataSetChanged();
                        gridSkele2.hide();
                    }else {
                        gridLl2.setVisibility(View.GONE);
                        gridSkele2.hide();
                    }

                    LogUtils.e("Guessulike===" + bean.getData().getGuessulike().size());
                    guessulikeBeanList.addAll(bean.getData().getGuessulike());
                    guessulikeBeanRecyclerAdapter.notifyDataSetChanged();
                    maybeSkele.hide();
                }
            }
        });

    }

    /**
     * Only pull-down refresh is used; load-more is switched off and its handler just closes the
     * indicator.
     */
    private void initRefrsh() {
        RefreshStyleUtils.setStyleImg(refreshChannel, mContext);
        refreshChannel.setEnableLoadmore(false);
        refreshChannel.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Both requests run asynchronously, so finishRefreshing closes the indicator as
                // soon as they are sent, and the sections change later when the home response is
                // handled in initData.
                initBanner();
                initData();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
    }


    /**
     * Requests the banner pictures for this channel and installs the loader that draws each one.
     * The loader is set straight away, independent of when the response arrives.
     */
    private void initBanner() {
        String url = "https://reader-api.example/app/picture/index?token=" + Utils.getToken() + "&type=" + status;
        RequestClient.getApiInstance().getBanner(url).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<List<BannerBean>>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<List<BannerBean>> bean) {
                        // A null or empty list keeps whatever banner data was shown before.
                        if (bean.getData() != null && bean.getData().size() >= 1) {
                            xbanner.setBannerData(R.layout.img_layout, bean.getData());
                        }
                    }
                });
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.img);
                // Each model is an item of the list given to setBannerData, so the cast to
                // BannerBean holds.
                BannerBean bannerBean = (BannerBean) model;
                Glide.with(mContext).load(bannerBean.getImg()).into(imageView);
            }
        });
    }


    /**
     * Builds the four adapters over the field lists, attaches each to its view with a skeleton,
     * and sets where each tap goes.
     */
    private void initAdapter() {
        primaryClassificationBeanRecyclerAdapter = new RecyclerAdapter<HomeDataBean.PrimaryClassificationBean>(primaryClassificationList) {
            @Override
            protected void bindData(RecyclerViewHolder holder, HomeDataBean.PrimaryClassificationBean data, int position) {
                ImageView imageView = holder.findViewById(R.id.img);
                TextView textView = holder.findViewById(R.id.title);
                Glide.with(mContext).load(data.getIcon()).into(imageView);
                textView.setText(data.getCate_name());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.adapter_home_layout;
            }
        };
        // Five columns for the category grid, matching the five skeleton placeholder items below.
        SkeleAndRecyUtil.setRyLaSpanCount(homeRecycler1, mContext, 5);
        homeRecycler1.setAdapter(primaryClassificationBeanRecyclerAdapter);
        classifySkele = SkeleAndRecyUtil.setSkeleUtils(homeRecycler1, primaryClassificationBeanRecyclerAdapter, R.layout.item_skeleton_news, 5);
        primaryClassificationBeanRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A category whose id is "0" is not opened here but handed to the callback with
                // its view and position; every other id opens ClassifyActivity for that category.
                if ("0".equals(primaryClassificationList.get(position).getId())) {
                    mcallback.ViewClick(v, position);
                } else {
                    ClassifyActivity.startActivity(mContext, status, primaryClassificationList.get(position).getId());
                }
            }
        });

        bookAdapter1 = new BookAdapter(mContext, booksBean);
        homeGridView1.setAdapter(bookAdapter1);
        gridSkele1 = SkeleAndRecyUtil.setSkeleGridUtils(homeGridView1, R.layout.item_grid_1);
        homeGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index booksBean directly because bookAdapter1 is built on that
                // same list, and the same holds for booksBeanList and the second grid.
                initBookData(booksBean.get(position).getId());
            }
        });


        bookAdapter2 = new BookAdapter(mContext, booksBeanList);
        homeGridView2.setAdapter(bookAdapter2);
        gridSkele2 = SkeleAndRecyUtil.setSkeleGridUtils(homeGridView2, R.layout.item_grid_1);
        homeGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initBookData(booksBeanList.get(position).getId());
            }
        });


        guessulikeBeanRecyclerAdapter = new RecyclerAdapter<HomeDataBean.GuessulikeBean>(guessulikeBeanList) {
            @Override
            protected void bindData(RecyclerViewHolder holder, HomeDataBean.GuessulikeBean data, int position) {
                ImageView imageView = holder.findViewById(R.id.img);
                TextView title = holder.findViewById(R.id.title);
                TextView content = holder.findViewById(R.id.content);
                Glide.with(mContext).load(data.getCover()).into(imageView);
                title.setText(data.getBookname());
                content.setText(data.getShort_desc());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.home_adapter_layout;
            }
        };
        SkeleAndRecyUtil.setRyLayoutManagerVer(homeRecycler4, mContext);
        homeRecycler4.setAdapter(guessulikeBeanRecyclerAdapter);
        // Seven placeholder rows stand in for the suggestion list until initData hides this
        // skeleton.
        maybeSkele = SkeleAndRecyUtil.setSkeleUtils(homeRecycler4, guessulikeBeanRecyclerAdapter, R.layout.item_maybe_news, 7);
        guessulikeBeanRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                initBookData(guessulikeBeanList.get(position).getId());
            }
        });
    }

    /**
     * Shows the loading dialog, fetches the book detail, downloads the book's file and opens it in
     * the reader. Every way out of the request or the download closes the dialog again.
     */
    private void initBookData(String id) {
        mBuild.show();
        RequestClient.getApiInstance().getBookDetail("book/bookdetail?token=" + Utils.getToken() + "&id=" + id)
                .compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<BookDetailBean>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<BookDetailBean> bean) {
                BookDetailBean book = bean.getData();
                // A null detail leaves nothing to open, so the dialog is closed and the server's
                // message is shown instead.
                if (book == null) {
                    mBuild.cancelDialogForLoading();
                    ToastUtils.makeTextLong(bean.getMsg());
                    return;
                }
                File file = mContext.getExternalCacheDir();
                // getName keeps only the last path segment, so a book name such as "a/b" gives
                // "b.txt" and the file always lands directly in the cache folder.
                String fileName = new File(book.getBookname() + ".txt").getName();
                DownLoadManager.load(book.getPath(), new ProgressCallBack(file.getAbsolutePath(), fileName) {
                    @Override
                    public void progress(long progress, long total) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        mBuild.cancelDialogForLoading();
                        // The reader is opened on the same folder and file name the download was
                        // told to write to, together with the book id.
                        HwTxtPlayActivity.loadTxtFile(mContext, file.getAbsolutePath() + "/" + fileName, book.getId());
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
                mBuild.cancelDialogForLoading();
                super.onError(e);
            }
        });
    }


    /**
     * Each header link opens the category of the first book in its grid, read from that book's
     * category field. With an empty grid the tap does nothing.
     */
    @OnClick({R.id.science_click, R.id.recommend_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.science_click:
                if (booksBean.size() >= 1) {
                    ClassifyActivity.startActivity(mContext, status, booksBean.get(0).getCategory());
                }
                break;
            case R.id.recommend_click:
                if (booksBeanList.size() >= 1) {
                    ClassifyActivity.startActivity(mContext, status, booksBeanList.get(0).getCategory());
                }
                break;
        }
    }


}
