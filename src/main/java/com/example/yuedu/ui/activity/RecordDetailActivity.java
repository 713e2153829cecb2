/*
 * Shows a vertical list of RecordDetailBean rows inside BaseActivity's frame. processLogic sets up
 * the screen's title, status bar and header colour, then builds the adapter over the
 * recordDetailBeans field and attaches it to recyclerView, and only then calls initData. The list
 * handed to the adapter is created empty.
 */
package com.example.yuedu.ui.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.yuedu.Bean.RecordDetailBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.baseUi.RecyclerAdapter;
import com.example.yuedu.base.baseUi.RecyclerViewHolder;
import com.example.yuedu.base.utils.SkeleAndRecyUtil;
import com.example.yuedu.utils.ActivityManager;

import java.util.ArrayList;

public class RecordDetailActivity extends BaseActivity {

    @BindView(R.id.top_view)
    FrameLayout topView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts empty; this instance is what initAdapter passes to the adapter.
     */
    ArrayList<RecordDetailBean> recordDetailBeans=new ArrayList<>();
    private RecyclerAdapter<RecordDetailBean> recordDetailBeanRecyclerAdapter;
    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        // Registers the screen with ActivityManager, as the other screens here do in processLogic.
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.record_detail_str));
        topView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_color1));
        // The adapter and its layout manager are attached before initData runs.
        initAdapter();
        initData();
    }

    private void initAdapter() {
        recordDetailBeanRecyclerAdapter =new RecyclerAdapter<RecordDetailBean>(recordDetailBeans) {
            @Override
            protected int getLayoutIdType(int type) {
                // Every row uses this one layout, whatever the type value.
                return R.layout.record_detail_adapter_layout;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, RecordDetailBean dataBean, int position) {
                TextView oddTv=holder.findViewById(R.id.odd_tv);
                TextView statusTv=holder.findViewById(R.id.status_tv);
                TextView siteTv=holder.findViewById(R.id.site_tv);
                TextView amountTv=holder.findViewById(R.id.amount_tv);
                TextView priceTv=holder.findViewById(R.id.price_tv);
                TextView timeTv=holder.findViewById(R.id.time_tv);
            }
        };
        // The vertical layout manager is set through SkeleAndRecyUtil before the adapter is
        // attached.
        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerView,mContext);
        recyclerView.setAdapter(recordDetailBeanRecyclerAdapter);
    }

    private void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_record_detail_layout;
    }
}
