/*
 * Exposes A5Lib features to native C++ code as flat static methods that take and return primitives
 * and strings, turning objects into JSON text or "" where needed. onCreate must run first: it
 * forwards the activity to A5Lib, creates the shared Handler on the calling thread, and runs
 * native init. Menu actions and pay post their work through that Handler, so it runs on that
 * thread's looper. Asynchronous results return to C++ through the native onPayResult, onChallenge
 * and download callbacks.
 */
package com.brivotor.lib.cpp;

import android.app.Activity;
import android.os.Handler;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.community.A5AchievementData;
import com.brivotor.lib.community.A5ChallengeDelegate;
import com.brivotor.lib.community.A5ChallengeScoreData;
import com.brivotor.lib.community.A5GameScoreData;
import com.brivotor.lib.menu.A5Menu;
import com.brivotor.lib.pay.A5PayCallback;
import com.brivotor.lib.pay.A5PayInfo;
import com.brivotor.lib.userrecord.A5UserRecordCB;
import com.brivotor.lib.userrecord.A5UserRecordData;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A5Lib 的 C++ 接口层
 */
public class A5LibCpp
{
	/**
	 * Created in onCreate and null until then, so the three menu action methods and pay must not
	 * be called earlier.
	 */
	private static Handler mHandler = null;
	
	/**
	 * These are native entry points implemented in C++: init is called once from onCreate, and the
	 * others deliver asynchronous results back to native code.
	 */
	private native static boolean init ();
	private native static void onChallenge ();
	native static void onPayResult ( int id, int result );
	private native static void onDownloadDataSuccess ( String data );
	private native static void onDownloadDataFailed ( String data );
	
	public static boolean aboutCanDrawDesignTeam ()
	{
		return A5Lib.A5About.canDrawDesignTeam ();
	}
	
	public static String aboutCompanyName ()
	{
		return A5Lib.A5About.getCompanyName ();
	}
	
	public static String aboutDisClainmer ()
	{
		return A5Lib.A5About.getDisClainmer ();
	}
	
	public static String aboutGameName ()
	{
		return A5Lib.A5About.getGameName ();
	}
	
	public static String aboutGameType ()
	{
		return A5Lib.A5About.getGameType ();
	}
	
	public static String aboutGameVersionName ()
	{
		return A5Lib.A5About.getGameVersionName ();
	}
	
	public static String aboutServiceCallNumber ()
	{
		return A5Lib.A5About.getServiceCallNumber ();
	}
	
	public static String aboutServiceMail ()
	{
		return A5Lib.A5About.getServiceMail ();
	}
	
	public static boolean canRemindBeforePay ()
	{
		return A5Lib.A5Pay.canRemindBeforePay ();
	}
	
	public static void clearChallengeState ()
	{
		A5Lib.A5Community.clearChallengeState ();
	}
	
	/**
	 * The result arrives through the callback, not a return value: onError forwards its message to
	 * onDownloadDataFailed, and onFinished forwards the record to onDownloadDataSuccess as JSON
	 * text.
	 */
	public static void downloadData ( final String userDataKey )
	{
		A5UserRecordCB callback = new A5UserRecordCB () 
		{
			JSONObject json = null;
			
			@Override
			public void onError(String msg) 
			{
				onDownloadDataFailed ( msg );
			}

			@Override
			public void onFinished(A5UserRecordData data) 
			{
				// The record's contents are found by reflection: the first declared field whose
				// type is exactly java.util.Map, not a subtype such as HashMap, is read and
				// wrapped in a JSONObject, and then the loop stops. For example, a map holding
				// level=3 becomes {"level":"3"}.
				Field[] fields = A5UserRecordData.class.getDeclaredFields ();
				
				for ( Field f : fields )
				{
					if ( ! ( f.getType ().getName ().equals ("java.util.Map") ) )
					{
						continue;
					}
					
					// Needed because the field may be private; without it f.get throws, the
					// exception is swallowed and map stays null.
					f.setAccessible (true);
						
					Map map = null;
						
					try 
					{
						map = (Map) f.get ( data );
					} 
					catch (Exception e) 
					{
					}
						
					json = new JSONObject (map);						
						
					break;
				}
				
				// No Map field was found, so native code receives "{}" rather than null.
				if ( null == json )
				{
					json = new JSONObject ();
				}
				
				onDownloadDataSuccess ( json.toString () );
			}
		};
		
		A5Lib.A5Community.downloadData ( callback, userDataKey );
	}
	
