// Stand-in for SQLCipher for Android (native library can't load under Robolectric): only the members greenDAO calls.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

/** An open database, handed on to Android's SQLite (the key is not applied: there is no cipher here). */
public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    /**
     * Declares no method here; SQLCipher's CursorFactory has newCursor, which its database calls
     * to build each query's cursor when a factory is set.
     */
    public interface CursorFactory {
    }

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) { this.db = db; }

    /** The native library is not loaded: Android's SQLite needs none. */
    public static void loadLibs(Context context) {
    }

    private static class Cursor extends CursorWrapper implements net.sqlcipher.Cursor {
        Cursor(android.database.Cursor c) { super(c); }
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] args) { return new Cursor(db.rawQuery(sql, args)); }
    public void execSQL(String sql) { db.execSQL(sql); }
    public void execSQL(String sql, Object[] args) { db.execSQL(sql, args); }
    public void beginTransaction() { db.beginTransaction(); }
    public void endTransaction() { db.endTransaction(); }
    public boolean inTransaction() { return db.inTransaction(); }
    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }
    public SQLiteStatement compileStatement(String sql) { return new SQLiteStatement(db.compileStatement(sql)); }
    public boolean isDbLockedByCurrentThread() { return db.isDbLockedByCurrentThread(); }
    public boolean isOpen() { return db.isOpen(); }
    public void close() { db.close(); }
}
