/*
 * Lets the user pick hot tags for a question. selectedTags maps tag to tag; it comes from the
 * "tagMap" intent extra or starts empty, and it is seeded with the car's series when empty. The
 * same map is given to TagAdapter along with carSeries and a TagSelectionListener. Confirm returns
 * the map as "tagMap". loadTags requests hot tags through SelectTagAskCallback with a loading
 * dialog, and the reload layout calls it again.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.question.adapter.TagAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectTagAskActivity extends BaseActivity {

    List<Tag> tags = new ArrayList<Tag>();
    public TagAdapter tagAdapter;
    FrameLayout headerFrame;
    private FrameLayout refreshFrame;
    /**
     * Replaced in initView by the intent extra, or by a new map when that extra is null.
     */
    HashMap<String, String> selectedTags = new HashMap<String, String>();

    Handler handler = new SelectTagAskHandler(this);

    private TextView confirmButton;
    RelativeLayout tagCountLayout;
    TextView selectedCountText;
    private ListView listView;

    MemberCar memberCar;

    /**
     * Series of the car in use; it stays "" when no car is found and is passed to TagAdapter.
     */
    private String carSeries = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_tag_ask);

        confirmButton = (TextView) findViewById(R.id.btn_right);
        selectedCountText = (TextView) findViewById(R.id.selected_count_text);
        listView = (ListView) findViewById(R.id.tag_list);
        tagCountLayout = (RelativeLayout) findViewById(R.id.tag_count_layout);
        headerFrame = (FrameLayout) findViewById(R.id.loadingLayout);
        refreshFrame = (FrameLayout) findViewById(R.id.reloadLayout);
        refreshFrame.setOnClickListener(this);

        selectedTags = (HashMap<String, String>) getIntent().getSerializableExtra("tagMap");
        memberCar = (MemberCar) getIntent().getSerializableExtra("memberCar");

        // Without a "memberCar" extra the default member car is used; both may be absent.
        if (memberCar == null) {
            memberCar = MemberCarHelper.getDefaultMemberCar();
        }

        if (memberCar != null) {
            carSeries = memberCar.getSery();
        }

        loadTags();

        if (selectedTags == null) {
            selectedTags = new HashMap<String, String>();
        }

        tagCountLayout.setVisibility(View.GONE);

        // Seeds an empty selection with the car series as both key and value. Example: series "S"
        // gives {"S": "S"}, and the count text reads "1".
        if (selectedTags.size() <= 0 && memberCar != null) {
            selectedTags.put(memberCar.getSery(), memberCar.getSery());
        }

        selectedCountText.setText("" + selectedTags.size());

        // The count badge is hidden when nothing is selected and shown otherwise.
        if (selectedTags.size() <= 0) {
            selectedCountText.setVisibility(View.GONE);
        } else {
            selectedCountText.setVisibility(View.VISIBLE);
        }

        // The adapter gets the same selectedTags instance that btn_right returns.
        tagAdapter = new TagAdapter(this, tags, new TagSelectionListener(this), selectedTags, carSeries);

        initTitleBar();

        listView.setAdapter(tagAdapter);

        confirmButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("选择标签");

        ImageView leftIcon = (ImageView) findViewById(R.id.btn_back);
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.car_grey_bh));
        leftIcon.setOnClickListener(this);
        leftIcon.setImageResource(R.mipmap.title_left_icon);
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
        case R.id.btn_back:
            NetUtils.logPoint("235-1");
            onBackPressed();
            break;
        case R.id.btn_right:
            NetUtils.logPoint("235-2");
            setResult(RESULT_OK, new Intent().putExtra("tagMap", selectedTags));
            finish();
            break;
        case R.id.reloadLayout:
            loadTags();
            break;

        }
    }

    /**
     * memberId is sent only for a logged-in user with a non-empty id. The loading dialog is shown
     * before the request is built.
     */
    private void loadTags() {
        QuestionApi api = new QuestionApi(new SelectTagAskCallback(this));
        showLoadingDialog("");

        RequestParams params = new RequestParams();

        if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
            params.put("memberId", App.currentUser.memberId);
        }

        api.getHotTags(params);
    }
}
