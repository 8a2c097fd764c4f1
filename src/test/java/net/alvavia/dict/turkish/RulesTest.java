/*
 * Checks rules below the user interface. DictManager must accept only well-formed .ini files. A
 * DictSearcherSparse must keep finding words after SetUseInMemory(true). LanguageDetector must
 * tell Latin-script Turkish from Arabic-script Uyghur and return xx for any other script.
 */
package net.alvavia.dict.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import net.dalratia.android.dict.Utils.Dictionary;
import net.dalratia.android.dict.logic.DictManager;
import net.dalratia.android.dict.logic.DictSearcherSparse;
import net.dalratia.android.dict.logic.RefObject;
import net.dalratia.android.dict.tool.LanguageDetector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a complete [Dict] section whose FileName is the identity; the manager is expected to
	 * turn that into a path ending in .idx inside the folder.
	 */
	void ini(String name, String identity, String lang) throws IOException {
		Files.write(new File(folder.getRoot(), name).toPath(), ("[Dict]\nIdentityName=" + identity
				+ "\nName_uy=u\nName_ch=c\nName_en=e\nkeywordLang=" + lang
				+ "\nFormatString=f\nVersion=1\nFileName=" + identity + "\nOffsetLength=4\nWordCount=1\n").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void dictManagerLeavesOutIniFilesThatBreakTheRules() throws IOException {
		// Points the dictionary folder at a temporary folder; before any .ini file is written, the
		// manager must return null rather than an empty list.
		Configs.dictionaFolder_new = folder.getRoot().getPath() + "/";
		DictManager manager = new DictManager();
		assertNull(manager.getDictionaries());
		ini("good.ini", "tr-uy", "tr");
		// A three-letter keyword language must be refused, and so must a file without its Name_ch
		// line, so only tr-uy remains.
		ini("lang.ini", "tur-uy", "tur");
		ini("missing.ini", "uy-tr", "uy");
		String missing = new File(folder.getRoot(), "missing.ini").getPath();
		Files.write(new File(missing).toPath(), new String(Files.readAllBytes(new File(missing).toPath()), StandardCharsets.UTF_8).replace("Name_ch=c\n", "").getBytes(StandardCharsets.UTF_8));
		ArrayList<Dictionary> dicts = manager.getDictionaries();
		assertEquals("[tr-uy]", dicts.toString());
		assertEquals(Configs.dictionaFolder_new + "tr-uy.idx", dicts.get(0).getIndexFileName());
	}

	@Test
	public void searcherFindsTheSameWordsOnceItsOffsetsAreInMemory() throws Exception {
		Phone.start();
		Dictionary dict = Helper.getDictionaryByidentity("en-uy");
		DictSearcherSparse searcher = new DictSearcherSparse(dict.getIndexFileName(), dict.getOffsetLength(), false);
		RefObject<Integer> segment = new RefObject<Integer>(-1), inner = new RefObject<Integer>(-1);
		assertEquals("water", searcher.Lookup("water", segment, inner)[0].Keyword);
		// The same segment and inner position holders are reused across both lookups, before and
		// after the switch to memory.
		searcher.SetUseInMemory(true);
		assertEquals("apple", searcher.Lookup("apple", segment, inner)[0].Keyword);
	}

	@Test
	public void languageDetectorTellsLatinFromUyghurScriptAndOthers() {
		assertEquals("tr", LanguageDetector.getSingleton().Detect("kitap"));
		assertEquals("uy", LanguageDetector.getSingleton().Detect("كىتاب"));
		assertEquals("xx", LanguageDetector.getSingleton().Detect("книга"));
	}
}
