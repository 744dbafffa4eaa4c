package com.landeza.car.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// BroadcastReceiver 用于接收发送问题动作，将页码设置为0
public class GroupFragment$QuestionRefreshReceiver extends BroadcastReceiver {
	   /**
	    * Keeps the fragment so it can reset its paging and lists.
	    */
	   public GroupFragment$QuestionRefreshReceiver(final GroupFragment currentFragment) {
	        super();
	        fragment = currentFragment;
	    }

	    @Override
	    public void onReceive(final Context context, final Intent intent) {

	        fragment.pageNumber = 0;
	        fragment.allQuestions.clear();
	        fragment.essenceQuestions.clear();
	        fragment.getQuestionData(0, false, false);
	        fragment.listView.setSelection(0);

	    }

	    final GroupFragment fragment;
	}
