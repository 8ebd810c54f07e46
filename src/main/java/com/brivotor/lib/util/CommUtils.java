/*
 * Looks up resource ids by name through reflection on the app's generated R classes, so library
 * code can use the host app's resources.
 */
package com.brivotor.lib.util;

import android.app.Activity;
import android.view.View;

public class CommUtils
{
	public static int getResString ( String packageName, String name )
	{
		return getRes ( packageName, "string", name );
	}

	public static int getRes ( String packageName, String type, String name )
	{
		try
		{
			return Class.forName ( packageName + ".R$" + type ).getField ( name ).getInt ( null );
		}
		catch (Exception e)
		{
			// Any lookup failure gives 0 instead of throwing.
			return 0;
		}
	}

	public static <T extends View> T find ( Activity activity, String id )
	{
		return (T) activity.findViewById ( getRes ( activity.getPackageName (), "id", id ) );
	}
}
