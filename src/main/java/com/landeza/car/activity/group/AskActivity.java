/*
 * Lets a signed-in member write a question, attach a car, tags, invited masters and pictures, and
 * submit it. initView inflates the layout, reads an optional pre-chosen inviter from the intent,
 * fetches the car list if the cache is empty, registers the ask broadcast receiver, binds views,
 * builds the title bar, and requests the member's questions not closed within 24 hours. The car,
 * tag and master screens are started with request codes 10, 11 and 12, and picture picking uses
 * IMAGE, CAMERA and ADD_PICTURE. onActivityResult merges each result into selectedCar, tagMap,
 * inviterMap or picturePaths. On submit, the text is validated and submitQuestion either hands the
 * pictures to CommonUtils.uploadImages with uploadHandler or calls postQuestion directly, and
 * canSubmit blocks a second submission. The helper handler, receiver and listener objects are each
 * constructed with this activity.
 */
package com.landeza.car.activity.group;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.group.adapter.PicAdapter;
import com.landeza.car.activity.mine.PhotoPickerPopup;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.activity.question.SelectCarAskActivity;
import com.landeza.car.activity.question.SelectMasterAskActivity;
import com.landeza.car.activity.question.SelectTagAskActivity;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.InviteMasterData;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.QuestionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 提问页面
 *
 */
public class AskActivity extends BaseActivity {

    /**添加图片*/
    private final static int ADD_PICTURE = 13;

    /**相机*/
    private static final int CAMERA = 1;

    /**相册*/
    private static final int IMAGE = 2;

    /**提问的图片关键字*/
    String addPicMarker = "pic_icon";

    /**标题*/
    private TextView titleView;

    /**左边键*/
    private ImageView backButton;

    /**问题内容*/
    EditText questionEdit;

    /**车标*/
    private ImageView carLogoView;

    /**车辆信息*/
    MemberCar selectedCar;
    /**
     * Default member car, captured in initView before bindViews reads the same default into
     * selectedCar.
     */
    MemberCar initialCar;
    /**车牌号*/
    TextView plateView;
    /**行驶公里数*/
    TextView mileageView;
    /**车系*/
    TextView seryView;
    /**邀请者*/
    TextView inviterView;

    /**选择标签*/
    HashMap<String, String> tagMap = new HashMap<>();

    /**网格视图*/
    private GridView pictureGrid;

    /**加入图片路径集合*/
    ArrayList<String> pictureList = new ArrayList<String>();

    /**对话框*/
    Dialog questionPromptDialog;

    /**我的车辆*/
    List<MemberCar> carList= new ArrayList<>();
    /**
     * Hidden in readIntentArgs when an inviter arrives with the intent.
     */
    private ImageView inviteIcon;

    /**网格视图的适配器*/
    PicAdapter pictureAdapter;
    /**邀请的大师id*/
    private String inviterId = "";
    /**邀请的大师名字*/
    private String inviterName = "";
    /**邀请的大师logo*/
    private String inviterPath = "";
    /**邀请的是否是大师*/
    private boolean isMaster = false;



    /**邀请大师的集合*/
    HashMap<String,InviteMasterData> inviterMap = new HashMap<String,InviteMasterData>();

    /**启动活动*/
    Context activityContext;

    /**根页面*/
    private View rootView;
    /**拍照图片的路径*/
    String photoPath;
    /**拍照的Uri*/
    Uri photoUri;
    /**这里存放图片的key和path  */
    Map<Integer, String> picturePaths = new HashMap<Integer, String>();
    /**popupWindow*/
    PhotoPickerPopup actionPopup;
    /**记录点击的位置*/
    private int imageSlot;
    /**问题对话框*/
    QuestionDialog questionDialog;
    /**提示框*/
    Dialog tipDialog;
    /**确认对话框*/
    Dialog confirmDialog;

    /**
     * Set in loadMemberData to the clock time just after the not-closed-24H request is dispatched,
     * so it marks the send time, not the response time.
     */
    Long startTime;

