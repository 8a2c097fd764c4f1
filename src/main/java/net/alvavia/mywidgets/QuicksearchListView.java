/*
 * Plain ListView subclass that adds no behavior; both constructors only pass their arguments to
 * ListView.
 */
package net.alvavia.mywidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class QuicksearchListView extends ListView {

	public QuicksearchListView(Context context) {
		super(context);
	}
	
	/**
	 * Needed so the view can be inflated from XML layouts.
	 */
	public QuicksearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
