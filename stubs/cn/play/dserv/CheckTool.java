// Stand-in for the exit dialog SDK: a plain AlertDialog with an exit and a cancel button.
package cn.play.dserv;

public class CheckTool
{
	public static void exit ( android.app.Activity activity, ExitCallBack callBack )
	{
		new android.app.AlertDialog.Builder ( activity ).setPositiveButton ( "退出", ( d, w ) -> callBack.exit () )
			.setNegativeButton ( "取消", ( d, w ) -> callBack.cancel () ).show ();
	}
}
