/*
 * Opens the local "mcop.db" SQLite database at schema version 1 and, when the file is first
 * created, builds a single contacts table keyed by userId. onUpgrade is empty, so raising the
 * version leaves the existing table and rows as they are.
 */
package com.telmero.mcop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mcop.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * it is higher.
     */
    private static final int VERSION = 1;
    public static final String TABLE_NAME = "tb_rencent_contacts";

    //必须实现一个构造函数，调用父类的构造函数
    public DatabaseHelper(Context context)
    {
        // A null factory makes queries return the default cursor type.
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建最近联系人表
        String sql =
                "create table " + TABLE_NAME + "(" +
                        "userId int PRIMARY KEY," +
                        "loginName text," +
                        "userName text," +
                        "userCode text," +
                        "orgName text," +
                        "position text," +
                        "mobilePhone text," +
                        "telephone text," +
                        "email text," +
                        "avatar text," +
                        "duties text," +
                        "updateTime text)";
        // userId is the primary key, so each userId can have only one row; the "replace into" in
        // DatabaseUtills relies on this. updateTime is declared text and holds millisecond
        // strings, so ordering by it compares them as text.
        db.execSQL(sql);
    }

    /**
     * Version changes run nothing here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
