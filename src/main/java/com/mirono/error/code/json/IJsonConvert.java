/*
 * Converts JSON text into an object of a given class, and an object back into JSON text.
 */
package com.mirono.error.code.json;

public interface IJsonConvert {
	public <T> T json2Object(String json,Class<T> clz);

	public String Object2JsonString(Object obj);
}
