/*
 * Binds the search history list to rows of the h_list_item layout, showing each entry's text and
 * date. The delete icon removes the entry from the "history" table and from the backing list, then
 * refreshes the rows. Tapping the text asks whether to search it again. On yes, it starts
 * MainActivity with the text in the "search" extra and finishes the history screen. Counts and
 * items are read straight from hList, so removals show up at once.
 */
package net.alvavia.dict.turkish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HistoryAdapter extends ArrayAdapter<History>{
	ArrayList<History> hList = null;
	DictDataBaseManager dbManager;
	Context cxt;
	
	HistoryAdapter(Context _cxt,ArrayList<History> _hList,DictDataBaseManager _dbManager){
		super(_cxt, R.layout.h_list_item,R.id.delete_hitem,_hList);
		
		cxt = _cxt;
		hList=_hList;
		dbManager=_dbManager;
	}
	
	@Override
	public int getCount() {
		return hList.size();
	}

	@Override
	public History getItem(int position) {
		return hList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Recycled rows get all text and listeners rebound below, so nothing from a previous
		// position carries over.
		if (convertView == null) {
			convertView = LayoutInflater.from(cxt).inflate(R.layout.h_list_item, null);
			}
		final TextView hKey_word = (TextView) convertView.findViewById(R.id.hkey_word);
		TextView hTime = (TextView) convertView.findViewById(R.id.htime);
		ImageView delete_hitem = (ImageView) convertView.findViewById(R.id.delete_hitem);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// time is read as milliseconds since the epoch, and only the date part is shown.
		hTime.setText(sdf.format(hList.get(position).time));
		hKey_word.setText(hList.get(position).str);
		// The id is captured when the row is bound. The rebind that follows each removal refreshes
		// both it and position.
		final int item_id = hList.get(position).id;
		delete_hitem.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				dbManager.deleteItem("history", item_id);
				
				hList.remove(position);
				notifyDataSetChanged();
				
			}
		});
		
		hKey_word.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog(hKey_word.getText().toString());
			}
		});
		convertView.setFocusableInTouchMode(true);
		return convertView;
		
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	public void dialog(final String str) {
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
		// Not cancelable, so the dialog closes only through its buttons.
		builder.setMessage(str + " نى لۇغەتتىن ئىزدەمسىز؟")
		       .setCancelable(false)
		       .setPositiveButton("ھەئە", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                 
		        	   // cxt must be the DictSearchHistory activity, because it is cast and
		        	   // finished after the search screen is launched.
		        	   Intent intent = new Intent(cxt, MainActivity.class);
		        	   intent.putExtra("search", str);
		               cxt.startActivity(intent);
		               ((DictSearchHistory)cxt).finish();
		           }
		       })
		       .setNegativeButton("ياق", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
 
}
