/*
 * Delayed task that marks the header refresh of the news screen's pull-to-refresh view as
 * complete, one second after a pull-down.
 */
package com.landeza.car.activity.mine;

class NewsHeaderRefreshCompleteTask implements Runnable {

		NewsHeaderRefreshListener listener;
		
		NewsHeaderRefreshCompleteTask(NewsHeaderRefreshListener listener){
			this.listener = listener;
		}

		@Override
		public void run() {
			listener.activity.refreshView.onHeaderRefreshComplete();
		}

	}
