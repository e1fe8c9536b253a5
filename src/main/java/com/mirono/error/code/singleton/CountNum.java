/*
 * Keeps one process-wide running total: count adds to it and get reads it, and both lock on the
 * class so concurrent additions are not lost.
 */
package com.mirono.error.code.singleton;

public class CountNum {
	private static CountNum instance;

	private static long num = 0;


	private CountNum() {
	}
	/**
	 * 获取本类的唯一对象
	 * 
	 * @return
	 */
	public static synchronized CountNum getInstance() {
		if (instance == null) {
			instance = new CountNum();
		}
		return instance;
	}
	
	public synchronized static void count(long amount){
		num=num+amount;
	}
		
	
	public synchronized static long get(){
		return num;
	}
}
