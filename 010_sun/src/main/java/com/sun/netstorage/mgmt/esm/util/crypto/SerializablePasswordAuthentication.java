/*
 * Serializable holder of a user name and password chars, so that SealedPasswordAuthentication can
 * seal credentials; toPasswordAuthentication turns them back into a
 * java.net.PasswordAuthentication.
 */
package com.sun.netstorage.mgmt.esm.util.crypto;

import java.io.Serializable;
import java.net.PasswordAuthentication;

public
class SerializablePasswordAuthentication
    implements Serializable
{
    public static final String
    SCCS_ID = "@(#)SerializablePasswordAuthentication.java 1.2   03/04/07 SMI";

    private final String myUserName;

    private final char[] myPassword;

    public
    SerializablePasswordAuthentication(String userName, char[] password)
    {
	myUserName = userName;
	// The array is kept as given, not copied, so the caller and this object share it.
	myPassword = password;
    }

    public
    SerializablePasswordAuthentication(PasswordAuthentication passwordAuth)
    {
	this(passwordAuth.getUserName(), passwordAuth.getPassword());
    }

    public final
    String
    getUserName()
    {
	return myUserName;
    }

    public final
    char[]
    getPassword()
    {
	return myPassword;
    }

    public final
    PasswordAuthentication
    toPasswordAuthentication()
    {
	return new PasswordAuthentication(myUserName, myPassword);
    }
}
