/*
 * Holds the achievement name that openAchievement sends to the server.
 */
package com.brivotor.lib.community;

public class A5AchievementData
{
	public final String name;

	public A5AchievementData ( String name )
	{
		this.name = name;
	}
}
