/*
 * Returns the MD5 digest of the UTF-8 bytes of value as 32 lowercase hex characters.
 */
package com.landeza.car.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class HashUtil {

	public static String hash(String value) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask maps each byte to 0..255 so it prints as two hex digits, e.g. -1 as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are rethrown unchecked, so callers need no try.
			throw new RuntimeException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
