package com.brivotor.lib.community;

import cn.play.dserv.CheckTool;

public class g implements Runnable
{
	final a a;

	public g ( a community )
	{
		a = community;
	}

	public void run ()
	{
		CheckTool.exit ( a.a, new ExitCallBackImpl ( this ) );
	}
}
