/*
 * Holds the table names, column names and CREATE TABLE statements for the two result tables.
 * DataBase and Seed use them both to build the schema and in every insert and query, so a column
 * renamed here changes everywhere at once.
 */
package com.sysato.frenchie.Db;

public class Tables {

    public class FLYING_TABLE {
        public static final String TABLE_NAME = "flying_table";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String PIPE_COUNT = "pipecount";
        public static final String IMAGE_ID = "image_id";
        public static final String START_DATE = "start_date";
        public static final String END_DATE = "end_date";
        /**
         * IF NOT EXISTS makes running this statement again harmless. The id is AUTOINCREMENT, so
         * inserts leave it out. The two date columns are declared DATETIME but hold text written
         * by DateHelper.DATEFORMAT.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + NAME + " TEXT, "
                + PIPE_COUNT + " INTEGER, "
                + IMAGE_ID + " INTEGER, "
                + START_DATE + " DATETIME, "
                + END_DATE + " DATETIME)";

    }

    public class MEMORY_TABLE {
        public static final String TABLE_NAME = "memory_table";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String DIFFICULTY = "difficulty";
        public static final String TIME_IN_SECONDS = "time_in_seconds";
        public static final String IMAGE_ID = "image_id";

        /**
         * The image_id column is created before time_in_seconds, unlike the order of the constants
         * above. This is harmless because reads look columns up by name.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + NAME + " TEXT, "
                + DIFFICULTY + " INTEGER, "
                + IMAGE_ID + " INTEGER, "
                + TIME_IN_SECONDS + " INTEGER)";

    }


}
