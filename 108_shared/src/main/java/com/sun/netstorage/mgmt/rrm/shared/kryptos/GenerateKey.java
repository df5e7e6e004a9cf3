package com.sun.netstorage.mgmt.rrm.shared.kryptos;

import com.sun.netstorage.mgmt.rrm.shared.EnvHome;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * This class is used to generate the encrypted key file that is used
 * by the EnDeGraphein encryption/decryption methods.
 */
public final class GenerateKey {

    /**
     * this class is not instantiatable since it contains only static methods.
     */
    private GenerateKey() {}

    /**
     * encryptKey
     *
     * This method encrypts the input parameter using the key
     * @param inputStr - string to be encrypted
     * @return encryptedKey
     * @throws Exception an exception occurred
     */
    public static final synchronized byte[] encryptKey(String inputStr)
    throws Exception {
        if (null != inputStr && 0 != inputStr.length()) {
            try {
                return encrypt(inputStr.getBytes("ISO8859_1"));
            } catch (Exception e) {
                throw new Exception("Unable to encrypt key!", e);
            }
        } else {
            throw new Exception("Input value is null or an empty string!");
        }
    }

    /**
     * encrypt
     *
     * This method encrypts the passed in byte array
     *
     * @param bytes - byte array to be encrypted
     * @return encrypeted byte array
     * @throws Exception an exception occured
     */
    private static final byte[] encrypt(byte[] bytes) throws Exception {
        byte[] bytesToBeEncrArr = null;
        try {
            bytesToBeEncrArr = getCipher().doFinal(bytes);
        } catch (Exception e) {
            System.out.println("Unable to do final encryption!");
            throw e;
        }
        return bytesToBeEncrArr;
    }

    /**
     * getCipher
     *
     * @return Cipher used for encryption
     * @throws Exception an exception occured
     */
    private static final Cipher getCipher() throws Exception {
        Cipher cipher = null;
        try {
            String pwd = "REPLACE_WITH_KEY_PASSPHRASE";
            String algo = "PBEWithMD5AndDES";
            byte[] salt = new byte[8];
            int count = 40;

            // create the PBE param spec
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, count);

            // create the key spec from the passphrase
            PBEKeySpec keySpec = new PBEKeySpec(pwd.toCharArray());

            // get the secret key
            SecretKey key = SecretKeyFactory.getInstance(algo).
                generateSecret(keySpec);

            // create the cipher
            cipher = Cipher.getInstance(algo);

            // init the cipher
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
        }
        catch(Exception e) {
            System.out.println("Unable to get Cipher!");
            throw e;
        }
        return cipher;
    }

    /**
     * the main method
     *
     * @param args program input args
     */
    public static void main(String[] args)
    {
        try {
            if (args.length < 1) {
                System.out.println("Error! A word or phrase must be " +
                    "supplied!");
                System.exit(1);
            }

            String rrmHome = EnvHome.getRRMHome();

            String encryptedFileName = rrmHome + File.separator + "etc" +
                File.separator + "rrmdata";

            byte[] encKeyArr = encryptKey(args[0]);

            if (null != encKeyArr) {
                // get a file
                File f = new File(encryptedFileName);

                // open the output stream
                OutputStream out = new FileOutputStream(f);

                // write the bytes
                out.write(encKeyArr);

                // close the writer
                out.close();

                System.out.println("Encrypted key generated successfully!");
            } else {
                System.out.println("Error creating the encryption key!");
                System.exit(1);
            }
        } catch (Exception e) {
            System.out.println("Error creating the encryption key!" +
                e.getMessage());
            System.exit(1);
        }
    }
}
