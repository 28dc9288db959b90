/*
 * Declares the DBFlow database by NAME and schema VERSION, which UserInfoDao's table attaches to.
 */
package com.dalvira.common.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDataBase.NAME, version = AppDataBase.VERSION)
public class AppDataBase {
    public static final String NAME = "dalvira";
    public static final int    VERSION = 5;
}
