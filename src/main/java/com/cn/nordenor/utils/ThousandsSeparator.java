package com.cn.nordenor.utils;

public class ThousandsSeparator {
    /**
     * Expects a number with two decimals: "1234.56" gives "1,234.56", as the comma after the
     * decimal group is removed at the end. "0" is returned unchanged; other inputs of three
     * characters or fewer throw.
     */
    public static String addThousandsSeparator(String num){
        String getStr1 = new StringBuilder(num).reverse().toString();
        if(getStr1.equals("0")){
            return getStr1;
        }
        String getStr2 = "";
        for(int i = 0;i < getStr1.length();i++) {
            if((i * 3) + 3 > getStr1.length()) {
                getStr2 += getStr1.substring(i * 3, getStr1.length());
                break;
            }
            getStr2 += getStr1.substring(i * 3, (i * 3) + 3) + ",";
        }
        if(getStr2.endsWith(",")) {
            getStr2 = getStr2.substring(0, getStr2.length() - 1);
        }
        String getStr4 = new StringBuilder(getStr2).reverse().toString();
        // 去掉最后一个逗号
        String getStr5 = getStr4.substring(0,getStr4.lastIndexOf(",")) + getStr4.substring(getStr4.lastIndexOf(",") + 1 , getStr4.length());
        return getStr5;
    }
}