    /**图片变化后刷新的handler*/
    Handler mHandler = new AskActivityHandler(this);

    /**问答的广播接收者*/
    private BroadcastReceiver askReceiver = new AskActivityReceiver(this);

    /**
     * Opens the question list filtered to the signed-in member's own questions, so App.currentUser must
     * already be set.
     */
    final void openMyQuestions(){


        // The list screen is given type QUESTION, the member's own id as targetId, and a fixed
        // title.
        Intent intent = new Intent(this, QuestionAnswerListActivity.class);
        intent.putExtra("type", "QUESTION");
        intent.putExtra("targetId", App.currentUser.memberId);
        intent.putExtra("title","我的问题");
        startActivity(intent);
       
    }



    @Override
    protected void initView() {

        NetUtils.logPoint("184-38");

        // Inflating into rootView lets later lookups go through it, but setContentView must still
        // run before the activity-level findViewById calls in bindViews and setupTitleBar.
        rootView = View.inflate(this, R.layout.activity_ask, null);
        initialCar  = MemberCarHelper.getDefaultMemberCar();
        setContentView(rootView);

        // inviteIcon must be found before readIntentArgs, which hides it when an inviter is
        // preset.
        inviteIcon = (ImageView) rootView.findViewById(R.id.ivInviteIcon);
        carLogoView = (ImageView) rootView.findViewById(R.id.ivCarLogo);


        // Order matters: readIntentArgs fills inviterName and carList, and bindViews reads both
        // for the inviter label and the "添加车辆" placeholder.
        readIntentArgs();
        bindViews();
        setupTitleBar();

        // loadMemberData dereferences App.currentUser, so this page requires a signed-in member.
        loadMemberData();

    }

    private void readIntentArgs(){

        activityContext = this;
        Intent intent = getIntent();

        // Missing extras come back as null for the strings and false for isMaster; the
        // TextUtils.isEmpty checks below treat null like empty.
        inviterId = intent.getStringExtra("id");
        inviterPath = intent.getStringExtra("path");
        inviterName = intent.getStringExtra("name");
        isMaster = intent.getBooleanExtra("isMaster", false);

        // A preset inviter is seeded into inviterMap so that it is sent with the question and
        // passed to the master selector; the invite row's click then does nothing, because
        // onClickId opens the selector only while inviterId is empty.
        if(!TextUtils.isEmpty(inviterId)) {
            InviteMasterData master = new InviteMasterData();
            master.logo = inviterPath;
            master.name = inviterName;
            master.id = inviterId;

            inviterMap.put(master.id, master);

            inviteIcon.setVisibility(View.GONE);

        }

        // When the cached list is null or empty, loadCars starts an asynchronous refresh;
        // bindViews still sees the empty list and shows the add-car placeholder.
        carList = MemberCarHelper.getMemberCarList();

        if(carList == null || carList.size() == 0)
            loadCars();

        //注册问答的广播
        IntentFilter filter = new IntentFilter();
        // Paired with unregisterReceiver in onDestroy; the receiver stays registered for the
        // activity's whole lifetime.
        filter.addAction("com.landeza.car.activity.group.Ask");
        registerReceiver(askReceiver,filter);

    }

