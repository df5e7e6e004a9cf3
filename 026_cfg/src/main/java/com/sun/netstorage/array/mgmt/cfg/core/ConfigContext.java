package com.sun.netstorage.array.mgmt.cfg.core;

import java.io.Serializable;
import java.util.Locale;

import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 *  This class caches information between remote requests. it is
 *  used by admin parts.  Please try to use this over any new sesion
 *  caching.
 */
public class ConfigContext implements Serializable {

    /**
     * Transient, so a deserialized context has a null client; only user and locale survive
     * serialization.
     */
    private transient CIMOMHandleWrapper client;
    private String user;
    /**
     * Credentials are transient too, so they are null after deserialization and never written out
     * with the context.
     */
    private transient PasswordCredential passwordCredential;
    private transient UserPrincipal userPrincipal;
    private Locale locale;

    /**
     * Instance Constructor.
     *
     * @param handle the CIMOMHandleWrapper
     */
    public ConfigContext(CIMOMHandleWrapper handle) {
        Trace.constructor(this);
        client = handle;
    }

    /**
     * Instance Constructor.
     *
     * @param handle the CIMOMHandleWrapper
     * @param up UserPrinciple
     * @param p PasswordCredential
     */
    public ConfigContext(CIMOMHandleWrapper handle,
                         UserPrincipal up,
                         PasswordCredential p) {
        Trace.constructor(this);
        client = handle;
        passwordCredential = p;
        userPrincipal = up;
    }

    /**
     * Instance Constructor.
     *
     * @param handle the CIMOMHandleWrapper
     * @param up UserPrinciple
     * @param p PasswordCredential
     * @param l for locale
     */
    public ConfigContext(CIMOMHandleWrapper handle,
                         UserPrincipal up,
                         PasswordCredential p,
                         Locale l) {
        Trace.constructor(this);
        client = handle;
        passwordCredential = p;
        userPrincipal = up;
        // The locale may be null; it is logged and stored as given.
        Trace.verbose(this, "constructor", "have locale: " + l);
        locale = l;
    }

    /** instance
     *  @param  handle the CIMOMHandleWrapper
     *  @param  oldContext  old ConfigContext
     */
    public ConfigContext(CIMOMHandleWrapper handle,
                         ConfigContext oldContext) {
        // The new client replaces the old one, but credentials and locale carry over. The user
        // string is not copied, so getUser() returns null here until setUser is called.
        Trace.constructor(this);
        client = handle;
        // Throws NullPointerException if oldContext is null.
        passwordCredential = oldContext.getPasswordCredential();
        userPrincipal = oldContext.getUserPrincipal();
        locale = oldContext.getLocale();
    }

    /**
     * get the CIMOM client
     *
     * @return caled client
     */
    public CIMOMHandleWrapper getClient() {
        Trace.methodBegin(this, "getClient");
        return client;
    }

    /**
     * set the cache user
     *
     * @param argUser user
     */
    public void setUser(String argUser) {
        // Independent of the UserPrincipal; nothing keeps the two names in sync.
        user = argUser;
    }

    /**
     * get the cache user
     *
     * @return user name
     */
    public String getUser() { return user; }

    /**
     * get the cached password credential
     *
     * @return password credential
     */
    public PasswordCredential getPasswordCredential() {
        // Null if the single-handle constructor was used or after deserialization.
        return passwordCredential;
    }

    /**
     * get the cached user prinicpal
     *
     * @return user prinicpal
     */
    public UserPrincipal getUserPrincipal() {
        return userPrincipal;
    }

    /**
     * get the cached local
     *
     * @return Local for UI
     */
    public Locale getLocale() {
        return locale;
    }
}
