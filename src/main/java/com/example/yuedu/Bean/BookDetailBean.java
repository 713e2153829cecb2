package com.example.yuedu.Bean;

/**
 * 书籍详情，path 为下载地址
 */
public class BookDetailBean {

    private int id;
    private String bookname;
    private String path;
    private String cover;
    private String cate_name;
    private String short_desc;

    public int getId() {
        return id;
    }

    public String getBookname() {
        return bookname;
    }

    public String getPath() {
        return path;
    }

    public String getCover() {
        return cover;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getShort_desc() {
        return short_desc;
    }
}
