/*
 * Stateless helpers: a dp-to-pixel conversion and an MD5 digest as lowercase hex.
 */
package com.renbevia.sportsbookModule.registrationNew.utils;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 48 dp gives 96 px at density 2.0 and 72 px at 1.5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String getMd5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 treats the bytes as unsigned, and %032x left-pads with
            // zeros so a digest starting with zero bytes still yields 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
