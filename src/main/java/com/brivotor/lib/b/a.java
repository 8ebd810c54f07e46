package com.brivotor.lib.b;

import android.content.Context;
import android.content.SharedPreferences;

public class a
{
	static final a x = new a ();

	SharedPreferences p;

	public static a a ()
	{
		return x;
	}

	public void a ( Context context )
	{
		p = context.getSharedPreferences ( "a5lib", Context.MODE_PRIVATE );
	}

	public void a ( String key, String value )
	{
		p.edit ().putString ( key, value ).commit ();
	}

	public String b ( String key )
	{
		return p.getString ( key, "" );
	}
}
