package com.sun.netstorage.mgmt.rrm.shared.kryptos;

import com.sun.netstorage.mgmt.rrm.shared.EnvHome;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.log4j.Level;

/**
 * This class uses password based encryption (PBEWithMD5AndDES) for
 * encrypting and decrypting strings such as passwords.
 */
public final class EnDeGraphein {

    /** the input key file name */
    private static final String RRM_DATA_FILE = "rrmdata";
    /** the user key */
    private static byte[] userKey = null;
    /** class instance */
    static Class enDeGrapheinClass;
    private static boolean isInitialized = false;
    /** initialize the user key */
    static {
        if (!isInitialized) {
            String dataFile = null;
            try {
                String rrmHome = EnvHome.getRRMHome();
                // build file name
                StringBuffer buffer = new StringBuffer();
                buffer.append(rrmHome).append(File.separator).append("etc")
                    .append(File.separator).append(RRM_DATA_FILE);
                dataFile = buffer.toString();
                File inFile = new File(dataFile);
                FileInputStream in = new FileInputStream(dataFile);
                userKey = new byte[(int) inFile.length()];
                in.read(userKey);
                in.close();
            } catch (Exception e) {
                RRMLog.doLog((enDeGrapheinClass == null) ?
                    (enDeGrapheinClass = classForName("com.sun." +
"netstorage.mgmt.rrm.shared.kryptos.EnDeGraphein")) : enDeGrapheinClass,
                    "rrm.application.security.initialization.failed.e", null, e);
            }
        }
    }

    /**
     * do not instantiate this class
     */
    private EnDeGraphein() { }

    /**
     * getDecryptedPassword
     *
     * This method decrypts the encrypted password read from the file.
     * @return retrieved decrypted password
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException an exception occurred
     */
    public static String getDecryptedPassword()
        throws RRMException {
        try {
            return decryptKey (userKey);
        } catch (Exception e) {
            RRMException e1 = new RRMException(
                "rrm.application.security.decryption.failed.e", e);
            e1.logNTrace((enDeGrapheinClass == null) ?
                (enDeGrapheinClass = classForName("com.sun.netstorage" +
".mgmt.rrm.shared.kryptos.EnDeGraphein")) : enDeGrapheinClass);
            throw e1;
        }
    }

    /**
     * byteArrayToString
     *
     * This method converts a byte array to string.
     *
     * @param bytes byte array arg
     * @return String
     * @throws UnsupportedEncodingException if an unsupported encoding exception occurs
     */
    private static String byteArrayToString(byte[] bytes)
        throws UnsupportedEncodingException {
        String str = null;
        try {
            str = new String(bytes, "ISO8859_1");
        } catch (UnsupportedEncodingException e) {
            // not likely to happen but catch it
            if (RRMTrace.isEnabled((enDeGrapheinClass == null) ?
                (enDeGrapheinClass = classForName("com.sun.netstorage.mgmt.rrm" +
                ".shared.kryptos.EnDeGraphein")) : enDeGrapheinClass,
                Level.ERROR)) {
                RRMTrace.error((enDeGrapheinClass == null) ?
                    (enDeGrapheinClass = classForName("com.sun.netstorage" +
                    ".mgmt.rrm.shared.kryptos.EnDeGraphein")) :
                    enDeGrapheinClass, "Unable to convert byte[] to String!", e);
            }
            throw e;
        }
        return str;
    }

    /**
     * stringToByteArray
     *
     * This method converts a string to byte array.
     * @param str string arg
     * @return byte array
     * @throws UnsupportedEncodingException if an unsupported encoding exception occurs
     */
    private static byte[] stringToByteArray(String str)
        throws UnsupportedEncodingException {
        byte[] byteArr = null;
        try {
            byteArr = str.getBytes("ISO8859_1");
        } catch (UnsupportedEncodingException e) {
            // not likely to happen but catch it
            if (RRMTrace.isEnabled((enDeGrapheinClass == null) ?
                (enDeGrapheinClass = classForName("com.sun.netstorage.mgmt.rrm" +
                ".shared.kryptos.EnDeGraphein")) : enDeGrapheinClass,
                Level.ERROR)) {
                RRMTrace.error((enDeGrapheinClass == null) ?
                    (enDeGrapheinClass = classForName("com.sun.netstorage" +
                    ".mgmt.rrm.shared.kryptos.EnDeGraphein")) :
                    enDeGrapheinClass, "Unable to convert String to byte[]!", e);
            }
            throw e;
        }
        return byteArr;
    }

