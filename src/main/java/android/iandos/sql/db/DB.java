/*
 * Gives typed access to the person and face tables through the shared DBHelper singleton. Rows are
 * converted to and from Person and FaceInfo objects through SetValues. Every query and update
 * closes the whole helper in its finally block, so the next call reopens the database; inserts and
 * deletes leave it open. Rows are keyed by faceid, and the list queries sort by faceid in
 * descending order.
 */
package android.iandos.sql.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.iandos.sql.bean.FaceInfo;
import android.iandos.sql.bean.Person;
import android.iandos.sql.unit.FaceColumns;
import android.iandos.sql.unit.PersonColumns;
import android.iandos.sql.unit.SetValues;
import android.util.Log;

import java.util.ArrayList;

public class DB {
	// 数据库帮助类对外的对象数据库
	private DBHelper dbhelper;
	// the record 表操作映射为查询结构对象
	private Person person;

	/** a face's info 表 */
	private FaceInfo faceInfo;

	/** to get values from result */
	private SetValues values;

	public DB(Context context) {
		// Same helper instance as the content provider, so closing it here also closes the
		// provider's connection.
		dbhelper = DBHelper.getInstance(context);
		person = new Person();
		faceInfo = new FaceInfo();
		values = new SetValues();
	}

	protected SQLiteDatabase openW() {
		return dbhelper.getWritableDB();
	}

	protected SQLiteDatabase openR() {
		return dbhelper.getReadableDB();
	}

	protected void beginTransaction() {
		openW().beginTransaction();
	}

	protected void setTransactionSuccessful() {
		openW().setTransactionSuccessful();
	}

	protected void endTransaction() {
		openW().endTransaction();
	}

	// 删除表内容
	public void deleteTable() {
		dbhelper.deleteTable(dbhelper.getWritableDB());
	}

	protected void close(Cursor cursor) {
		if (cursor != null)
			cursor.close();
	}

	public int getCount(Cursor cursor) {
		return cursor == null ? 0 : cursor.getCount();
	}

	public void initGroup(String groupid) {

	}

	// 人员信息入库
	public boolean insertPerson(Person person) {
		// 添加可转值
		ContentValues cv = values.getPersonValue(person);
		// 插入到表
		return dbhelper.getWritableDB().insert(PersonColumns.TABLE_NAME(),
				"faceid", cv) >= 0;

	}

	// 人脸信息入库
	public boolean insertFace(FaceInfo faceInfo) {
		// 添加可转值
		ContentValues cv = values.getFaceValue(faceInfo);
		// 插入到表
		return dbhelper.getWritableDB().insert(FaceColumns.TABLE_NAME(),
				"faceid", cv) >= 0;

	}

	// 删除一条记录
	public int deletePersonByFaceId(String faceId) {
		// A null or empty id becomes "", so a bound argument is always present; the delete then
		// matches only rows whose faceid is "".
		if (null == faceId || faceId.length() <= 0) {
			faceId = "";
		}
		String strWhereClause = "faceid = ? ";
		// Returns the number of rows removed, 0 when none matched.
		return dbhelper.getWritableDB().delete(PersonColumns.TABLE_NAME(), strWhereClause,
				new String[] { faceId });
	}

	// 删除一条记录
		public int deleteFaceByFaceId(String faceId) {
			if (null == faceId || faceId.length() <= 0) {
				faceId = "";
			}
			String strWhereClause = "faceid = ? ";
			return dbhelper.getWritableDB().delete(FaceColumns.TABLE_NAME(), strWhereClause,
					new String[] { faceId });
		}

	// 返回人脸数据库的List列表
	public ArrayList<FaceInfo> queryFaceList() {
		ArrayList<FaceInfo> faceinfos = null;
		Cursor cursor = null;
		try {
			/******* 添加排序语句 *******/
			String orderBy = "faceid desc ";
			/******** 查询语句 ********/
			cursor = dbhelper.getReadableDB().query(FaceColumns.TABLE_NAME(),
					FaceColumns.COLUMN_ARRAY, null, null, null, null, orderBy,null);
			/* 转为list */
			int count = cursor.getCount();
			// An empty table returns a new empty list rather than null.
			if (count == 0) {
				return new ArrayList<FaceInfo>(0);
			}
			faceinfos = new ArrayList<FaceInfo>();
			while (cursor.moveToNext()) {
				FaceInfo faceinfo = values.getFaceValue(cursor);
				faceinfos.add(faceinfo);
			}
			return faceinfos;

		} finally {
			close(cursor);
			// Closes the shared helper, not just this cursor; the next database call reopens the
			// database.
			dbhelper.closeDB();
		}
	}

