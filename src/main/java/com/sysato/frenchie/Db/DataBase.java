/*
 * Keeps game results in a local SQLite database with two tables: flying results ranked by pipe
 * count, and memory results ranked by time within a difficulty. Callers get the one shared
 * instance through getInstance. Each save builds a row from an entity and inserts it. Each read
 * runs a SQL query and turns cursor rows back into entities through the two private mappers. Dates
 * are stored as text written by DateHelper.DATEFORMAT and parsed back with the same format on
 * read. A parse failure is caught, so a single-item read returns null and a list read returns only
 * the rows before the failure. When the database file is first created, onCreate builds both
 * tables and Seed fills them with sample rows.
 */
package com.sysato.frenchie.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sysato.frenchie.Db.Entity.Difficulty;
import com.sysato.frenchie.Db.Entity.FlyingResult;
import com.sysato.frenchie.Db.Entity.MemoryResult;
import com.sysato.frenchie.Helper.DateHelper;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so the database is opened lazily by getWritableDatabase and
 * getReadableDatabase, and onCreate runs only when the file does not exist yet.
 */
public class DataBase extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper. onUpgrade runs only when this number is higher than the version
     * stored in an existing database file.
     */
    private static final int DATABASE_VERSION = 1;
    /*VARIABLES*/

    private Context mCxt;
    private static final String DATABASE_NAME = "mazso_db";
    /**
     * Holds the single shared instance, created on the first getInstance call and reused after
     * that.
     */
    private static DataBase mInstance = null;

    /**
     * The instance is built from the application context rather than the caller's context, so it
     * does not keep a reference to a short-lived component. Later calls ignore their argument and
     * return the existing instance.
     */
    public static DataBase getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new DataBase(ctx.getApplicationContext());
        }
        return mInstance;
    }


    private DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mCxt = context;
    }

    /**
     * The id column is left out so the AUTOINCREMENT primary key assigns it. Both dates are
     * formatted to text with the same DATEFORMAT that getFlyingResultFromCursor later uses to
     * parse them.
     */
    public void saveFlyingResult(FlyingResult flyingResult) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Tables.FLYING_TABLE.NAME, flyingResult.getName());
        values.put(Tables.FLYING_TABLE.START_DATE, DateHelper.DATEFORMAT.format(flyingResult.getStartDate()));
        values.put(Tables.FLYING_TABLE.END_DATE, DateHelper.DATEFORMAT.format(flyingResult.getEndDate()));
        values.put(Tables.FLYING_TABLE.PIPE_COUNT, flyingResult.getPipecount());
        values.put(Tables.FLYING_TABLE.IMAGE_ID, flyingResult.getImageId());
        db.insert(Tables.FLYING_TABLE.TABLE_NAME, null, values);
    }

    public void saveMemoryResult(MemoryResult memoryResult) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The difficulty is stored as its numeric ID, and getMemoryResultFromCursor maps it back
        // with Difficulty.getValue. A null difficulty here throws before anything is inserted.
        values.put(Tables.MEMORY_TABLE.DIFFICULTY, memoryResult.getDifficulty().getID());
        values.put(Tables.MEMORY_TABLE.NAME, memoryResult.getName());
        values.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, memoryResult.getTimeInSeconds());
        values.put(Tables.MEMORY_TABLE.IMAGE_ID, memoryResult.getImageId());
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, values);
    }

    /**
     * Returns null when no row has this id or when a stored date fails to parse. The finally block
     * closes the cursor in every case.
     */
    public FlyingResult getFlyingItemById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + Tables.FLYING_TABLE.TABLE_NAME + " WHERE " + Tables.FLYING_TABLE.ID + " = " + id;
        FlyingResult item = null;
        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    item = getFlyingResultFromCursor(c);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return item;
    }

    /**
     * Works like getFlyingItemById, but for the memory table. It returns null when no row matches.
     */
    public MemoryResult getMemoryResultItemById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + Tables.MEMORY_TABLE.TABLE_NAME + " WHERE " + Tables.MEMORY_TABLE.ID + " = " + id;
        MemoryResult item = null;
        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    item = getMemoryResultFromCursor(c);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return item;
    }

    /**
     * Sorts the rows for one difficulty by ascending time and keeps only the first, which is the
     * fastest. With only the seed data, EASY gives the 20-second row and HARD the 30-second row.
     * Returning from inside the try still runs the finally block, so the cursor is closed.
     */
    public MemoryResult getBestMemoryResult(Difficulty difficulty) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + Tables.MEMORY_TABLE.TABLE_NAME + " WHERE " + Tables.MEMORY_TABLE.DIFFICULTY + " = " + difficulty.getID() + "  ORDER BY " + Tables.MEMORY_TABLE.TIME_IN_SECONDS + "  ASC LIMIT 1";
        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return getMemoryResultFromCursor(c);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return null;
    }

    /**
     * Sorts all flying rows by pipe count, highest first, and takes one row. With only the seed
     * data, this is the row with 100 pipes. It returns null when the table is empty.
     */
    public FlyingResult getBestFlyingResult() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + Tables.FLYING_TABLE.TABLE_NAME + " ORDER BY " + Tables.FLYING_TABLE.PIPE_COUNT + " DESC LIMIT 1";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return getFlyingResultFromCursor(c);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return null;
    }

    /**
     * Returns at most ten rows, highest pipe count first. The list is empty, not null, when the
     * table has no rows. A parse failure stops the do-while loop, and the rows added before it are
     * returned.
     */
    public ArrayList<FlyingResult> getFlyingResults() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<FlyingResult> flyingResults = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + Tables.FLYING_TABLE.TABLE_NAME + " ORDER BY " + Tables.FLYING_TABLE.PIPE_COUNT + " DESC LIMIT 10";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        FlyingResult item = getFlyingResultFromCursor(c);
                        flyingResults.add(item);
                    } while (c.moveToNext());

                }
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return flyingResults;
    }


    /**
     * Returns at most the ten fastest rows for the given difficulty, in ascending time order. The
     * list is empty when that difficulty has no rows.
     */
    public ArrayList<MemoryResult> getMemoryResults(Difficulty difficulty) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<MemoryResult> memoryResults = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + Tables.MEMORY_TABLE.TABLE_NAME + " WHERE " + Tables.MEMORY_TABLE.DIFFICULTY + " = " + difficulty.getID() + "  ORDER BY " + Tables.MEMORY_TABLE.TIME_IN_SECONDS + "  ASC LIMIT 10";

        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        MemoryResult item = getMemoryResultFromCursor(c);
                        memoryResults.add(item);
                    } while (c.moveToNext());

                }
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return memoryResults;
    }

    /**
     * Looks each column up by name, so the column order in the table does not matter. A date
     * string that DATEFORMAT cannot parse throws ParseException, which every caller catches.
     */
    private FlyingResult getFlyingResultFromCursor(Cursor c) throws ParseException {
        FlyingResult flyingResult = new FlyingResult();
        flyingResult.setPipecount(c.getInt(c.getColumnIndex(Tables.FLYING_TABLE.PIPE_COUNT)));
        flyingResult.setName(c.getString(c.getColumnIndex(Tables.FLYING_TABLE.NAME)));
        flyingResult.setId(c.getInt(c.getColumnIndex(Tables.FLYING_TABLE.ID)));
        flyingResult.setStartDate(DateHelper.DATEFORMAT.parse(c.getString(c.getColumnIndex(Tables.FLYING_TABLE.START_DATE))));
        flyingResult.setEndDate(DateHelper.DATEFORMAT.parse(c.getString(c.getColumnIndex(Tables.FLYING_TABLE.END_DATE))));
        flyingResult.setImageId(c.getInt(c.getColumnIndex(Tables.FLYING_TABLE.IMAGE_ID)));
        return flyingResult;
    }

    /**
     * Declares ParseException like the flying mapper does, so the callers can share the same
     * try/catch shape.
     */
    private MemoryResult getMemoryResultFromCursor(Cursor c) throws ParseException {
        MemoryResult memoryResult = new MemoryResult();
        memoryResult.setDifficulty(Difficulty.getValue(c.getInt(c.getColumnIndex(Tables.MEMORY_TABLE.DIFFICULTY))));
        memoryResult.setName(c.getString(c.getColumnIndex(Tables.MEMORY_TABLE.NAME)));
        memoryResult.setId(c.getInt(c.getColumnIndex(Tables.MEMORY_TABLE.ID)));
        memoryResult.setTimeInSeconds(c.getInt(c.getColumnIndex(Tables.MEMORY_TABLE.TIME_IN_SECONDS)));
        memoryResult.setImageId(c.getInt(c.getColumnIndex(Tables.MEMORY_TABLE.IMAGE_ID)));
        return memoryResult;
    }

    /**
     * The tables are created before Seed runs, because Seed inserts straight into them through the
     * same handle.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(Tables.MEMORY_TABLE.CREATE_TABLE);
        sqLiteDatabase.execSQL(Tables.FLYING_TABLE.CREATE_TABLE);
        Seed.insertFlyingValues(sqLiteDatabase);
        Seed.insertMemoryValues(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
