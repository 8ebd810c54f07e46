/*
 * Holds the game activity and the challenge id read from its launching intent's a5_challenge
 * extra, which is null when the extra is absent. It also holds the game's challenge delegate.
 */
package com.brivotor.lib.community;

import android.app.Activity;

public class Community
{
	public final Activity activity;
	public String challenge;
	public A5ChallengeDelegate delegate;

	public Community ( Activity activity )
	{
		this.activity = activity;
		challenge = activity.getIntent ().getStringExtra ( "a5_challenge" );
	}
}
