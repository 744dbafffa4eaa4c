/*
 * Lists violation records from one VoilateResult, with one row per entry in its result lists, and
 * lets the user mark an unrecorded row as recorded. getView fills each row and builds a
 * RequestParams from the row's non-empty fields. For a row whose isaccount is 0, it attaches a
 * FineClickListener that calls submitFine, which posts the record through CarCostApi with a
 * FineSubmitCallback for that position. On a success reply the callback sets that item's isaccount
 * to 1 and calls notifyDataSetChanged, so the next getView shows the recorded state. The callback
 * reads items and context through these package-private fields.
 */
package com.landeza.car.activity.model.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.VoilateResult;

import java.util.List;

public class FineAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and read resources here, and by FineSubmitCallback to show its toast.
	 */
	Context context;
	/**
	 * Holds the same list object as voilateResult.result.lists, so isaccount changes made by
	 * FineSubmitCallback are seen by the next getView.
	 */
	List<VoilateResult.Lis> items;
	private VoilateResult result;

	public FineAdapter(Context context, VoilateResult voilateResult) {
		this.context = context;
		// voilateResult and its result field are dereferenced here, so neither may be null.
		this.items = voilateResult.result.lists;
		this.result = voilateResult;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FineViewHolder holder = null;

		if (convertView != null) {
			holder = (FineViewHolder) convertView.getTag();
		} else {
			holder = new FineViewHolder();

			convertView = View.inflate(context, R.layout.fine_item, null);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.fine_item_date_text);
			holder.recordButton = (Button) convertView
					.findViewById(R.id.fine_item_record_button);
			// Saves the button's text and background as inflated, before any row changes them, so
			// a recycled button can go back to its unrecorded look.
			holder.recordButton.setTag(new Object[] {
					holder.recordButton.getText(), holder.recordButton.getBackground() });

			holder.areaText = (TextView) convertView
					.findViewById(R.id.fine_item_area_text);
			holder.actText = (TextView) convertView
					.findViewById(R.id.fine_item_act_text);
			holder.codeText = (TextView) convertView
					.findViewById(R.id.fine_item_code_text);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.fine_item_money_text);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.fine_item_score_text);

			// The holder is stored as the tag so a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		}

		if (result != null) {
			if (result.rows == 1) {
				holder.recordButton.setVisibility(View.INVISIBLE);
			}

			VoilateResult.Lis item = items.get(position);

			// The template is filled by SpanUtils.highlightTwoColors with the date and a fixed
			// status label, each shown in its own color.
			String template = context.getResources().getString(
					R.string.tpl_record_date);
			// A new params object is made on each call and only non-empty fields are put, so each
			// row's listener keeps its own values.
			RequestParams params = new RequestParams();

			if (item != null) {
				if (!TextUtils.isEmpty(item.date)) {
					int color1 = context.getResources().getColor(
							R.color.foreground);
					int color2 = Color.parseColor("#F1C40F");
					holder.dateText.setText(SpanUtils.highlightTwoColors(
							template, color1, color2, item.date, "\u672a\u5904\u7406"));

					params.put("fine.created", item.date);
				}

				if (!TextUtils.isEmpty(item.area)) {
					holder.areaText.setText(item.area);
					params.put("fine.address.address", item.area);
				}

				if (!TextUtils.isEmpty(item.act)) {
					holder.actText.setText(item.act);
					params.put("fine.description", item.act);
				}

				if (!TextUtils.isEmpty(item.code)) {
					holder.codeText.setText(item.code);
					params.put("fine.code", item.code);
				}

				if (!TextUtils.isEmpty(item.money)) {
					holder.moneyText.setText(item.money + "\u5143");
					params.put("fine.expense", item.money);
				}

				if (!TextUtils.isEmpty(item.fen)) {
					holder.scoreText.setText(item.fen + "\u5206");
					params.put("fine.score", item.fen);
				}
				
				// isaccount 0 means the row is not yet recorded. Any other value shows the
				// recorded label and gray background, and the listener is removed.
				if(item.isaccount == 0){
					// Reads back the pair saved at inflation: index 0 is the text and index 1 is
					// the background drawable.
					Object[] defaults = (Object[]) holder.recordButton.getTag();
					holder.recordButton.setText((CharSequence) defaults[0]);
					holder.recordButton.setBackgroundDrawable((Drawable) defaults[1]);
					holder.recordButton
					.setOnClickListener(new FineClickListener(this, params,
							position));
				}else{
					holder.recordButton.setOnClickListener(null);
					holder.recordButton.setText("\u5df2\u8bb0\u8d26");
					holder.recordButton
					.setBackgroundResource(R.drawable.red_button_gray_selector);
				}
				
			}

		}

		return convertView;
	}

	/**
	 * Called from FineClickListener.onClick. It puts all six fields again from the item at
	 * position, overwriting any keys getView set, then adds an empty remark and status "1" before
	 * sending with addFine. The reply goes to a FineSubmitCallback bound to the same position.
	 */
	final void submitFine(RequestParams params, int position) {
		NetUtils.logPoint("13-2");
		CarCostApi api = new CarCostApi(new FineSubmitCallback(this, position));

		VoilateResult.Lis item = items.get(position);

		if (items != null) {
			params.put("fine.created", item.date + "");
			params.put("fine.address.address", item.area + "");

			params.put("fine.description", item.act + "");

			params.put("fine.code", item.code + "");
			params.put("fine.expense", item.money + "");

			params.put("fine.score", item.fen + "");

			params.put("fine.remark", "");
			params.put("fine.status", "1");

			api.addFine(params);

		}

	}

}
