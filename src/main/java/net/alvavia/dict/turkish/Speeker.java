package net.alvavia.dict.turkish;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks one English text through the phone's text-to-speech engine once the engine is ready.
 */
public class Speeker implements TextToSpeech.OnInitListener {
	private TextToSpeech tts;
	private String text;

	public Speeker(Context context, String text) {
		this.text = text;
		tts = new TextToSpeech(context, this);
	}

	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.ENGLISH);
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
		}
	}
}
