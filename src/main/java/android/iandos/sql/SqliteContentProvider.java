/*
 * Exposes five tables (face, person, data, access and public) through content URIs under one
 * authority, each with a plain path and a "/#" form. Every operation maps the URI to a table
 * through the static matcher and passes selection, arguments and sort order straight to SQLite.
 * The numeric segment of a "/#" URI is never read, so both forms act on the table as filtered by
 * selection alone. insert accepts only the plain paths and is the only operation that notifies
 * observers. The database comes from the DBHelper singleton, which DB also uses.
 */
package android.iandos.sql;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.iandos.sql.db.DBHelper;
import android.iandos.sql.unit.AccessColumns;
import android.iandos.sql.unit.DataColumns;
import android.iandos.sql.unit.FaceColumns;
import android.iandos.sql.unit.PersonColumns;
import android.iandos.sql.unit.PublicColumns;
import android.net.Uri;

public class SqliteContentProvider extends ContentProvider {
	private static final String TAG = "SqliteContentProvider";
	private DBHelper dbHelper;
	/**
	 * Unmatched URIs give NO_MATCH; query then returns null, delete and update return 0, and
	 * insert throws.
	 */
	private static UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * Codes come in pairs per table; in each pair the code with the extra L belongs to the plain
	 * path, except that IANDOSL belongs to the plain "IANDOS" path and IANDOS to "IANDOS/#".
	 */
	private static final int IANDOSL = 1;// face
	private static final int IANDOS = 2;
	private static final int IANDOSP = 3;// person
	private static final int IANDOSPL = 4;
	private static final int IANDOSD = 5;// data
	private static final int IANDOSDL = 6;
	private static final int IANDOSA = 7;// access
	private static final int IANDOSAL = 8;
	private static final int IANDOSC = 9;// public
	private static final int IANDOSCL = 10;
	private static final String AUTHORITY = "android.iandos.sql";
	static {
		matcher.addURI(AUTHORITY, "IANDOS", IANDOSL);
		matcher.addURI(AUTHORITY, "IANDOS/#", IANDOS);

		matcher.addURI(AUTHORITY, "IANDOSP", IANDOSPL);
		matcher.addURI(AUTHORITY, "IANDOSP/#", IANDOSP);

		matcher.addURI(AUTHORITY, "IANDOSD", IANDOSDL);
		matcher.addURI(AUTHORITY, "IANDOSD/#", IANDOSD);

		matcher.addURI(AUTHORITY, "IANDOSA", IANDOSAL);
		matcher.addURI(AUTHORITY, "IANDOSA/#", IANDOSA);

		matcher.addURI(AUTHORITY, "IANDOSC", IANDOSCL);
		matcher.addURI(AUTHORITY, "IANDOSC/#", IANDOSC);
	}

	@Override
	public boolean onCreate() {
		// Uses the same DBHelper instance as DB. When DB calls closeDB, this provider's next call
		// makes SQLiteOpenHelper open the database again.
		dbHelper = DBHelper.getInstance(getContext());
		return true;
	}

	protected SQLiteDatabase openW() {
		return dbHelper.getWritableDB();
	}

	protected SQLiteDatabase openR() {
		return dbHelper.getReadableDB();
	}

	/**
	 * openW returns the helper's cached database while it stays open, so begin,
	 * setTransactionSuccessful and end reach the same connection. They must be called in that
	 * order on one thread.
	 */
	protected void beginTransaction() {
		openW().beginTransaction();
	}

	protected void setTransactionSuccessful() {
		openW().setTransactionSuccessful();
	}

	protected void endTransaction() {
		openW().endTransaction();
	}

	protected void close(Cursor cursor) {
		if (cursor != null)
			cursor.close();
	}

