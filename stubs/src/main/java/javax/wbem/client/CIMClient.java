/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * CIMClient: a client connection to a CIM object manager in a namespace. It connects to the
 * host and port its URL names (a URL without a host names the setting wbem.cimom.host, default
 * localhost; without a port, the setting wbem.cimom.port, default 5988, for either protocol)
 * and signs in with its principal and credential (see com.sun.wbem.cimom.CIMOMServer for the
 * wire form); each call is sent there. In the process that holds the object manager, a client
 * of this machine that names no port, or the port it listens on, calls it directly, once the
 * same sign-in is taken (CIMOMServer.admits). Paths without a namespace are taken in the client's
 * namespace.
 */
package javax.wbem.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cim.CIMValue;

import com.sun.wbem.cimom.CIMOMServer;

public class CIMClient implements CIMOMHandle {

    public static final String CIM_RMI = "cim-rmi";
    public static final String CIM_XML = "cim-xml";

    /** The setting that names the host every client is pointed at. */
    public static final String HOST_SETTING = "wbem.cimom.host";

    private final CIMNameSpace nameSpace;
    private final Principal principal;
    private final String protocol;
    private final Object credential;
    private CIMOMServer server;
    /** The calls sent to another process's object manager (null when this process holds it). */
    private CIMOMHandle remote;
    private Socket socket;
    /** Listener to its connection, for a remote object manager. */
    private final Map listening = new HashMap();

    public CIMClient(CIMNameSpace nameSpace) throws CIMException {
        this(nameSpace, null, null, CIM_RMI);
    }

    public CIMClient(CIMNameSpace nameSpace, Principal principal, Object credential)
            throws CIMException {
        this(nameSpace, principal, credential, CIM_RMI);
    }

    /**
     * The agent tier's transport to an array's object manager (066 PlugIn6320 names it, 065
     * agent.facility.https gives its connections' defaults): here it goes over the same
     * connection to the object manager as the other protocols.
     */
    private static final String ESM = "esm";

