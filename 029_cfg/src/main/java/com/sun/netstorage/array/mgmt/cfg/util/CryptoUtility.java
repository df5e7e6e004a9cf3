package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/*
 * This class provides basic encryption and decryption functionality for
 * sensitive data.
 */
public class CryptoUtility {

    // Define valid constants
    public static final int ENCRYPT    = 0;
    public static final int DECRYPT    = 1;
    // DES algorithm to be used in the form algorithm/mode/padding
    private static final String ALGORITHM = "DES/ECB/PKCS5Padding";
    // This is the default keystore where the key to encrypt/decrypt is kept
    private static final String KEYSTORE_DEFAULT =
        "/var/opt/SUNWse6130ui/local_data/.regkeystore";
    // the key is stored under this alias
    private static final String ALIAS  = "maserati";
    // The password to keystore: the repository's registrations.keystore.password, else KEYSTORE_PASSWORD
    private static final String PASSWORD =
        Repository.getRepository().getProperty("registrations.keystore.password") == null ? "KEYSTORE_PASSWORD"
        : (String) Repository.getRepository().getProperty("registrations.keystore.password");
    // Key generator to generate de key
    private static KeyGenerator keyGenerator;
    // Path to keystore file

    private static String keyStorePath =
        Repository.getRepository().getProperty("registrations.keystore") == null ? KEYSTORE_DEFAULT
        : (String) Repository.getRepository().getProperty("registrations.keystore");
    private static KeyStore keyStore;

    private static Cipher cipher;
/*
 * This method returns a Cipher object whose algorithm, mode and padding is specified by ALGORITHM
 */
private static Cipher getCipher() throws GeneralSecurityException {
    if(cipher == null) {
        cipher = Cipher.getInstance(ALGORITHM);
    }
    return cipher;
}
/*
 * This method retrieves the key from the keystore. It first checks if it is present and then
 * retrieves it else creates it
 */
private static SecretKey getSecretKey() throws Exception {
    final String              METHOD = "getSecretKey";
    SecretKey                   result = null;
    // First get the keystore
    File keyStoreFile = new File(keyStorePath);
    if(!keyStoreFile.exists()) {
        // Not found
        // create it
        createKeyStore();
    }
    if(keyStore == null) {
        // But we may already have it from the previous call
        keyStore = KeyStore.getInstance("JCEKS", "SunJCE");
        InputStream in = new FileInputStream(keyStoreFile);
        try {
            keyStore.load(in, null);
        } finally {
            in.close();
        }
    }
    // Fetch the key from the keystore
    result = (SecretKey) keyStore.getKey(ALIAS, PASSWORD.toCharArray());
    return result;
}
/*
 * Encrypts or decrypts the data based on the type of operation specified.
 */
public static synchronized byte[] doEncryption(int action,
                                   byte[] text) throws Exception {
    final String              METHOD = "doEncryption";
    Key key = getSecretKey();
    if(cipher == null) {
        // But we may already have it from the previous call
        cipher = Cipher.getInstance(ALGORITHM);
    }
    byte[] result = null;
    if(action == ENCRYPT) {
        cipher.init(Cipher.ENCRYPT_MODE, key);
        result = cipher.doFinal(text);

    } else {
        cipher.init(Cipher.DECRYPT_MODE, key);
        result = cipher.doFinal(text);
    }
    return result;
}
/*
 * Creates keystore using the JCEKS type and stores a key in it that is generated using the DES algorithm
 */
private static void createKeyStore() throws Exception {
    final String              METHOD = "getKeyStore";
    KeyGenerator keyGen = KeyGenerator.getInstance("DES");
    SecretKey desKey = keyGen.generateKey();
    keyStore = KeyStore.getInstance("JCEKS", "SunJCE");
    keyStore.load(null, PASSWORD.toCharArray());
    Certificate[] chain = new Certificate[0];
    keyStore.setKeyEntry(ALIAS, desKey, PASSWORD.toCharArray(), chain);
    FileOutputStream f = new FileOutputStream(keyStorePath);
    try {
        // Now store the whole keystore
        keyStore.store(f, PASSWORD.toCharArray());
    } finally {
        f.close();
    }
}
public static void main(String[] args) {
    try {
        byte[] in = new String("Sample").getBytes();
        long rand = Math.round(Math.random()*100);
        byte[] out = doEncryption(ENCRYPT, in);
        StringBuffer outStr = new StringBuffer("");
        for(int i=0; i < out.length; i++) {
            outStr.append(Integer.toHexString(out[i])).append("%");
        }
        Trace.verbose(CryptoUtility.class, "main", "Raw Encrypted:"
                                          + new String(out));
        Trace.verbose(CryptoUtility.class, "main", "Encrypted:"
                                          + outStr.toString());
        String[] r1 = outStr.toString().split("\\%");
        byte[] b1 = new byte[r1.length];
        BigInteger y = new BigInteger("4294967296");
        Trace.verbose(CryptoUtility.class, "main",
                        "Number of groups:" + r1.length);
        for(int i=0; i < r1.length; i++) {
            int raw = 0;
            BigInteger x;
            if(r1[i].length() > 2) {
                // Negative bytes were printed as sign-extended int hex strings
                x = new BigInteger(r1[i], 16);
                r1[i] = x.subtract(y).toString();
                b1[i] = x.byteValue();
            }
            else {
                b1[i] = (byte) Integer.parseInt(r1[i], 16);
            }
        }
        Trace.verbose(CryptoUtility.class, "main",
                        "Complete raw for decryption:" + new String(b1));

        byte[] retrieved = doEncryption(DECRYPT, b1);
        Trace.verbose(CryptoUtility.class, "main", "Decrypted:" + new String(retrieved));
    } catch(Exception e) {
        Trace.error(CryptoUtility.class, e);
    }

}
}
