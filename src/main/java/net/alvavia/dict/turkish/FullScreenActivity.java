/*
 * Shows one dictionary entry full screen in landscape, with no title bar. The headword, comment
 * and translation come from the launching intent's extras under the keys key_word, comment and
 * translation.
 */
package net.alvavia.dict.turkish;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class FullScreenActivity extends Activity {
	 TextView key_word_full;
	 TextView comment_full;
	 TextView translation_full;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ); 
	        // The window feature and fullscreen flags must be set before setContentView, because
	        // Android throws if a feature is requested after content is added.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                                           WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.full_screen);
	        key_word_full=(TextView)findViewById(R.id.key_word_fullscreen);
	        comment_full=(TextView)findViewById(R.id.comment_fullscreen);
	        translation_full= (TextView)findViewById(R.id.translation_fullscreen);
	        
	        // getExtras returns null when the intent has no extras, so the caller must supply a
	        // bundle. A missing key just gives null from getString.
	        key_word_full.setText(getIntent().getExtras().getString("key_word"));
	        comment_full.setText(getIntent().getExtras().getString("comment"));
	        translation_full.setText(getIntent().getExtras().getString("translation"));
	        
	        
	        
	    }
	    @Override
        public void onBackPressed() {
            super.onBackPressed();   
            
        	finish();
        }
	   
	    
	    
}
