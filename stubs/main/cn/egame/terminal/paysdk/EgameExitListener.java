/*
 * Stand-in for China Telecom's billing SDK (cn.egame.terminal.paysdk), which can't be had here:
 * the listener that EgamePay.exit answers through.
 */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
