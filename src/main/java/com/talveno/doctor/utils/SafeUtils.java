/*
 * Provides static helpers for RSA encryption with a public key embedded in the class, and for
 * block-wise decryption with that same key. It also computes MD5 hex digests, converts between
 * bytes and hex or Base64, and signs request maps. rerankMap ties these together: it sorts a map's
 * keys, joins the values in that order, hashes them with a fixed salt through MD5, and stores the
 * lowercase digest under "sign" before serializing the map with fastjson. The DES-named methods
 * hand their work to AESUtil.
 */
package com.talveno.doctor.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class SafeUtils {
	
	public final static String DES_KEY_STRING = "YOUR_DES_KEY";
	
	/*******************************RSA******************************/
	private static PublicKey getPublicKeyFromX509(String algorithm, String bysKey) throws NoSuchAlgorithmException, Exception {
	    // Turns Base64 text of an X.509 public-key encoding into a PublicKey for the given
	    // algorithm. Malformed text makes decode or generatePublic throw, and both callers catch
	    // that.
	    byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);
	    X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
      KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
	    return keyFactory.generatePublic(x509);
	}
	/**
	 * Encrypts the UTF-8 bytes of content as a single RSA PKCS#1 block with the embedded key and
	 * returns it as Base64. Any failure returns null with nothing logged, including a null content
	 * or content too long for one block.
	 */
	public static String encryptByPublic(String content) {
		String str_public = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3LlLQIQMYCicNCKqP0AK8jIpt\n"+
				"ZpAZlr8SqNTDXBC0vGYQJuxytyuJZkQouvxqS4JQ1qcl7jsty1rwpB2olxt+w+Qt\n"+"SOF1o0NV7yHmDCIpGBLgVpbfdQXtZOaFUnHKe8Ls45jucMCAlk7c3Yf9fEvuCxoC\n"+
				"OgDZqpCd20nf9OQ6swIDAQAB";
		try {
        PublicKey pubkey = getPublicKeyFromX509("RSA",str_public);
		    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		    cipher.init(Cipher.ENCRYPT_MODE, pubkey);
		    byte[] doFinal = cipher.doFinal(content.getBytes("UTF-8"));
		    // Base64.DEFAULT output contains line breaks, so a caller that needs a single-line
		    // string has to strip them.
		    return new String(Base64.encode(doFinal, Base64.DEFAULT));
        } catch (Exception e) {
        return null;
        }
	}
	
	
	/**
	 * Expects Base64 text made of consecutive 128-byte RSA blocks. Each block is decrypted on its
	 * own with the embedded public key, the results are joined and read as UTF-8. On any error it
	 * prints the trace and returns null.
	 */
	public static String decryptByPublic(String content) {
		String str_public = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3LlLQIQMYCicNCKqP0AK8jIpt\n"+
				"ZpAZlr8SqNTDXBC0vGYQJuxytyuJZkQouvxqS4JQ1qcl7jsty1rwpB2olxt+w+Qt\n"+"SOF1o0NV7yHmDCIpGBLgVpbfdQXtZOaFUnHKe8Ls45jucMCAlk7c3Yf9fEvuCxoC\n"+
				"OgDZqpCd20nf9OQ6swIDAQAB";
		ByteArrayOutputStream out = null;
		try {
            PublicKey pubKey =getPublicKeyFromX509("RSA",str_public);
		    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		    cipher.init(Cipher.DECRYPT_MODE, pubKey);
		    InputStream io = new ByteArrayInputStream(Base64.decode(content, Base64.DEFAULT));
		    out= new ByteArrayOutputStream();
		    int read_len;
		    byte []read = new byte[128];
		    // 按128字节分块解密
		    while((read_len = io.read(read))!=-1){
		        // A full 128-byte read reuses the read buffer, so the copy loop then copies the
		        // buffer onto itself. A shorter tail gets its own array so doFinal sees exactly
		        // read_len bytes. For example, 300 decoded bytes give chunks of 128, 128 and 44.
		        byte[] write = (128==read_len)?read:new byte[read_len];
		        for (int i = 0; i < read_len; i++) {
		            write[i] = read[i];
		        }
		        out.write(cipher.doFinal(write));
		    }
		    
            return new String(out.toByteArray(),"utf-8");
        } catch (Exception e) {
        e.printStackTrace();
        return null;
        }
	}
	
	/*******************************END RSA***************************/

	/**
	 *  @param str
	 *            要加密的字符串
	 *  @return 加密后的字符串
	 */
	public static String MD5(String str) {
		// Returns the 32-character uppercase hex MD5 of str, taking its bytes in the platform
		// default charset. A null str lands in the catch and returns null.
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			byte[] strTemp = str.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char[] tmpChar = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The unsigned shift followed by the mask picks the high nibble even for negative
				// bytes. Byte 0xAB (-85) gives index 10 ('A') here and index 11 ('B') on the next
				// line.
				tmpChar[k++] = hexDigits[byte0 >>> 4 & 0xf];
				tmpChar[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(tmpChar);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public static String DESencrypt(String src,String key)throws Exception{
        // Both DES-named methods ignore key and delegate to the AESUtil singleton, whose
        // exceptions propagate to the caller.
        return AESUtil.getInstance().encode(src);
	}
	public static String DESdecrypt(String src,String key)throws Exception{
        return AESUtil.getInstance().decode(src);
	}

	/**
	 * 十六进制字符串转字节数组
	 */
	public static byte[] convertHexString(String ss) {
		// Odd-length input drops the last character, so "3a4" gives {0x3a}. A non-hex pair throws
		// NumberFormatException. Values above 127 wrap on the byte cast, so "ff" becomes -1.
		int len = ss.length() / 2;
		byte digest[] = new byte[len];
		for (int i = 0; i < len; i++) {
			int start = i * 2;
			digest[i] = (byte) Integer.parseInt(ss.substring(start, start + 2), 16);
		}
		return digest;
	}

	/**
	 * 字节数组转十六进制字符串
	 */
	public static String toHexString(byte[] b){
		StringBuffer buffer = new StringBuffer();
		for(int i=0;i<b.length;i++){
			// Masking with 0xff stops sign extension, and the zero pad keeps two digits per byte:
			// -1 gives "ff" and 5 gives "05". Unlike MD5, the output is lowercase.
			String plainText = Integer.toHexString(b[i] & 0xff);
			if(plainText.length()<2)
				plainText = "0"+plainText;
			buffer.append(plainText);
		}
		return buffer.toString();
	}

	/*******************************************************************************
	 * 将加密结果编码进行转换
	 * 
	 */
	public static String encodeBase64(byte[] input) {
        return Base64.encodeToString(input,Base64.DEFAULT);
	}

	/**
	 * 将编码的结果解码出来
	 */
	public static byte[] decodeBase64(String input) {
	    return Base64.decode(input, Base64.DEFAULT);
	}
	
	/**
	 * 生成带签名的json数据
	 * 按照key的字母序从小到大拼接value，value之间没有任何连接符号，value为空时也参与签名
	 * @param map
	 * @return
	 */
	public static String rerankMap(Map map,boolean conectParams){
		// Keys must be Strings, or the cast throws ClassCastException. They are then sorted in
		// natural String order.
		List keys = new ArrayList();
		Iterator keyIt = map.keySet().iterator();
		while (keyIt.hasNext()) {
			String key = (String) keyIt.next();
			keys.add(key);
		}
		Collections.sort(keys);
		if (conectParams) {
			String tempStr = "";
			for (int i = 0; i < keys.size(); i++) {
				// Values are joined with no separator, and a null value adds the text "null". An
				// existing "sign" entry is included, because it is only replaced after this loop.
				// Example: {b=2, a=1} signs "12" followed by the salt.
				tempStr += map.get(keys.get(i));
			}
			// The caller's map is changed in place, so the new sign stays in it after the return.
			map.put("sign", MD5(tempStr+"YOUR_SIGN_SALT").toLowerCase());
		}
		// When conectParams is false, the map is serialized without a sign.
		return JSON.toJSONString(map);
	}
}
