package com.sun.netstorage.mgmt.util.security;

import javax.security.auth.Subject;

/**
 * Default Authentication Context for the ESM System.
 *
 */
public class EsmContextInfo extends BaseContextInfo {
    /**
     * No code here assigns the subject, so getSubject returns null unless a subclass or this
     * package sets it.
     */
    Subject subject = null;


    /**
     * A shared context under a fixed name; equals compares only the name, so any context built
     * with the same string matches it.
     */
    public static final EsmContextInfo SYSTEM_CONTEXT =
        new EsmContextInfo("ESM2 System");

    /**
     * The only constructor. Sets the internal authid
     *
     * @param authid the authid to use
     */
    public EsmContextInfo(String authid) {
        super(authid);
    }

    /**
     * Returns the stored subject, which is null unless it has been set.
     *
     * @return The subject, or null.
     *
     * @see ContextInfo#getSubject()
     */
    public Subject getSubject() {
        return subject;
    }
}
