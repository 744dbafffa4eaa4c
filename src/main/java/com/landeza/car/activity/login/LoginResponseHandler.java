/*
 * Parses the server's reply to a login request and drives LoginActivity from it. Both callbacks
 * close the loading dialog first, and a failed request shows a server-busy toast. A parsed reply
 * then does one of three things: it posts a message to the activity's handler, it requests a
 * verification code, or it shows the server's own message. Results reach the activity only through
 * its handler, its pendingValue and sendingCode fields, and requestVerifyCode.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements TextSelectCallback
{

    final LoginActivity activity;

    LoginResponseHandler( LoginActivity loginactivity )
    {
        super();
        activity = loginactivity;
    }

    /**
     * Failure path: the index and message are ignored, and only the busy toast is shown.
     */
    @Override
    public void onIndexedTextSelected( int index, String message )
    {
        activity.closeLoadingDialog();
        Toast.makeText( activity.mContext, R.string.error_server_busy, Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onTextSelected( String text )
    {
        activity.closeLoadingDialog();
        try
        {
            JSONObject json = new JSONObject( text );
            // A missing "code" key throws JSONException, which is only printed, so the user sees
            // no toast.
            if( "s_ok".equals( json.getString( "code" ) ) )
            {
                activity.handler.sendEmptyMessage( 4 );
            } else
            if( json.has( "error_code" ) )
            {
                if( TextUtils.equals( "111", json.getString( "error_code" ) ) )
                {
                    JSONObject resultObject = json.getJSONObject( "result" );
                    if( json.getJSONObject( "result" ) != null && resultObject.has( "server_time" ) )
                    {
                        // server_time is stored before message 3 is sent, so the handler can
                        // already read it from pendingValue.
                        activity.pendingValue = resultObject.getString( "server_time" );
                        activity.handler.sendEmptyMessage( 3 );
                    }
                } else
                if( TextUtils.equals( "701", json.getString( "error_code" ) ) )
                {
                    // sendingCode is set before the request starts, so the flag is already true
                    // while it runs.
                    activity.sendingCode = true;
                    activity.requestVerifyCode( "6" );
                } else
                if( json.has( "msg" ) )
                    Toast.makeText( activity.mContext, (new StringBuilder( "" )).append( json.getString( "msg" ) ).toString(), Toast.LENGTH_SHORT ).show();
            }
        }
        catch( JSONException jsonexception )
        {
            // Parse failures are only logged, and the dialog is already closed at this point.
            jsonexception.printStackTrace();
        }
    }
}
