/*
 * Lets the user rate a maintenance job: a score of 1 to 5 stars, a text comment and up to three
 * photos, then posts the rating to MemberApi.addEngineerComment. initView reads the job and master
 * details from the Intent before building the views, and fetches them from QuestionApi when both
 * the name and the avatar are missing. Photos picked from the gallery or camera go into
 * photoPathsByIndex under a slot index, and a handler message redraws the photo strip from that
 * map. On submit, the comment is validated, then the photos are uploaded in the background, and
 * the upload handler sends the comment with the joined photo URLs once every upload has answered.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMasterEvaluateActivity extends BaseActivity {

    private View rootView;

    private ImageView masterAvatar;
    private TextView masterNameView;

    private ImageView[] scoreStars = new ImageView[5];
    private TextView scoreLabel;
    private EditText commentInput;

    private LinearLayout containerLayout;
    private ImageView addPhotoButton;

    private FrameLayout submitLayout;
    /**
     * Labels for scores 1 to 5, indexed by score minus one.
     */
    private final String[] scoreTexts = new String[]{"非常不满意", "不满意", "还可以", "较满意", "非常满意"};
    /**
     * Cleared just before the upload and submit starts, so further submit taps are ignored while
     * it stays false.
     */
    boolean canSubmit = true;
    private String maintenanceId = "";
    String headIcon = "";

    String masterUsername = "";
    /**
     * Starts at 4, so the page opens with four stars filled and scoreTexts[3] shown.
     */
    private int score = 4;
    MasterIndex master;
    String comment;
    @Override
    protected void initView() {
        NetUtils.logPoint("184-67");
        rootView = View.inflate(this, R.layout.l_master_evaluate_new, null);
        setContentView(rootView);
        bindViews();
        // Must run before setupViews, which reads headIcon and masterUsername to fill the avatar
        // and name.
        readIntentExtras();
        setupViews();
        setupTitleBar();
    }

    private void bindViews() {
        masterAvatar = (ImageView) findViewById(R.id.master_avatar);
        masterNameView = (TextView) findViewById(R.id.master_name);
        commentInput = (EditText) findViewById(R.id.provide_info_edittv);
        submitLayout = (FrameLayout) findViewById(R.id.submit);
        submitLayout.setOnClickListener(this);

        scoreStars[0]=(ImageView) findViewById(R.id.rb_1);
        scoreStars[1]=(ImageView) findViewById(R.id.rb_2);
        scoreStars[2]=(ImageView) findViewById(R.id.rb_3);
        scoreStars[3]=(ImageView) findViewById(R.id.rb_4);
        scoreStars[4]=(ImageView) findViewById(R.id.rb_5);

        scoreLabel = (TextView)findViewById(R.id.score_desc);
        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        addPhotoButton = (ImageView)findViewById(R.id.add_photo);
    }

    String pickedPhotoPath;         // 拍照返回的图片路径
    Uri photoUri;
    private void readIntentExtras() {
        Intent intent=getIntent();
        maintenanceId = intent.getStringExtra("maintenanceId");
        headIcon = intent.getStringExtra("headIcon");
        masterUsername = intent.getStringExtra("mastername");
        // A remote lookup is made only when both the name and the avatar extra are absent; if just
        // one is missing, the page shows what it has.
        if (TextUtils.isEmpty(masterUsername) && TextUtils.isEmpty(headIcon)) {
            String masterId = intent.getStringExtra("masterId");
            requestMasterInfo(masterId);
        }
    }

    private void requestMasterInfo(String masterId) {
        // Without a masterId there is nothing to look up, so no request is made and no loading
        // dialog is shown.
        if (TextUtils.isEmpty(masterId)) {
            return;
        }
        final QuestionApi api =new QuestionApi(new MasterIndexCallback(this));
        RequestParams params = new RequestParams();
        params.put("targetId",masterId);
        params.put("memberId",App.currentUser.memberId);
        showLoadingDialog("");
        api.getMemberQuestionIndex(params);
    }

    final void setupViews() {
        // The tags hold each star's score (1 to 5), but scoreClickListener works out the score
        // from the view id instead.
        for (int i = 0; i < 5; i++) {
            scoreStars[i].setTag(i + 1);
            scoreStars[i].setOnClickListener(scoreClickListener);
        }
        setScore(score);
        containerLayout.setVisibility(View.GONE);
        addPhotoButton.setVisibility(View.VISIBLE);
        addPhotoButton.setOnClickListener(this);
        ImageLoaderHelper.displayCarImage(headIcon,masterAvatar);
        if (!TextUtils.isEmpty(masterUsername)) {
            masterNameView.setText(masterUsername);
        }
    }

    private void setupTitleBar() {
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.title_rl).setBackgroundColor(
                getResources().getColor(R.color.blue_background));
        ((TextView) findViewById(R.id.title_text)).setText("评价师傅");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.back_button:
                NetUtils.logPoint("131-1");
                onBackPressed();
                break;
            case R.id.add_photo:
                NetUtils.logPoint("131-3");
                // nextPhotoIndex advances the shared counter, so each new photo gets a fresh key
                // in photoPathsByIndex rather than replacing an earlier one.
                showPhotoPopup(nextPhotoIndex());
                break;
            case R.id.submit:
                NetUtils.logPoint("131-4");
                comment = commentInput.getText().toString();
                if(null==comment||"".equals(comment)){
                    showToast("请写点什么吧");
                    break;
                }
                // Comments of five characters or fewer are rejected, so at least six characters
                // are needed.
                if (comment.length() <= 5) {
                    showToast("评论内容过短");
                    break;
                }
                if (SpanUtils.isBlankIgnoringSymbols(comment)) {
                    showToast("请写点什么内容吧");
                    break;
                }
                // 防止重复提交
                if (canSubmit) {
                    canSubmit = false;
                    uploadPhotosAndSubmit();
                }
                break;
            default:
                break;
        }
    }

    void setScore(int score) {
        this.score = score;
        // The score must be between 1 and 5, or the label lookup goes out of bounds. For example,
        // setScore(2) shows scoreTexts[1] and fills stars 0 and 1, leaving stars 2 to 4 empty.
        scoreLabel.setText(scoreTexts[score - 1]);

        for (int i = 0; i < 5; i++) {
            if (i < score) {
                scoreStars[i].setImageResource(R.drawable.btn_collect_pressed);
            } else {
                scoreStars[i].setImageResource(R.drawable.btn_collect_normoal);
            }
        }
    }
    private View.OnClickListener scoreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Falls back to 4 when the clicked view is none of the five stars.
            int score = 4;
            if (view.getId() == R.id.rb_1) {
                score = 1;
            } else if (view.getId() == R.id.rb_2) {
                score = 2;
            } else if (view.getId() == R.id.rb_3) {
                score = 3;
            } else if (view.getId() == R.id.rb_4) {
                score = 4;
            } else if (view.getId() == R.id.rb_5) {
                score = 5;
            }
            setScore(score);
        }
    };

    PhotoPickerPopup photoPopup;

    void showPhotoPopup(int index) {
        // Records the slot so that onActivityResult files the returned picture under it.
        photoIndex = index;
        photoPopup = new PhotoPickerPopup(
                this, new PhotoSourceClickListener(this));
        photoPopup.showAtLocation(commentInput, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 returns gallery paths in the "picker_result" extra, and only the first path is
        // kept. Request 1 returns nothing in data and relies on pickedPhotoPath being set before
        // the camera was opened.
        if (requestCode == 2) {
            if (data != null && resultCode == RESULT_OK) {
                ArrayList<String> pickedPhotos = data.getStringArrayListExtra(
                        "picker_result");
                if (pickedPhotos != null && pickedPhotos.size() > 0) {
                    pickedPhotoPath = pickedPhotos.get(0);
                    String path = pickedPhotoPath;
                    photoPathsByIndex.put(photoIndex, path);
                    photoHandler.sendEmptyMessage(0);
                }
            }
        } else if (requestCode == 1) {
            if (TextUtils.isEmpty(pickedPhotoPath)) {
                return;
            }
            String path = pickedPhotoPath;
            File file = new File(pickedPhotoPath);
            if (file != null) {
                long fileSize = file.length();
                // Camera files under 10000 bytes are ignored, which also covers a file that was
                // never written, since File.length() returns 0 for it.
                if (fileSize < 10000) {
                    return;
                }
                photoPathsByIndex.put(photoIndex, path);
                photoHandler.sendEmptyMessage(0);
            } else {
                return;
            }
        }
    }



    ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Maps slot index to local file path. Writing to an existing index replaces that slot's photo.
     */
    Map<Integer, String> photoPathsByIndex = new HashMap<Integer, String>();
    /**
     * Holds the activity only weakly, so a message still queued after the activity is gone does
     * nothing instead of touching dead views.
     */
    static class MasterEvaluateHandler extends Handler {

        private WeakReference<NewMasterEvaluateActivity> mActivity;

        public MasterEvaluateHandler(NewMasterEvaluateActivity activity) {
            mActivity = new WeakReference<NewMasterEvaluateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewMasterEvaluateActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            activity.refreshPhotos();
            super.handleMessage(msg);
        }
    }
    /**
     * onActivityResult sends message 0 here after storing a path, which triggers the strip redraw.
     */
    Handler photoHandler = new com.landeza.car.activity.mine.MasterEvaluateHandler(this);

    final void refreshPhotos() {
        // Rebuilds the strip from scratch each time, so photoPathsByIndex is the only source of
        // truth for what is shown.
        containerLayout.removeAllViews();
        if (photoPathsByIndex.size() <= 0) {
            containerLayout.setVisibility(View.GONE);
            addPhotoButton.setVisibility(View.VISIBLE);
            addEmptyPhotoSlot(0);
        } else {
            containerLayout.setVisibility(View.VISIBLE);
            addPhotoButton.setVisibility(View.GONE);
            // HashMap iteration order decides the display order, not the slot number.
            for (Integer key : photoPathsByIndex.keySet()) {
                addPhotoView(key, photoPathsByIndex.get(key));
            }
            // An empty "add" slot is added only while two or fewer photos are shown, so the strip
            // holds at most three photos. For example, two photos plus one slot makes three
            // children, while three photos add no slot.
            if (containerLayout.getChildCount() <= 2) {
                addEmptyPhotoSlot(nextPhotoIndex());
            }
        }
    }

    private void addEmptyPhotoSlot(int photoIndex) {
        addPhotoView(photoIndex, "");
    }

    private void addPhotoView(int photoIndex, String photoPath) {
        View view = View.inflate(this, R.layout.l_choose_image, null);
        // The tag carries the slot index for click handlers that receive the whole item view.
        view.setTag(photoIndex);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        if (TextUtils.isEmpty(photoPath)) {
            imageView.setImageResource(R.drawable.btn_uploadcarpic_background_hollow_normal);
            imageView.setOnClickListener(new TagClickListener(this , view));
        } else {
            imageView.setBackgroundDrawable(new BitmapDrawable(ImageLoader.getInstance().loadImageSync(
                    "file://" + photoPath
                    , ImageLoaderHelper.getDisplayOptions(0))));
            ImageView removeView = (ImageView)view.findViewById(R.id.btn_delete);
            removeView.setVisibility(View.VISIBLE);
            // The delete button is bound to this slot's index, so removing it targets the matching
            // map entry.
            removeView.setOnClickListener(new RemoveItemClickListener(this, photoIndex));
        }
        containerLayout.addView(view);
    }

    List <String> uploadedUrls = null;
    /**
     * CommonUtils.uploadImages answers 10 with the upload tokens, then 11 for each uploaded photo:
     * the comment goes out with the photo URLs once every photo has answered. Any other message
     * only refreshes the photos.
     */
    static class EvaluateHandler3 extends Handler {

        private WeakReference<NewMasterEvaluateActivity> mActivity;

        public EvaluateHandler3(NewMasterEvaluateActivity activity) {
            mActivity = new WeakReference<NewMasterEvaluateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewMasterEvaluateActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 10) {
                CommonUtils.uploadFiles(CommonUtils.uploadTokens, this);
            } else if (msg.what == 11) {
                if (CommonUtils.uploadedUrls.size() == activity.uploadedUrls.size()) {
                    // Copies the list so that dropping the empty entries leaves
                    // CommonUtils.uploadedUrls untouched; every "" is removed so the joined string
                    // has no empty items between commas.
                    List<String> urls = new ArrayList<String>(CommonUtils.uploadedUrls);
                    urls.removeAll(java.util.Collections.singleton(""));
                    activity.submitComment(TextUtils.join(",", urls));
                }
            } else {
                activity.refreshPhotos();
            }
            super.handleMessage(msg);
        }
    }
    Handler uploadHandler = new EvaluateHandler3(this);
    private void uploadPhotosAndSubmit() {
        photoPaths.clear();
        // Photos are taken in map iteration order, the same order in which the strip shows them.
        photoPaths.addAll(photoPathsByIndex.values());
        if (photoPaths == null || photoPaths.size() <= 0) {
            // no picture
            submitComment("");
        } else {
            showLoadingDialog("请稍候");
            NetUtils.runInBackground(photoPaths, new PhotoUploadCallback(this));
        }
    }

    void submitComment(String photoUrls) {
        RequestParams params = new RequestParams();
        // comment is the text captured and validated in onClickId just before submit.
        params.put("maintenance.score", "" + score);
        params.put("maintenance.id", maintenanceId);
        params.put("maintenance.comment", comment);
        // The photoUrls parameter is left out entirely when there are no URLs.
        if(!TextUtils.isEmpty(photoUrls)){
            params.put("maintenance.photoUrls", photoUrls);
        }
        new MemberApi(new EvaluateResultCallback(this)).addEngineerComment(params);
    }

    private int photoIndex = 0;

    private int nextPhotoIndex()
    {
        // Pre-increments, so the first call returns 1. Index 0 is used only by the empty slot that
        // refreshPhotos adds when no photos are stored.
        photoIndex ++;
        return photoIndex;
    }
}
