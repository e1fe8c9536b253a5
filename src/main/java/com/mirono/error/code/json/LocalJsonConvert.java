package com.mirono.error.code.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * IJsonConvert on Gson: binds fields by name (generic lists included), ignores unknown members
 * and keeps the no-arg defaults of absent ones. Bad JSON throws JsonSyntaxException.
 */
public class LocalJsonConvert implements IJsonConvert {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	@Override
	public <T> T json2Object(String json, Class<T> clz) {
		return GSON.fromJson(json, clz);
	}

	@Override
	public String Object2JsonString(Object obj) {
		// Null fields are left out of the JSON, because serializeNulls is not set.
		return GSON.toJson(obj);
	}
}
