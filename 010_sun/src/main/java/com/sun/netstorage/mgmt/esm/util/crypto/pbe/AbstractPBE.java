/*
 * Builds and hands out one javax.crypto Cipher for password-based encryption with the
 * PBEWithMD5AndDES algorithm, for subclasses to use in either direction. The pass phrase, salt and
 * iteration count come from a constructor or the protected setters, and class constants fill in
 * for any null. The first getEncrypter or getDecrypter call creates the cipher, key factory,
 * secret key and parameter spec and caches them in fields. Each later call only re-initializes the
 * same Cipher in the requested mode. Once an init succeeds the setters throw, so the cached key
 * and spec always match the settings, and security failures surface as PBEException subclasses.
 */
package com.sun.netstorage.mgmt.esm.util.crypto.pbe;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * <p>Title: AbstractPBE.java</p>
 * <p>Description: Abstract class to handle PBE necessary setup</p>
 */
public abstract class AbstractPBE {
    private static final String SCCS_ID =
            "@(#)AbstractPBE.java 1.5   03/04/07 SMI";

    /** Required JRE provider which implements PBE */
    public static final String PBE_PROVIDER = "com.sun.crypto.provider.SunJCE";


    /**
     * Used by both Cipher.getInstance and SecretKeyFactory.getInstance, so the key and the cipher
     * always use the same scheme.
     */
    private static final String PBE_ALGORITHM = "PBEWithMD5AndDES";

    /**
     * Default pass phrase: the fully qualified name of this class as characters, looked up through
     * getAbstractPBEClass while the static fields are being initialized, before the static block
     * below registers the provider.
     */
    private static final char[] PBE_PASS_PHRASE = getAbstractPBEClass().
        getName().toCharArray();
    private static final byte[] PBE_SALT =
        { (byte) 0x01,
          (byte) 0x02, (byte) 0x03, (byte) 0x04,
          (byte) 0x05, (byte) 0x06, (byte) 0x07, (byte) 0x08 };
    /**
     * Default iteration count, used by the two shorter constructors and as the starting value of
     * myCount.
     */
    private static final int PBE_COUNT = 23;

    /**
     * Set only after Cipher.init returns normally and never reset; checkSetterState reads it to
     * forbid further changes.
     */
    private boolean initCompleted = false;
    /**
     * These four are filled lazily by getCipher, getSecretKey, getKeyFactory and getParameterSpec
     * on first use and are never rebuilt afterwards.
     */
    private Cipher myCipher = null;
    private SecretKey mySecretKey = null;
    private SecretKeyFactory myKeyFactory = null;
    private PBEParameterSpec myParameterSpec = null;
    /**
     * May hold null from a constructor or setter; getPassPhrase and getSalt then substitute the
     * class defaults when they are read.
     */
    private char[] myPassPhrase = null;
    private byte[] mySalt = null;
    private int myCount = PBE_COUNT;

    //***************************************************************
    // Construction
    //***************************************************************

    static {
        // Runs once when the class is loaded, so the provider is added before any instance asks
        // for a cipher.
        addProvider();
    }

    /**
     * Helper method to register the crypto provider with the JRE
     */
    protected static void addProvider() {
        final Class[] zeroArgsClasArr = new Class[0];
        final Object[] zeroArgsObjArr = new Object[0];
        Object nextProvider = null;
        try {
            // The provider is loaded by name through reflection, so this class does not link
            // against it; any failure, including a missing class, is swallowed below and only
            // matters if no other installed provider offers the algorithm.
            nextProvider = Class.forName(PBE_PROVIDER).
                getConstructor(zeroArgsClasArr). /* get default ctor */
                newInstance(zeroArgsObjArr); /* invoke default ctor */
            if (nextProvider != null && nextProvider instanceof Provider) {
                // Security.addProvider appends at the lowest priority and does nothing if a
                // provider of that name is already installed, so repeated calls add nothing.
                Security.addProvider((Provider) nextProvider);
            }
        } catch (final Throwable tbl) {
            /* potential problem adding provider */
        }
    }


