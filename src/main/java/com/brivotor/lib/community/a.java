package com.brivotor.lib.community;

import android.app.Activity;

// The game's Activity, challenge (Intent extra a5_challenge) and challenge delegate.
public class a
{
	public final Activity a;
	public String b;
	public A5ChallengeDelegate c;

	public a ( Activity activity )
	{
		a = activity;
		b = activity.getIntent ().getStringExtra ( "a5_challenge" );
	}
}
