/*
 * Called from A5Lib.onResume while a launch challenge is pending.
 */
package com.brivotor.lib.community;

public interface A5ChallengeDelegate
{
	void challenge ();
}
