/*
 * Shares one list of user login records through a lazily created singleton.
 */
package com.ixrino.basemediaapp.common.data;

import com.ixrino.basemediaapp.model.GsonUserLogin;

import java.util.ArrayList;
import java.util.List;

public final class SharedUserList {

    public static List<GsonUserLogin> userList;
    public static SharedUserList instance = null;

    public SharedUserList() {
        // The list is static, and each run of this public constructor replaces it with a new empty
        // list, not only the first getInstance call.
        userList = new ArrayList<>();
    }

    public static SharedUserList getInstance() {

        if (null == instance) {
            instance = new SharedUserList();
        }
        return instance;
    }

    public List<GsonUserLogin> getUserList() {
        return userList;
    }

}
