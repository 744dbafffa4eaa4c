/*
 * Toggles one expert's invite selection when its row is tapped, writing straight into the
 * adapter's selected map of id to name and flipping the row's check box. At most three may be
 * picked: at the cap a tap can still deselect, but a new pick only shows a toast. Callbacks are
 * skipped when the adapter has no listener.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.landeza.car.entitys.InviteMasterData;

class InviteItemClickListener implements View.OnClickListener{

	final InviteMasterAdapter adapter;
	final InviteMasterData data;
	final CheckBox box;
	

	InviteItemClickListener(InviteMasterAdapter adapter, InviteMasterData data, CheckBox box) {
		super();
		this.adapter = adapter;
		this.data = data;
		this.box = box;
	}


	@Override
	public void onClick(View v) {
		if(adapter.selected.size()>=3){
			if(adapter.selected.containsKey(data.id)){
				box.setChecked(false);
				// Deselecting reports the id through onInviteCodeEntered, while selecting reports
				// the whole item through onInviteMasterSelected.
				adapter.selected.remove(data.id);
				if(adapter.listener!=null){
					adapter.listener.onInviteCodeEntered(data.id);
				}
			}else{
				Toast.makeText(adapter.context, "最多只可邀请3人", Toast.LENGTH_SHORT).show();
			}
		}else{
			if(adapter.selected.containsKey(data.id)){
				box.setChecked(false);
				adapter.selected.remove(data.id);
				if(adapter.listener!=null){
					adapter.listener.onInviteCodeEntered(data.id);
				}
			}else{
				adapter.selected.put(data.id, data.name);
				box.setChecked(true);
				if(adapter.listener!=null){
					adapter.listener.onInviteMasterSelected(data);
				}
			}
		}
	}

}
