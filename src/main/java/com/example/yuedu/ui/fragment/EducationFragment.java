/*
 * Shows the education screen: a header with an image banner and a horizontal strip of categories,
 * above a vertical list with one section per category, each holding a grid of books. initData
 * inflates the header, clears the shared category list and requests the screen data. A successful
 * response fills the banner and the list and then builds both adapters in initView. Tapping a
 * category scrolls the vertical list to its section. Tapping a book checks storage permission,
 * fetches the book's details, downloads its text into the external cache and opens it in
 * HwTxtPlayActivity.
 */
package com.example.yuedu.ui.fragment;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.yuedu.Bean.BookDetailBean;
import com.example.yuedu.Bean.EducationBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseFragment;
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
import com.example.yuedu.ui.activity.HwTxtPlayActivity;
import com.example.yuedu.ui.activity.SelectActivity;
import com.example.yuedu.view.MyGridView;
import com.stx.xhb.xbanner.XBanner;
import com.ycbjie.ycupdatelib.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EducationFragment extends BaseFragment {
    /**
     * Storage permissions that must be granted before a book tap starts a download.
     */
    private static final String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    /**
     * Adapter for the horizontal category strip inside the header; it is created in initView only
     * after the first successful response.
     */
    private RecyclerAdapter<EducationBean.SecondaryClassificationBean> recyclerAdapter;
    /**
     * Adapter for the vertical section list; it shares secondaryClassificationBeans with
     * recyclerAdapter, so index i in both refers to the same category.
     */
    private RecyclerAdapter<EducationBean.SecondaryClassificationBean> beanRecyclerAdapter;
    /**
     * Backing list for both adapters: initData empties it and a successful response refills it.
     */
    List<EducationBean.SecondaryClassificationBean> secondaryClassificationBeans = new ArrayList<>();
    List<EducationBean.SecondaryClassificationBean.BooksBean> booksBeanList = new ArrayList<>();
    /**
     * The header view and the two widgets inside it are replaced on every initData call, so
     * initBanner and initView must only run after initData has set them.
     */
    View headerView;
    XBanner xbanner;
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_education_layout;
    }

    @Override
    protected void processLogic() {
        initData();
    }

    /**
     * The banner adapter runs once per banner item; model is the BannerBean that was passed to
     * setBannerData, so this must be set up after that call.
     */
    private void initBanner() {
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                ImageView imageView = view.findViewById(R.id.img);
                EducationBean.BannerBean bannerBean = (EducationBean.BannerBean) model;
                // The launcher icon is shown while the image loads, when the URL is null, and when
                // the load fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .fallback(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                Glide.with(mContext).load(bannerBean.getImg()).apply(options).into(imageView);
            }
        });
    }

    private void initView() {
        recyclerAdapter = new RecyclerAdapter<EducationBean.SecondaryClassificationBean>(secondaryClassificationBeans) {
            @Override
            protected int getLayoutIdType(int itemViewType) {
                return R.layout.mg_adapter_layout;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, EducationBean.SecondaryClassificationBean educationBean, int position) {
                ImageView img = holder.findViewById(R.id.img);
                TextView title = holder.findViewById(R.id.title);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .fallback(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                Glide.with(mContext).load(educationBean.getIcon()).apply(options).into(img);
                title.setText(educationBean.getCate_name());
            }
        };
        SkeleAndRecyUtil.setRyLayoutManagerHor(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);
        // Tapping a category scrolls the lower list to that category's section.
        recyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The offset of one moves past the header row added to the lower list, so category
                // 0 scrolls to position 1, category 2 to position 3.
                recyList.smoothScrollToPosition(position + 1);
            }
        });
        beanRecyclerAdapter = new RecyclerAdapter<EducationBean.SecondaryClassificationBean>(secondaryClassificationBeans) {
            @Override
            protected int getLayoutIdType(int itemViewType) {
                return R.layout.education_book_adapter;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, EducationBean.SecondaryClassificationBean educationBean, int position) {
                TextView gradeTv = holder.findViewById(R.id.grade_tv);
                MyGridView myGridView = holder.findViewById(R.id.education_grid);
                gradeTv.setText(educationBean.getCate_name());
                // Each section gets its own grid adapter over the book list of the category at
                // this section's index; the click handler below uses the same index.
                myGridView.setAdapter(new BookAdapter(secondaryClassificationBeans.get(position).getBooks()));
                myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        // A download only starts once both storage permissions are granted;
                        // otherwise the callback asks for them and loads the same book when they
                        // are granted.
                        if (PermissionUtils.isGranted(mPermission)){
                            initBookData(secondaryClassificationBeans.get(position).getBooks().get(position1).getId());
                        }else{
                            PermissionUtils.SimpleCallback callback= new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    initBookData(secondaryClassificationBeans.get(position).getBooks().get(position1).getId());
                                }

                                @Override
                                public void onDenied() {
                                    // When permission is refused, the app settings screen is
                                    // opened and a short toast is shown.
                                    PermissionUtils.openAppSettings();
                                    Toast.makeText(mContext, "请允许权限", Toast.LENGTH_SHORT).show();
                                }
                            };
                            PermissionUtils permissionUtils = PermissionUtils.permission(mPermission);
                            permissionUtils.callback(callback);
                            permissionUtils.request();
                            // This toast appears straight after the request, before the user has
                            // answered the permission prompt.
                            Toast.makeText(mContext, "请先给予读写权限", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
            }
        };
        // The header holds the banner and the category strip and sits above the first section.
        beanRecyclerAdapter.setHeaderView(headerView);
        SkeleAndRecyUtil.setRyLayoutManagerVer(recyList, mContext);
        recyList.setAdapter(beanRecyclerAdapter);
    }

    /**
     * Runs on first display and each time the fragment is shown again. It rebuilds the header and
     * empties the list before the new request returns.
     */
    private void initData() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.head_layout, null);
        xbanner = headerView.findViewById(R.id.xbanner);
        recyclerView = headerView.findViewById(R.id.recyclerView);
        secondaryClassificationBeans.clear();
        // Both adapters are created together in initView, so checking one is enough. Notifying
        // them here makes the old adapters show an empty list while the reload runs.
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
            beanRecyclerAdapter.notifyDataSetChanged();
        }
        RequestClient.getApiInstance().getEducation("https://reader.example/app/education/index?token=" + Utils.getToken())
                .compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<EducationBean>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<EducationBean> respose) {
                // Only code 1 counts as success; any other code leaves the list empty and the
                // adapters unchanged.
                if (respose.getCode() == 1) {
                    EducationBean data = respose.getData();
                    if (data.getBanner() != null) {
                        // The banner data is set before initBanner registers the loader that draws
                        // each item.
                        xbanner.setBannerData(R.layout.img_layout, data.getBanner());
                        initBanner();
                    }
                    if (data.getSecondaryClassification() != null) {
                        secondaryClassificationBeans.clear();
                        secondaryClassificationBeans.addAll(data.getSecondaryClassification());

                        // New adapters are built on every successful response, and the new header
                        // is attached to the new section adapter.
                        initView();
                    }
                }
            }
        });
    }

    /**
     * Grid adapter for one category's books. getItem and getItemId both return the position, so
     * clicks are resolved by index against the category's book list.
     */
    class BookAdapter extends BaseAdapter {
        List<EducationBean.SecondaryClassificationBean.BooksBean> booksBeanList;

        public BookAdapter(List<EducationBean.SecondaryClassificationBean.BooksBean> booksBeanList) {
            this.booksBeanList = booksBeanList;
        }

        @Override
        public int getCount() {
            return booksBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reused cells keep their ViewHolder in the view tag, so the view lookups happen only
            // once per inflated cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.book_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(mContext).load(booksBeanList.get(position).getCover()).into(holder.img);

            holder.name.setText(booksBeanList.get(position).getBookname());
            return convertView;
        }

        class ViewHolder {
            ImageView img;
            TextView name;
            TextView zuozhe;

            public ViewHolder(View itemView) {
                img = itemView.findViewById(R.id.book_img);
                name = itemView.findViewById(R.id.book_name);
                zuozhe = itemView.findViewById(R.id.book_zuozhe);

            }
        }
    }

    /**
     * Shows the loading dialog, then fetches the book's details. It downloads the text file into
     * the external cache directory and opens it in the reader. Every path that ends the request
     * cancels the dialog.
     */
    private void initBookData(String id) {
        mBuild.show();
        RequestClient.getApiInstance().getBookDetail("book/bookdetail?token=" + Utils.getToken() + "&id=" + id)
                .compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<BookDetailBean>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<BookDetailBean> baseResultBean) {

                BookDetailBean data = baseResultBean.getData();
                // With no data, the server message is shown instead and no download starts.
                if (data == null) {
                    mBuild.cancelDialogForLoading();
                    ToastUtils.makeTextLong(baseResultBean.getMsg());
                    return;
                }
                File baseDirPath = mContext.getExternalCacheDir();
                // getName keeps only the last path segment, so a book name "a/b" gives "b.txt" and
                // the file stays directly in the cache directory.
                String fileName = new File(data.getBookname() + ".txt").getName();
                DownLoadManager.load(data.getPath(), new ProgressCallBack(baseDirPath.getAbsolutePath(), fileName) {
                    @Override
                    public void onSuccess(Object object) {

                        mBuild.cancelDialogForLoading();
                        // This path is built from the same directory and file name that were
                        // passed to ProgressCallBack, so it points at the file that was just
                        // downloaded.
                        HwTxtPlayActivity.loadTxtFile(mContext, baseDirPath.getAbsolutePath() + "/" + fileName, data.getId());
                    }

                    @Override
                    public void progress(long progress, long total) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBuild.cancelDialogForLoading();
                        ToastUtils.makeTextLong("加载失败...请稍后重试");
                        System.out.println("e======="+e.getMessage());
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is cancelled first, then BaseObserver's own error handling still
                // runs.
                mBuild.cancelDialogForLoading();
                super.onError(e);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initData();
        }
    }

    /**
     * This tap handler is attached through the fragment's view binding class, which debounces
     * repeated taps.
     */
    @OnClick(R.id.select_click)
    public void onViewClicked() {
        SelectActivity.startActivity(mContext, "3");
    }
}
