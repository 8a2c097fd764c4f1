/*
 * Builds Dictionary descriptions from .ini files in the configured dictionary folder and saves the
 * installed list to one file using Java serialization. getDictionaries lists the folder's ini
 * files and passes each one to iniToDictionary, which reads the "Dict" section and checks it.
 * Files that fail the checks are dropped. Serialize and Deserialize write and read the whole
 * ArrayList at the path returned by getInstalledDictInfoFile. Failures are reported by returning
 * null or false, not by throwing.
 */
package net.dalratia.android.dict.logic;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import net.alvavia.dict.turkish.Configs;
import net.dalratia.android.dict.Utils.Dictionary;
import net.dalratia.android.dict.tool.INIFile;

public class DictManager extends Activity{
	
	public Dictionary iniToDictionary(String iniFileName){
		
		
		// The check ignores case and matches ".ini" anywhere in the name, so "uyen" becomes
		// "uyen.ini" while "uyen.INI" is left as it is.
		if (!iniFileName.toLowerCase().contains(".ini")){
			iniFileName=iniFileName + ".ini" ;
		}
		INIFile iniFile=new INIFile(iniFileName);
	    
		 
		Dictionary dict=new Dictionary();
	    
		String sectionName="Dict";
	    
	    String _identityName=null;
	    String _fullName_uy=null;
	    String _fullName_ch=null;
	    String _fullName_en=null;
	    String _keywordLanguage=null; //this is only 2 letter.
	    Integer _offsetLength=null;
	    String _fileName=null; //filename with out ext. path
	    String _fortmatString=null;
	    String _version=null;
	    Integer _wordCount=null;
	    // Starts as an empty string but is overwritten by whatever the About property returns, and
	    // it is not part of the required-field check.
	    String _about="";
	    boolean _enable;
	    
	    try{
	    _identityName=iniFile.getStringProperty(sectionName, "IdentityName");
	    _fullName_uy=iniFile.getStringProperty(sectionName, "Name_uy");
	    _fullName_ch=iniFile.getStringProperty(sectionName, "Name_ch");
	    _fullName_en=iniFile.getStringProperty(sectionName, "Name_en");
	    _keywordLanguage=iniFile.getStringProperty(sectionName, "keywordLang");
	    _fortmatString=iniFile.getStringProperty(sectionName, "FormatString");
	    _version=iniFile.getStringProperty(sectionName, "Version");
	    _fileName=iniFile.getStringProperty(sectionName, "FileName");
	    _about=iniFile.getStringProperty(sectionName, "About");
	    _enable=iniFile.getBooleanProperty(sectionName, "Enabled");
	    
	    _offsetLength=iniFile.getIntegerProperty(sectionName, "OffsetLength");
	    _wordCount=iniFile.getIntegerProperty(sectionName, "WordCount");
	    
	    // Every property except About and Enabled is required. If any of them is missing, the
	    // whole file is rejected with a null result.
	    if (_identityName==null ||_fullName_uy==null || _fullName_ch==null ||_fullName_en==null ||
	    		_fileName==null ||_keywordLanguage==null || _fortmatString==null || _version==null || 
	    		_offsetLength==null || _wordCount==null){
	    	System.out.print(">>>>>>>>>>>>>>Error:Certen ini property is null!<<<<<<<<<<<<<<<");
	    	return null;
	    }
	    
	    
	    // The keyword language must be exactly two characters, for example "en"; "eng" is
	    // rejected.
	    if (_keywordLanguage.length()!=2){
	    	System.out.print(">>>>>>>>>>>>>>Error:KeywordLanguage did not consist of two letters!<<<<<<<<<<<<<<<<<<");
	    	return null;		
	    }
	    
	    
	    dict.setEnabled(_enable);
	    dict.setFortmatString(_fortmatString);
	    dict.setFullName_ch(_fullName_ch);
	    dict.setFullName_en(_fullName_en);
	    dict.setFullName_uy(_fullName_uy);
	    dict.setIdentityName(_identityName);
	    // The index path is built by plain concatenation of folder + FileName + ".idx". With
	    // FileName "uyen" this gives the folder path followed by "uyen.idx", so the folder string
	    // must end with a separator.
	    dict.setIndexFileName(fileNameToFileFullPath(_fileName));
	    
	    dict.setKeywordLanguage(_keywordLanguage);
	    dict.setOffsetLength(_offsetLength);
	    dict.setVersion(_version);
	    dict.setWordCount(_wordCount);
	    dict.setAbout(_about);
	    
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    	return null;
	    }
	    
	    return dict;
	}
	
