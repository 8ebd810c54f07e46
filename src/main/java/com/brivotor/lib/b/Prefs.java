/*
 * Process-wide string store over the private a5lib shared preferences. init must run before get or
 * put, which use the preferences it opens, and a missing key reads as empty.
 */
package com.brivotor.lib.b;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs
{
	static final Prefs instance = new Prefs ();

	SharedPreferences prefs;

	public static Prefs getInstance ()
	{
		return instance;
	}

	public void init ( Context context )
	{
		prefs = context.getSharedPreferences ( "a5lib", Context.MODE_PRIVATE );
	}

	public void put ( String key, String value )
	{
		prefs.edit ().putString ( key, value ).commit ();
	}

	public String get ( String key )
	{
		return prefs.getString ( key, "" );
	}
}
