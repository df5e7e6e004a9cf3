/*
 * Exceptions for a password vault, built on LocalizableException. Each concrete subclass adds its
 * message arguments to the localization support object and then calls initMessage to build the
 * text. Persistence failures are grouped under PersistenceProblem and stream failures under
 * WrapIOException, so callers can catch either family.
 */
package com.sun.netstorage.mgmt.esm.util.crypto;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;
import com.sun.netstorage.mgmt.esm.util.persistence.PersistentPropertiesException;

import java.io.IOException;

public abstract class PasswordVaultException extends LocalizableException {

    private static final
    String
    SCCS_ID = "@(#)PasswordVaultException.java 1.3   03/04/07 SMI";


    public PasswordVaultException() {}

    /**
     * The cause must not be null, because its message is read and added as the first message
     * argument.
     */
    public
    PasswordVaultException(Throwable cause)
    {
	super(cause);
	super.getSupport().addMessageArg(cause.getMessage());
    }

    public abstract static class PersistenceProblem
	extends PasswordVaultException
    {
	public
	PersistenceProblem(PersistentPropertiesException cause)
	{
	    super(cause);
	}
    }

    public static final class CannotReadPersistence
	extends PasswordVaultException.PersistenceProblem
    {
	public static final String GET_OPERATION = "get";
	public static final String ITOR_OPERATION = "iterator";

	/**
	 * The message arguments end up as the cause message from the base constructor, then the
	 * operation, then the cause message again. For example, a cause saying "io failed" gives "io
	 * failed", "get", "io failed".
	 */
	public
	CannotReadPersistence(PersistentPropertiesException cause,
	    String operation)
	{
	    super(cause);
	    super.getSupport().addMessageArg(operation);
	    super.getSupport().addMessageArg(cause.getMessage());
	    super.getSupport().initMessage();
	}

	/**
	 * Defaults the operation to GET_OPERATION.
	 */
	public
	CannotReadPersistence(PersistentPropertiesException cause)
	{
	    this(cause, GET_OPERATION);
	}
    }

    public static final class CannotModifyPersistence
	extends PasswordVaultException.PersistenceProblem
    {
	public static final String SET_OPERATION = "set";
	public static final String REMOVE_OPERATION = "remove";

	/**
	 * Same argument order as CannotReadPersistence, with SET_OPERATION or REMOVE_OPERATION as the
	 * operation.
	 */
	public
	CannotModifyPersistence(PersistentPropertiesException cause,
	    String operation)
	{
	    super(cause);
	    super.getSupport().addMessageArg(operation);
	    super.getSupport().addMessageArg(cause.getMessage());
	    super.getSupport().initMessage();
	}
    }

    public abstract static class WrapIOException
	extends PasswordVaultException
    {
	public
	WrapIOException(IOException cause)
	{
	    super(cause);
	}
    }

    public static final class CannotReadInput
	extends PasswordVaultException.WrapIOException
    {
	public
	CannotReadInput(IOException cause)
	{
	    super(cause);
	    // Added after the cause message that the base constructor already added.
	    super.getSupport().addMessageArg(cause.getMessage());
	    super.getSupport().initMessage();
	}
    }
}