    /** Connects; an unknown protocol gives CIM_ERR_NOT_SUPPORTED. */
    public CIMClient(CIMNameSpace nameSpace, Principal principal, Object credential,
            String protocol) throws CIMException {
        if (protocol != null && !CIM_RMI.equalsIgnoreCase(protocol)
                && !CIM_XML.equalsIgnoreCase(protocol) && !ESM.equalsIgnoreCase(protocol)) {
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, protocol);
        }
        CIMNameSpace ns = nameSpace == null ? new CIMNameSpace() : nameSpace;
        String host = ns.getHost();
        if ("localhost".equals(host)) {
            host = System.getProperty(HOST_SETTING, "localhost");
        }
        this.nameSpace = new CIMNameSpace(host, ns.getNameSpace());
        this.principal = principal;
        this.credential = credential;
        this.protocol = protocol;
        CIMOMServer here = CIMOMServer.running();
        int colon = host.lastIndexOf(':');
        if (here != null && address(host).isLoopbackAddress() && (colon < 0
                || host.substring(colon + 1).equals(String.valueOf(CIMOMServer.listeningPort())))) {
            Object[] hello = signIn();
            if (!CIMOMServer.admits((String) hello[0], hello[1], Boolean.TRUE.equals(hello[2]))) {
                throw new CIMSecurityException("NO_SUCH_PRINCIPAL", hello[0]);
            }
            this.server = here;
        } else {
            // In this stub, cim-rmi, cim-xml and esm all use one private socket protocol to the
            // object manager. The CIM-XML protocol itself runs CIM operations over HTTP, and this
            // stub does not speak it.
            this.socket = connect();
            this.remote = (CIMOMHandle) Proxy.newProxyInstance(CIMOMHandle.class.getClassLoader(),
                new Class[] {CIMOMHandle.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args)
                            throws CIMException {
                        return send(m, args);
                    }
                });
        }
    }

    /** The address of a host; one of this machine's own addresses is its loopback address. */
    private static InetAddress address(String host) throws CIMException {
        int colon = host.lastIndexOf(':');
        try {
            InetAddress a = InetAddress.getByName(colon > 0 ? host.substring(0, colon) : host);
            return a.isLoopbackAddress() || NetworkInterface.getByInetAddress(a) != null
                ? InetAddress.getByName("127.0.0.1") : a;
        } catch (IOException e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "unknown host " + host, e);
        }
    }

    /** The sign-in this client sends: user, password, whether local, namespace. */
    private Object[] signIn() {
        String user = principal == null ? System.getProperty("user.name") : principal.getName();
        String password = credential instanceof PasswordCredential
            ? ((PasswordCredential) credential).getUserPassword()
            : credential == null ? null : String.valueOf(credential);
        boolean local = principal == null || principal instanceof LocalUserPrincipal;
        return new Object[] {user, password, Boolean.valueOf(local), nameSpace.getNameSpace()};
    }

    /** Opens a connection to the object manager of the URL and signs in. */
    private Socket connect() throws CIMException {
        String host = nameSpace.getHost();
        int colon = host.lastIndexOf(':');
        int port = colon > 0 ? Integer.parseInt(host.substring(colon + 1))
            : Integer.getInteger(CIMOMServer.PORT_SETTING, CIMOMServer.DEFAULT_PORT).intValue();
        Socket s = null;
        try {
            s = new Socket(address(host), port);
            CIMOMServer.send(new DataOutputStream(s.getOutputStream()), signIn());
            Object refused = CIMOMServer.receive(new DataInputStream(s.getInputStream()));
            if (refused != null) {
                s.close();
                throw (CIMException) refused;
            }
            return s;
        } catch (IOException e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED,
                "cannot reach the object manager at " + host + ":" + port, e);
        }
    }

    /**
     * Sends a call to the remote object manager; the arguments it returns hand out parameters
     * back into the caller's arrays and Vectors.
     */
    private synchronized Object send(Method m, Object[] args) throws CIMException {
        if (socket == null) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "client closed");
        }
        Object[] reply;
        try {
            CIMOMServer.send(new DataOutputStream(socket.getOutputStream()),
                new Object[] {m.getName(), m.getParameterTypes(), args});
            reply = (Object[]) CIMOMServer.receive(new DataInputStream(socket.getInputStream()));
        } catch (IOException e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "connection lost", e);
        }
        if (reply.length > 2) {
            throw (CIMException) reply[2];
        }
        Object[] after = (Object[]) reply[1];
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof Object[]) {
                Object[] a = (Object[]) args[i];
                System.arraycopy(after[i], 0, a, 0, a.length);
            } else if (args[i] instanceof Vector) {
                ((Vector) args[i]).clear();
                ((Vector) args[i]).addAll((Vector) after[i]);
            }
        }
        return reply[0] instanceof Vector && m.getReturnType() == Enumeration.class
            ? ((Vector) reply[0]).elements() : reply[0];
    }

    public CIMNameSpace getNameSpace() {
        return nameSpace;
    }

    public Principal getPrincipal() {
        return principal;
    }

    public String getProtocol() {
        return protocol;
    }

    /** The user this client's calls run for; null keeps the user of the call being served. */
    protected String callerName() {
        return principal == null ? System.getProperty("user.name") : principal.getName();
    }

    private CIMOMServer server() throws CIMException {
        if (server == null || server.isStopped()) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "client closed");
        }
        String user = callerName();
        if (user != null) {
            server.setCurrentUser(user);
        }
        return server;
    }

    /** A copy of the path in this client's namespace when it names none. */
    protected CIMObjectPath resolve(CIMObjectPath path) {
        CIMObjectPath p = path == null ? new CIMObjectPath() : (CIMObjectPath) path.clone();
        if (p.getNameSpace() == null || p.getNameSpace().length() == 0) {
            p.setNameSpace(nameSpace.getNameSpace());
        }
        return p;
    }

    private String ns(CIMObjectPath path) {
        return resolve(path).getNameSpace();
    }

    private static Enumeration elements(Object[] a) {
        Vector v = new Vector(a.length);
        for (int i = 0; i < a.length; i++) {
            v.addElement(a[i]);
        }
        return v.elements();
    }

    public void close() throws CIMException {
        server = null;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
        socket = null;
    }

    public void createNameSpace(CIMNameSpace ns) throws CIMException {
        if (remote != null) {
            remote.createNameSpace(ns);
            return;
        }
        server().createNameSpace(ns.getNameSpace());
    }

    public void deleteNameSpace(CIMNameSpace ns) throws CIMException {
        if (remote != null) {
            remote.deleteNameSpace(ns);
            return;
        }
        server().deleteNameSpace(ns.getNameSpace());
    }

    /** The names (CIMObjectPath, namespace set) of the namespaces below the path's namespace. */
    public Enumeration enumNameSpace(CIMObjectPath path, boolean deep) throws CIMException {
        if (remote != null) {
            return remote.enumNameSpace(path, deep);
        }
        Vector names = server().enumNameSpace(ns(path), deep);
        Vector v = new Vector();
        for (int i = 0; i < names.size(); i++) {
            v.addElement(new CIMObjectPath("", (String) names.elementAt(i)));
        }
        return v.elements();
    }

    public void createClass(CIMObjectPath path, CIMClass cimClass) throws CIMException {
        if (remote != null) {
            remote.createClass(path, cimClass);
            return;
        }
        server().createClass(ns(path), cimClass);
    }

    public void setClass(CIMObjectPath path, CIMClass cimClass) throws CIMException {
        if (remote != null) {
            remote.setClass(path, cimClass);
            return;
        }
        server().setClass(ns(path), cimClass);
    }

    public void deleteClass(CIMObjectPath path) throws CIMException {
        if (remote != null) {
            remote.deleteClass(path);
            return;
        }
        server().deleteClass(ns(path), path.getObjectName());
    }

    public CIMClass getClass(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin, String[] propertyList) throws CIMException {
        if (remote != null) {
            return remote.getClass(path, localOnly, includeQualifiers, includeClassOrigin, propertyList);
        }
        // In the in-process case, this stub ignores localOnly, includeQualifiers,
        // includeClassOrigin and propertyList, and returns the whole class as the server holds it.
        // CIM GetClass uses these flags to filter the class it returns.
        return server().getClass(ns(path), path.getObjectName());
    }

    public CIMClass getClass(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin) throws CIMException {
        return getClass(path, localOnly, includeQualifiers, includeClassOrigin, null);
    }

    public Enumeration enumerateClassNames(CIMObjectPath path, boolean deep)
            throws CIMException {
        if (remote != null) {
            return remote.enumerateClassNames(path, deep);
        }
        String ns = ns(path);
        Vector names = server().enumerateClassNames(ns, path.getObjectName(), deep);
        Vector v = new Vector();
        for (int i = 0; i < names.size(); i++) {
            v.addElement(new CIMObjectPath((String) names.elementAt(i), ns));
        }
        return v.elements();
    }

    public Enumeration enumerateClasses(CIMObjectPath path, boolean deep, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin) throws CIMException {
        if (remote != null) {
            return remote.enumerateClasses(path, deep, localOnly, includeQualifiers, includeClassOrigin);
        }
        String ns = ns(path);
        Vector names = server().enumerateClassNames(ns, path.getObjectName(), deep);
        Vector v = new Vector();
        for (int i = 0; i < names.size(); i++) {
            // This stub ignores localOnly, includeQualifiers and includeClassOrigin here, and
            // returns each class whole. The CIM EnumerateClasses operation uses these flags to
            // filter each class it returns.
            v.addElement(server().getClass(ns, (String) names.elementAt(i)));
        }
        return v.elements();
    }

    public void createQualifierType(CIMObjectPath path, CIMQualifierType qt) throws CIMException {
        if (remote != null) {
            remote.createQualifierType(path, qt);
            return;
        }
        server().setQualifierType(ns(path), qt);
    }

    public void setQualifierType(CIMObjectPath path, CIMQualifierType qt) throws CIMException {
        if (remote != null) {
            remote.setQualifierType(path, qt);
            return;
        }
        server().setQualifierType(ns(path), qt);
    }

    public void deleteQualifierType(CIMObjectPath path) throws CIMException {
        if (remote != null) {
            remote.deleteQualifierType(path);
            return;
        }
        server().deleteQualifierType(ns(path), path.getObjectName());
    }

    public CIMQualifierType getQualifierType(CIMObjectPath path) throws CIMException {
        if (remote != null) {
            return remote.getQualifierType(path);
        }
        return server().getQualifierType(ns(path), path.getObjectName());
    }

    public Enumeration enumQualifierTypes(CIMObjectPath path) throws CIMException {
        if (remote != null) {
            return remote.enumQualifierTypes(path);
        }
        return server().enumQualifierTypes(ns(path)).elements();
    }

    public CIMObjectPath createInstance(CIMObjectPath path, CIMInstance ci) throws CIMException {
        if (remote != null) {
            return remote.createInstance(path, ci);
        }
        return server().createInstance(resolve(path), ci);
    }

    public void setInstance(CIMObjectPath path, CIMInstance ci) throws CIMException {
        if (remote != null) {
            remote.setInstance(path, ci);
            return;
        }
        server().setInstance(resolve(path), ci, true, null);
    }

    public void setInstance(CIMObjectPath path, CIMInstance ci, boolean includeQualifiers,
            String[] propertyList) throws CIMException {
        if (remote != null) {
            remote.setInstance(path, ci, includeQualifiers, propertyList);
            return;
        }
        server().setInstance(resolve(path), ci, includeQualifiers, propertyList);
    }

    public void deleteInstance(CIMObjectPath path) throws CIMException {
        if (remote != null) {
            remote.deleteInstance(path);
            return;
        }
        server().deleteInstance(resolve(path));
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
        if (remote != null) {
            return remote.getInstance(path, localOnly, includeQualifiers, includeClassOrigin, propertyList);
        }
        return server().getInstance(resolve(path), localOnly, includeQualifiers,
            includeClassOrigin, propertyList);
    }

    public CIMInstance getInstance(CIMObjectPath path) throws CIMException {
        return getInstance(path, false, true, false, null);
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin) throws CIMException {
        return getInstance(path, localOnly, includeQualifiers, includeClassOrigin, null);
    }

    /** The instances of the class and its subclasses. */
    public Enumeration enumerateInstances(CIMObjectPath path) throws CIMException {
        return enumerateInstances(path, true, false, true, false, null);
    }

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
            boolean includeQualifiers) throws CIMException {
        return enumerateInstances(path, deep, localOnly, includeQualifiers, false, null);
    }

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin) throws CIMException {
        return enumerateInstances(path, deep, localOnly, includeQualifiers, includeClassOrigin,
            null);
    }

    /** The names of the instances of the class and its subclasses. */
    public Enumeration enumerateInstanceNames(CIMObjectPath path) throws CIMException {
        if (remote != null) {
            return remote.enumerateInstanceNames(path);
        }
        return elements(server().enumerateInstanceNames(resolve(path), true));
    }

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
        if (remote != null) {
            return remote.enumerateInstances(path, deep, localOnly, includeQualifiers, includeClassOrigin, propertyList);
        }
        return elements(server().enumerateInstances(resolve(path), deep, localOnly,
            includeQualifiers, includeClassOrigin, propertyList));
    }

    public Enumeration execQuery(CIMObjectPath path, String query, String queryLanguage)
            throws CIMException {
        if (remote != null) {
            return remote.execQuery(path, query, queryLanguage);
        }
        return elements(server().execQuery(resolve(path), query, queryLanguage));
    }

    /**
     * The value of a property of an instance: a property of its class that the instance was not
     * given, or was given no value, is null; CIM_ERR_NO_SUCH_PROPERTY when its class has none.
     */
    public CIMValue getProperty(CIMObjectPath path, String name) throws CIMException {
        CIMProperty p = getInstance(path, false, false, false, null).getProperty(name);
        if (p == null && getClass(new CIMObjectPath(path.getObjectName(), ns(path)), false,
                false, false, null).getProperty(name) != null) {
            return null;
        }
        if (p == null) {
            throw new CIMException(CIMException.CIM_ERR_NO_SUCH_PROPERTY, name);
        }
        return p.getValue() == null || p.getValue().isNullValue() ? null : p.getValue();
    }

    public void setProperty(CIMObjectPath path, String name, CIMValue value)
            throws CIMException {
        CIMInstance ci = getInstance(path, false, false, false, null);
        ci.setProperty(name, value);
        setInstance(path, ci, false, new String[] {name});
    }

    /** The Vector form: CIMArgument elements in, CIMArgument elements added to outParams. */
    public CIMValue invokeMethod(CIMObjectPath path, String methodName, Vector inParams,
            Vector outParams) throws CIMException {
        if (remote != null) {
            return remote.invokeMethod(path, methodName, inParams, outParams);
        }
        return server().invokeMethod(resolve(path), methodName, inParams, outParams);
    }

    public CIMValue invokeMethod(CIMObjectPath path, String methodName, CIMArgument[] inArgs,
            CIMArgument[] outArgs) throws CIMException {
        if (remote != null) {
            return remote.invokeMethod(path, methodName, inArgs, outArgs);
        }
        return server().invokeMethod(resolve(path), methodName, inArgs, outArgs);
    }

    public Enumeration associatorNames(CIMObjectPath path) throws CIMException {
        return associatorNames(path, null, null, null, null);
    }

    public Enumeration associatorNames(CIMObjectPath path, String assocClass, String resultClass,
            String role, String resultRole) throws CIMException {
        if (remote != null) {
            return remote.associatorNames(path, assocClass, resultClass, role, resultRole);
        }
        List l = server().associators(resolve(path), assocClass, resultClass, role, resultRole,
            false, false, null, true);
        return new Vector(l).elements();
    }

    public Enumeration associators(CIMObjectPath path) throws CIMException {
        return associators(path, null, null, null, null, false, false, null);
    }

    public Enumeration associators(CIMObjectPath path, String assocClass, String resultClass,
            String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
            String[] propertyList) throws CIMException {
        if (remote != null) {
            return remote.associators(path, assocClass, resultClass, role, resultRole, includeQualifiers, includeClassOrigin, propertyList);
        }
        List l = server().associators(resolve(path), assocClass, resultClass, role, resultRole,
            includeQualifiers, includeClassOrigin, propertyList, false);
        return new Vector(l).elements();
    }

    public Enumeration referenceNames(CIMObjectPath path) throws CIMException {
        return referenceNames(path, null, null);
    }

    public Enumeration referenceNames(CIMObjectPath path, String resultClass, String role)
            throws CIMException {
        if (remote != null) {
            return remote.referenceNames(path, resultClass, role);
        }
        List l = server().references(resolve(path), resultClass, role, false, false, null, true);
        return new Vector(l).elements();
    }

    public Enumeration references(CIMObjectPath path) throws CIMException {
        return references(path, null, null, false, false, null);
    }

    public Enumeration references(CIMObjectPath path, String resultClass, String role,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
        if (remote != null) {
            return remote.references(path, resultClass, role, includeQualifiers, includeClassOrigin, propertyList);
        }
        List l = server().references(resolve(path), resultClass, role, includeQualifiers,
            includeClassOrigin, propertyList, false);
        return new Vector(l).elements();
    }

    /**
     * For a remote object manager, the listener gets its own connection, on which the object
     * manager sends each indication.
     */
    public void addCIMListener(final CIMListener listener) throws CIMException {
        if (remote == null) {
            server().addCIMListener(listener);
            return;
        }
        final Socket s = connect();
        try {
            CIMOMServer.send(new DataOutputStream(s.getOutputStream()),
                new Object[] {"addCIMListener", null, null});
            final DataInputStream in = new DataInputStream(s.getInputStream());
            CIMOMServer.receive(in);
            Thread t = new Thread("cimom listener") {
                public void run() {
                    try {
                        while (true) {
                            CIMInstance ci = (CIMInstance) CIMOMServer.receive(in);
                            listener.indicationOccured(new CIMEvent(CIMClient.this, ci));
                        }
                    } catch (IOException e) {
                        // the listener was removed, or the object manager stopped
                    }
                }
            };
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "connection lost", e);
        }
        synchronized (listening) {
            listening.put(listener, s);
        }
    }

    public void removeCIMListener(CIMListener listener) throws CIMException {
        if (remote == null) {
            server().removeCIMListener(listener);
            return;
        }
        Socket s;
        synchronized (listening) {
            s = (Socket) listening.remove(listener);
        }
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    /** The handler instance that delivers indications to the listener (registered as well). */
    public CIMInstance getIndicationHandler(CIMListener listener) throws CIMException {
        addCIMListener(listener);
        CIMInstance ci = new CIMInstance();
        ci.setClassName("CIM_IndicationHandler");
        ci.setProperty("Destination", new CIMValue(String.valueOf(listener)));
        return ci;
    }

    /** The object manager here keeps no secrets, so the data passes as given. */
    public String encryptData(String cleartextData) throws CIMException {
        return cleartextData;
    }

    public BatchResult performBatchOperations(BatchHandle bh) throws CIMException {
        // Any batch gives CIM_ERR_NOT_SUPPORTED in this stub, whereas the client API it imitates
        // runs batched operations.
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, "batch operations");
    }
}
