/*
 * Wraps one shared Jackson ObjectMapper that turns JSON text into maps or typed objects and turns
 * objects into JSON bytes or strings. The mapper is configured once in the static block, and each
 * method rethrows checked failures as RuntimeException, so callers deal only with unchecked
 * errors.
 */
package com.solraria.utils;

import java.io.IOException;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class JsonUtil {

	/**
	 * Configured only in the static initializer, before any method can use it, and then shared by
	 * every call.
	 */
	private static ObjectMapper mapper = new ObjectMapper();

	static {
		// JSON fields with no matching property are skipped, so {"id":1,"extra":2} still maps onto
		// a class that has only id.
		mapper.disable(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * 将json数据转换为map
	 * 
	 * @param josnValue
	 * @return
	 */
	public static Map<String, ?> deSerializeMap(String josnValue) {
		try {
			// The map is untyped: nested objects come back as maps and arrays as lists.
			return JsonUtil.mapper.readValue(josnValue, Map.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 将json数据转换为properties
	 * 
	 * @param jsonValue
	 * @param classtype
	 * @return properties
	 */
	public static <T> T deSerialize(String jsonValue, Class<T> classtype) {
		// A null input returns null without calling the mapper.
		if (jsonValue == null)
			return null;
		T obj;
		try {
			obj = JsonUtil.mapper.readValue(jsonValue, classtype);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return obj;
	}
	
	/**
	 * 将json数据转换为properties
	 * 
	 * @param jsonValue
	 * @param clazz
	 * @return properties
	 */
	public static <T> T deSerialize(String jsonValue,TypeReference<T> clazz) {
		T obj;
		try {
			// The TypeReference keeps generic arguments, so a list of a bean type yields bean
			// elements instead of maps.
			obj = JsonUtil.mapper.readValue(jsonValue,clazz);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return obj;
	}
	
	public static byte[] writeValueAsBytes(Object object){
		try{
			return JsonUtil.mapper.writeValueAsBytes(object);
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	public static String writeValueAsString(Object object, String encoding){
		try{
			// The mapper always writes UTF-8 bytes, so they are decoded as UTF-8 whatever
			// encoding is given.
			return new String(JsonUtil.mapper.writeValueAsBytes(object), "utf-8");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	public static String writeValueAsString(Object object){
		// Passing null is harmless because the encoding argument is never read.
		return JsonUtil.writeValueAsString(object, null);
	}
	
}
