/*
 * Holds one static bounded queue of up to 100 report maps.
 */
package com.mirono.error.utils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class ReportMaker
{

	public static ArrayBlockingQueue<Map<String, Object>> queueRe = new ArrayBlockingQueue<Map<String, Object>>(100);
}
