// Stand-in for the unserved library LitePal (org.litepal): opens the app's SQLite database that
// DataSupport keeps its tables in. The Application calls initialize(Context) once.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The database DataSupport reads and writes; initialize must have run. */
    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
