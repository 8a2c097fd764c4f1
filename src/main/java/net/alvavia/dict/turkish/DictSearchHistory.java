/*
 * Shows search history newest first through HistoryAdapter, which shares this activity's
 * DictDataBaseManager, with delete-all and back buttons. Delete-all confirms only when the history
 * table has rows. Confirming clears the table, makes a new manager, reloads the list and installs
 * a fresh adapter.
 */
package net.alvavia.dict.turkish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class DictSearchHistory extends Activity implements View.OnClickListener
{
		
		ListView my_hList;
		Button delete_all;
		Button back_button;
        ArrayList<History> hList;
		HistoryAdapter hAdapter;
		DictDataBaseManager  dbManager;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dict_history_favorite);
			
			
			
			delete_all=(Button)findViewById(R.id.delete_all);
			my_hList=(ListView)findViewById(R.id.hList);
			back_button=(Button)findViewById(R.id.history_back);
			// Context comes first here, which selects the history constructor of
			// DictDataBaseManager rather than the favorite one.
			dbManager=new DictDataBaseManager(this,hList);
			delete_all.setOnClickListener(this);

			
			
			// showHistory returns a new list sorted by time descending, replacing the field before
			// the adapter is built.
			hList=dbManager.showHistory();
			hAdapter = new HistoryAdapter(this,hList,dbManager);
			 my_hList.setAdapter(hAdapter);
			 back_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		@Override
		@SuppressLint("SimpleDateFormat")
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.delete_all:
				// With no history rows, the button does nothing and no dialog appears.
				if(dbManager.chechDataFromTable("history", "history_word"))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("\u0626\u06d5\u0633\u0643\u06d5\u0631\u062a\u0649\u0634!");
					builder.setMessage("\u0626\u0649\u0632\u062f\u06d5\u0634 \u062a\u0627\u0631\u0649\u062e\u0649\u0646\u0649 \u0626\u06c8\u0686\u06c8\u0631\u06d5\u0645\u0633\u0649\u0632\u061f")
							.setCancelable(false)
							.setPositiveButton("\u06be\u06d5\u0626\u06d5",new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// Clearing and then reloading from the database leaves
											// hList empty, so the new adapter shows an empty list.
											dbManager.deleteAll("history");
											dbManager = new DictDataBaseManager(DictSearchHistory.this,hList);
											hList=dbManager.showHistory();
											hAdapter = new HistoryAdapter(DictSearchHistory.this,hList,dbManager);
											my_hList.setAdapter(hAdapter);	
										}
									});
					// The negative button's listener is empty; with setCancelable(false) above,
					// this button is the way to dismiss the dialog without deleting.
					builder.setNegativeButton("\u064a\u0627\u0642",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
		
								}
							});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
				break;
			}
		}
		
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			finish();
		}
}
