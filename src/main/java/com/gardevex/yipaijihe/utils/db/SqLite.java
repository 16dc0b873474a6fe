/*
 * Static data access over the app database: createDB opens a writable handle once, and every other
 * method runs parameterised SQL through it, so createDB must run before any of them. Search terms,
 * location fixes, chat user profiles and key/value pairs each have an insert method and a lookup
 * method. The profile and key/value writers first look the key up and then either insert a new row
 * or update the existing one, which keeps one row per key when writes go through them. Every
 * argument passes through String.valueOf, so a null argument is stored or matched as the
 * four-letter text "null".
 */
package com.gardevex.yipaijihe.utils.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gardevex.yipaijihe.bean.DbRongMessageBean;
import com.gardevex.yipaijihe.bean.SqliteLocationBean;

import java.util.ArrayList;
import java.util.List;

public class SqLite {

    private static DbHelper dbHelper;
    /**
     * Shared by all methods and null until createDB runs, so any call made before that throws a
     * NullPointerException.
     */
    private static SQLiteDatabase writableDatabase;
    public static void createDB(Context context){
        dbHelper=new DbHelper(context);
        writableDatabase= dbHelper.getWritableDatabase();
    }
    public static void insertSearchInfor(String userId,String record){
        String address="insert into \"main\".\"search\" ( \"userId\", \"record\") values ( ?, ?)";
        writableDatabase.execSQL(address, new Object[]{String.valueOf(userId), String.valueOf(record)});
    }
    private static List<String> searchList;
    /**
     * Returns a new list of at most ten distinct records for the user, in the order the query
     * yields them, or an empty list when the user has none; it never returns null.
     */
    public static List<String> selectSearchInfor(String userId) {
        searchList = new ArrayList<>();
        String sql = "SELECT DISTINCT record FROM 'search' WHERE userId = ? ORDER BY id DESC LIMIT 10;";
        String[] args = new String[]{String.valueOf(userId)};
        Cursor c1=  writableDatabase.rawQuery(sql,args);
        c1.close();
        Cursor cursor = writableDatabase.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            String record    = cursor.getString(cursor.getColumnIndex("record"));
            searchList.add(record);
        }
        cursor.close();
        return searchList;
    }
    /**
     * Reads the row with the highest id; LIMIT 1 means the loop body runs at most once, and null
     * is returned when the table is empty.
     */
    public static SqliteLocationBean selectLocationData(){
        SqliteLocationBean sqliteLocationBean =null;
        Cursor c1=  writableDatabase.rawQuery("SELECT la,lo,city,city_code FROM 'timeet_public' ORDER BY id DESC LIMIT 1;",null);
        c1.close();
        Cursor cursor = writableDatabase.rawQuery("SELECT la,lo,city,city_code FROM 'timeet_public' ORDER BY id DESC LIMIT 1;", null);
        while (cursor.moveToNext()) {
            sqliteLocationBean=new SqliteLocationBean();
           String la= cursor.getString(cursor.getColumnIndex("la"));
           String lo= cursor.getString(cursor.getColumnIndex("lo"));
           String city= cursor.getString(cursor.getColumnIndex("city"));
           String city_code= cursor.getString(cursor.getColumnIndex("city_code"));
            sqliteLocationBean.setLa(la);
            sqliteLocationBean.setLo(lo);
            sqliteLocationBean.setCity(city);
            sqliteLocationBean.setCityCode(city_code);
        }
        cursor.close();
        return sqliteLocationBean;
    }
    public static void insertLocationData(String cityCode,String city,String la,String lo){
        String sql="insert into \"main\".\"timeet_public\" ( \"city_code\", \"city\", \"la\", \"lo\") values ( ?, ?, ?, ?)";
        writableDatabase.execSQL(sql, new Object[]{String.valueOf(cityCode), String.valueOf(city), String.valueOf(la), String.valueOf(lo)});
    }
    /**
     * Looks up a cached profile by user id and closes the cursor before returning the first match;
     * null means no row exists for that id.
     */
    public static DbRongMessageBean selectRongMessage(String id){
        String sql="SELECT id,userid,name,faceurl FROM 'rong_message' WHERE userid = ? LIMIT 1;";
        String[] args = new String[]{String.valueOf(id)};
        Cursor c1=  writableDatabase.rawQuery(sql,args);
        c1.close();
        Cursor cursor = writableDatabase.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            DbRongMessageBean bean=new DbRongMessageBean();
            String ids=  cursor.getString(cursor.getColumnIndex("id"));
            String userId= cursor.getString(cursor.getColumnIndex("userid"));
            String name= cursor.getString(cursor.getColumnIndex("name"));
            String faceUrl= cursor.getString(cursor.getColumnIndex("faceurl"));
            bean.setId(ids);
            bean.setUserId(userId);
            bean.setName(name);
            bean.setFace(faceUrl);
            cursor.close();
            return bean;
        }
        cursor.close();
        return null;
    }
    public static void insertRongMessage(String userId,String name,String faceurl){
        String sql;
        Object[] args;
        // This is an upsert, so an existing profile is updated in place rather than duplicated.
        // Each argument array follows its own statement's column order: user id, face URL, name
        // for the insert, and name, face URL, user id for the update.
        if (selectRongMessage(userId)==null){
            sql="insert into \"main\".\"rong_message\" ( \"userid\", \"faceurl\", \"name\") values ( ?, ?, ?)";
            args=new Object[]{String.valueOf(userId), String.valueOf(faceurl), String.valueOf(name)};
        }else {
            sql="update \"main\".\"rong_message\" set \"name\"=?, \"faceurl\"=? where \"userid\"=?";
            args=new Object[]{String.valueOf(name), String.valueOf(faceurl), String.valueOf(userId)};
        }
        writableDatabase.execSQL(sql, args);
    }






    /**
     * Uses the same lookup-then-write pattern as insertRongMessage: a first call with key k and
     * value 1 inserts a row, and a second call with value 2 updates that row to 2.
     */
    public static void insertKeyValue(String key,String value){
        String sql;
        Object[] args;
        String keyValue=selectKeyValue(key);
        // selectKeyValue returns "nNull" when the key is not stored yet
        if ("nNull".equals(keyValue)){
            sql="insert into \"main\".\"key_value_table\" ( \"keys\", \"value\") values ( ?, ?)";
            args=new Object[]{String.valueOf(key), String.valueOf(value)};
        }else {
            sql="update \"main\".\"key_value_table\" set \"value\"=? where keys = ?;";
            args=new Object[]{String.valueOf(value), String.valueOf(key)};
        }
        writableDatabase.execSQL(sql, args);
    }
    /**
     * Returns the stored value for the key, or the sentinel string that insertKeyValue tests for
     * when no row matches.
     */
    public static String selectKeyValue(String key){
        String sql="select keys,value FROM 'key_value_table' WHERE keys = ? LIMIT 1;";
        String[] args = new String[]{String.valueOf(key)};
        Cursor c1=  writableDatabase.rawQuery(sql,args);
        c1.close();
        Cursor cursor = writableDatabase.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            String value    = cursor.getString(cursor.getColumnIndex("value"));
            cursor.close();
            return value;
        }
        cursor.close();
        return "nNull";
    }








    public void addUser(String userId,String users){
    }



}
