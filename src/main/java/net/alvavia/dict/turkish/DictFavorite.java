/*
 * Shows the stored favorites in a list through FavoriteAdapter, which is handed the same
 * DictDataBaseManager, and offers delete-all and back buttons. Delete-all asks for confirmation
 * only when the favorite table has rows. On yes, it clears the table, builds a new manager,
 * reloads the list and sets a fresh adapter so the view empties.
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

public class DictFavorite extends Activity implements View.OnClickListener
{
		
		ListView my_fList;
		Button delete_all;
		Button back_button;
        ArrayList<Favorite> fList;
		FavoriteAdapter fAdapter;
		DictDataBaseManager  dbManager;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dict_favorite);
			
			
			
			delete_all=(Button)findViewById(R.id.delete_all_f);
			my_fList=(ListView)findViewById(R.id.fList);
			back_button=(Button)findViewById(R.id.favoriteback);
			dbManager=new DictDataBaseManager(fList,this);
			delete_all.setOnClickListener(this);

			
			
			// The list is loaded only after the manager exists; showFavorite returns a new list,
			// which replaces the field.
			fList=dbManager.showFavorite();
			fAdapter = new FavoriteAdapter(this,fList,dbManager);
			 my_fList.setAdapter(fAdapter);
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
			case R.id.delete_all_f:
				// An empty table skips the dialog entirely, so pressing delete-all then does
				// nothing.
				if(dbManager.chechDataFromTable("favorite", "favorite_word"))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("\u0626\u06d5\u0633\u0643\u06d5\u0631\u062a\u0649\u0634!");
					// setCancelable(false) keeps the dialog open until one of its two buttons is
					// pressed.
					builder.setMessage("\u064a\u0627\u062e\u062a\u06c7\u0631\u063a\u0627\u0646 \u0633\u06c6\u0632\u0644\u06d5\u0631\u0646\u0649 \u0626\u06c8\u0686\u06c8\u0631\u06d5\u0645\u0633\u0649\u0632\u061f")
					.setCancelable(false)
					.setPositiveButton("\u06be\u06d5\u0626\u06d5",new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dbManager.deleteAll("favorite");
											// The list and adapter are rebuilt from the database
											// rather than cleared in place, so the view shows the
											// table as it now is.
											dbManager = new DictDataBaseManager(fList,DictFavorite.this);
											 fList=dbManager.showFavorite();
											 fAdapter = new FavoriteAdapter(DictFavorite.this,fList,dbManager);
											 my_fList.setAdapter(fAdapter);	
										}
									});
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
