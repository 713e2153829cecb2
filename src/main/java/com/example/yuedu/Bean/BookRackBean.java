/*
 * Bookshelf screen data: the most recently read book with its reading ratio, and the list of books
 * on the shelf. Shelf entries carry a check flag with the only setter in this class, so selection
 * state is stored on the entry objects themselves.
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 书架：最近阅读和书架上的书
 */
public class BookRackBean {

    private RecentBean recent;
    private BookOnShelfBean bookOnShelf;

    public RecentBean getRecent() {
        return recent;
    }

    public BookOnShelfBean getBookOnShelf() {
        return bookOnShelf;
    }

    public static class RecentBean {

        private String id;
        private String bookname;
        private String cover;
        /**
         * This is a string, so its scale and format are not fixed by this class.
         */
        private String ratio;

        public String getId() {
            return id;
        }

        public String getBookname() {
            return bookname;
        }

        public String getCover() {
            return cover;
        }

        public String getRatio() {
            return ratio;
        }
    }

    public static class BookOnShelfBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String bookname;
            private String cover;
            /**
             * This is false for every entry until setCheck is called.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public String getBookname() {
                return bookname;
            }

            public String getCover() {
                return cover;
            }

            /**
             * It is named getCheck rather than isCheck, unlike the check flag in MoreClassifyBean.
             */
            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
