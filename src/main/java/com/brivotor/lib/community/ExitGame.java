/*
 * Runnable that opens the exit SDK's flow for the community's activity, with ExitCallBackImpl
 * receiving the player's choice.
 */
package com.brivotor.lib.community;

import cn.play.dserv.CheckTool;

public class ExitGame implements Runnable
{
	final Community community;

	public ExitGame ( Community community )
	{
		this.community = community;
	}

	public void run ()
	{
		CheckTool.exit ( community.activity, new ExitCallBackImpl ( this ) );
	}
}
