/*
 * Manages a one-table SQLite database, "comp" at version 1, whose user_profile rows store a state
 * value. Callers can add a row, delete rows by state, and count the rows of a table.
 */
package learn.cloud.computing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHandler extends SQLiteOpenHelper {
    Context c;
    public DataBaseHandler(Context context) {
        super(context, "comp", null, 1);
        this.c = context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_id INTEGER PRIMARY KEY aliases the rowid, so inserts that omit it get the next id
        // automatically.
        String CREATE_USER = "create table user_profile(user_id INTEGER PRIMARY KEY,state INTEGER)";
        db.execSQL(CREATE_USER);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
    void adduserprofile(int state) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("state", state);
        // insert reports failure by returning -1 rather than throwing; the returned id is not used
        // here.
        db.insert("user_profile", null, values);
        db.close();
    }
    public void deleteprofile(int state) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose state equals the argument; when nothing matches, zero rows are
        // removed and no error occurs.
        db.delete("user_profile", "state = ?", new String[]{String.valueOf(state)});
        db.close();
    }
    int count_row(String tablename) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name is placed into the query text, so it must name an existing table; the
        // count is the cursor's row count, 0 for an empty table.
        String countQuery = "select * from " + tablename;
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
