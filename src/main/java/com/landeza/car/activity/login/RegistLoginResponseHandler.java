/*
 * Handles the reply to a registration login, sets up the session much as MainLoginResponseHandler
 * does, and then picks the next screen by whether the user has any cars. On "s_ok", "result"
 * becomes App.currentUser, its member id, token and car list are stored, and carList is merged
 * into memberCar. A non-empty merged list opens RegistConfirmCarActivity, and an empty one opens
 * RegistAddCarActivity. A reply carrying "msg" shows it, and a parse error shows the busy toast.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.User;
import com.landeza.car.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class RegistLoginResponseHandler implements TextSelectCallback
{

    final LoginActivity activity;

    RegistLoginResponseHandler( LoginActivity loginactivity )
    {
        super();
        activity = loginactivity;
    }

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
                // A memberId sent by the server is kept, and id is used only when memberId is
                // empty.
                if( TextUtils.isEmpty( App.currentUser.memberId ) )
                    App.currentUser.memberId = App.currentUser.id;
                Constant.currentCity = App.currentUser.memberId;
                // This save happens before carList is merged in below, so the stored
                // "memberCarList" holds memberCar alone.
                if( App.currentUser.memberCar != null )
                    CommonUtils.saveToPrefs( App.currentUser.memberId, App.currentUser.memberCar, "memberCarList" );
                else
                    CommonUtils.saveToPrefs( App.currentUser.memberId, new ArrayList(), "memberCarList" );
                App.serverUrl = App.currentUser.token;
                Constant.hasPendingOrder = false;
                activity.getSharedPreferences( App.currentUser.memberId, Context.MODE_PRIVATE ).edit().putString( "isRegist", "" ).commit();
                if( !TextUtils.isEmpty( App.currentUser.token ) )
                {
                    activity.mEditor.putString( "token", App.currentUser.token );
                    activity.mEditor.putString( "UID", "" );
                    activity.mEditor.commit();
                }
                // Example: a null memberCar and a carList of two cars store an empty list in
                // prefs, leave memberCar holding those two cars, and open the confirm screen.
                if( App.currentUser.memberCar == null )
                    App.currentUser.memberCar = new ArrayList();
                if( App.currentUser.carList != null && App.currentUser.carList.size() > 0 )
                    App.currentUser.memberCar.addAll( App.currentUser.carList );
                // Only the size of the merged list decides which screen opens.
                if( App.currentUser.memberCar != null && App.currentUser.memberCar.size() > 0 )
                {
                    Intent intent = new Intent( activity, RegistConfirmCarActivity.class );
                    activity.startActivity( intent );
                } else
                {
                    Intent addCarIntent = new Intent( activity, RegistAddCarActivity.class );
                    addCarIntent.putExtra( "afterCreate", 13 );
                    activity.startActivity( addCarIntent );
                }
            } else
            if( json.has( "msg" ) )
            {
                Toast.makeText( activity, json.getString( "msg" ), Toast.LENGTH_SHORT ).show();
                return;
            }
        }
        catch( JSONException jsonexception )
        {
            // Unlike the other two login handlers, a parse failure here also tells the user, with
            // the busy toast.
            jsonexception.printStackTrace();
            Toast.makeText( activity, R.string.error_server_busy, Toast.LENGTH_SHORT ).show();
        }
    }
}
