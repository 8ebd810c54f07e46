/*
 * The command a menu runs when chosen; A5Lib's menus start an activity.
 */
package com.brivotor.lib.menu;

public interface A5MenuCmd
{
	void action ();
}
