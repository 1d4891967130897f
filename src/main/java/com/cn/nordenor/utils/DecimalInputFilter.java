/*
 * Restricts text field input to digits and a decimal point, blocks typing after the point once two
 * digits follow it, and rejects any edit whose result exceeds the value given to the constructor.
 * Each edit is checked first by its characters, then by the point's position, and last by parsing
 * the whole text as it would look after the edit. Returning an empty string inserts nothing, and
 * returning the replaced slice of dest keeps the field unchanged.
 */
package com.cn.nordenor.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    private double maxValue=0;
    private final int decimalDigits=2;
    /**
     * 小数点
     */
    private final String decimalSeparator=".";
    /**
     * 零
     */
    private final String zeroString="0";


    public DecimalInputFilter(double maxValue){
        this.maxValue=maxValue;
    }

    Pattern pattern ;

    {
        // Matches any run of digits and dots, including the empty string.
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     *  source    新输入的字符串
     *  start     新输入的字符串起始下标
     *  end       新输入的字符串终点下标
     *  dest      输入之前文本框内容
     *  dstart    被替换内容的起始坐标
     *  dend      被替换内容的终点坐标
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        // 验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion. Returning an empty string lets it through.
            return "";
        }
        Matcher matcher = pattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(decimalSeparator)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (decimalSeparator.equals(sourceText)) { //已经输入小数点的情况下，不能再输入小数点
                    return "";
                }
                //验证小数输入精度，保证小数点后只能输入两位
                int index = destText.indexOf(decimalSeparator);
                int length = destText.length();
                // Counts the point itself plus the digits after it. In 12.34 the point sits at
                // index 2 of length 5, giving 3, so more input after the point is refused. In 12.3
                // the count is 2, so one more digit is still accepted.
                int decimalDigits = length - index;
                //如果光标在小数点后边
                boolean cursorPositionBehind = index < dstart;
                if (decimalDigits > 2 && cursorPositionBehind) {
                    return "";
                }
            }
        } else {
            //未输入小数点时，只能输入数字或小数点，且不能以小数点开头
            if (!matcher.matches()) {
                return "";
            } else {
                if (decimalSeparator.equals(source) && TextUtils.isEmpty(destText)) {
                    return "";
                }
            }
        }

        //验证输入金额的大小
        double sumText;
        try {
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            // Returning the replaced slice of dest keeps the old text, so an unparsable result
            // such as a lone point or a second point is dropped.
            return dest.subSequence(dstart, dend);
        }
        // Example: with maxValue 100 and dest 99, typing 9 gives 999, which is refused.
        if (sumText>maxValue) {
           return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
