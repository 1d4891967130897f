/*
 * Parses JSON strings with a lenient Gson built fresh on each call; fromJson3 takes a Class, and
 * fromJson2 takes a reflective Type for generic targets such as lists.
 */
package com.cn.nordenor.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * @Description: Gson统一使用
 */
public final class GsonUtils {

    public static <T> T fromJson3(String json, Class<T> type) {
        // Lenient mode lets parsing accept loosely formed JSON such as unquoted names; the other
        // options shape only serialization output.
        Gson gson = new GsonBuilder().disableHtmlEscaping()
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .serializeSpecialFloatingPointValues()
                .setLenient()
                .create();
        return gson.fromJson(json, type);

    }

    public static <T> T fromJson2(String json, Type type) {
        Gson gson = new GsonBuilder().disableHtmlEscaping()
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .serializeSpecialFloatingPointValues()
                .setLenient()
                .create();
        return gson.fromJson(json, type);
    }
}
