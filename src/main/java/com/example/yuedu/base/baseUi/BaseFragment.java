/*
 * Fragment base that mirrors BaseActivity. onCreateView inflates the subclass layout, binds views
 * and prepares the context and loading dialog. onViewCreated then calls processLogic, so subclass
 * logic always sees bound views.
 */
package com.example.yuedu.base.baseUi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.example.yuedu.base.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Map<String, Object> mMap = new HashMap<>();
    protected LoadingDialog mBuild;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // This comes from the host activity, so it is null if the fragment is not attached at this
        // point.
        mContext = getActivity();
        mBuild = new LoadingDialog(mContext);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is called here rather than in onCreateView so the fragment's view has already been
        // returned and set when subclass logic runs.
        processLogic();
    }

    protected abstract int getLayoutId();

    protected abstract void processLogic();
}
