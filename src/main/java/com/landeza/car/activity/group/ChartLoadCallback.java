/*
 * Parses a page of chat records with Gson and merges it into the activity's message list. A
 * non-empty page is appended. On the first page the list is cleared and messages are marked read
 * beforehand. The list is then re-sorted by time and redrawn with code 0. An empty page or a
 * failed request falls back to one entry built from the question. Both paths complete the pull
 * refresh and set flagN.
 */
package com.landeza.car.activity.group;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.ChartData;
import com.landeza.car.entitys.ChartMsg;

/**
 * 聊天记录数据返回处理
 */
class ChartLoadCallback implements TextSelectCallback {

	final ChartActivity activity;
	
	ChartLoadCallback(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String result) {
		activity.refreshView.refreshComplete();
		activity.flagN = true;
		Gson gson = new Gson();
		ChartData chartData = gson.fromJson(result, ChartData.class);
		if ("s_ok".equals(chartData.code)) {
			if (chartData.result!=null&&chartData.result.size()>0) {
				if (activity.pageNumber==0) {
					activity.markMessagesRead();
					activity.messages.clear();
				}
				// pageNumber advances only when records arrive, so an empty page leaves the next
				// page index unchanged.
				activity.pageNumber++;
				activity.messages.addAll(chartData.result);
				activity.messages = activity.sortMessagesByTime(activity.messages);
				activity.refreshHandler.sendEmptyMessage(0);
			} else if (activity.question != null && activity.messages.isEmpty()) {
				// No messages came back and the list is empty, so an entry built from the question is appended.
				ChartMsg cm = new ChartMsg();
				cm.questionImg = activity.question.getImages();
				cm.questionCtx = activity.question.getQuestionCtx();
				cm.askImg = activity.question.getQuestionerImg();
				cm.questionCreateTime = activity.question.getCreateTime();
				cm.questionerId = activity.question.getMemberId();
				activity.messages.add(cm);
				activity.refreshHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		activity.refreshView.refreshComplete();
		if (activity.question != null) {
			ChartMsg cm = new ChartMsg();
			cm.questionImg = activity.question.getImages();
			cm.questionCtx = activity.question.getQuestionCtx();
			cm.askImg = activity.question.getQuestionerImg();
			cm.questionCreateTime = activity.question.getCreateTime();
			if (activity.messages.isEmpty()) activity.messages.add(cm);
			activity.refreshHandler.sendEmptyMessage(0);
		} else {
			// Without a question there is nothing to fall back on, so refresh code 10 is sent
			// instead.
			activity.refreshHandler.sendEmptyMessage(10);
		}
		activity.flagN = true;
	}

}
