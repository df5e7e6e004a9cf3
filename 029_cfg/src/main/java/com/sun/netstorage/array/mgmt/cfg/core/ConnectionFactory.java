package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.util.Locale;

import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * <p/>
 * A factory that will host a factory method that will return pre-configured connection objects to
 * the remote host configured by *.ini settings.
 * The returned context objects will be passed in all subsequent calls
 * hence is a requirement to access the config module functionality.
 * <p/>
 */

public class ConnectionFactory {
    //*******************
    // Private Members
    //*******************

    /**
     * The CIMOMHandleWrapper to use instead of the one from createHandleForNamespace(ConfigContext, String) in test
     * environments.
     */
    private static CIMOMHandleWrapper testHandle;

    /**
     * Cached Class object used for tracing
     */
    static Class connectionFactoryClass;

    /**
     * Cached Class object
     */
    static Class configContextClass;

    /**
     * Cached Class object
     */
    static Class passwordsAdminFactoryClass;

    /**
     * Method used to return a ConnectionContext object for an authenticated user.
     *
     * @param user   The user name of the user that is making this request.
     * @param passwd The password that that user entered in order to gain access to the system.
     * @param loc    The Locale requested by the web client
     * @return ConfigContext object that can be used to limit the number of variables needed to be passed around.
     * @throws ConfigMgmtException if an error occurs.
     */
    public static ConfigContext getConfigContext(String user, String passwd, Locale loc)
            throws ConfigMgmtException {
        // Defaults to the RMI protocol over an insecure connection.
        return getConfigContext(user, passwd, "cim-rmi", false, loc);
    }

    /**
     * Method used to get a ConfigContext object.
     * In order to get the ConfigContext object, the caller has
     * to also hit one of the internal methods based on array type.
     *
     * @param user      The user making this request.
     * @param passwd    The password that that user entered in order to gain access to the system.
     * @param protocol  The protocol used cim-xml or cim-rmi.
     * @param isSecure  if the connection is secure (https) or not.
     * @param loc       The Locale requested by the web client
     * @return ConfigContext
     * @throws ConfigMgmtException The exception with the error string.
     */
    public static ConfigContext getConfigContext(String user, String passwd, String protocol,
                                                 boolean isSecure, Locale loc)
            throws ConfigMgmtException {
        Trace.methodBegin(
                (connectionFactoryClass == null) ?
                        (connectionFactoryClass =
                                loadClass("com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory"))
                        : connectionFactoryClass,
                "getConfigContext"
        );

        Repository repository = Repository.getRepository();

        Trace.verbose(
                (configContextClass == null) ?
                        (configContextClass = 
                                loadClass("com.sun.netstorage.array.mgmt.cfg.core.ConfigContext"))
                        : configContextClass,
                "getConfigContext",
                "Hostname: " + repository.getHostName() +
                " Namespace: " + repository.getNameSpace()
        );

        ConfigContext context = null;

        // The property is compared to the literal "OZ"; any other value, including a missing one,
        // takes the CIM path.
        String array_type = (String) repository.getProperty("array-type");

        // This branch makes no connection and checks no credentials; the context has no client.
        if ("OZ".equals(array_type)) {

            context = new ConfigContext();
            context.setAttribute("config-type",
                    new Integer(2)
            );

            context.setAttribute("array-type",
                    new Integer(0));

        } else {
            // The CIM path sets config-type 4 and array-type 1, against 2 and 0 for the OZ path;
            // callers tell the two kinds apart by these numbers.
            context = getCIMConfigContext(user, passwd, protocol, isSecure, loc, repository);
            
            context.setAttribute("config-type",
                    new Integer(4));

            context.setAttribute("array-type",
                    new Integer(1));
        }

        return context;
    }

