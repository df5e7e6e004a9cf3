/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * CIMClient: a client connection to a CIM object manager in a namespace. Every client reaches
 * the object manager of this process (com.sun.wbem.cimom.CIMOMServer), whatever host or
 * protocol it names: the host it is pointed at is the setting wbem.cimom.host (a system
 * property; default localhost), which is the host its object paths carry. Paths without a
 * namespace are taken in the client's namespace.
 */
package javax.wbem.client;

import java.security.Principal;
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
    private CIMOMServer server;

    public CIMClient(CIMNameSpace nameSpace) throws CIMException {
        this(nameSpace, null, null, CIM_RMI);
    }

    public CIMClient(CIMNameSpace nameSpace, Principal principal, Object credential)
            throws CIMException {
        this(nameSpace, principal, credential, CIM_RMI);
    }

    /** Connects; an unknown protocol gives CIM_ERR_NOT_SUPPORTED. */
    public CIMClient(CIMNameSpace nameSpace, Principal principal, Object credential,
            String protocol) throws CIMException {
        if (protocol != null && !CIM_RMI.equalsIgnoreCase(protocol)
                && !CIM_XML.equalsIgnoreCase(protocol)) {
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, protocol);
        }
        CIMNameSpace ns = nameSpace == null ? new CIMNameSpace() : nameSpace;
        this.nameSpace = new CIMNameSpace(System.getProperty(HOST_SETTING, "localhost"),
            ns.getNameSpace());
        this.principal = principal;
        this.protocol = protocol;
        this.server = CIMOMServer.getInstance();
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
    }

    public void createNameSpace(CIMNameSpace ns) throws CIMException {
        server().createNameSpace(ns.getNameSpace());
    }

    public void deleteNameSpace(CIMNameSpace ns) throws CIMException {
        server().deleteNameSpace(ns.getNameSpace());
    }

    /** The names (CIMObjectPath, namespace set) of the namespaces below the path's namespace. */
    public Enumeration enumNameSpace(CIMObjectPath path, boolean deep) throws CIMException {
        Vector names = server().enumNameSpace(ns(path), deep);
        Vector v = new Vector();
        for (int i = 0; i < names.size(); i++) {
            v.addElement(new CIMObjectPath("", (String) names.elementAt(i)));
        }
        return v.elements();
    }

    public void createClass(CIMObjectPath path, CIMClass cimClass) throws CIMException {
        server().createClass(ns(path), cimClass);
    }

    public void setClass(CIMObjectPath path, CIMClass cimClass) throws CIMException {
        server().setClass(ns(path), cimClass);
    }

    public void deleteClass(CIMObjectPath path) throws CIMException {
        server().deleteClass(ns(path), path.getObjectName());
    }

    public CIMClass getClass(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin, String[] propertyList) throws CIMException {
        return server().getClass(ns(path), path.getObjectName());
    }

    public CIMClass getClass(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin) throws CIMException {
        return getClass(path, localOnly, includeQualifiers, includeClassOrigin, null);
    }

    public Enumeration enumerateClassNames(CIMObjectPath path, boolean deep)
            throws CIMException {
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
        String ns = ns(path);
        Vector names = server().enumerateClassNames(ns, path.getObjectName(), deep);
        Vector v = new Vector();
        for (int i = 0; i < names.size(); i++) {
            v.addElement(server().getClass(ns, (String) names.elementAt(i)));
        }
        return v.elements();
    }

    public void createQualifierType(CIMObjectPath path, CIMQualifierType qt) throws CIMException {
        server().setQualifierType(ns(path), qt);
    }

    public void setQualifierType(CIMObjectPath path, CIMQualifierType qt) throws CIMException {
        server().setQualifierType(ns(path), qt);
    }

    public void deleteQualifierType(CIMObjectPath path) throws CIMException {
        server().deleteQualifierType(ns(path), path.getObjectName());
    }

    public CIMQualifierType getQualifierType(CIMObjectPath path) throws CIMException {
        return server().getQualifierType(ns(path), path.getObjectName());
    }

    public Enumeration enumQualifierTypes(CIMObjectPath path) throws CIMException {
        return server().enumQualifierTypes(ns(path)).elements();
    }

    public CIMObjectPath createInstance(CIMObjectPath path, CIMInstance ci) throws CIMException {
        return server().createInstance(resolve(path), ci);
    }

    public void setInstance(CIMObjectPath path, CIMInstance ci) throws CIMException {
        server().setInstance(resolve(path), ci, true, null);
    }

    public void setInstance(CIMObjectPath path, CIMInstance ci, boolean includeQualifiers,
            String[] propertyList) throws CIMException {
        server().setInstance(resolve(path), ci, includeQualifiers, propertyList);
    }

    public void deleteInstance(CIMObjectPath path) throws CIMException {
        server().deleteInstance(resolve(path));
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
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
        return elements(server().enumerateInstanceNames(resolve(path), true));
    }

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
        return elements(server().enumerateInstances(resolve(path), deep, localOnly,
            includeQualifiers, includeClassOrigin, propertyList));
    }

    public Enumeration execQuery(CIMObjectPath path, String query, String queryLanguage)
            throws CIMException {
        return elements(server().execQuery(resolve(path), query, queryLanguage));
    }

    /** The value of a property of an instance; CIM_ERR_NO_SUCH_PROPERTY when it has none. */
    public CIMValue getProperty(CIMObjectPath path, String name) throws CIMException {
        CIMProperty p = getInstance(path, false, false, false, null).getProperty(name);
        if (p == null) {
            throw new CIMException(CIMException.CIM_ERR_NO_SUCH_PROPERTY, name);
        }
        return p.getValue();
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
        CIMArgument[] in = inParams == null ? new CIMArgument[0]
            : (CIMArgument[]) inParams.toArray(new CIMArgument[inParams.size()]);
        CIMArgument[] out = new CIMArgument[16];
        CIMValue r = server().invokeMethod(resolve(path), methodName, in, out);
        for (int i = 0; outParams != null && i < out.length; i++) {
            if (out[i] != null) {
                outParams.addElement(out[i]);
            }
        }
        return r;
    }

    public CIMValue invokeMethod(CIMObjectPath path, String methodName, CIMArgument[] inArgs,
            CIMArgument[] outArgs) throws CIMException {
        return server().invokeMethod(resolve(path), methodName, inArgs, outArgs);
    }

    public Enumeration associatorNames(CIMObjectPath path) throws CIMException {
        return associatorNames(path, null, null, null, null);
    }

    public Enumeration associatorNames(CIMObjectPath path, String assocClass, String resultClass,
            String role, String resultRole) throws CIMException {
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
        List l = server().associators(resolve(path), assocClass, resultClass, role, resultRole,
            includeQualifiers, includeClassOrigin, propertyList, false);
        return new Vector(l).elements();
    }

    public Enumeration referenceNames(CIMObjectPath path) throws CIMException {
        return referenceNames(path, null, null);
    }

    public Enumeration referenceNames(CIMObjectPath path, String resultClass, String role)
            throws CIMException {
        List l = server().references(resolve(path), resultClass, role, false, false, null, true);
        return new Vector(l).elements();
    }

    public Enumeration references(CIMObjectPath path) throws CIMException {
        return references(path, null, null, false, false, null);
    }

    public Enumeration references(CIMObjectPath path, String resultClass, String role,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
        List l = server().references(resolve(path), resultClass, role, includeQualifiers,
            includeClassOrigin, propertyList, false);
        return new Vector(l).elements();
    }

    public void addCIMListener(CIMListener listener) throws CIMException {
        server().addCIMListener(listener);
    }

    public void removeCIMListener(CIMListener listener) throws CIMException {
        server().removeCIMListener(listener);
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
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, "batch operations");
    }
}
