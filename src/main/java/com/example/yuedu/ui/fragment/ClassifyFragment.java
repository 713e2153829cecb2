/*
 * Shows the top-level book categories in a grid, fetched with the current token. Tapping a cell
 * opens ClassifyActivity for that category, and pulling down clears the grid and fetches again.
 */
package com.example.yuedu.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.yuedu.Bean.ClassifyBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseFragment;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.activity.ClassifyActivity;
import com.example.yuedu.ui.adapter.ClassifyAdapter;
import com.example.yuedu.utils.RefreshStyleUtils;
import com.example.yuedu.view.MyGridView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.grideview)
    MyGridView grideview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * List behind classifyAdapter; it is cleared and refilled in place, and click positions index
     * into it.
     */
    List<ClassifyBean> list = new ArrayList<>();
    private ClassifyAdapter classifyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_layout;
    }

    @Override
    protected void processLogic() {
        // initAdapter must run first, because both the response handler and the refresh listener
        // call classifyAdapter.
        initAdapter();
        initData();
    }

    private void initData() {
        String url = "https://books.example/app/category/primary?token=" + Utils.getToken();
        RequestClient.getApiInstance().getClassify(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<List<ClassifyBean>>>(){
                    @Override
                    public void onResult(@NonNull BaseResultBean<List<ClassifyBean>> bean) {
                        // Only a code of 1 with non-null data replaces the list; otherwise the
                        // grid keeps its current items.
                        if(bean.getCode() == 1){
                            if(bean.getData()!= null){
                                list.clear();
                                list.addAll(bean.getData());
                                classifyAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void initAdapter() {
        RefreshStyleUtils.setStyleImg(refresh,mContext);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Unlike BoyFragment, a refresh empties the grid at once, and it stays empty if
                // the new request fails. The header closes immediately, not when the data arrives.
                list.clear();
                classifyAdapter.notifyDataSetChanged();
                initData();
                refreshLayout.finishRefreshing();
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
        list.clear();
        classifyAdapter = new ClassifyAdapter(mContext,list);
        grideview.setAdapter(classifyAdapter);
        grideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the two-argument ClassifyActivity.startActivity, passing only the
                    // tapped category's id.
                    ClassifyActivity.startActivity(mContext,list.get(position).getId());
            }
        });
    }
}
