/*
 * Builds the rows of a question-and-answer chat list from ChartMsg records, placing each message
 * left or right by comparing its sender with the current user and the questioner. The constructor
 * and setMessages both work out the other party's member id and call updateSelfRole to set the
 * layout mode, which getView reads on every call. Row 0 can also carry the original question text
 * and images, and the last row shows the adoption status and the events bar. Avatar and image taps
 * go to small listener classes, which either fetch a member homepage through requestContact or
 * open an image preview.
 */
package com.landeza.car.activity.group.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.ChartMsg;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;

import java.util.List;

public class ChatAdapter extends BaseAdapter implements View.OnClickListener{
	/**
	 * Held by reference, not copied, so later changes made by the caller appear once
	 * notifyDataSetChanged runs.
	 */
	private List<ChartMsg> messages;
	/**
	 * 0 lays rows out from the supplier side and 1 from the user side; updateSelfRole only ever
	 * raises it to 1 and never resets it to 0.
	 */
	private int layoutMode = 0;
	private int placeholderFlag = 0;
	
	
	/**
	 * getView sets this from every bound message whose questioner is not the current user, so its
	 * value depends on which rows were bound most recently, not on list order.
	 */
	private String lastQuestionerId;
	private String questionId;

	private String presetMemberId;	//该bundle是否强制指定了某个人
	private String otherMemberId;//另一个对象，在独立修理厂里面，是技师，在技师端看，应该是担任角色的用户，在用户端可，就是技师
	
	/**
	 * Package-visible so the listener and callback classes can start screens, show dialogs and
	 * toggle the loader through it.
	 */
	Activity activity;
	
	/**
	 * A non-empty bundleMemberId becomes the other party directly. Otherwise the last message
	 * whose sender differs from its questioner supplies it. For example, senders A, B, A with
	 * questioner A give B.
	 */
	public ChatAdapter(Activity activity, List<ChartMsg> messages,
			String questionId, String bundleMemberId) {
		super();
		
		this.activity = activity;
		
		this.messages = messages;
	
		this.presetMemberId = bundleMemberId;
		
		this.questionId = questionId;
		
		updateSelfRole();
		
		if(TextUtils.isEmpty(presetMemberId)){
			for (ChartMsg msg : messages) {
				if (!TextUtils.isEmpty(msg.questionerId) && !TextUtils.isEmpty(msg.memberId)) {
					if (!TextUtils.equals(msg.questionerId, msg.memberId)) {
						otherMemberId = msg.memberId;
					}
				}
			}
			
			//如果是调试模式
			if(TextUtils.isEmpty(otherMemberId) && App.debugMode)
				otherMemberId = App.currentUser.memberId;
		}else
			otherMemberId = presetMemberId;
}

	/**
	 * Repeats the constructor's other-party scan on the new list; when no message qualifies,
	 * otherMemberId keeps its earlier value. The role is then recomputed and the list redrawn.
	 */
	public void setMessages(int mode, List<ChartMsg> messages) {
		this.messages = messages;
		
		if(TextUtils.isEmpty(presetMemberId)){
			for (ChartMsg msg : messages) {
				if (!TextUtils.isEmpty(msg.questionerId) && !TextUtils.isEmpty(msg.memberId)) {
					if (!TextUtils.equals(msg.questionerId, msg.memberId)) {
						otherMemberId = msg.memberId;
					}
				}
			}
			
			//如果是调试模式
			if(TextUtils.isEmpty(otherMemberId) && App.debugMode)
				otherMemberId = App.currentUser.memberId;
		}else
			otherMemberId = presetMemberId;
		
		this.updateSelfRole();
		this.notifyDataSetChanged();
	}
	
	public void onItemSelected(int position){
	}

