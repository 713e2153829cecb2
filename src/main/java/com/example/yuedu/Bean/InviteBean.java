/*
 * Holds the invite code and the QR code image, both as strings with no setters.
 */
package com.example.yuedu.Bean;

/**
 * 邀请码和二维码图片
 */
public class InviteBean {

    private String inviteCode;
    private String qrcode;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getQrcode() {
        return qrcode;
    }
}
