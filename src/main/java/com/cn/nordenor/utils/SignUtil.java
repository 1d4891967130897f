/*
 * Helpers for the cashier signature: sortParams orders the parameters by key, and md5 hashes the
 * joined text into lower-case hex, which the callers then upper-case. Both methods are stateless
 * and keep nothing between calls.
 */
package com.cn.nordenor.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Cashier signing: the callers sort the parameters by key, join them as key=value&...&key=secret
 * and send the upper-cased MD5 of that text.
 */
public class SignUtil {

    /**
     * The map's entries in ascending key order (plain string order).
     */
    public static List<Map.Entry<String, String>> sortParams(Map<String, String> params) {
        // The list is a new ArrayList over the entry set, so sorting it leaves the map's own
        // iteration order untouched.
        List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // String.compareTo orders by UTF-16 code unit, so upper-case keys sort before
                // lower-case ones ("Z" before "a"). A null key throws here.
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        return entries;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte becomes two hex digits, high nibble first. Masking with 0xf drops the
                // sign bits that >> keeps for negative bytes, so byte 0xAB (-85) becomes "ab".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }
}
