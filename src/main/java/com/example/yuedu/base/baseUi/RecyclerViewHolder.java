/*
 * View holder whose generic findViewById looks up a child of the row and casts it to whatever type
 * the caller assigns it to.
 */
package com.example.yuedu.base.baseUi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }
}
