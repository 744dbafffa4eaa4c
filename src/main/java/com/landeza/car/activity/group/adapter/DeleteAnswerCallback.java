/*
 * Handles the delete-answer reply: on code "s_ok" it shows a success toast and calls
 * presenter.onClick2() on the adapter; any other code, malformed JSON or a call to the indexed
 * callback does nothing.
 */
package com.landeza.car.activity.group.adapter;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.landeza.car.callback.TextSelectCallback;

class DeleteAnswerCallback implements TextSelectCallback
{
    final DeleteAnswerDialogListener owner;

    DeleteAnswerCallback(DeleteAnswerDialogListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTextSelected(String json)
    {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("s_ok".equals(code)) {
                Toast.makeText(owner.owner.activity, "删除答案成功", Toast.LENGTH_SHORT).show();
                owner.owner.presenter.onClick2();
            }
        }
        catch (JSONException e)
        {
            // A missing code key also ends here, with only a stack trace.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {

    }
}
