/*
 * Fills a freshly created database with sample results so the score lists have entries from the
 * start. DataBase.onCreate calls it with the database that is being created, so it writes through
 * that handle and not through DataBase. It adds five flying rows and ten memory rows, five for
 * EASY and five for HARD. In both tables, rows with the same name share the same drawable image,
 * frenchie_1 through frenchie_5 in order.
 */
package com.sysato.frenchie.Db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.sysato.frenchie.Db.Entity.Difficulty;
import com.sysato.frenchie.Helper.DateHelper;
import com.sysato.frenchie.R;

import java.util.Calendar;
import java.util.Date;

public class Seed {

    /**
     * Inserts five rows with pipe counts 100, 50, 40, 30 and 20. A new result therefore tops
     * getBestFlyingResult only if it sorts above 100, and a fresh database's top-ten list starts
     * with these five.
     */
    public static void insertFlyingValues(SQLiteDatabase db) {

        //Bosco
        ContentValues Bosco = new ContentValues();
        Bosco.put(Tables.FLYING_TABLE.NAME, "Bosco");
        Bosco.put(Tables.FLYING_TABLE.IMAGE_ID, R.drawable.frenchie_1);
        // The start date is the current time, formatted with the same DATEFORMAT that DataBase
        // parses on read. A format that cannot parse its own output would break every flying read.
        Bosco.put(Tables.FLYING_TABLE.START_DATE, DateHelper.DATEFORMAT.format(Calendar.getInstance().getTime()));
        // The end date is 600000 ms after a second, separate Calendar reading, which is 600 s or
        // ten minutes. The stored gap can therefore be a few milliseconds over ten minutes, and
        // the format's precision decides what survives on read.
        Bosco.put(Tables.FLYING_TABLE.END_DATE, DateHelper.DATEFORMAT.format(new Date(Calendar.getInstance().getTime().getTime() + 600000)));
        Bosco.put(Tables.FLYING_TABLE.PIPE_COUNT, 100);
        // The id is not set, so AUTOINCREMENT numbers these rows in insertion order, starting from
        // the first row inserted.
        db.insert(Tables.FLYING_TABLE.TABLE_NAME, null, Bosco);

        //Pablo
        ContentValues Pablo = new ContentValues();
        Pablo.put(Tables.FLYING_TABLE.NAME, "Pablo");
        Pablo.put(Tables.FLYING_TABLE.IMAGE_ID, R.drawable.frenchie_2);
        Pablo.put(Tables.FLYING_TABLE.START_DATE, DateHelper.DATEFORMAT.format(Calendar.getInstance().getTime()));
        Pablo.put(Tables.FLYING_TABLE.END_DATE, DateHelper.DATEFORMAT.format(new Date(Calendar.getInstance().getTime().getTime() + 600000)));
        Pablo.put(Tables.FLYING_TABLE.PIPE_COUNT, 50);
        db.insert(Tables.FLYING_TABLE.TABLE_NAME, null, Pablo);

        //Antoanett
        ContentValues Antoanett = new ContentValues();
        Antoanett.put(Tables.FLYING_TABLE.NAME, "Antoanett");
        Antoanett.put(Tables.FLYING_TABLE.IMAGE_ID, R.drawable.frenchie_3);
        Antoanett.put(Tables.FLYING_TABLE.START_DATE, DateHelper.DATEFORMAT.format(Calendar.getInstance().getTime()));
        Antoanett.put(Tables.FLYING_TABLE.END_DATE, DateHelper.DATEFORMAT.format(new Date(Calendar.getInstance().getTime().getTime() + 600000)));
        Antoanett.put(Tables.FLYING_TABLE.PIPE_COUNT, 40);
        db.insert(Tables.FLYING_TABLE.TABLE_NAME, null, Antoanett);

        //Jürgen
        ContentValues Jùrgen = new ContentValues();
        Jùrgen.put(Tables.FLYING_TABLE.NAME, "Jürgen");
        Jùrgen.put(Tables.FLYING_TABLE.IMAGE_ID, R.drawable.frenchie_4);
        Jùrgen.put(Tables.FLYING_TABLE.START_DATE, DateHelper.DATEFORMAT.format(Calendar.getInstance().getTime()));
        Jùrgen.put(Tables.FLYING_TABLE.END_DATE, DateHelper.DATEFORMAT.format(new Date(Calendar.getInstance().getTime().getTime() + 600000)));
        Jùrgen.put(Tables.FLYING_TABLE.PIPE_COUNT, 30);
        db.insert(Tables.FLYING_TABLE.TABLE_NAME, null, Jùrgen);

        //Caesar
        ContentValues Caesar = new ContentValues();
        Caesar.put(Tables.FLYING_TABLE.NAME, "Caesar");
        Caesar.put(Tables.FLYING_TABLE.IMAGE_ID, R.drawable.frenchie_5);
        Caesar.put(Tables.FLYING_TABLE.START_DATE, DateHelper.DATEFORMAT.format(Calendar.getInstance().getTime()));
        Caesar.put(Tables.FLYING_TABLE.END_DATE, DateHelper.DATEFORMAT.format(new Date(Calendar.getInstance().getTime().getTime() + 600000)));
        Caesar.put(Tables.FLYING_TABLE.PIPE_COUNT, 20);
        db.insert(Tables.FLYING_TABLE.TABLE_NAME, null, Caesar);

    }