    /**
     * Stores the arguments as given; nulls are replaced by the defaults only when read through
     * getPassPhrase or getSalt.
     */
    protected AbstractPBE(char[] passPhrase, byte[] salt, int count) {
        myPassPhrase = passPhrase;
        mySalt = salt;
        myCount = count;
    }

    protected AbstractPBE(char[] passPhrase) {
        this(passPhrase, PBE_SALT, PBE_COUNT);
    }

    protected AbstractPBE() {
        this(PBE_PASS_PHRASE, PBE_SALT, PBE_COUNT);
    }

    //***************************************************************
    // Initialization
    //***************************************************************

    /**
     * Get the Cipher, lazily.
     * @throws PBEException
     * @return this cipher
     */
    private Cipher getCipher() throws PBEException {
        // Created once per instance; a lookup failure is wrapped with the Cipher class as its
        // message argument.
        if (myCipher == null) {
            try {
                myCipher = Cipher.getInstance(PBE_ALGORITHM);
            } catch (NoSuchAlgorithmException e) {
                throw new PBEException.WrapNoSuchAlgorithmException(e,
                    getCipherClass());
            } catch (NoSuchPaddingException e) {
                throw new PBEException.WrapNoSuchPaddingException(e,
                    getCipherClass());
            }
        }
        return myCipher;
    }


    /**
     * Initialize this cipher for encryption.
     * @throws PBEException
     * @return this cipher, initialized in mode "encryption"
     */
    protected final Cipher getEncrypter() throws PBEException {
        // Each call re-initializes the single shared Cipher, so a Cipher returned earlier by
        // getDecrypter is switched to encryption by this call on the same instance.
        if (getCipher() != null) {
            initCipher(Cipher.ENCRYPT_MODE);
        }
        return myCipher;
    }

    /**
     * Initialize this cipher for decryption.
     * @throws PBEException
     * @return this cipher, initialized in mode "decryption"
     */
    protected final Cipher getDecrypter() throws PBEException {
        if (getCipher() != null) {
            initCipher(Cipher.DECRYPT_MODE);
        }
        return myCipher;
    }

    /**
     * Initialize this cipher.
     * @throws PBEException
     * @param mode the Cipher mode to have (enc/dec)
     */
    private void initCipher(int mode) throws PBEException {
        try {
            // The key carries only the pass phrase; salt and iteration count reach the cipher
            // through the parameter spec. initCompleted is set only if init returns normally, so a
            // failed init leaves the setters usable.
            myCipher.init(mode, getSecretKey(), getParameterSpec());
            initCompleted = true;
        } catch (InvalidKeyException e) {
            throw new PBEException.WrapInvalidKeyException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new PBEException.WrapInvalidAlgorithmParameterException(e);
        }
    }

    /**
     * Get the SecretKey, lazily.
     * @throws PBEException
     * @return this secret key
     */
    private SecretKey getSecretKey() throws PBEException {
        if (mySecretKey == null) {
            try {
                // getPassPhrase never returns null here, because a null pass phrase falls back to
                // the class default.
                PBEKeySpec p = new PBEKeySpec(getPassPhrase());
                mySecretKey = getKeyFactory().generateSecret(p);
            } catch (InvalidKeySpecException e) {
                throw new PBEException.WrapInvalidKeySpecException(e,
                    getSecretKeyClass());
            } catch (NullPointerException e) {
                // Any NullPointerException raised while building the spec or generating the key is
                // reported as NullSecretKeyFactoryException, with no nested cause.
                throw new PBEException.NullSecretKeyFactoryException();
            }
        }
        return mySecretKey;
    }

