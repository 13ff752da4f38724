/*
 * Fastjson type token whose getType() yields UserDetail; AvatarUploadHandler passes it to
 * ReturnDataParser.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class UserDetailTypeRef extends TypeReference<UserDetail> {
    final AvatarUploadHandler handler;

    UserDetailTypeRef(AvatarUploadHandler handler) {
        this.handler = handler;
    }
}
