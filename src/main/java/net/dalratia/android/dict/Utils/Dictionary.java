package net.dalratia.android.dict.Utils;

import java.io.Serializable;

/**
 * One installed dictionary as its .ini file describes it. DictManager saves the list of these to
 * dicts.inf and reads it back, so the class stays Serializable.
 */
public class Dictionary implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean Enabled;
	private String IdentityName;
	private String IndexFileName;
	private int OffsetLength;
	private String KeywordLanguage;
	private String FortmatString;
	private String FullName_uy;
	private String FullName_ch;
	private String FullName_en;
	private String Version;
	private int WordCount;
	private String About;

	public boolean getEnabled() {
		return Enabled;
	}
	public void setEnabled(boolean enabled) {
		Enabled = enabled;
	}
	public String getIdentityName() {
		return IdentityName;
	}
	public void setIdentityName(String identityName) {
		IdentityName = identityName;
	}
	public String getIndexFileName() {
		return IndexFileName;
	}
	public void setIndexFileName(String indexFileName) {
		IndexFileName = indexFileName;
	}
	public int getOffsetLength() {
		return OffsetLength;
	}
	public void setOffsetLength(int offsetLength) {
		OffsetLength = offsetLength;
	}
	public String getKeywordLanguage() {
		return KeywordLanguage;
	}
	public void setKeywordLanguage(String keywordLanguage) {
		KeywordLanguage = keywordLanguage;
	}
	public void setFortmatString(String fortmatString) {
		FortmatString = fortmatString;
	}
	public void setFullName_uy(String fullName_uy) {
		FullName_uy = fullName_uy;
	}
	public void setFullName_ch(String fullName_ch) {
		FullName_ch = fullName_ch;
	}
	public void setFullName_en(String fullName_en) {
		FullName_en = fullName_en;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public void setWordCount(int wordCount) {
		WordCount = wordCount;
	}
	public void setAbout(String about) {
		About = about;
	}

	/**
	 * The name in the UI language "uy", "ch" or "en"; any other language gets the Uyghur name.
	 */
	public String GetFullName(String lang) {
		if ("ch".equals(lang))
			return FullName_ch;
		if ("en".equals(lang))
			return FullName_en;
		return FullName_uy;
	}

	/**
	 * The name in the default UI language, Uyghur.
	 */
	public String GetFullNameDefault() {
		return GetFullName("uy");
	}

	@Override
	public String toString() {
		return IdentityName;
	}
}
