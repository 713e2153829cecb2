// Stand-in for the app's server: its in-memory state, seeded from yuedu-server.json.
package com.example.yuedu.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps all stub server data in memory: load parses the yuedu-server.json resource with Gson,
 * which skips the transient session and upload maps, and stamps every user's mill with the current
 * time; user gives the first phone match or null.
 */
class State {

    static class User {
        int id, inviter, recent;
        String phone, password, safe, nick_name, remark = "", avatar, wallet_id, invite_code, create_time, ratio = "0";
        double goldcoin, integral, candy;
        List<Integer> shelf = new ArrayList<>();
        List<Log> logs = new ArrayList<>();
        Mill mill = new Mill();
    }

    /** kind: goldcoin / integral / candy / profit；type: income / expend；spec 6 = 转账 */
    static class Log {
        String kind, type, desc, time;
        double amount;
        int spec;
    }

    /** active "1" = 未启动；power = 每小时收益 */
    static class Mill {
        String active = "1";
        double force, power, to_be, total;
        long last;
    }

    /** parent 为空的是一级分类；label 1 男频 2 女频 0 全部 */
    static class Cat {
        String id, cate_name, parent;
        int label;
    }

    static class Book {
        int id;
        String bookname, category, short_desc, text;
        List<Reward> rewards = new ArrayList<>();
    }

    static class Reward {
        int uid;
        double total;
        String time;
    }

    /** type 1 男频 2 女频 3 教育 */
    static class Banner {
        int type;
        String name;
    }

    static class Notice {
        String id, title, create_time, content;
    }

    static class Config {
        double millCost, threshold, fee, candyRatio;
        String coinPrice;
    }

    List<User> users;
    List<Cat> categories, education;
    List<Book> books;
    List<Banner> banners;
    List<Notice> notices;
    String agreement;
    Config config;
    transient Map<String, User> sessions = new HashMap<>();
    transient Map<String, byte[]> uploads = new HashMap<>();

    static State load() {
        State s = new Gson().fromJson(new InputStreamReader(
                State.class.getResourceAsStream("/yuedu-server.json"), StandardCharsets.UTF_8), State.class);
        for (User u : s.users) {
            u.mill.last = System.currentTimeMillis();
        }
        return s;
    }

    User user(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }
}
