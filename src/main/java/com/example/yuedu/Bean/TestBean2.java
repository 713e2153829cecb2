/*
 * Carries a single title string through a getter and setter; null until set.
 */
package com.example.yuedu.Bean;

public class TestBean2 {

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