    /**
     * Get the SecretKeyFactory, lazily.
     * @throws PBEException
     * @return this key factory
     */
    private SecretKeyFactory getKeyFactory() throws PBEException {
        if (myKeyFactory == null) {
            try {
                myKeyFactory = SecretKeyFactory.getInstance(PBE_ALGORITHM);
            } catch (NoSuchAlgorithmException e) {
                throw new PBEException.WrapNoSuchAlgorithmException(e,
                    getSecretKeyFactoryClass());
            }
        }
        return myKeyFactory;
    }

    /**
     * Get the PBEParameterSpec
     * @return this parameter spec
     */
    private PBEParameterSpec getParameterSpec() {
        if (myParameterSpec == null) {
            // Built from the salt and count in effect at first use; with the defaults that is
            // PBE_SALT and 23 iterations.
            myParameterSpec = new PBEParameterSpec(getSalt(), getCount());
        }
        return myParameterSpec;
    }

    //***************************************************************
    // Getters & Setters
    //***************************************************************

    protected final char[] getPassPhrase() {
        if (myPassPhrase == null) {
            myPassPhrase = PBE_PASS_PHRASE;
        }
        return myPassPhrase;
    }
    protected final void setPassPhrase(char[] passPhrase) {
        // Throws SetNotAllowedAfterInitException once any init has succeeded; a null array is
        // accepted and later read back as the default.
        checkSetterState();
        myPassPhrase = passPhrase;
    }
    protected final void setPassPhrase(String passPhrase) {
        // A null String is ignored: the current pass phrase stays and the init-state check is
        // skipped.
        if (passPhrase != null) {
            setPassPhrase(passPhrase.toCharArray());
        }
    }
    protected final byte[] getSalt() {
        if (mySalt == null) {
            mySalt = PBE_SALT;
        }
        return mySalt;
    }
    protected final void setSalt(byte[] salt) {
        checkSetterState();
        mySalt = salt;
    }
    protected final void setSalt(String salt) {
        if (salt != null) {
            // String.getBytes uses the platform default charset, so the same String can give
            // different salt bytes on different platforms.
            setSalt(salt.getBytes());
        }
    }
    protected final int getCount() {
        return myCount;
    }
    protected final void setCount(int count) {
        checkSetterState();
        // No range check; the value goes straight into PBEParameterSpec on the first init.
        myCount = count;
    }

    //***************************************************************
    // Helpers
    //***************************************************************

    private void checkSetterState() {
        if (initCompleted) {
            throw new PBERuntimeException.SetNotAllowedAfterInitException();
        }
    }

    //***************************************************************
    // Utilities
    //***************************************************************

    static Class abstractPBEClass;
    /**
     * Class objects are cached in package-visible static fields so each is looked up once; they
     * serve as message arguments for the wrapped exceptions and, here, as the source of the
     * default pass phrase.
     */
    private static Class getAbstractPBEClass() {
        if (abstractPBEClass == null) {
            abstractPBEClass =
                loadClass("com.sun.netstorage.mgmt.esm.util.crypto.pbe." +
                    "AbstractPBE");
        }
        return abstractPBEClass;
    }

    static Class cipherClass;
    private static Class getCipherClass() {
        if (cipherClass == null) {
            cipherClass = loadClass("javax.crypto.Cipher");
        }
        return cipherClass;
    }

    static Class secretKeyClass;
    private static Class getSecretKeyClass() {
        if (secretKeyClass == null) {
            secretKeyClass = loadClass("javax.crypto.SecretKey");
        }
        return secretKeyClass;
    }

    static Class secretKeyFactoryClass;
    private static Class getSecretKeyFactoryClass() {
        if (secretKeyFactoryClass == null) {
            secretKeyFactoryClass = loadClass("javax.crypto.SecretKeyFactory");
        }
        return secretKeyFactoryClass;
    }

    static Class loadClass(String className) {
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // A missing class becomes NoClassDefFoundError, an unchecked Error, so the static
            // getters need no throws clause.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
        return cls;
    }

}
