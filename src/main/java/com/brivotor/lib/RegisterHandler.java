/*
 * Receives the registration server's reply as a JSONObject in msg.obj and updates the register
 * screen. For message 1 with code 1, the sid and nick are stored in Prefs and the activity
 * finishes. The server's msg text is toasted whether or not code is 1. A missing or mistyped key
 * throws JSONException and shows the network-error toast instead.
 */
package com.brivotor.lib;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivotor.lib.b.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterHandler extends Handler
{
	final A5RegisterActivity activity;
	
	RegisterHandler ( A5RegisterActivity activity )
	{
		this.activity = activity;
	}
	
	public void handleMessage (Message msg)
	{
		JSONObject j = (JSONObject )msg.obj;
		
		switch ( msg.what )
		{
			case 1:
				try {
					if ( j.getInt ( "code" ) == 1)
					{
						//注册成功后保存sid
						String sid = j.getString ( "sid" );
						String nick = j.getString ( "nick" );

						Prefs.getInstance ().put ("sid", sid );
						Prefs.getInstance ().put ("nick", nick );

						activity.finish ();
					}
					
					Toast.makeText (activity.getApplicationContext (),  j.getString ( "msg" ), Toast.LENGTH_SHORT).show ();
				} catch (JSONException e) 
				{
					Toast.makeText (activity.getApplicationContext (), "网络错误", Toast.LENGTH_SHORT).show ();
				}
			break;
		}

		// This runs for every message, whatever its what value, so the form is unlocked again
		// after each reply.
		activity.register.setEnabled ( true );
		activity.male.setEnabled ( true );
		activity.female.setEnabled ( true );
		activity.back.setEnabled ( true );	

		activity.password.setEnabled ( true );
		activity.confirm.setEnabled ( true );
		activity.email.setEnabled ( true );
		activity.nick.setEnabled ( true );

		super.handleMessage (msg);
	}
}
