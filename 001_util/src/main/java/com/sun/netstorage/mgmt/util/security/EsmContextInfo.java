package com.sun.netstorage.mgmt.util.security;

import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;

import javax.security.auth.Subject;

/**
 * Context information that holds the user name and subject of a
 * security context.
 *
 * @see com.sun.netstorage.mgmt.util.security.BaseContextInfo
 */
public class EsmContextInfo extends BaseContextInfo {

    //
    // member variables
    //

    Subject subject = null;

    //
    // statics
    //

    /**
     * The system wide context object for all System level operations.
     * This context is the root unless explicitly set elsewhere.
     */
    public static final EsmContextInfo SYSTEM_CONTEXT =
         new EsmContextInfo("ESM2 System");

    //
    // constructors
    //

    /**
     * SSOToken context constructor.
     *
     * @param context The SSOToken context from which we create the EsmContext.
     *
     * @throws ESMException if there is a problem where creating the context
     *                      information.
     */
    public EsmContextInfo(SSOToken context) throws ESMException {
        // The user name is taken from the token's principal and the subject from the token itself;
        // either lookup can raise SSOException, which is rethrown wrapped in UnhandledException so
        // callers only see ESMException types.
        try {
            userName = context.getPrincipal().getName();
            subject = context.getSubject();
        } catch (SSOException ssoEx) {
            throw new UnhandledException(ssoEx);
        }
    }

    /**
     * Name context constructor.
     *
     * @param name A name to associate with the context.
     */
    public EsmContextInfo(String name) {
        // Only the user name is set here, so getSubject returns null for contexts built this way,
        // including SYSTEM_CONTEXT.
        super(name);
    }

    /**
     * Returns null unless the instance was built from an SSOToken.
     */
    public Subject getSubject() {
        return subject;
    }
}
