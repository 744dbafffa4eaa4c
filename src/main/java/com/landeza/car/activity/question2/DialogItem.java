/*
 * Base of a linked chain of startup dialogs. prepare starts the item's data request with the
 * shared latch, and show either displays the item or defers to showNext, which stops after the
 * last item.
 */
package com.landeza.car.activity.question2;

import java.util.concurrent.CountDownLatch;

public abstract class DialogItem {
	
	protected DialogItem next;

	public abstract void show();
	
	public void showNext() {
		if (next != null) {
			next.show();
		}
	}
	
	public void setNext(DialogItem next) {
		this.next = next;
	}

	public abstract String getKey();
	
	public abstract void prepare(CountDownLatch latch);
}
