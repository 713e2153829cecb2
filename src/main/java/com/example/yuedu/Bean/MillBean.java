/*
 * Holds one record of values, mostly strings: active, uid, force, calculate_power, today_profit,
 * to_be_extracted, beforeucanextracted and total_profit. It also holds a Boolean can_extracted.
 * Each value has its own getter and setter and nothing else, so no values are computed or checked
 * here.
 */
package com.example.yuedu.Bean;

public class MillBean {

    /**
     * Every field starts as null. Values that read like amounts, such as the profits, stay as
     * text, so sums or comparisons need parsing first.
     */
    private String active;
    /**
     * This is a boxed Boolean and stays null until set. Assigning it to a primitive boolean before
     * that throws a NullPointerException.
     */
    private Boolean can_extracted;
    private String uid;
    private String force;
    private String calculate_power;
    private String today_profit;
    private String to_be_extracted;
    private String beforeucanextracted;
    private String total_profit;

    public Boolean getCan_extracted() {
        return can_extracted;
    }

    public void setCan_extracted(Boolean can_extracted) {
        this.can_extracted = can_extracted;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getCalculate_power() {
        return calculate_power;
    }

    public void setCalculate_power(String calculate_power) {
        this.calculate_power = calculate_power;
    }

    public String getToday_profit() {
        return today_profit;
    }

    public void setToday_profit(String today_profit) {
        this.today_profit = today_profit;
    }

    public String getTo_be_extracted() {
        return to_be_extracted;
    }

    public void setTo_be_extracted(String to_be_extracted) {
        this.to_be_extracted = to_be_extracted;
    }

    public String getBeforeucanextracted() {
        return beforeucanextracted;
    }

    public void setBeforeucanextracted(String beforeucanextracted) {
        this.beforeucanextracted = beforeucanextracted;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }
}
