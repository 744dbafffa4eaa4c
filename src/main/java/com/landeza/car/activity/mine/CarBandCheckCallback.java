/*
 * Handles the reply to create4SCar, which is sent after a series is chosen for a plate. The
 * "result" object decides the next step. If isCarBinding is 1, a dialog ends the flow. If
 * isCarBinding is 0 and isSuccess is 1, the code stores carId and branches on isHaveModel and
 * isPurchaseDate. If isSuccess is 0, it falls back to the model popup. Any parse error or missing
 * key is printed and otherwise ignored.
 */
package com.landeza.car.activity.mine;

import android.app.AlertDialog;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.CarSeries;

import org.json.JSONObject;

class CarBandCheckCallback implements TextSelectCallback {

    /**
     * Package-visible so that the dialog listener and the delayed runnable can reach the activity
     * and the view through this chain.
     */
    final CarBandSeriesSelectListener parent;
    private final CarSeries series;

    CarBandCheckCallback(CarBandSeriesSelectListener parent, CarSeries series) {
        this.parent = parent;
        this.series = series;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject object = new JSONObject(text);
            object = object.getJSONObject("result");
            // Only the values 1 and 0 are handled; any other isCarBinding value does nothing.
            if (object.getInt("isCarBinding") == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity.mContext);
                builder.setIcon(R.drawable.alert_dialog_icon);
                String str = "此车牌号已被他人绑定，" +
                        "若您为此车牌号车主，请联系微信公众号“蓝鲸出行”申诉，谢谢。";
                builder.setMessage(str);
                builder.setPositiveButton("确定", new CarBandBindingDialogListener(this));
                builder.show();
            } else if (object.getInt("isCarBinding") == 0) {
                if (object.getInt("isSuccess") == 1) {
                    parent.activity.carId = object.getString("carId");
                    Toast.makeText(parent.activity.mContext,
                            "您的爱车在蓝鲸出行的合作商户体系内，蓝鲸正在导入您的相关信息，请稍等……",
                            Toast.LENGTH_LONG).show();
                    // When both the model and the purchase date are known, message 1 is sent after
                    // 3 s. CarBandHandler then closes the screen and sends the refresh broadcasts.
                    if (object.getInt("isHaveModel") == 1 &&
                            object.getInt("isPurchaseDate") == 1) {
                        parent.activity.handler.sendEmptyMessageDelayed(1, 3000);
                    } else if (object.getInt("isHaveModel") == 1 &&
                            object.getInt("isPurchaseDate") == 0) {
                        // When the model is known but the date is missing, editMode is set to 0.
                        // CarBandOpenCompleteRunnable is posted on the listener's view and opens
                        // the completion screen 3 s later.
                        parent.activity.editMode = 0;
                        parent.view.postDelayed(new CarBandOpenCompleteRunnable(this, object), 3000);
                    } else if (object.getInt("isHaveModel") == 0
                            && object.getInt("isPurchaseDate") == 1) {
                        // When the model is missing, the model popup opens. editMode tells
                        // CarBandModelSelectListener what to do with the choice: 1 sends the model
                        // straight to the server, and 0 opens the completion screen.
                        parent.activity.editMode = 1;
                        parent.activity.showModelPopup(series.id, series.name);
                    } else if (object.getInt("isHaveModel") == 0
                            && object.getInt("isPurchaseDate") == 0) {
                        parent.activity.editMode = 0;
                        parent.activity.showModelPopup(series.id, series.name);
                    }
                } else if (object.getInt("isSuccess") == 0) {
                    parent.activity.showModelPopup(series.id, series.name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
    }
}
