/*
 * Contract for a user-info page: it takes a navigation callback and a user, and supplies a title.
 */
package com.talnotor.way.ui.userinfo;

import com.talnotor.service.entity.user.UserInfo;

public interface UserInfoInterface {


    void setCallback(CallbackListener listener);

    void setUser(UserInfo user);


    interface CallbackListener {
        void reWirte();

        void next();

        void done();
    }


    String getTitle();


}
