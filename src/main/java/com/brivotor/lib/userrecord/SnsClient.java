/*
 * Sends form-encoded POST requests to the SNS server and hands the parsed JSON answer to a
 * Handler. login builds the login form from UserInfo and answers to the login screen's handler.
 */
package com.brivotor.lib.userrecord;

import android.os.Handler;

import com.brivotor.lib.A5LoginActivity;

import java.net.*;
import java.util.Scanner;

import org.json.JSONObject;

public class SnsClient
{
	public static void login ( String url, UserInfo userInfo, A5LoginActivity activity )
	{
		post ( url, activity.handler, "action", "login", "email", userInfo.id, "pass", userInfo.pass );
	}

	// Posts fields on a thread; handler gets what 1 and the answer, or what 0 and null.
	public static void post ( String url, Handler handler, String... fields )
	{
		new Thread ()
		{
			public void run ()
			{
				JSONObject j = null;
				try
				{
					String s = "";
					// Pairs become &name=value with only the value URL-encoded, and substring(1)
					// drops the first &. For example, action, login, email, "a b" gives
					// action=login&email=a+b.
					for ( int i = 0; i < fields.length; i += 2 )
					{
						s += "&" + fields[i] + "=" + URLEncoder.encode ( fields[i + 1], "UTF-8" );
					}
					URLConnection c = new URL ( url ).openConnection ();
					c.setDoOutput ( true );
					c.getOutputStream ().write ( s.substring ( 1 ).getBytes ( "UTF-8" ) );
					// Only the first line of the response body is parsed.
					j = new JSONObject ( new Scanner ( c.getInputStream (), "UTF-8" ).nextLine () );
				}
				catch (Exception e)
				{
				}
				handler.obtainMessage ( null == j ? 0 : 1, j ).sendToTarget ();
			}
		}.start ();
	}
}
