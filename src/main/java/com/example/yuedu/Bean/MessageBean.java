/*
 * A list of notices, each entry already carrying its full content alongside its id, title and
 * creation time.
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 公告列表
 */
public class MessageBean {

    /**
     * This stays null unless populated, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String create_time;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }
    }
}
