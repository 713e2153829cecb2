/*
 * Pairs a Boolean flag with a day count kept as a String. Both values come through the only
 * constructor, which takes both.
 */
package com.example.yuedu.Bean;

public class ContinuousSigninBean {

    /**
     * The false initializer is always overwritten by the constructor, which may pass null.
     */
    Boolean number = false;
    String numberOfDays;

    public ContinuousSigninBean(Boolean number, String numberOfDays) {
        this.number = number;
        this.numberOfDays = numberOfDays;
    }


    public Boolean getNumber() {
        return number;
    }

    public void setNumber(Boolean number) {
        this.number = number;
    }

    public String getNumberOfDays() {
        return numberOfDays;
    }

    public void setNumberOfDays(String numberOfDays) {
        this.numberOfDays = numberOfDays;
    }
}
