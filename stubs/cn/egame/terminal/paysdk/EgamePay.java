// Stand-in for the billing SDK: charges nothing and answers unpaid unless a test calls answerPaid(true).
package cn.egame.terminal.paysdk;

public class EgamePay
{
	static boolean paid;

	public static void answerPaid ( boolean p )
	{
		paid = p;
	}

	public static void pay ( android.app.Activity activity, java.util.HashMap<String, String> params, EgamePayListener listener )
	{
		listener.onResult ( paid, paid ? "已支付" : "未支付" );
	}
}
