// Stand-in for the billing SDK's listener.
package cn.egame.terminal.paysdk;

public interface EgamePayListener
{
	void onResult ( boolean paid, String info );
}
