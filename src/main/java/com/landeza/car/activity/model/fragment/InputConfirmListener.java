/*
 * Confirms the fragment's input dialog: trimmed text is stored in inputInfo, submitted, and the
 * dialog dismissed; blank or whitespace-only input only shows a toast and leaves the dialog open.
 */
package com.landeza.car.activity.model.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class InputConfirmListener
		implements
			android.view.View.OnClickListener
{

	final ActiveFragment	fragment;

	InputConfirmListener(ActiveFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		String info = fragment.inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(info))
		{
			Toast.makeText(fragment.context, "请输入录入信息", Toast.LENGTH_SHORT).show();
		}
		else
		{
			fragment.inputInfo = info;
			fragment.submitInfo();
			fragment.inputDialog.dismiss();
		}
	}
}
