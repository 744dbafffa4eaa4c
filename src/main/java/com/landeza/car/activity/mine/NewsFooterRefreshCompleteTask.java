/*
 * Delayed task that marks the footer refresh of the news screen's pull-to-refresh view as
 * complete, one second after a load-more gesture.
 */
package com.landeza.car.activity.mine;

class NewsFooterRefreshCompleteTask implements Runnable {

		NewsFooterRefreshListener listener;
		
		NewsFooterRefreshCompleteTask(NewsFooterRefreshListener listener){
			this.listener = listener;
		}

		@Override
		public void run() {
			listener.activity.refreshView.onFooterRefreshComplete();
		}

	}
