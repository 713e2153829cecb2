/*
 * Pairs an int serialsign with a boolean signtag. As primitives they default to 0 and false rather
 * than null.
 */
package com.example.yuedu.Bean;

/**
 * 签到状态
 */
public class SigninBean {

    private int serialsign;
    private boolean signtag;

    public int getSerialsign() {
        return serialsign;
    }

    public void setSerialsign(int serialsign) {
        this.serialsign = serialsign;
    }

    public boolean isSigntag() {
        return signtag;
    }

    public void setSigntag(boolean signtag) {
        this.signtag = signtag;
    }
}
