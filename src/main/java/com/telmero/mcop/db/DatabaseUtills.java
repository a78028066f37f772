/*
 * Maps UserDetailResp objects to and from the columns of the table that DatabaseHelper creates.
 * The writers stamp updateTime with the current milliseconds, and every query orders by updateTime
 * descending, so the most recently written contact comes first. All the query methods use the same
 * column-to-constructor mapping, so a schema change must be applied to each of them. The write
 * methods close the database handle; the read methods close only their cursor.
 */
package com.telmero.mcop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telmero.mcop.network.web.response.UserDetailResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the recent-contacts table; each call opens its own helper, the inserts close
 * their database and the queries close their cursor.
 */
public class DatabaseUtills {

    /**
     * Created on the first getInstance call with the context given then; any later context
     * argument is ignored.
     */
    private static DatabaseHelper instance;
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }


    /**
     * 向数据库中添加一条数据
     * @param context
     * @param resp
     */
    public static void dbInsert(final Context context, final UserDetailResp resp) {
        // userId is turned into text here; the column's int declaration gives it integer affinity,
        // so SQLite stores a numeric string such as "42" as the integer 42.
        ContentValues values  = new ContentValues();
        values .put("userId", resp.getUserId() + "");
        values .put("loginName", resp.getLoginName());
        values .put("userName", resp.getUserName());
        values .put("userCode", resp.getUserCode());
        values .put("orgName", resp.getOrgName());
        values .put("position", resp.getPosition());
        values .put("mobilePhone", resp.getMobilePhone());
        values .put("telephone", resp.getTelephone());
        values .put("email", resp.getEmail());
        values .put("avatar", resp.getAvatar());
        values .put("duties", resp.getDuties());
        // The current time in milliseconds, stored as its decimal string.
        values .put("updateTime", System.currentTimeMillis() + "");
        SQLiteDatabase sqlitedatabase=new DatabaseHelper(context).getWritableDatabase();
        // insert returns the new row id, or -1 when the insert fails, for example when a row with
        // this userId already exists.
        long index = sqlitedatabase.insert(DatabaseHelper.TABLE_NAME, null, values );
        sqlitedatabase.close();

        // Logs the row id, or -1, at error level whatever the outcome.
        Log.e("插入数据库结果", index + "");
    }


    /**
     * 向数据库中添加一条数据(replace语句向数据库中添加数据，如果这个数据主键不存在，则新增数据，如果主键已存在，则更新数据)
     * @param context
     * @param resp
     */
    public static void dbInsertOrUpdate(final Context context, final UserDetailResp resp) {
        SQLiteDatabase sqlitedatabase = new DatabaseHelper(context).getWritableDatabase();
        String updateTime = System.currentTimeMillis() + "";
        // On a primary-key conflict, "replace into" deletes the old row and inserts the new one.
        // An existing userId therefore gets every column overwritten and a fresh updateTime, which
        // moves it to the top of the lists. The twelve placeholders must stay in the same order as
        // the column list.
        String sql = "replace into " +  DatabaseHelper.TABLE_NAME + " (userId,loginName,userName,userCode,orgName,position,mobilePhone,telephone,email,avatar,duties,updateTime) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        // Values are passed as bind arguments, not spliced into the SQL text.
        sqlitedatabase.execSQL(sql, new Object[]{
                resp.getUserId(),
                resp.getLoginName(),
                resp.getUserName(),
                resp.getUserCode(),
                resp.getOrgName(),
                resp.getPosition(),
                resp.getMobilePhone(),
                resp.getTelephone(),
                resp.getEmail(),
                resp.getAvatar(),
                resp.getDuties(),
                updateTime});
        sqlitedatabase.close();
    }

    /**
     * Reads rather than writes. It collects the rows that share resp's userCode, newest first,
     * into a local list and takes its size; the list and the size stay inside the method.
     */
    public static void dbInsertData(final Context context, final UserDetailResp resp) {

        List<UserDetailResp> list = new ArrayList<>();
        SQLiteDatabase sqlitedatabase=new DatabaseHelper(context).getReadableDatabase();
        String sql="select * from " +  DatabaseHelper.TABLE_NAME + " where userCode = ? order by updateTime desc";
        Cursor cursor=sqlitedatabase.rawQuery(sql, new String[]{resp.getUserCode()});
        while (cursor.moveToNext()) {
            // All of these columns come from "select *", so getColumnIndex finds each of them.
            int userId = cursor.getInt(cursor.getColumnIndex("userId"));
            String loginName = cursor.getString(cursor.getColumnIndex("loginName"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));
            String userCode = cursor.getString(cursor.getColumnIndex("userCode"));
            String orgName = cursor.getString(cursor.getColumnIndex("orgName"));
            String position = cursor.getString(cursor.getColumnIndex("position"));
            String mobilePhone = cursor.getString(cursor.getColumnIndex("mobilePhone"));
            String telephone = cursor.getString(cursor.getColumnIndex("telephone"));
            String email = cursor.getString(cursor.getColumnIndex("email"));
            String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            String duties = cursor.getString(cursor.getColumnIndex("duties"));
            // The stored text is read back through getLong and turned into a string again, so
            // "1700000000000" comes back unchanged.
            String updateTime = cursor.getLong(cursor.getColumnIndex("updateTime")) + "";
            UserDetailResp queryResp = new UserDetailResp(userId, loginName, userName, userCode, orgName, position, mobilePhone, telephone, email, avatar, duties, updateTime);
            list.add(queryResp);
        }
        cursor.close();
        int size = list.size();

    }


    /**
     * 根据关键字查询数据
     * @param context
     * @param keywords
     * @return
     */
    public static List<UserDetailResp> queryByKeywords(final Context context, String keywords) {
        List<UserDetailResp> list = new ArrayList<>();
        SQLiteDatabase sqlitedatabase = new DatabaseHelper(context).getReadableDatabase();
        String sql = "select * from " +  DatabaseHelper.TABLE_NAME + " where userName like ?  or mobilePhone like ? or telephone like ? order by updateTime desc";
        // Wraps the keywords for a substring match. "138" becomes "%138%" and matches any name or
        // phone number that contains 138. Empty keywords give "%%", which matches every non-null
        // value, and any % or _ typed by the user acts as a wildcard.
        String value = "%" + keywords + "%";
        // The same pattern is bound to all three placeholders. SQLite's LIKE ignores case for
        // ASCII letters.
        Cursor cursor = sqlitedatabase.rawQuery(sql, new String[]{value, value, value});
        while(cursor.moveToNext()) {
            int userId = cursor.getInt(cursor.getColumnIndex("userId"));
            String loginName = cursor.getString(cursor.getColumnIndex("loginName"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));
            String userCode = cursor.getString(cursor.getColumnIndex("userCode"));
            String orgName = cursor.getString(cursor.getColumnIndex("orgName"));
            String position = cursor.getString(cursor.getColumnIndex("position"));
            String mobilePhone = cursor.getString(cursor.getColumnIndex("mobilePhone"));
            String telephone = cursor.getString(cursor.getColumnIndex("telephone"));
            String email = cursor.getString(cursor.getColumnIndex("email"));
            String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            String duties = cursor.getString(cursor.getColumnIndex("duties"));
            String updateTime = cursor.getLong(cursor.getColumnIndex("updateTime")) + "";
            UserDetailResp resp = new UserDetailResp(userId, loginName, userName, userCode, orgName, position, mobilePhone, telephone, email, avatar, duties, updateTime);
            list.add(resp);
        }
        cursor.close();
        return list;
    }

    /**
     * 根据用户code查询数据
     * @param context
     * @param userCode
     * @return
     */
    public static List<UserDetailResp> queryByUserCode(final Context context, String userCode) {
        List<UserDetailResp> list = new ArrayList<>();
        SQLiteDatabase sqlitedatabase = new DatabaseHelper(context).getReadableDatabase();
        String sql = "select * from " +  DatabaseHelper.TABLE_NAME + " where userCode = ? order by updateTime desc";
        // An exact userCode match. Because only userId is unique, several rows can share a
        // userCode, and they come back newest first.
        Cursor cursor = sqlitedatabase.rawQuery(sql, new String[]{userCode});
        while(cursor.moveToNext()) {
            int userId = cursor.getInt(cursor.getColumnIndex("userId"));
            String loginName = cursor.getString(cursor.getColumnIndex("loginName"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));
            // Named userCodes so that it does not shadow the userCode parameter.
            String userCodes = cursor.getString(cursor.getColumnIndex("userCode"));
            String orgName = cursor.getString(cursor.getColumnIndex("orgName"));
            String position = cursor.getString(cursor.getColumnIndex("position"));
            String mobilePhone = cursor.getString(cursor.getColumnIndex("mobilePhone"));
            String telephone = cursor.getString(cursor.getColumnIndex("telephone"));
            String email = cursor.getString(cursor.getColumnIndex("email"));
            String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            String duties = cursor.getString(cursor.getColumnIndex("duties"));
            String updateTime = cursor.getLong(cursor.getColumnIndex("updateTime")) + "";
            UserDetailResp resp = new UserDetailResp(userId, loginName, userName, userCodes, orgName, position, mobilePhone, telephone, email, avatar, duties, updateTime);
            list.add(resp);
        }
        cursor.close();
        return list;
    }




    /**
     * 查询所有数据
     * @param context
     * @return
     */
    public static List<UserDetailResp> queryAll(final Context context) {
        List<UserDetailResp> list = new ArrayList<>();
        SQLiteDatabase sqlitedatabase=new DatabaseHelper(context).getReadableDatabase();
        String sql="select * from " +  DatabaseHelper.TABLE_NAME + " order by updateTime desc";
        // No placeholders in the SQL, so no arguments are passed.
        Cursor cursor=sqlitedatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            int userId = cursor.getInt(cursor.getColumnIndex("userId"));
            String loginName = cursor.getString(cursor.getColumnIndex("loginName"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));
            String userCode = cursor.getString(cursor.getColumnIndex("userCode"));
            String orgName = cursor.getString(cursor.getColumnIndex("orgName"));
            String position = cursor.getString(cursor.getColumnIndex("position"));
            String mobilePhone = cursor.getString(cursor.getColumnIndex("mobilePhone"));
            String telephone = cursor.getString(cursor.getColumnIndex("telephone"));
            String email = cursor.getString(cursor.getColumnIndex("email"));
            String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            String duties = cursor.getString(cursor.getColumnIndex("duties"));
            String updateTime = cursor.getLong(cursor.getColumnIndex("updateTime")) + "";
            UserDetailResp resp = new UserDetailResp(userId, loginName, userName, userCode, orgName, position, mobilePhone, telephone, email, avatar, duties, updateTime);
            list.add(resp);
        }
        cursor.close();
        return list;
    }

    public static int deleteContact(Context context, int contactId) {
        SQLiteDatabase sqlitedatabase = new DatabaseHelper(context).getReadableDatabase();
        // Returns the number of rows deleted: 0 when no row has this userId, and at most 1 because
        // userId is the primary key. The text "42" is compared numerically against the
        // integer-affinity column.
        int index = sqlitedatabase.delete(DatabaseHelper.TABLE_NAME, "userId=?", new String[]{String.valueOf(contactId)});
        return index;
    }
}
