/*
 * Fragment that inflates fragment_boy_channel_layout and does nothing more in processLogic.
 */
package com.example.yuedu.ui.fragment;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseFragment;

//男生频道展示页面
public class BoyChannelFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boy_channel_layout;
    }

    @Override
    protected void processLogic() {

    }

}
