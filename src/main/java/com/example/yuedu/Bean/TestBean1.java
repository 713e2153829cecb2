/*
 * Holds one string, title, with its getter and setter; null until set.
 */
package com.example.yuedu.Bean;

public class TestBean1 {

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
