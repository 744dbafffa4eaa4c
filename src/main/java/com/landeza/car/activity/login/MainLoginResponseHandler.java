/*
 * Handles the reply to a login whose success replaces the session state and opens MainActivity. On
 * "s_ok", Gson turns the "result" JSON into App.currentUser. Its ids, token and car list are then
 * copied into static fields, the activity's preferences editor and per-member preferences, and
 * only after that does MainActivity start. Any other reply that carries "msg" shows that text as a
 * toast.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.User;
import com.landeza.car.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class MainLoginResponseHandler implements TextSelectCallback
{

    final LoginActivity activity;

    MainLoginResponseHandler( LoginActivity loginactivity )
    {
        super();
        activity = loginactivity;
    }

    /**
     * Failure callback: the index and message are ignored, and only the dialog close and the
     * server-busy toast happen.
     */
    @Override
    public void onIndexedTextSelected( int index, String message )
    {
        activity.closeLoadingDialog();
        Toast.makeText( activity, R.string.error_server_busy, Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onTextSelected( String text )
    {
        activity.closeLoadingDialog();
        try
        {
            JSONObject json = new JSONObject( text );
            if( TextUtils.equals( "s_ok", json.getString( "code" ) ) )
            {
                App.currentUser = App.getGson().fromJson( json.getString( "result" ), User.class );
                // memberId is overwritten with id on every success, unlike
                // RegistLoginResponseHandler, which fills it only when it is empty.
                App.currentUser.memberId = App.currentUser.id;
                Constant.currentCity = App.currentUser.memberId;
                // The token is saved, and UID blanked, only when the token is non-empty, so an
                // empty token leaves the previously stored token in place.
                if( !TextUtils.isEmpty( App.currentUser.token ) )
                {
                    activity.mEditor.putString( "token", App.currentUser.token );
                    activity.mEditor.putString( "UID", "" );
                    activity.mEditor.commit();
                }
                // A null car list is stored as an empty list, so the "memberCarList" entry is
                // rewritten on every successful login.
                if( App.currentUser.memberCar != null )
                    CommonUtils.saveToPrefs( App.currentUser.memberId, App.currentUser.memberCar, "memberCarList" );
                else
                    CommonUtils.saveToPrefs( App.currentUser.memberId, new ArrayList(), "memberCarList" );
                App.serverUrl = App.currentUser.token;
                Constant.hasPendingOrder = false;
                // The preferences file is named by memberId, so each member keeps a separate
                // isRegist flag.
                activity.getSharedPreferences( App.currentUser.memberId, Context.MODE_PRIVATE ).edit().putString( "isRegist", "" ).commit();
                Intent intent = new Intent( activity, MainActivity.class );
                activity.startActivity( intent );
            } else
            if( json.has( "msg" ) )
            {
                Toast.makeText( activity, json.getString( "msg" ), Toast.LENGTH_SHORT ).show();
                return;
            }
        }
        catch( JSONException jsonexception )
        {
            // Parse errors are only printed and the user gets no toast, unlike
            // RegistLoginResponseHandler.
            jsonexception.printStackTrace();
        }
    }
}
