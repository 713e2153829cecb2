/*
 * Holds two string values, integral and serviceCharge, with plain accessors. Both are null until
 * set.
 */
package com.example.yuedu.Bean;

public class ExtractBBean {

    private String integral;
    private String serviceCharge;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
