/*
 * Implements ExitCallBack: exit finishes the community activity unless it is already finishing and
 * then kills the process, while cancel only logs.
 */
package com.brivotor.lib.community;

import android.util.Log;

import cn.play.dserv.ExitCallBack;

class ExitCallBackImpl implements ExitCallBack
{
	final ExitGame owner;
	
	ExitCallBackImpl ( ExitGame o )
	{
		this.owner = o;
	}
	
	 @Override
     public void exit()
	 {
		 if (!owner.community.activity.isFinishing())
		 {
			 owner.community.activity.finish();
		 }

		 android.os.Process.killProcess ( android.os.Process.myPid () );
		 System.exit (0);
     }

     @Override
     public void cancel()
     {
    	 Log.e ("A5lib", "exitGame2");
     }
}
