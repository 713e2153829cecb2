/*
 * Models one material entry read by Gson from the keys name and url; in Java the name field is
 * called nameX. Both default to empty strings, and the setters return this for chaining.
 */
package com.example.yuedu.Bean;

import com.google.gson.annotations.SerializedName;

public class MaterialsModel extends BaseModel {

    @SerializedName("name")
    private String nameX = "";
    @SerializedName("url")
    private String url = "";

    public MaterialsModel() {
    }


    public String getNameX() {
        return nameX;
    }

    public MaterialsModel setNameX(String nameX) {
        this.nameX = nameX;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public MaterialsModel setUrl(String url) {
        this.url = url;
        return this;
    }
}
