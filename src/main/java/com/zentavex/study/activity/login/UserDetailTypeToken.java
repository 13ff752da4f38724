package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

/**
 * Type token so fastjson parses the login reply into a UserDetail.
 */
class UserDetailTypeToken extends TypeReference<UserDetail> {
}
