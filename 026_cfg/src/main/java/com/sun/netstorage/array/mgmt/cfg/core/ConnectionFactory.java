package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.util.Locale;

import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * A common factory for establishing connections.  Sets up a
 * CIMOMHandleWrapper based on a
 * user name and password.  Put any other needed connection methods here but
 * do not put logic to obtain the user name and password or select the correct
 * handle.
 */
public class ConnectionFactory {
    /**
     * Stays null until setTestingCIMOMHandleWrapper is called; createHandleForNamespace may return
     * it as is.
     */
    private static CIMOMHandleWrapper testHandle = null;


    /**
     * Method create a clean ConfigContext.
     *
     * @param user is the username as a String.
     * @param passwd is the user password as a String.
     *
     * @return ConfigContext.
     * @throws ConfigMgmtException.
     */
    public static ConfigContext getConfigContext(String user,
                                                 String passwd,
                                                 Locale loc)
    throws ConfigMgmtException {
        Trace.methodBegin(ConnectionFactory.class, "getConfigContext");
        Repository repository = Repository.getRepository();

        Trace.verbose(ConfigContext.class, "getConfigContext",
            "Hostname: " + repository.getHostName()
             + " Namespace: " + repository.getNameSpace());

        CIMNameSpace nameSpace =
            new CIMNameSpace(repository.getHostName(), repository.getNameSpace());

        // The plain password only reaches the client through these wrappers; the returned context
        // keeps the same instances.
        UserPrincipal userPrincipal = new UserPrincipal(user);
        PasswordCredential passwordCredential = new PasswordCredential(passwd);

        // Stays empty when the class check is skipped, since only the check reads it.
        String spClassName = "";
        CIMOMHandleWrapper client = new CIMClientWrapper(nameSpace,
            userPrincipal, passwordCredential);

        Trace.verbose(ConnectionFactory.class, "getConfigContext",
            "Connection established.");

        // try to get a vital class to test whether the connection has issues
        if (repository.getProperty(repository.getHostName() + "firstTime")
           == null) {
            // a test environment may name the class to look for
            if (repository.isTestEnvironment()
                    && (repository.getProperty("CIMVersionClass") != null)) {
                spClassName = (String) repository.getProperty("CIMVersionClass");
            } else {
                // In a test environment without CIMVersionClass, the default class is still
                // required.
                spClassName = "SunStorEdge_6x20ApplicationServer";
            }

            try {
                // A failure to fetch the class is taken to mean a broken install or a version
                // mismatch, not bad credentials. The original exception is replaced, so its detail
                // is lost.
                client.getClass(new CIMObjectPath(spClassName));
            } catch (ConfigMgmtException cme) {
                Trace.error(ConnectionFactory.class, "getConfigContext",
                "Failed to obtain expected class from the CIMOM. "
                                        + "Suspect problem with installation "
                                        + "or version mis-match.");
                throw new ConfigMgmtException(
                        "CIM_CLASS_NOT_FOUND",
                        "Expected " + spClassName + " CIM Class not found.");
            }

            // mark the check as done for this host
            repository.setProperty(repository.getHostName()
                                 + "firstTime", Boolean.FALSE);
        }

        ConfigContext context =
            new ConfigContext(client, userPrincipal, passwordCredential, loc);

        return context;
    }

    /**
     * Simplifies the creation of a client handle with the current user
     * credentials context.  Although it lets you specify a new namespace
     * the ConfigContext principal and passwords are always used.
     *
     * @param configContext is the ConfigContext.
     * @param namespaceName is the namespace as a String.
     *
     * @return CIMOMHandleWrapper which is the new connection.
     * @throws ConfigMgmtException
     */
    public static CIMOMHandleWrapper createHandleForNamespace(
        ConfigContext configContext,
        String namespaceName) throws ConfigMgmtException {
        // In a test environment, every namespace gets the single test handle, which may be null,
        // unless the PasswordsAdminFactory property is "live". The context is then ignored
        // entirely.
        if ((Repository.getRepository()).isTestEnvironment()
            && !"live".equals(
                Repository.getRepository().getProperty(
                    PasswordsAdminFactory.class.getName()))) {
            return testHandle;
        }
        CIMNameSpace nameSpace =
            new CIMNameSpace(
                Repository.getRepository().getHostName(),
                namespaceName);
        Trace.verbose(ConnectionFactory.class,
            "createHandleForNamespace",
            "Getting CIMOMHandleWrapper for user: "
                + configContext.getUserPrincipal());

        // The principal and credential come from the context, so a deserialized context passes
        // nulls here.
        return new CIMClientWrapper(
            nameSpace,
            configContext.getUserPrincipal(),
            configContext.getPasswordCredential());
    }

    /**
     * sets a testing COMOMHandle for junit testing.
     * @param handle is the CIMOMHandleWrapper.
     */
    public static void setTestingCIMOMHandleWrapper(CIMOMHandleWrapper handle) {
        testHandle = handle;

        // This switches the shared repository into test mode, which also changes the class checked
        // in getConfigContext.
        Repository.getRepository().setTestEnvironment(true);
    }
}
