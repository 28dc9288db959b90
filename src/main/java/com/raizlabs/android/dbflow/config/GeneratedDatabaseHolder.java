/*
 * Builds the holder by constructing the one database definition with it; the definition object is
 * reachable only through what its constructor adds to this holder.
 */
package com.raizlabs.android.dbflow.config;

/**
 * Lists the app's databases for FlowManager.init, which loads this class by name; each database
 * registers itself and its tables here when constructed.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new AppDataBasedalvira_Database(this);
  }
}
