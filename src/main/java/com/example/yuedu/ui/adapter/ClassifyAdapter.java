/*
 * Shows a grid of categories, each cell an icon loaded by Glide above the category name, from a
 * list held by reference. New cells are inflated from adapter_home_layout with their views cached
 * in a ViewHolder tag. Recycled cells reuse that holder and only rebind the icon and text.
 */
package com.example.yuedu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.yuedu.Bean.ClassifyBean;
import com.example.yuedu.R;

import java.util.List;

/**
 * 分类宫格
 */
public class ClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<ClassifyBean> list;

    public ClassifyAdapter(Context context, List<ClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the grid's layout params without
            // adding the cell to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassifyBean bean = list.get(position);
        Glide.with(context).load(bean.getIcon()).into(holder.img);
        holder.title.setText(bean.getCate_name());
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView title;

        ViewHolder(View view) {
            img = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
        }
    }
}
