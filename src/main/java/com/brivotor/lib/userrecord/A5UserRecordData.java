/*
 * Key-value record for cloud saves, kept sorted by key; a repeated key overwrites the earlier
 * value.
 */
package com.brivotor.lib.userrecord;

import java.util.*;

public class A5UserRecordData
{
	public final Map<String, String> data = new TreeMap<> ();

	public void addData ( String key, String value )
	{
		data.put ( key, value );
	}
}
