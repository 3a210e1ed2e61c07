/*
 * Holds the logged-in account in one static field for the whole process; logout clears it by
 * saving null.
 */
package com.mellaria.audioroom.cache;

import com.mellaria.bean.Userinfobean;

//当前登录的账号
public class UserCache {

    private static Userinfobean accountInfo;

    public static void saveAccountInfo(Userinfobean info) {
        accountInfo = info;
    }

    public static Userinfobean getAccountInfo() {
        return accountInfo;
    }
}
