/*
 * Groups a numeric string's digits into threes with commas by reversing it, cutting
 * three-character chunks from the front and reversing back.
 */
package com.cn.nordenor.utils;

public class ThousandsSeparator {
    public static String addThousandsSeparator(String num){
        String reversed = new StringBuilder(num).reverse().toString();
        if(reversed.equals("0")){
            return reversed;
        }
        String grouped = "";
        // For "1234567" the reversed "7654321" becomes "765,432,1", which reverses to "1,234,567";
        // a length that is a multiple of three leaves a trailing comma, trimmed next.
        for(int i = 0;i < reversed.length();i++) {
            if((i * 3) + 3 > reversed.length()) {
                grouped += reversed.substring(i * 3, reversed.length());
                break;
            }
            grouped += reversed.substring(i * 3, (i * 3) + 3) + ",";
        }
        if(grouped.endsWith(",")) {
            grouped = grouped.substring(0, grouped.length() - 1);
        }
        String withCommas = new StringBuilder(grouped).reverse().toString();
        // 去掉最后一个逗号
        return withCommas.substring(0,withCommas.lastIndexOf(",")) + withCommas.substring(withCommas.lastIndexOf(",") + 1 , withCommas.length());
    }
}
