package com.elnolin.model;

import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.elnolin.contract.IJsonFilePlugin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**Plugin that aching Gson.
 *<p>Uses Gson to serialize object;
 *deserialize a json.
 *All operation happens on a file
 *
 * @param <I> the operation type
 */
public class JsonFilePlugin<I> implements IJsonFilePlugin<I> {

	/**
	 * Directory that holds the JSON file. The file name is kept separately, so setPath moves only
	 * the directory.
	 */
	private File path;
	private String fileName;
	
	/**the type of target to serialize. */
	private Type t;

	/**Creates a new plugin with ability specify path and file name.
	 *If file don't exist make automatically.
	 *@param file directory holding the file
	 *@param fileName name of file to write or to read.
	 *@param parameterType type of list to serialize
	 */
	public JsonFilePlugin(File file, String fileName,Type parameterType){
		this.path=file;
		this.fileName=fileName;
		this.t=parameterType;
		boolean success=true;
		// mkdir creates only the last directory. If a parent is missing, success is false and no
		// file is created.
		if(!file.exists()){
			success=file.mkdir();
		}
		if(success){
			File f=new File(file,fileName);
			if(!f.exists()){
				try {
					f.createNewFile();
					// Seeds the file with an empty JSON array so that the first read parses to an
					// empty list.
					writeJsonStringToFile("[]");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			Log.i("elnolin.MyTag","not succes");
		}
	}
	
	/** Creates a new plugin with specify file name,
	 * stored in the "elnolin" directory of external storage.
	 *@param fileName name of file to write or to read.
	 *@param parameterType type of list to serialize
	*/
	public JsonFilePlugin(String fileName,Type parameterType){
		this(new File(Environment.getExternalStorageDirectory().getPath()+
				File.separator+"elnolin"+File.separator),fileName,parameterType);
	}
	
	/**Creates a new plugin using the default file name "carriera.json".
	 *@param parameterType type of list to serialize
	 **/
	public JsonFilePlugin(Type parameterType){
		this("carriera.json",parameterType);
	}
	
	@Override
	public boolean addItem(I item) {
		boolean added=false;
		Gson g=new Gson();
		// Every call reads, changes and rewrites the whole file. Nothing is cached between calls.
		List<I> tempList=g.fromJson(getJsonStringFromFile(),t);
		// Duplicates are detected through Exam.equals, so an exam whose name is already stored is
		// not added and false is returned.
		if(!tempList.contains(item)){
			tempList.add(item);
			added=writeJsonStringToFile(g.toJson(tempList,t));
		}
		return added;
	}
	
	@Override
	public boolean removeItem(I item) {
		boolean removed=false;
		Gson g=new Gson();
		List<I> tempList=g.fromJson(getJsonStringFromFile(), t);
		if(tempList.contains(item)){
			// Removes the first element equal to item, which for Exam means the same name even if
			// other fields differ.
			tempList.remove(item);
			removed=writeJsonStringToFile(g.toJson(tempList,t));
		}
		return removed;
	}
	
	@Override
	public List<I> getItems() {
		return new Gson().fromJson(getJsonStringFromFile(),t);
	}
	
	
	
	

	@Override
	public void setPath(String path) {
		// Only the directory changes here; no directory or file is created, and the file name
		// stays as it was.
		this.path=new File(path);
		
	}



	/**Read the json string stored into file.
	 * 
	 * @return a Json
	 */
	private String getJsonStringFromFile() {
		String res = "";
		try {
			File file = new File(path, fileName);
		    FileReader f = new FileReader(file);
		    BufferedReader r = new BufferedReader(f);
		    String line;
		    // Lines are joined without separators, which JSON allows because newlines are only
		    // whitespace there.
		    while ((line = r.readLine()) != null) {
		    	res+= line;
		    }
		    r.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An empty result covers both an empty file and one that could not be read. The error is
		// only logged, and the result is read as an empty JSON array.
		if(res.equals("")){
			Log.i("elnolin.MyTag","res: "+res+" is emty");
			res="[]";
		}
		return res;
	}
	/**Writing Json string to file.
	 * 
	 * @param json application change
	 * @return true if the file was written
	 */
	private boolean writeJsonStringToFile(String json) {
		try {
		    	File file = new File(path, fileName);
		    	// FileWriter truncates the file, so this JSON replaces the previous content
		    	// entirely.
		    	FileWriter f = new FileWriter(file);
		    	BufferedWriter w = new BufferedWriter(f);
		    	w.write(json);
		    	w.close();
		    	return true;
		    } catch (IOException e) {
		    	e.printStackTrace();
		    	return false;
		    }
			
	}

	
}
