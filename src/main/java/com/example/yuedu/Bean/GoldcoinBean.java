/*
 * Gold coin account data: a balance, a separate total figure, and a wrapped list of entries
 * reached through getLists().getData().
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 金币余额和明细
 */
public class GoldcoinBean {

    private String balance;
    /**
     * This is a separate value from balance, and both are kept as strings.
     */
    private String total;
    private ListsBean lists;

    public String getBalance() {
        return balance;
    }

    public String getTotal() {
        return total;
    }

    public ListsBean getLists() {
        return lists;
    }

    public static class ListsBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String desc;
            private String total;
            /**
             * Entries here carry update_time, whereas the candy and points log entries carry
             * create_time.
             */
            private String update_time;

            public String getDesc() {
                return desc;
            }

            public String getTotal() {
                return total;
            }

            public String getUpdate_time() {
                return update_time;
            }
        }
    }
}
