/*
 * Category page data: the current top-level category's name, its secondary categories, and a book
 * list wrapped one level deeper. Secondary categories carry the only writable field, a check flag,
 * so selection state is stored on these objects. Books carry an id, a name, a cover and a short
 * description.
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 分类页：一级分类、二级分类和书籍列表
 */
public class MoreClassifyBean {

    private TopCatBean topCat;
    private List<SecondaryClassificationBean> secondaryClassification;
    private BooklistBean booklist;

    public TopCatBean getTopCat() {
        return topCat;
    }

    public List<SecondaryClassificationBean> getSecondaryClassification() {
        return secondaryClassification;
    }

    public BooklistBean getBooklist() {
        return booklist;
    }

    public static class TopCatBean {

        private String cate_name;

        public String getCate_name() {
            return cate_name;
        }
    }

    public static class SecondaryClassificationBean {

        private String id;
        private String cate_name;
        /**
         * This defaults to false, and nothing here keeps only one entry checked, so callers must
         * clear the other entries when they select one.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getCate_name() {
            return cate_name;
        }

        /**
         * It is named isCheck here, whereas BookRackBean uses getCheck for the same kind of flag.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public static class BooklistBean {

        /**
         * The books are reached through getBooklist().getData(), and either step may return null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String bookname;
            private String cover;
            private String short_desc;

            public String getId() {
                return id;
            }

            public String getBookname() {
                return bookname;
            }

            public String getCover() {
                return cover;
            }

            public String getShort_desc() {
                return short_desc;
            }
        }
    }
}
