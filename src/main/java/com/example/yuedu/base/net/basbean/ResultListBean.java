/*
 * One page of results: the items sit in list, and page says through isHasMore whether another page
 * follows.
 */
package com.example.yuedu.base.net.basbean;

import java.util.List;

/**
 * 分页列表：list + page
 */
public class ResultListBean<T> {

    private List<T> list;
    private ResultPageBean page;

    public List<T> getList() {
        return list;
    }

    public ResultPageBean getPage() {
        return page;
    }
}