    /**
     * Easy times are 20, 25, 30, 35 and 40 seconds, and hard times are 30, 35, 40, 50 and 60.
     * Because of this, getBestMemoryResult returns 20 for EASY and 30 for HARD until a faster
     * result is saved.
     */
    public static void insertMemoryValues(SQLiteDatabase db) {

        //Easy Mode
        //Bosco
        ContentValues Bosco = new ContentValues();
        // The difficulty is stored as its ID, the same way saveMemoryResult stores it, so the
        // getMemoryResults filter matches these rows.
        Bosco.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.EASY.getID());
        Bosco.put(Tables.MEMORY_TABLE.NAME, "Bosco");
        Bosco.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_1);
        // The value is plain whole seconds. Lower values rank higher, because memory queries sort
        // ascending on this column.
        Bosco.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 20);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Bosco);
        //Pablo
        ContentValues Pablo = new ContentValues();
        Pablo.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.EASY.getID());
        Pablo.put(Tables.MEMORY_TABLE.NAME, "Pablo");
        Pablo.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_2);
        Pablo.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 25);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Pablo);
        //Antoanett
        ContentValues Antoanett = new ContentValues();
        Antoanett.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.EASY.getID());
        Antoanett.put(Tables.MEMORY_TABLE.NAME, "Antoanett");
        Antoanett.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_3);
        Antoanett.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 30);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Antoanett);
        //Jürgen
        ContentValues Jùrgen = new ContentValues();
        Jùrgen.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.EASY.getID());
        Jùrgen.put(Tables.MEMORY_TABLE.NAME, "Jürgen");
        Jùrgen.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_4);
        Jùrgen.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 35);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Jùrgen);
        //Caesar
        ContentValues Caesar = new ContentValues();
        Caesar.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.EASY.getID());
        Caesar.put(Tables.MEMORY_TABLE.NAME, "Caesar");
        Caesar.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_5);
        Caesar.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 40);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Caesar);


        //Hard Mode
        //Bosco
        ContentValues Bosco_H = new ContentValues();
        // The HARD rows repeat the names and images of the EASY rows but use longer times, so each
        // difficulty gets its own separate ranking.
        Bosco_H.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.HARD.getID());
        Bosco_H.put(Tables.MEMORY_TABLE.NAME, "Bosco");
        Bosco_H.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_1);
        Bosco_H.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 30);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Bosco_H);
        //Pablo
        ContentValues Pablo_H = new ContentValues();
        Pablo_H.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.HARD.getID());
        Pablo_H.put(Tables.MEMORY_TABLE.NAME, "Pablo");
        Pablo_H.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_2);
        Pablo_H.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 35);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Pablo_H);
        //Antoanett
        ContentValues Antoanett_H = new ContentValues();
        Antoanett_H.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.HARD.getID());
        Antoanett_H.put(Tables.MEMORY_TABLE.NAME, "Antoanett");
        Antoanett_H.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_3);
        Antoanett_H.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 40);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Antoanett_H);
        //Jürgen
        ContentValues Jùrgen_H = new ContentValues();
        Jùrgen_H.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.HARD.getID());
        Jùrgen_H.put(Tables.MEMORY_TABLE.NAME, "Jürgen");
        Jùrgen_H.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_4);
        Jùrgen_H.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 50);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Jùrgen_H);
        //Caesar
        ContentValues Caesar_H = new ContentValues();
        Caesar_H.put(Tables.MEMORY_TABLE.DIFFICULTY, Difficulty.HARD.getID());
        Caesar_H.put(Tables.MEMORY_TABLE.NAME, "Caesar");
        Caesar_H.put(Tables.MEMORY_TABLE.IMAGE_ID, R.drawable.frenchie_5);
        // 60 seconds is the slowest seeded value, so this row is the last of the ten in a fresh
        // database's HARD list.
        Caesar_H.put(Tables.MEMORY_TABLE.TIME_IN_SECONDS, 60);
        db.insert(Tables.MEMORY_TABLE.TABLE_NAME, null, Caesar_H);
    }


}
