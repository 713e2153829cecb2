// Stand-in for the XBanner library (not served by any registry): only what this app calls.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/** 轮播图:每条数据用同一布局做一页,可左右滑动,页面内容由 XBannerAdapter 填充 */
public class XBanner extends FrameLayout {
    private final ViewPager mPager;
    private List<?> mModels;
    private XBannerAdapter mAdapter;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(final int layoutRes, final List<?> models) {
        mModels = models;
        // Pages here change only by swiping and do not wrap around, while XBanner by default plays
        // its pages automatically in a loop.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(getContext()).inflate(layoutRes, container, false);
                page.setTag(position);
                container.addView(page);
                fill(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        for (int i = 0; i < mPager.getChildCount(); i++) fill(mPager.getChildAt(i));
    }

    private void fill(View page) {
        if (mAdapter == null) return;
        int position = (Integer) page.getTag();
        mAdapter.loadBanner(this, mModels.get(position), page, position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
