package com.garvinor.utilidades;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifrado AES/CBC/PKCS5Padding de textos, como se guardan las claves en la tabla usuario.
 * La clave y el vector son los bytes UTF-8 de sus textos. Una clave de 16, 24 o 32 bytes se usa
 * tal cual; cualquier otra se rellena con ceros o se corta a 16 bytes. El vector se lleva siempre a
 * 16 bytes del mismo modo. El resultado es Base64 sin saltos de línea.
 */
public class Java_AES_Cipher {

    private static final String TAG = Java_AES_Cipher.class.getSimpleName();
    private static final int LONGITUD_BLOQUE = 16;

    public static String encrypt(String key, String iv, String plainText) throws Exception {
        byte[] claveBytes = key.getBytes(StandardCharsets.UTF_8);
        if (claveBytes.length != 16 && claveBytes.length != 24 && claveBytes.length != 32) {
            claveBytes = Arrays.copyOf(claveBytes, LONGITUD_BLOQUE);
        }
        byte[] vectorBytes = Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), LONGITUD_BLOQUE);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(claveBytes, "AES"), new IvParameterSpec(vectorBytes));
        byte[] cifrado = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        return Base64.encodeToString(cifrado, Base64.NO_WRAP);
    }
}
