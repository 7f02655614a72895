/*
 * Stores groups as properties files with list fields comma-joined, and offers Java serialization
 * and file-creation helpers. I/O exceptions are caught and never reach callers.
 */
package com.calnetor.grp.V5.file;

import com.calnetor.grp.V5.group.Group;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.stream.Collectors;

public class FileUtils
{

	public static void writeGroupInFile(Group g, File file) {
		// Loading first keeps any other keys already in the file; a missing file starts empty and
		// is created on save.
		AdvProperties advp = new AdvProperties(file);
		Properties p = advp.getProperties();
		p.setProperty("name", g.getName());
		p.setProperty("prefix", g.getPrefix());
		p.setProperty("world", g.getWorld());
		// Lists are joined with commas, e.g. [a.b, c] becomes "a.b,c"; an entry that itself
		// contains a comma reads back as two entries.
		String perms = g.getPermissions().stream().collect(Collectors.joining(","));
		p.setProperty("permissions", perms);
		String access = g.getAccess().stream().collect(Collectors.joining(","));
		p.setProperty("access", access);
		advp.saveProperties();
	}
	
	public static Group readGroupInFile(File file) {
		AdvProperties advp = new AdvProperties(file);
		Properties p = advp.getProperties();
		String name = p.getProperty("name");
		String prefix = p.getProperty("prefix");
		String world = p.getProperty("world");
		// A missing key throws NullPointerException. Empty entries are skipped, so an empty value
		// reads back as an empty list.
		String[] rPerms = p.getProperty("permissions").split(",");
		ArrayList<String> permissions = new ArrayList<>();
		for(String rPerm : rPerms) {
			if(!rPerm.isEmpty()) permissions.add(rPerm);
		}
		String[] rAccess = p.getProperty("access").split(",");
		ArrayList<String> access = new ArrayList<>();
		for(String rsAccess : rAccess) {
			if(!rsAccess.isEmpty()) access.add(rsAccess);
		}
		advp.exitProperties();
		return new Group(name, prefix, world, permissions, access);
	}
	
	public static void writeObjectInFile(Object object, File file) {
		try {
			// This does nothing if the file already exists; the stream below then overwrites it.
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			// Closing the object stream flushes it and also closes fos.
			oos.close();
			fos.close();
		} catch (IOException e) {}
	}
	
	public static Object readObjectInFile(File file) {
		Object obj = null;
		try {
			FileInputStream fis = new FileInputStream(file);
			ObjectInputStream ois = new ObjectInputStream(fis);
			obj = ois.readObject();
			ois.close();
			fis.close();
		} catch (IOException|ClassNotFoundException e) {}
		// Null comes back when the file is missing or unreadable, when it holds an unknown class,
		// or when null was stored.
		return obj;
	}
	
	public static void createNewFile(String path) {
		try {
			// Fails silently when the parent directory is missing, and leaves an existing file
			// untouched.
			new File(path).createNewFile();
		} catch (IOException e) {}
	}
	
	public static void createNewFile(File file) {
		try {
			file.createNewFile();
		} catch (IOException e) {}
	}
	
}