    /**
     * encryptString
     *
     * This method encrypts a string using the PBEWithMD5AndDES algorithm
     *
     * @param str - string arg to be encrypted
     * @return encrypted string
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException an exception occurred
     */
    public static final synchronized String encryptString(String str)
        throws RRMException {
        if (null == str || 0 == str.length()) {
            // if its null or empty, just return
            return str;
        }

        String encStr = null;
        try {
            byte[] bytesToBeEncrArr = str.getBytes("ISO8859_1");
            encStr = byteArrayToString(encrypt(bytesToBeEncrArr));
        }
        catch (Exception e) {
            RRMException ex = new RRMException(
                "rrm.application.security.encryption.failed.e", e);
            ex.logNTrace((enDeGrapheinClass == null) ?
                (enDeGrapheinClass = classForName("com.sun.netstorage" +
                ".mgmt.rrm.shared.kryptos.EnDeGraphein")) : enDeGrapheinClass);
            throw ex;
        }
        return encStr;
    }

    /**
     * decryptString
     *
     * This method decrypts a string
     *
     * @param str - string arg to be decrypted
     * @return decrypted string
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException an exception occurred
     */
    public static final synchronized String decryptString(String str)
        throws RRMException {
        if (null == str || 0 == str.length()) {
            // if its null or empty, just return
            return str;
        }

        String decrStr = null;

        try {
            byte[] bytesToBeDecrArr = stringToByteArray(str);
            decrStr = new String(decrypt(bytesToBeDecrArr), "ISO8859_1");
        }
        catch (Exception e) {
            RRMException ex = new RRMException(
                "rrm.application.security.decryption.failed.e", e);
            ex.logNTrace((enDeGrapheinClass == null) ?
                (enDeGrapheinClass = classForName("com.sun.netstorage" +
                ".mgmt.rrm.shared.kryptos.EnDeGraphein")) : enDeGrapheinClass);
            throw ex;
        }
        return decrStr;
    }

    /**
     * encrypt
     *
     * This method encrypts the passed in byte array
     *
     * @param bytes - byte array arg to be encrypted
     * @return encrypted byte array
     * @throws Exception an exception occurred
     */
    private static final byte[] encrypt(byte[] bytes)
        throws Exception {
        byte[] encrArr = null;
        try {
            // now do final
            encrArr = getCipher(Cipher.ENCRYPT_MODE).doFinal(bytes);
        } catch (Exception e) {
            if (RRMTrace.isEnabled((enDeGrapheinClass == null) ?
                (enDeGrapheinClass = classForName("com.sun.netstorage.mgmt.rrm" +
                ".shared.kryptos.EnDeGraphein")) : enDeGrapheinClass,
                Level.ERROR)) {
                RRMTrace.error((enDeGrapheinClass == null) ?
                    (enDeGrapheinClass = classForName("com.sun.netstorage" +
                    ".mgmt.rrm.shared.kryptos.EnDeGraphein")) :
                    enDeGrapheinClass, "Unable to do final encryption of " +
                    "byte[]!", e);
            }
            throw e;
        }

        return encrArr;
    }

    /**
     * decrypt
     *
     * This method decrypts the passed in byte array
     *
     * @param bytes - byte array arg to be decrypted
     * @return decrypted byte array
     * @throws Exception an exception occurred
     */
    private static final byte[] decrypt(byte[] bytes)
        throws Exception {
        byte[] decrArr = null;
        try {
            decrArr = getCipher(Cipher.DECRYPT_MODE).doFinal(bytes);
        } catch (Exception e) {
            if (RRMTrace.isEnabled((enDeGrapheinClass == null) ?
                (enDeGrapheinClass = classForName("com.sun.netstorage.mgmt.rrm" +
                ".shared.kryptos.EnDeGraphein")) : enDeGrapheinClass,
                Level.ERROR)) {
                RRMTrace.error((enDeGrapheinClass == null) ?
                    (enDeGrapheinClass = classForName("com.sun.netstorage" +
                    ".mgmt.rrm.shared.kryptos.EnDeGraphein")) :
                    enDeGrapheinClass, "Unable to do final decryption of " +
                    "byte[]!", e);
            }
            throw e;
        }
        return decrArr;
    }

