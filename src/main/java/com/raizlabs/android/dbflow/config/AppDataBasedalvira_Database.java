/*
 * Describes the "dalvira" database to DBFlow. The constructor registers the UserInfoDao table
 * adapter with this definition and the shared holder, and the three getters report the declaring
 * class, the schema version and the file name. GeneratedDatabaseHolder is what constructs it.
 */
package com.raizlabs.android.dbflow.config;

import com.dalvira.common.db.AppDataBase;
import com.dalvira.common.db.UserInfoDao_Table;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;

/**
 * The "dalvira" database declared by AppDataBase; name and version must stay in step with
 * AppDataBase.NAME and AppDataBase.VERSION.
 */
public final class AppDataBasedalvira_Database extends DatabaseDefinition {
  public AppDataBasedalvira_Database(DatabaseHolder holder) {
    // One adapter per @Table(database = AppDataBase.class).
    addModelAdapter(new UserInfoDao_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDataBase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    // Raising this number is what makes an existing database file upgrade on open. A number lower
    // than the installed file's fails under SQLite's open helper.
    return 5;
  }

  @Override
  public final String getDatabaseName() {
    return "dalvira";
  }
}
