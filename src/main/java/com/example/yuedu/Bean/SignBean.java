/*
 * Holds a single string, serial, with its getter and setter; null until set.
 */
package com.example.yuedu.Bean;

public class SignBean {

    String serial;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
