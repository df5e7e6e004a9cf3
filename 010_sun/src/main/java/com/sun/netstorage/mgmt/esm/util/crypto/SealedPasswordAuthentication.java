/*
 * Holds a user name and password either as a plain PasswordAuthentication or as a SealedObject
 * encrypted with the cipher from AbstractPBE, and lazily derives whichever form is missing.
 * getSource decrypts the sealed form on its first call, and getTarget seals the plain form. Each
 * result is cached in its field, so later calls return the same instance. PasswordAuthentication
 * is not serializable, so the value is sealed as a SerializablePasswordAuthentication and
 * converted back after decryption. Failures surface as PBEException subclasses, several of them
 * defined here.
 */
package com.sun.netstorage.mgmt.esm.util.crypto;

import com.sun.netstorage.mgmt.esm.util.crypto.pbe.AbstractPBE;
import com.sun.netstorage.mgmt.esm.util.crypto.pbe.PBEException;

import java.io.IOException;
import java.net.PasswordAuthentication;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SealedObject;

public final
class SealedPasswordAuthentication
    extends AbstractPBE
{
    public static final String
    SCCS_ID = "@(#)SealedPasswordAuthentication.java 1.2   03/04/07 SMI";

    private static final
    String
    SOURCE_AND_TARGET_NULL =
	"mySource == null && myTarget == null";

    private static final
    String
    UNKNOWN_UNSEALED_TYPE =
	"unsealed object is not instanceof PasswordAuthentication";


    private PasswordAuthentication mySource = null;
    private SealedObject myTarget = null;

    /**
     * Shared by the one-argument constructors as the buffer passed to AbstractPBE.
     */
    private static final char[] BUFFER =
	SealedPasswordAuthentication.class.getName().toCharArray();

    public
    SealedPasswordAuthentication(PasswordAuthentication source, char[] buffer)
    {
	super(buffer);
	mySource = source;
    }

    public
    SealedPasswordAuthentication(SealedObject target, char[] buffer)
    {
	super(buffer);
	myTarget = target;
    }

    public
    SealedPasswordAuthentication(PasswordAuthentication source)
    {
	this(source, BUFFER);
    }

    public
    SealedPasswordAuthentication(SealedObject target)
    {
	this(target, BUFFER);
    }

    /**
     * Only called when mySource is null, so a null target means neither form was given. Cipher
     * errors are wrapped with SealedObject as the type, and I/O or class-loading errors while
     * reading the sealed bytes become TargetDeserializationException.
     */
    private
    void
    initSource()
	throws PBEException
    {
	if(myTarget != null) {
	    Cipher decrypter = getDecrypter();
	    try {
		Object o = myTarget.getObject(decrypter);
		// Any other type is rejected; when the decrypted object itself is null, the exception is
		// given a null class.
		if(!(o instanceof SerializablePasswordAuthentication)) {
		    if(o != null)
			throw new UnknownTargetTypeException(o.getClass());
		    else
			throw new UnknownTargetTypeException(null);
		}

		mySource = ((SerializablePasswordAuthentication)o).
		    toPasswordAuthentication();
	    }

	    catch(IOException e) {
		throw new TargetDeserializationException(e);
	    }

	    catch(ClassNotFoundException e) {
		throw new TargetDeserializationException(e);
	    }

	    catch(IllegalBlockSizeException e) {
		throw new PBEException.WrapIllegalBlockSizeException(e,
		    SealedObject.class);
	    }

	    catch(BadPaddingException e) {
		throw new PBEException.WrapBadPaddingException(e,
		    SealedObject.class);
	    }
	}
	else
	    throw new NullSourceAndTargetException();
    }

    public final
    PasswordAuthentication
    getSource()
	throws PBEException
    {
	if(mySource == null)
	    initSource();
	return mySource;
    }

    private
    SerializablePasswordAuthentication
    getSerializableSource()
    {
	return new SerializablePasswordAuthentication(mySource);
    }

    private
    void
    initTarget()
	throws PBEException
    {
	// Only reached from getTarget when myTarget is null, so here a null source means neither form
	// exists.
	if(mySource != null) {
	    Cipher encrypter = getEncrypter();

	    try {
		// The SealedObject constructor serializes and encrypts in one step, and a serialization
		// failure becomes TargetSerializationException.
		myTarget = new SealedObject(getSerializableSource(),
		    encrypter);
	    }

	    catch(IOException e) {
		throw new TargetSerializationException(e);
	    }

	    catch(IllegalBlockSizeException e) {
		throw new PBEException.WrapIllegalBlockSizeException(e,
		    SealedObject.class);
	    }

	}
	else
	    throw new NullSourceAndTargetException();
    }

    public final
    SealedObject
    getTarget()
	throws PBEException
    {
	if(myTarget == null)
	    initTarget();
	return myTarget;
    }

    public static class NullSourceAndTargetException
	extends PBEException
    {
	public
	NullSourceAndTargetException()
	{
	    super((Throwable)null);
	    super.getSupport().initMessage();
	}
    }

    public static class UnknownTargetTypeException
	extends PBEException
    {
	/**
	 * targetType is null when the decrypted object was null.
	 */
	public
	UnknownTargetTypeException(Class targetType)
	{
	    super((Throwable)null);
	    super.getSupport().addMessageArg(targetType);
	    super.getSupport().initMessage();
	}
    }

    public static class TargetSerializationException
	extends PBEException
    {
	public
	TargetSerializationException(IOException cause)
	{
	    super(cause);
	    super.getSupport().initMessage();
	}
    }

    public static class TargetDeserializationException
	extends PBEException
    {
	public
	TargetDeserializationException(IOException cause)
	{
	    super(cause);
	    super.getSupport().initMessage();
	}

	public
	TargetDeserializationException(ClassNotFoundException cause)
	{
	    super(cause);
	    super.getSupport().initMessage();
	}
    }
}