	// 返回数据库的List列表
	public ArrayList<Person> queryPersonList() {
		ArrayList<Person> persons = null;
		Cursor cursor = null;
		try {
			/******* 添加排序语句 *******/
			String orderBy = "faceid desc ";
			/******** 查询语句 ********/
			cursor = dbhelper.getReadableDB().query(PersonColumns.TABLE_NAME(),
					PersonColumns.COLUMN_ARRAY, null, null, null, null, orderBy,null);
			/* 转为list */
			int count = cursor.getCount();
			if (count == 0) {
				return new ArrayList<Person>(0);
			}
			persons = new ArrayList<Person>();
			while (cursor.moveToNext()) {
				Person person = values.getPersonValue(cursor);
				persons.add(person);
			}
			return persons;

		} finally {
			close(cursor);
			dbhelper.closeDB();
		}
	}

	public ArrayList<Person> queryPersonList(int groupid) {
		ArrayList<Person> persons = null;
		Cursor cursor = null;
		// A groupid of 0 means no filter, since an empty where clause selects every row. Any other
		// value is compared with faceid directly; for example, 12 becomes "faceid=12".
		String strWhereClause = "";
		if (groupid != 0)
			strWhereClause = "faceid=" + groupid;
		// The first argument true makes the query return only distinct rows.
		try {
			/******* 添加排序语句 *******/
			String orderBy = "faceid desc ";
			/******** 查询语句 ********/
			cursor = dbhelper.getReadableDB().query(true,
					PersonColumns.TABLE_NAME(), PersonColumns.COLUMN_ARRAY,
					strWhereClause, null, null, null, orderBy,null);
			/* 转为list */
			int count = cursor.getCount();
			if (count == 0) {
				return new ArrayList<Person>(0);
			}
			persons = new ArrayList<Person>();
			while (cursor.moveToNext()) {
				Person person = values.getPersonValue(cursor);
				persons.add(person);
			}
			return persons;
		} finally {
			close(cursor);
			dbhelper.closeDB();
		}
	}

	public void updatePersonInfo(Person person) {
		try {
			Log.d("updatePersonInfo", "updatePersonInfo scusess");
			// The row count from update is discarded, and the log line above is written before the
			// update runs, whether it matches a row or not.
			dbhelper.getReadableDB().update(PersonColumns.TABLE_NAME(),
					values.getPersonValue(person), "faceid = ?", new String[] { person.getFaceId() });
		} finally {
			dbhelper.closeDB();
		}
	}

	public void updateFaceInfo(FaceInfo faceinfo) {
		try {
			Log.d("updateFaceInfo0", "updateFaceInfo scusess");
			dbhelper.getReadableDB().update(FaceColumns.TABLE_NAME(),
					values.getFaceValue(faceinfo), "faceid = ?", new String[] { faceinfo.getFaceId() });
		} finally {
			dbhelper.closeDB();
		}
	}

	// 根据faceid获取人员信息
	public Person queryPersoninfo(String faceid) {
		Cursor cursor = null;
		try {
			// Names persons_table literally, as DBHelper.deleteTable does, instead of calling
			// PersonColumns.TABLE_NAME().
			cursor = dbhelper.getReadableDB().rawQuery(
					"select * from persons_table where faceid = ?",
					new String[] { faceid.toString() });
			int count = cursor.getCount();
			if (count <= 0)
				return null;
			// Only the first row is mapped, even if several rows share this faceid.
			boolean checked = cursor.moveToFirst();
			if (!checked)
				return null;
			// The result is also kept in the person field, replacing its previous value.
			person = values.getPersonValue(cursor);
			return person;
		} catch (Exception e) {
			Log.e("db Exception", e.toString());
			return null;
		} finally {
			close(cursor);
			dbhelper.closeDB();
		}
	}
	// 根据faceid获取人脸信息
		public FaceInfo queryFaceinfo(String faceid) {
			Cursor cursor = null;
			try {
				cursor = dbhelper.getReadableDB().rawQuery(
						"select * from face_table where faceid = ?",
						new String[] { faceid.toString() });
				int count = cursor.getCount();
				if (count <= 0)
					return null;
				boolean checked = cursor.moveToFirst();
				if (!checked)
					return null;
				// The result is also kept in the faceInfo field.
				faceInfo = values.getFaceValue(cursor);
				return faceInfo;
			} catch (Exception e) {
				Log.e("db Exception", e.toString());
				return null;
			} finally {
				close(cursor);
				dbhelper.closeDB();
			}
		}
}