	/**
	 * A null cursor counts as 0 rows.
	 */
	public int getCount(Cursor cursor) {
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		// The "/#" id is matched but never added to selection, so a caller must put the id in
		// selection to narrow the query.
		int action = matcher.match(uri);
		Cursor cursor = null;

		switch (action) {
		case IANDOS:
			cursor = dbHelper.getReadableDB().query(FaceColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case IANDOSP:
			cursor = dbHelper.getReadableDB().query(PersonColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case IANDOSD:
			cursor = dbHelper.getReadableDB().query(DataColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case IANDOSA:
			cursor = dbHelper.getReadableDB().query(AccessColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case IANDOSC:
			cursor = dbHelper.getReadableDB().query(PublicColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;

		case IANDOSPL:
			cursor = dbHelper.getReadableDB().query(PersonColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case IANDOSL:
			cursor = dbHelper.getReadableDB().query(FaceColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case IANDOSDL:
			cursor = dbHelper.getReadableDB().query(DataColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case IANDOSAL:
			cursor = dbHelper.getReadableDB().query(AccessColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case IANDOSCL:
			cursor = dbHelper.getReadableDB().query(PublicColumns.TABLE_NAME(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		}
		// Null when the URI matched no table.
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is declared for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int uriType = matcher.match(uri);
		long _value = 0;
		switch (uriType) {
		case IANDOSL:
			// replace deletes any row that conflicts on a unique constraint and inserts the new
			// one. It returns the new rowid, or -1 on failure, so a failed insert returns a URI
			// ending in /-1.
			_value = dbHelper.getWritableDB().replace(FaceColumns.TABLE_NAME(),
					null, values);
			// Observers are notified on the plain list URI that was passed in.
			getContext().getContentResolver().notifyChange(uri, null);
			return ContentUris.withAppendedId(uri, _value);
		case IANDOSPL:
			_value = dbHelper.getWritableDB().replace(
					PersonColumns.TABLE_NAME(), null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return ContentUris.withAppendedId(uri, _value);
		case IANDOSDL:
			_value = dbHelper.getWritableDB().replace(DataColumns.TABLE_NAME(),
					null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return ContentUris.withAppendedId(uri, _value);
		case IANDOSAL:
			_value = dbHelper.getWritableDB().replace(
					AccessColumns.TABLE_NAME(), null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return ContentUris.withAppendedId(uri, _value);
		case IANDOSCL:
			_value = dbHelper.getWritableDB().replace(
					PublicColumns.TABLE_NAME(), null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return ContentUris.withAppendedId(uri, _value);
		default:
			// "/#" URIs land here as well, because insert handles only the plain paths.
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int action = matcher.match(uri);
		int rowDeleted = 0;
		switch (action) {
		case IANDOSL:
			// Writes go through getReadableDB. SQLiteOpenHelper normally returns its cached
			// writable database from that call, and the write depends on that.
			rowDeleted = dbHelper.getReadableDB().delete(
					FaceColumns.TABLE_NAME(), selection, selectionArgs);
			break;
		case IANDOSPL:
			rowDeleted = dbHelper.getReadableDB().delete(
					PersonColumns.TABLE_NAME(), selection, selectionArgs);
			break;
		case IANDOSD:
			rowDeleted = dbHelper.getReadableDB().delete(
					DataColumns.TABLE_NAME(), selection, selectionArgs);
			break;
		case IANDOSA:
			rowDeleted = dbHelper.getReadableDB().delete(
					AccessColumns.TABLE_NAME(), selection, selectionArgs);
			break;
		case IANDOSC:
			rowDeleted = dbHelper.getReadableDB().delete(
					PublicColumns.TABLE_NAME(), selection, selectionArgs);
			break;

		case IANDOS:
			rowDeleted = dbHelper.getReadableDB().delete(
					FaceColumns.TABLE_NAME(), selection, selectionArgs);
			break;
		case IANDOSP:
			rowDeleted = dbHelper.getReadableDB().delete(
					PersonColumns.TABLE_NAME(), selection, selectionArgs);
			break;
		case IANDOSDL:
			rowDeleted = dbHelper.getReadableDB().delete(
					DataColumns.TABLE_NAME(), selection, selectionArgs);
			break;
		case IANDOSAL:
			rowDeleted = dbHelper.getReadableDB().delete(
					AccessColumns.TABLE_NAME(), selection, selectionArgs);
			break;
		case IANDOSCL:
			rowDeleted = dbHelper.getReadableDB().delete(
					PublicColumns.TABLE_NAME(), selection, selectionArgs);
			break;
		}
		// No change notification is sent after a delete, whatever the row count.
		return rowDeleted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int action = matcher.match(uri);
		int rowUpdate = 0;
		switch (action) {
		case IANDOSL:
			rowUpdate = dbHelper.getReadableDB().update(
					FaceColumns.TABLE_NAME(), values, selection, selectionArgs);
			break;
		case IANDOSPL:
			rowUpdate = dbHelper.getReadableDB().update(
					PersonColumns.TABLE_NAME(), values, selection, selectionArgs);
			break;
		case IANDOSAL:
			rowUpdate = dbHelper.getReadableDB().update(
					AccessColumns.TABLE_NAME(), values, selection, selectionArgs);
			break;
		case IANDOSCL:
			rowUpdate = dbHelper.getReadableDB().update(
					PublicColumns.TABLE_NAME(), values, selection, selectionArgs);
			break;
		// The data list path and the data item path share one case and behave the same.
		case IANDOSDL:
		case IANDOSD:
			rowUpdate = dbHelper.getReadableDB().update(
					DataColumns.TABLE_NAME(), values, selection, selectionArgs);
			break;

		case IANDOS:
			rowUpdate = dbHelper.getReadableDB().update(
					FaceColumns.TABLE_NAME(), values, selection, selectionArgs);
			break;
		case IANDOSP:
			rowUpdate = dbHelper.getReadableDB().update(
					PersonColumns.TABLE_NAME(), values, selection,
					selectionArgs);
			break;
		case IANDOSA:
			rowUpdate = dbHelper.getReadableDB().update(
					AccessColumns.TABLE_NAME(), values, selection,
					selectionArgs);
			break;
		case IANDOSC:
			rowUpdate = dbHelper.getReadableDB().update(
					PublicColumns.TABLE_NAME(), values, selection,
					selectionArgs);
			break;
		}
		// Returns the row count from SQLite, or 0 for an unmatched URI; update sends no
		// notification either.
		return rowUpdate;
	}

}
