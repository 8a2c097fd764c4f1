package net.dalratia.android.dict.logic;

/**
 * One keyword of an .idx file and where its definition lies in the .dat file. show_key_word and
 * show_dict_name mark the first and last row of a dictionary's block in the detailed results.
 */
public class Record {
	public String Keyword;
	public int KeyStart;
	public long DefinitionStart;
	public int DefinitionLength;
	public boolean show_key_word;
	public boolean show_dict_name;

	public Record() {
	}

	public Record(String word, int keyStart, long definitionStart, int definitionLength) {
		Keyword = word;
		KeyStart = keyStart;
		DefinitionStart = definitionStart;
		DefinitionLength = definitionLength;
	}

	public void setKeyWord(boolean show) {
		show_key_word = show;
	}

	public void setDictName(boolean show) {
		show_dict_name = show;
	}

	/**
	 * The keyword, as list rows and analytics labels show it.
	 */
	@Override
	public String toString() {
		return Keyword;
	}
}
