/*
 * Conversion page data: the current balance and the conversion ratio, both kept as unparsed
 * strings.
 */
package com.example.yuedu.Bean;

/**
 * 转换页：余额和比例
 */
public class CandiesRollOutBean {

    private String balance;
    private String ratio;

    public String getBalance() {
        return balance;
    }

    public String getRatio() {
        return ratio;
    }
}
