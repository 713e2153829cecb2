/*
 * Builds a home channel screen with a banner, a five-column row of primary categories, two book
 * grids for the first two secondary categories and a vertical guess-you-like list. One home-data
 * request fills all the sections except the banner, which has its own request. processLogic first
 * creates the adapters and skeleton placeholders, then sets up pull-to-refresh, then fetches. Each
 * response refills the field lists in place, notifies the matching adapter and hides that
 * section's skeleton. Tapping a book fetches its detail, downloads its text into the external
 * cache directory and opens it in HwTxtPlayActivity; category taps open ClassifyActivity or go to
 * the host Callback.
 */
package com.example.yuedu.ui.fragment;

import android.Manifest;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ycbjie.ycupdatelib.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BoyFragment extends BaseFragment
{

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
     * Placeholders shown over the category row, the two grids and the guess-you-like list until
     * initData delivers data; each one is hidden once its section is filled or found empty.
     */
    private SkeletonScreen classifySkele, gridSkele1, gridSkele2, maybeSkele;
    private RecyclerAdapter<HomeDataBean.PrimaryClassificationBean> primaryClassificationBeanRecyclerAdapter;
    /**
     * Receives taps on a primary category whose id is "0". It is set by the one-argument
     * constructor, or otherwise taken from the host activity in processLogic.
     */
    private Callback mcallback;

    public BoyFragment(Callback mcallback) {
        this.mcallback = mcallback;
    }

    /**
     * With this constructor mcallback stays null until processLogic casts the hosting activity to
     * Callback, so that activity must implement Callback.
     */
    public BoyFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_layout;
    }

    @Override
    protected void processLogic() {
        if (mcallback == null) {
            mcallback = (Callback) getActivity();
        }
        initBanner();
        // initAdapter has to run before initData, because the home-data handler calls
        // notifyDataSetChanged on the adapters and hide on the skeletons that initAdapter creates.
        initAdapter();
        initRefrsh();
        initData();
    }

    /**
     * Sent as book_label with the home request and passed on to ClassifyActivity, so every
     * category screen opened from here carries the same label.
     */
    private final String status = "1";
    /**
     * Lists for the category row, the guess-you-like list and the two grids. initData clears and
     * refills them in place, and the click handlers index into them by position.
     */
    private List<HomeDataBean.PrimaryClassificationBean> primaryClassificationList = new ArrayList<>();
    private List<HomeDataBean.GuessulikeBean> guessulikeBeanList = new ArrayList<>();
    private List<HomeDataBean.SecondaryClassificationBean.BooksBean> booksBean = new ArrayList<>();
    private List<HomeDataBean.SecondaryClassificationBean.BooksBean> booksBeanList = new ArrayList<>();

    private void initData() {
        // A relative path, unlike the full address used by initBanner. The token is read fresh on
        // every call.
        String url = "index/indexpage?token=" + Utils.getToken() + "&book_label=" + status;
        RequestClient.getApiInstance().getHomeData(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<HomeDataBean>>(){
                    @Override
                    public void onResult(@NonNull BaseResultBean<HomeDataBean> bean) {
                        // Only a code of 1 with at least one primary category changes anything;
                        // any other response leaves the current lists, skeletons and grids as they
                        // were.
                        if(bean.getCode()==1){
                            if(bean.getData().getPrimaryClassification() != null && bean.getData().getPrimaryClassification().size()>=1){
                                // All four lists are cleared together here, so a refresh replaces
                                // every section instead of appending to it.
                                primaryClassificationList.clear();
                                guessulikeBeanList.clear();
                                booksBean.clear();
                                booksBeanList.clear();
                                LogUtils.e("PrimaryClassification==="+bean.getData().getPrimaryClassification().size());
                                primaryClassificationList.addAll(bean.getData().getPrimaryClassification());
                                primaryClassificationBeanRecyclerAdapter.notifyDataSetChanged();
                                classifySkele.hide();
                                List<HomeDataBean.SecondaryClassificationBean> secondaryClassification = bean.getData().getSecondaryClassification();
                                // Only the first two secondary categories are shown: index 0 in
                                // the first grid and index 1 in the second. An empty or null book
                                // list hides that grid's container but still hides its skeleton.
                                if(secondaryClassification.get(0).getBooks() != null && secondaryClassification.get(0).getBooks().size()>=1){
                                    gridLl1.setVisibility(View.VISIBLE);
                                    LogUtils.e("SecondaryClassification==="+secondaryClassification.get(0).getBooks().size());
                                    booksBean.addAll(secondaryClassification.get(0).getBooks());
                                    classifyTv1.setText(secondaryClassification.get(0).getCate_name());
                                    bookAdapter1.notifyDataSetChanged();
                                    gridSkele1.hide();
                                }else{
                                    gridLl1.setVisibility(View.GONE);
                                    gridSkele1.hide();
                                }
                                if(secondaryClassification.get(1).getBooks() != null && secondaryClassification.get(1).getBooks().size()>=1){
                                    gridLl2.setVisibility(View.VISIBLE);
                                    LogUtils.e("SecondaryClassification==="+secondaryClassification.get(1).getBooks().size());
                                    classifyTv2.setText(secondaryClassification.get(1).getCate_name());
                                    booksBeanList.addAll(secondaryClassification.get(1).getBooks());
                                    bookAdapter2.notifyDataSetChanged();
                                    gridSkele2.hide();
                                }else{
                                    gridLl2.setVisibility(View.GONE);
                                    gridSkele2.hide();
                                }
                                // An empty guess-you-like list leaves the vertical list blank once
                                // its skeleton is hidden.
                                LogUtils.e("Guessulike==="+bean.getData().getGuessulike().size());
                                guessulikeBeanList.addAll(bean.getData().getGuessulike());
                                guessulikeBeanRecyclerAdapter.notifyDataSetChanged();
                                maybeSkele.hide();
                            }
                        }
                    }
                });
    }

    private void initRefrsh() {
        RefreshStyleUtils.setStyleImg(refreshChannel, mContext);
        // Only pull-down refresh is used; load-more is turned off and its callback just closes the
        // footer.
        refreshChannel.setEnableLoadmore(false);
        refreshChannel.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initBanner();
                initData();
                // Called right after the two requests start, so the refresh header closes at once
                // and the data appears later, when the responses arrive.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void initBanner() {
        String url = "https://books.example/app/picture/index?token=" + Utils.getToken() + "&type=1";
        RequestClient.getApiInstance().getBanner(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<List<BannerBean>>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<List<BannerBean>> bean) {
                        // An empty or missing banner list keeps whatever banner data was set
                        // before.
                        if (bean.getData() != null && bean.getData().size() >= 1) {
                            xbanner.setBannerData(R.layout.img_layout, bean.getData());
                        }
                    }
                });
        // Registered again on every initBanner call, including each refresh. It casts each model
        // back to BannerBean and loads its image into the img view of img_layout.
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.img);
                BannerBean bean = (BannerBean) model;
                Glide.with(mContext).load(bean.getImg()).into(imageView);
            }
        });
    }

    private RecyclerAdapter<HomeDataBean.GuessulikeBean> guessulikeBeanRecyclerAdapter;
    private BookAdapter bookAdapter1, bookAdapter2;

    private void initAdapter() {
        primaryClassificationBeanRecyclerAdapter = new RecyclerAdapter<HomeDataBean.PrimaryClassificationBean>(primaryClassificationList) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.adapter_home_layout;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, HomeDataBean.PrimaryClassificationBean s, int position) {
                ImageView view = holder.findViewById(R.id.img);
                TextView title = holder.findViewById(R.id.title);
                Glide.with(mContext).load(s.getIcon()).into(view);
                title.setText(s.getCate_name());
            }
        };
        // Five columns, with five skeleton items shown until the first data arrives.
        SkeleAndRecyUtil.setRyLaSpanCount(homeRecycler1, mContext, 5);
        homeRecycler1.setAdapter(primaryClassificationBeanRecyclerAdapter);
        classifySkele = SkeleAndRecyUtil.setSkeleUtils(homeRecycler1, primaryClassificationBeanRecyclerAdapter, R.layout.item_skeleton_news, 5);
        primaryClassificationBeanRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A category whose id is the string "0" is handed to the host Callback with its
                // view and position. Any other id opens ClassifyActivity with the shared status
                // label and that id.
                if("0".equals(primaryClassificationList.get(position).getId())){
                    mcallback.ViewClick(view,position);
                }else{
                    ClassifyActivity.startActivity(mContext,status,primaryClassificationList.get(position).getId());
                }
            }
        });


        //gride
        bookAdapter1 = new BookAdapter(mContext,booksBean);
        homeGridView1.setAdapter(bookAdapter1);
        // Both grids use the item_grid_1 skeleton layout. A grid's click position indexes the same
        // list its adapter was built from.
        gridSkele1 = SkeleAndRecyUtil.setSkeleGridUtils(homeGridView1, R.layout.item_grid_1);

        homeGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initBookData(booksBean.get(position).getId());
            }
        });

        bookAdapter2 = new BookAdapter(mContext,booksBeanList);
        homeGridView2.setAdapter(bookAdapter2);
        gridSkele2 = SkeleAndRecyUtil.setSkeleGridUtils(homeGridView2, R.layout.item_grid_1);

        homeGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initBookData(booksBeanList.get(position).getId());
            }
        });


        //recycle可能喜欢
        guessulikeBeanRecyclerAdapter = new RecyclerAdapter<HomeDataBean.GuessulikeBean>(guessulikeBeanList) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.home_adapter_layout;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, HomeDataBean.GuessulikeBean s, int position) {
                ImageView view = holder.findViewById(R.id.img);
                TextView title = holder.findViewById(R.id.title);
                TextView content = holder.findViewById(R.id.content);
                Glide.with(mContext).load(s.getCover()).into(view);
                title.setText(s.getBookname());
                content.setText(s.getShort_desc());
            }
        };
        SkeleAndRecyUtil.setRyLayoutManagerVer(homeRecycler4, mContext);
        homeRecycler4.setAdapter(guessulikeBeanRecyclerAdapter);
        // Seven placeholder rows stand in for the guess-you-like list until initData hides
        // maybeSkele.
        maybeSkele = SkeleAndRecyUtil.setSkeleUtils(homeRecycler4, guessulikeBeanRecyclerAdapter, R.layout.item_maybe_news, 7);
        guessulikeBeanRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Only guess-you-like items check the storage permissions before opening a book;
                // grid taps call initBookData directly.
                if (PermissionUtils.isGranted(mPermission)) {
                    initBookData(guessulikeBeanList.get(pos).getId());
                } else {
                    // When the permissions are not yet granted, a request is started and the book
                    // opens from onGranted, while a denial sends the user to the app settings
                    // page. The toast after request() shows immediately, before the user answers.
                    PermissionUtils instance = PermissionUtils.permission(mPermission);
                    instance.callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            initBookData(guessulikeBeanList.get(pos).getId());
                        }

                        @Override
                        public void onDenied() {
                            PermissionUtils.openAppSettings();
                            Toast.makeText(mContext, "请允许权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                    instance.request();
                    Toast.makeText(mContext, "请先给予读写权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches a book's detail, downloads its text file into the external cache directory and opens
     * it in the reader. The loading dialog shown first is cancelled on every exit: missing data, a
     * rejected file name, download success or failure, and a failed detail request.
     */
    private void initBookData(String id) {
        mBuild.show();
        String url = "book/bookdetail?token=" + Utils.getToken() + "&id=" + id;
        RequestClient.getApiInstance().getBookDetail(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<BookDetailBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<BookDetailBean> bean) {
                        BookDetailBean data = bean.getData();
                        if (data == null) {
                            mBuild.cancelDialogForLoading();
                            ToastUtils.makeTextLong(bean.getMsg());
                            return;
                        }
                        File externalCacheDir = mContext.getExternalCacheDir();
                        // The download is named after the book plus .txt. A name that resolves
                        // outside the cache directory, such as one containing ../, stops the load
                        // before any download starts.
                        if (!isInsideDir(externalCacheDir, data.getBookname() + ".txt")) {
                            mBuild.cancelDialogForLoading();
                            ToastUtils.makeTextLong("加载失败...请稍后重试");
                            return;
                        }
                        // ProgressCallBack receives the target directory and the file name
                        // separately. onSuccess rebuilds the same full path and hands it to
                        // HwTxtPlayActivity along with the book id.
                        DownLoadManager.load(data.getPath(),new ProgressCallBack(externalCacheDir.getAbsolutePath(),data.getBookname()+".txt") {
                            @Override
                            public void onSuccess(Object o) {
                                mBuild.cancelDialogForLoading();
                                HwTxtPlayActivity.loadTxtFile(mContext,externalCacheDir.getAbsolutePath()+"/"+data.getBookname()+".txt",data.getId());
                            }

                            @Override
                            public void onError(Throwable e) {
                                mBuild.cancelDialogForLoading();
                                ToastUtils.makeTextLong("加载失败...请稍后重试");
                                System.out.println("e======="+e.getMessage());
                            }

                            @Override
                            public void progress(long progress, long total) {

                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the base observer's own error handling runs.
                        mBuild.cancelDialogForLoading();
                        super.onError(e);
                    }
                });
    }

    /**
     * Returns true only when fileName, joined to baseDir and canonicalised, lies strictly below
     * baseDir. With base /c, the name a.txt gives /c/a.txt, which starts with /c/ and passes,
     * while ../a.txt gives /a.txt and fails. Comparing against basePath plus the separator also
     * rejects a sibling: ../cx/a.txt gives /cx/a.txt, which starts with /c but not /c/. Any
     * IOException during canonicalisation counts as outside.
     */
    private static boolean isInsideDir(File baseDir, String fileName) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = new File(baseDir, fileName).getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Both storage permissions are checked and requested together before a guess-you-like book is
     * downloaded.
     */
    private static final String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The two header links open ClassifyActivity for the category of the first book in the
     * matching grid; if that grid is empty, the tap does nothing.
     */
    @OnClick({R.id.science_click, R.id.recommend_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.science_click:
                if(booksBean.size()>=1){
                    ClassifyActivity.startActivity(mContext,status,booksBean.get(0).getCategory());
                }
                break;
            case R.id.recommend_click:
                if(booksBeanList.size()>=1){
                    ClassifyActivity.startActivity(mContext,status,booksBeanList.get(0).getCategory());
                }
                break;
        }
    }
}
