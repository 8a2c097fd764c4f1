/*
 * Plain holder for one history entry: its row id, searched text and timestamp.
 */
package net.alvavia.dict.turkish;

public class History {
	int id;
	String str;
	long time;
	History(){
		
	}

}
