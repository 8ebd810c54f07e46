/*
 * Registration form: checks that both passwords match, then posts the register action to the SNS
 * URL and locks the form while it waits. The answer goes to RegisterHandler, which is built in
 * onCreate before any click can send a request.
 */
package com.brivotor.lib;

import android.app.Activity;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.brivotor.lib.userrecord.SnsClient;
import com.brivotor.lib.util.CommUtils;

public class A5RegisterActivity extends Activity
{
	Handler handler;
	Button register;
	Button back;
	RadioButton male;
	RadioButton female;
	EditText email;
	EditText nick;
	EditText password;
	EditText confirm;

	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		setContentView ( CommUtils.getRes ( getPackageName (), "layout", "a5_register" ) );
		handler = new RegisterHandler ( this );
		register = CommUtils.find ( this, "a5_register" );
		back = CommUtils.find ( this, "a5_back" );
		male = CommUtils.find ( this, "a5_male" );
		female = CommUtils.find ( this, "a5_female" );
		email = CommUtils.find ( this, "a5_email" );
		nick = CommUtils.find ( this, "a5_nick" );
		password = CommUtils.find ( this, "a5_pass" );
		confirm = CommUtils.find ( this, "a5_confirm" );
		register.setOnClickListener ( v -> register () );
		back.setOnClickListener ( v -> finish () );
	}

	void register ()
	{
		String pass = password.getText ().toString ();
		// Only the passwords are compared locally. A mismatch shows a toast and sends nothing.
		if ( ! pass.equals ( confirm.getText ().toString () ) )
		{
			Toast.makeText ( getApplicationContext (), "两次输入的密码不一致。", Toast.LENGTH_SHORT ).show ();
		}
		else
		{
			// The email is trimmed, but nick and password are sent as typed. sex is 1 when male is
			// checked and 0 otherwise, so with neither radio checked it is 0.
			SnsClient.post ( getString ( CommUtils.getResString ( getPackageName (), "a5_sns_url" ) ), handler, "action", "register",
				"email", email.getText ().toString ().trim (), "nick", nick.getText ().toString (), "pass", pass, "sex", male.isChecked () ? "1" : "0" );
			// Every control, back included, is disabled so the request cannot be sent twice.
			for ( View w : new View[] { register, back, male, female, email, nick, password, confirm } )
			{
				w.setEnabled ( false );
			}
		}
	}
}
