/*
 * Carries one flag, read through isSpecial; this class has no setter for it.
 */
package com.example.yuedu.base.net;

/**
 * 错误转换结果，special 的错误由调用方自行处理
 */
public class ErrorMsgBean {

    private boolean special;

    public boolean isSpecial() {
        return special;
    }
}
