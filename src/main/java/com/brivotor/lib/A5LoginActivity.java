/*
 * Login screen: binds its views by resource name, hands the login click to LoginClickListener, and
 * takes the server's answer in handleMessage on the main thread. On success the sid and nick go
 * into Prefs, where A5Lib reads the sid for later server calls, and the screen closes.
 */
package com.brivotor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.widget.*;

import com.brivotor.lib.b.Prefs;
import com.brivotor.lib.util.CommUtils;

import org.json.JSONObject;

public class A5LoginActivity extends Activity implements Handler.Callback
{
	/**
	 * Public so that SnsClient.login can deliver the server's answer to this activity.
	 */
	public Handler handler;
	Button login;
	Button register;
	Button back;
	EditText email;
	EditText password;
	/**
	 * The label saved at creation, so handleMessage can restore it after a request.
	 */
	CharSequence loginText;

	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		setContentView ( CommUtils.getRes ( getPackageName (), "layout", "a5_login" ) );
		login = CommUtils.find ( this, "a5_login" );
		register = CommUtils.find ( this, "a5_register" );
		back = CommUtils.find ( this, "a5_back" );
		email = CommUtils.find ( this, "a5_email" );
		password = CommUtils.find ( this, "a5_pass" );
		loginText = login.getText ();
		login.setOnClickListener ( new LoginClickListener ( this ) );
		register.setOnClickListener ( v -> startActivity ( new Intent ( this, A5RegisterActivity.class ) ) );
		back.setOnClickListener ( v -> finish () );
		handler = new Handler ( this );
	}

	public boolean handleMessage ( Message msg )
	{
		JSONObject j = (JSONObject) msg.obj;
		String t = "网络错误";
		try
		{
			// A null answer throws here and leaves the network error text. Code 1 stores the
			// session and finishes, and with any code the server's msg is then shown.
			if ( j.getInt ( "code" ) == 1 )
			{
				Prefs.getInstance ().put ( "sid", j.getString ( "sid" ) );
				Prefs.getInstance ().put ( "nick", j.getString ( "nick" ) );
				finish ();
			}
			t = j.getString ( "msg" );
		}
		catch (Exception ex)
		{
		}
		Toast.makeText ( getApplicationContext (), t, Toast.LENGTH_SHORT ).show ();
		// Controls are re-enabled on every answer, so a failed login can be retried.
		login.setEnabled ( true );
		login.setText ( loginText );
		register.setEnabled ( true );
		back.setEnabled ( true );
		return true;
	}
}
