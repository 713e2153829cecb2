/*
 * Holds three strings, wallet_id, integral and coinPrice, with getters and setters. The amounts
 * are kept as text, so any arithmetic on them needs parsing first. All three are null until set.
 */
package com.example.yuedu.Bean;

public class LodTransferAccountsBean {

    private String wallet_id;
    private String integral;
    private String coinPrice;

    public String getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(String wallet_id) {
        this.wallet_id = wallet_id;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(String coinPrice) {
        this.coinPrice = coinPrice;
    }
}
