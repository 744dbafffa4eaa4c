/*
 * Screen for writing an answer to a question: it shows the question text, an answer editor and a
 * horizontal strip of up to six images taken with the camera or picked from the album, then
 * forwards the text and image list to TroubleProjectActivity. The image strip is rebuilt from
 * imagePaths by refreshImageViews, and itemIndex is shared between item tagging and picking the
 * key for the next image. Picker results land in onActivityResult, which stores the path and sends
 * message 0 to the handler. A layout-change listener on the content view hides or shows the bottom
 * action bar when its bottom edge moves by more than a third of the screen height.
 */
package com.landeza.car.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lling.photopicker.PhotoPickerActivity;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.mine.PhotoPickerPopup;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.entitys.QuestionAnswer.Maintance;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 回答activity
 */
public class AnswerActivity extends BaseActivity implements
		OnLayoutChangeListener {

	private Context context;
	private TextView questionView;
	EditText answerEdit;
	private TextView titleView;
	private ImageView backButton;
	private LinearLayout imageContainer;
	private View contentView;
	private View rootView;
	private int screenHeight = 0;// 屏幕高度
	/**
	 * Set to the growth of the content view's bottom edge in onLayoutChange; it is not read
	 * elsewhere in this class.
	 */
	int keyboardHeight;// 软键盘高度
	/**
	 * Set to a third of screenHeight in initView; a bottom-edge change must exceed it before the
	 * action bar is toggled.
	 */
	private int keyboardThreshold = 0;// 软键盘高度阈值
	// 拍照的照片存放路径
	String picturePath;
	// 本地相册的照片路径信息
	ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Keys are itemIndex values, not positions, so deleting one image leaves gaps that
	 * showImagePicker skips over when choosing a free key.
	 */
	Map<Integer, String> imagePaths = new HashMap<Integer, String>();// 添加的图片路径（拍照和相册）
	// 图片选择弹窗
	PhotoPickerPopup photoPopup;
	Uri photoUri;
	/**
	 * Static; points at the latest instance to run initView until that instance finishes.
	 */
	public static Activity activity = null;
	/**
	 * Static and overwritten from the "answer" extra in every initView, so it holds whatever the
	 * latest screen received, including null.
	 */
	public static QuestionAnswer questionAnswer;
	private Question question;
	Handler handler = new AnswerHandler(this);

	HorizontalScrollView horizontalScroll;
	private ScrollView scrollView;
	/**
	 * Used two ways: nextItemId increments it for each item tag, and showImagePicker sets it to
	 * the first free imagePaths key for the coming result.
	 */
	int itemIndex;

	/**
	 * Static and only added to in this class, so part names gathered by earlier screens stay in
	 * it.
	 */
	public static Map<String, String> partNames = new HashMap<String, String>();
	LinearLayout actionBar;
	InputMethodManager inputMethodManager;

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {

		NetUtils.logPoint("184-36");

		rootView = View.inflate(this, R.layout.activity_answer, null);
		context = this;
		setContentView(rootView);
		activity = this;
		questionView = (TextView) findViewById(R.id.tv_answer_question);
		View addImage = findViewById(R.id.iv_answer_add_image);
		addImage.setOnClickListener(this);
		imageContainer = (LinearLayout) findViewById(R.id.ll_container_images);

		context = this;
		answerEdit = (EditText) findViewById(R.id.et_answer_content);
		actionBar = (LinearLayout) findViewById(R.id.ll_answer_bottom);

		scrollView = (ScrollView) findViewById(R.id.content_scroll);

		// Running refreshImageViews on the empty map adds the add-photo cell and moves itemIndex
		// from 0 to 1 through nextItemId.
		imageContainer.removeAllViews();
		refreshImageViews();
		initTitleBar();

		question = (Question) getIntent().getSerializableExtra("question");

		// finish() does not stop this method, so the null check below is still needed before using
		// question.
		if (question == null) {
			finish();
		}

		if (question != null) {
			questionView.setText(question.getQuestionCtx());
		}

		questionAnswer = (QuestionAnswer) getIntent().getSerializableExtra(
				"answer");
		if (questionAnswer != null) {
			answerEdit.setText(questionAnswer.answerCtx);
			if (!TextUtils.isEmpty(questionAnswer.images)) {
				String[] urls = questionAnswer.images.split(",");
				imageContainer.removeAllViews();
				imageUrls.clear();
				// Both branches add every url. Each addImageItem call bumps itemIndex, so the put
				// stores the url under that fresh key; for two urls after the initial empty cell
				// the keys become 2 and 3. The views added here are thrown away by the
				// refreshImageViews call that follows.
				if (urls.length < 6) {
					for (int j = 0; j < urls.length; j++) {
						addImageItem(0, urls[j]);
						imagePaths.put(itemIndex, urls[j]);
						imageUrls.add(urls[j]);
					}
				} else {
					int size = urls.length;
					for (int i = 0; i < size; i++) {
						addImageItem(0, urls[i]);
						imagePaths.put(itemIndex, urls[i]);
						imageUrls.add(urls[i]);
					}
				}
				refreshImageViews();
			}
			if (questionAnswer.maintance != null
					&& questionAnswer.maintance.size() > 0) {
				for (Maintance m : questionAnswer.maintance) {
					partNames.put(m.partId, m.partName);
				}
			}
		}

		answerEdit.requestFocus();
		// The keyboard request waits 100 ms so it runs after initView has returned rather than
		// during setup.
		answerEdit.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 弹出软键盘
				inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(answerEdit, 0);
			}
		}, 100l);

		contentView = findViewById(R.id.controller_ll);
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// For example, a 1920-pixel-tall display gives a threshold of 640.
		keyboardThreshold = screenHeight / 3;
		horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		// Returning false leaves touch handling to the scroll view itself.
		scrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

	}

	/**
	 * 初始化标题栏
	 */
	@SuppressWarnings("deprecation")
	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("回答");

		backButton = (ImageView) findViewById(R.id.iv_title_back);
		View title_line = findViewById(R.id.title_line);
		title_line.setBackgroundColor(getResources().getColor(
				R.color.app_background));
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFactory.hideKeyboard(AnswerActivity.this);
				AnswerActivity.this.finish();
			}
		});
		TextView nextButton = (TextView) findViewById(R.id.tv_right_button);
		nextButton.setText("下一步");
		nextButton.setVisibility(View.VISIBLE);
		nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				submitAnswer();
			}
		});
	}

	/**
	 * 提交答案
	 */
	final void submitAnswer() {
		// Input is trimmed first, so "  abc  " counts as 3 characters and is rejected by the
		// 10-character rule.
		String answer = answerEdit.getText().toString().trim();
		if (TextUtils.isEmpty(answer)) {
			Toast.makeText(this, "回答内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (answer.length() < 10) {
			Toast.makeText(this, "回答不能少于10个字", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(context, TroubleProjectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("question", question);
		intent.putExtras(bundle);
		intent.putExtra("content", answer);
		// Only imageUrls is sent; it is filled from the loaded answer and shrinks on delete, while
		// paths added through the picker go to imagePaths.
		intent.putStringArrayListExtra("imageurl", imageUrls);
		startActivity(intent);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.iv_answer_add_image:
			InputMethodManager manager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			boolean isOpen = manager.isActive();
			if (isOpen) { // 强制隐藏软键盘
				// The keyboard is hidden using the root view's window token before the picker
				// popup covers the screen.
				manager.showSoftInput(rootView, InputMethodManager.SHOW_FORCED);
				manager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
			}

			// At six or more URLs a toast is shown instead of the picker; otherwise the picker
			// opens only while imageUrls is empty.
			if (imageUrls.size() >= 6) {
				showToast("最多只能添加6张图片");
				return;
			}
			if (imageUrls.size() <= 0) {
				showImagePicker(imageUrls.size());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		contentView.addOnLayoutChangeListener(this);
	}

	/**
	 * 刷新图片列表
	 */
	final void refreshImageViews() {
		imageContainer.removeAllViews();
		// With no images only the add-photo cell is shown; otherwise each stored path gets an
		// item.
		if (imagePaths.size() <= 0) {
			addEmptyImageItem(0);
		} else {
			for (int key : imagePaths.keySet()) {
				addImageItem(key, imagePaths.get(key));
			}
			int size = imageContainer.getChildCount();
			// The add-photo cell is appended only while there are at most five images, so five
			// images plus the cell make six children and six images leave no cell.
			if (size <= 5) {
				addEmptyImageItem(size);
			}
		}
	}

	/**
	 * 添加默认空白格
	 * 
	 * @param index
	 *            图片路径id
	 */
	private void addEmptyImageItem(int index) {
		addImageItem(index, "");
	}

	/**
	 * 添加一项图片
	 * 
	 * @param index
	 *            图片路径id，用于删除时用的
	 * @param path
	 *            图片路径
	 */
	private void addImageItem(final int index, String path) {
		final View viewItem = View.inflate(this, R.layout.answer_item_image, null);
		// The tag comes from nextItemId, so building any item, even an empty one, advances
		// itemIndex.
		viewItem.setTag(nextItemId()); // 加上id

		ImageView image = (ImageView) viewItem.findViewById(R.id.iv_item_view);
		if (TextUtils.isEmpty(path)) {
			image.setImageResource(R.mipmap.answer_btn_addtphoto);
			image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager manager = ((InputMethodManager) AnswerActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE));
					boolean isOpen = manager.isActive();
					if (isOpen) {// 强制隐藏键盘
						manager.showSoftInput(rootView,
								InputMethodManager.SHOW_FORCED);
						manager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
					}

					InputMethodManager inputMethodManager1 = (InputMethodManager) AnswerActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (inputMethodManager1.isActive()) {
						inputMethodManager1.showSoftInput(viewItem,
								InputMethodManager.SHOW_FORCED);
						inputMethodManager1.hideSoftInputFromWindow(
								viewItem.getWindowToken(), 0);
					}
					// The picker starts looking for a free key at the current count of imageUrls.
					showImagePicker(imageUrls.size());
				}
			});
		} else {
			final ImageView iv_item_delete = (ImageView) viewItem
					.findViewById(R.id.iv_item_delete);
			String httpPath = path;
			if (path.contains("http://") || path.contains("https://")) {
				Logger.logHttp("addItemView++" + path);
				httpPath = path;
			} else {
				httpPath = "file://" + path;
			}
			ImageLoader.getInstance().displayImage(
					httpPath,
					image,
					ImageLoaderHelper
							.getDisplayOptions(0),
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							// The delete icon appears only once the image has loaded, so an image
							// that fails to load cannot be removed from this item.
							iv_item_delete.setVisibility(View.VISIBLE);

						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});

			iv_item_delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// index is the imagePaths key captured when the item was built; the removed
					// path is then dropped from imageUrls as well.
					String removedPath = imagePaths.remove(index);
					imageUrls.remove(removedPath);
					handler.sendEmptyMessage(0);
				}
			});
		}
		imageContainer.addView(viewItem);

		// Layout params are read only after addView, because the item was inflated with no parent
		// and gets its LinearLayout params when it is added.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) viewItem
				.getLayoutParams();
		param.gravity = Gravity.CENTER_VERTICAL;
		viewItem.setLayoutParams(param);

		if (!TextUtils.isEmpty(path)) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewItem
					.getLayoutParams();
			// Image items overlap the previous cell by 10 dp, while the add-photo cell keeps 40 dp
			// of space on its right.
			lp.setMargins(DensityUtil.dip2px(-10f), 0, 0, 0);
			viewItem.setLayoutParams(lp);
		} else {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewItem
					.getLayoutParams();
			lp.setMargins(0, 0, DensityUtil.dip2px(40f), 0);
			viewItem.setLayoutParams(lp);
		}
	}

	/**
	 * 显示图片选择界面
	 * 
	 * @param index
	 */
	final void showImagePicker(int index) {
		itemIndex = index;
		// Finds the first unused key at or above index; with keys {0, 1} and index 0 it settles on
		// 2, and the result is stored under that key.
		while (imagePaths.containsKey(itemIndex)) {
			itemIndex++;
		}
		photoPopup = new PhotoPickerPopup(this, new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.photograph_button:// 相机
					picturePath = PickerUtil
							.getDefaultFileName(PickerUtil.TYPE_PHOTO_NAME);
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File out = new File(picturePath);
					photoUri = Uri.fromFile(out);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					// Request code 1 marks a camera result; the photo is written to picturePath,
					// which onActivityResult reads back.
					startActivityForResult(cameraIntent, 1);
					photoPopup.dismiss();
					break;
				case R.id.photo_album_button:// 相册
					Intent intent = new Intent(context, PhotoPickerActivity.class);
					// Request code 2 marks an album result, which arrives in the "picker_result"
					// extra.
					startActivityForResult(intent, 2);
					photoPopup.dismiss();
					break;
				case R.id.cancel_button:
					photoPopup.dismiss();
					break;
				default:
					photoPopup.dismiss();
					break;
				}
			}
		});
		photoPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {// 相册
			if (data == null) {
				return;
			}
			if (resultCode == Activity.RESULT_OK) {
				ArrayList<String> sdCardPaths = data
						.getStringArrayListExtra("picker_result"); //得到的图片SDcard地址
				if (sdCardPaths == null || sdCardPaths.size() <= 0) {
					return;
				}
				// Only the first selected path is kept, even when several are returned.
				picturePath = sdCardPaths.get(0);
				imagePaths.put(itemIndex, picturePath);
				handler.sendEmptyMessage(0);
			}
			return;
		}
		if (requestCode == 1) {// 拍照
			// picturePath is the file named before the camera started; an empty value means no
			// capture was set up.
			if (TextUtils.isEmpty(picturePath)) {
				return;
			}
			File file = new File(picturePath);
			// A photo is accepted only if the file holds at least 10,000 bytes, so a missing or
			// empty file from a cancelled capture is ignored.
			if (file != null && file.length() >= 10 * 1000) {
				imagePaths.put(itemIndex, picturePath);
				handler.sendEmptyMessage(0);
			}
			return;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		DialogFactory.hideKeyboard(this);
		return;
	}

	@Override
	protected void onPause() {
		super.onPause();
		DialogFactory.hideKeyboard(this);
	}

	private int nextItemId() {
		return ++itemIndex;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static reference is cleared only if it still points at this instance and the screen
		// is really closing, so a newer instance or a configuration change keeps it.
		if (activity == this && isFinishing()) {
			activity = null;
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		Logger.logHttp(oldLeft+"| "+oldTop+"| "+oldRight+"| "+oldBottom);
		Logger.logHttp(left+"|| "+top+"|| "+right+"||"+bottom);
		// Growth of the bottom edge is recorded as the keyboard height, for example 1000 to 1800
		// gives 800.
		if (bottom > oldBottom) {
			keyboardHeight = bottom - oldBottom;
		}

		// Zero bottoms, as on the first layout, are skipped. With a 640 threshold a drop from 1800
		// to 1000 hides the bar and a rise back to 1800 shows it. The change is posted so it runs
		// after the current layout pass.
		if (oldBottom != 0 && bottom != 0
				&& (oldBottom - bottom) > keyboardThreshold) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					actionBar.setVisibility(View.GONE);
				}

			});
		} else if (oldBottom != 0
				&& bottom != 0
				&& (bottom - oldBottom > keyboardThreshold)) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					actionBar.setVisibility(View.VISIBLE);
				}

			});
		}
	}

}
