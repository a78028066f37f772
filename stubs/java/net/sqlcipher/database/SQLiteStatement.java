// Stand-in for SQLCipher for Android (native library can't load under Robolectric): only the members greenDAO calls.
package net.sqlcipher.database;

/** A compiled statement, handed on to Android's SQLite. */
public class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement s;

    SQLiteStatement(android.database.sqlite.SQLiteStatement s) { this.s = s; }

    public void bindBlob(int i, byte[] v) { s.bindBlob(i, v); }
    public void bindDouble(int i, double v) { s.bindDouble(i, v); }
    public void bindLong(int i, long v) { s.bindLong(i, v); }
    public void bindNull(int i) { s.bindNull(i); }
    public void bindString(int i, String v) { s.bindString(i, v); }
    public void clearBindings() { s.clearBindings(); }
    public void close() { s.close(); }
    public void execute() { s.execute(); }
    public long executeInsert() { return s.executeInsert(); }
    public long simpleQueryForLong() { return s.simpleQueryForLong(); }
}
