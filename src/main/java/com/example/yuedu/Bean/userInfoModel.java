/*
 * Gson model whose user_info key maps to a UserModel. The field starts as a new UserModel, so
 * getUserInfo returns non-null unless setUserInfo is given null.
 */
package com.example.yuedu.Bean;

import com.google.gson.annotations.SerializedName;

public class userInfoModel extends BaseModel {

    @SerializedName("user_info")
    private UserModel userInfo = new UserModel();

    public userInfoModel() {
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    public userInfoModel setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
        return this;
    }


}
