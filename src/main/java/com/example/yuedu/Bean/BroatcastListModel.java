/*
 * Models one page of broadcast items read by Gson from the keys total, per_page, current_page,
 * last_page and data. Each setter returns this, so calls can be chained.
 */
package com.example.yuedu.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BroatcastListModel extends BaseModel {

    /**
     * Gson calls the no-arg constructor, so a missing key leaves these defaults: zeros, an empty
     * string and an empty list.
     */
    @SerializedName("total")
    private int total = 0;
    @SerializedName("per_page")
    private int perPage = 0;
    /**
     * Unlike the other paging fields, this one is held as a String.
     */
    @SerializedName("current_page")
    private String currentPage = "";
    @SerializedName("last_page")
    private int lastPage = 0;
    @SerializedName("data")
    private List<BroatcastModel> data = new ArrayList<>();

    public BroatcastListModel() {
    }


    public int getTotal() {
        return total;
    }

    public BroatcastListModel setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getPerPage() {
        return perPage;
    }

    public BroatcastListModel setPerPage(int perPage) {
        this.perPage = perPage;
        return this;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public BroatcastListModel setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public int getLastPage() {
        return lastPage;
    }

    public BroatcastListModel setLastPage(int lastPage) {
        this.lastPage = lastPage;
        return this;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this model.
     */
    public List<BroatcastModel> getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null replaces the default empty list.
     */
    public BroatcastListModel setData(List<BroatcastModel> data) {
        this.data = data;
        return this;
    }

}