	/**
	 * Redraws the rows; mode is kept in placeholderFlag.
	 */
	public void refresh(int mode) {
		this.placeholderFlag = mode;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Returns without change for a null or empty list or when no user is logged in; otherwise mode
	 * 1 is set as soon as any message names the current user as questioner.
	 */
	public void updateSelfRole(){
		if(messages == null || messages.size() <= 0 || App.currentUser == null || TextUtils.isEmpty(App.currentUser.memberId))
			return;
			
		for(ChartMsg msg : messages){
			if(TextUtils.equals(App.currentUser.memberId, msg.questionerId)){
				layoutMode = 1;
			}
		}
}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The recycled view is discarded and a fresh row inflated each time, so question blocks added
	 * to previous_question_block never pile up across binds.
	 */
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
			//不复用convertView，每次重新inflate
			final  ChartMsg msg = messages.get(position);
			
			// A null entry skips all binding and returns the view that was passed in.
			if(msg != null){
				// App.currentUser is dereferenced without a check here and below, so a logged-in
				// user is required.
				if (!TextUtils.equals(App.currentUser.memberId,msg.questionerId)) {
					lastQuestionerId = msg.questionerId;
				}
				
	              
	            // Remembers which side the row was drawn on, so the question block uses the
	            // matching left or right layout.
	            int layoutType = 0;	//0:left; 1:right
				// A message with no sender always uses the right-hand layout.
				if (TextUtils.isEmpty(msg.memberId)) {
					v = View.inflate(activity, R.layout.item_chat_content_right, null);
					layoutType = 1;
				}else {
					// Mode 0 puts the most recently seen other questioner on the left and everyone
					// else on the right. Mode 1 puts the current user on the right and others on
					// the left. For example, with current user U in mode 1, a message from U goes
					// right and one from V goes left.
					switch (layoutMode) {
					//supplier perspective
					case 0:
						if (msg.memberId.equals(lastQuestionerId)) {
							v = View.inflate(activity, R.layout.item_chat_content_left, null);
							layoutType = 0;
						}else{
							v = View.inflate(activity, R.layout.item_chat_content_right, null);
							layoutType = 1;
						}
						
						break;
					case 1:
						//user perspective
						if (msg.memberId.equals(App.currentUser.memberId)) {
							v = View.inflate(activity, R.layout.item_chat_content_right, null);
							layoutType = 1;
						}else{
							v = View.inflate(activity, R.layout.item_chat_content_left, null);
							layoutType = 0;
						}
						
						break;
					case 2:
						if (msg.memberId.equals(App.currentUser.memberId)) {
							v = View.inflate(activity, R.layout.item_chat_content_right, null);
							layoutType = 0;
						}else{
							v = View.inflate(activity, R.layout.item_chat_content_left, null);
							layoutType = 1;
						}
						break;
					default:
						layoutType = 0;
						break;
					}
				}
				
					final TextView time = (TextView) v.findViewById(R.id.chat_time);
					ImageView userimg = (ImageView) v.findViewById(R.id.chat_user_img);
				
					final ImageView imgsView = (ImageView) v.findViewById(R.id.chat_img);
					final TextView content = (TextView) v.findViewById(R.id.chat_content);
					
					TextView status_msg = (TextView) v.findViewById(R.id.adopt_status_msg);
					LinearLayout status_bar = (LinearLayout) v.findViewById(R.id.status_bar);
					
				final LinearLayout previousQuestions = (LinearLayout) v.findViewById(R.id.previous_question_block);
				
				if (v == null) {
					v = View.inflate(activity, R.layout.item_chat_content_right, null);
					layoutType = 1;
				}
				
				//没有发送者时隐藏头像相关的部分
				if(TextUtils.isEmpty(msg.memberId)){
					v.findViewById(R.id.chat_user_layout).setVisibility(View.GONE);
					v.findViewById(R.id.chat_user_img_contact_tip).setVisibility(View.GONE);
				}else{
					v.findViewById(R.id.chat_user_layout).setVisibility(View.VISIBLE);
					v.findViewById(R.id.chat_user_img_contact_tip).setVisibility(View.VISIBLE);
				}
				
				previousQuestions.setVisibility(View.GONE);
				
				boolean showPreviousQuestion = false;
				
				View question_block_item = null;
				View img_chat_item = null;
				TextView questionTime = null;
				ImageView userAvatar = null;
				
				// The question block appears only on row 0, and is suppressed when the list size
				// is a multiple of 100. For example, 5 messages show it on row 0, while 100
				// messages show it nowhere.
				if(messages.size() <= 0 || (messages.size() % 100) == 0)
					showPreviousQuestion = false;
				else if(position == 0)
					showPreviousQuestion = true;
				
				if(!showPreviousQuestion){
					previousQuestions.setVisibility(View.GONE);
				}else{
						/**
						 * update question part
						 */
						if(!TextUtils.isEmpty(msg.questionCtx)){
							// The question text row follows the message row's side and hides its
							// image view, so only the labelled text shows.
							if(layoutType == 0){
								question_block_item = View.inflate(activity, R.layout.item_chat_content_question_left, null);
							}else
								question_block_item = View.inflate(activity, R.layout.item_chat_content_question_right, null);
			
							questionTime = (TextView) question_block_item.findViewById(R.id.chat_time);
							userAvatar = (ImageView) question_block_item.findViewById(R.id.chat_user_img);
							
							img_chat_item =  question_block_item.findViewById(R.id.chat_img);
							img_chat_item.setVisibility(View.GONE);
							
							TextView questionContent = (TextView) question_block_item.findViewById(R.id.chat_content);
							
							questionTime.setText(DateUtils.relativeTimeWithClock(msg.questionCreateTime));
							
							if(!TextUtils.isEmpty(msg.askImg)){
								ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(msg.askImg),userAvatar, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.head_default));
							}
							
		       				//"问题:"标成红色
		       				int color = activity.getResources().getColor(R.color.price_red);
		       				
							String source = "问题" + ": " + msg.questionCtx;
							SpannableString mSpannable = new SpannableString(source);
							ForegroundColorSpan mSpan = new ForegroundColorSpan(color); 
							// The span covers the first three characters, the label and its colon,
							// so the question text after them keeps the default color.
							mSpannable.setSpan(mSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							
		       				questionContent.setText(mSpannable);

							previousQuestions.addView(question_block_item);

							previousQuestions.setVisibility(View.VISIBLE);
							
							// Tapping this avatar fetches the questioner's homepage, not the
							// message sender's.
							userAvatar.setOnClickListener(new QuestionerClickListener(this,msg));
						}

						// Each comma-separated entry becomes its own image-only row. Empty entries
						// are skipped but still advance the index, so the index passed to the
						// preview matches the entry's place in the full string. For example,
						// "a,,b" opens b at index 2.
						if(!TextUtils.isEmpty(msg.questionImg)){
							String[] imgs = msg.questionImg.split(",");
							final String fullImgsString = msg.questionImg;
							for(int i = 0 ; i < imgs.length ; i++){
								final String imageSrc = imgs[i];
								final int imageIndex = i;
								if(TextUtils.isEmpty(imageSrc)) continue;
								
								if(layoutType == 0){
									question_block_item = View.inflate(activity, R.layout.item_chat_content_question_left, null);
								}else
									question_block_item = View.inflate(activity, R.layout.item_chat_content_question_right, null);
		
								questionTime = (TextView) question_block_item.findViewById(R.id.chat_time);
								userAvatar = (ImageView) question_block_item.findViewById(R.id.chat_user_img);
								
								ImageView question_img = (ImageView) question_block_item.findViewById(R.id.chat_img);
								question_img.setVisibility(View.VISIBLE);
								
								TextView questionContent = (TextView) question_block_item.findViewById(R.id.chat_content);
								questionContent.setVisibility(View.GONE);
								
								questionTime.setText(DateUtils.relativeTimeWithClock(msg.questionCreateTime));
								//不显示时间
								questionTime.setVisibility(View.GONE);
								
								if(!TextUtils.isEmpty(msg.askImg)){
									ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(msg.askImg),userAvatar, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.head_default));
								}
								
								Logger.logHttp(CommonUtils.getFullUrl(imageSrc));
								
								ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(imageSrc),question_img, ImageLoaderHelper.getDisplayOptions(0),new ChatImageLoadingListener(this,question_img));
								
								previousQuestions.addView(question_block_item);

								previousQuestions.setVisibility(View.VISIBLE);
								
								userAvatar.setOnClickListener(new AskImageClickListener(this,msg));
								question_img.setOnClickListener(new ImagePreviewListener(this,fullImgsString,imageIndex));
							}
						}
				}
				
				if(time != null){
					time.setText(DateUtils.relativeTimeWithClock(msg.createTime));
				}