	public ArrayList<Dictionary> getDictionaries(){
		
		 
		String dictFolderName=getDictFolderPath();
		
		File dictFolder=new File(dictFolderName);
		
		// A missing folder, or a path that is not a directory, gives null rather than an empty
		// list.
		if(!dictFolder.isDirectory()){
			System.out.print(">>>>>>>>>>>Error dict folder path<<<<<<<<<<<<<<");
			return null;
		}
		
		DictFilenameFilter filter=new DictFilenameFilter();
		
		filter.OnlyExt("ini");
		
		
		
		File [] iniFiles=dictFolder.listFiles(filter);
		
		if (iniFiles.length==0){
			System.out.print(">>>>>>>>>>>No ini file found<<<<<<<<<<<<<<");			
			return null;
		}
		
		// The list is sized for the best case, where every ini file parses.
		ArrayList<Dictionary> results=new ArrayList<Dictionary>(iniFiles.length);		
		
		for (File iniFile : iniFiles){
			
			Dictionary dict=iniToDictionary(iniFile.getAbsolutePath());
			
			if (dict!=null){
				results.add(dict);
			}			
		}
		
		
		// Returns null when no file produced a valid Dictionary, so callers see either null or a
		// non-empty list.
		if (results.size()==0){
			return null;
		}else{
			return results;
		}	
		
	}
	
    private String fileNameToFileFullPath(String fileNameWithoutExtention){
    	return getDictFolderPath()+fileNameWithoutExtention+".idx";
    }
	
    private String  getDictFolderPath(){
		
    	String path=Configs.dictionaFolder_new;
		return path;
	
	
    }
    
    /**
     * Returns null when the info file does not exist and also when reading or casting fails. The
     * cast to ArrayList<Dictionary> is unchecked.
     */
    public ArrayList<Dictionary> Deserialize() {  
     ArrayList<Dictionary> readList = null;  
     File file = new File(getInstalledDictInfoFile());  
     if (!file.exists()) {  
       return null;  
     }  
       
     FileInputStream fis = null;
     try {  
      fis = new FileInputStream(file);  
       
      ObjectInputStream in = new ObjectInputStream(fis);  
      readList = (ArrayList<Dictionary>) in.readObject();  
      in.close();  
      fis.close();  
          
     } catch (Exception e) {  
      Log.e("file name :", "" + e);  
      readList = null;  
     } finally {
      try { if (fis != null) fis.close(); } catch (IOException e) { }
     }  
       
     return readList;  
    }  
      
   // save  
    public boolean Serialize(ArrayList<Dictionary> saveList) {  
     boolean flag = false;  
     FileOutputStream ops = null;
       
     try {  
      File file = new File(this.getInstalledDictInfoFile());  
      if (!file.exists()) {  
       file.createNewFile();  
      }  
      ops = new FileOutputStream(file);  
      ObjectOutputStream oos = new ObjectOutputStream(ops);  
       
      oos.writeObject(saveList);  
      oos.close();  
         
      // Becomes true only after writeObject and close both complete; any IOException before that
      // leaves it false.
      flag = true;  
         
     } catch (IOException e) {  
      // failure is reported through the returned flag
     } finally {
      try { if (ops != null) ops.close(); } catch (IOException e) { }
     }
     
     return flag;  
    }  
	
    /**
     * Both Serialize and Deserialize use this path, so changing it moves where the installed list
     * is stored and read.
     */
    public String getInstalledDictInfoFile(){
    	return Configs.installedDIctInfoFile_new;
    }
	

}
