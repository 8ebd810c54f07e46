/*
 * Static entry point a game calls for settings, payment, server actions and menus, all backed by
 * one Community built in onCreate. onCreate must run first: it opens the preference store that
 * holds the sid, and it builds the Community from the activity whose launching intent may carry a
 * challenge. Until then, and after onDestroy clears it, methods that read community throw a
 * NullPointerException. Settings come from string or bool resources looked up by name at each
 * call, so a game changes them without code. Server calls go through SnsClient on a background
 * thread and answer on the main looper.
 */
package com.brivotor.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.*;

import com.brivotor.lib.b.Prefs;
import com.brivotor.lib.community.*;
import com.brivotor.lib.pay.*;
import com.brivotor.lib.userrecord.*;
import com.brivotor.lib.util.CommUtils;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.*;

import org.json.JSONObject;

public class A5Lib
{
	/**
	 * Set by onCreate and nulled by onDestroy. Every nested class shares it, so a second onCreate
	 * replaces the activity they all serve.
	 */
	static Community community;

	public static void onCreate ( Activity activity )
	{
		Prefs.getInstance ().init ( activity );
		community = new Community ( activity );
	}

	public static void onDestroy ()
	{
		community = null;
	}

	public static void onPause ()
	{
	}

	public static void onResume ()
	{
		// A pending challenge from the launching intent is handed to the game on each resume until
		// clearChallengeState nulls it. If no delegate is set, nothing happens yet, and a delegate
		// set later still gets the challenge on the next resume.
		if ( null != community.challenge && null != community.delegate )
		{
			community.delegate.challenge ();
		}
	}

	public static void onStart ()
	{
	}

	public static void onStop ()
	{
	}

	static String string ( String name )
	{
		// Resolves the string resource by name through reflection on the app's R class, then reads
		// it. A name with no resource gives id 0, and getString then throws
		// Resources.NotFoundException.
		return community.activity.getString ( CommUtils.getResString ( community.activity.getPackageName (), name ) );
	}

	static boolean bool ( String name )
	{
		int id = CommUtils.getRes ( community.activity.getPackageName (), "bool", name );
		// A missing bool resource counts as false rather than throwing, because id 0
		// short-circuits before getBoolean.
		return 0 != id && community.activity.getResources ().getBoolean ( id );
	}

	static String sid ()
	{
		// Empty until a sid has been stored, since Prefs.get defaults to an empty string.
		return Prefs.getInstance ().get ( "sid" );
	}

	public static class A5About
	{
		public static boolean canDrawDesignTeam ()
		{
			return bool ( "a5_can_draw_design_team" );
		}

		public static String getCompanyName ()
		{
			return string ( "a5_company_name" );
		}

		public static String getDisClainmer ()
		{
			return string ( "a5_disclaimer" );
		}

		public static String getGameName ()
		{
			return string ( "a5_game_name" );
		}

		public static String getGameType ()
		{
			return string ( "a5_game_type" );
		}

		public static String getGameVersionName ()
		{
			// Reads versionName by parsing the APK at the activity's code path.
			return community.activity.getPackageManager ().getPackageArchiveInfo ( community.activity.getPackageCodePath (), 0 ).versionName;
		}

		public static String getServiceCallNumber ()
		{
			return string ( "a5_service_call_number" );
		}

		public static String getServiceMail ()
		{
			return string ( "a5_service_mail" );
		}
	}

	public static class A5Help
	{
		public static String getNetworkFlowDesc ()
		{
			return string ( "a5_network_flow_desc" );
		}
	}

	public static class A5Pay
	{
		/**
		 * Holds the last result per product id and is filled by pay's callback. A repeated id
		 * overwrites the earlier entry, and an id never paid gives null.
		 */
		static final HashMap<Integer, A5PayInfo> payInfos = new HashMap<> ();

		public static boolean canRemindBeforePay ()
		{
			return bool ( "a5_can_remind_before_pay" );
		}

		public static A5PayInfo getA5PayInfo ( int id )
		{
			return payInfos.get ( id );
		}

		public static String getSmsPrompt ()
		{
			return string ( "a5_sms_prompt" );
		}

		public static boolean isNeedsDrawPayUi ()
		{
			return bool ( "a5_needs_draw_pay_ui" );
		}

		public static boolean isPayUiNeedsConfirm ()
		{
			return bool ( "a5_pay_ui_needs_confirm" );
		}

		public static boolean needsSaveActiveInfoToServer ()
		{
			return bool ( "a5_needs_save_active_info_to_server" );
		}

		public static void pay ( int id, A5PayCallback callback )
		{
			// The SDK gets the id as the single parameter "id" in string form; for example, id 3
			// is sent as "3". The result is stored before the game is told, so getA5PayInfo
			// already holds it inside onPayResult.
			EgamePay.pay ( community.activity, new HashMap<> ( Collections.singletonMap ( "id", "" + id ) ), ( paid, info ) ->
			{
				payInfos.put ( id, new A5PayInfo ( paid, info ) );
				callback.onPayResult ( id, paid ? A5PayCallback.RESULT_SUCCESS : A5PayCallback.RESULT_FAILED );
			} );
		}
	}

