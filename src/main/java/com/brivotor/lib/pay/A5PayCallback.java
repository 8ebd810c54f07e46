/*
 * Receives a product id and its result from A5Pay.pay: 1 if paid, 0 otherwise.
 */
package com.brivotor.lib.pay;

public interface A5PayCallback
{
	int RESULT_SUCCESS = 1;
	int RESULT_FAILED = 0;

	void onPayResult ( int id, int result );
}
