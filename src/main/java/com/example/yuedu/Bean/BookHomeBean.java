/*
 * Data for a book's home page in two parts. The first is book info: name, cover, category name and
 * short description. The second is a reward block with an overall total and a list of reward
 * records. Each record carries the giver's name, avatar, amount and time, all as strings, so
 * callers format or parse them themselves.
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 书籍主页：书籍信息和打赏记录
 */
public class BookHomeBean {

    private BookInfoBean bookInfo;
    private RewardBean reward;

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public RewardBean getReward() {
        return reward;
    }

    public static class BookInfoBean {

        private String bookname;
        private String cover;
        private String cate_name;
        private String short_desc;

        public String getBookname() {
            return bookname;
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

    public static class RewardBean {

        /**
         * This is the overall figure for the book, separate from the per-record totals in data.
         */
        private String total;
        /**
         * This stays null unless populated; no empty default list is created, so callers check
         * before iterating.
         */
        private List<DataBean> data;

        public String getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String name;
            private String avatar;
            private String total;
            private String create_time;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTotal() {
                return total;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
