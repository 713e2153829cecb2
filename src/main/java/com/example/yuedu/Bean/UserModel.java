package com.example.yuedu.Bean;

/**
 * userInfoModel 中的 user_info
 */
public class UserModel extends BaseModel {
}
