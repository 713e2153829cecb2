/*
 * Models one broadcast entry read by Gson: an id, name, pic and info, four counters, create and
 * update times as strings, and a list of MaterialsModel. Every setter returns this for chaining
 * except setMaterials, which returns void and so cannot sit inside a chain.
 */
package com.example.yuedu.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BroatcastModel extends BaseModel {

    /**
     * Because Gson runs the no-arg constructor, any key absent from the JSON leaves these initial
     * values: zero for the counters, empty strings for the text fields, and an empty materials
     * list.
     */
    @SerializedName("id")
    private int id = 0;
    @SerializedName("name")
    private String name = "";
    @SerializedName("pic")
    private String pic = "";
    @SerializedName("info")
    private String info = "";
    @SerializedName("hot_nums")
    private int hotNums = 0;
    @SerializedName("view_nums")
    private int viewNums = 0;
    @SerializedName("collect_nums")
    private int collectNums = 0;
    @SerializedName("like_nums")
    private int likeNums = 0;
    /**
     * Both times stay as raw text; nothing here parses or checks their format.
     */
    @SerializedName("create_time")
    private String createTime = "";
    @SerializedName("update_time")
    private String updateTime = "";
    @SerializedName("materials")
    private List<MaterialsModel> materials = new ArrayList<>();

    public BroatcastModel() {
    }


    public int getId() {
        return id;
    }

    public BroatcastModel setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public BroatcastModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public BroatcastModel setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public String getInfo() {
        return info;
    }

    public BroatcastModel setInfo(String info) {
        this.info = info;
        return this;
    }

    public int getHotNums() {
        return hotNums;
    }

    public BroatcastModel setHotNums(int hotNums) {
        this.hotNums = hotNums;
        return this;
    }

    public int getViewNums() {
        return viewNums;
    }

    public BroatcastModel setViewNums(int viewNums) {
        this.viewNums = viewNums;
        return this;
    }

    public int getCollectNums() {
        return collectNums;
    }

    public BroatcastModel setCollectNums(int collectNums) {
        this.collectNums = collectNums;
        return this;
    }

    public int getLikeNums() {
        return likeNums;
    }

    public BroatcastModel setLikeNums(int likeNums) {
        this.likeNums = likeNums;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public BroatcastModel setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public BroatcastModel setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    /**
     * Hands out the stored list itself, so adding or removing materials through it changes this
     * model.
     */
    public List<MaterialsModel> getMaterials() {
        return materials;
    }


    /**
     * A null argument replaces the default empty list, and getMaterials will then return null.
     */
    public void setMaterials(List<MaterialsModel> materials) {
        this.materials = materials;
    }
}
