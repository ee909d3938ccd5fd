/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key and IV
 * and passing the ciphertext as Base64 text; getInstance hands out one shared instance.
 */
package com.talveno.doctor.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private AESUtil() {
    }

    public static AESUtil getInstance() {
        return UserHolder.aes;
    }

    /**
     * The holder class loads only on the first getInstance call, which makes creation lazy and
     * thread-safe.
     */
    private static final class UserHolder {
        static final AESUtil aes = new AESUtil();
    }

    /**
     * Any failure, including null content, returns an empty string; Base64.DEFAULT output wraps
     * long lines and ends with a newline.
     */
    public String encode(String content) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec("2v1amvnn66074ob0".getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            return Base64.encodeToString(cipher.doFinal(content.getBytes()),Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reverses encode only because both use the same key, IV and default charset; bad Base64 or
     * bad padding returns an empty string.
     */
    public String decode(String content){
        try{
            SecretKeySpec keySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(),"AES");
            IvParameterSpec iv = new IvParameterSpec("2v1amvnn66074ob0".getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,keySpec,iv);
            return new String(cipher.doFinal(Base64.decode(content,Base64.DEFAULT)));
        }catch (Exception e){
            return "";
        }
    }
}
