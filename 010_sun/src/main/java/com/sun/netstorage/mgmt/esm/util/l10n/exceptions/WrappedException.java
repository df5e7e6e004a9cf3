package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

/**
 * A general exception wrapped within a localizable exception; made by
 * {@link Wrapper#wrapException}, as its siblings WrappedRuntimeException and
 * WrappedError are.
 */
public class WrappedException extends LocalizableException {

	public static final String EXCEPTION =
		"an unexpected exception occurred\n\tcause (in English): {0}";

	/**
	 * Create a new wrapped exception instance: the formatter of the source's
	 * own class if there is one, else the general Exception formatter.
	 *
	 * @param sourceException The underlying source exception
	 */
	public WrappedException (Exception sourceException) {
		super(sourceException);
		getSupport().addMessageArg(sourceException.getMessage());
		getSupport().initMessage(
			Wrapper.getFormatter(
				sourceException.getClass(),
				Wrapper.classForName("java.lang.Exception")));
	}

} // com.sun.netstorage.mgmt.esm.util.l10n.exceptions.WrappedException
