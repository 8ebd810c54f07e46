/*
 * Immutable record of one pay attempt: whether it was paid and the SDK's info text.
 */
package com.brivotor.lib.pay;

public class A5PayInfo
{
	final boolean success;
	final String info;

	public A5PayInfo ( boolean success, String info )
	{
		this.success = success;
		this.info = info;
	}

	public boolean isSuccess ()
	{
		return success;
	}

	public String getInfo ()
	{
		return info;
	}
}
