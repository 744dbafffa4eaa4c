/*
 * Feedback form: the submit button sends the trimmed suggestion text, and an optional contact,
 * through MemberApi.addSuggest, and shows a loading dialog while the request runs. An empty
 * suggestion only shows a toast and sends nothing.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.NetUtils;

public class OptionsActivity extends BaseActivity {

    TextView titleView;
    ImageView backButton;
    private EditText contentInput;
    private EditText contactInput;

    @Override
    protected void initView() {
        NetUtils.logPoint("184-44");
        setContentView(R.layout.l_options);
        findViewById(R.id.options_submit).setOnClickListener(this);
        contactInput = (EditText) findViewById(R.id.contact);
        contentInput = (EditText) findViewById(R.id.options_content);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        findViewById(R.id.title_rl).setBackgroundColor(
                getResources().getColor(R.color.blue_background));
        titleView.setText("意见反馈");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.back_button:
                NetUtils.logPoint("141-1");
                onBackPressed();
                break;
            case R.id.options_submit:
                NetUtils.logPoint("141-2");
                submitSuggestion();
                break;
            default:
                break;
        }
    }

    Handler handler = new OptionsHandler2(this);

    private void submitSuggestion() {
        // Trimming means text made only of whitespace counts as empty and is rejected.
        String content = contentInput.getText().toString().trim();
        String contact = contactInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "您还没有输入您的宝贵建议呢！", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("suggest.content", content);
            // The contact field is optional, so the otherContact parameter is left out when it is
            // blank.
            if (!TextUtils.isEmpty(contact)) {
                params.put("suggest.otherContact", contact);
            }
            new MemberApi(new OptionsSubmitCallback(this)).addSuggest(params);
            // The dialog is shown after the request is issued; OptionsSubmitCallback receives the
            // activity to handle the response.
            showLoadingDialog("请稍后");
        }
    }

}
