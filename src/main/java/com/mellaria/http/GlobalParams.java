/*
 * Signs request parameters in place. encrypt adds the saved token and a timestamp in seconds, then
 * hashes the sorted pairs into a sign entry. RisterActivity.body calls it just before turning the
 * map into JSON.
 */
package com.mellaria.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellaria.base.MyApplication;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class GlobalParams {

    /**
     * Adds the logged-in token, a timestamp and the sign: the MD5 hex of the key-ordered key=value
     * pairs joined by &amp;.
     */
    public static void encrypt(TreeMap<String, String> map) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("xinliUserInfo", Context.MODE_PRIVATE);
        // Sends an empty string when no token is saved, as after MysettingActivity's logout
        // removes it.
        map.put("token", sp.getString("token", ""));
        // The timestamp is in seconds, e.g. 12,345 ms becomes 12.
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder builder = new StringBuilder();
        // TreeMap iterates keys in ascending order, so {mobile=1, token=t, timestamp=9} yields
        // mobile=1&timestamp=9&token=t. token and timestamp are put first and so are signed, while
        // sign itself is added afterwards and left out.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        map.put("sign", md5(builder.toString()));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 keeps the number positive, and %032x pads with leading zeros so the hex is
            // always 32 characters, even for a digest whose first byte is below 0x10.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so this only rethrows checked
            // exceptions as unchecked ones.
            throw new IllegalStateException(e);
        }
    }
}