    /**
     * 绑定控件
     */
    private void bindViews() {

        questionEdit = (EditText) rootView.findViewById(R.id.etAsk);
        findViewById(R.id.llAddCar).setOnClickListener(this);
        findViewById(R.id.llAskInviteMaster).setOnClickListener(this);

        plateView = (TextView) rootView.findViewById(R.id.tvPlate);
        mileageView = (TextView) rootView.findViewById(R.id.tvMileage);
        seryView = (TextView) rootView.findViewById(R.id.tvAskTag);
        inviterView = (TextView) rootView.findViewById(R.id.tvAskInviteMaster);

        //车辆数据
        selectedCar = MemberCarHelper.getDefaultMemberCar();
        // With no default car, the car row keeps its layout text. Otherwise, the sery value "准车主"
        // is not copied into the tag label, while any other sery is.
        if(selectedCar != null) {
            plateView.setText(selectedCar.getPlate());
            mileageView.setText(selectedCar.getMileage() + "km");
            if(!TextUtils.equals("准车主", selectedCar.getSery()))
                seryView.setText(selectedCar.getSery());
            ImageLoader.getInstance().displayImage(selectedCar.getBrandLogo(), carLogoView, ImageLoaderHelper.getRoundedDisplayOptions(R.color.ima_logo_bg));

        }

        //邀请信息
        if(!TextUtils.isEmpty(inviterName))
            inviterView.setText(inviterName);

        // Runs after the default-car branch, so with an empty car list the plate text becomes
        // "添加车辆" even if a default car had filled it.
        if(carList == null || carList.size() <= 0){
            plateView.setText("添加车辆");

        }

        rootView.findViewById(R.id.llAddTags).setOnClickListener(this);


        pictureGrid = (GridView) rootView.findViewById(R.id.gvPictures);
        // The marker string is added once as the grid's first entry; submitQuestion removes it
        // before uploading, so it is not sent as a path.
        pictureList.add(addPicMarker);
        pictureAdapter = new PicAdapter(AskActivity.this, pictureList);
        pictureGrid.setAdapter(pictureAdapter);

        pictureGrid.setOnItemClickListener(new AskItemClickListener(this));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in readIntentArgs.
        unregisterReceiver(askReceiver);
    }

    @Override
    public void onClickId(int id) {
        switch (id) {

            case R.id.ibLeft: //返回按钮
                DialogFactory.hideKeyboard(this);
                onBackPressed();
                break;

            // Checks run in order on the trimmed text: empty, fewer than 10 characters, then all
            // punctuation per SpanUtils. For example, "  hello  " trims to 5 characters and fails
            // the length check.
            case R.id.tvRight: //提交按钮
                NetUtils.logPoint("118-8");
                String content = questionEdit.getText().toString().trim();
                if(null == content || "".equals(content)){
                    showToast("问题内容不能为空!");
                    return;
                }
                if(content.length() <10){
                    showToast("问题内容过短!");
                    return;
                }
                if(SpanUtils.isBlankIgnoringSymbols(content)){
                    showToast("不可全是标点!");
                    return;
                }
                // The keyboard is hidden only after the submission has been started.
                submitQuestion();
                DialogFactory.hideKeyboard(this);

                break;


            case R.id.llAddCar: //车系图标

                DialogFactory.hideKeyboard(this);
                NetUtils.logPoint("118-9");
                // With cars, the selector is opened for result code 10 with the current car.
                // Without cars, AddCarActivity is started without a result, so nothing comes back
                // through onActivityResult.
                if(carList != null && carList.size() > 0) {
                    Intent intent = new Intent(this, SelectCarAskActivity.class);
                    if (selectedCar != null)
                        intent.putExtra("memberCar", selectedCar);
                    startActivityForResult(intent, 10);
                }else{
                    Intent intent = new Intent(getApplicationContext(),AddCarActivity.class);
                    startActivity(intent);

                }

                break;

            case R.id.llAddTags: //选择标签
                NetUtils.logPoint("118-10");
                DialogFactory.hideKeyboard(this);
                // The selector receives the current tagMap and car, and answers with request code
                // 11.
                Intent intent = new Intent(this, SelectTagAskActivity.class);
                intent.putExtra("tagMap", tagMap);
                intent.putExtra("memberCar",selectedCar);
                startActivityForResult(intent, 11);
                break;

            case R.id.llAskInviteMaster:  //邀请大师
                // The selector is opened only when no inviter was preset. carId is added only when
                // a car is selected, and the current inviterMap is passed so that earlier picks
                // are kept.
                if(TextUtils.isEmpty(inviterId)) {
                    NetUtils.logPoint("118-11");
                    DialogFactory.hideKeyboard(this);
                    Intent inviteIntent = new Intent(this, SelectMasterAskActivity.class);
                    if(selectedCar != null)
                        inviteIntent.putExtra("carId", selectedCar.getCarId());
                    inviteIntent.putExtra("masterMap", inviterMap);
                    startActivityForResult(inviteIntent, 12);
                }
                break;


            default:
                break;
        }

    }
    /**
     * 设置标题栏
     */
    private void setupTitleBar() {

        // The back and submit views both use this activity as listener, so their clicks arrive in
        // onClickId as ibLeft and tvRight.
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("提问");
        backButton = (ImageView) findViewById(R.id.ibLeft);
        findViewById(R.id.llTitle).setBackgroundColor(getResources().getColor(R.color.title_ask));
        backButton.setOnClickListener(this);

        TextView submitView = (TextView) findViewById(R.id.tvRight);
        submitView.setText("提交");
        submitView.setVisibility(View.VISIBLE);
        submitView.setOnClickListener(this);

    }