// Only the last row can show the adoption bar: one text is for the questioner and another for the
// other party. If both ids equal the current user, the second text replaces the first.
if(position == (messages.size() -1) && status_bar != null){
					//采纳状态
					if(	TextUtils.equals(msg.isAdopted, "1") && TextUtils.equals(App.currentUser.memberId,msg.questionerId)){
						status_bar.setVisibility(View.VISIBLE);
						status_msg.setText("您已采纳对方答案");
						
					}
					if(	TextUtils.equals(msg.isAdopted, "1") && TextUtils.equals(App.currentUser.memberId,otherMemberId)){
						status_bar.setVisibility(View.VISIBLE);
						status_msg.setText("恭喜您！你的答案已被采纳");
					}
				}
				
				// Tapping the message image previews msg.images starting from index 0.
				imgsView.setOnClickListener(new ImagesClickListener(this,msg));
				
				if (userimg != null) {
					// The sender avatar fetches the message sender's homepage through
					// ContactClickListener, unlike the question-block avatars, which target the
					// questioner.
					userimg.setOnClickListener(new ContactClickListener(this,msg));
					if (!TextUtils.isEmpty(msg.askImg)) {
						ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(msg.askImg),userimg, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.head_default));
					}
				}

				// For an image message the text view is hidden and the picture shown instead;
				// askCtx is still set below but stays hidden.
				if (imgsView != null && !TextUtils.isEmpty(msg.images)) {
					content.setVisibility(View.GONE);
					imgsView.setVisibility(View.VISIBLE);
						
						Logger.logHttp(CommonUtils.getFullUrl(msg.images));
						ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(msg.images), imgsView,ImageLoaderHelper.getDisplayOptions(0),new ChatImageLoadingListener(this,imgsView));
						
						Logger.logHttp("8dp2px=" + DensityUtil.dip2px(8.0F));
				}
				
				if (content != null) {
					content.setText(msg.askCtx);
				}
				
				// The events bar is shown only on the final row.
				if(position == (messages.size() -1)){
					View qa_events_bar = v.findViewById(R.id.qa_events_bar);
					qa_events_bar.setVisibility(View.VISIBLE);
				}
				else{
					View qa_events_bar = v.findViewById(R.id.qa_events_bar);
					qa_events_bar.setVisibility(View.GONE);
				}
			}
		return v;
	}
	
	/**
	 * Sends the homepage request for memberId with the current user as requester and shows the
	 * loader, which AnswerRequestCallback hides when the reply arrives. The activity must be a
	 * BaseNoTitleStatusActivity.
	 */
	void requestContact(String memberId){
		QuestionApi questionApi = new QuestionApi(new AnswerRequestCallback(this));
		
		RequestParams params = new RequestParams();
		params.put("targetId",memberId);
		params.put("memberId", App.currentUser.memberId);
		
		questionApi.getMemberQuestionIndex(params);
		
		((BaseNoTitleStatusActivity)activity).showLoading("请稍候");
	}
	
	/**
	 * Filled by AnswerRequestCallback or ContactRequestCallback; each successful reply overwrites
	 * the matching field just before that profile is passed to the next screen.
	 */
	UserIndex userIndex;
	MasterIndex masterIndex;
	
	@Override
	public void onClick(View v) {
	    v.getId();
	}

}
