/*
 * hasMore false means no further page exists after this one.
 */
package com.example.yuedu.base.net.basbean;

/**
 * 分页信息
 */
public class ResultPageBean {

    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }
}
