/*
 * Home page data in three lists. The first holds top-level categories (id, name, icon). The second
 * holds secondary categories, each with its books. The third holds a guess-you-like list of books
 * with short descriptions. Every list and field stays null unless populated. Each nested type is
 * distinct from similarly named types in other beans, so instances cannot be passed between them.
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 首页：一级分类、二级分类书籍、猜你喜欢
 */
public class HomeDataBean {

    private List<PrimaryClassificationBean> primaryClassification;
    private List<SecondaryClassificationBean> secondaryClassification;
    private List<GuessulikeBean> guessulike;

    public List<PrimaryClassificationBean> getPrimaryClassification() {
        return primaryClassification;
    }

    public List<SecondaryClassificationBean> getSecondaryClassification() {
        return secondaryClassification;
    }

    public List<GuessulikeBean> getGuessulike() {
        return guessulike;
    }

    public static class PrimaryClassificationBean {

        private String id;
        private String cate_name;
        private String icon;

        public String getId() {
            return id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * This has no id, unlike PrimaryClassificationBean, so a secondary category here is identified
     * only by its name.
     */
    public static class SecondaryClassificationBean {

        private String cate_name;
        private List<BooksBean> books;

        public String getCate_name() {
            return cate_name;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public static class BooksBean {

            private String id;
            private String bookname;
            private String cover;
            /**
             * Each book carries its own category string in addition to the enclosing cate_name.
             */
            private String category;

            public String getId() {
                return id;
            }

            public String getBookname() {
                return bookname;
            }

            public String getCover() {
                return cover;
            }

            public String getCategory() {
                return category;
            }
        }
    }

    /**
     * It has the same fields as MoreClassifyBean.BooklistBean.DataBean but is a separate type.
     */
    public static class GuessulikeBean {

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
