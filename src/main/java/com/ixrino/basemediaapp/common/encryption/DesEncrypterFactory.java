package com.ixrino.basemediaapp.common.encryption;

import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;

/**
 * The encrypter is built once, on the first call, with the DES_PASS_PHRASE setting. Every caller
 * gets the same instance, so a value encrypted by one part of the app decrypts in any other.
 */
public final class DesEncrypterFactory {

    private static DesEncrypter desEncrypter;

    private DesEncrypterFactory() {
    }

    public static synchronized DesEncrypter getDesEncrypter() {
        if (desEncrypter == null) {
            String passPhrase = UtilityConstantReader.getInstance().getConstantValue("DES_PASS_PHRASE");
            desEncrypter = new DesEncrypter(AppMediaApplication.getInstance(), passPhrase);
        }
        return desEncrypter;
    }
}
