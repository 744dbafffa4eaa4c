/*
 * Lets the user type a host into one of four text fields. Pressing the matching button stores that
 * field's trimmed text in the static Constant.apiHost and opens WelcomActivity. initView wires all
 * four buttons to this activity, and clicks arrive in onClickId with the id of the clicked view.
 */
package com.landeza.car.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.landeza.car.R;
import com.landeza.car.action.Constant;

public class SetIpActivity extends BaseActivity {
	
	private Button btnIp1, btnIp2, btnIp3, btnIp4;
	private EditText ipInput1,ipInput2,ipInput3,ipInput4;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_set_ip);
		btnIp1 = (Button) findViewById(R.id.btn_ip_1);
		btnIp2 = (Button) findViewById(R.id.btn_ip_2);
		btnIp3 = (Button) findViewById(R.id.btn_ip_3);
		btnIp4 = (Button) findViewById(R.id.btn_ip_4);
		
		ipInput1 = (EditText) findViewById(R.id.et_ip_input1);
		ipInput2 = (EditText) findViewById(R.id.et_ip_input2);
		ipInput3 = (EditText) findViewById(R.id.et_ip_input3);
		ipInput4 = (EditText) findViewById(R.id.et_ip_input4);
		
		btnIp1.setOnClickListener(this);
		btnIp2.setOnClickListener(this);
		btnIp3.setOnClickListener(this);
		btnIp4.setOnClickListener(this);
	}
	
	@Override
	public void onClickId(int id){ 
		switch (id) {
		case R.id.btn_ip_1:
			Constant.apiHost = ipInput1.getText().toString().trim();
			openWelcome();
			break;
		case R.id.btn_ip_2:
			Constant.apiHost = ipInput2.getText().toString().trim();
			openWelcome();
			break;
		case R.id.btn_ip_3:
			Constant.apiHost = ipInput3.getText().toString().trim();
			openWelcome();
			break;
		case R.id.btn_ip_4:
			Constant.apiHost = ipInput4.getText().toString().trim();
			openWelcome();
			break;
		default:
			break;
		} 
    }

	/**
	 * Starts WelcomActivity without finishing this one; each caller sets Constant.apiHost first,
	 * so the new host is already in place when the next screen starts.
	 */
	private void openWelcome() {
		startActivity(new Intent(this, WelcomActivity.class));
	}
}
