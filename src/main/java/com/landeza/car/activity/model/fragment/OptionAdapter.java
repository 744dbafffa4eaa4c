/*
 * Shows the ticket fragment's options list as editable rows, each hinted with its one-based option
 * number. Each row restores its text from optionTexts, keyed by the position as a string, and gets
 * an OptionTextWatcher bound to that position.
 */
package com.landeza.car.activity.model.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.landeza.car.R;

class OptionAdapter extends BaseAdapter
{

	final TicketFragment		fragment;

	OptionAdapter(TicketFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public int getCount()
	{
		return fragment.options.size();
	}

	@Override
	public Object getItem(int position)
	{
		return fragment.options.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent)
	{
		View view = View.inflate(fragment.getActivity(), R.layout.item_option_input, null);
		EditText editText = (EditText) view.findViewById(R.id.content);
		editText.setHint("选项" + (position + 1));
		// Example: position 2 is looked up under the key "2", while its hint carries the number 3.
		if (fragment.optionTexts.containsKey(position + ""))
		{
			editText.setText(fragment.optionTexts.get(position + ""));
		}
		editText.addTextChangedListener(new OptionTextWatcher(this, position));
		return view;
	}

}
