/*
 * Holds one page of accumulated earnings records. Each entry has a description, a creation time
 * and a total, all kept as strings.
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 累计收益记录（分页）
 */
public class AddupBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String desc;
        private String create_time;
        /**
         * This is a String, so callers must parse it before doing arithmetic.
         */
        private String total;

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTotal() {
            return total;
        }
    }
}
