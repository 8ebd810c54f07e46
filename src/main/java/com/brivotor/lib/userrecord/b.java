package com.brivotor.lib.userrecord;

public class b
{
	String a;
	String b;

	public void a ( String id )
	{
		a = id;
	}

	public void b ( String pass )
	{
		b = pass;
	}
}
