package com.sun.netstorage.mgmt.util.security;

import java.io.Serializable;

import javax.security.auth.Subject;

/**
 * This interface describes the information associated with the current context
 * of execution in the ESM4 System.  The context information describes what
 * the authentication is and how to communicate that authentication
 * information.
 */
public interface ContextInfo extends Serializable {

    /**
     * Retrieve the Authid associated with this context.
     *
     * @return The authid of this context.
     *
     */
    public String getUserName();

    /**
     * Retrieve the Subject associated with this context.  This could be null
     * if there is no established subject for this context.
     *
     * @return The subject for this authentication
     *
     */
    public Subject getSubject();

}
