/*
 * Holds one shared NFSmb for the server's SMB settings, read at construction and again by refresh,
 * and offers getters for them plus three writers. setWINS and setInfo each send the full parameter
 * set, replacing only their own fields and taking the rest from the cached copy; setUserInfo sends
 * domain login details. The cache changes only after a set returns 0. Observers are notified after
 * construction, after each successful refresh, after every setWINS call, and after each setInfo
 * call not rejected by its length checks, whatever the result.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFSmb;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

/**
* NwkSMBInfo.java
* This class gives access to the SMB/WINS settings of the server.
*
*/
public final class NwkSMBInfo extends ApiWrapper {
    // WINS constants
    public static final int MAX_WORKGROUP_LEN   = 16;
    /**
     * This limit and the next are checked by setUserInfo before anything is sent;
     * MAX_WORKGROUP_LEN and MAX_DOMAIN_COMMENT_LEN are checked by setInfo.
     */
    public static final int MAX_DOMAIN_USER_LEN = 16;
    public static final int MAX_DOMAIN_PWD_LEN  = 16;
    public static final int MAX_DOMAIN_COMMENT_LEN  = 58;

    public static final int SCOPE_MAX_LENGTH     = 16;

    /**
     * Mode values as held in NFSmb. getSecurityType maps SECURE_SHARE to TYPE_WORKGROUP and
     * NT_DOMAIN_UID to TYPE_NT_DOMAIN, and any other mode to TYPE_UNKNOWN.
     */
    public static final int SECURITY_UNKNOWN        = -1;
    public static final int SECURITY_SECURE_SHARE   = 1;
    public static final int SECURITY_NT_DOMAIN_UID  = 2;
    public static final int SECURITY_TYPE_UNKNOWN   = 0;
    public static final int SECURITY_TYPE_WORKGROUP = 1;
    public static final int SECURITY_TYPE_NT_DOMAIN = 2;
    public static final int SECURITY_TYPE_UNIX      = 3;

    private NFSmb m_smb;
    /**
     * The resource domain as the caller gave it, before setInfo trims and uppercases it; it is
     * used in setUserInfo error messages.
     */
    private String  m_strSaveResourceDomain;

    private static NwkSMBInfo m_instance;

    /**
    * This method defines NwkSMBInfo
    */
    private NwkSMBInfo() {
        m_smb  = new NFSmb( StartupInit.sysInfo.getSrvName() );
        // A failure is reported to the user, but the object is still created and observers are
        // still notified. The getters return their defaults until refresh succeeds.
        m_bInitialized = init();
        if ( ! m_bInitialized ) {
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("NwkSMB_INIT_CLASS"));
        }

