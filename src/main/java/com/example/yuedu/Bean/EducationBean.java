/*
 * Education page data: a list of banner images and a list of secondary categories. Each category
 * has a name, an icon and the books under it, and each book has an id, a name and a cover. Every
 * list may be null when not populated.
 */
package com.example.yuedu.Bean;

import java.util.List;

/**
 * 教育页：轮播图和分类书籍
 */
public class EducationBean {

    private List<BannerBean> banner;
    private List<SecondaryClassificationBean> secondaryClassification;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<SecondaryClassificationBean> getSecondaryClassification() {
        return secondaryClassification;
    }

    /**
     * This nested type has the same single img field as the top-level BannerBean, but the two
     * types are separate and cannot be used in place of each other.
     */
    public static class BannerBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class SecondaryClassificationBean {

        private String cate_name;
        private String icon;
        /**
         * Books are nested per category, so a flat book list needs iterating every category.
         */
        private List<BooksBean> books;

        public String getCate_name() {
            return cate_name;
        }

        public String getIcon() {
            return icon;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public static class BooksBean {

            private String id;
            private String bookname;
            private String cover;

            public String getId() {
                return id;
            }

            public String getBookname() {
                return bookname;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
