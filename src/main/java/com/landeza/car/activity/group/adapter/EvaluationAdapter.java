/*
 * Feeds member evaluations into a list, one recycled row each. A row shows the avatar, name, text,
 * relative time, a star score and a strip of attached images. setEvaluations can append an extra
 * Evaluation(true) entry, and rows whose isEnd() is true show only the adopt text. Avatar and
 * image taps go to MemberClickListener and SizedDialogClickListener along with this adapter.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.entitys.Evaluation;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAdapter extends BaseAdapter {
	/**
	 * The adapter's own list: entries are copied in, so later changes to the caller's list are not
	 * seen.
	 */
	private List<Evaluation> evaluations = new ArrayList<Evaluation>();

	Context context;
    UserIndex userIndex;
	MasterIndex masterIndex;
	
	
	/**
	 * module must be non-null, since addAll runs on it; unlike setEvaluations, this adds no extra
	 * trailing entry.
	 */
	public EvaluationAdapter(Context context, List<Evaluation> module) {
		super();
		this.context = context;
		evaluations.addAll(module);

	}
	
	/**
	 * Replaces the contents, then appends one Evaluation(true) entry when total exceeds the loaded
	 * count. For example, 10 loaded with total 25 gives 11 rows, while total 10 gives 10 rows.
	 */
	public void setEvaluations(List<Evaluation> modules,int total) {
		this.evaluations.clear();
		this.evaluations.addAll(modules);
		
		if(total >= evaluations.size() + 1)
			this.evaluations.add(new Evaluation(true));
		
		this.notifyDataSetChanged();
	}
	

	@Override
	public int getCount() {
		return evaluations.size();
	}

	@Override
	public Object getItem(int position) {
		return evaluations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is built only for a fresh row and read back from the tag afterwards, so every
		// field bindEvaluation touches must be set for each row, since recycled rows keep their
		// old state.
		final QuestionViewHolder qvh;
		if (convertView == null) {
			qvh = new QuestionViewHolder();			
			convertView = LayoutInflater.from(context).inflate(R.layout.search_evaluation_item, null);	
								
			qvh.thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
			qvh.title = (TextView) convertView.findViewById(R.id.tv_title);
			qvh.subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
			qvh.timeText = (TextView) convertView.findViewById(R.id.evaluation_time);
			qvh.images[0] = (ImageView) convertView.findViewById(R.id.service_star_1);
			qvh.images[1] = (ImageView) convertView.findViewById(R.id.service_star_2);
			qvh.images[2] = (ImageView) convertView.findViewById(R.id.service_star_3);
			qvh.images[3] = (ImageView) convertView.findViewById(R.id.service_star_4);
			qvh.images[4] = (ImageView) convertView.findViewById(R.id.service_star_5);			
			qvh.tagLayout = (LinearLayout) convertView.findViewById(R.id.tagLayout);
			qvh.imageScroll = (HorizontalScrollView) convertView.findViewById(R.id.tagLayoutLayout);
			qvh.bottomBar = (RelativeLayout) convertView.findViewById(R.id.bottomBar);
			qvh.adoptText = (TextView) convertView.findViewById(R.id.adopt_text);
			
			convertView.setTag(qvh);
		} else {
			qvh = (QuestionViewHolder) convertView.getTag();
		}
		
		// Hidden first and shown again only for the last row, so a recycled view that was last
		// before does not keep its divider.
		convertView.findViewById(R.id.divideLine).setVisibility(View.GONE);
		
		bindEvaluation(qvh, position);
		
		if(position == evaluations.size() - 1){
			convertView.findViewById(R.id.divideLine).setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	private void bindEvaluation(QuestionViewHolder qvh, final int position) {
		Evaluation evaluation = evaluations.get(position);
		// An isEnd row shows the adopt text, hides the bottom bar and skips all other binding.
		if (evaluation.isEnd()) {
			qvh.adoptText.setVisibility(View.VISIBLE);
			qvh.bottomBar.setVisibility(View.GONE);
		} else {
			qvh.adoptText.setVisibility(View.GONE);
			qvh.bottomBar.setVisibility(View.VISIBLE);
			
			ImageLoaderHelper.displayCarImage(evaluation.getMemberLogo(), qvh.thumb);
			qvh.thumb.setOnClickListener(new MemberClickListener(this,evaluation));
			qvh.title.setText(evaluation.getMemberName());			
			qvh.subtitle.setText(evaluation.getContent());	
			qvh.timeText.setText(DateUtils.relativeTime(evaluation.getCreateTime()));
			
			// A score outside 0 to 5 leaves the stars as a recycled row had them.
			setStars(evaluation.getScore(), qvh.images);
			
			// The strip is cleared before refilling, so a recycled row never shows another
			// evaluation's pictures. It is hidden when the string is null or empty, or when the
			// split returns nothing.
			String images = evaluation.getImages();
			if(images != null && !"".equals(images)) {
				String[] imagArray  = SpanUtils.splitComma(evaluation.getImages());
				if(imagArray != null && imagArray.length > 0){
					qvh.imageScroll.setVisibility(View.VISIBLE);
					qvh.tagLayout.removeAllViews();
					for (int i = 0; i < imagArray.length; i++) {
						ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.search_result_image_evaluation, qvh.tagLayout, false);
						qvh.tagLayout.addView(image);
						ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(imagArray[i]), image, ImageLoaderHelper.getDisplayOptions(R.drawable.fk_loading));
						// Each listener gets the whole images string plus the tapped index i.
						image.setOnClickListener(new SizedDialogClickListener(this,images,i));			
					}
				}else{
					qvh.tagLayout.removeAllViews();
					qvh.imageScroll.setVisibility(View.GONE);
				}
			}else{
				qvh.tagLayout.removeAllViews();
				qvh.imageScroll.setVisibility(View.GONE);
			}
			
		}		

	}

	/**
	 * 根据得分数来显示星星
	 * 
	 * @param score
	 * @param qvh
	 */
	public void setStars(int score, ImageView[] qvh) {
		if (score < 0 || score > 5) {
			return;
		}
		// Score 3, for example, shows stars 0 to 2 and hides 3 and 4; the array must hold at least
		// five entries.
		for (int i = 0; i < 5; i++) {
			if (i < score) {
				if (qvh[i] != null) {
					qvh[i].setVisibility(View.VISIBLE);
				}
			} else {
				if (qvh[i] != null) {
					qvh[i].setVisibility(View.GONE);
				}
			}
		}
	}

}
