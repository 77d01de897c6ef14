/*
 * Each call opens the named database through getDatabase, which creates and caches one
 * SQLiteOpenHelper per name, then runs a single statement. createDataTable makes tables on demand,
 * and rows go in and out as String maps, so every value is bound as text.
 */
package com.talviria.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talviria.common.WarriorGameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables in the app's SQLite databases, by database name. A column named "id" is the primary key,
 * so replaceData overwrites the row with the same id. Needs WarriorGameInfo.init (the context).
 */
public class WarriorSQLiteTools
{
    private static final String TAG = "WarriorSQLiteTools";
    private static WarriorSQLiteTools m_Inst;

    /**
     * Helpers are cached by database name so repeated calls reuse one open database; getDatabase
     * is synchronized to guard this map.
     */
    private final Map<String, SQLiteOpenHelper> m_Helpers = new HashMap<String, SQLiteOpenHelper>();

    public static synchronized WarriorSQLiteTools getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorSQLiteTools();
        }
        return m_Inst;
    }

    private synchronized SQLiteDatabase getDatabase(String arg_DbName)
    {
        SQLiteOpenHelper helper = m_Helpers.get(arg_DbName);
        if(helper == null)
        {
            Context context = WarriorGameInfo.getInstance().getContext();
            // Version 1 with empty onCreate and onUpgrade: the file starts with no tables, and no
            // schema upgrade ever runs.
            helper = new SQLiteOpenHelper(context, arg_DbName, null, 1)
            {
                @Override
                public void onCreate(SQLiteDatabase db) { }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
            };
            m_Helpers.put(arg_DbName, helper);
        }
        // getWritableDatabase creates the file on first use and returns the already open database
        // on later calls.
        return helper.getWritableDatabase();
    }

    public void createDataTable(String arg_DbName, String arg_Table, Map<String, String> arg_ColumnTypes)
    {
        // For {id: TEXT, score: INTEGER} and table t this builds CREATE TABLE IF NOT EXISTS t (id
        // TEXT PRIMARY KEY, score INTEGER), with columns in the map's iteration order; an existing
        // table is left as it is, even if its columns differ.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + arg_Table + " (");
        boolean first = true;
        for(Map.Entry<String, String> column : arg_ColumnTypes.entrySet())
        {
            sql.append(first ? "" : ", ").append(column.getKey()).append(' ').append(column.getValue());
            if(column.getKey().equals("id"))
            {
                sql.append(" PRIMARY KEY");
            }
            first = false;
        }
        getDatabase(arg_DbName).execSQL(sql.append(')').toString());
    }

    public void replaceData(String arg_DbName, String arg_Table, Map<String, String> arg_Row)
    {
        ContentValues values = new ContentValues();
        for(Map.Entry<String, String> column : arg_Row.entrySet())
        {
            values.put(column.getKey(), column.getValue());
        }
        // replace inserts the row, or on a primary-key clash deletes the old row and inserts this
        // one, so columns missing from arg_Row do not keep their old values.
        getDatabase(arg_DbName).replace(arg_Table, null, values);
    }

    public void deleteData(String arg_DbName, String arg_Table, String arg_WhereClause, String[] arg_WhereArgs)
    {
        // A null where clause deletes every row in the table.
        getDatabase(arg_DbName).delete(arg_Table, arg_WhereClause, arg_WhereArgs);
    }

    /**
     * Rows as column-to-text maps, with the arguments of SQLiteDatabase.query; null on error.
     */
    public List<Map<String, String>> queryData(String arg_DbName, String arg_Table, String[] arg_Columns, String arg_Selection, String[] arg_SelectionArgs, String arg_GroupBy, String arg_Having, String arg_OrderBy, String arg_Limit)
    {
        Cursor cursor = null;
        try
        {
            cursor = getDatabase(arg_DbName).query(arg_Table, arg_Columns, arg_Selection, arg_SelectionArgs, arg_GroupBy, arg_Having, arg_OrderBy, arg_Limit);
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            while(cursor.moveToNext())
            {
                Map<String, String> row = new HashMap<String, String>();
                for(int i = 0; i < cursor.getColumnCount(); i++)
                {
                    // getString returns each value as text, or null for SQL NULL, so callers
                    // convert numbers themselves.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
            // A query that matches nothing gives an empty list, not null.
            return rows;
        }
        catch (Exception e)
        {
            Log.e(TAG, "query " + arg_Table + " failed: " + e);
            return null;
        }
        finally
        {
            // Closes the cursor on every path, including the return inside try.
            if(cursor != null)
            {
                cursor.close();
            }
        }
    }
}
