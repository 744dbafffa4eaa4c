/*
 * Callback for the push-click report request; both result methods ignore their input, so the
 * server's reply is dropped.
 */
package com.landeza.car.receiver;

import com.landeza.car.callback.TextSelectCallback;

class JpushNoopCallback implements TextSelectCallback 
{
	final JpushReceiver receiver;
	
	JpushNoopCallback(JpushReceiver paramJpushReceiver) 
	{
		this.receiver = paramJpushReceiver;
	}

	@Override
	public void onTextSelected(String paramString) 
	{

	}

	@Override
	public void onIndexedTextSelected(int paramInt, String paramString) 
	{

	}
}
