// Stand-in for the SNS server: users under email and sids, pairs under "." + key.
package stub;

import com.sun.net.httpserver.*;

import java.net.*;
import java.util.*;

import org.json.JSONObject;

public class SnsServer implements HttpHandler
{
	public final List<Map<String, String>> got = new Vector<> ();
	final Map<String, Map<String, String>> users = new HashMap<> ();

	public SnsServer ( String url ) throws Exception
	{
		URL u = new URL ( url );
		HttpServer.create ( new InetSocketAddress ( u.getHost (), u.getPort () ), 0 ).createContext ( u.getPath (), this ).getServer ().start ();
	}

	public void handle ( HttpExchange x ) throws java.io.IOException
	{
		Map<String, String> f = new TreeMap<> ();
		for ( String p : new Scanner ( x.getRequestBody (), "UTF-8" ).nextLine ().split ( "&" ) )
		{
			f.put ( p.split ( "=" )[0], URLDecoder.decode ( p.substring ( p.indexOf ( '=' ) + 1 ), "UTF-8" ) );
		}
		got.add ( f );
		String a = f.get ( "action" ), k = f.get ( "key" ), sid = UUID.randomUUID ().toString ();
		Map<String, String> u = users.get ( f.get ( "email" ) ), s = users.get ( f.get ( "sid" ) );
		boolean ok = a.equals ( "register" ) ? null == u : a.equals ( "login" ) ? null != u && u.get ( "pass" ).equals ( f.get ( "pass" ) )
			: null != s && ( ! a.equals ( "download" ) || s.containsKey ( "." + k ) );
		try
		{
			JSONObject r = new JSONObject ().put ( "code", ok ? 1 : 0 ).put ( "msg", a + ( ok ? " 成功" : " 被拒绝" ) );
			if ( ok && a.matches ( "register|login" ) )
			{
				users.put ( sid, u = null == u ? f : u );
				users.put ( f.get ( "email" ), u );
				r.put ( "sid", sid ).put ( "nick", u.get ( "nick" ) );
			}
			JSONObject d = new JSONObject ( ok && a.equals ( "upload" ) ? f.get ( "data" ) : "{}" );
			for ( Iterator<String> i = d.keys (); i.hasNext (); )
			{
				k = i.next ();
				s.put ( "." + k, d.getString ( k ) );
			}
			if ( ok && a.equals ( "download" ) )
			{
				r.put ( "data", new JSONObject ().put ( k, s.get ( "." + k ) ) );
			}
			byte[] b = r.toString ().getBytes ( "UTF-8" );
			x.sendResponseHeaders ( 200, b.length );
			x.getResponseBody ().write ( b );
			x.close ();
		}
		catch (Exception e)
		{
			throw new java.io.IOException ( e );
		}
	}
}
