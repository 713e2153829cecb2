/*
 * A fragment that only provides a layout and runs no logic when it loads.
 */
package com.example.yuedu.ui.fragment;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseFragment;

public class GirlChannelFragment extends BaseFragment {
    @Override
    protected void processLogic() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gril_channel_layout;
    }
}
