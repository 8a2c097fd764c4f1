/*
 * Plain holder for a dictionary name with an ID and a sub-ID, each behind a getter and setter; the
 * list ls is package-visible and not set within this class.
 */
package net.alvavia.dict.turkish;

import java.util.List;

public class DictName {

	String dict_name;
	private int ID;
	private int sub_id;
	
	List<String> ls;
	DictName() {

	}
	public String getDict_name() {
		return dict_name;
	}
	public void setDict_name(String dict_name) {
		this.dict_name = dict_name;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getSub_id() {
		return sub_id;
	}
	public void setSub_id(int sub_id) {
		this.sub_id = sub_id;
	}

	
}
