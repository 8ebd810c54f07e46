// Stand-in for the game's native side, a Robolectric shadow: init() answers true, got keeps every call.
package stub;

import java.util.*;

import org.robolectric.annotation.*;

@Implements ( com.brivotor.lib.cpp.A5LibCpp.class )
public class ShadowA5LibCpp
{
	public static final List<String> got = new ArrayList<> ();

	@Implementation
	protected static boolean init ()
	{
		return got.add ( "init" );
	}

	@Implementation
	protected static void onChallenge ()
	{
		got.add ( "onChallenge" );
	}

	@Implementation
	protected static void onPayResult ( int id, int result )
	{
		got.add ( id + " " + result );
	}

	@Implementation
	protected static void onDownloadDataSuccess ( String data )
	{
		got.add ( data );
	}

	@Implementation
	protected static void onDownloadDataFailed ( String data )
	{
		got.add ( "failed " + data );
	}
}
