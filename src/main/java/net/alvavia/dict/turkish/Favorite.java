/*
 * Plain holder for one saved favorite: its row id, text and timestamp.
 */
package net.alvavia.dict.turkish;

public class Favorite {
	int id;
	String str;
	long time;
	Favorite(){
		
	}

}
