package net.alvavia.dict.turkish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout of the main screen. The soft keyboard takes its room from the window, so this
 * layout shrinks when the keyboard opens and grows back when it closes; the listener is told
 * which of the two happened.
 */
public class SoftKeyboardIsShown extends LinearLayout {

	public interface Listener {
		void onSoftKeyboardShown(boolean isShowing);
	}

	private Listener listener;

	public SoftKeyboardIsShown(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * The first layout (old height 0) and width-only changes are not keyboard changes.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null && oldh != 0 && h != oldh)
			listener.onSoftKeyboardShown(h < oldh);
	}
}
