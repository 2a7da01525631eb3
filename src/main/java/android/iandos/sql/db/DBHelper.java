/*
 * Keeps one process-wide SQLiteOpenHelper for iandos.db at schema version 106 and hands out its
 * readable and writable databases. On first creation the helper builds five tables. Upgrading to
 * 106 renames the person and access tables, creates all five tables, copies the old rows padded
 * with empty strings for the new columns, then drops the renamed copies. deleteTable empties all
 * five tables and keeps their schemas.
 */
package android.iandos.sql.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.iandos.sql.unit.AccessColumns;
import android.iandos.sql.unit.DataColumns;
import android.iandos.sql.unit.FaceColumns;
import android.iandos.sql.unit.PersonColumns;
import android.iandos.sql.unit.PublicColumns;

public class DBHelper {
	private static DBHelper dbhelper = null;
	private DatabaseHelper databasehelper = null;

	public DBHelper(Context context) {
		databasehelper = new DatabaseHelper(context);
	}
	// 返回数据库唯一实例
	public static synchronized DBHelper getInstance(Context context) {
		if (null == dbhelper) {
			dbhelper = new DBHelper(context);
		}
		return dbhelper;
	}
	// 获得可写的数据库
	public SQLiteDatabase getWritableDB() {
		return databasehelper.getWritableDatabase();
	}
	// 获得可读的数据库
	public SQLiteDatabase getReadableDB() {
		return databasehelper.getReadableDatabase();
	}
	//关闭数据库
	public void closeDB() {
		// Closes any open database; the next getWritableDB or getReadableDB call opens it again.
		databasehelper.close();
	}
	private class DatabaseHelper extends SQLiteOpenHelper {
		private static final String DATABASE_NAME = "iandos.db";
		// 当前数据库版本
		private static final int DB_VERSION = 106;
		private static final String CREATE_TEMP_PERSON = "alter table  persons_table rename to _persons_table";
		private static final String CREATE_TEMP_ACCESS = "alter table access_table rename to _access_table";
		/**
		 * select * plus eight '' values means the new persons table must have exactly the old
		 * column count plus 8, in matching order; the access copy below adds 9.
		 */
		private static final String INSERT_DATA_PERSON =  "insert into persons_table select *,'','','','','','','' ,'' from _persons_table";
		private static final String INSERT_DATA_ACCESS =  "insert into access_table select *,'','','','','','','' ,'' ,'' from _access_table";
		private static final String DROP_PERSON =  "drop table _persons_table";
		private static final String DROP_ACCESS =  "drop table _access_table";
		
		// Constructor
		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}
		public DatabaseHelper(Context context) {
			this(context, DATABASE_NAME, null, DB_VERSION);
		}
		public void onCreate(SQLiteDatabase db) {
			// 创建表
			db.execSQL(PersonColumns.CREAT_TABLE(PersonColumns.TABLE_NAME()));
			db.execSQL(FaceColumns.CREAT_TABLE(FaceColumns.TABLE_NAME()));
			db.execSQL(DataColumns.CREAT_TABLE(DataColumns.TABLE_NAME()));
			db.execSQL(AccessColumns.CREAT_TABLE(AccessColumns.TABLE_NAME()));
			db.execSQL(PublicColumns.CREAT_TABLE(PublicColumns.TABLE_NAME()));
		}

		/**
		 * 数据库升级
		 * **/
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// 匹配版本号,根据版本号升级数据库
			switch (newVersion) {
			// Switches on newVersion, not oldVersion, so every upgrade to 106 runs these same
			// steps whatever the starting version. The data, face and public tables are only
			// created here, never renamed or copied.
			case 106:
				// The renames must come before the CREAT_TABLE calls that reuse the names, and the
				// copies must come before the drops.
				db.execSQL(CREATE_TEMP_PERSON); // 1.更改原表的名字
				db.execSQL(CREATE_TEMP_ACCESS); // 1.更改原表的名字
				db.execSQL(PersonColumns.CREAT_TABLE(PersonColumns.TABLE_NAME())); //2.创建新表结构的表
				db.execSQL(AccessColumns.CREAT_TABLE(AccessColumns.TABLE_NAME())); //2.创建新表结构的表
				db.execSQL(DataColumns.CREAT_TABLE(DataColumns.TABLE_NAME()));
				db.execSQL(FaceColumns.CREAT_TABLE(FaceColumns.TABLE_NAME()));
				db.execSQL(PublicColumns.CREAT_TABLE(PublicColumns.TABLE_NAME()));
				db.execSQL(INSERT_DATA_PERSON); //3.将数据导入新表
				db.execSQL(INSERT_DATA_ACCESS); //3.将数据导入新表
				db.execSQL(DROP_PERSON);     //4.删除数据库旧表
				db.execSQL(DROP_ACCESS);     //4.删除数据库旧表
				break;
			// Any other target version leaves the schema untouched.
			default: /** 不作任何处理 **/
				break;
			}
		}

	}
	// 删除人员表
	public void dropTable(SQLiteDatabase db) {
		// Drops only the persons table.
		db.execSQL("drop table persons_table");
	}

	// 删除数据表内容,没有删除表
	public void deleteTable(SQLiteDatabase db) {
		// Five separate statements with no transaction, so a failure partway leaves the earlier
		// tables already emptied.
		db.execSQL("delete from persons_table");
		db.execSQL("delete from access_table");
		db.execSQL("delete from data_record");
		db.execSQL("delete from face_table");
		db.execSQL("delete from public_table");
	}
}
