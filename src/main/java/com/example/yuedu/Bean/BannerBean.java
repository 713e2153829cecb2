/*
 * Holds the image of one banner slide as a string, with no setter.
 */
package com.example.yuedu.Bean;

/**
 * 轮播图
 */
public class BannerBean {

    private String img;

    public String getImg() {
        return img;
    }
}
