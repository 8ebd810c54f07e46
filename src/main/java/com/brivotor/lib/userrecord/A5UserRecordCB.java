/*
 * Answer to a record download: the data pairs on success, or an error message.
 */
package com.brivotor.lib.userrecord;

public interface A5UserRecordCB
{
	void onError ( String msg );
	void onFinished ( A5UserRecordData data );
}
