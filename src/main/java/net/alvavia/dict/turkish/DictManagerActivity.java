/*
 * Shows Global.Dictionaries as a tappable list; each tap toggles a dictionary's enabled flag and
 * its check icon, and any accepted change sets Global.dirty. Two guards undo a tap, each with a
 * warning dialog: disabling the current dictionary, and disabling the last enabled one. The reload
 * button confirms first, then loads a fresh dictionary list, serializes it and swaps it into
 * Global.Dictionaries and the list. Texts pass through ArabicUtilities.reshape when
 * Global.use_reshaper is set.
 */
package net.alvavia.dict.turkish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.dalratia.android.dict.Utils.Dictionary;
import net.dalratia.android.dict.logic.DictManager;
import net.dalratia.android.dict.tool.ArabicUtilities;

/** Lets the user choose which dictionaries are enabled and reload them. **/
public class DictManagerActivity extends Activity  {
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
		setContentView(R.layout.dict_manager);
		
		String title="\u0626\u0649\u0634\u0644\u06d5\u062a\u0645\u06d5\u0643\u0686\u0649 \u0628\u0648\u0644\u063a\u0627\u0646 \u0644\u06c7\u063a\u06d5\u062a\u0644\u06d5\u0631\u0646\u0649 \u062a\u0627\u0644\u0644\u0627\u067e \u0642\u0648\u064a\u06c7\u06ad.";
		
		if (Global.use_reshaper)
			title=ArabicUtilities.reshape(title);
		
		// Right alignment follows the reshaper flag here, while list rows follow
		// Global.use_directional instead.
		int textGravity= (Global.use_reshaper)? Gravity.RIGHT : Gravity.LEFT;
		
		
		
		TextView txtTitle = (TextView)this.findViewById(R.id.manage_txtDictManageTitle);
		
		txtTitle.setText(title);	
		txtTitle.setGravity(textGravity);
		
		
        // The adapter holds Global.Dictionaries itself, so toggling a Dictionary changes what
        // later rows draw.
        IconicAdapter adapter=new IconicAdapter(Global.Dictionaries);

		ListView lstDicts = (ListView)findViewById(R.id.manage_lstDicts);
		
		lstDicts.setAdapter(adapter);
		