    /**
     * getCipher
     *
     * This method returns the Cipher object using the specified mode parameter
     *
     * @param mode - the encrypt or decrypt mode parameter
     * @return Cipher that uses the PBEWithMD5AndDES algorithm
     * @throws Exception an exception occurred
     */
    private static final Cipher getCipher(int mode) throws Exception {
        Cipher cipher = null;
        try {
            String code = decryptKey(userKey);
            if (null == code || 0 == code.length()) {
                throw new Exception("User key is not available!");
            }
            String algo = "PBEWithMD5AndDES";

            // all-zero salt
            byte[] salt = new byte[8];

            // iteration count
            int count = 30;

            // create the parameter spec
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, count);

            // create the key spec from the decrypted user key
            PBEKeySpec keySpec = new PBEKeySpec(code.toCharArray());

            // get the secret key
            SecretKey key = SecretKeyFactory.getInstance(algo).
                generateSecret(keySpec);

            // create the new cipher
            cipher = Cipher.getInstance(algo);

            // intialise the Cipher
            cipher.init(mode, key, paramSpec);
        }
        catch (Exception e) {
            if (RRMTrace.isEnabled((enDeGrapheinClass == null) ?
                (enDeGrapheinClass = classForName("com.sun.netstorage.mgmt.rrm" +
                ".shared.kryptos.EnDeGraphein")) : enDeGrapheinClass,
                Level.ERROR)) {
                RRMTrace.error((enDeGrapheinClass == null) ?
                    (enDeGrapheinClass = classForName("com.sun.netstorage" +
                    ".mgmt.rrm.shared.kryptos.EnDeGraphein")) : enDeGrapheinClass,
                    "Unable to get Cipher!", e);
            }
            throw e;
        }
        return cipher;
    }

    /**
     * decryptKey
     *
     * This method decrypts the encrypted key from user key file
     *
     * @param byteArray - input byte array
     * @return the string version
     * @throws Exception an exception occurred
     */
    private static final String decryptKey(byte[] byteArray) throws Exception
    {
        String keyStr = null;
        try {
            // bail if no byteArray to decrypt
            if (null == byteArray || 0 == byteArray.length) {
                return "";
            }

            // get the encrypted key file value
            byte[] encrByteArr = byteArray;

            String pwd = "REPLACE_WITH_KEY_PASSPHRASE";
            String algo = "PBEWithMD5AndDES";

            // all-zero salt
            byte[] salt = new byte[8];

            // iteration count
            int count = 40;

            // create the parameter spec
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, count);

            // create the key spec from the passphrase
            PBEKeySpec keySpec = new PBEKeySpec(pwd.toCharArray());

            // get the secret key
            SecretKey key = SecretKeyFactory.getInstance(algo).
                generateSecret(keySpec);

            // get the cipher for the specified algorithm
            Cipher cipher = Cipher.getInstance(algo);

            // init the cipher
            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
            byte[] decArr = cipher.doFinal(encrByteArr);

            // make string out of byte[]
            keyStr = new String(decArr, "ISO8859_1");
        } catch (Exception e) {
            if (RRMTrace.isEnabled((enDeGrapheinClass == null) ?
                (enDeGrapheinClass = classForName("com.sun.netstorage.mgmt.rrm" +
                ".shared.kryptos.EnDeGraphein")) : enDeGrapheinClass,
                Level.ERROR)) {
                RRMTrace.error((enDeGrapheinClass == null) ?
                    (enDeGrapheinClass = classForName("com.sun.netstorage" +
                    ".mgmt.rrm.shared.kryptos.EnDeGraphein")) : enDeGrapheinClass,
                    "Unable to decrypt the user key!", e);
            }
            throw e;
        }
        return keyStr;
    }

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
