/*
 * Keeps a history of file records in one SQLite table and reads them back as jzz_GetSetHistoryData
 * objects. The constructor only builds jzz_DatabaseHelper, so open() must run before any method
 * that uses the public db field. getHistoryData instead gets its own readable handle from the
 * helper. Rows have an autoincrement id and are matched by path for checks and updates, by the
 * title column for bulk deletes, and by id for single deletes. The schema string DATABASE_NewSms
 * defines the five columns the other methods use, plus a taskstate column that none of them reads
 * or writes.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class jzz_Database {

    /**
     * Null until open() assigns it, so calling a db-based method such as close, addHistoryData or
     * delete_all_db first throws NullPointerException.
     */
    public SQLiteDatabase db;
    static final String DATABASE_NAME = "shareall.db";

    static final int DATABASE_VERSION = 1;

    public static String History_Table = "Newsms";

    public static final String id_column = "Newingid";
    public static final String path_column = "Newingtext";
    public static final String title_column = "Newingnumber";
    public static final String time_column = "Newingtime";
    public static final String size_column = "Newinginout";


    private jzz_DatabaseHelper dbHelper ;
    private final Context context;

    public jzz_Database(Context _context)
    {
        context = _context;
        dbHelper = new jzz_DatabaseHelper(context, DATABASE_NAME,
                null, DATABASE_VERSION);
    }

    /**
     * The column names are built from the constants above, so changing a constant changes this
     * schema, and the literal where strings in deleteHistoryData and delete_full_table must change
     * with it.
     */
    static final String DATABASE_NewSms = "create table " + History_Table + "( "
            +id_column + " integer primary key autoincrement," +

            path_column + "  text,"+
            time_column+" text,"+
            "taskstate text,"+
            title_column+" text,"+
            size_column+" text); ";



    public jzz_Database open() throws SQLException
    {
        db= dbHelper.getWritableDatabase();
        return this;
    }

    public void close()
    {
        db.close();
    }

    /**
     * id is text compared with the integer key, and SQLite converts "7" to 7 for the match. The
     * literal must stay equal to id_column.
     */
    public int deleteHistoryData(String id)
    {
        String where="Newingid=?";

        int numberOFEntriesDeleted= db.delete(History_Table, where,
                new String[]{id}) ;

        return numberOFEntriesDeleted;
    }

    public int delete_full_table(String title)
    {
        // The literal must stay equal to title_column. Every row with this title is deleted, and
        // the number removed is returned, 0 if none matched.
        String where="Newingnumber=?";

        int numberOFEntriesDeleted= db.delete(History_Table, where,
                new String[]{title}) ;

        return numberOFEntriesDeleted;
    }


    public void addHistoryData(String path,String ftitle,String time,long fsize)
    {
        ContentValues newValues = new ContentValues();
        newValues.put(path_column, path);
        newValues.put(title_column, ftitle);
        newValues.put(time_column, time);
        // fsize goes into a column declared text, so SQLite's text affinity stores a value like
        // 1024 as the text "1024", which getHistoryData turns back into a number with getLong.
        newValues.put(size_column, fsize);

        // Path has no unique constraint, so inserting a path that is already stored adds a second
        // row beside the first.
        db.insert(History_Table, null, newValues);
        Log.i("iaminszed", "Data Added contactlist App = "+path+" time = "+time);
    }

    public Boolean checkHistoryDataExist(String path)
    {
        String where = " " + path_column + "=?";


        Cursor cursor = db.query(History_Table, null, where,
                new String[]{path}, null, null, null);

        // Only presence is tested: one matching row or several both give true.
        if(cursor.getCount()<1){
            cursor.close();
            return false;
        }

        cursor.moveToFirst();

        cursor.close();

        return true;
    }

    public void updateHistoryData(String path,String ftitle,String time,long fsize)
    {
        ContentValues newValues = new ContentValues();
        newValues.put(title_column, ftitle);
        newValues.put(time_column, time);
        newValues.put(size_column, fsize);

        String where = path_column + " = ?";
        // Every row whose path equals the argument gets the new title, time and size. If no row
        // matches, nothing is inserted and the call changes nothing.
        db.update(History_Table, newValues, where, new String[]{path});
        Log.i("iaminszed", "Data updated contactlist App = "+path+" time = "+time);

    }


    public ArrayList<jzz_GetSetHistoryData> getHistoryData() {
        ArrayList<jzz_GetSetHistoryData> jzzGetSetHistoryData_obj_list = new ArrayList<jzz_GetSetHistoryData>();
        try
        {
            // This handle comes straight from the helper, so this read works even if open() was
            // never called.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from "+History_Table,null);
            if(cursor.moveToFirst())
            {
                do
                {
                    jzz_GetSetHistoryData jzzGetSetHistoryData_obj = new jzz_GetSetHistoryData();

                    jzzGetSetHistoryData_obj.setHisId(cursor.getString(cursor.getColumnIndex(id_column)));
                    jzzGetSetHistoryData_obj.setHisPath(cursor.getString(cursor.getColumnIndex(path_column)));
                    jzzGetSetHistoryData_obj.setHisTitle(cursor.getString(cursor.getColumnIndex(title_column)));
                    jzzGetSetHistoryData_obj.setHisTime(cursor.getString(cursor.getColumnIndex(time_column)));
                    jzzGetSetHistoryData_obj.setHisSize(cursor.getLong(cursor.getColumnIndex(size_column)));

                    // The flag shows whether the stored path exists on disk when the list is
                    // built. A file removed later gives false while its row stays in the table.
                    if(new File(jzzGetSetHistoryData_obj.getHisPath()).exists())
                    jzzGetSetHistoryData_obj.setIsHisFileExit(true);
                    else
                        jzzGetSetHistoryData_obj.setIsHisFileExit(false);

                    Log.i("iamindd", "Data Getting is read getting = " +jzzGetSetHistoryData_obj.getHisId());
                    jzzGetSetHistoryData_obj_list.add(jzzGetSetHistoryData_obj);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch(SQLiteException se )
        {
        }

        // If an SQLiteException was thrown, the list holds only the rows built before it, possibly
        // none.
        return jzzGetSetHistoryData_obj_list;
    }


    public void Update_IsREadSms(String title){
        jzz_GetSetHistoryData jzzGetSetHistoryData_obj = new jzz_GetSetHistoryData();
        ContentValues newValues = new ContentValues();
        String where = title_column + " = ?";
        db.update(History_Table, newValues, where, new String[]{title});
    }


    public void delete_all_db()
    {
        // db must already be set by open(). Deleting the database file afterwards removes every
        // row and the schema together.
        if(db.isOpen())
            db.close();
        context.deleteDatabase(DATABASE_NAME);
    }
}