        // initialized done, set changed, and notify observer
        setChanged();
        notifyObservers( this );
    }

    private boolean init() {
        int rc = m_smb.init();
        // Both the init and the first read of the parameters must return 0.
        return( (0 == rc) && (0 == m_smb.smbParamGet()) );
    }

    /**
    * Return an instance of NwkSMBInfo.
    * @return
    */
    public static synchronized NwkSMBInfo getInstance() {
        if (null == m_instance) { 
            m_instance = new NwkSMBInfo();
        }
        m_instance.addRef();
        return m_instance;
    }

    /**
    * releaseInstance description
    */
    protected void releaseInstance() {
        // Clearing the flag makes the getters return defaults; clearing the static makes the next
        // getInstance build a new object.
        m_bInitialized = false;
        m_smb = null;
        m_instance = null;
    }

    /**
    * This method defines refresh
    * @return
    */
    public boolean refresh() {
        boolean ret = false;
        // An object whose setup failed retries the full init; otherwise the parameters are only
        // read again.
        if ( !m_bInitialized) {
            ret = m_bInitialized = init();
        }
        else {
            ret = ( 0 == m_smb.smbParamGet() );
        }
        if ( ret ) {
            // The saved domain takes the value the device now holds, replacing what setInfo saved.
            m_strSaveResourceDomain = getResourceDomain();
            // initialized done, set changed, and notify observer
            setChanged();
            notifyObservers( this );
        }
        return( ret );
    }

    public String getScope() {
        // When not initialized, the getters give "", or -1 for the mode and 0 for the type.
        return isInitialized() ? m_smb.scope : "";
    }

    public int getSecurityType() {
        int ret = 0;
        if ( isInitialized() ) {
            switch(m_smb.securityMode) {
            case SECURITY_SECURE_SHARE:
                ret = SECURITY_TYPE_WORKGROUP;
                break;
            case SECURITY_NT_DOMAIN_UID:
                ret = SECURITY_TYPE_NT_DOMAIN;
                break;
            default:
                ret = SECURITY_TYPE_UNKNOWN;
                break;
            }
        }
        return( ret );
    }

    public int getSecurityMode() {
        return isInitialized() ? m_smb.securityMode : -1;
    }

    public String getResourceDomain() {
        return isInitialized() ? m_smb.resourceDomain : "";
    }

    public String getAccountDomain() {
        return isInitialized() ? m_smb.accountDomain : "";
    }

    public String getDescription() {
        return isInitialized() ? m_smb.systemComment : "";
    }

    public String getPrimaryWinsServer() {
        return isInitialized() ? m_smb.primaryWinsServer : "";
    }

    public String getSecondaryWinsServer() {
        return isInitialized() ? m_smb.secondaryWinsServer : "";
    }

    public boolean isWINSEnabled() {
        // WINS counts as on when a primary server is set; the secondary is not checked.
        if ( isInitialized() ) {
            return ( (null != m_smb.primaryWinsServer)
                && (0 != m_smb.primaryWinsServer.length()) );
        }
        return false;
    }

    /**
    * This method defines setWINS
    * @param primaryWinsServer
    * @param secondaryWinsServer
    * @param scope
    * @return
    */
    public boolean setWINS(String primaryWinsServer, String secondaryWinsServer,
        String scope) {
        int rc = -1;
        if (isInitialized()) {
            // All other fields are resent from the cache, so only the WINS servers and scope
            // change. Codes -22 and -1 have their own messages; every other nonzero code shows the
            // scope message.
            if (0 != (rc =
                m_smb.smbParamSet(m_smb.nodeType, m_smb.securityMode,
                m_smb.keepAliveTimeout, m_smb.maxConnections,
                m_smb.resourceDomain, m_smb.accountDomain,
                primaryWinsServer, secondaryWinsServer, scope,
                m_smb.systemComment, m_smb.pdc))) {
                switch( rc ) {
                case -22:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("ADMIN_INVAL"));
                    break;
                case -1:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
                    break;
                default:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NwkSMB_SCOPE"));
                    break;
                }
            }
        }
        // The cache is updated only when the set succeeded; null arguments throw here.
        if ( 0 == rc ) {
            m_smb.primaryWinsServer = new String(primaryWinsServer);
            m_smb.secondaryWinsServer = new String(secondaryWinsServer);
            m_smb.scope = new String(scope);
        }
        // Notify gui that wins settings have changed
        setChanged();
        notifyObservers( this );
        // rc stays -1 when not initialized, so false is returned.
        return  ( 0 == rc );
    }

    /**
    * This method defines setInfo
    *
    * @param securityMode security mode to set
    * @param resourceDomain
    * @param accountDomain account to use with domain name if security mode
    * is set to DOMAIN
    * @param comment comment associated with the domain
    * @return <code>true</code> if smbParamSet succeed with rc of 0, else return <code>false</code>
    */
    public boolean setInfo( int securityMode, String resourceDomain,
                String accountDomain, String comment ) {
        int rc = -1;
        // Saved before trimming, even when the set below fails or is skipped.
        m_strSaveResourceDomain = resourceDomain;
        int off;
        // Keeps only the part before the first dot and uppercases it, so "sales.example.com"
        // becomes "SALES". The length limit below applies to this result.
        if ( (off = resourceDomain.indexOf('.')) >= 0 ) {
            resourceDomain = resourceDomain.substring(0, off);
        }
        resourceDomain = resourceDomain.toUpperCase();
        if ( isInitialized() ) {
            // Too long a name or comment returns false without sending anything or notifying
            // observers.
            if ((resourceDomain.length() > MAX_WORKGROUP_LEN ) ||
                (comment.length() > MAX_DOMAIN_COMMENT_LEN )) {
                return( false );
            }

            // Codes are handled as in setWINS.
            if ( 0 != (rc = m_smb.smbParamSet(m_smb.nodeType,
                securityMode, m_smb.keepAliveTimeout,
                m_smb.maxConnections,
                resourceDomain, accountDomain, m_smb.primaryWinsServer,
                m_smb.secondaryWinsServer, m_smb.scope, comment,
                m_smb.pdc))) {
                switch( rc ) {
                case -22:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("ADMIN_INVAL"));
                    break;
                case -1:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
                    break;
                default:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NwkSMB_SCOPE"));
                    break;
                }
            }
        }
        // update the cached values only when smbParamSet succeeded
        if ( 0 == rc ) {
            m_smb.securityMode  = securityMode;
            m_smb.resourceDomain = new String(resourceDomain);
            m_smb.accountDomain  = new String(accountDomain);
            m_smb.systemComment  = new String(comment);
        }
        setChanged();
        notifyObservers( this );
        return( 0 == rc );
    }

    /**
    * This method defines setUserInfo()
    * @param user
    * @param pwd
    * @return
    */
    public boolean setUserInfo( String user, String pwd ) {
        if ( ! isInitialized() ) {
            return false;
        }
        int rc = -1;
        // The limits are checked before any login is tried; user and pwd must not be null.
        if ( (user.length() > MAX_DOMAIN_USER_LEN)
                || (pwd.length() > MAX_DOMAIN_PWD_LEN) ) {
            return false;
        }
        else {
            String err = "";
            if ( 0 != (rc = m_smb.setUserInfo(user, pwd)) ) {
                // Codes -8004 and -8008 name the domain last saved by setInfo or refresh. Codes
                // -8007 and -8009 give the same login-failed text around the user name.
                switch (rc) {
                case -8006:
                    err = Globalizer.res.getString("NwkSMB_INVALPASSWD");
                    break;
                case -8004:
                    err = Globalizer.res.getString("NwkSMB_INVALDOMAIN")
                            + m_strSaveResourceDomain + "\".";
                    break;
                case -8008:
                    err = Globalizer.res.getString("NwkSMB_INVALDOMAIN")
                            + m_strSaveResourceDomain + "\".";
                    break;
                case -8005:
                    err = Globalizer.res.getString("NwkSMB_INVALUSERNAME")
                            + user + "\".";
                    break;
                case -8007:
                    err = Globalizer.res.getString("NwkSMB_LOGINFAILED1")
                            + user + Globalizer.res.getString("NwkSMB_LOGINFAILED2");
                    break;
                case -8009:
                    err = Globalizer.res.getString("NwkSMB_LOGINFAILED1")
                            + user + Globalizer.res.getString("NwkSMB_LOGINFAILED2");
                    break;
                default:
                    err = Globalizer.res.getString("NwkSMB_UNKNOWN")
                                + " (rc=" + rc + ")";
                    break;
                }
                MsgLog.sharedInstance().println(err);
            }
        }
        // Unlike the other setters, this one changes no cached field and notifies no observer.
        return( 0 == rc );
    }
}
