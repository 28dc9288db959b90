// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): SQLite, the start of a query.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    /**
     * SELECT * ...
     */
    public static Select select() {
        return new Select("*");
    }

    /**
     * SELECT COUNT(*) ...
     */
    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
