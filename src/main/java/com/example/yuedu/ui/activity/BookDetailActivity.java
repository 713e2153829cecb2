/*
 * Shows one book's detail page: cover, name, category and synopsis, plus a paged list of rewards
 * readers have given it. From this page the user can add the book to the shelf, send a reward or
 * open a rating sheet. processLogic sets up the pull-to-refresh layout and the list adapter, then
 * fetches page 1. Every fetch reads the book id from the launching intent and the current page
 * from indexId. Replies append to the one list that backs the adapter, so every change to that
 * list is followed by notifyDataSetChanged, and sending a reward reloads from page 1.
 */
package com.example.yuedu.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.yuedu.Bean.BookHomeBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.baseUi.RecyclerAdapter;
import com.example.yuedu.base.baseUi.RecyclerViewHolder;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.SkeleAndRecyUtil;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.base.widget.MultipleChoiceDialog;
import com.example.yuedu.utils.ActivityManager;
import com.example.yuedu.utils.RefreshStyleUtils;
import com.example.yuedu.utils.dialog.PopUpDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDetailActivity extends BaseActivity {


    @BindView(R.id.book_img)
    ImageView bookImg;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.book_type)
    TextView bookType;
    @BindView(R.id.book_grade)
    TextView bookGrade;
    @BindView(R.id.go_on_read_click)
    TextView goOnReadClick;
    @BindView(R.id.add_bookrack_click)
    TextView addBookrackClick;
    @BindView(R.id.book_synopsis_tv)
    TextView bookSynopsisTv;
    @BindView(R.id.award_number)
    TextView awardNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twrefresh)
    TwinklingRefreshLayout twrefresh;
    /**
     * Read from the intent on every initData call and later sent by addCollect and awardSum; it is
     * -1 when the intent carries no bookId extra.
     */
    private int bookId;
    /**
     * Holds the dialog from the most recent reward tap; a fresh one is built on each tap.
     */
    private MultipleChoiceDialog awardDialog;
    private RecyclerAdapter<BookHomeBean.RewardBean.DataBean> recyclerAdapter;
    /**
     * Page number sent with each fetch. It starts at 1, load-more raises it, and refresh or a
     * successful reward resets it to 1. When a later page fails it is lowered again: load-more
     * from page 1 asks for 2, a failure puts it back to 1, and the next load-more asks for 2
     * again.
     */
    private int indexId = 1;
    /**
     * The adapter is built on this same list instance, so the list is cleared and appended in
     * place and never replaced.
     */
    private List<BookHomeBean.RewardBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_book_detail_layout;
    }


    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        // initAdapter runs before initData because a reply calls
        // recyclerAdapter.notifyDataSetChanged, and the refresh callbacks use the adapter as well.
        initRefresh();
        initAdapter();
        initData();
    }


    private void initRefresh() {
        RefreshStyleUtils.setStyleImg(twrefresh, mContext);
        twrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Page 1 is fetched into an emptied list, so rows already shown do not appear
                // twice. The spinner is closed as soon as the request is started, not when its
                // reply arrives.
                indexId = 1;
                list.clear();
                recyclerAdapter.notifyDataSetChanged();
                initData();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Rows from the next page are appended after the rows already loaded.
                indexId++;
                initData();
                refreshLayout.finishLoadmore();
            }
        });
    }


    private void initData() {
        bookId = getIntent().getIntExtra("bookId", -1);
        // The token, the book id and the current page are appended to the request as query
        // parameters.
        RequestClient.getApiInstance().getBookHome("https://api.reader.example/app/book/bookindexpage"
                + "?token=" + Utils.getToken() + "&book_id=" + bookId + "&page=" + indexId)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<BookHomeBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<BookHomeBean> baseResultBean) {
                        // Only code 1 with a body is handled; any other reply leaves the screen as
                        // it was.
                        if (baseResultBean.getCode() == 1 && baseResultBean.getData() != null) {
                            BookHomeBean bean = baseResultBean.getData();
                            // The header is set from whichever reply carries book info, so each
                            // later page writes the same fields again.
                            if (bean.getBookInfo() != null) {
                                Glide.with(mContext).load(bean.getBookInfo().getCover()).into(bookImg);
                                bookName.setText(bean.getBookInfo().getBookname());
                                bookType.setText(bean.getBookInfo().getCate_name());
                                bookSynopsisTv.setText(bean.getBookInfo().getShort_desc());
                            }

                            if (bean.getReward() != null) {
                                BookHomeBean.RewardBean rewardBean = bean.getReward();
                                // The label shows the server's total count, not the number of rows
                                // loaded so far.
                                awardNumber.setText("( 共" + rewardBean.getTotal() + "条)");
                                // Always appends; callers that want a fresh list clear it before
                                // fetching.
                                list.addAll(rewardBean.getData());
                                recyclerAdapter.notifyDataSetChanged();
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

    private void initAdapter() {
        // Binds each reward row: the avatar is cropped to a circle, followed by the name, the time
        // and the amount.
        recyclerAdapter = new RecyclerAdapter<BookHomeBean.RewardBean.DataBean>(list) {

            @Override
            protected void bindData(RecyclerViewHolder holder, BookHomeBean.RewardBean.DataBean data, int position) {
                ImageView bookImg = holder.findViewById(R.id.book_img);
                TextView bookName = holder.findViewById(R.id.book_name);
                TextView bookTime = holder.findViewById(R.id.book_time);
                TextView bookLod = holder.findViewById(R.id.book_lod);
                Glide.with(mContext).load(data.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(bookImg);
                bookName.setText(data.getName());
                bookTime.setText(data.getCreate_time());
                bookLod.setText(data.getTotal());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.book_detail_adapter;
            }
        };

        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * One handler serves all five ids; continue-reading and back both just close the screen.
     */
    @OnClick({R.id.back, R.id.go_on_read_click, R.id.add_bookrack_click, R.id.award_click, R.id.grade_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_on_read_click:
                finish();
                break;
            case R.id.add_bookrack_click:
                addCollect();
                break;
            case R.id.award_click:
                initDialog();
                break;
            case R.id.grade_click:
                popupLog();
                break;
        }
    }


    /**
     * 弹出评分框
     */
    private void popupLog() {
        // Bottom-anchored sheet. Every score button, like the close button, only dismisses it, and
        // nothing else is done with the choice.
        Dialog dialog = PopUpDialog.btmLog(mContext, R.layout.popup_grade_layout, Gravity.BOTTOM);
        dialog.show();
        dialog.findViewById(R.id.close_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.grade_6_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.grade_7_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.grade_8_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.grade_9_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.grade_10_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void addCollect() {
        // Sends the token and the book id. On code 1 the server's message in data is shown as a
        // long toast; otherwise nothing is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("token", Utils.getToken());
        map.put("book_id", bookId);
        RequestClient.getApiInstance().addBookrack(map)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                        if (stringBaseResultBean.getCode() == 1) {
                            ToastUtils.makeTextLong(stringBaseResultBean.getData());
                        }
                    }
                });
    }


    /**
     * 打赏dialog
     */
    private void initDialog() {
        // A new dialog is built on every tap. The candy buttons leave it open, so several rewards
        // can be sent before it is closed.
        awardDialog = new MultipleChoiceDialog(mContext);
        awardDialog.show();
        awardDialog.findViewById(R.id.close_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awardDialog.dismiss();
            }
        });
        awardDialog.findViewById(R.id.candy_one_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amounts are sent as strings: the four buttons send 1, 10, 30 and 50.
                awardSum("1");
            }
        });
        awardDialog.findViewById(R.id.candy_two_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awardSum("10");
            }
        });
        awardDialog.findViewById(R.id.candy_three_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awardSum("30");
            }
        });
        awardDialog.findViewById(R.id.candy_four_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awardSum("50");
            }
        });
    }


    private void awardSum(String money) {
        // mMap is shared through the base activity; it is cleared first so keys from an earlier
        // request are not sent again.
        mMap.clear();
        mMap.put("token", Utils.getToken());
        mMap.put("book_id", bookId);
        mMap.put("total", money);
        RequestClient.getApiInstance().awardSum(mMap)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                        // On success with a message present, the list is reloaded from page 1 so
                        // the new reward and the updated total appear.
                        if (stringBaseResultBean.getCode() == 1 && null != stringBaseResultBean.getData()) {
                            ToastUtils.makeTextLong(stringBaseResultBean.getData());
                            indexId = 1;
                            list.clear();
                            recyclerAdapter.notifyDataSetChanged();
                            initData();
                        }
                    }
                });
    }

    /**
     * Entry point for other screens; the id put here is the one initData reads back.
     */
    public static void startActivity(Context context, int bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }
}