    /**
     * Method used in context acquisition for CIM based systems.
     *
     * @param user The user making this request.
     * @param passwd The password that that user entered in order to gain access to the system.
     * @param protocol The protocol used cim-xml or cim-rmi.
     * @param isSecure if the connection is secure (https) or not.
     * @param loc The Locale requested by the web client.
     * @param repository The Repository object.
     * @return ConfigContext
     * @throws ConfigMgmtException The exception with the error string.
     */
    private static ConfigContext getCIMConfigContext(String user, String passwd, String protocol,
                                              boolean isSecure, Locale loc, Repository repository)
            throws ConfigMgmtException {
        CIMNameSpace nameSpace = null;
        //Get the name space
        if ("cim-xml".equals(protocol) && true == isSecure) {
            nameSpace =
                new CIMNameSpace("https://" + repository.getHostName() + "/root/se6x20");
        } else {
            nameSpace = new CIMNameSpace(repository.getHostName(), repository.getNameSpace());
        }
        //Get the userPrincipal
        UserPrincipal userPrincipal = new UserPrincipal(user);
        //Get the passwordCredential
        PasswordCredential passwordCredential = new PasswordCredential(passwd);
        //Get the CIMClient
        String spClassName = "";
        CIMOMHandleWrapper client =
            new CIMClientWrapper(nameSpace, userPrincipal, passwordCredential, protocol);
        Trace.verbose(
                (connectionFactoryClass == null) ?
                        (connectionFactoryClass = 
                                loadClass("com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory"))
                            : connectionFactoryClass,
                "getConfigContext",
                "Connection established."
        );
        // The class probe runs once per host: the flag stored below stops repeat checks while the
        // repository keeps it.
        if (repository.getProperty(repository.getHostName() + "firstTime") == null) {
            // Test setups may name another probe class; otherwise the fixed application server
            // class is expected.
            if (repository.isTestEnvironment() && repository.getProperty("CIMVersionClass") != null) {
                spClassName = (String) repository.getProperty("CIMVersionClass");
            } else {
                spClassName = "SunStorEdge_6x20ApplicationServer";
            }

            try {
                // Fails fast on a wrong installation or version instead of at the first real
                // request.
                client.getClass(new CIMObjectPath(spClassName));
            } catch (ConfigMgmtException cme) {
                Trace.error(
                        (connectionFactoryClass == null) ?
                                (connectionFactoryClass = 
                                        loadClass("com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory"))
                                : connectionFactoryClass,
                        "getConfigContext",
                        "Failed to obtain expected class from the CIMOM. Suspect problem with " +
                        "installation or version mis-match."
                );

                client.close();
                throw new ConfigMgmtException(
                        "CIM_CLASS_NOT_FOUND",
                        "Expected " + spClassName + " CIM Class not found."
                );
            }

            // Set only after the probe succeeds, so a failed check is tried again on the next
            // connection.
            repository.setProperty(repository.getHostName() + "firstTime", Boolean.FALSE);
        }

        ConfigContext context = 
            new ConfigContext(client, userPrincipal, passwordCredential, loc);

        return context;
    }

    /**
     * Method can be called to retrieve a new client connection for the given namespace,
     * using the credentials held by the passed ConfigContext.
     *
     * @param configContext The ConfigContext with data needed to construct the new CIMClient connection.
     * @param namespaceName The namespace name that the new connection should talk to. For example, "root/cimv2", "root/sunapplications".
     * @return CIMOMHandleWrapper
     * @throws ConfigMgmtException The exception with the error string.
     */
    public static CIMOMHandleWrapper createHandleForNamespace(final ConfigContext configContext, final String namespaceName)
            throws ConfigMgmtException {

        // If we are in test environment return the handle for the test environment instead of the regular one
        if (Repository.getRepository().isTestEnvironment() &&
                !"live".equals(Repository.getRepository().getProperty(
                        ((passwordsAdminFactoryClass == null) ?
                                (passwordsAdminFactoryClass =
                                        loadClass("com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminFactory"))
                                : passwordsAdminFactoryClass).getName()))) {
            return testHandle;
        } else {

            final CIMNameSpace nameSpace =
                    new CIMNameSpace(Repository.getRepository().getHostName(), namespaceName);

            Trace.verbose(
                    (connectionFactoryClass == null) ?
                            (connectionFactoryClass = 
                                    loadClass("com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory"))
                    : connectionFactoryClass,
                    "createHandleForNamespace", "Getting CIMOMHandleWrapper for user: " +
                    configContext.getUserPrincipal());

            // Opens a fresh client on the repository host for the given namespace, reusing the
            // context's stored credentials; it does not reuse the context's own client.
            return new CIMClientWrapper(
                    nameSpace,
                    configContext.getUserPrincipal(),
                    configContext.getPasswordCredential()
            );
        }
    }

    /**
     * Method used to set a testing CIMOMHandleWrapper to be returned instead of the real CIMOMHandleWrapper
     * returned in createHandleForNamespace(ConfigContext, String).  The new CIMOMHandleWrapper will be returned
     * in subsequent calls to createHandleForNamespace(ConfigContext, String) as long as isTestEnvironment is true.
     *
     * @param handle The CIMOMHandleWrapper to be returned in subsequent calls to createHandleForNamespace(ConfigContext, String) while
     * testing.
     */
    public static void setTestingCIMOMHandleWrapper(final CIMOMHandleWrapper handle) {
        // Also turns the test environment on, so the handle takes effect on the next
        // createHandleForNamespace call.
        testHandle = handle;
        Repository.getRepository().setTestEnvironment(true);
    }

    /*
     * Load a class by name.
     *
     * throws NoClassDefFoundError if class cannot be found
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
