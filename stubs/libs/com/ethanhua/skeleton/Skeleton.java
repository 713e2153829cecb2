// Stand-in for the Skeleton library (not served by any registry): only what this app calls.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** 数据到来前显示占位布局,hide() 后恢复 */
public class Skeleton {

    /** 列表先显示 count 行占位布局,hide() 换回真正的 adapter */
    public static SkeletonScreen bind(final RecyclerView recyclerView, final RecyclerView.Adapter adapter,
                                      final int layoutRes, final int count) {
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false)) {
                };
            }

            // Placeholder rows are inflated but never bound or animated here, while the library's
            // skeleton screen shimmers by default.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        return new SkeletonScreen() {
            @Override
            public void hide() {
                recyclerView.setAdapter(adapter);
            }
        };
    }

    /** 普通 View 先换成占位布局,hide() 换回 */
    public static SkeletonScreen bind(final View view, int layoutRes) {
        final ViewGroup parent = (ViewGroup) view.getParent();
        final int index = parent.indexOfChild(view);
        final View skeleton = LayoutInflater.from(view.getContext()).inflate(layoutRes, parent, false);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
        return new SkeletonScreen() {
            @Override
            public void hide() {
                if (skeleton.getParent() == parent) {
                    parent.removeView(skeleton);
                    parent.addView(view, index, view.getLayoutParams());
                }
            }
        };
    }
}
