/*
 * Feeds a list of home-screen books into an AdapterView, one cell per book, showing its name and
 * its cover loaded by Glide. Each cell is inflated once and then reused. The ViewHolder stored as
 * the view's tag caches the two child views, so recycled cells skip findViewById.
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
import com.example.yuedu.Bean.HomeDataBean;
import com.example.yuedu.R;

import java.util.List;

/**
 * 首页书籍宫格
 */
public class BookAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; changes to the caller's list appear once the owning view is
     * told to refresh.
     */
    private List<HomeDataBean.SecondaryClassificationBean.BooksBean> list;

    public BookAdapter(Context context, List<HomeDataBean.SecondaryClassificationBean.BooksBean> list) {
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
        // Ids are positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.book_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeDataBean.SecondaryClassificationBean.BooksBean book = list.get(position);
        // Glide is called on every bind, recycled or not, so a reused cell has its cover replaced
        // for the new book.
        Glide.with(context).load(book.getCover()).into(holder.img);
        holder.name.setText(book.getBookname());
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;

        ViewHolder(View view) {
            img = view.findViewById(R.id.book_img);
            name = view.findViewById(R.id.book_name);
        }
    }
}
