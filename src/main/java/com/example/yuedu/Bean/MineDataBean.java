/*
 * User profile data: username, nickname, avatar, remark and three balances for gold coin, points
 * and candy. All values are strings, so the balances need parsing before any arithmetic or
 * comparison.
 */
package com.example.yuedu.Bean;

/**
 * 用户资料
 */
public class MineDataBean {

    private String username;
    private String nick_name;
    private String avatar;
    private String remark;
    private String goldcoin;
    private String integral;
    private String candy;

    public String getUsername() {
        return username;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemark() {
        return remark;
    }

    public String getGoldcoin() {
        return goldcoin;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCandy() {
        return candy;
    }
}