    /**
     * Stores the tapped grid position in imageSlot so that camera or picker results are keyed to
     * it. The popup is anchored to questionEdit at bottom center.
     */
    void showPictureMenu(int position) {

        imageSlot = position;
        actionPopup = new PhotoPickerPopup(this, new AskActionClickListener(this));
        actionPopup.showAtLocation(questionEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page leaves the foreground.
        DialogFactory.hideKeyboard(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picker results replace picturePaths completely and are keyed to consecutive slots
        // starting at imageSlot. For example, with imageSlot 2 and three paths, the keys are 2, 3
        // and 4 and imageSlot ends at 5. Message 0 goes out only for a non-empty list.
        if (requestCode == IMAGE) {
            if (intent != null && resultCode == RESULT_OK) {
                ArrayList<String> picList = intent.getStringArrayListExtra("picker_result");
                if (picList != null && picList.size() > 0) {
                    picturePaths.clear();
                    for (String p : picList) {

                        picturePaths.put(imageSlot, p);
                        nextPictureIndex();
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }
        } else if(requestCode == CAMERA){

            // The camera branch does not check resultCode; it accepts photoPath only if the file
            // is at least 10*1000 = 10000 bytes. A missing file has length 0, so it is skipped.
            if (!TextUtils.isEmpty(photoPath)) {

                File image = new File(photoPath);
                if (image != null && image.length() >= 10*1000) {
                    picturePaths.put(imageSlot, photoPath);
                    mHandler.sendEmptyMessage(0);
                }
            }
        }else if (requestCode == 10) { // 选择车系

            // Cancelled or empty results leave the current car and labels untouched.
            if (intent == null || resultCode != RESULT_OK) {
                return;
            }

            MemberCar memberCar = (MemberCar) intent.getSerializableExtra("memberCar");
            if(selectedCar != null)
            {
                // Picking the same carId only swaps in the returned object and returns early, so
                // tags, inviters and labels stay as they were. A different car clears tagMap
                // first.
                if(TextUtils.equals(selectedCar.getCarId(),memberCar.getCarId())) {
                    selectedCar = memberCar;
                    return;
                }else{
                    //如果是在已选中的车的情况下进入到选择界面，并选择成了另一辆车，则重置邀请大师和清除标签
                    tagMap.clear();
                    selectedCar = memberCar;
                }
            } else {
                selectedCar = memberCar;
            }
            if (selectedCar != null) {
                plateView.setText(selectedCar.getPlate());
                mileageView.setText(selectedCar.getMileage() + "km");
                if(!TextUtils.equals("准车主", selectedCar.getSery()))
                    seryView.setText(selectedCar.getSery());
                ImageLoader.getInstance().displayImage(selectedCar.getBrandLogo(), carLogoView, ImageLoaderHelper.getRoundedDisplayOptions(R.color.ima_logo_bg));

                // Inviter picks from the master selector are dropped on a car change; only the
                // intent's preset inviter is restored, and the label shows its name or becomes
                // empty.
                inviterMap.clear();

                if(!TextUtils.isEmpty(inviterId)) {
                    InviteMasterData master = new InviteMasterData();
                    master.logo = inviterPath;
                    master.name = inviterName;
                    master.id = inviterId;

                    inviterMap.put(master.id, master);
                    inviterView.setText(inviterName);
                }else{

                    inviterView.setText("");
                }

            }
        } else if (requestCode == 11) { // 选择标签

            if (intent == null || resultCode != RESULT_OK) {
                return;
            }
            // The returned map replaces tagMap. Its values are joined with commas and the trailing
            // comma is cut, so values A and B give "A,B," and then "A,B". HashMap iteration order
            // decides the order. The label is left unchanged when the joined text equals "准车主".
            tagMap = (HashMap<String, String>) intent.getSerializableExtra("tagMap");
            if(tagMap != null && tagMap.size() > 0){
                StringBuffer tagSb = new StringBuffer();
                Set<String> tagKeySet = tagMap.keySet();
                for(String tagKey : tagKeySet){

                    tagSb.append(tagMap.get(tagKey));
                    tagSb.append(",");
                }
                if(!TextUtils.equals("准车主", tagSb.toString().substring(0,tagSb.length()-1)))
                    seryView.setText(tagSb.toString().substring(0,tagSb.length()-1));
            }


        } else if (requestCode == 12) { // 选择邀请的大师

            if (intent == null || resultCode != RESULT_OK) {
                return;
            }
            // The selector supplies both the display string and the full map; both replace the
            // current values.
            String masterString = intent.getStringExtra("names");
            inviterMap = (HashMap<String, InviteMasterData>) intent.getSerializableExtra("masterMap");
            inviterView.setText(masterString);

        }else if(requestCode == ADD_PICTURE){

            if (intent == null || resultCode != RESULT_OK) {
                return;
            }
            // Same slot assignment as the IMAGE branch, but a non-null empty list still clears
            // picturePaths and sends message 0.
            ArrayList<String> picList = intent.getStringArrayListExtra("picker_result");
            if(picList != null) {
                picturePaths.clear();
                for(String p : picList){

                    picturePaths.put(imageSlot, p);
                    nextPictureIndex();
                }
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 拉取我的车辆数据
     */
    void loadCars(){
        // Asynchronous; AskDataCallback receives this activity, and carList is not changed here.
        MemberCarHelper.refreshMemberCars(new AskDataCallback(this));
    }

    /**
     * 获取下一张图
     */
    private int nextPictureIndex() {

        // Pre-increments and returns the new value, so each picker path moves the next one to the
        // following key.
        imageSlot++;
        return imageSlot;
    }

    @Override
    public void onBackPressed() {
        NetUtils.logPoint("118-1");
        // The untrimmed text is tested, so whitespace alone still triggers the confirm dialog;
        // EditConfirmListener receives this activity to act on the choice.
        if(!TextUtils.isEmpty(questionEdit.getText().toString())){

            confirmDialog = DialogFactory.createStyle2DefaultDialog(this,"返回后，输入框内容将清空",new EditConfirmListener(this));
            confirmDialog.show();

        }else {
            DialogFactory.hideKeyboard(this);
            super.onBackPressed();
        }

    }

    /**提交问题*/
    void submitQuestion(){
        // canSubmit is cleared as soon as an upload or post starts, so repeated taps on submit
        // send nothing more.
        if(canSubmit) {
            // 将图片路径加入进来
            pendingPictures.addAll(pictureList);
            if (pendingPictures.contains(addPicMarker)) {
                pendingPictures.remove(addPicMarker);
            }
            if (pendingPictures.size() > 0) {
                // Upload results are delivered to uploadHandler; with no pictures the question is
                // posted at once with an empty images value.
                CommonUtils.uploadImages(pendingPictures, uploadHandler); //图片上传参数
                canSubmit = false;
            } else {
                canSubmit = false;
                postQuestion("");
            }
        }
    }
    // 待上传的图片路径集合
    List<String> pendingPictures = new ArrayList<String>();
    // 防止多次提交
    boolean canSubmit = true;

    /**上传图片的handler*/
    Handler uploadHandler = new AskActivityHandler2(this);

    /**
     * 提交信息(封装-在上传完图片时，调用)
     *
     * @param images
     */
    final void postQuestion(String images) {

        // The tags value is the visible tag label, so it holds the car's sery or the joined tag
        // names, depending on which result set it last.
        QuestionApi api = new QuestionApi(new AskResultCallback(this));
        String tagNames = seryView.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("memberId", App.currentUser.memberId);
        params.put("questionCtx", questionEdit.getText().toString().trim());
        // carId and mileage are sent only when CommonUtils.isEmpty2 reports selectedCar as not
        // empty; images and tags are added only when non-empty.
        if (!CommonUtils.isEmpty2(selectedCar)){
            params.put("carId", selectedCar.getCarId());
            params.put("mileage", selectedCar.getMileage());
        }if (!TextUtils.isEmpty(images)){
            params.put("images", images);
        }if (!TextUtils.isEmpty(tagNames)){
            params.put("tags", tagNames);
        }if (inviterMap != null && inviterMap.size() > 0){

            // Ids and "@name" values are each joined with commas and the trailing comma is cut.
            // For example, two masters with ids 7 and 9 and names A and B give "7,9" and "@A,@B".
            // The size check ensures the strings are non-empty before substring.
            Set<String> inviterKeys = inviterMap.keySet();

            StringBuffer inviterNames = new StringBuffer();
            StringBuffer inviterIds = new StringBuffer();

            for(String inviterKey : inviterKeys){
                inviterIds.append(inviterMap.get(inviterKey).id);
                inviterIds.append(",");

                inviterNames.append("@"+inviterMap.get(inviterKey).name);
                inviterNames.append(",");

            }
            params.put("inviterList", inviterIds.toString().substring(0,inviterIds.length()-1));
            params.put("inviterName", inviterNames.toString().substring(0,inviterNames.length()-1));
        }

        // A fixed city name is sent whenever Constant.currentCity is null.
        if (Constant.currentCity != null) {
            params.put("memberCity", Constant.currentCity);
        }else {
            params.put("memberCity", "深圳市");
        }

        // The loading dialog is shown after the request is issued; the reply goes to
        // AskResultCallback.
        api.addQuestion(params);
        showLoadingDialog("请稍候");
    }

    /**
     * 上传来源信息
     */
    final void postOperation(String pointKey){

        // The reply goes to AskEmptyCallback. expand2 is Constant.pageIndex written as a string.
        QuestionApi questionApi = new QuestionApi(new AskEmptyCallback(this));
        RequestParams params = new RequestParams();
        // Without a signed-in user, nothing is sent. expand3 carries App.defaultText only for
        // source types 2, 3, 4 and 8, and only when it is non-empty.
        if(App.currentUser != null) {
            params.put("operationMember", App.currentUser.memberId);
            params.put("key", pointKey);
            params.put("expand2", ""+Constant.pageIndex);
            if((Constant.pageIndex == 2 || Constant.pageIndex == 3 || Constant.pageIndex == 4 || Constant.pageIndex == 8)&&!TextUtils.isEmpty(App.defaultText))
                params.put("expand3", App.defaultText);
            questionApi.uploadBizLogSixth(params);
        }

    }

    /**
     * 拉取用户的问题数据，并记录请求时间
     */
    void loadMemberData(){

        // Requires App.currentUser; the reply goes to AskQuestionCallback, built with this
        // activity.
        RequestParams params = new RequestParams();
        params.put("memberId", App.currentUser.memberId);

        QuestionApi api = new QuestionApi(new AskQuestionCallback(this));
        api.getQuestionsNotClosed24H(params);

        startTime = System.currentTimeMillis();
    }


}
