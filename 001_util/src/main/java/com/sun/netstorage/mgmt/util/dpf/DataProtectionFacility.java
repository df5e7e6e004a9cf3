package com.sun.netstorage.mgmt.util.dpf;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.PBEParameterSpec;

public class DataProtectionFacility {

    /**
        * DPF indicates that a serialized object should NOT be
        * read from the DPF serialization cache.
        */
       public static final String DPF_NOCACHE = "NOCACHE";

       /**
        * DPF indicates that there is (at lease
        * is believed to be) no entry in the DPF serialization cache.
        */
       public static final String DPF_ISNEW = "ISNEW";

    // We probably only need to construct this once.
    // DPF thread safety should occur at the method level.
    private static final DPFPartialSalt defaultSalt = DPFFactory.defaultSalt;

    // The total salt is combination of the default salt
    // and the salt of this actual entity (like a user
    // or an application)
    private byte[] totalSalt = null;
    
    // The number of times the algorithm will check
    // the password
    private static final int defaultIterCount = 35;
    
    // Our number of times the pw check will be run
    private int iterCount;
    
    // The specific user or applicatio id for a configuration
    private String configId;
    private char [] passWord = null;

    // The salt of this actual entity
    private static final DPFPartialSalt tempSalt =
        new DPFPartialSalt((byte) '~',
                           (byte)  -56,
                           (byte)  -18,
                           (byte)  -103);

    private SecretKey key = null;
    private PBEParameterSpec cipherPBESpec = null;
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    private static final String MODE_PW_BASED = "PBEWithMD5AndDES";

    // constructors

    /**
     * single parameter constructor for DataProtectionFacility.
     * This constructor creates DataProtectionFacility with the
     * default salt cost.
     * @param configId - String for identifying a configuration.
     */
    public DataProtectionFacility(String configId)
        throws DPFException{
        this(configId, defaultSalt, defaultIterCount, null);
    }

    /**
     * two parameter constructor for DataProtectionFacility.
     * This constructor creates DataProtectionFacility with the
     * default salt cost.
     * @param configId - String for identifying a configuration.
     */
    public DataProtectionFacility(String configId, String password)
        throws DPFException{
        this(configId, defaultSalt, defaultIterCount, password);
    }

    /**
     * multiple parameter constructor for DataProtectionFacility.
     * This constructor creates DataProtectionFacility with the
     * provided salt cost.
     * @param configId - String for identifying a configuration.
     */
    public DataProtectionFacility(String configId, DPFPartialSalt salt, int iterCount)
        throws DPFException {
        this(configId, salt, iterCount, null);
    }

    /**
     * multiple parameter constructor for DataProtectionFacility.
     * This constructor creates DataProtectionFacility with the
     * provided salt cost.
     * @param configId - String for identifying a configuration.
     */
    public DataProtectionFacility(String configId, DPFPartialSalt salt, int iterCount, String password)
        throws DPFException {

             if(0 >= iterCount) {
             iterCount=defaultIterCount;
        }

        this.configId=configId;
        this.iterCount=iterCount;

        DPFParams dParams=DPFFactory.createDPFParams(configId, this.iterCount, salt, password);
        key = dParams.getKey();
        totalSalt = dParams.getSalt();
    }

    /**
     * Constructor that will create a valid dpf instance using the salt
     * and iteration values in this class and the given password.
     * @param password the password to be used for this instance.
     * @throws DPFException shouldn't get this but the underlying dpf
     * classes throw it.
     */
    public DataProtectionFacility(char [] password) throws DPFException {
        this.key = DPFProperties.generateKey(new String(password));
        this.totalSalt = DPFFactory.getTotalSalt(defaultSalt.getSaltArray(), tempSalt.getSaltArray());
        this.iterCount = defaultIterCount;
    }

