/*
 * Derives a password-based key from a pass phrase and uses it for DES in CBC mode with PKCS5
 * padding, on byte arrays, streams and strings. The constructor prepares one cipher per direction,
 * and every later call reuses these shared ciphers and the shared buffer. A string is encrypted to
 * bytes, written as uppercase hex, and the hex text is then Base64 encoded; decrypt(String,
 * String) undoes those steps in reverse order. Checked crypto exceptions are reported through
 * DebugHelper and not rethrown, so the byte methods return null or an empty array instead.
 */
package com.ixrino.basemediaapp.common.encryption;

import android.content.Context;
import android.util.Base64;

import com.ixrino.basemediaapp.common.asynctasks.AsyncDecryptFile;
import com.ixrino.basemediaapp.common.utility.DebugHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class DesEncrypter {
	public Cipher ecipher;
	public Cipher dcipher;
	public final Context context;
	public static final int BUFF_SIZE = 1024;
	// 8-byte Salt (placeholder value)
	public final byte[] salt = { (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };

	/**
	 * Both stream methods use this one 1024-byte array, so each stream pass copies through the
	 * same buffer.
	 */
	public final byte[] buffer = new byte[BUFF_SIZE];

	/**
	 * A null passPhrase throws from toCharArray; the checked exceptions below are only reported,
	 * so the constructor then returns normally and the cipher fields keep whatever was assigned
	 * before the failure.
	 */
	public DesEncrypter(Context context, String passPhrase) {
		// Iteration count
		this.context = context;
		int iterationCount = 19;
		// Create the key
		KeySpec keySpec = null;
		PBEParameterSpec pbeParamSpec = null;
		SecretKeyFactory keyFactory = null;
		SecretKey key = null;
		pbeParamSpec = new PBEParameterSpec(salt, iterationCount);
		try {
			keySpec = new PBEKeySpec(passPhrase.toCharArray(), salt,
					iterationCount);
			// The same key and parameter spec set up both ciphers, so output of eByteArray or
			// encrypt can be read back by dByteArray or decrypt on an instance built from the same
			// pass phrase.
			keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			key = keyFactory.generateSecret(keySpec);
			// Create the encryption cipher
			ecipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			dcipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			ecipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			dcipher.init(Cipher.DECRYPT_MODE, key, pbeParamSpec);
		} catch (InvalidKeySpecException e) {
			DebugHelper.printAndTrackException(e);
		} catch (InvalidAlgorithmParameterException e) {
			DebugHelper.printAndTrackException(e);
		} catch (NoSuchPaddingException e) {
			DebugHelper.printAndTrackException(e);
		} catch (NoSuchAlgorithmException e) {
			DebugHelper.printAndTrackException(e);
		} catch (InvalidKeyException e) {
			DebugHelper.printAndTrackException(e);
		}

	}

	/**
	 * Example: b = (byte) 0xA5 is -91; the shift sign-extends, but masking with 0x0f leaves 0xA
	 * and 5, which gives "A5".
	 */
	public static void appendHexByte(StringBuffer sb, byte b) {
		String hexDigits = "0123456789ABCDEF";
		sb.append(hexDigits.charAt((b >> 4) & 0x0f)).append(
				hexDigits.charAt(b & 0x0f));
	}

	/**
	 * Parses two hex digits per byte, and an odd trailing character is dropped, so "0AF" gives
	 * {0x0A}; "FF" parses to 255 and byteValue wraps it to -1. Non-hex text makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	public static byte[] toByte(String hexString) {
		if (hexString == null) {
			byte nullResult[] = {};
			return nullResult;
		}
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
					16).byteValue();
		return result;
	}

	/*
	 * convert an array of bytes to a hex string
	 * 
	 * @PARAM data: the byte array to convert
	 */
	public static String toHex(byte[] data) {
		// Output has exactly two uppercase digits per byte, which is the layout toByte reads back.
		if (data == null) {
			return "";
		}
		StringBuffer hexResult = new StringBuffer(2 * data.length);
		for (int i = 0; i < data.length; i++) {
			appendHexByte(hexResult, data[i]);
		}
		return hexResult.toString();
	}

	/**
	 * Synchronized because doFinal works on the shared dcipher. key is used only as tracking data.
	 * Returns null on either cipher exception, and decrypt(String, String) turns that into a null
	 * result.
	 */
	public synchronized byte[] dByteArray(String key,
			byte[] encryptedByteArray) {
		// Decrypt
		byte[] utf8 = null;
		try {
			utf8 = dcipher.doFinal(encryptedByteArray);
		} catch (IllegalBlockSizeException e) {
			HashMap<String,Object> customMap = new HashMap<>();
			customMap.put("key", key);
			DebugHelper.printAndTrackExceptionWithCustomData(e,customMap);
		} catch (BadPaddingException e) {
			DebugHelper.printException(e);
		}
		return utf8;
	}

	/**
	 * Progress is the bytes decrypted so far times 100 over size, computed in long so that
	 * 30,000,000 bytes times 100 does not overflow int; size must be non-zero. fos is closed after
	 * the last read, while fin and the cipher stream are left open.
	 */
	public void decrypt(InputStream fin, OutputStream fos, AsyncDecryptFile obj, int size){
		byte[] buf = buffer;
		CipherInputStream cin;
		int progress = 0;
		try {
			cin = new CipherInputStream(fin, dcipher);
			int temp;
			while((temp = cin.read(buf)) >= 0){
				fos.write(buf,0,temp);
				progress = progress + temp;
				obj.updateProgress((int)((long) progress * 100/size));
			}
			fos.close();
		} catch (IOException e) {
			DebugHelper.printAndTrackException(e);
		}
	}
	
	/**
	 * Unlike dByteArray, this returns an empty array rather than null when doFinal fails.
	 */
	public synchronized byte[] eByteArray(byte[] byteArray) {
		// Encrypt
		byte[] enc = new byte[] {};
		try {
			enc = ecipher.doFinal(byteArray);
		} catch (IllegalBlockSizeException e) {
			DebugHelper.printAndTrackException(e);
		} catch (BadPaddingException e) {
			DebugHelper.printException(e);
		}
		return enc;
	}
	
	public void encrypt(InputStream fin, OutputStream fos){
		byte[] buf = buffer;
		CipherOutputStream cout;
		int temp;
		try {
			// Closing the cipher stream finishes the cipher, writing the final padded block, and
			// also closes fos.
			cout = new CipherOutputStream(fos, ecipher);
			while((temp = fin.read(buf)) >= 0){
				cout.write(buf, 0, temp);
			}
			cout.close();
		} catch (IOException e) {
			DebugHelper.printAndTrackException(e);
		}
	}

	/**
	 * Null and empty input both give "" without touching the cipher; getBytes uses the platform
	 * default charset.
	 */
	public String encrypt(String str) {

		byte[] utf8 = null;
		byte[] enc = null;
		String hex = "";
		String encrypted = null;

		if (str == null || "".equalsIgnoreCase(str))
			return "";

		utf8 = str.getBytes();
		// Encrypt
		enc = eByteArray(utf8);

		hex = toHex(enc);
		// Encode bytes to Base64 to get a string
		encrypted = Base64.encodeToString(hex.getBytes(),
				Base64.DEFAULT);

		return encrypted;
	}

	/**
	 * Null or empty input returns "", while a failed decryption returns null, so callers can tell
	 * the two cases apart.
	 */
	public String decrypt(String key, String str) {

		byte[] utf8 = null;
		byte[] dec = null;
		String sdecrypted = "";
		try {
			if (str != null && !"".equalsIgnoreCase(str)) {
				dec = Base64.decode(str,
						Base64.DEFAULT);

				sdecrypted = new String(dec);
				utf8 = toByte(sdecrypted);

				// Decrypt
				byte[] decrypted = dByteArray(key, utf8);

				if (decrypted != null)
					sdecrypted = new String(decrypted);
				else
					return null;
			}

		} catch (IndexOutOfBoundsException e) {
			DebugHelper.printAndTrackException(context, e);
			return null;
		} 
		return sdecrypted;
	}
}
