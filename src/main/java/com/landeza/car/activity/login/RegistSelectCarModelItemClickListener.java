/*
 * Returns the tapped model to the calling screen: its id and name go into extras car.model.id and
 * car.model.name, the result code is 1, and the activity finishes.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RegistSelectCarModelItemClickListener implements AdapterView.OnItemClickListener {
	private final RegistSelectCarModelActivity activity;

	RegistSelectCarModelItemClickListener(RegistSelectCarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("car.model.id", activity.models.get(position).id);
		intent.putExtra("car.model.name", activity.models.get(position).name);
		activity.setResult(1, intent);
		activity.finish();
	}
}
