/*
 * Owns the SQLite database with two tables, history and favorite, where each row holds a word, a
 * time and an integer _ID, and offers insert, delete, count and read calls on them. Each call
 * opens the writable database itself. The read calls return open cursors that the caller must
 * close. Raising DB_VERSION drops both tables and their rows before recreating them.
 */
package net.alvavia.dict.turkish;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;

public class DBHelper extends SQLiteOpenHelper{

	  Calendar calendar;
	  
      public final static String DB_NAME = "Dicts_Hsistory_Favoirate_info";
	  public final static int DB_VERSION = 1; 
	  public final static String TB_history = "history";
	  public final static String TB_favorite = "favorite";
	  
	public DBHelper(Context context) {

		super(context, DB_NAME, null, DB_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both tables share one column order (id, word, Time, _ID), so cursors read by position
		// see id at 0, the word at 1 and the time at 2.
		db.execSQL("CREATE TABLE IF NOT EXISTS history(id integer primary key autoincrement," +
				"history_word TEXT," +
				"Time DATATIME," +
                "_ID integer )");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS favorite(id integer primary key autoincrement," +
				"favorite_word TEXT," +
				"Time DATATIME," +
	            "_ID integer )");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading keeps no data: both tables are dropped and built again empty.
		db.execSQL("DROP TABLE IF EXISTS history");
		db.execSQL("DROP TABLE IF EXISTS favorite");
		onCreate(db);

	}
	
	
	public void deleteFavorite()
	{
		SQLiteDatabase db=getWritableDatabase();
		db.delete(TB_favorite, null, null);
	}
	/**
	 * Removes the single row whose autoincrement id matches, in whichever table name the caller
	 * passes.
	 */
	public void delete_Item(String table_name, int id) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(table_name, "id=?", new String[]{String.valueOf(id)});
	}

	public Cursor showHistory() {

		SQLiteDatabase db = getWritableDatabase();
		// SQLite column names ignore case, so "time desc" sorts on the Time column, newest first.
		Cursor cursor = db.query(TB_history, null, null, null, null, null,
				"time desc", null);
		return cursor;
	}
	
	public Cursor showFavorite() {

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db
				.query(TB_favorite, null, null, null, null, null, null);
		return cursor;
	}
	

	public void insertHistory(String word2AddHistory, long time,int id) {

		 SQLiteDatabase db = getWritableDatabase();
		 
		 ContentValues cv = new ContentValues();
		 
		 cv.put("history_word", word2AddHistory);
		 cv.put("Time", time);
		 cv.put("_ID", id);
		
		 
		 db.insert(TB_history, null, cv);
		 db.close();
		 
	 }

	public void insertFavorite(String add2Favorite, long time,int id) {
		
		 SQLiteDatabase db = getWritableDatabase();
		 
		 ContentValues cv = new ContentValues();
		
		 cv.put("favorite_word", add2Favorite);
		 // The key "time" lands in the Time column, since SQLite matches column names without
		 // regard to case.
		 cv.put("time", time);
		 cv.put("_ID", id);
		 
		 db.insert("favorite", null, cv);
		 
	}
	public void deleteFavorite(String word){
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TB_favorite, "favorite_word=?", new String[]{word});
		close();
	}
	
	public void deleteAll(String Tb_name){
		SQLiteDatabase db = getWritableDatabase();
		db.delete(Tb_name, null, null);
		close();
	}
	
	/**
	 * Returns how many history rows hold exactly this word; 0 means none, and the match is
	 * case-sensitive as given.
	 */
	public int ifExistInHistory(String word) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(TB_history, null ,"history_word=?" , new String[]{word}, null, null, null);
		int total_rows = cursor.getCount();
		cursor.close();

		return total_rows;
	}
	

	public int ifExistInFavorite(String word) {

		SQLiteDatabase db = getWritableDatabase();
		// The argument is lower-cased before the lookup, so "Kitap" counts rows stored as "kitap".
		Cursor cursor = db.query(TB_favorite, null,"favorite_word=?" , new String[]{word.toLowerCase()},null, null, null);

		int total_rows = cursor.getCount();
		cursor.close();

		return total_rows;
	}
	
	 /** table is TB_history or TB_favorite; its word column is table + "_word". */
	 public void updateTime(String table,String word,long current_time) {
		 
		   SQLiteDatabase db=getWritableDatabase();
		   ContentValues cv=new ContentValues();
		   cv.put("Time",current_time);
		   String[] whereArgs={word};
		   db.update(table,cv,table+"_word=?",whereArgs);
		   db.close();
	 }
	 
	 /**
	  * True when the table has at least one row; column only narrows the projection and does not
	  * filter rows.
	  */
	 public boolean getDataFromTable(String table,String column){
		 
		boolean check=false; 
		SQLiteDatabase db=getWritableDatabase();
		 Cursor cursor = db.query(table,new String[]{column}, null, null, null, null, null);
		 int count =cursor.getCount();
		 cursor.close();
		 if(count!=0){
			 check=true;
		 }
		return check;
	 }
}
