/*
 * Stand-in for the app's string de-obfuscation, which is not written here: it hands back the text
 * it is given, so the hex constants the callers pass are themselves the backend's paths, and a
 * stored token comes back as the backend issued it.
 */
package com.sytezo.utils;

public class Tiamo {
    public static byte[] decrypt(String text) {
        return text.getBytes();
    }
}