	/**
	 * Returns "" when A5Pay has no info for the id, otherwise a JSON object with the keys result
	 * (the success flag) and info. A failed put is ignored, so the object may hold fewer keys.
	 */
	public static String getA5PayInfo ( int id )
	{
		A5PayInfo payInfo = A5Lib.A5Pay.getA5PayInfo ( id );
		
		if ( null == payInfo )
		{
			return "";
		}
		
		JSONObject json = new JSONObject ();
		
		try 
		{
			json.put ("result", payInfo.isSuccess () );
			json.put ("info", payInfo.getInfo () );
		} 
		catch (JSONException e) 
		{
		}
		
		return json.toString ();
	}
	
	public static String getSmsPrompt ()
	{
		return A5Lib.A5Pay.getSmsPrompt ();
	}
	
	public static String helpNetworkFlowDesc ()
	{
		return A5Lib.A5Help.getNetworkFlowDesc ();
	}
	
	public static boolean isNeedsDrawPayUi ()
	{
		return A5Lib.A5Pay.isNeedsDrawPayUi ();
	}
	
	public static boolean isPayUiNeedsConfirm ()
	{
		return A5Lib.A5Pay.isPayUiNeedsConfirm ();
	}
	
	/**
	 * Each menu getter returns the menu's resource path, or "" when that menu is absent, so native
	 * code never receives null.
	 */
	public static String menuCommunityMenu ()
	{
		A5Menu menu = A5Lib.A5Menu.getCommunityMenu ();
		
		if ( null != menu )
		{
		    return menu.getResPath ();
		}
		else
		{
			return "";
		}
	}
	
	public static void menuCommunityMenuAction ()
	{
		// Posted to the Handler so the menu command runs on the thread that called onCreate. The
		// menu is looked up again when the task runs and is skipped if absent.
		mHandler.post 
		(
	        new Runnable ()
	        {
		        public void run ()
		        {
		        	A5Menu menu = A5Lib.A5Menu.getCommunityMenu ();
		        	
					if ( null != menu )
					{
						menu.getCmd ().action ();
					}
		        }
	        }
        );
	}
	
	public static void menuExitAction ()
	{
		A5Lib.A5Menu.exitGame ();
	}
	
	public static boolean menuIsBackToMainMenuNeedsConfirm ()
	{
		return A5Lib.A5Menu.isBackToMainMenuNeedsConfirm ();
	}
	
	public static boolean menuIsStartGameNeedsMusic ()
	{
		return A5Lib.A5Menu.isStartGameNeedsMusic ();
	}
	
	public static String menuMoreGame ()
	{
		A5Menu menu = A5Lib.A5Menu.getMoreGamesMenu ();
		
		if ( null != menu )
		{
		    return menu.getResPath ();
		}
		else
		{
			return "";
		}
	}
	
	public static void menuMoreGameAction ()
	{
		mHandler.post 
		(
	        new Runnable ()
	        {
		        public void run ()
		        {
		        	A5Menu menu = A5Lib.A5Menu.getMoreGamesMenu ();
		        	
					if ( null != menu )
					{
						menu.getCmd ().action ();
					}
		        }
	        }
        );
	}
	
	public static String menuRecommend ()
	{
		A5Menu menu = A5Lib.A5Menu.getRecommendMenu ();
		
		if ( null != menu )
		{
		    return menu.getResPath ();
		}
		else
		{
			return "";
		}
	}
	
