/*
 * Handles the login button by reading the email and password fields, checking that both are
 * non-empty and pass two format rules, and otherwise showing a short toast and stopping. Valid
 * input is packed into a UserInfo and sent through SnsClient.login, using a URL resource looked up
 * by name. After that call the activity's buttons are disabled while the request is pending. Any
 * exception sends message 0 to the activity's handler instead.
 */
package com.brivotor.lib;

import android.view.View;
import android.widget.Toast;

import com.brivotor.lib.userrecord.SnsClient;
import com.brivotor.lib.userrecord.UserInfo;
import com.brivotor.lib.util.CommUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LoginClickListener implements View.OnClickListener
{
	final A5LoginActivity activity;

	LoginClickListener (A5LoginActivity a)
	{
		this.activity = a;
	}

	public void onClick ( View v )
	{
		String u_id = activity.email.getText ().toString ().trim ();
		String pass = activity.password.getText ().toString ();
		
		if ( u_id.length ()  > 0 && pass.length () > 0 )
		{
			//如果用户名 不是邮箱格式，则登录失败
			Pattern emailPattern = Pattern.compile("[A-Za-z0-9_]+@[A-Za-z0-9_]+\\.[A-Za-z0-9_]+");
			Matcher matcher_u_id = emailPattern.matcher( u_id );
			if (!matcher_u_id.find())
			{
				Toast.makeText ( activity.getApplicationContext (), "用户名格式错误，请返回检查。", Toast.LENGTH_SHORT).show ();
				return;
			}		 
			
			//密码包含 标点或特殊符号  将登陆失败
			Pattern pPattern = Pattern.compile("[!@#$%^&\\*()~\\|?><;':\"\\[\\]\\{\\},./+\\ ]+");
			Matcher matcher_pass = pPattern.matcher( pass );
			// The password is rejected as soon as any one character from the listed
			// punctuation-and-space set appears in it.
			if (matcher_pass.find())
			{
				Toast.makeText (activity.getApplicationContext(), "密码只能包含数字、字母和下划线。", Toast.LENGTH_SHORT).show ();
				return;
			}

			try
			{
				UserInfo userInfo = new UserInfo ();
			    userInfo.setId ( u_id );
				userInfo.setPass ( pass );
				
			    String sns_url = activity.getString ( CommUtils.getResString ( activity.getPackageName (), "a5_sns_url" ) ); 
				SnsClient.login (sns_url, userInfo, activity);

				activity.login.setEnabled (false);
				activity.login.setText ("登陆中...");
				activity.register.setEnabled (false);
				activity.back.setEnabled (false);
			}
			catch (Exception e)
			{
				activity.handler.sendEmptyMessage ( 0 );
			}
		}
		else
		{
			Toast.makeText (activity.getApplicationContext (), "用户名或密码 不能为空。", Toast.LENGTH_SHORT).show ();
		}
	}	
}
