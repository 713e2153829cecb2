/*
 * Team page data: the direct referral count, the team size and a list of members. Each member has
 * a name, an avatar, yesterday's total and a join time. The counts are strings and must be parsed
 * before numeric use.
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 团队：直推人数、团队人数和成员
 */
public class FriendBean {

    private String directNum;
    private String teamNum;
    /**
     * This stays null unless populated, so callers check it before iterating.
     */
    private List<SubsBean> subs;

    public String getDirectNum() {
        return directNum;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public List<SubsBean> getSubs() {
        return subs;
    }

    public static class SubsBean {

        private String name;
        private String avatar;
        private String yesterdayTotal;
        private String create_time;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getYesterdayTotal() {
            return yesterdayTotal;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