		lstDicts.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> av, View v, int index, long arg3) {                   
                try{
					// The flag is flipped first and undone below if a guard rejects the tap.
					boolean newState = !Global.Dictionaries.get(index).getEnabled();
					Dictionary dict = Global.Dictionaries.get(index);
					dict.setEnabled(newState);
					boolean atleastOneIsEnabled = false;
					
					// Without braces, the else pairs with the inner if. Disabling the current
					// dictionary is reverted and warned about, and atleastOneIsEnabled is set true
					// so the second guard stays quiet; enabling skips both branches.
					if (!newState)
						if (dict.getIdentityName().compareTo(Global.current_dictionary.getIdentityName()) == 0){
							dict.setEnabled(!newState);
							atleastOneIsEnabled = true;
							String title = "\u0626\u06d5\u0633\u0643\u06d5\u0631\u062a\u0649\u0634";
							String message = "\u0645\u06d5\u0632\u0643\u06c7\u0631 \u0644\u06c7\u063a\u06d5\u062a \u0646\u06c6\u06cb\u06d5\u062a\u062a\u06d5 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0644\u0649\u06cb\u0627\u062a\u0649\u062f\u06c7.";
							Helper.showDialog(DictManagerActivity.this ,title, message);
						}else{
							
							// The scan runs after the toggle, so the dictionary just disabled is
							// not counted: with only B enabled and not current, tapping B finds
							// none, and the guard below reverts it.
							for (Dictionary i: Global.Dictionaries){
								if (i.getEnabled()){
									atleastOneIsEnabled = true;
									
								}
							}						
						}
										
										
					if (!newState && !atleastOneIsEnabled) {
						dict.setEnabled(!newState);
						String title = "\u0626\u06d5\u0633\u0643\u06d5\u0631\u062a\u0649\u0634";
						String message = "\u0643\u06d0\u0645\u0649\u062f\u06d5 \u0628\u0649\u0631 \u0644\u06c7\u063a\u06d5\u062a \u062a\u0627\u0644\u0644\u0627\u0642\u0644\u0649\u0642 \u062a\u06c7\u0631\u06c7\u0634\u0649 \u0643\u06d0\u0631\u06d5\u0643."; 
						Helper.showDialog(DictManagerActivity.this ,title, message);
					}else{
						
						// Only accepted changes set Global.dirty; the tapped row's icon is updated
						// directly instead of redrawing the whole list.
						Global.dirty=true;
						ImageView img = (ImageView)v.findViewById(R.id.manage_imgState);
	                    
						
						if (newState == true) 							
							img.setImageResource(R.drawable.selected_icon);
						else
							img.setImageResource(0);
						
					}
                }catch(Exception ex){
                	// Any exception from the toggle is printed and otherwise ignored.
                	ex.printStackTrace();
                }
            }
        });
		
		
		Button btn = (Button)findViewById(R.id.manage_btnGoback);
		
		
		btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
						
				   finish();

			}});
		
		Button btnRefresh = (Button)findViewById(R.id.manage_btnReloadDics);
		
		
		btnRefresh.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
						
				showConfirm();

			}});
		
		
		
	}
  
  
  /**
   * Builds a cancelable confirmation dialog; the negative button has no listener and only closes
   * it, while the positive one runs ReloadOnClickListener.
   */
  private void showConfirm()
  {
	  AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
	 
	  String titleStr = "\u0626\u06d5\u0633\u0643\u06d5\u0631\u062a\u0649\u0634";
		String message = "\u0645\u06d5\u0632\u0643\u06c7\u0631 \u0645\u06d5\u0634\u063a\u06c7\u0644\u0627\u062a\u062a\u0627 \u0628\u0627\u0631\u0644\u0649\u0642 \u0644\u06c7\u063a\u06d5\u062a\u0644\u06d5\u0631 \u0626\u0648\u0642\u06c7\u067e \u0643\u0649\u0631\u0649\u0644\u0649\u062f\u06c7.";
		String confirmBtnMessage = "\u0645\u06c7\u0642\u0649\u0645\u0644\u0627\u0634";
		String cancelBtnMessage = "\u062a\u0627\u0642\u0627\u0634";
		
	  // Each of the four texts is reshaped under the same flag before it is set on the builder.
	  if(Global.use_reshaper)
			titleStr = ArabicUtilities.reshape(titleStr);
	  if(Global.use_reshaper)
			message =  ArabicUtilities.reshape(message);
	  if(Global.use_reshaper)
			confirmBtnMessage = ArabicUtilities.reshape(confirmBtnMessage);
	  if(Global.use_reshaper)
			cancelBtnMessage = ArabicUtilities.reshape(cancelBtnMessage);
	  
	  dialogBuilder.setTitle(titleStr);
	  dialogBuilder.setMessage(message);
	  
	  dialogBuilder.setCancelable(true);
	  
	  dialogBuilder.setNegativeButton(cancelBtnMessage,null);
	  dialogBuilder.setPositiveButton(confirmBtnMessage, new ReloadOnClickListener());
	  
	  AlertDialog alertDialog = dialogBuilder.create();
	  
	  alertDialog.show();
	  
  }
  
  /**
   * Loads dictionaries through a new DictManager each time the reload is confirmed.
   */
  class ReloadOnClickListener  implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) {
		
		 DictManager	manager = new DictManager();
		
		 ArrayList<Dictionary> dictsTemp = null;	
		 
		 dictsTemp = manager.getDictionaries();
		
		 // Global.Dictionaries is replaced and serialized only when the fresh load is non-null and
		 // non-empty; otherwise the current list stays. The list and the main grid then show it.
		 if ((dictsTemp!=null) && dictsTemp.size()!=0){
			 
			manager.Serialize(dictsTemp);
			Global.Dictionaries = dictsTemp;
			((ListView)findViewById(R.id.manage_lstDicts)).setAdapter(new IconicAdapter(Global.Dictionaries));
			Global.dirty=true;
		}
	}
	  
  }
  
  	/**
  	 * Row adapter over the given list; items is the same list the superclass reads, used for
  	 * lookup by position.
  	 */
  	class IconicAdapter extends ArrayAdapter<Dictionary> {
		ArrayList<Dictionary> items = null;
		IconicAdapter(ArrayList<Dictionary> items) {
		super(
			DictManagerActivity.this,R.layout.dict_manager_listitem,R.id.manage_txtDictName,items);
		this.items=items;
			
		}
	  
	  public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass recycles or inflates the row and fills manage_txtDictName with the item's
		// string form; the lines below then replace that text.
		View row=super.getView(position, convertView, parent);
		
		ImageView icon=(ImageView)row.findViewById(R.id.manage_imgState);
		TextView label=(TextView)row.findViewById(R.id.manage_txtDictName);
		Dictionary dict = items.get(position);
		label.setText(dict.GetFullName(Global.Current_UI_lang));

		
		// The visible label is the full name in Global.Current_UI_lang, reshaped when use_reshaper
		// is set.
		if (Global.use_reshaper)
			label.setText(ArabicUtilities.reshape(dict.GetFullName(Global.Current_UI_lang)));
		else
			label.setText(dict.GetFullName(Global.Current_UI_lang));
		
		
		if (Global.use_directional){
			label.setGravity(Gravity.RIGHT);
		}
		
		// A recycled row can still show another dictionary's check icon, so disabled rows clear
		// the image explicitly.
		if (dict.getEnabled()) {
			icon.setImageResource(R.drawable.selected_icon);
		}else
		{
			icon.setImageBitmap(null);
		}

		return(row);
	  }
	  
	  }
  }