	public static class A5Community
	{
		public static void clearChallengeState ()
		{
			community.challenge = null;
		}

		public static void downloadData ( A5UserRecordCB callback, String key )
		{
			post ( callback, "download", "key", key );
		}

		public static boolean needsAchievementSystem ()
		{
			return bool ( "a5_needs_achievement_system" );
		}

		public static boolean needsChallengeSystem ()
		{
			return bool ( "a5_needs_challenge_system" );
		}

		public static boolean needsSubmitScoreOnExit ()
		{
			return bool ( "a5_needs_submit_score_on_exit" );
		}

		public static void openAchievement ( A5AchievementData data )
		{
			post ( null, "achievement", "name", data.name );
		}

		public static void reportEmigrated ( String questId, int stageId, boolean success )
		{
			post ( null, "emigrated", "quest", questId, "stage", "" + stageId, "success", "" + success );
		}

		public static void setChallengeDelegate ( A5ChallengeDelegate delegate )
		{
			community.delegate = delegate;
		}

		public static void submitChallengeScore ( A5ChallengeScoreData data )
		{
			// Sends the challenge id taken from the launching intent, for example "c7" in the
			// tests.
			post ( null, "challenge", "challenge", community.challenge, "score", "" + data.score );
		}

		public static void submitScore ( A5GameScoreData data )
		{
			post ( null, "score", "rank", data.rank, "score", "" + data.score );
		}

		public static void uploadData ( A5UserRecordData data )
		{
			// The record's map becomes one JSON object sent as the single field data; for example,
			// coins=9 is sent as {"coins":"9"}.
			post ( null, "upload", "data", new JSONObject ( data.data ).toString () );
		}

		// Posts fields, the action and the sid; callback gets the data pairs or the msg.
		static void post ( A5UserRecordCB callback, String action, String... fields )
		{
			// The array grows by 4 so that action and sid are appended after the caller's pairs.
			// For example, fields (key, coins) with action download become key, coins, action,
			// download, sid, and then the stored sid.
			String[] form = Arrays.copyOf ( fields, fields.length + 4 );
			System.arraycopy ( new String[] { "action", action, "sid", sid () }, 0, form, fields.length, 4 );
			// The URL comes from the a5_sns_url resource. The Handler runs on the main looper, so
			// callbacks reach the game on the UI thread whichever thread called post.
			SnsClient.post ( string ( "a5_sns_url" ), new Handler ( Looper.getMainLooper (), msg ->
			{
				JSONObject j = (JSONObject) msg.obj;
				try
				{
					// Only an answer that contains a data object counts as success. A null answer
					// from a failed request, or an answer without data, lands in the catch and is
					// reported as an error.
					JSONObject d = j.getJSONObject ( "data" );
					A5UserRecordData data = new A5UserRecordData ();
					for ( Iterator<String> i = d.keys (); i.hasNext (); )
					{
						String k = i.next ();
						data.addData ( k, d.getString ( k ) );
					}
					callback.onFinished ( data );
				}
				catch (Exception e)
				{
					if ( null != callback )
					{
						// A null answer means SnsClient got nothing parseable, so a fixed network
						// error text is used. Otherwise the server's msg is passed on, or an empty
						// string if the answer has none.
						callback.onError ( null == j ? "网络错误" : j.optString ( "msg" ) );
					}
				}
				return true;
			} ), form );
		}
	}

	public static class A5Menu
	{
		public static void exitGame ()
		{
			community.activity.runOnUiThread ( new ExitGame ( community ) );
		}

		public static com.brivotor.lib.menu.A5Menu getCommunityMenu ()
		{
			return menu ( "community" );
		}

		public static com.brivotor.lib.menu.A5Menu getMoreGamesMenu ()
		{
			return menu ( "moregame" );
		}

		public static com.brivotor.lib.menu.A5Menu getRecommendMenu ()
		{
			return menu ( "recommend" );
		}

		public static boolean isBackToMainMenuNeedsConfirm ()
		{
			return bool ( "a5_back_to_main_menu_needs_confirm" );
		}

		public static boolean isStartGameNeedsMusic ()
		{
			return bool ( "a5_start_game_needs_music" );
		}

		// null for an empty a5_menu_<action>; community asks for a login first.
		static com.brivotor.lib.menu.A5Menu menu ( String action )
		{
			String path = string ( "a5_menu_" + action );
			// The resource holds the menu's path, and the command runs later when the menu is
			// chosen, reading the sid at that moment. A login in between therefore changes where
			// community leads. Other actions open the SNS URL with action and sid as the query;
			// for example, moregame with no sid gives the URL followed by ?action=moregame&sid=.
			return path.length () == 0 ? null : new com.brivotor.lib.menu.A5Menu ( path, () -> community.activity.startActivity ( action.equals ( "community" ) && sid ().length () == 0
				? new Intent ( community.activity, A5LoginActivity.class ) : new Intent ( Intent.ACTION_VIEW, Uri.parse ( string ( "a5_sns_url" ) + "?action=" + action + "&sid=" + sid () ) ) ) );
		}
	}
}
