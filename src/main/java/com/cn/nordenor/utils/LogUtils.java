/*
 * Builds a Class.method(L:line) label for the code that called print, with the prefix in front
 * when one is set, and only while enabled is true.
 */
package com.cn.nordenor.utils;

import android.text.TextUtils;

/**
 * @Description: 生成调用处的代码位置
 */
public class

LogUtils {
    public static boolean enabled = true;
    public static String prefix = "";

    public static void print(String string1) {
        if(LogUtils.enabled) {
            buildLogMessage();
        }
    }
    private static String buildLogMessage() {
        // Index 4 skips the stack-walk frames, buildLogMessage and print, landing on print's
        // caller.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String clazz = caller.getClassName();
        clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
        String callingFunction = String.format("%s.%s(L:%d)",
                clazz, caller.getMethodName(), caller.getLineNumber());
        callingFunction = TextUtils.isEmpty(prefix) ? callingFunction : prefix + ":" + callingFunction;
        return callingFunction;
    }
}
