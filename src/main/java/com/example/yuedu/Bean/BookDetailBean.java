/*
 * Book detail with an int id, unlike the String ids in the other beans, plus the book name and
 * path.
 */
package com.example.yuedu.Bean;

/**
 * 书籍详情，path 为下载地址
 */
public class BookDetailBean {

    private int id;
    private String bookname;
    private String path;

    public int getId() {
        return id;
    }

    public String getBookname() {
        return bookname;
    }

    public String getPath() {
        return path;
    }
}
