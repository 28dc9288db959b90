/*
 * Keeps the UserInfoDao table at one row at most through DBFlow queries: saving clears every
 * stored row first, loading reads a single row, and logging out deletes them all.
 */
package com.dalvira.common.manager;

import com.dalvira.common.db.UserInfoDao;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * The signed-in user's row in the UserInfoDao table; there is at most one.
 */
public class UserManager {

    /**
     * Stores the user in place of the stored one. The model keeps its id if it has one, else
     * gets a new one.
     */
    public static void saveUserInfo(UserInfoDao userInfo) {
        // Clearing first guarantees at most one row, so loadUserInfo's querySingle returns the
        // user just saved.
        logout();
        userInfo.save();
    }

    /**
     * The stored user, or null when no one is stored.
     */
    public static UserInfoDao loadUserInfo() {
        return SQLite.select().from(UserInfoDao.class).querySingle();
    }

    /**
     * Deletes the stored user.
     */
    public static void logout() {
        // Deletes row by row through each model's delete. An empty table makes this a no-op.
        for (UserInfoDao stored : SQLite.select().from(UserInfoDao.class).queryList()) {
            stored.delete();
        }
    }
}
