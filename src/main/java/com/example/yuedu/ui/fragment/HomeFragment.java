/*
 * Hosts the two channel pages under a tab bar: the first tab shows BoyFragment and the second
 * GrilFragment, and both are passed this fragment's callback. Child fragments are added once under
 * the tags "boy" and "gril" and are afterwards only hidden and shown, so each keeps its loaded
 * content when the tab switches. processLogic also sends the token in a background POST whose
 * reply is only read and printed.
 */
package com.example.yuedu.ui.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseFragment;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.activity.SelectActivity;
import com.example.yuedu.utils.Callback;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//首页之--首页内容
public class HomeFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    private BoyFragment boyFragment;
    private GrilFragment grilFragment;
    /**
     * Index of the selected tab: 0 for the boy page and 1 for the gril page. It starts at 0, so
     * the boy page opens first.
     */
    private int tabIndex = 0;
    private Callback mcallback;

    public HomeFragment() {
    }

    public HomeFragment(Callback callback) {
        mcallback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }


    @Override
    protected void processLogic() {
        judgeLogin();
        // Looking up by tag reuses pages the child fragment manager already holds, for example
        // after the fragment is recreated, instead of adding a second copy.
        boyFragment = (BoyFragment) getChildFragmentManager().findFragmentByTag("boy");
        grilFragment = (GrilFragment) getChildFragmentManager().findFragmentByTag("gril");
        // The first page is shown here directly. The listener is attached only after the tabs are
        // added, so the automatic selection of the first added tab does not run a second
        // transaction.
        setFragmentView(tabIndex);
        tablayout.addTab(tablayout.newTab().setText("男频"));
        tablayout.addTab(tablayout.newTab().setText("女频"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                setFragmentView(tabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Hides every existing page, then shows the chosen one, or creates it and adds it under its
     * tag if it does not exist yet. Positions other than 0 and 1 leave both pages hidden.
     */
    private void setFragmentView(int position) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (boyFragment != null) {
            transaction.hide(boyFragment);
        }
        if (grilFragment != null) {
            transaction.hide(grilFragment);
        }
        switch (position) {
            case 0:
                if (boyFragment == null) {
                    boyFragment = new BoyFragment(mcallback);
                    transaction.add(R.id.fragment, boyFragment, "boy");
                } else {
                    transaction.show(boyFragment);
                }
                break;
            case 1:
                if (grilFragment == null) {
                    grilFragment = new GrilFragment(mcallback);
                    transaction.add(R.id.fragment, grilFragment, "gril");
                } else {
                    transaction.show(grilFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void judgeLogin() {
        OkHttpClient http = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("token", Utils.getToken()).build();
        Request request = new Request.Builder().post(body)
                .url("https://reader-login.example/app/book/books").build();
        // enqueue runs the request off the main thread and calls back on an OkHttp thread, so
        // nothing in these callbacks touches views.
        http.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                System.out.println("string====" + str);

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    jsonObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.search_relati)
    public void onViewClicked() {
        SelectActivity.startActivity(mContext,"1");
    }

}
