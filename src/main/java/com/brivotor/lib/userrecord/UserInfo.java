/*
 * Login credentials; SnsClient.login reads its package-private fields.
 */
package com.brivotor.lib.userrecord;

public class UserInfo
{
	String id;
	String pass;

	public void setId ( String id )
	{
		this.id = id;
	}

	public void setPass ( String pass )
	{
		this.pass = pass;
	}
}
