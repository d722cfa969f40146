/*
 * Turns a hex string into bytes, two characters per byte, and then turns those bytes into a string
 * using the platform default charset.
 */
package com.lanranor.noteb.util;

public class StringCodec {

    public static String decode(String hex) {
        return new String(hexToBytes(hex));
    }

    public static byte[] hexToBytes(String hex) {
        // An odd trailing character is ignored, and a non-hex pair throws NumberFormatException.
        // The cast maps the pair ff to -1.
        int bytesLength = hex.length() / 2;
        byte[] bytes = new byte[bytesLength];
        for (int i = 0; i < bytesLength; i++) {
            bytes[i] = (byte) (int) Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }


}
