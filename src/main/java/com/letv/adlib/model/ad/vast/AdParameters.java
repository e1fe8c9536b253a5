/*
 * Holds an ad's parameter text; the shared parser helper stores "{}" when none is given.
 */
package com.letv.adlib.model.ad.vast;

/**
 * AdParameters节点，content为JSON对象文本
 */
public class AdParameters {

	public String content;
}
