/*
 * Command-line tool that connects to a CIM object manager over the cim-rmi protocol and performs
 * up to three actions in a fixed order. The first registers a Solaris_ProviderPath classpath
 * entry. The second registers the ESM boot service as a client protocol adapter instance whose
 * classPath is built from the esm- entries among the registered provider paths. The third deletes
 * the ESMV2 namespace. main parses the flags into local state, checks that at least one action was
 * requested, and opens a single client with no namespace set; each action then names its own
 * namespace on the object paths it builds.
 */
package com.sun.netstorage.mgmt.shared.cim;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * Registers provider paths and the ESM boot service, or deletes the ESMV2 namespace.
 */
public class InstallBootService {
    /** the service that registers a client protcol adapter */
    public static final String PA_SERVICE_NAMESPACE = "\\root\\cimv2";
    /** Class for client protocol adapter registration */
    public static final String PA_SERVICE_CLASS = "WBEMServices_ObjectManagerClientProtocolAdapter";
    /** namespace for ProviderPaths */
    public static final String CLASSPATH_NAMESPACE = "\\root\\system";
    /** Class for adding Provider paths to classpath */
    public static final String CLASSPATH_CLASS = "Solaris_ProviderPath";
    /**
     * namespace that is targeted for deletion (or not).
     */
    public static final String ESM_NAMESPACE = "\\root\\esmv2";

    /** The bootservice implementation class */
    public static final String ESM_BOOT_SERVICE_IMPL =
        "com.sun.netstorage.mgmt.agent.service.servicelauncher.AgentServiceLauncher";

    /**
     * Prints the three accepted flag combinations. It is called when a value-taking flag has no
     * value or an unknown argument appears, and main then returns without connecting.
     */
    private static void usage() {
        System.out.println("Parameter usage:");
        System.out.println("    For Adding Solaris_ProviderPath entries.");
        System.out.println("    -h <hostname> -u <username> -p <password> -c <classpath element>");
        System.out.println("  OR For adding ESM Agent Service Client Protocol Adapter");
        System.out.println("    -h <hostname> -u <username> -p <password> -i");
        System.out.println("  OR For deleting ESMV2 Namespace");
        System.out.println("    -h <hostname> -u <username> -p <password> -d");
    }

