/*
 * One top-level category with id, display name and icon. It has the same fields as
 * HomeDataBean.PrimaryClassificationBean.
 */
package com.example.yuedu.Bean;

/**
 * 一级分类
 */
public class ClassifyBean {

    private String id;
    private String cate_name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getIcon() {
        return icon;
    }
}
