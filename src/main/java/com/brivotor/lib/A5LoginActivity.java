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
	public Handler a;
	Button b;
	Button c;
	Button d;
	EditText e;
	EditText f;
	CharSequence g;

	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		setContentView ( CommUtils.getRes ( getPackageName (), "layout", "a5_login" ) );
		b = CommUtils.find ( this, "a5_login" );
		c = CommUtils.find ( this, "a5_register" );
		d = CommUtils.find ( this, "a5_back" );
		e = CommUtils.find ( this, "a5_email" );
		f = CommUtils.find ( this, "a5_pass" );
		g = b.getText ();
		b.setOnClickListener ( new LoginClickListener ( this ) );
		c.setOnClickListener ( v -> startActivity ( new Intent ( this, A5RegisterActivity.class ) ) );
		d.setOnClickListener ( v -> finish () );
		a = new Handler ( this );
	}

	public boolean handleMessage ( Message msg )
	{
		JSONObject j = (JSONObject) msg.obj;
		String t = "网络错误";
		try
		{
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
		b.setEnabled ( true );
		b.setText ( g );
		c.setEnabled ( true );
		d.setEnabled ( true );
		return true;
	}
}
