/*
 * Runs jzz_Database.DATABASE_NewSms when the database is first created. On an upgrade it drops
 * History_Table and then runs that same statement again.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens shareall.db and creates the history table on first use.
 */
public class jzz_DatabaseHelper extends SQLiteOpenHelper {

    public jzz_DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(jzz_Database.DATABASE_NewSms);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored history row is lost on upgrade, because the table is dropped before it is
        // rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + jzz_Database.History_Table);
        onCreate(db);
    }
}
