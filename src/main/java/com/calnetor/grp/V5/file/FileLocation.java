package com.calnetor.grp.V5.file;

import java.io.File;

public enum FileLocation
{

	/**
	 * All paths are fixed at class load, built from the working directory with slash separators,
	 * which Java takes on every system.
	 */
	GeneralDir(System.getProperty("user.dir")+"/plugins/ehd/manager"),
	GroupDir(System.getProperty("user.dir")+"/plugins/ehd/manager/groups"),
	GlobalGroupsDir(System.getProperty("user.dir")+"/plugins/ehd/manager/groups/global"),
	PlayerDir(System.getProperty("user.dir")+"/plugins/ehd/manager/players"),
	/**
	 * Callers replace %player% with the player's UUID string.
	 */
	PlayerFile(System.getProperty("user.dir")+"/plugins/ehd/manager/players/%player%.properties"),
	Config(System.getProperty("user.dir")+"/plugins/ehd/manager/config.properties");
	
	private String path;
	
	private FileLocation(String path)
	{
		this.path = path;
	}
	
	public String asPath() { return this.path; }
	public File asFile() { return new File(this.path); }
	public boolean isDirectory() { return asFile().isDirectory(); }
	/**
	 * Returns null when the path is not a directory or cannot be read.
	 */
	public File[] asDirectory() { return asFile().listFiles(); }
	
}
