package com.calnetor.grp.V5.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class AdvProperties
{

	private Properties properties = new Properties();
	private File file;
	private FileInputStream fis;
	
	/**
	 * The file is read once, here; later edits on disk are not seen. The input stream is closed
	 * once it is read. A file that cannot be opened loads nothing, and saving creates it.
	 */
	public AdvProperties(File file) {
		this.file = file;
		try {
			fis = new FileInputStream(this.file);
		} catch (FileNotFoundException e) { e.printStackTrace(); }
		try {
			if(fis != null) { properties.load(fis); fis.close(); }
		} catch (FileNotFoundException e) {} catch (IOException e) {}
	}
	
	public Properties getProperties() { return this.properties; }
	
	public void exitProperties() {
		try {
			fis.close();
		} catch (IOException e) { e.printStackTrace(); }
	}
	
	/**
	 * store rewrites the whole file from the loaded set, so keys read at construction are kept.
	 * I/O failures are swallowed, and callers get no sign that the write failed.
	 */
	public void saveProperties() {
		try (FileOutputStream fos = new FileOutputStream(file)) {
			properties.store(fos, null);
		} catch (FileNotFoundException e) {} catch (IOException e) {}
	}
	
	/**
	 * Same as above, but the comments are written as a header line.
	 */
	public void saveProperties(String comments) {
		try (FileOutputStream fos = new FileOutputStream(file)) {
			properties.store(fos, comments);
		} catch (FileNotFoundException e) {} catch (IOException e) {}
	}
	
}
