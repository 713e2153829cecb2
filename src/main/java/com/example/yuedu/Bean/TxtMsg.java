/*
 * Two status constants: InitError has ordinal 0 and FileNoExist has ordinal 1.
 */
package com.example.yuedu.Bean;

public enum TxtMsg {

    /**
     * 初始化失败
     */
    InitError,
    /**
     * 文件不存在
     */
    FileNoExist,
}
