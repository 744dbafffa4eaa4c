/*
 * Runs init once, then calls doAction again and again until stop, from any thread, sets the
 * volatile flag.
 */
package com.landeza.car.util;

public abstract class LoopTask implements Runnable {
	private volatile boolean isStop = false;

	@Override
	public void run() {
		init();

		while (!isStop) {
			doAction();
		}
	}

	public void stop() {
		isStop = true;
	}

	protected abstract void doAction();

	protected abstract void init();
}
