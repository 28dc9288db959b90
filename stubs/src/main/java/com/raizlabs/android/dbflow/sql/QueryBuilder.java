// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): QueryBuilder's name quoting.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    private static final char QUOTE = '`';

    /**
     * Wraps the name in backticks unless it already is, or is "*".
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.equals("*")
                || (name.length() > 1 && name.charAt(0) == QUOTE && name.charAt(name.length() - 1) == QUOTE)) {
            return name;
        }
        return QUOTE + name.replace("`", "``") + QUOTE;
    }
}
