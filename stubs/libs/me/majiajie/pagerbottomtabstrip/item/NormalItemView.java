// Stand-in for the PagerBottomTabStrip library (not served by any registry): only what this app calls.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/** 图标 + 文字的底部按钮,选中时换图标和文字颜色 */
public class NormalItemView extends BaseTabItem {
    private final ImageView mIcon;
    private final TextView mTitle;
    private int mIconRes, mCheckedIconRes, mColor, mCheckedColor;
    private boolean mChecked;

    public NormalItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        mTitle = new TextView(context);
        mTitle.setTextSize(12);
        mTitle.setGravity(Gravity.CENTER);
        addView(mIcon, new LayoutParams(size, size));
        addView(mTitle);
    }

    public void initialize(int iconRes, int checkedIconRes, String title) {
        mIconRes = iconRes;
        mCheckedIconRes = checkedIconRes;
        mTitle.setText(title);
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedColor = color;
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedIconRes : mIconRes);
        mTitle.setTextColor(checked ? mCheckedColor : mColor);
    }
}
