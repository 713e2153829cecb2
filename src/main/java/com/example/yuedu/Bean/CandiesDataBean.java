/*
 * Holds the candy balance plus a wrapped list of candy log entries (description, amount, time).
 * The entries are reached through getLogs().getData(), and both steps may return null.
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 糖果余额和明细
 */
public class CandiesDataBean {

    private String balance;
    private LogsBean logs;

    public String getBalance() {
        return balance;
    }

    public LogsBean getLogs() {
        return logs;
    }

    public static class LogsBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String desc;
            private String total;
            private String create_time;

            public String getDesc() {
                return desc;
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
