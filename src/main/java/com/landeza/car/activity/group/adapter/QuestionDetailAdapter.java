/*
 * Renders a question detail screen as a single list: position 0 is a header describing the
 * question, and each later position shows one answer from the answers list. Every getView call
 * inflates a fresh layout and fills it from the question, the answer and adapter state (mode,
 * expandedPositions, status, maintenanceLoaded). setMode, setQuestion and setAnswers clear
 * maintenanceLoaded and redraw. Click listeners, handlers and the maintenance response callback
 * are all built with a reference to this adapter. The package-private methods below build the
 * delete, adopt, preview and car-completion dialogs, start a store reservation, and query
 * maintenance status for the question.
 */
package com.landeza.car.activity.group.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.ImagePreviewDialog;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.QuestionAnswerCallback;
import com.landeza.car.entitys.AdoptAnswer;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends BaseAdapter {

	Activity activity;
	private List<QuestionAnswer> answers;
	private Dialog deleteDialog;
	Question question;
	ClickCallback presenter;
	QuestionAnswerCallback callback;
	/**
	 * When 1, answer rows show the llFollowing container, and the row's other click listeners
	 * (images, delete, edit, follow-ups, expand/collapse) are not attached.
	 */
	private int mode = 0;
	/**
	 * Holds answer indexes (list position minus one), not list positions, for rows whose
	 * maintenance list is fully expanded.
	 */
	List<Integer> expandedPositions=new ArrayList<>();
	/**
	 * Read when drawing plan buttons on adopted or closed questions: 0 shows the clickable
	 * add-to-plan container, and any other value shows the "added" state only for answers whose
	 * isEvaluation is "1".
	 */
	int status=0;
	Dialog dialog;
	private Dialog adoptDialog;
	
	UserIndex userIndex;
	MasterIndex masterIndex;
	
	/**
	 * getView calls loadMaintenance only while this is false; each setter resets it so the next
	 * redraw queries again.
	 */
	public boolean maintenanceLoaded=false;
	
	/**
	 * Stores the given list and question by reference; answers must be non-null because getCount
	 * and getView read its size.
	 */
	public QuestionDetailAdapter(Activity activity,
			List<QuestionAnswer> answers, Question question, ClickCallback presenter,QuestionAnswerCallback callback) {
		super();
		this.activity = activity;
		this.answers = answers;
		this.question = question;
		this.presenter = presenter;
		this.callback = callback;
	}
	
	/**
	 * Redraws every row, since mode decides whether the adopt container shows and whether the
	 * other row listeners are attached.
	 */
	public void setMode(int mode)
	{
		this.mode=mode;
		maintenanceLoaded=false;
		notifyDataSetChanged();
	}
	
	public void setQuestion(Question question)
	{
		this.question=question;
		maintenanceLoaded=false;
		notifyDataSetChanged();
	}

	public void setAnswers(List<QuestionAnswer> answers)
	{
		this.answers=answers;
		maintenanceLoaded=false;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		// Both branches give answers.size()+1: one header row plus one row per answer, so an empty
		// list still shows the header.
		return answers.size()>0?answers.size()+1:answers.size()+1;
	}

	@Override
	public Object getItem(int position) {
		
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Row ids are simply list positions.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View container,view;
		// Collapsed maintenance lists show at most this many parts before the "查看更多" toggle
		// appears.
		int maxlines=5;
		ItemViewHolder holder;
		// Maps list position to answer index past the header, e.g. position 3 reads
		// answers.get(2).
		final int answerIndex=position-1;
		if (position==0) {//头部
			// The six image slots in display order, so the i-th URL from the comma-separated list
			// goes into the i-th slot.
			List<ImageView> ivList= new ArrayList<ImageView>();
			 view=View.inflate(activity, R.layout.question_detail_header_item, null);
			
			ImageView iv = (ImageView) view.findViewById(R.id.iv);
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
			ImageView ivCarLogo = (ImageView) view.findViewById(R.id.iv_car_logo);
			TextView ivName = (TextView) view.findViewById(R.id.iv_name);
			TextView ivDistance = (TextView) view.findViewById(R.id.iv_distance);
			TextView ivTime = (TextView) view.findViewById(R.id.iv_time);
			TextView ivMileage = (TextView) view.findViewById(R.id.iv_mileage);
			TextView ivContent = (TextView) view.findViewById(R.id.iv_content);
			TextView ivLable = (TextView) view.findViewById(R.id.iv_label);
			TextView iv_isEssence = (TextView) view.findViewById(R.id.iv_isEssence);
			
			TextView ivReleaseTime = (TextView) view.findViewById(R.id.iv_releaseTime);
			TextView ivAnswerNumber = (TextView) view.findViewById(R.id.iv_answerNumber);
			ImageView ivImg1 = (ImageView) view.findViewById(R.id.iv1);
			ImageView ivImg2 = (ImageView) view.findViewById(R.id.iv2);
			ImageView ivImg3 = (ImageView) view.findViewById(R.id.iv3);
			ImageView ivImg4 = (ImageView) view.findViewById(R.id.iv4);
			ImageView ivImg5 = (ImageView) view.findViewById(R.id.iv5);
			ImageView ivImg6 = (ImageView) view.findViewById(R.id.iv6);
			
			ImageView ivStatusIcon=(ImageView) view.findViewById(R.id.iv_status_icon);
			TextView ivStatusText=(TextView) view.findViewById(R.id.iv_status_text);
			
			ivList.add(ivImg1);
			ivList.add(ivImg2);
			ivList.add(ivImg3);
			ivList.add(ivImg4);
			ivList.add(ivImg5);
			ivList.add(ivImg6);
			
			
			// The avatar and all six header images share one HomepageClickListener built with this
			// adapter.
			iv.setOnClickListener(clickListener);
			ivImg1.setOnClickListener(clickListener);
			ivImg2.setOnClickListener(clickListener);
			ivImg3.setOnClickListener(clickListener);
			ivImg4.setOnClickListener(clickListener);
			ivImg5.setOnClickListener(clickListener);
			ivImg6.setOnClickListener(clickListener);

			//进度信息
			view.findViewById(R.id.lo_complete_progress).setVisibility(View.GONE);
			
			
			
			if(question!=null){
				// Status checks run in priority order: an adopted answer shows "已解决"; so does a
				// closed question that is recommended; otherwise closed values 1 or -1 show "已结束";
				// anything else hides the icon and text. Example: isAdoptedAnswer 0, isClosed 1,
				// isRecommend 0 reaches the third branch.
				if (question.getIsAdoptedAnswer()==1) {//被采纳
					ivStatusIcon.setVisibility(View.VISIBLE);
					ivStatusText.setVisibility(View.VISIBLE);
					ivStatusIcon.setImageResource(R.drawable.question_resolve_logo);
					ivStatusText.setText("已解决");
					ivStatusText.setTextColor(Color.rgb(102, 188, 162));
				}else if(question.getIsClosed()==1&&question.isRecommend==1){
					ivStatusIcon.setVisibility(View.VISIBLE);
					ivStatusText.setVisibility(View.VISIBLE);
					ivStatusIcon.setImageResource(R.drawable.question_resolve_logo);
					ivStatusText.setText("已解决");
					ivStatusText.setTextColor(Color.rgb(102, 188, 162));
				}else if (question.getIsClosed()==1||question.getIsClosed()==-1) {//已关闭
					ivStatusIcon.setVisibility(View.VISIBLE);
					ivStatusText.setVisibility(View.VISIBLE);
					ivStatusIcon.setImageResource(R.drawable.question_finish_logo);
					ivStatusText.setText("已结束");
					ivStatusText.setTextColor(App.getAppContext().getResources().getColor(R.color.font_color_log_time));
				}else {
					ivStatusIcon.setVisibility(View.INVISIBLE);
					ivStatusText.setVisibility(View.INVISIBLE);
					ivStatusText.setTextColor(App.getAppContext().getResources().getColor(R.color.font_color_log_time));
				}
				
				
				String questionerImg=question.getQuestionerImg();
				if (!TextUtils.isEmpty(questionerImg)) {
					if (questionerImg.contains("http://")||questionerImg.contains("https://")) {
						ImageLoader.getInstance().displayImage(questionerImg,iv,ImageLoaderHelper.getDisplayOptions(R.drawable.head_spare));
					}else {
						String imgUrl=Constant.imageHost+question.getQuestionerImg();
					   ImageLoader.getInstance().displayImage(imgUrl, iv,ImageLoaderHelper.getDisplayOptions(R.drawable.head_spare));
						
					}	
				}
				// The logo is hidden when empty or when it contains the "准车主" marker; INVISIBLE
				// keeps its space so the row layout does not shift.
				if (!TextUtils.isEmpty(question.getCarLogo())&&!question.getCarLogo().contains("准车主")) {
					String logoUrl=CommonUtils.getFullUrl(question.getCarLogo());
					ImageLoader.getInstance().displayImage(logoUrl, ivCarLogo,ImageLoaderHelper.getDisplayOptions(R.drawable.holder_image_nomal));
					ivCarLogo.setVisibility(View.VISIBLE);
					
				}else {
					ivCarLogo.setVisibility(View.INVISIBLE);
					
				}
					ivName.setText(question.getQuestionerName());
					if (question.getIsEssence()==1) {
						iv_isEssence.setVisibility(View.VISIBLE);
						
					}else {
						iv_isEssence.setVisibility(View.GONE);
					}
				
					 // Only values longer than ten characters are shown, and only their first ten
					 // characters; shorter or empty values hide the view.
					 if(!TextUtils.isEmpty(question.getBuyTime())&&question.getBuyTime().length()>10){
					 ivTime.setVisibility(View.VISIBLE);
					 ivTime.setText("购车日期："+question.getBuyTime().substring(0,10));
					 }else {
						 ivTime.setVisibility(View.GONE);
					}
					
					ivMileage.setText("行驶里程："+ question.getMileage()+"km");
					// With an inviter, its name is appended to the content and coloured orange
					// from the end of the content to the end of the string; e.g. content of 12
					// chars plus a 4-char name colours characters 12 to 16.
					if (TextUtils.isEmpty(question.inviterName)) {
						ivContent.setText(question.getQuestionCtx());	
					}else {
						int inviterColor=activity.getResources().getColor(R.color.orange_normal);
						String questionContent=question.getQuestionCtx()+question.inviterName;
						Spannable wordtoSpan = new SpannableString(questionContent);        
						wordtoSpan.setSpan(new ForegroundColorSpan(inviterColor), question.getQuestionCtx().length(), questionContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						ivContent.setText(wordtoSpan);
					}
					
					ivDistance.setText(question.getDistance());
					//标签
					if(!TextUtils.isEmpty(question.getTags())){
					ll.setVisibility(View.VISIBLE);
					String[] tags=question.getTags().split(",");
						StringBuilder sb=new StringBuilder();
							for (String label : tags) {
									sb.append(label+" ");
								}
							ivLable.setText(sb.toString());
					}else {
						ll.setVisibility(View.GONE);
					}
					
					ivReleaseTime.setText(DateUtils.relativeTime(question.getCreateTime()));
					ivAnswerNumber.setText(question.getAnswerNum() + "条回答");
					// Up to three URLs reveal only the first image row; four or more reveal both
					// rows. The loop indexes ivList, which has exactly six slots, so at most six
					// URLs are expected.
					if(!TextUtils.isEmpty(question.getImages())){
							String[] urls=question.getImages().split(",");
							if (urls.length<=3) {
								container= view.findViewById(R.id.ll_img1);
								container.setVisibility(View.VISIBLE);
								
							}else {
								container= view.findViewById(R.id.ll_img1);
								container.setVisibility(View.VISIBLE);
								container= view.findViewById(R.id.ll_img2);
								container.setVisibility(View.VISIBLE);
								
							}
							for(int i=0;i<urls.length;i++){
								ImageView image=ivList.get(i);
								image.setVisibility(View.VISIBLE);
								Logger.logHttp(urls[i]);
								String url=CommonUtils.getFullUrl(urls[i]);
								ImageLoader.getInstance().displayImage(url,image,ImageLoaderHelper.getDisplayOptions(R.drawable.head_spare));
								
							}

					}
			}
			
			
			}else {//回答列表项
				// Answer rows also build a fresh ItemViewHolder per call; it only groups view
				// lookups and is not stored on the view.
				List<ImageView> ivList= new ArrayList<ImageView>();
				 view = View.inflate(activity, R.layout.question_detail_show_item,
						null);
				 holder= new ItemViewHolder();
				holder.iv = (ImageView) view
						.findViewById(R.id.iv);
				holder.ivState = (ImageView) view.findViewById(R.id.iv_state);
				holder.ivIsRecommend = (ImageView) view.findViewById(R.id.iv_isRecommend);
				
				holder.tvName = (TextView) view.findViewById(R.id.tv_name);
				
				holder.tvDistance=(TextView)view.findViewById(R.id.tv_distance);
				holder.tvContent=(TextView)view.findViewById(R.id.tv_content);
				holder.tvPartName1=(TextView)view.findViewById(R.id.tv_part_name1);
				holder.tvPartName2=(TextView)view.findViewById(R.id.tv_part_name2);
				holder.tvReleaseTime=(TextView)view.findViewById(R.id.tv_releaseTime);
				//操作属性
				holder.editAnswerContainer=(LinearLayout)view.findViewById(R.id.edit_answer_container);
				holder.deleteContainer=(LinearLayout)view.findViewById(R.id.delete_container);
				holder.adoptedContainer= (LinearLayout)view.findViewById(R.id.is_adopted_container);
				holder.llFollowing=(LinearLayout)view.findViewById(R.id.ll_following);
				holder.secondAskContainer=(RelativeLayout)view.findViewById(R.id.rl_answer2);
				//点击查看更多维修项，往里添加
				holder.toggleContainer = (LinearLayout)view.findViewById(R.id.toggle_container);
				holder.checkMoreContainer=(RelativeLayout)view.findViewById(R.id.check_more_container);//查看更多
				holder.operation=(LinearLayout)view.findViewById(R.id.operation);
				holder.askContainer=(LinearLayout)view.findViewById(R.id.ask_container);
				holder.actionContainer=(RelativeLayout)view.findViewById(R.id.action_container);
				holder.checkMoreText=(TextView)view.findViewById(R.id.check_more_text);
				holder.layoutTop = (LinearLayout) view
						.findViewById(R.id.layout_top);
				holder.evaluateContainer=(LinearLayout)view.findViewById(R.id.evaluate_container);
				holder.planContainer=(LinearLayout)view.findViewById(R.id.plan_container);
				holder.tvEvaluate=(TextView)view.findViewById(R.id.tv_evaluate);
				holder.tvPlan=(TextView)view.findViewById(R.id.tv_plan);
				holder.tvEvaluateHint=(TextView)view.findViewById(R.id.tv_evaluate_hint);
				holder.tvPlanCount=(TextView)view.findViewById(R.id.tv_plan_count);
				holder.tvPlanHint=(TextView)view.findViewById(R.id.tv_plan_hint);
				holder.tvLevel=(TextView)view.findViewById(R.id.pin);
				holder.tvCity=(TextView)view.findViewById(R.id.tv_city);
				
				view.findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
				

				
				// The header offset can push answerIndex outside the list, so rows only fill in
				// data when the index is in range; the last answer hides the ll_all_answer strip.
				if (answerIndex<answers.size()&&answerIndex>=0) {
					if (answerIndex==answers.size()-1) {
						view.findViewById(R.id.ll_all_answer).setVisibility(View.GONE);
					}
					holder.tvPlanHint.setVisibility(View.GONE);
					QuestionAnswer answer = answers.get(answerIndex);
					holder.layoutTop.setVisibility(View.VISIBLE);
					holder.tvPlanCount.setVisibility(View.GONE);
					
					TextView titleTV=(TextView) view.findViewById(R.id.title);
					view.findViewById(R.id.acknowledge).setVisibility(View.GONE);
					holder.iv.setBackgroundResource(R.drawable.bg_circle);
					// Plain avatars get 0.5dp padding on the circle background; certified
					// answerers with a level name switch to the tag background with 1dp padding.
					int defaultPadding=DensityUtil.dip2px(0.5f);
					int newPadding=DensityUtil.dip2px(1f);
					holder.iv.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
					titleTV.setVisibility(View.GONE);
					holder.tvLevel.setVisibility(View.GONE);
					holder.tvCity.setVisibility(View.GONE);
					holder.tvName.setTextColor(activity.getResources().getColor(R.color.orange_normal));
					
					if (answer!=null) {
						//维修师傅认证
						if(answer.occupatType==1){
							if(!TextUtils.isEmpty(answer.levelName)){
								holder.iv.setBackgroundResource(R.drawable.tag_bg);
								holder.iv.setPadding(newPadding, newPadding, newPadding, newPadding);
								holder.tvLevel.setText(answer.levelName);
								holder.tvName.setTextColor(activity.getResources().getColor(R.color.sky_blue_normal));
								holder.tvLevel.setVisibility(View.VISIBLE);
								titleTV.setVisibility(View.VISIBLE);
							}else {
								holder.tvLevel.setText("维修师傅");
								holder.tvLevel.setVisibility(View.VISIBLE);	
							}
							if (!TextUtils.isEmpty(answer.city)) {
								holder.tvCity.setText(answer.city);
								holder.tvCity.setVisibility(View.VISIBLE);
								
							}	
						}
						//服务顾问认证
						if (answer.occupatType==3) {
							if(!TextUtils.isEmpty(answer.levelName)){
								holder.iv.setBackgroundResource(R.drawable.tag_bg);
								holder.iv.setPadding(newPadding, newPadding, newPadding, newPadding);
								holder.tvLevel.setText(answer.levelName);
								holder.tvName.setTextColor(activity.getResources().getColor(R.color.sky_blue_normal));
								holder.tvLevel.setVisibility(View.VISIBLE);
								titleTV.setVisibility(View.VISIBLE);
							}else {
								holder.tvLevel.setText("服务顾问");
								holder.tvLevel.setVisibility(View.VISIBLE);	
							}
							if (!TextUtils.isEmpty(answer.city)) {
								holder.tvCity.setText(answer.city);
								holder.tvCity.setVisibility(View.VISIBLE);
								
							}
						}
						holder.operation.setVisibility(View.VISIBLE);
						holder.askContainer.setVisibility(View.VISIBLE);
						holder.tvReleaseTime.setText(DateUtils.relativeTime(answer.createTime));
						holder.tvContent.setText(answer.answerCtx);
						holder.tvName.setText(answer.answerName);
						holder.tvDistance.setText(answer.distance);
						ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(answer.answerImg),holder.iv,ImageLoaderHelper.getDisplayOptions(R.drawable.bg_default_avatar_square));
						
						holder.ivState.setVisibility(View.GONE);
						holder.ivIsRecommend.setVisibility(View.GONE);
						// Mode 1 shows the adopt container and marks a recommended answer with
						// ivState, while other modes mark it with ivIsRecommend; both highlight
						// the top only if the question is not ended (-1) and has no adopted
						// answer.
						if (mode==1) {
							holder.llFollowing.setVisibility(View.VISIBLE);
							if (answer.isRecommend == 1&&this.question.getIsClosed()!=-1&& this.question.getIsAdoptedAnswer()!=1) {
								holder.ivState.setVisibility(View.VISIBLE);
								holder.ivIsRecommend.setVisibility(View.GONE);
								holder.layoutTop.setBackgroundResource(R.color.orange_week_collect);
							}
						}else {
							//被推荐下
							if (answer.isRecommend == 1&&this.question.getIsClosed()!=-1&& this.question.getIsAdoptedAnswer()!=1) {
								holder.ivState.setVisibility(View.GONE);
								holder.ivIsRecommend.setVisibility(View.VISIBLE);
								holder.layoutTop.setBackgroundResource(R.color.orange_week_collect);
							}
							holder.llFollowing.setVisibility(View.GONE);
						}
						// Attached in every mode, but the container is only visible in mode 1, so
						// the listener only receives taps there.
						holder.llFollowing.setOnClickListener(new AdoptAnswerClickListener(this,answer));
						if (holder.llFollowing.getVisibility()!=View.VISIBLE) {
						}
	
						
						holder.iv.setOnClickListener(new AvatarClickListener(this, answer));// 头像
							// Both image rows are hidden first so answers without images show no
							// empty grid; rows with images reveal them below.
							view.findViewById(R.id.ll_img1).setVisibility(View.GONE);
							view.findViewById(R.id.ll_img2).setVisibility(
									View.GONE);
						/**
						 * 图片----------------------装载容器
						 * */
						if (!TextUtils.isEmpty(answer.images)) {
							holder.ivImg1 = (ImageView) view
									.findViewById(R.id.iv1);
							holder.ivImg2 = (ImageView) view
									.findViewById(R.id.iv2);
							holder.ivImg3 = (ImageView) view
									.findViewById(R.id.iv3);
							holder.ivImg4 = (ImageView) view
									.findViewById(R.id.iv4);
							holder.ivImg5 = (ImageView) view
									.findViewById(R.id.iv5);
							holder.ivImg6 = (ImageView) view
									.findViewById(R.id.iv6);
							
							ivList.add(holder.ivImg1);
							ivList.add(holder.ivImg2);
							ivList.add(holder.ivImg3);
							ivList.add(holder.ivImg4);
							ivList.add(holder.ivImg5);
							ivList.add(holder.ivImg6);
							
							final String[] urls = answer.images.split(",");
							if (urls.length<=3) {
								container= view.findViewById(R.id.ll_img1);
								container.setVisibility(View.VISIBLE);
								
							}else {
								container= view.findViewById(R.id.ll_img1);
								container.setVisibility(View.VISIBLE);
								container= view.findViewById(R.id.ll_img2);
								container.setVisibility(View.VISIBLE);
								
							}
							for (int i = 0; i < urls.length; i++) {
								final ImageView iv = ivList.get(i);
								iv.setVisibility(View.VISIBLE);
								// Image taps open the preview only outside mode 1, where the
								// follow container is hidden.
								if (holder.llFollowing.getVisibility()!=View.VISIBLE) {
									iv.setOnClickListener(new ImageClickListener(this,answer));//图片
								}
						
								Logger.logHttp(urls[i]);
								String url = CommonUtils.getFullUrl(urls[i]);
								ImageLoader.getInstance().displayImage(url, iv,ImageLoaderHelper.getDisplayOptions(R.drawable.head_spare));
							}
						}
						/**
						 * 操作属性
						 */
						holder.deleteContainer.setVisibility(View.INVISIBLE);
						holder.editAnswerContainer.setVisibility(View.INVISIBLE);
						// Owner actions compare the answer's member id with
						// App.currentUser.memberId, so both answerMemberId and App.currentUser
						// must be non-null here.
						if(answer.answerMemberId.equals(App.currentUser.memberId)){
							holder.deleteContainer.setVisibility(View.VISIBLE);
							view.findViewById(R.id.acknowledge).setVisibility(View.GONE);
							holder.editAnswerContainer.setVisibility(View.VISIBLE);
							if (holder.llFollowing.getVisibility()!=View.VISIBLE) {
								holder.deleteContainer.setOnClickListener(new DeleteClickListener(this, answer));
								holder.editAnswerContainer.setOnClickListener(new EditAnswerClickListener(this, answer));
							}
						}
						if (holder.llFollowing.getVisibility()!=View.VISIBLE) {
							holder.askContainer.setOnClickListener(new MoreChartClickListener(this, answer));
						}
						/**
						 * 维修项---------------------------------查看更多	
						 */
						holder.toggleContainer.removeAllViews();
						if (answer.maintance!=null&&answer.maintance.size()>0) {
							// Expanded rows list every part with a "收起" toggle. Collapsed rows
							// with more than maxlines parts list the first five with "查看更多";
							// shorter lists show all parts and hide the toggle. Example: 7 parts
							// collapsed shows "1.x" through "5.x".
							if (expandedPositions.contains(answerIndex)) {//需要展开
								for (int i = 0; i <answer.maintance.size(); i++) {
									TextView tv=new TextView(activity);
									tv.setText(i+1+"."+answer.maintance.get(i).partName);
									tv.setTextColor(activity.getResources().getColor(R.color.deep_gray_normal));
									tv.setTextSize(15);
									holder.toggleContainer.addView(tv);
								}
								if (holder.llFollowing.getVisibility()!=View.VISIBLE) {
									holder.checkMoreContainer.setOnClickListener(new CollapseClickListener(this, answerIndex));
								}
								holder.checkMoreText.setText("收起");
							}else {		//收拢
								holder.checkMoreContainer.setVisibility(View.VISIBLE);
								if (answer.maintance.size()>maxlines) {
									for (int i = 0; i <maxlines; i++) {
										TextView tv=new TextView(activity);
										tv.setText(i+1+"."+answer.maintance.get(i).partName);
										tv.setTextColor(activity.getResources().getColor(R.color.deep_gray_normal));
										tv.setTextSize(15);
										holder.toggleContainer.addView(tv);
									}
									holder.checkMoreText.setText("查看更多");
									if (holder.llFollowing.getVisibility()!=View.VISIBLE) {
										holder.checkMoreContainer.setOnClickListener(new ExpandClickListener(this, answerIndex));
									}
								}else {
									for (int i = 0; i <answer.maintance.size(); i++) {
										TextView tv=new TextView(activity);
										tv.setText(i+1+"."+answer.maintance.get(i).partName);
										tv.setTextColor(activity.getResources().getColor(R.color.deep_gray_normal));
										tv.setTextSize(15);
										holder.toggleContainer.addView(tv);
									}
									holder.checkMoreContainer.setVisibility(View.GONE);	
								}
							}
						}else {
							// Answers with no maintenance parts hide the whole operation area.
							holder.operation.setVisibility(View.GONE);
						}
						/**
						 * 对于问题的追问回答------------------------装载容器
						 */
						final String strTitle=activity.getResources().getString(R.string.follow_question);
						final int askMarkColor=activity.getResources().getColor(R.color.font_color_gray_normal);
						final int askConColor=activity.getResources().getColor(R.color.orange_normal);
						// At most the first two follow-ups are shown. Empty content or the literal
						// text "null" is shown as "[图片]". More than two keeps secondAskContainer
						// visible, exactly two hides it, and one also hides the second line.
						if (answer.answerAsk!=null&&answer.answerAsk.size()>0) {
							if (answer.answerAsk.size()>2) {
								String answerName1,answerCtx1,answerName2,answerCtx2;
								if (!TextUtils.isEmpty(answer.answerAsk.get(0).askCtx)&&!"null".equals(answer.answerAsk.get(0).askCtx)) {
									answerCtx1=answer.answerAsk.get(0).askCtx;
								}else {
									answerCtx1="[图片]";
								}
								if (!TextUtils.isEmpty(answer.answerAsk.get(1).askCtx)&&!"null".equals(answer.answerAsk.get(1).askCtx)) {
									answerCtx2=answer.answerAsk.get(1).askCtx;
								}else {
									answerCtx2="[图片]";
								}
								
								answerName1=answer.answerAsk.get(0).askName;
								answerName2=answer.answerAsk.get(1).askName;
								
								holder.tvPartName1.setText(SpanUtils.highlightTwoColors(strTitle, askMarkColor, askConColor,answerName1 + ":", answerCtx1));
								
								holder.tvPartName2.setText(SpanUtils.highlightTwoColors(strTitle, askMarkColor, askConColor,answerName2 + ":", answerCtx2));
							}else if (answer.answerAsk.size()==2) {
								String answerName1,answerCtx1,answerName2,answerCtx2;
								if (!TextUtils.isEmpty(answer.answerAsk.get(0).askCtx)&&!"null".equals(answer.answerAsk.get(0).askCtx)) {
									answerCtx1=answer.answerAsk.get(0).askCtx;
								}else {
									answerCtx1="[图片]";
								}
								if (!TextUtils.isEmpty(answer.answerAsk.get(1).askCtx)&&!"null".equals(answer.answerAsk.get(1).askCtx)) {
									answerCtx2=answer.answerAsk.get(1).askCtx;
								}else {
									answerCtx2="[图片]";
								}
								answerName1=answer.answerAsk.get(0).askName;
								answerName2=answer.answerAsk.get(1).askName;
								holder.tvPartName1.setText(SpanUtils.highlightTwoColors(strTitle, askMarkColor, askConColor,answerName1 + ":", answerCtx1));
								holder.tvPartName2.setText(SpanUtils.highlightTwoColors(strTitle, askMarkColor, askConColor,answerName2 + ":", answerCtx2));
								holder.secondAskContainer.setVisibility(View.GONE);
							}else {
								String answerName1,answerCtx1;
								if (!TextUtils.isEmpty(answer.answerAsk.get(0).askCtx)&&!"null".equals(answer.answerAsk.get(0).askCtx)) {
									answerCtx1=answer.answerAsk.get(0).askCtx;
								}else {
									answerCtx1="[图片]";
								}
								answerName1=answer.answerAsk.get(0).askName;
								holder.tvPartName1.setText(SpanUtils.highlightTwoColors(strTitle, askMarkColor, askConColor,answerName1 + ":", answerCtx1));
								
								holder.tvPartName2.setVisibility(View.GONE);
								holder.secondAskContainer.setVisibility(View.GONE);
							}
						}else{
							holder.askContainer.setVisibility(View.GONE);
						}
						// Set after the recommend highlight, so an adopted answer's gray
						// background replaces the orange one.
						if (answer.isAdopted==1) {
							holder.adoptedContainer.setVisibility(View.VISIBLE);
							holder.layoutTop.setBackgroundResource(R.color.gray_normal);
						}
						
					}
					
					// Plan and evaluate areas start hidden and are only revealed for adopted or
					// closed questions below.
					holder.planContainer.setVisibility(View.GONE);
					holder.evaluateContainer.setVisibility(View.GONE);
					//已采纳或已关闭的问题：不可编辑、删除，可添加到养车计划
					if (this.question.getIsAdoptedAnswer()==1||this.question.getIsClosed()==1) {
						holder.editAnswerContainer.setVisibility(View.INVISIBLE);
						holder.deleteContainer.setVisibility(View.INVISIBLE);
						if (answer!=null&&answer.maintance!=null&&answer.maintance.size()>0) {
							// The first such row drawn after a data change triggers the
							// maintenance query; later rows skip it while maintenanceLoaded stays
							// true.
							if (!this.maintenanceLoaded) {
								loadMaintenance();
							}
							if (status==0) {
								// The added count is shown only when positive, e.g. 3 gives
								// "(3人已添加)".
								if (answer.maintanceCount>0) {
									holder.tvPlanCount.setText("("+answer.maintanceCount+"人已添加)");
									holder.tvPlanCount.setVisibility(View.VISIBLE);
								}
								holder.planContainer.setVisibility(View.VISIBLE);
								holder.tvEvaluate.setBackgroundResource(R.drawable.bg_evaluate);
								holder.tvPlanHint.setVisibility(View.VISIBLE);
								holder.planContainer.setOnClickListener(new PlanClickListener(this, answer));
							}else if ("1".equals(answer.isEvaluation)) {
								holder.evaluateContainer.setVisibility(View.GONE);
								holder.planContainer.setVisibility(View.VISIBLE);
								holder.tvPlan.setText("已+养车计划");
								holder.tvPlan.setTextColor(Color.parseColor("#ffffff"));
								holder.tvPlan.setBackgroundResource(R.drawable.bg_plan_added);
								if (answer.maintanceCount>0) {
									holder.tvPlanCount.setText("("+answer.maintanceCount+"人已添加)");
									holder.tvPlanCount.setVisibility(View.VISIBLE);
								}
							}
						}
					}
					// Rows whose answer is null hide the top section, leaving only the default
					// layout below.
					if (answer==null) {
						holder.layoutTop.setVisibility(View.GONE);
					}
					
				
			}
			}
			
		 
		
		return view;
	}
	 /**
	  * The preview dialog is shown first and its window width is then set to the display width, so
	  * the image opens full-width at the given index.
	  */
	 void showDialog(String url,int position) {
	        ImagePreviewDialog dialog = new ImagePreviewDialog();

	        Dialog progressDialog = dialog.showDialog(activity,url,position);
	        progressDialog.show();
	        //设置屏幕的宽度
	      	WindowManager windowManager = activity.getWindowManager();
	      	Display display = windowManager.getDefaultDisplay();
	      	WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
	      	params.width = display.getWidth();
	      	progressDialog.getWindow().setAttributes(params);
	    }
		
		 /**
		  * Both handlers and the shared header click listener are created with this adapter so
		  * they can call back into it.
		  */
		 Handler handler=new RefreshHandler(this);
		 public Handler resultHandler=new AdoptDialogHandler(this);
		 View.OnClickListener clickListener=new HomepageClickListener(this);
		/**
		 * Sends the question id with App.userInfo.id when present, otherwise
		 * App.currentUser.memberId; with neither, no memberId is sent. StatusResponseCallback
		 * receives the response with this adapter.
		 */
		void loadMaintenance()
		{
			RequestParams params=new RequestParams();
			params.put("questionId", question.getId());
			if (App.userInfo!=null) {
				params.put("memberId", App.userInfo.id);
			}else if(App.currentUser!=null){
				params.put("memberId", App.currentUser.memberId);
			}
			new QuestionApi2(new StatusResponseCallback(this)).isMaintenancePart(params);
		}
		
		/**
		 * The dialog is kept in deleteDialog, and its listener receives the answer to delete.
		 */
		void confirmDelete(final QuestionAnswer answer)
		{
			deleteDialog=DialogFactory.createStyle1DefaultDialog(activity, "确定删除回答？",  "删除后不可恢复！", new DeleteAnswerDialogListener(this ,answer));
			deleteDialog.show();
		}
		
		/**
		 * The prompt names the answerer, and the "是"/"否" choice goes to AdoptRequestListener with
		 * the answer.
		 */
		void confirmAdopt(final QuestionAnswer answer)
		{
			adoptDialog=DialogFactory.createStyle2Dialog(activity, "是否采纳"+answer.answerName+"的回答？", "否", "是", new AdoptRequestListener(this ,answer));
			adoptDialog.show();
		}
		
		/**
		 * Looks up the member car by id; if none is found, nothing happens. A car that is neither
		 * "准车主" nor lacking data opens StoreReserveActivity with shop, master and car extras and
		 * mode 2. Constant.loginState and App.defaultText are set before the activity starts.
		 * Otherwise the user is asked to complete the car data.
		 */
		void startReservation(AdoptAnswer adoptAnswer) {
			MemberCar car =MemberCarHelper.findMemberCarById(adoptAnswer.carId);
			if (car!=null) {
			if(!car.isZhunCheZhu()&&!car.isLack()){
				Intent intent = new Intent(activity, StoreReserveActivity.class);
				intent.putExtra("shopId", adoptAnswer.shopId);
				intent.putExtra("shopName", adoptAnswer.shopName);
				intent.putExtra("masterId", adoptAnswer.masterId);
				intent.putExtra("masterName", adoptAnswer.masterName);
				intent.putExtra("mode", 2);
				Constant.loginState = 6;
				intent.putExtra("carId", adoptAnswer.carId);
				intent.putExtra("mileage", adoptAnswer.mileage);
				intent.putExtra("plate", adoptAnswer.plate);
				App.defaultText = question.getId();
				activity.startActivity(intent);
			}else{
				showCompleteInfoDialog(adoptAnswer.shopId, adoptAnswer.shopName, adoptAnswer.masterId, adoptAnswer.masterName, car);
			}
		}
		}
		//补全车辆资料提示
		private void showCompleteInfoDialog(String shopId,String shopName,String masterId,String masterName,MemberCar car) {
			DialogFactory.createStyle2Dialog(activity, "需补全资料才可预约", "取消", "去补全", new UpdateCarInfoDialogListener(this,car,shopId,shopName,masterId,masterName)).show();
		}
		
}
