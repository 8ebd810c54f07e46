/*
 * The score that submitChallengeScore sends with the pending challenge id.
 */
package com.brivotor.lib.community;

public class A5ChallengeScoreData
{
	public final long score;

	public A5ChallengeScoreData ( long score )
	{
		this.score = score;
	}
}
