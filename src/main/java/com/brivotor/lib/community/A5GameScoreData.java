/*
 * The rank name and score that submitScore sends as the rank and score fields.
 */
package com.brivotor.lib.community;

public class A5GameScoreData
{
	public final String rank;
	public final long score;

	public A5GameScoreData ( String rank, long score )
	{
		this.rank = rank;
		this.score = score;
	}
}