    /**
     * Accepts a hostname (default is localhost)
     * username (default is root)
     * password (default is empty string)
     * flag to specify we're installing the boot service
     * flag to specify we're deleting the ESMV2 namespace
     * a Solaris_ProviderPath value.
     *
     * One of -c, -i or -d must be specified or this command will
     * accomplish nothing
     * @param args the args
     */
    public static void main(String args[]) {
        // Defaults used when -h, -u or -p is absent; the empty password is passed to the
        // credential as is.
        String host = "localhost";
        String user = "root";
        String pass = "";

        // Action selectors: -i and -d only set flags, while -c stores its value. All three may be
        // combined, and they run in the order classpath, boot service, delete.
        boolean bInstallBootService = false;
        boolean bDeleteNamespace = false;
        String  classPathElement = null;

        // Argument parsing.
        for (int i = 0; i < args.length; ++i) {
            if ("-h".equals(args[i])) {
                // The pre-increment moves onto the flag's value. If the flag was the last
                // argument, the index passes the end, so usage is shown instead of reading out of
                // bounds. A repeated -h simply replaces the earlier host.
                if (++i >= args.length) {
                    usage();
                    return;
                }
                host = args[i];
            } else if ("-u".equals(args[i])) {
                if (++i >= args.length) {
                    usage();
                    return;
                }
                user = args[i];
            } else if ("-p".equals(args[i])) {
                if (++i >= args.length) {
                    usage();
                    return;
                }
                pass = args[i];
            } else if ("-i".equals(args[i])) {
                bInstallBootService = true;
            } else if ("-d".equals(args[i])) {
                bDeleteNamespace = true;
            } else if ("-c".equals(args[i])) {
                // Same value check as for -h; only the last -c value is kept, so at most one
                // classpath element is added per run.
                if (++i >= args.length) {
                    usage();
                    return;
                }
                classPathElement = args[i];
            } else {
                // Any unrecognised token, including a bare value with no flag before it, aborts
                // the whole run.
                usage();
                return;
            }
        }

        // check arguments for sanity
        if (!bInstallBootService && !bDeleteNamespace && classPathElement == null) {
            // none specified?
            System.out.println("either -c, -i, or -d option is required");
            // Returns before any connection is opened, so nothing changes on the server.
            return;
        }

        CIMClient client = null;
        try {
            CIMNameSpace ns = new CIMNameSpace(host);
            // The client connects with an empty namespace; each operation below carries its
            // namespace on the object path it passes instead.
            ns.setNameSpace("");
            UserPrincipal up = new UserPrincipal(user);
            PasswordCredential pc = new PasswordCredential(pass);

            // Deliberately stomp the namespace
            client = new CIMClient(ns, up, pc, "cim-rmi");

            // if we were asked to add a class path, add it now
            if (classPathElement != null)
            {
                try
                {
                    // A new instance is built from the fetched class definition, so pathurl is set
                    // on a property the class declares.
                    CIMObjectPath opClassPath =
                    new CIMObjectPath(CLASSPATH_CLASS);
                    opClassPath.setNameSpace(CLASSPATH_NAMESPACE);
                    CIMInstance cpi = client
                        .getClass(opClassPath, false, true, true)
                        .newInstance();
                    cpi.setProperty("pathurl",
                                    new CIMValue(classPathElement));
                    // The create path carries only the namespace; the instance supplies the class
                    // and the property value.
                    CIMObjectPath opCP = new CIMObjectPath();
                    opCP.setNameSpace(CLASSPATH_NAMESPACE);
                    client.createInstance(opCP, cpi);
                }
                catch (CIMException x)
                {
                    // An existing entry is not an error: it is reported on stderr and the run
                    // continues to the other actions. Any other CIM error goes to the outer
                    // handler and skips the remaining actions.
                    if (!x.getID().equals("CIM_ERR_ALREADY_EXISTS"))
                    {
                        throw x;
                    }
                    else
                    {
                        System.err
                        .println("Classpath element already in place: "
                                 + classPathElement);
                    }
                }
            }

            // install the boot service
            if (bInstallBootService) {
                // install a bootservice.  First scan the classpath for possible
                // agent components
                CIMObjectPath objCP = new CIMObjectPath(CLASSPATH_CLASS);
                objCP.setNameSpace(CLASSPATH_NAMESPACE);
                // Lists every registered provider path, so the boot service's classpath is
                // assembled from jars already registered, for example by an earlier -c run.
                Enumeration classPathElements = client.enumerateInstances(objCP);

                // Keeps matching URLs in enumeration order; this vector becomes the classPath
                // property of the boot service.
                Vector vClassPath = new Vector();
                while (classPathElements.hasMoreElements()) {
                    CIMInstance ci =
                        (CIMInstance) classPathElements.nextElement();
                    String propStr =
                        (String) ci.getProperty("pathurl").getValue().getValue();
                    // Example: in "file:/opt/lib/esm-agent.jar" the last '/' comes before "esm-",
                    // so the URL is kept. "file:/opt/esm-x/agent.jar" is skipped because "esm-"
                    // appears only before the last '/'. A URL with no '/' (idx -1), or whose only
                    // '/' is its first character, is also skipped.
                    int idx = propStr.lastIndexOf('/');

                    // does this look like an agent component?
                    if ((idx > 0)
                        && (propStr.indexOf("esm-", idx) > 0)) {
                        vClassPath.add(propStr);
                    }
                }

                // Load up the AgentServiceLauncher, write it to cimv2
                CIMObjectPath cpProtocolAdapter =
                    new CIMObjectPath(PA_SERVICE_CLASS);
                cpProtocolAdapter.setNameSpace(PA_SERVICE_NAMESPACE);

                // preload this object with just the properties we need
                String[] props =
                    new String[] {
                        "SystemCreationClassName",
                        "CreationClassName",
                        "SystemName",
                        "Name",
                        "classPath",
                        "ImplClass",
                        "StartMode",
                        "Caption",
                    };
                // The property list restricts the fetched class, and therefore the new instance,
                // to these eight properties.
                CIMInstance cia = client.getClass(cpProtocolAdapter,
                                                  false,
                                                  true,
                                                  true,
                                                  props)
                    .newInstance();

                // monkeying with properties on the managed object prior to
                // saving it
                cia.setProperty("SystemCreationClassName", new CIMValue("Solaris_ComputerSystem"));
                // All of these values are fixed, so every run builds the same instance; a second
                // run can therefore meet CIM_ERR_ALREADY_EXISTS, which is handled below.
                cia.setProperty("CreationClassName",
                                new CIMValue("WBEMServices_ObjectManagerClientProtocolAdapter"));
                cia.setProperty("SystemName", new CIMValue("ESM"));
                cia.setProperty("Name", new CIMValue("ESMBootService"));
                // Stores the vector of esm- URLs; if nothing matched, an empty vector is stored.
                cia.setProperty("classPath", new CIMValue(vClassPath));
                cia.setProperty("ImplClass", new CIMValue(ESM_BOOT_SERVICE_IMPL));
                cia.setProperty("StartMode", new CIMValue("Automatic"));
                cia.setProperty("Caption", new CIMValue("ESM Service Launcher Service"));

                CIMObjectPath cop = new CIMObjectPath();
                cop.setNameSpace(PA_SERVICE_NAMESPACE);
                try {
                    System.out.println("creating Boot Service");
                    client.createInstance(cop, cia);
                } catch (CIMException x) {
                    // Replaces rather than fails. The existing instance is deleted through the
                    // object path taken from the new instance, with the namespace set explicitly,
                    // and creation is retried once. A failure in the retry goes to the outer
                    // handler.
                    if (x.getID().equals("CIM_ERR_ALREADY_EXISTS")) {
                        System.out.println("oops. There's one there already");
                        CIMObjectPath op = cia.getObjectPath();
                        op.setNameSpace(PA_SERVICE_NAMESPACE);
                        client.deleteInstance(op);
                        System.out.println("Replacing previous instance");
                        client.createInstance(cop, cia);
                    } else {
                        throw x;
                    }
                }
                System.out.println("hah!");
            }

            // delete the whole ESMV2 namespace
            if (bDeleteNamespace) {
                // Runs after the other actions, so a combined -i -d run registers the service
                // first and then deletes the namespace.
                client.deleteNameSpace(new CIMNameSpace(host,ESM_NAMESPACE));
                System.out.println("BOOM!  ESMV2 Namespace Deleted.");
            }
        } catch (CIMException x) {
            // Any CIM failure, including those rethrown by the inner handlers, only prints a stack
            // trace, and main then returns normally.
            x.printStackTrace();
        } finally {
            // client is still null only when setup failed before the connection was made;
            // otherwise close runs even after an error.
            if (client != null) {
                try {
                    client.close();
                } catch (CIMException x) {
                    x.printStackTrace();
                }
            }
        }
    }
}
