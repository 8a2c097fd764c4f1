/*
 * Labels a string "tr" when every character is an ASCII letter, and "uy" when every character is
 * in a fixed set of Arabic-script code points; anything else is "xx". It also reports
 * right-to-left when any character lies in the Arabic block. getSingleton lazily creates one
 * shared instance.
 */
package net.dalratia.android.dict.tool;

public class LanguageDetector { 
	private static LanguageDetector _Singleton = null;
	
	private char[] Uy_char = {'\u0626', '\u0627', '\u0628', '\u067e', '\u062a', '\u062c', '\u0686', '\u062e', '\u062f', '\u0631', 
			'\u0632', '\u0698', '\u0633', '\u0634', '\u063a', '\u0641', '\u0642', '\u0643', '\u06af', '\u0644', '\u0645', '\u0646', 
			'\u0648', '\u0649', '\u064a', '\u06ad', '\u06be', '\u06c6', '\u06c7', '\u06c8', '\u06cb', '\u06d0', '\u06d5'};
	
	private String Uy_char_str =
			 "\u0626\u0627\u0628\u067e\u062a\u062c\u0686\u062e\u062f\u0631\u0632\u0698\u0633\u0634\u063a\u0641\u0642\u0643\u06af\u0644\u0645\u0646\u0648\u0649\u064a\u06ad\u06be\u06c6\u06c7\u06c8\u06cb\u06d0\u06d5";
	
	public static enum RightToLeft{
		Yes,
		No
	};
	
	/**
	 * The Latin test runs first, so empty input or input of only spaces and hyphens yields "tr";
	 * "ab-c" gives "tr", while mixed scripts give "xx".
	 */
	public String Detect(String word){
		return isAllalpha(word)?"tr"
			:(IsAllIn(Uy_char_str, word)?"uy":"xx");	
	}
	
	private boolean isAllalpha(String word){
		for(char ch : word.toCharArray()){
			if(!(('A' <= ch && ch <= 'Z') ||
				('a' <= ch && ch <= 'z')||
				ch == ' ' ||
				ch=='-'))
				return false;
		}
		return true;
	}
	
	private boolean IsAllIn(String arr,String word){
		for(char ch:word.toCharArray()){
			// Spaces and hyphens pass in either script, so separators never decide the label.
			if(!(arr.indexOf(ch) >= 0 | ch==' ' | ch=='-') )
				return false;
		}
		return true;
	}
	
	private boolean IsAllChinese(String word){
		for(char ch:word.toCharArray()){
			if(!(ch > 0x1000 && ch < 0xa000))
				return false;
		}
		return true;
	}
	
	public RightToLeft DetectDirection(String word){
		for(char ch:word.toCharArray()){
			// One character in U+0600–U+06FF returns Yes at once; empty input gives No.
			if(ch >= 0x0600 && ch <= 0x06FF)
				return RightToLeft.Yes;
		}
		return RightToLeft.No;
	}

	public static LanguageDetector getSingleton(){
		if(_Singleton == null)
			_Singleton = new LanguageDetector();
		return _Singleton;
	}
	
}
