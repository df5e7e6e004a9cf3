/*
 * Turns the checked exceptions of the Java cryptography APIs into localizable checked exceptions,
 * with one nested subclass per kind. The base constructor keeps the cause and, when there is one,
 * adds its message as the first message argument. Subclasses that receive a Class add it as the
 * next argument. Every subclass ends by calling initMessage, so the argument list is the cause
 * message, then the class involved where one is given.
 */
package com.sun.netstorage.mgmt.esm.util.crypto.pbe;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * <p>Title: PBEException.java</p>
 * <p>Description: This class has checked exceptions thrown during PBE
 * operations</p>
 */
public abstract class PBEException extends LocalizableException {


    /**
     * Helper constructor for an instance of PBEException
     * which contains some other Throwable
     */
    public PBEException(Throwable nested) {
        // The cause is kept by the superclass; the null check lets subclasses with no cause, such
        // as NullSecretKeyFactoryException, pass null without adding an argument.
        super(nested);
        if (nested != null) {
            super.getSupport().addMessageArg(nested.getMessage());
        }
    }

    public static class WrapBadPaddingException extends PBEException {
        public WrapBadPaddingException(BadPaddingException bpe, Class c) {
            super(bpe);
            // Added after the cause message, so the Class is the second message argument;
            // initMessage is called only once all arguments are in place.
            super.getSupport().addMessageArg(c);
            super.getSupport().initMessage();
        }
    }
    public static class WrapNoSuchAlgorithmException extends PBEException {
        public WrapNoSuchAlgorithmException(NoSuchAlgorithmException nsae,
                Class c) {
            super(nsae);
            super.getSupport().addMessageArg(c);
            super.getSupport().initMessage();
        }
    }
    public static class WrapNoSuchPaddingException extends PBEException {
        public WrapNoSuchPaddingException(NoSuchPaddingException nspe, Class c){
            super(nspe);
            super.getSupport().addMessageArg(c);
            super.getSupport().initMessage();
        }
    }
    public static class WrapIllegalBlockSizeException extends PBEException {
        public WrapIllegalBlockSizeException(IllegalBlockSizeException ibse,
                Class c) {
            super(ibse);
            super.getSupport().addMessageArg(c);
            super.getSupport().initMessage();
        }
    }
    /**
     * Takes no Class, so its message has only the cause message as an argument, as with the
     * invalid-key and no-such-provider wrappers below.
     */
    public static class WrapInvalidAlgorithmParameterException
            extends PBEException {
        public WrapInvalidAlgorithmParameterException(
                InvalidAlgorithmParameterException iape) {
            super(iape);
            super.getSupport().initMessage();
        }
    }
    public static class WrapInvalidKeyException extends PBEException {
        public WrapInvalidKeyException(InvalidKeyException ike) {
            super(ike);
            super.getSupport().initMessage();
        }
    }
    public static class WrapInvalidKeySpecException extends PBEException {
        public WrapInvalidKeySpecException(InvalidKeySpecException ikse,
                Class c) {
            super(ikse);
            super.getSupport().addMessageArg(c);
            super.getSupport().initMessage();
        }
    }
    public static class WrapNoSuchProviderException extends PBEException {
        public WrapNoSuchProviderException(NoSuchProviderException nspe) {
            super(nspe);
            super.getSupport().initMessage();
        }
    }
    public static class NullSecretKeyFactoryException extends PBEException {
        public NullSecretKeyFactoryException() {
            // There is no cause, so initMessage runs with an empty argument list.
            super(null);
            super.getSupport().initMessage();
        }
    }
}
