package com.sun.netstorage.array.mgmt.cfg.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * <p/>
 * Returned cookie to the caller with client connection.  This encapsulates client connection
 * related data and is returned by <code>ConnectionFactory</code> as the result of a new
 * connection request.  The data object is also required in most methods (the first argument)
 * in all other layers of the config module.
 * <p/>
 */

public class ConfigContext implements Serializable {
    //*******************
    // Members
    //*******************

    /**
     * The <code>CIMOMHandleWrapper</code> maintains a handle to the remote client that can
     * be used to communicate with the remote system.
     */
    private transient CIMOMHandleWrapper client;

    /**
     * This UserPrincipal class represents the user that is using to connect to the host.
     */
    private transient UserPrincipal userPrincipal;

    /**
     * The passowrd credentials used during connect to the array are maintained in this variable.
     */
    private transient PasswordCredential passwordCredential;

    /**
     * The locale of the client connection.
     */
    private Locale locale;

    /**
     * Created only by the no-argument, locale and copy constructors; the others leave it null, so
     * setAttribute, getAttribute and getAttributes throw or return null on such contexts.
     */
    private Map context;
    private String user;

    /**
     * Constructor that takes in a couple of parameters for sending enough info to do a successful
     * clean connection to the remote host.
     *
     * @param client         A reference to the Native CIMClient or CIMOMHandleWrapper implementor of CIMOMHandle
     * @param principal      An user principal name representing the caller of this method
     * @param credential     The password credentials of the caller of this method
     */
    public ConfigContext(CIMOMHandleWrapper client, UserPrincipal principal, PasswordCredential credential) {
        // No locale is set here, so getLocale returns null and the attribute map stays null.
        Trace.constructor(this);
        this.client = client;
        this.passwordCredential = credential;
        this.userPrincipal = principal;
    }


    /**
     * Constructor that takes in a couple of parameters for sending enough info to do a successful
     * clean connection to the remote host.
     *
     * @param client         A reference to the Native CIMClient or CIMOMHandleWrapper implementors of CIMOMHandle
     * @param principal      An user principal name representing the caller of this method
     * @param credential     The password credentials of the caller of this method
     * @param loc            The locale that the connection was begun in
     */
    public ConfigContext(CIMOMHandleWrapper client
            , UserPrincipal principal
            , PasswordCredential credential
            , Locale loc) {
        Trace.constructor(this);
        this.client = client;
        this.passwordCredential = credential;
        this.userPrincipal = principal;

        Trace.verbose(this, "constructor", "have locale: " + loc);
        this.locale = loc;
        // Small starting capacity; ConnectionFactory stores two entries, config-type and
        // array-type.
        context = new HashMap(5);
    }

    /**
     * Constructor that takes in an already made ConfigContext. This maybe useful if there is another
     * ConfigContext and all you want to do is set a new client on the new CC.
     *
     * @param client         A reference to the Native CIMClient or CIMOMHandleWrapper implementors of CIMOMHandle
     * @param oldContext     A ConfigContext object with a old client that needs to be replaced.
     */
    public ConfigContext(CIMOMHandleWrapper client, ConfigContext oldContext) {
        // The credentials, locale and attributes are carried over; the user from the old
        // context is not copied.
        Trace.constructor(this);
        this.client = client;
        this.passwordCredential = oldContext.getPasswordCredential();
        this.userPrincipal = oldContext.getUserPrincipal();

        this.locale = oldContext.getLocale();
        context = oldContext.getAttributes() == null ? new HashMap(5) : new HashMap(oldContext.getAttributes());
    }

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
     * Constructor.
     */
    public ConfigContext() {
        context = new HashMap(5);
    }

    /**
     * Set a key/value pair for the context.
     *
     * @param key   The key for the entry.
     * @param value The value for the entry.
     */
    public void setAttribute(String key, Object value) {
        // A null key is ignored and a null value removes the entry, so stored values are never
        // null.
        if (key != null) {
            if (value == null) {
                this.context.remove(key);
            } else {
                this.context.put(key, value);
            }
        }
    }

    /**
     * Returns the internal map itself, so changes by the caller reach this context.
     */
    public Map getAttributes() {
        return context;
    }

    /**
     * Get the attribute based on the key.
     *
     * @param key The key - name of the entry in the context.
     * @return Object return value for the entry in the context.
     */
    public Object getAttribute(String key) {
        return context.get(key);
    }


    /**
     * Accessor Method to get a reference to the passed in client.
     *
     * @return CIMOMHandleWrapper: the instance of the remote client when allocated by the connection factory.
     */
    public CIMOMHandleWrapper getClient() {
        Trace.methodBegin(this, "getClient");
        return client;
    }

    /**
     * set the user
     *
     * @param argUser String
     */
    public void setUser(String argUser) {
        this.user = argUser;
    }

    /**
     * Get the user.
     *
     * @return String
     */
    public String getUser() {
        return this.user;
    }

    /**
     * Returns PasswordCredential
     *
     * @return PasswordCredential
     */
    public PasswordCredential getPasswordCredential() {
        return this.passwordCredential;
    }

    /**
     * Returns UserPrincipal
     *
     * @return UserPrincipal
     */
    public UserPrincipal getUserPrincipal() {
        return this.userPrincipal;
    }

    /**
     * Returns the Locale of the client connection. This may be null if the connection is using
     * the default locale or a connection which has loaded the properties default locale.
     *
     * @return Locale
     */
    public Locale getLocale() {
        return locale;
    }

}
