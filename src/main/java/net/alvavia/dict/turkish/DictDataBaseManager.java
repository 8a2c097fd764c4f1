/*
 * Sits between the activities and DBHelper, keeping one DBHelper per instance. It turns history
 * and favorite inserts into insert-or-refresh-time, and copies query cursors into History and
 * Favorite lists. The list passed to a constructor is replaced with a fresh list whenever the
 * matching show method runs.
 */
package net.alvavia.dict.turkish;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class DictDataBaseManager {

	Context cxt;

	DBHelper dbhelper;
	ArrayList<History> hList;
	ArrayList<Favorite> fList;
	DictDataBaseManager(Context context, ArrayList<History> _hList) {
		cxt = context;
		hList = _hList;
         dbhelper=new DBHelper(cxt);
	}
	
	
	DictDataBaseManager(ArrayList<Favorite> _fList,Context context) {
		cxt = context;
		fList = _fList;
         dbhelper=new DBHelper(cxt);
	}
	
	DictDataBaseManager(Context context) {
		cxt = context;
        dbhelper=new DBHelper(cxt);
	}
	
	

	/**
	 * Upsert by word: a word already in history only gets its Time refreshed, which moves it to
	 * the top of the newest-first list; otherwise a new row with _ID 0 is added.
	 */
	public void insertHistory(String word, long time) {

		int i=dbhelper.ifExistInHistory(word);
		if(i!=0){
			
			dbhelper.updateTime(DBHelper.TB_history, word, time);
		}
		else
		dbhelper.insertHistory(word, time,0);
	}

	/** Favorites are kept lower-cased, as DBHelper.ifExistInFavorite looks them up. */
	public void insertFavorite(String word, long time) {
        word=word.toLowerCase();
        int i= dbhelper.ifExistInFavorite(word);
        if(i!=0){
        	
          dbhelper.updateTime(DBHelper.TB_favorite, word, time);
        }
        else 
		 dbhelper.insertFavorite(word, time,1);

	}
	public void deleteAll(String Tb_name)
	{
		dbhelper.deleteAll(Tb_name);
	}
	public void deleteItem(String table_name,int id){
		dbhelper.delete_Item(table_name, id);
	}

	/**
	 * Fields are read by position (0 id, 1 word, 2 Time), matching the table's column order. An
	 * empty table gives an empty list, because the loop runs getCount times.
	 */
	public ArrayList<History> showHistory() {

		Cursor cursor = dbhelper.showHistory();
		cursor.moveToFirst();
		
		hList=new ArrayList<History>();

		for (int i = 0; i < cursor.getCount(); i++) {

			History history = new History();

			history.str = cursor.getString(1);
			history.time = cursor.getLong(2);
			
			history.id=cursor.getInt(0);
			
			cursor.moveToNext();

			hList.add(history);
		}
		cursor.close();
		return hList;
	}
	
	

	public ArrayList<Favorite> showFavorite()
	{
		
		Cursor cursor=dbhelper.showFavorite();
		cursor.moveToFirst();
		
		fList=new ArrayList<Favorite>();
		
		for(int i=0;i<cursor.getCount();i++){
			
			Favorite favorite=new Favorite();
			
			favorite.str=cursor.getString(1);
			favorite.time=cursor.getLong(2);
			
		    favorite.id=cursor.getInt(0);
		    
		    cursor.moveToNext();
		    
		    fList.add(favorite);
			
		}
		cursor.close();
		return fList;
	}
	
	/**
	 * Returns the number of favorite rows for the lower-cased word; any non-zero value means the
	 * word is a favorite.
	 */
	public int favoriteState(String word){
		int count=dbhelper.ifExistInFavorite(word);
		return count;
	}
	public void deleteFromFavorite(String word){
		dbhelper.deleteFavorite(word);
	}
	
   public boolean chechDataFromTable(String table_name,String column){
	   return dbhelper.getDataFromTable(table_name, column);
   }
}