	public static void menuRecommendAction ()
	{
		mHandler.post 
		(
	        new Runnable ()
	        {
		        public void run ()
		        {
		        	A5Menu menu = A5Lib.A5Menu.getRecommendMenu ();
		        	
					if ( null != menu )
					{
						menu.getCmd ().action ();
					}
		        }
	        }
        );
	}
	
	public static boolean needsAchievementSystem ()
	{
		return A5Lib.A5Community.needsAchievementSystem ();
	}
	
	public static boolean needsChallengeSystem ()
	{
		return A5Lib.A5Community.needsChallengeSystem ();
	}
	
	public static boolean needsSaveActiveInfoToServer ()
	{
		return A5Lib.A5Pay.needsSaveActiveInfoToServer ();
	}
	
	public static boolean needsSubmitScoreOnExit ()
	{
		return A5Lib.A5Community.needsSubmitScoreOnExit ();
	}
	
	/**
	 * A5Lib is initialised before the native init runs, and the Handler is created here so it
	 * binds to this thread's Looper. A false result from init becomes an exception.
	 */
	public static void onCreate ( Activity activity ) throws Exception
	{
		A5Lib.onCreate ( activity );
		mHandler = new Handler ();
		
		if ( ! init () )
		{
			throw new Exception ( "A5LibCpp Init Error!" );
		}
	}
	
	public static void onDestroy ()
	{
		A5Lib.onDestroy ();
	}
	
	public static void onPause ()
	{
		A5Lib.onPause ();
	}
	
	public static void onResume ()
	{
		A5Lib.onResume ();
	}
	
	public static void onStart ()
	{
		A5Lib.onStart ();
	}
	
	public static void onStop ()
	{
		A5Lib.onStop ();
	}
	
	public static void openAchievement ( String achievementName )
	{
		A5Lib.A5Community.openAchievement ( new A5AchievementData ( achievementName ) );
	}
	
	/**
	 * Payment starts on the Handler's thread, and when A5Pay reports back, the id and result are
	 * passed unchanged to the native onPayResult.
	 */
	public static void pay ( final int id )
	{
		mHandler.post ( new Runnable() 
		{
			public void run ()
			{
				A5Lib.A5Pay.pay ( id, new A5PayCallback ()
				{
					public void onPayResult ( final int id, final int result ) 
					{
						A5LibCpp.onPayResult ( id, result );
					}
				} );
			}
		} );
	}
	
	public static void reportEmigrated ( String questId, int stageId, boolean success )
	{
		A5Lib.A5Community.reportEmigrated ( questId, stageId, success );
	}
	
	/**
	 * Registers a delegate whose challenge() forwards straight to the native onChallenge.
	 */
	public static void setChallengeDelegate ()
	{
		A5Lib.A5Community.setChallengeDelegate ( new A5ChallengeDelegate ()
        {	
	        @Override
	        public void challenge ()
	        {
	        	onChallenge (); 
	        }
        } );
	}
	
	public static void submitChallengeScore ( long score )
	{
		A5Lib.A5Community.submitChallengeScore ( new A5ChallengeScoreData ( score ) );
	}
	
	public static void submitScore ( String rank, long score )
	{
		// A5GameScoreData always receives a non-null rank, because a null rank becomes "0".
		if ( null == rank )
		{
			rank = "0";
		}
		
		A5Lib.A5Community.submitScore ( new A5GameScoreData ( rank, score ) );
	}
	
	/**
	 * Each entry is copied into an A5UserRecordData in the TreeMap's sorted key order. Every key
	 * and value must be a String, or the cast throws ClassCastException and nothing is uploaded.
	 */
	public static void uploadData ( TreeMap map )
	{
		A5UserRecordData userDatas = new A5UserRecordData ();
		
		Set keys = map.keySet ();
		Iterator it = keys.iterator ();
		
		while ( it.hasNext () )
		{
			String key = (String) it.next ();
			String value = (String) map.get ( key );
			
			userDatas.addData (key, value);
		}
		
		A5Lib.A5Community.uploadData ( userDatas );
	}
}