    /**
     * Similar to the constructor above.
     * @param password the password to be used for this instance.
     * @param salt the salt value.
     * @param iterations the number of times to do the hash on the password
     * @throws DPFException shouldn't get this but the underlying dpf
     * classes throw it.
     */
    public DataProtectionFacility(char [] password, byte [] salt, int iterations) throws DPFException {
        this.key = DPFProperties.generateKey(new String(password));
        this.totalSalt = DPFFactory.getTotalSalt(defaultSalt.getSaltArray(), salt);
        this.iterCount = iterations;
    }

    // Public methods

    /**
     * encrypt a byte array o bjectusing PBE algorithm
     * @param inArray byte[]
     * @return byte[]
     */
    public synchronized byte[] encrypt(byte[] inArray) throws DPFEncryptException {
        byte[] retVal;

        if(null == inArray || 0 == inArray.length) {
            return inArray;
        }
        
            retVal = null;

            try {
                
                if (encryptCipher == null)
                    encryptCipher = getCipher(Cipher.ENCRYPT_MODE);
                    retVal = encryptCipher.doFinal(inArray);

            }
            catch (GeneralSecurityException e) {
                // We won't use this cipher again if we got an exception
                encryptCipher=null;
                DPFEncryptException exc=new DPFEncryptException(e);
                throw exc;
            }

        return retVal;
    }

    /**
     * decrypt a byte array object using PBE
     * @param inArray byte[]
     * @return byte[]
     * @throws com.sun.netstorage.mgmt.util.dpf.DPFDecryptException on all
     * errors.
     */
    public synchronized byte[] decrypt(byte[] inArray) throws DPFDecryptException {
        byte[] retVal;

        if(null == inArray || 0 == inArray.length) {
            return inArray;
        }

            retVal = null;

            try {
                if (decryptCipher == null)
                    decryptCipher = getCipher(Cipher.DECRYPT_MODE);
                    retVal = decryptCipher.doFinal(inArray);

            }
            catch (GeneralSecurityException e) {
                // We won't use this cipher again if we got an exception
                decryptCipher = null;
                throw new DPFDecryptException(e);
            }

        return retVal;
    }
    
    /**
     * Encrypts a String object using PBE.
     * 
     * @param inString
     *            String that is plan text to be encrypted
     * @return the encrypted version of the String object
     * 
     * @throws com.sun.netstorage.mgmt.util.dpf.DPFEncryptException
     *             on any error
     */
    public String encryptString(String inString) throws DPFEncryptException {
        if (null == inString || 0 == inString.length()) {
            return inString;
        }

        byte[] encrypteBytes = encrypt(inString.getBytes());
        return DPFProperties.byteArrayToString(encrypteBytes);
    }
    
    /**
     * Decrypts a PBE encrypted String object, using the internally stored password
     * 
     * @param inString
     *            encrypted String object to be decrypted
     * @return decrypted String object
     * 
     * @throws com.sun.netstorage.mgmt.util.dpf.DPFDecryptException
     *             on any all errors
     */
    public String decryptString(String inString) throws DPFDecryptException {
        if (null == inString || 0 == inString.length()) {
            return inString;
        }

        byte[] encrypteBytes = null;
        try {
            encrypteBytes = DPFProperties.stringToByteArray(inString);
        } catch (NumberFormatException nfe) {
            DPFDecryptException decryptException = new DPFDecryptException(nfe);
            decryptException.addDebugMessage("Exception occred due to a "
                            + "badly formatted input value and not as "
                            + "a result of the decrypt operation.");
            throw decryptException;
        }

        return new String(decrypt(encrypteBytes));
    }
    

    // Private methods
    private Cipher getCipher(int mode)
            throws GeneralSecurityException {

        if(null == cipherPBESpec) {
            cipherPBESpec = new PBEParameterSpec(totalSalt, iterCount);
        }
        
        Cipher cipher = Cipher.getInstance(MODE_PW_BASED);

        cipher.init(mode, key, cipherPBESpec);

        return cipher;
    }

} // end of class
