/*
 * Keeps a shared list of running download threads: each DownloadThread adds itself when run starts
 * and removes itself when it ends.
 */
package com.landeza.car.action.download;

import java.util.ArrayList;
import java.util.List;

public class DownloadQueue {
	
	private static DownloadQueue instance;
	private List<DownloadThread> threads;
	
	public static DownloadQueue getInstance(){
		if(instance == null){
			instance = new DownloadQueue();
		}
		
		return instance;
	}
	
	public DownloadQueue(){
		threads = new ArrayList<DownloadThread>();
	}
	
	public void addThread(DownloadThread thread){
		
		// Null and already-listed threads are ignored, so each thread appears at most once.
		if(thread != null && !threads.contains(thread)){
			threads.add(thread);
		}
	}
	
	public void removeThread(DownloadThread thread){
		
		if(thread != null && threads.contains(thread)){
			threads.remove(thread);
		}
	}
}
