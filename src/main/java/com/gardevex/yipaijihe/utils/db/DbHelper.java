/*
 * Opens the app's SQLite database file under a fixed name and version, and creates four tables on
 * first open: search history, a location log, cached chat user profiles and a key/value store.
 * SqLite builds this helper and runs every query against the database it opens. On a version
 * change only the key/value table is created again, so rows in the other tables carry over.
 */
package com.gardevex.yipaijihe.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    private  static final String DB_NAME = "timeet.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose stored database
     * has a lower version.
     */
    private static final int DB_VERSION = 107;

    private static DbHelper dbHelper;
    public static final String TABLE_PROJECT="project";
    public static final String TABLE_INFOR="infor";
    public static final String TABLE_SEARCH="search";


    private String createSearchTable="CREATE TABLE \"search\" (\n" +
            "\t \"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
            "\t \"userId\" text(255,0) NOT NULL,\n" +
            "\t \"record\" TEXT(255,0) NOT NULL\n" +
            ");";
    /**
     * Location rows keep latitude, longitude, city and city code as text, and SqLite reads only
     * the row with the highest id.
     */
    private String createLocation="CREATE TABLE \"timeet_public\" (\n" +
            "\t \"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
            "\t \"la\" TEXT,\n" +
            "\t \"lo\" TEXT,\n" +
            "\t \"city\" TEXT,\n" +
            "\t \"city_code\" TEXT\n" +
            ");";

    private String createRongMessage="CREATE TABLE \"rong_message\" (\n" +
            "\t \"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
            "\t \"userid\" TEXT,\n" +
            "\t \"name\" TEXT,\n" +
            "\t \"faceurl\" TEXT\n" +
            ");";

    private String createKeyValue="CREATE TABLE \"key_value_table\" (\n" +
            "\t \"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
            "\t \"keys\" TEXT,\n" +
            "\t \"value\" TEXT\n" +
            ");";

    /**
     * Package-private; SqLite.createDB constructs it.
     */
    DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSearchTable);
        db.execSQL(createLocation);
        db.execSQL(createRongMessage);
        db.execSQL(createKeyValue);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // the key/value table may already exist; failures are ignored
        try{
            db.execSQL(createKeyValue);
        }catch (Exception e){

        }

    }

}
