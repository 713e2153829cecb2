/*
 * Searches books by keyword and opens a chosen result in the text reader. The type extra from
 * startActivity is sent with every search, so the server scopes the results by it. Results replace
 * the contents of list, which the adapter reads directly. Tapping a row fetches that book's detail
 * and downloads its text file into the external cache directory while a loading dialog shows. It
 * then hands the local path and the book id to HwTxtPlayActivity.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：type 1 首页，2 书架，3 教育
 */
public class SelectActivity extends BaseActivity {

    @BindView(R.id.keyword_edit)
    EditText keywordEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read once in processLogic and reused unchanged for every search.
     */
    private String type;
    private RecyclerAdapter<MoreClassifyBean.BooklistBean.DataBean> recyclerAdapter;
    /**
     * Backing list shared by reference with the adapter. It is only changed in place (clear,
     * addAll), each time followed by notifyDataSetChanged, so the adapter always sees the current
     * rows.
     */
    private List<MoreClassifyBean.BooklistBean.DataBean> list = new ArrayList<>();

    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, SelectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_layout;
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle("搜索");
        type = getIntent().getStringExtra("type");
        // Each row shows the cover, name and short description; every row uses the same layout
        // whatever the viewType.
        recyclerAdapter = new RecyclerAdapter<MoreClassifyBean.BooklistBean.DataBean>(list) {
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
        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // The position indexes list directly, so the click maps to whatever row the
                // adapter last displayed.
                initBookData(list.get(position).getId());
            }
        });
    }

    @OnClick(R.id.search_click)
    public void onViewClicked() {
        String keyword = keywordEdit.getText().toString();
        // An empty keyword stops here with a toast and leaves the previous results on screen.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.makeTextLong("请输入关键字");
            return;
        }
        mMap.clear();
        mMap.put("token", Utils.getToken());
        mMap.put("keyword", keyword);
        mMap.put("type", type);
        RequestClient.getApiInstance().selectBook(mMap).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<List<MoreClassifyBean.BooklistBean.DataBean>>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<List<MoreClassifyBean.BooklistBean.DataBean>> response) {
                        // The list is cleared before the code check, so a search that returns a
                        // code other than 1 empties the results instead of keeping the old ones.
                        list.clear();
                        if (response.getCode() == 1) {
                            list.addAll(response.getData());
                        }
                        recyclerAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 下载书籍并打开阅读
     */
    private void initBookData(String id) {
        mBuild.show();
        // The detail endpoint takes the token and id as a query string built into the path, unlike
        // the search, which sends mMap.
        String path = "book/bookdetail?token=" + Utils.getToken() + "&id=" + id;
        RequestClient.getApiInstance().getBookDetail(path).compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<BookDetailBean>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<BookDetailBean> response) {
                BookDetailBean detailBean = response.getData();
                // A missing data object is treated as failure: the dialog is closed and the server
                // message is shown.
                if (detailBean == null) {
                    mBuild.cancelDialogForLoading();
                    ToastUtils.makeTextLong(response.getMsg());
                    return;
                }
                File cacheDir = mContext.getExternalCacheDir();
                // new File(...).getName() keeps only the last path segment, so a book name such as
                // "a/b" becomes the file "b.txt" directly inside the cache directory rather than
                // in a subfolder.
                String fileName = new File(detailBean.getBookname() + ".txt").getName();
                DownLoadManager.load(detailBean.getPath(), new ProgressCallBack(cacheDir.getAbsolutePath(), fileName) {
                    @Override
                    public void onSuccess(Object o) {
                        mBuild.cancelDialogForLoading();
                        // The path passed to the reader is rebuilt from the same directory and
                        // file name given to ProgressCallBack, so the two must stay in step.
                        HwTxtPlayActivity.loadTxtFile(mContext, cacheDir.getAbsolutePath() + "/" + fileName, detailBean.getId());
                    }

                    @Override
                    public void progress(long progress, long total) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mBuild.cancelDialogForLoading();
                        ToastUtils.makeTextLong("加载失败...请稍后重试");
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is closed before the base error handling runs, so a failed detail
                // request never leaves it spinning.
                mBuild.cancelDialogForLoading();
                super.onError(e);
            }
        });
    }
}
