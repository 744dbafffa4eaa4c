/*
 * Process-wide singleton that runs LoopTask loops on a fixed pool with one thread per available
 * processor. It remembers only the most recently submitted task, which stopCurrent ends. Each
 * running loop holds a pool thread until it is stopped.
 */
package com.landeza.car.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
	private static final ThreadPoolManager instance = new ThreadPoolManager();
	private List<LoopTask> tasks = new ArrayList<LoopTask>();
	private ExecutorService executor;
	private LoopTask currentTask;

	private ThreadPoolManager() {
		int num = Runtime.getRuntime().availableProcessors();
		executor = Executors.newFixedThreadPool(num);
	}

	public static ThreadPoolManager getInstance() {
		return instance;
	}

	public void execute(LoopTask task) {
		executor.execute(task);
		currentTask = task;
	}

	/**
	 * Requires an earlier execute call, because currentTask starts as null.
	 */
	public void stopCurrent(){
		currentTask.stop();
	}
}
