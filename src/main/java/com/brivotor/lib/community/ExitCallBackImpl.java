package com.brivotor.lib.community;

import android.util.Log;

import cn.play.dserv.ExitCallBack;

class ExitCallBackImpl implements ExitCallBack
{
	final g owner;
	
	ExitCallBackImpl ( g o )
	{
		this.owner = o;
	}
	
	 @Override
     public void exit()
	 {
		 // Calling finish() is skipped if the activity is already finishing.
		 if (!owner.a.a.isFinishing())
		 {
			 owner.a.a.finish();
		 }

		 // The process is killed after finish() has been requested, so nothing from the activity
		 // keeps running.
		 android.os.Process.killProcess ( android.os.Process.myPid () );
		 System.exit (0);
     }

     @Override
     public void cancel()
     {
    	 Log.e ("A5lib", "exitGame2");
     }
}
