/*
 * Holds the single token string returned by login; it is null until populated.
 */
package com.example.yuedu.Bean;

/**
 * 登录返回的 token
 */
public class LoginBean {

    private String token;

    public String getToken() {
        return token;
    }
}
