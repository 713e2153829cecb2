/*
 * Hosts five main pages in one fragment container under a bottom tab bar. processLogic recovers
 * fragments by tag, shows home, starts a login-expiry check, builds the bar and selects the home
 * tab. After that, each tab change goes through setFragment, which hides every existing page and
 * then adds or shows the chosen one. An expired-login reply sends the user back to LoginActivity,
 * and the back key has to be pressed twice within three seconds to close the screen.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.fragment.BookRackFragment;
import com.example.yuedu.ui.fragment.ClassifyFragment;
import com.example.yuedu.ui.fragment.EducationFragment;
import com.example.yuedu.ui.fragment.HomeFragment;
import com.example.yuedu.ui.fragment.MineFragment;
import com.example.yuedu.utils.ActivityManager;
import com.example.yuedu.utils.Callback;

import java.util.HashMap;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends BaseActivity implements Callback {

    @BindView(R.id.bottom_tab)
    PageNavigationView bottomTab;
    /**
     * Created only in initView; processLogic's setSelect and ViewClick use it, so both must run
     * after initView.
     */
    private NavigationController controller;
    /**
     * Each page field stays null until it is found by tag or created in setFragment, so a page is
     * built at most once per activity instance.
     */
    private HomeFragment mHomefragment;
    private BookRackFragment mBookRackFragment;
    private ClassifyFragment mClassifyFragment;
    private EducationFragment mEducationFragment;
    private MineFragment mMineFragment;


    //判断用户是否已经点击一次退出
    private boolean hasPressedBack;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * The order matters. Fragments the system restored are taken back by tag, then the home
     * fragment is added first, unless it was restored. The bar is built next, because initView
     * creates controller. setSelect(1) must come after that. If selecting a tab fires the
     * listener, setFragment(1) finds home already created and only shows it.
     */
    @Override
    protected void processLogic() {
        ActivityManager.addActivity(this);
        FragmentManager manager = getSupportFragmentManager();
        // These tags have to match the ones passed to ft.add in setFragment. A fragment found here
        // is reused instead of a second copy being stacked over it.
        mBookRackFragment = (BookRackFragment) manager.findFragmentByTag("bookrack");
        mHomefragment = (HomeFragment) manager.findFragmentByTag("home");
        mClassifyFragment = (ClassifyFragment) manager.findFragmentByTag("classify");
        mEducationFragment = (EducationFragment) manager.findFragmentByTag("education");
        mMineFragment = (MineFragment) manager.findFragmentByTag("mine");
        setFragment(1);
        toLogout();
        initView();
        controller.setSelect(1);
    }

    /**
     * 是否登录过期
     */
    private void toLogout() {
        // The map is empty, so this call sends no parameters of its own.
        Map<String, String> map = new HashMap<>();
        RequestClient.getApiInstance().isLogout(map)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean baseResultBean) {
                        // Only code -1 means expired. Any other code is ignored and the user stays
                        // here.
                        if (baseResultBean.getCode() == -1) {
                            ToastUtils.makeTextLong("登录已过期,请重新登录");
                            // The stored token is replaced with null before the login screen
                            // opens.
                            Utils.setToken(null);
                            LoginActivity.startActivity(mContext);
                            finish();
                        }
                    }
                });
    }

    /**
     * Hides every page that exists, then adds or shows only the chosen one. For example, the first
     * call with 2 hides home, then adds a new ClassifyFragment tagged "classify"; a later call
     * with 2 only shows it again. An index outside 0 to 4 hides every page and shows none.
     */
    private void setFragment(int index) {
        // Status bar and swipe-back settings are applied again on every tab switch.
        setStatusBar();
        setSwipeBackEnable(false);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (mHomefragment != null) {
            ft.hide(mHomefragment);
        }
        if (mBookRackFragment != null) {
            ft.hide(mBookRackFragment);
        }
        if (mClassifyFragment != null) {
            ft.hide(mClassifyFragment);
        }
        if (mEducationFragment != null) {
            ft.hide(mEducationFragment);
        }
        if (mMineFragment != null) {
            ft.hide(mMineFragment);
        }

        switch (index) {
            case 0:
                if (mBookRackFragment == null) {
                    mBookRackFragment = new BookRackFragment();
                    ft.add(R.id.fragment, mBookRackFragment, "bookrack");
                } else {
                    ft.show(mBookRackFragment);
                }
                break;
            case 1:
                if (mHomefragment == null) {
                    // Home gets this activity as its Callback, which is how ViewClick is reached
                    // from inside the home page.
                    mHomefragment = new HomeFragment(this);
                    ft.add(R.id.fragment, mHomefragment, "home");
                } else {
                    ft.show(mHomefragment);
                }
                break;

            case 2:
                if (mClassifyFragment == null) {
                    mClassifyFragment = new ClassifyFragment();
                    ft.add(R.id.fragment, mClassifyFragment, "classify");
                } else {
                    ft.show(mClassifyFragment);
                }
                break;
            case 3:
                if (mEducationFragment == null) {
                    mEducationFragment = new EducationFragment();
                    ft.add(R.id.fragment, mEducationFragment, "education");
                } else {
                    ft.show(mEducationFragment);
                }
                break;
            case 4:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    ft.add(R.id.fragment, mMineFragment, "mine");
                } else {
                    ft.show(mMineFragment);
                }
                break;
        }
        // Allows the commit even after the state has been saved; in that case the change can be
        // lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }


    /**
     * Items get indices 0 to 4 in the order they are added, and those indices must match the cases
     * in setFragment (0 book rack, 1 home, 2 classify, 3 education, 4 mine).
     */
    private void initView() {
        controller = bottomTab.custom()
                .addItem(newItem(R.drawable.home_default_icon1, R.drawable.home_select_icon1, getResources().getString(R.string.home_btn_text1)))
                .addItem(newItem(R.drawable.home_default_icon2, R.drawable.home_select_icon2, getResources().getString(R.string.home_btn_text2)))
                .addItem(newItem(R.drawable.home_default_icon3, R.drawable.home_select_icon3, getResources().getString(R.string.home_btn_text3)))
                .addItem(newItem(R.drawable.home_default_icon4, R.drawable.home_select_icon4, getResources().getString(R.string.home_btn_text4)))
                .addItem(newItem(R.drawable.home_default_icon5, R.drawable.home_select_icon5, getResources().getString(R.string.home_btn_text5)))
                .build();
        controller.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                setFragment(index);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onRepeat(int index) {

            }
        });
    }

    /**
     * The item swaps between the default and checked icon and text colour as its selection
     * changes.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(mContext);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(ContextCompat.getColor(mContext, R.color.default_tv_color));
        normalItemView.setTextCheckedColor(ContextCompat.getColor(mContext, R.color.tabr_select_color));
        return normalItemView;
    }

    /**
     * Ignores the view and position and always jumps to tab 2. If setSelect fires the listener,
     * setFragment(2) runs twice; the second run only hides and reshows the same page.
     */
    @Override
    public void ViewClick(View view, int position) {
        controller.setSelect(2);
        setFragment(2);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets the flag, shows a toast and consumes the event; a second press
        // within 3000 ms finishes. For example, presses at 0 s and 2 s close the screen, but a
        // press at 4 s counts as a new first press. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            //判断用户是否已经点击一次退出
            if (hasPressedBack) {
                finish();
                return true;
            } else {
                hasPressedBack = true;
                //显示提示文字
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();

                //3秒后重置为未点击退出
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hasPressedBack = false;
                    }
                }, 3000);

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

}
