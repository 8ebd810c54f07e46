package com.brivotor.lib;

import android.app.Activity;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.brivotor.lib.userrecord.SnsClient;
import com.brivotor.lib.util.CommUtils;

public class A5RegisterActivity extends Activity
{
	Handler a;
	Button b;
	Button c;
	RadioButton d;
	RadioButton e;
	EditText f;
	EditText g;
	EditText h;
	EditText i;

	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		setContentView ( CommUtils.getRes ( getPackageName (), "layout", "a5_register" ) );
		a = new RegisterHandler ( this );
		b = CommUtils.find ( this, "a5_register" );
		c = CommUtils.find ( this, "a5_back" );
		d = CommUtils.find ( this, "a5_male" );
		e = CommUtils.find ( this, "a5_female" );
		f = CommUtils.find ( this, "a5_email" );
		g = CommUtils.find ( this, "a5_nick" );
		h = CommUtils.find ( this, "a5_pass" );
		i = CommUtils.find ( this, "a5_confirm" );
		b.setOnClickListener ( v -> register () );
		c.setOnClickListener ( v -> finish () );
	}

	void register ()
	{
		String pass = h.getText ().toString ();
		if ( ! pass.equals ( i.getText ().toString () ) )
		{
			Toast.makeText ( getApplicationContext (), "两次输入的密码不一致。", Toast.LENGTH_SHORT ).show ();
		}
		else
		{
			SnsClient.post ( getString ( CommUtils.getResString ( getPackageName (), "a5_sns_url" ) ), a, "action", "register",
				"email", f.getText ().toString ().trim (), "nick", g.getText ().toString (), "pass", pass, "sex", d.isChecked () ? "1" : "0" );
			for ( View w : new View[] { b, c, d, e, f, g, h, i } )
			{
				w.setEnabled ( false );
			}
		}
	}
}
