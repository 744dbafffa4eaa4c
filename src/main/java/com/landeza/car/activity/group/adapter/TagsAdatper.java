/*
 * Shows tag names in a RecyclerView and forwards taps to an optional callback. Each ViewHolder
 * registers itself as the click listener of its item view when created and reads the adapter's
 * current listener at click time, so a listener set later still takes effect. The adapter keeps
 * the caller's list; setTags replaces it and redraws everything.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.Tag;

import java.util.List;

public class TagsAdatper extends RecyclerView.Adapter<TagsAdatper.ViewHolder> {

	private Context context;
	private List<Tag> tags;
	ItemClickCallback listener;
	public TagsAdatper(Context context, List<Tag> data) {
		super();
		this.context = context;
		this.tags = data;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return tags.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int i) {
		bindHolder(holder, i);
	}

	public ViewHolder createHolder(ViewGroup viewGroup, int i) {
		// Inflated against the parent without attaching, so the row gets the parent's layout
		// params while the RecyclerView adds it itself.
		View v = LayoutInflater.from(context).inflate(R.layout.list_item_tag,
				viewGroup, false);
		ViewHolder vh = new ViewHolder(v);
		vh.label = (TextView) v.findViewById(R.id.label);
		return vh;
	}

	public void setOnItemClickListener(ItemClickCallback listener) {
		this.listener = listener;
	}

	public void bindHolder(ViewHolder holder, int position) {
		holder.label.setText(tags.get(position).getTagName());
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		TextView label;

		public ViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// With no listener set, taps are ignored; the position passed on is the holder's
			// position at click time.
			if (listener != null) {
				listener.onItemClick(v, getPosition());
			}
		}

	}
}
