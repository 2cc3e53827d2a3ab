/*
 * Turns a string into its MD5 digest as a 32-character lowercase hex string, hashing the bytes of
 * the platform default charset. It returns an empty string if MD5 is unavailable.
 */
package ch.brironex.tv.data.utils.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {
	
	public final String md5(final String input) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(input.getBytes());
			byte[] messageDigestBytes = messageDigest.digest();
			StringBuilder builder = new StringBuilder();
			for (byte messageDigestByte : messageDigestBytes)
				 {
				// Masking with 0xFF stops sign extension, so byte -1 gives "ff". The loop below
				// pads 0x0a to "0a".
				String hex = Integer.toHexString(0xFF & messageDigestByte);
				while (hex.length() < 2){
					hex = "0" + hex;
				}
				builder.append(hex);
			}
			
			return builder.toString();
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return "";
	}
}
