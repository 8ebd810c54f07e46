/*
 * Pairs a menu resource path with the command to run when that menu is chosen.
 */
package com.brivotor.lib.menu;

public class A5Menu
{
	final String resPath;
	final A5MenuCmd cmd;

	public A5Menu ( String resPath, A5MenuCmd cmd )
	{
		this.resPath = resPath;
		this.cmd = cmd;
	}

	public String getResPath ()
	{
		return resPath;
	}

	public A5MenuCmd getCmd ()
	{
		return cmd;
	}
}
