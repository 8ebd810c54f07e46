/*
 * Robolectric tests drive the library through A5LibCpp, while ShadowA5LibCpp records the calls
 * back to the game in got. A local HTTP server plays the SNS side. Each test builds a game
 * activity launched with challenge c7 and calls A5LibCpp.onCreate. The server starts once and is
 * shared across tests, so users registered in one test remain. idle must follow each request so
 * the server thread finishes and the main looper delivers the answer before the test asserts.
 */
package com.brivotor.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.Intent;

import com.brivotor.lib.cpp.A5LibCpp;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.*;

@RunWith ( RobolectricTestRunner.class )
public class A5LibTest
{
	static SnsServer sns;
	List<String> got = ShadowA5LibCpp.got;
	Activity game;

	@Before
	public void setUp () throws Exception
	{
		got.clear ();
		game = Robolectric.buildActivity ( Activity.class, new Intent ().putExtra ( "a5_challenge", "c7" ) ).setup ().get ();
		A5LibCpp.onCreate ( game );
		// Kept in a static field because a second server on the same address from a5_sns_url would
		// fail to bind.
		sns = null == sns ? new SnsServer ( game.getString ( R.string.a5_sns_url ) ) : sns;
	}

	// The server's last form, once answered.
	static String idle () throws Exception
	{
		// Waits up to 500 × 10 ms = 5 s while any thread whose class name contains userrecord is
		// alive, which covers SnsClient's anonymous request thread. It then runs the main looper
		// so the Handler sees the answer.
		for ( int i = 0; i < 500 && Thread.getAllStackTraces ().keySet ().stream ().anyMatch ( t -> t.getClass ().getName ().contains ( "userrecord" ) ); i++ )
		{
			Thread.sleep ( 10 );
		}
		idleMainLooper ();
		// The random sid is replaced by SID so the expected text stays fixed.
		return sns.got.get ( sns.got.size () - 1 ).toString ().replace ( com.brivotor.lib.b.Prefs.getInstance ().get ( "sid" ), "SID" );
	}

	static A5RegisterActivity register ( String email ) throws Exception
	{
		A5RegisterActivity r = Robolectric.setupActivity ( A5RegisterActivity.class );
		r.email.setText ( email );
		r.password.setText ( "p_1" );
		r.confirm.setText ( "p_1" );
		r.register.performClick ();
		idle ();
		return r;
	}

	@Test
	public void gameInfoMenusAndPayWorkBeforeLogin ()
	{
		A5LibCpp.menuCommunityMenuAction ();
		A5LibCpp.menuMoreGameAction ();
		A5LibCpp.pay ( 3 );
		idleMainLooper ();
		assertEquals ( "[init, 3 0]{\"result\":false,\"info\":\"未支付\"} A5 示例游戏 1.0 truefalse a5/community.png "
			+ "http://127.0.0.1:18765/sns?action=moregame&sid= .A5LoginActivity", got + A5LibCpp.getA5PayInfo ( 3 ) + A5LibCpp.getA5PayInfo ( 4 ) + " "
			+ A5LibCpp.aboutGameName () + " " + A5LibCpp.aboutGameVersionName () + " " + A5LibCpp.canRemindBeforePay () + A5LibCpp.isPayUiNeedsConfirm () + " "
			+ A5LibCpp.menuCommunityMenu () + A5LibCpp.menuRecommend () + " " + shadowOf ( game ).getNextStartedActivity ().getDataString () + " "
			+ shadowOf ( game ).getNextStartedActivity ().getComponent ().getShortClassName () );
	}

	@Test
	public void registeredUserLogsIn () throws Exception
	{
		// A successful register is expected to close the form.
		assertTrue ( register ( "in@a5.cn" ).isFinishing () );
		A5LoginActivity l = Robolectric.setupActivity ( A5LoginActivity.class );
		l.email.setText ( "in@a5.cn" );
		l.password.setText ( "p_2" );
		// A wrong password goes first; the expected text shows the login label restored and
		// register re-enabled.
		l.login.performClick ();
		idle ();
		String s = "" + l.login.getText () + l.register.isEnabled ();
		l.password.setText ( "p_1" );
		l.login.performClick ();
		// The correct password is then the last form sent, and it closes the screen.
		assertEquals ( "登录true{action=login, email=in@a5.cn, pass=p_1}true", s + idle () + l.isFinishing () );
	}

	@Test
	public void scoreChallengeAndCloudSaveReachTheServer () throws Exception
	{
		register ( "c@a5.cn" );
		A5LibCpp.setChallengeDelegate ();
		// With challenge c7 from the intent and a delegate set, onResume calls the delegate, which
		// is recorded as onChallenge.
		A5LibCpp.onResume ();
		A5LibCpp.submitScore ( null, 5 );
		String s = idle ();
		A5LibCpp.submitChallengeScore ( 99 );
		s += idle ();
		// Upload and then download of coins round-trip through the server, and the download
		// reaches the game as {"coins":"9"}.
		A5LibCpp.uploadData ( new TreeMap<> ( Collections.singletonMap ( "coins", "9" ) ) );
		idle ();
		A5LibCpp.downloadData ( "coins" );
		idle ();
		assertEquals ( "{action=score, rank=0, score=5, sid=SID}{action=challenge, challenge=c7, score=99, sid=SID}[init, onChallenge, {\"coins\":\"9\"}]", s + got );
	}

	@Test ( expected = SecurityException.class )
	public void exitButtonEndsTheGame ()
	{
		A5LibCpp.menuExitAction ();
		ShadowAlertDialog.getLatestAlertDialog ().getButton ( AlertDialog.BUTTON_POSITIVE ).performClick ();
		// Installed after the click but before the looper runs, so it catches an exit made while
		// the main looper runs; exitVM.0 is the permission that System.exit(0) checks. It removes
		// itself, asserts the activity is finishing, and throws the SecurityException the test
		// expects, so the JVM keeps running.
		System.setSecurityManager ( new SecurityManager ()
		{
			public void checkPermission ( java.security.Permission p )
			{
				if ( p.getName ().equals ( "exitVM.0" ) )
				{
					System.setSecurityManager ( null );
					assertTrue ( game.isFinishing () );
					throw new SecurityException ();
				}
			}
		} );
		idleMainLooper ();
	}

	@RunWith ( RobolectricTestRunner.class )
	public static class GameExample
	{
		@Test
		public void start () throws Exception
		{
			A5LibCpp.onCreate ( Robolectric.setupActivity ( Activity.class ) );
			A5LibCpp.onStart ();
			A5LibCpp.onResume ();
			System.out.println ( A5LibCpp.aboutGameName () + " " + A5LibCpp.aboutGameVersionName () );
		}
	}
}
