/*
 * Tests the two pieces of signing that SignUtil provides, key ordering and the MD5 digest. It then
 * builds a sign text from those pieces the way the pay screens do, and checks both the text and
 * its upper-cased digest. Parameters go in through a HashMap, whose iteration order is arbitrary,
 * so any order in the output comes from sortParams.
 */
package com.cn.nordenor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Cashier signing as the pay screens do it: key=value& in key order, then key=secret, upper-cased MD5. */
@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    @Test
    public void paramsComeInPlainKeyOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("store_id", "s");
        params.put("sign_type", "MD5");
        params.put("mer_order_no", "o");
        params.put("mer_key", "k");
        params.put("accsplit_flag", "NO");
        params.put("activity_no", "a");
        StringBuilder keys = new StringBuilder();
        // sortParams returns the entries as a list in ascending key order; the loop only records
        // each key with a trailing space.
        for (Map.Entry<String, String> e : SignUtil.sortParams(params)) {
            keys.append(e.getKey()).append(' ');
        }
        // '_' sorts before the letters, so mer_key comes before mer_order_no
        assertEquals("accsplit_flag activity_no mer_key mer_order_no sign_type store_id ", keys.toString());
    }

    @Test
    public void md5IsLowerHexWithLeadingZeros() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SignUtil.md5(""));
        // The digest of "a" begins with a 0, so this catches a hex conversion that drops leading
        // zeros and yields 31 characters.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", SignUtil.md5("a"));
    }

    @Test
    public void signOfSortedParamsAndSecret() {
        Map<String, String> params = new HashMap<>();
        params.put("version", "10");
        params.put("goods_name", "茶叶");
        params.put("order_amt", "0.01");
        List<Map.Entry<String, String>> sorted = SignUtil.sortParams(params);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted) {
            text.append(e.getKey()).append("=").append(e.getValue()).append("&");
        }
        text.append("key=secret");
        assertEquals("goods_name=茶叶&order_amt=0.01&version=10&key=secret", text.toString());
        // the digest is taken over the UTF-8 bytes of the text
        assertEquals("B1C3AFBA63E4357D124F3A4DE310F742", SignUtil.md5(text.toString()).toUpperCase());
    }
}
