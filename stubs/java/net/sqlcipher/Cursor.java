// Stand-in for SQLCipher for Android (native library can't load under Robolectric): only the members greenDAO calls.
package net.sqlcipher;

/** A cursor over the database; Android's own cursor does the work. */
public interface Cursor extends android.database.Cursor {
}
