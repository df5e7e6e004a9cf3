/*
 * Replacement for the CIM object manager (a server that cannot be had here): a small working
 * stand-in, written from its callers. One object manager per process keeps classes, qualifier
 * types and instances in memory, by namespace (starting with those of cimom.mof on the class
 * path); with the setting esmom.store.base its stored instances are kept in the file
 * cimom.repository there too, and taken back when it starts again. It hands each call on a class registered in cimom-providers.properties (CIM class name = provider Java class) to that provider: the
 * javax.wbem.provider interfaces (CIMInstanceProvider, CIMAssociatorProvider, CIMMethodProvider,
 * and the older InstanceProvider, AssociatorProvider, MethodProvider); a class with no line of
 * its own goes to the provider of its nearest registered superclass. Each provider is created
 * once and initialized with a ProviderClient handle. Protocol adapters (ClientProtocolAdapterIF)
 * registered as WBEMServices_ObjectManagerClientProtocolAdapter instances with StartMode
 * Automatic are started when the object manager starts. Its namespaces are listed as instances
 * of CIM_Namespace (in any namespace); StopService on its own TeltaVex_ObjectManager stops it.
 * ProviderClient, and CIMClient in the process that holds it, reach it through getInstance().
 * Started by main (bin/cimom), it is a server of its own: it listens on localhost at the port of
 * the setting wbem.cimom.port (default 5988) and serves the CIMClients of other processes. The
 * wire form is this stand-in's own: each message is a length and a serialized Java object; a
 * client first signs in (user, password, local), then sends calls of CIMOMHandle (method name,
 * parameter types, arguments) and gets back the result, the arguments after the call (out
 * parameters), or the exception. Sign-in is a plain stand-in: the user and password the server
 * was started with, or a local sign-in (LocalUserPrincipal, or no principal) of the user the
 * server runs as; any other is refused (NO_SUCH_PRINCIPAL, the id its clients take for a bad user
 * name or password). A client's namespace that the server does not hold is
 * refused at sign-in (CIM_ERR_INVALID_NAMESPACE); enumerating or getting instances of a class it
 * does not hold is CIM_ERR_INVALID_CLASS. StopService ends the server's process.
 */
package com.sun.wbem.cimom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.client.CIMClient;
import javax.wbem.client.CIMEvent;
import javax.wbem.client.CIMListener;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.CIMSecurityException;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.wbem.provider.AssociatorProvider;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.CIMMethodProvider;
import javax.wbem.provider.InstanceProvider;
import javax.wbem.provider.MethodProvider;
import javax.wbem.query.QueryExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.WQLParser;

import org.wbemservices.wbem.cimom.ProviderClient;
import org.wbemservices.wbem.compiler.mofc.CIM_Mofc;

import com.sun.wbem.cimom.adapter.client.ClientProtocolAdapterIF;

public class CIMOMServer {

    /** The registration file, read from the class path. */
    public static final String REGISTRATION = "cimom-providers.properties";

    /** The MOF the object manager compiles when it starts, read from the class path. */
    public static final String SCHEMA = "cimom.mof";

    /** The class whose instances register protocol adapters. */
    private static final String ADAPTER_CLASS = "WBEMServices_ObjectManagerClientProtocolAdapter";

    /** The class whose instances name the namespaces (served by the object manager itself). */
    private static final String NAMESPACE_CLASS = "CIM_Namespace";

    /** The class that describes the object manager itself (cimom.mof): StopService stops it. */
    private static final String MANAGER_CLASS = "TeltaVex_ObjectManager";

    /** The setting naming the port the server listens on (and clients connect to by default). */
    public static final String PORT_SETTING = "wbem.cimom.port";

    /** The port of CIM over HTTP, which the clients' URLs name. */
    public static final int DEFAULT_PORT = 5988;

    private static CIMOMServer server;
    /** The port the object manager of this process listens on; -1 when it does not. */
    private static int listening = -1;
    /** The user and password that main was started with; null when main did not start it. */
    private static String[] signIn;
    private boolean stopped;
    /** Whether the instances of the repository file are taken back (changes are written since). */
    private boolean loaded;

    /** CIM class name (lower case) to provider Java class name. */
    private final Map registered = new HashMap();
    /** Provider Java class name to the initialized provider. */
    private final Map providers = new HashMap();
    /** namespace (lower case) to class name (lower case) to CIMClass. */
    private final Map classes = new HashMap();
    /** namespace (lower case) to class name (lower case) to List of stored CIMInstance. */
    private final Map instances = new HashMap();
    /** namespace (lower case) to qualifier name (lower case) to CIMQualifierType. */
    private final Map qualifierTypes = new HashMap();
    private final List namespaces = new ArrayList();
    private final List listeners = new ArrayList();
    private final Repository repository = new Repository();
    /** The user of the client call each thread is serving. */
    private final ThreadLocal currentUser = new ThreadLocal();

    /** The object manager of this process, started on first use. */
    public static synchronized CIMOMServer getInstance() {
        if (server == null) {
            server = new CIMOMServer();
            server.start();
        }
        return server;
    }

    /** The object manager of this process if one is started; else null. */
    public static synchronized CIMOMServer running() {
        return server;
    }

    /** The port the object manager of this process listens on; -1 when it does not. */
    public static synchronized int listeningPort() {
        return listening;
    }

    /**
     * Starts the object manager as a server: cimom -u USER -p PASSWORD, the sign-in it takes. It
     * listens on localhost at the port of the setting wbem.cimom.port, until StopService.
     */
    public static void main(String[] args) throws IOException {
        String user = null;
        String password = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("-u".equals(args[i])) {
                user = args[i + 1];
            } else if ("-p".equals(args[i])) {
                password = args[i + 1];
            }
        }
        if (user == null || password == null) {
            System.err.println("usage: cimom -u USER -p PASSWORD");
            System.exit(2);
        }
        int port = Integer.getInteger(PORT_SETTING, DEFAULT_PORT).intValue();
        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        synchronized (CIMOMServer.class) {
            listening = listener.getLocalPort();
            signIn = new String[] {user, password};
        }
        getInstance();
        System.out.println("CIM object manager listening on localhost:" + listener.getLocalPort());
        while (true) {
            final Socket s = listener.accept();
            new Thread("cimom client " + s.getPort()) {
                public void run() {
                    serve(s);
                }
            }.start();
        }
    }

    /**
     * Whether a client signs in: with the user and password main was started with, or locally as
     * the user the server runs as; an object manager that main did not start takes any client.
     */
    public static synchronized boolean admits(String name, Object password, boolean local) {
        return signIn == null || (local ? String.valueOf(name).equals(System.getProperty("user.name"))
            : signIn[0].equals(name) && signIn[1].equals(password));
    }

    /** Writes one message: its length, then the serialized object. */
    public static void send(DataOutputStream out, Object o) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(b);
        oo.writeObject(o);
        oo.close();
        out.writeInt(b.size());
        b.writeTo(out);
        out.flush();
    }

    /** Reads one message written by send; a length past 64 MB is no message of this protocol. */
    public static Object receive(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0 || length > (64 << 20)) {
            throw new IOException("not a message of the object manager: length " + length);
        }
        byte[] b = new byte[length];
        in.readFully(b);
        try {
            return new ObjectInputStream(new ByteArrayInputStream(b)).readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("unknown class in message: " + e.getMessage());
        }
    }

    /** Serves one client connection: its sign-in, then its calls, until it closes. */
    private static void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            Object[] hello = (Object[]) receive(in);
            String name = (String) hello[0];
            boolean local = Boolean.TRUE.equals(hello[2]);
            if (!admits(name, hello[1], local)) {
                send(out, new CIMSecurityException("NO_SUCH_PRINCIPAL", name));
                return;
            }
            String ns = (String) hello[3];
            if (ns != null && ns.length() > 0 && !getInstance().holds(ns, null)) {
                send(out, new CIMException(CIMException.CIM_ERR_INVALID_NAMESPACE, ns));
                return;
            }
            CIMClient client = new CIMClient(new CIMNameSpace("localhost", ns), local
                ? new javax.wbem.client.LocalUserPrincipal(name) : new UserPrincipal(name),
                new PasswordCredential((String) hello[1]));
            send(out, null);
            while (true) {
                Object[] call = (Object[]) receive(in);
                if ("addCIMListener".equals(call[0])) {
                    listen(client, in, out);
                    return;
                }
                Object[] args = (Object[]) call[2];
                Object[] reply;
                try {
                    Method m = CIMOMHandle.class.getMethod((String) call[0], (Class[]) call[1]);
                    if ((m.getName().startsWith("enumerateInstance")
                            || m.getName().equals("getInstance"))
                            && args[0] instanceof CIMObjectPath) {
                        CIMObjectPath p = (CIMObjectPath) args[0];
                        String at = p.getNameSpace().length() > 0 ? p.getNameSpace() : ns;
                        if (!getInstance().holds(at, p.getObjectName())) {
                            throw new CIMException(CIMException.CIM_ERR_INVALID_CLASS,
                                p.getObjectName());
                        }
                    }
                    Object r = m.invoke(client, args);
                    reply = new Object[] {r instanceof Enumeration ? list((Enumeration) r) : r,
                        args};
                } catch (InvocationTargetException e) {
                    reply = new Object[] {null, null, failure(e.getCause())};
                } catch (Exception e) {
                    reply = new Object[] {null, null, failure(e)};
                }
                try {
                    send(out, reply);
                } catch (java.io.ObjectStreamException e) {
                    send(out, plain(reply, e));
                }
                if (running() == null) {
                    System.out.println("CIM object manager stopped");
                    System.exit(0);
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Sends each indication to a client's listener connection until the client closes it. */
    private static void listen(CIMClient client, DataInputStream in, final DataOutputStream out)
            throws IOException {
        CIMListener l = new CIMListener() {
            public void indicationOccured(CIMEvent e) {
                try {
                    synchronized (out) {
                        send(out, e.getIndication());
                    }
                } catch (IOException x) {
                    // the client went away; it is removed when its read ends
                }
            }
        };
        client.addCIMListener(l);
        try {
            send(out, null);
            while (in.read() >= 0) {
                // the client sends nothing more on this connection
            }
        } finally {
            client.removeCIMListener(l);
        }
    }

    private static Vector list(Enumeration e) {
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            v.addElement(e.nextElement());
        }
        return v;
    }

    /** The exception a client is sent: a CIMException as it is, any other as CIM_ERR_FAILED. */
    private static CIMException failure(Throwable t) {
        return t instanceof CIMException ? (CIMException) t
            : new CIMException(CIMException.CIM_ERR_FAILED, String.valueOf(t));
    }

    /** A reply that failed to serialize, sent as its exception with its parameters as text. */
    private static Object[] plain(Object[] reply, Exception why) {
        if (reply.length < 3) {
            return new Object[] {null, null, failure(why)};
        }
        CIMException e = (CIMException) reply[2];
        Object[] p = e.getParams();
        Object[] text = new Object[p.length];
        for (int i = 0; i < p.length; i++) {
            text[i] = String.valueOf(p[i]);
        }
        CIMException c = new CIMException(e.getID(), text);
        c.setDescription(e.getDescription());
        return new Object[] {null, null, c};
    }

    private CIMOMServer() {
        namespaces.add("root/cimv2");
    }

    private void start() {
        Properties p = new Properties();
        try {
            Enumeration urls = getClass().getClassLoader().getResources(REGISTRATION);
            while (urls.hasMoreElements()) {
                InputStream in = ((URL) urls.nextElement()).openStream();
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + REGISTRATION + ": " + e);
        }
        for (Iterator i = p.keySet().iterator(); i.hasNext();) {
            String key = ((String) i.next()).trim();
            registered.put(key.toLowerCase(), p.getProperty(key).trim());
        }
        compileSchemas();
        load();
        startAdapters();
    }

    /**
     * Starts each protocol adapter registered as an instance of
     * WBEMServices_ObjectManagerClientProtocolAdapter in root/cimv2 with StartMode Automatic: its
     * ImplClass, loaded with the jars of its classPath, is initialized and started; one that fails
     * to start is reported and the others go on.
     */
    private void startAdapters() {
        CIMInstance[] all = repository.enumerateInstances(classPath("root/cimv2", ADAPTER_CLASS),
            false, false, false, null, null);
        for (int i = 0; i < all.length; i++) {
            CIMInstance ci = all[i];
            if (!"Automatic".equalsIgnoreCase(String.valueOf(value(ci, "StartMode")))) {
                continue;
            }
            String impl = String.valueOf(value(ci, "ImplClass"));
            try {
                Vector jars = value(ci, "classPath") instanceof Vector
                    ? (Vector) value(ci, "classPath") : new Vector();
                URL[] urls = new URL[jars.size()];
                for (int j = 0; j < urls.length; j++) {
                    urls[j] = new URL(String.valueOf(jars.elementAt(j)));
                }
                ClassLoader loader = new java.net.URLClassLoader(urls, getClass().getClassLoader());
                ClientProtocolAdapterIF a =
                    (ClientProtocolAdapterIF) Class.forName(impl, true, loader).newInstance();
                a.initialize(this, new ProviderClient());
                a.startService(ci);
            } catch (Exception e) {
                System.err.println("cannot start adapter " + impl + ": " + e);
            }
        }
    }

    /** The file of the stored instances: cimom.repository under esmom.store.base; else null. */
    private static java.io.File repositoryFile() {
        String base = System.getProperty("esmom.store.base");
        return base == null ? null : new java.io.File(base, "cimom.repository");
    }

    /**
     * Takes back the instances an earlier run stored, in place of those the schema made; from
     * then on each change is written.
     */
    private synchronized void load() {
        java.io.File f = repositoryFile();
        loaded = true;
        if (f == null || !f.isFile()) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new java.io.FileInputStream(f));
            try {
                Map kept = (Map) in.readObject();
                for (Iterator i = kept.keySet().iterator(); i.hasNext();) {
                    String ns = (String) i.next();
                    table(instances, ns).putAll((Map) kept.get(ns));
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + f + ": " + e);
        }
    }

    /** Writes the stored instances to the repository file, when there is one and it is loaded. */
    private synchronized void save() throws CIMException {
        java.io.File f = repositoryFile();
        if (f == null || !loaded) {
            return;
        }
        java.io.File part = new java.io.File(f.getPath() + ".part");
        try {
            ObjectOutputStream out = new ObjectOutputStream(new java.io.FileOutputStream(part));
            try {
                out.writeObject(instances);
            } finally {
                out.close();
            }
            java.nio.file.Files.move(part.toPath(), f.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                java.nio.file.StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "cannot write " + f, e);
        }
    }

    private static Object value(CIMInstance ci, String name) {
        CIMProperty p = ci.getProperty(name);
        return p == null || p.getValue() == null ? null : p.getValue().getValue();
    }

    /**
     * Compiles each cimom.mof on the class path (classes and instances the object manager keeps);
     * one in a jar is read from a copy in a temporary file.
     */
    private void compileSchemas() {
        try {
            Enumeration urls = getClass().getClassLoader().getResources(SCHEMA);
            while (urls.hasMoreElements()) {
                URL url = (URL) urls.nextElement();
                java.io.File f;
                if ("file".equals(url.getProtocol())) {
                    f = new java.io.File(url.toURI());
                } else {
                    f = java.io.File.createTempFile("cimom", ".mof");
                    f.deleteOnExit();
                    InputStream in = url.openStream();
                    try {
                        java.nio.file.Files.copy(in, f.toPath(),
                            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    } finally {
                        in.close();
                    }
                }
                CIM_Mofc.parseMOF(new String[] {f.getPath()}, 0, new ProviderClient());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot compile " + SCHEMA + ": " + e);
        }
    }

    // ---------------------------------------------------------------- providers

    /**
     * The provider registered for the class or its nearest superclass, created and initialized
     * on first use (a provider with no public constructor is its class's getInstance()); else
     * null.
     */
    public synchronized Object getProvider(String className) throws CIMException {
        if (className == null) {
            return null;
        }
        String javaClass = (String) registered.get(className.toLowerCase());
        for (String c = superClass(className); javaClass == null && c != null;
                c = superClass(c)) {
            javaClass = (String) registered.get(c.toLowerCase());
        }
        if (javaClass == null) {
            return null;
        }
        Object p = providers.get(javaClass);
        if (p == null) {
            try {
                Class c = Class.forName(javaClass);
                try {
                    p = c.newInstance();
                } catch (IllegalAccessException e) {
                    p = c.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                }
            } catch (Exception e) {
                throw new CIMException(CIMException.CIM_ERR_FAILED,
                    "cannot load provider " + javaClass, e);
            }
            providers.put(javaClass, p);
            ProviderClient handle = new ProviderClient();
            if (p instanceof CIMInstanceProvider) {
                ((CIMInstanceProvider) p).initialize(handle);
            } else if (p instanceof CIMAssociatorProvider) {
                ((CIMAssociatorProvider) p).initialize(handle);
            } else if (p instanceof CIMMethodProvider) {
                ((CIMMethodProvider) p).initialize(handle);
            } else if (p instanceof InstanceProvider) {
                ((InstanceProvider) p).initialize(handle);
            } else if (p instanceof AssociatorProvider) {
                ((AssociatorProvider) p).initialize(handle);
            } else if (p instanceof MethodProvider) {
                ((MethodProvider) p).initialize(handle);
            } else if (p instanceof javax.wbem.provider.CIMIndicationProvider) {
                ((javax.wbem.provider.CIMIndicationProvider) p).initialize(handle);
            }
        }
        return p;
    }

    /** The superclass of a class defined in any namespace; else null. */
    public synchronized String superClass(String className) {
        for (Iterator i = classes.values().iterator(); i.hasNext();) {
            CIMClass cc = (CIMClass) ((Map) i.next()).get(className.toLowerCase());
            if (cc != null && cc.getSuperClass() != null) {
                return cc.getSuperClass();
            }
        }
        return null;
    }

    /** Records the user of the client call this thread serves. */
    public void setCurrentUser(String user) {
        currentUser.set(user);
    }

    public String getCurrentUser() {
        return (String) currentUser.get();
    }

    /** The object manager's own store, as an instance and associator provider. */
    public Repository getRepository() {
        return repository;
    }

    // ---------------------------------------------------------------- namespaces and classes

    private static String key(String s) {
        if (s == null) {
            return "";
        }
        s = s.replace('\\', '/').replaceAll("/+", "/");
        s = s.startsWith("/") ? s.substring(1) : s;
        s = s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
        return s.toLowerCase();
    }

    private synchronized Map table(Map byNamespace, String ns) {
        Map m = (Map) byNamespace.get(key(ns));
        if (m == null) {
            m = new HashMap();
            byNamespace.put(key(ns), m);
            if (!namespaces.contains(key(ns))) {
                namespaces.add(key(ns));
            }
        }
        return m;
    }

    /**
     * Whether this object manager holds the namespace and, when one is named, the class there:
     * defined, registered to a provider, served by itself, or with stored instances.
     */
    public synchronized boolean holds(String ns, String className) {
        if (!namespaces.contains(key(ns))) {
            return false;
        }
        if (className == null) {
            return true;
        }
        String c = className.toLowerCase();
        Map defined = (Map) classes.get(key(ns));
        Map stored = (Map) instances.get(key(ns));
        List l = stored == null ? null : (List) stored.get(c);
        return registered.containsKey(c) || NAMESPACE_CLASS.equalsIgnoreCase(c)
            || defined != null && defined.containsKey(c)
            || l != null && !l.isEmpty();
    }

    public synchronized void createNameSpace(String ns) throws CIMException {
        if (namespaces.contains(key(ns))) {
            throw new CIMException(CIMException.CIM_ERR_ALREADY_EXISTS, ns);
        }
        namespaces.add(key(ns));
    }

    public synchronized void deleteNameSpace(String ns) throws CIMException {
        if (!namespaces.remove(key(ns))) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, ns);
        }
        classes.remove(key(ns));
        instances.remove(key(ns));
        qualifierTypes.remove(key(ns));
    }

    /** The namespaces below ns (all levels when deep). */
    public synchronized Vector enumNameSpace(String ns, boolean deep) {
        String prefix = key(ns).length() == 0 ? "" : key(ns) + "/";
        Vector v = new Vector();
        for (int i = 0; i < namespaces.size(); i++) {
            String n = (String) namespaces.get(i);
            if (n.startsWith(prefix) && n.length() > prefix.length()
                    && (deep || n.indexOf('/', prefix.length()) < 0)) {
                v.addElement(n);
            }
        }
        return v;
    }

    public synchronized void createClass(String ns, CIMClass cc) throws CIMException {
        Map m = table(classes, ns);
        if (m.containsKey(cc.getName().toLowerCase())) {
            throw new CIMException(CIMException.CIM_ERR_ALREADY_EXISTS, cc.getName());
        }
        if (cc.getSuperClass() != null) {
            CIMClass sup = (CIMClass) m.get(cc.getSuperClass().toLowerCase());
            if (sup == null) {
                throw new CIMException(CIMException.CIM_ERR_INVALID_SUPERCLASS, cc.getSuperClass());
            }
            CIMClass c = (CIMClass) cc.clone();
            for (int i = 0; i < sup.getProperties().size(); i++) {
                CIMProperty p = (CIMProperty) sup.getProperties().elementAt(i);
                if (c.getProperty(p.getName()) == null) {
                    c.addProperty((CIMProperty) p.clone());
                }
            }
            cc = c;
        }
        m.put(cc.getName().toLowerCase(), cc);
    }

    public synchronized void setClass(String ns, CIMClass cc) throws CIMException {
        Map m = table(classes, ns);
        if (!m.containsKey(cc.getName().toLowerCase())) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, cc.getName());
        }
        m.put(cc.getName().toLowerCase(), cc);
    }

    public synchronized void deleteClass(String ns, String name) throws CIMException {
        Map m = table(classes, ns);
        if (m.remove(name.toLowerCase()) == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, name);
        }
        table(instances, ns).remove(name.toLowerCase());
    }

    /**
     * The class definition; a class that is only registered to a provider has an empty one.
     * Unknown classes give CIM_ERR_NOT_FOUND.
     */
    public synchronized CIMClass getClass(String ns, String name) throws CIMException {
        if (name == null) {
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER, "no class name");
        }
        CIMClass cc = (CIMClass) table(classes, ns).get(name.toLowerCase());
        if (cc != null) {
            return (CIMClass) cc.clone();
        }
        if (registered.containsKey(name.toLowerCase())) {
            return new CIMClass(name);
        }
        throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, name);
    }

    /**
     * The class definition for a call on its instances: a class with no definition (no MOF
     * defines most classes here) has an empty one, so its instances can still be kept.
     */
    private CIMClass classFor(String ns, String name) throws CIMException {
        try {
            return getClass(ns, name);
        } catch (CIMException e) {
            if (!CIMException.CIM_ERR_NOT_FOUND.equals(e.getID())) {
                throw e;
            }
            return new CIMClass(name);
        }
    }

    /**
     * Gives an instance that marks no keys itself the path its class definition makes: the class
     * name and the values of the class's key properties, in the namespace.
     */
    private CIMInstance complete(CIMInstance ci, String ns) throws CIMException {
        if (ci == null || ci.getClassName() == null || !ci.getKeys().isEmpty()) {
            return ci;
        }
        Vector declared = classFor(ns, ci.getClassName()).getKeys();
        if (!declared.isEmpty()) {
            CIMObjectPath op = new CIMObjectPath(ci.getClassName(), ns);
            for (int i = 0; i < declared.size(); i++) {
                CIMProperty k = ci.getProperty(((CIMProperty) declared.elementAt(i)).getName());
                if (k != null) {
                    op.addKey(k.getName(), k.getValue());
                }
            }
            ci.setObjectPath(op);
        }
        return ci;
    }

    private CIMInstance[] completed(CIMInstance[] r, String ns) throws CIMException {
        for (int i = 0; r != null && i < r.length; i++) {
            complete(r[i], ns);
        }
        return r == null ? new CIMInstance[0] : r;
    }

    /** The names of the subclasses of name (of all classes when name is empty). */
    public synchronized Vector enumerateClassNames(String ns, String name, boolean deep) {
        Vector v = new Vector();
        Map m = table(classes, ns);
        for (Iterator i = m.values().iterator(); i.hasNext();) {
            CIMClass cc = (CIMClass) i.next();
            String sup = cc.getSuperClass();
            boolean child = (name == null || name.length() == 0) ? (deep || sup == null)
                : (sup != null && (sup.equalsIgnoreCase(name)
                    || (deep && isSubclass(m, sup, name))));
            if (child) {
                v.addElement(cc.getName());
            }
        }
        return v;
    }

    private static boolean isSubclass(Map m, String name, String ancestor) {
        for (int depth = 0; name != null && depth < 100; depth++) {
            if (name.equalsIgnoreCase(ancestor)) {
                return true;
            }
            CIMClass cc = (CIMClass) m.get(name.toLowerCase());
            name = cc == null ? null : cc.getSuperClass();
        }
        return false;
    }

    public synchronized void setQualifierType(String ns, CIMQualifierType qt) {
        table(qualifierTypes, ns).put(qt.getName().toLowerCase(), qt);
    }

    public synchronized CIMQualifierType getQualifierType(String ns, String name)
            throws CIMException {
        CIMQualifierType qt = (CIMQualifierType) table(qualifierTypes, ns).get(key(name));
        if (qt == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, name);
        }
        return qt;
    }

    public synchronized void deleteQualifierType(String ns, String name) throws CIMException {
        if (table(qualifierTypes, ns).remove(key(name)) == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, name);
        }
    }

    public synchronized Vector enumQualifierTypes(String ns) {
        return new Vector(table(qualifierTypes, ns).values());
    }

    // ---------------------------------------------------------------- instances

    private CIMObjectPath classPath(String ns, String className) {
        return new CIMObjectPath(className, ns);
    }

    /** The class and, when deep, every subclass known to the object manager. */
    private Vector classAndSubclasses(String ns, String className, boolean deep) {
        Vector v = new Vector();
        v.addElement(className);
        if (deep) {
            v.addAll(enumerateClassNames(ns, className, true));
        }
        return v;
    }

    public CIMInstance[] enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
        String ns = path.getNameSpace();
        Vector names = classAndSubclasses(ns, path.getObjectName(), deep);
        List result = new ArrayList();
        for (int i = 0; i < names.size(); i++) {
            String cn = (String) names.elementAt(i);
            CIMClass cc = classFor(ns, cn);
            CIMObjectPath cp = classPath(ns, cn);
            Object p = getProvider(cn);
            CIMInstance[] found;
            if (p instanceof CIMInstanceProvider) {
                found = ((CIMInstanceProvider) p).enumerateInstances(cp, localOnly,
                    includeQualifiers, includeClassOrigin, propertyList, cc);
            } else if (p instanceof InstanceProvider) {
                found = ((InstanceProvider) p).enumerateInstances(cp, localOnly,
                    includeQualifiers, includeClassOrigin, propertyList, cc);
            } else if (NAMESPACE_CLASS.equalsIgnoreCase(cn)) {
                found = namespaceInstances();
            } else {
                found = repository.enumerateInstances(cp, localOnly, includeQualifiers,
                    includeClassOrigin, propertyList, cc);
            }
            for (int j = 0; found != null && j < found.length; j++) {
                result.add(complete(found[j], ns));
            }
        }
        return (CIMInstance[]) result.toArray(new CIMInstance[result.size()]);
    }

    /** The namespaces this object manager holds, one CIM_Namespace instance each (Name). */
    private synchronized CIMInstance[] namespaceInstances() {
        CIMInstance[] r = new CIMInstance[namespaces.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = new CIMInstance();
            r[i].setClassName(NAMESPACE_CLASS);
            r[i].setProperty("Name", new CIMValue(namespaces.get(i)));
        }
        return r;
    }

    public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath path, boolean deep)
            throws CIMException {
        String ns = path.getNameSpace();
        Vector names = classAndSubclasses(ns, path.getObjectName(), deep);
        List result = new ArrayList();
        for (int i = 0; i < names.size(); i++) {
            String cn = (String) names.elementAt(i);
            CIMClass cc = classFor(ns, cn);
            CIMObjectPath cp = classPath(ns, cn);
            Object p = getProvider(cn);
            CIMObjectPath[] found;
            if (p instanceof CIMInstanceProvider) {
                found = ((CIMInstanceProvider) p).enumerateInstanceNames(cp, cc);
            } else if (p instanceof InstanceProvider) {
                found = ((InstanceProvider) p).enumerateInstanceNames(cp, cc);
            } else {
                found = repository.enumerateInstanceNames(cp, cc);
            }
            for (int j = 0; found != null && j < found.length; j++) {
                result.add(found[j]);
            }
        }
        return (CIMObjectPath[]) result.toArray(new CIMObjectPath[result.size()]);
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
        CIMClass cc = classFor(path.getNameSpace(), path.getObjectName());
        Object p = getProvider(path.getObjectName());
        CIMInstance ci;
        if (p instanceof CIMInstanceProvider) {
            ci = ((CIMInstanceProvider) p).getInstance(path, localOnly, includeQualifiers,
                includeClassOrigin, propertyList, cc);
        } else if (p instanceof InstanceProvider) {
            ci = ((InstanceProvider) p).getInstance(path, localOnly, includeQualifiers,
                includeClassOrigin, propertyList, cc);
        } else {
            ci = repository.getInstance(path, localOnly, includeQualifiers, includeClassOrigin,
                propertyList, cc);
        }
        if (ci == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, path.toString());
        }
        return complete(ci, path.getNameSpace());
    }

    /**
     * A copy of the instance whose properties carry the qualifiers their class gives them too
     * (a client's instance may carry none), as a provider gets it.
     */
    private CIMInstance qualified(String ns, String className, CIMInstance ci)
            throws CIMException {
        CIMInstance c = (CIMInstance) ci.clone();
        CIMClass cc = classFor(ns, className);
        for (int i = 0; i < c.getProperties().size(); i++) {
            CIMProperty p = (CIMProperty) c.getProperties().elementAt(i);
            CIMProperty d = cc.getProperty(p.getName());
            for (int j = 0; d != null && j < d.getQualifiers().size(); j++) {
                javax.wbem.cim.CIMQualifier q = (javax.wbem.cim.CIMQualifier)
                    d.getQualifiers().elementAt(j);
                if (p.getQualifier(q.getName()) == null) {
                    p.addQualifier(q);
                }
            }
        }
        return c;
    }

    /**
     * Creates through the class's provider (the instance with its class's qualifiers); when the
     * provider gives no path, the instance's own (its class and keys) is returned.
     */
    public CIMObjectPath createInstance(CIMObjectPath path, CIMInstance ci) throws CIMException {
        String cn = ci.getClassName() != null ? ci.getClassName() : path.getObjectName();
        Object p = getProvider(cn);
        CIMObjectPath r;
        if (p instanceof CIMInstanceProvider) {
            r = ((CIMInstanceProvider) p).createInstance(path,
                qualified(path.getNameSpace(), cn, ci));
        } else if (p instanceof InstanceProvider) {
            r = ((InstanceProvider) p).createInstance(path, qualified(path.getNameSpace(), cn, ci));
        } else {
            return repository.createInstance(path, ci);
        }
        if (r == null) {
            CIMInstance c = (CIMInstance) ci.clone();
            c.setClassName(cn);
            r = complete(c, path.getNameSpace()).getObjectPath();
        }
        return r;
    }

    public void setInstance(CIMObjectPath path, CIMInstance ci, boolean includeQualifiers,
            String[] propertyList) throws CIMException {
        Object p = getProvider(path.getObjectName());
        if (p instanceof CIMInstanceProvider || p instanceof InstanceProvider) {
            ci = qualified(path.getNameSpace(), path.getObjectName(), ci);
        }
        if (p instanceof CIMInstanceProvider) {
            ((CIMInstanceProvider) p).setInstance(path, ci, includeQualifiers, propertyList);
        } else if (p instanceof InstanceProvider) {
            ((InstanceProvider) p).setInstance(path, ci);
        } else {
            repository.setInstance(path, ci, includeQualifiers, propertyList);
        }
    }

    public void deleteInstance(CIMObjectPath path) throws CIMException {
        Object p = getProvider(path.getObjectName());
        if (p instanceof CIMInstanceProvider) {
            ((CIMInstanceProvider) p).deleteInstance(path);
        } else if (p instanceof InstanceProvider) {
            ((InstanceProvider) p).deleteInstance(path);
        } else {
            repository.deleteInstance(path);
        }
    }

    /**
     * Runs a WQL query on the class named in its FROM clause: through the class's provider where
     * it answers queries, else by filtering the class's instances (and its subclasses').
     */
    public CIMInstance[] execQuery(CIMObjectPath path, String query, String ql)
            throws CIMException {
        if (ql == null || !"WQL".equalsIgnoreCase(ql)) {
            throw new CIMException(CIMException.CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED, ql);
        }
        SelectExp se = (SelectExp) new WQLParser(
            new java.io.ByteArrayInputStream(query.getBytes())).querySpecification();
        String cn = se.getFromClause().toString();
        CIMObjectPath cp = classPath(path.getNameSpace(), cn);
        Object p = getProvider(cn);
        CIMInstance[] all = null;
        try {
            if (p instanceof CIMInstanceProvider) {
                all = completed(((CIMInstanceProvider) p).execQuery(cp, query, ql,
                    classFor(cp.getNameSpace(), cn)), cp.getNameSpace());
            } else if (p instanceof InstanceProvider) {
                all = completed(((InstanceProvider) p).execQuery(cp, query, ql,
                    classFor(cp.getNameSpace(), cn)), cp.getNameSpace());
            }
        } catch (CIMException e) {
            if (!CIMException.CIM_ERR_NOT_SUPPORTED.equals(e.getID())) {
                throw e;
            }
        }
        if (all == null) {
            all = enumerateInstances(cp, true, false, true, true, null);
        }
        // a provider's answer is filtered too (one may answer with all its instances, and
        // leave empty slots)
        QueryExp where = se.getWhereClause();
        List r = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (all[i] != null && (where == null || where.apply(all[i]))) {
                r.add(se.getSelectList().apply(all[i]));
            }
        }
        return (CIMInstance[]) r.toArray(new CIMInstance[r.size()]);
    }

    /**
     * Calls a method through the provider of the path's class. Without one the method is not
     * available (CIM_ERR_METHOD_NOT_AVAILABLE).
     */
    public CIMValue invokeMethod(CIMObjectPath path, String methodName, CIMArgument[] in,
            CIMArgument[] out) throws CIMException {
        Object p = getProvider(path.getObjectName());
        if (p instanceof CIMMethodProvider) {
            // the out arguments as the provider sets them: one it does not set has no value
            CIMArgument[] set = out == null ? null : new CIMArgument[out.length];
            CIMValue r = ((CIMMethodProvider) p).invokeMethod(path, methodName, in, set);
            if (out != null) {
                System.arraycopy(set, 0, out, 0, out.length);
            }
            return r;
        }
        if (p instanceof MethodProvider) {
            Vector inV = new Vector();
            for (int i = 0; in != null && i < in.length; i++) {
                inV.addElement(in[i]);
            }
            Vector outV = new Vector();
            CIMValue r = ((MethodProvider) p).invokeMethod(path, methodName, inV, outV);
            for (int i = 0; out != null && i < out.length && i < outV.size(); i++) {
                out[i] = (CIMArgument) outV.elementAt(i);
            }
            return r;
        }
        if (MANAGER_CLASS.equalsIgnoreCase(path.getObjectName())
                && "StopService".equalsIgnoreCase(methodName)) {
            stop();
            return new CIMValue(new UnsignedInt32(0));
        }
        throw new CIMException(CIMException.CIM_ERR_METHOD_NOT_AVAILABLE,
            path.getObjectName() + "." + methodName);
    }

    /**
     * The Vector form of invokeMethod: a MethodProvider gets the Vectors as they are (its
     * arguments may be plain values); others get CIMArgument arrays, whose out arguments are
     * added to out.
     */
    public CIMValue invokeMethod(CIMObjectPath path, String methodName, Vector in, Vector out)
            throws CIMException {
        in = in == null ? new Vector() : in;
        out = out == null ? new Vector() : out;
        Object p = getProvider(path.getObjectName());
        if (p instanceof MethodProvider) {
            return ((MethodProvider) p).invokeMethod(path, methodName, in, out);
        }
        CIMArgument[] outArgs = new CIMArgument[16];
        CIMValue r = invokeMethod(path, methodName,
            (CIMArgument[]) in.toArray(new CIMArgument[in.size()]), outArgs);
        for (int i = 0; i < outArgs.length; i++) {
            if (outArgs[i] != null) {
                out.addElement(outArgs[i]);
            }
        }
        return r;
    }

    /** Stops this object manager: its providers are cleaned up; a later client starts a new one. */
    private void stop() throws CIMException {
        synchronized (CIMOMServer.class) {
            if (server == this) {
                server = null;
            }
        }
        stopped = true;
        for (Iterator i = providers.values().iterator(); i.hasNext();) {
            Object p = i.next();
            try {
                p.getClass().getMethod("cleanup", new Class[0]).invoke(p, new Object[0]);
            } catch (Exception e) {
                throw new CIMException(CIMException.CIM_ERR_FAILED, "cleanup of " + p, e);
            }
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    // ---------------------------------------------------------------- associations

    /**
     * The association classes to ask: the one named and its subclasses, else every registered
     * and stored one.
     */
    private Vector associationClasses(String ns, String assocClass) {
        if (assocClass != null && assocClass.length() > 0) {
            return classAndSubclasses(ns, assocClass, true);
        }
        Vector v = new Vector();
        synchronized (this) {
            for (Iterator i = registered.keySet().iterator(); i.hasNext();) {
                String cn = (String) i.next();
                try {
                    Object p = getProvider(cn);
                    if (p instanceof CIMAssociatorProvider || p instanceof AssociatorProvider) {
                        v.addElement(cn);
                    }
                } catch (CIMException e) {
                    // a provider that cannot load serves no associations
                }
            }
            v.addElement(null);
        }
        return v;
    }

    /**
     * associators (names only when names is true) of path, as a List. When no association class
     * is named, a provider that fails (one asked about a class it does not serve) is passed over.
     */
    public List associators(CIMObjectPath path, String assocClass, String resultClass,
            String role, String resultRole, boolean includeQualifiers,
            boolean includeClassOrigin, String[] propertyList, boolean names)
            throws CIMException {
        List r = new ArrayList();
        Vector assocs = associationClasses(path.getNameSpace(), assocClass);
        for (int i = 0; i < assocs.size(); i++) {
            String ac = (String) assocs.elementAt(i);
            CIMObjectPath ap = classPath(path.getNameSpace(), ac);
            Object p = getProvider(ac);
            Object[] found;
            try {
                if (p instanceof CIMAssociatorProvider) {
                    CIMAssociatorProvider a = (CIMAssociatorProvider) p;
                    found = names ? (Object[]) a.associatorNames(ap, path, resultClass, role, resultRole)
                        : a.associators(ap, path, resultClass, role, resultRole, includeQualifiers,
                            includeClassOrigin, propertyList);
                } else if (p instanceof AssociatorProvider) {
                    AssociatorProvider a = (AssociatorProvider) p;
                    found = names ? (Object[]) a.associatorNames(ap, path, resultClass, role, resultRole)
                        : toArray(a.associators(ap, path, resultClass, role, resultRole,
                            includeQualifiers, includeClassOrigin, propertyList));
                } else if (names) {
                    found = repository.associatorNames(ap, path, resultClass, role, resultRole);
                } else {
                    found = repository.associators(ap, path, resultClass, role, resultRole,
                        includeQualifiers, includeClassOrigin, propertyList);
                }
            } catch (RuntimeException e) {
                if (assocClass != null && assocClass.length() > 0) {
                    throw e;
                }
                continue;
            }
            for (int j = 0; found != null && j < found.length; j++) {
                r.add(names ? found[j] : complete((CIMInstance) found[j], path.getNameSpace()));
            }
        }
        return r;
    }

    /** references (names only when names is true) to path, as a List; failures as associators. */
    public List references(CIMObjectPath path, String resultClass, String role,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
            boolean names) throws CIMException {
        List r = new ArrayList();
        Vector assocs = associationClasses(path.getNameSpace(), resultClass);
        for (int i = 0; i < assocs.size(); i++) {
            String ac = (String) assocs.elementAt(i);
            CIMObjectPath ap = classPath(path.getNameSpace(), ac);
            Object p = getProvider(ac);
            Object[] found;
            try {
                if (p instanceof CIMAssociatorProvider) {
                    CIMAssociatorProvider a = (CIMAssociatorProvider) p;
                    found = names ? (Object[]) a.referenceNames(ap, path, role)
                        : a.references(ap, path, role, includeQualifiers, includeClassOrigin,
                            propertyList);
                } else if (p instanceof AssociatorProvider) {
                    AssociatorProvider a = (AssociatorProvider) p;
                    found = names ? (Object[]) a.referenceNames(ap, path, role)
                        : toArray(a.references(ap, path, role, includeQualifiers, includeClassOrigin,
                            propertyList));
                } else if (names) {
                    found = repository.referenceNames(ap, path, role);
                } else {
                    found = repository.references(ap, path, role, includeQualifiers,
                        includeClassOrigin, propertyList);
                }
            } catch (RuntimeException e) {
                if (resultClass != null && resultClass.length() > 0) {
                    throw e;
                }
                continue;
            }
            for (int j = 0; found != null && j < found.length; j++) {
                r.add(names ? found[j] : complete((CIMInstance) found[j], path.getNameSpace()));
            }
        }
        return r;
    }

    private static Object[] toArray(Vector v) {
        return v == null ? null : v.toArray();
    }

    // ---------------------------------------------------------------- indications

    public synchronized void addCIMListener(CIMListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public synchronized void removeCIMListener(CIMListener l) {
        listeners.remove(l);
    }

    /**
     * Hands an indication to every listener of this object manager, and exports it to the
     * handler of each CIM_IndicationSubscription of the namespace whose filter's query selects it:
     * a CIM-XML ExportIndication posted to the handler's Destination URL (HTTP or HTTPS, trusted
     * by the JVM's trust store settings).
     */
    public void deliverEvent(String ns, CIMInstance indication) {
        Object[] ls;
        synchronized (this) {
            ls = listeners.toArray();
        }
        for (int i = 0; i < ls.length; i++) {
            ((CIMListener) ls[i]).indicationOccured(new CIMEvent(this, indication));
        }
        CIMInstance[] subscriptions = repository.enumerateInstances(
            classPath(ns, "CIM_IndicationSubscription"), false, false, false, null, null);
        for (int i = 0; i < subscriptions.length; i++) {
            try {
                CIMInstance filter = getInstance((CIMObjectPath) value(subscriptions[i], "Filter"),
                    false, false, false, null);
                SelectExp se = (SelectExp) new WQLParser(new java.io.ByteArrayInputStream(
                    ((String) value(filter, "Query")).getBytes())).querySpecification();
                synchronized (this) {
                    if (!isSubclass(table(classes, ns), indication.getClassName(),
                            se.getFromClause().toString())) {
                        continue;
                    }
                }
                if (se.getWhereClause() != null && !se.getWhereClause().apply(indication)) {
                    continue;
                }
                CIMInstance handler = getInstance((CIMObjectPath) value(subscriptions[i],
                    "Handler"), false, false, false, null);
                java.net.HttpURLConnection post = (java.net.HttpURLConnection)
                    new URL((String) value(handler, "Destination")).openConnection();
                post.setDoOutput(true);
                post.setRequestProperty("Content-Type", "application/xml; charset=utf-8");
                post.setRequestProperty("CIMExport", "MethodRequest");
                post.setRequestProperty("CIMExportMethod", "ExportIndication");
                java.io.OutputStream out = post.getOutputStream();
                out.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?><CIM CIMVERSION=\"2.0\" "
                    + "DTDVERSION=\"2.0\"><MESSAGE ID=\"" + (i + 1) + "\" PROTOCOLVERSION=\"1.0\">"
                    + "<SIMPLEEXPREQ><EXPMETHODCALL NAME=\"ExportIndication\"><IPARAMVALUE "
                    + "NAME=\"NewIndication\">" + new javax.wbem.cimxml.CIMXml().CIMInstanceToXml(
                    indication, false, false, null, false) + "</IPARAMVALUE></EXPMETHODCALL>"
                    + "</SIMPLEEXPREQ></MESSAGE></CIM>").getBytes("UTF-8"));
                out.close();
                if (post.getResponseCode() != 200) {
                    throw new IOException("HTTP " + post.getResponseCode());
                }
                post.getInputStream().close();
            } catch (Exception e) {
                System.err.println("indication " + indication.getClassName()
                    + " not exported by " + subscriptions[i].getObjectPath() + ": " + e);
            }
        }
    }

    // ---------------------------------------------------------------- the store

    /**
     * The object manager's own instances, served as a provider: for classes with no registered
     * provider, and to providers through ProviderCIMOMHandle.getInternal*Provider.
     */
    public class Repository implements CIMInstanceProvider, CIMAssociatorProvider,
            InstanceProvider {

        public void initialize(javax.wbem.client.CIMOMHandle ch) {
        }

        public void cleanup() {
        }

        private List stored(String ns, String className) {
            synchronized (CIMOMServer.this) {
                Map m = table(instances, ns);
                String k = className == null ? "" : className.toLowerCase();
                List l = (List) m.get(k);
                if (l == null) {
                    l = new ArrayList();
                    m.put(k, l);
                }
                return l;
            }
        }

        /** Every stored instance of the namespace. */
        private List all(String ns) {
            synchronized (CIMOMServer.this) {
                List r = new ArrayList();
                for (Iterator i = table(instances, ns).values().iterator(); i.hasNext();) {
                    r.addAll((List) i.next());
                }
                return r;
            }
        }

        private CIMInstance find(CIMObjectPath path) {
            List l = stored(path.getNameSpace(), path.getObjectName());
            synchronized (CIMOMServer.this) {
                for (int i = 0; i < l.size(); i++) {
                    CIMInstance ci = (CIMInstance) l.get(i);
                    if (ci.getObjectPath().equals(path)) {
                        return ci;
                    }
                }
            }
            return null;
        }

        private CIMInstance copy(CIMInstance ci, boolean localOnly, boolean includeQualifiers,
                boolean includeClassOrigin, String[] propertyList) {
            CIMInstance c = localOnly ? ci.localElements() : ci;
            c = c.filterProperties(propertyList, includeQualifiers, includeClassOrigin);
            c.setObjectPath(ci.getObjectPath());
            return c;
        }

        public CIMInstance[] enumerateInstances(CIMObjectPath path, boolean localOnly,
                boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
                CIMClass cc) {
            List l = stored(path.getNameSpace(), path.getObjectName());
            synchronized (CIMOMServer.this) {
                CIMInstance[] r = new CIMInstance[l.size()];
                for (int i = 0; i < r.length; i++) {
                    r[i] = copy((CIMInstance) l.get(i), localOnly, includeQualifiers,
                        includeClassOrigin, propertyList);
                }
                return r;
            }
        }

        public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath path, CIMClass cc) {
            List l = stored(path.getNameSpace(), path.getObjectName());
            synchronized (CIMOMServer.this) {
                CIMObjectPath[] r = new CIMObjectPath[l.size()];
                for (int i = 0; i < r.length; i++) {
                    r[i] = (CIMObjectPath) ((CIMInstance) l.get(i)).getObjectPath().clone();
                }
                return r;
            }
        }

        public CIMInstance getInstance(CIMObjectPath path, boolean localOnly,
                boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
                CIMClass cc) throws CIMException {
            CIMInstance ci = find(path);
            if (ci == null) {
                throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, path.toString());
            }
            return copy(ci, localOnly, includeQualifiers, includeClassOrigin, propertyList);
        }

        /**
         * Stores a new instance of the class (its properties and their qualifiers) holding the
         * given values. Its path is the class name with the keys the class declares, else the
         * keys the instance marks, else those of the given path, else every set property.
         */
        public CIMObjectPath createInstance(CIMObjectPath path, CIMInstance ci)
                throws CIMException {
            String cn = ci.getClassName() != null ? ci.getClassName() : path.getObjectName();
            String ns = path.getNameSpace();
            CIMInstance c = (CIMInstance) ci.clone();
            c.setClassName(cn);
            CIMObjectPath op = new CIMObjectPath(cn, ns);
            Vector keys = new Vector();
            Vector declared = classFor(ns, cn).getKeys();
            for (int i = 0; i < declared.size(); i++) {
                CIMProperty k = c.getProperty(((CIMProperty) declared.elementAt(i)).getName());
                if (k != null) {
                    keys.addElement(k);
                }
            }
            if (keys.isEmpty()) {
                keys = c.getKeys();
            }
            if (keys.isEmpty() && path.getKeys().size() > 0
                    && cn.equalsIgnoreCase(path.getObjectName())) {
                keys = path.getKeys();
            }
            if (keys.isEmpty()) {
                for (int i = 0; i < c.getProperties().size(); i++) {
                    CIMProperty p = (CIMProperty) c.getProperties().elementAt(i);
                    if (p.getValue() != null && p.getValue().getValue() != null) {
                        keys.addElement(p);
                    }
                }
            }
            op.setKeys(keys);
            synchronized (CIMOMServer.this) {
                if (find(op) != null) {
                    throw new CIMException(CIMException.CIM_ERR_ALREADY_EXISTS, op.toString());
                }
                CIMInstance full = classFor(ns, cn).newInstance();
                full.updatePropertyValues(c.getProperties());
                full.setObjectPath(op);
                stored(ns, cn).add(full);
                save();
            }
            return (CIMObjectPath) op.clone();
        }

        /** Sets the listed property values (all when the list is null) of a stored instance. */
        public void setInstance(CIMObjectPath path, CIMInstance ci, boolean includeQualifiers,
                String[] propertyList) throws CIMException {
            synchronized (CIMOMServer.this) {
                CIMInstance mine = find(path);
                if (mine == null) {
                    throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, path.toString());
                }
                CIMInstance f = ci.filterProperties(propertyList, true, true);
                for (int i = 0; i < f.getProperties().size(); i++) {
                    mine.updatePropertyValue((CIMProperty) f.getProperties().elementAt(i));
                }
                save();
            }
        }

        public void setInstance(CIMObjectPath path, CIMInstance ci) throws CIMException {
            setInstance(path, ci, true, null);
        }

        public void deleteInstance(CIMObjectPath path) throws CIMException {
            synchronized (CIMOMServer.this) {
                CIMInstance mine = find(path);
                if (mine == null) {
                    throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, path.toString());
                }
                stored(path.getNameSpace(), path.getObjectName()).remove(mine);
                save();
            }
        }

        public CIMInstance[] execQuery(CIMObjectPath path, String query, String ql, CIMClass cc)
                throws CIMException {
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
        }

        /** The stored association instances (of assocName's class, if it names one) naming path. */
        private List links(CIMObjectPath assocName, CIMObjectPath path, String role) {
            String ac = assocName == null ? null : assocName.getObjectName();
            String ns = path.getNameSpace().length() > 0 ? path.getNameSpace()
                : (assocName == null ? "" : assocName.getNameSpace());
            List candidates = ac == null ? all(ns) : new ArrayList(stored(ns, ac));
            List r = new ArrayList();
            for (int i = 0; i < candidates.size(); i++) {
                CIMInstance a = (CIMInstance) candidates.get(i);
                if (referenceTo(a, path, role) != null) {
                    r.add(a);
                }
            }
            return r;
        }

        private CIMProperty referenceTo(CIMInstance a, CIMObjectPath path, String role) {
            for (int j = 0; j < a.getProperties().size(); j++) {
                CIMProperty p = (CIMProperty) a.getProperties().elementAt(j);
                Object v = p.getValue() == null ? null : p.getValue().getValue();
                if (v instanceof CIMObjectPath && path.equals(v)
                        && (role == null || role.equalsIgnoreCase(p.getName()))) {
                    return p;
                }
            }
            return null;
        }

        public CIMObjectPath[] associatorNames(CIMObjectPath assocName, CIMObjectPath path,
                String resultClass, String role, String resultRole) {
            List links = links(assocName, path, role);
            List r = new ArrayList();
            for (int i = 0; i < links.size(); i++) {
                CIMInstance a = (CIMInstance) links.get(i);
                CIMProperty from = referenceTo(a, path, role);
                for (int j = 0; j < a.getProperties().size(); j++) {
                    CIMProperty p = (CIMProperty) a.getProperties().elementAt(j);
                    Object v = p.getValue() == null ? null : p.getValue().getValue();
                    if (p != from && v instanceof CIMObjectPath
                            && (resultRole == null || resultRole.equalsIgnoreCase(p.getName()))
                            && (resultClass == null || resultClass.equalsIgnoreCase(
                                ((CIMObjectPath) v).getObjectName()))
                            && !r.contains(v)) {
                        r.add(v);
                    }
                }
            }
            return (CIMObjectPath[]) r.toArray(new CIMObjectPath[r.size()]);
        }

        public CIMInstance[] associators(CIMObjectPath assocName, CIMObjectPath path,
                String resultClass, String role, String resultRole, boolean includeQualifiers,
                boolean includeClassOrigin, String[] propertyList) throws CIMException {
            CIMObjectPath[] names = associatorNames(assocName, path, resultClass, role, resultRole);
            CIMInstance[] r = new CIMInstance[names.length];
            for (int i = 0; i < names.length; i++) {
                CIMObjectPath n = (CIMObjectPath) names[i].clone();
                if (n.getNameSpace().length() == 0) {
                    n.setNameSpace(path.getNameSpace());
                }
                r[i] = CIMOMServer.this.getInstance(n, false, includeQualifiers,
                    includeClassOrigin, propertyList);
            }
            return r;
        }

        public CIMObjectPath[] referenceNames(CIMObjectPath assocName, CIMObjectPath path,
                String role) {
            List links = links(assocName, path, role);
            CIMObjectPath[] r = new CIMObjectPath[links.size()];
            for (int i = 0; i < r.length; i++) {
                r[i] = (CIMObjectPath) ((CIMInstance) links.get(i)).getObjectPath().clone();
            }
            return r;
        }

        public CIMInstance[] references(CIMObjectPath assocName, CIMObjectPath path, String role,
                boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) {
            List links = links(assocName, path, role);
            CIMInstance[] r = new CIMInstance[links.size()];
            for (int i = 0; i < r.length; i++) {
                r[i] = copy((CIMInstance) links.get(i), false, includeQualifiers,
                    includeClassOrigin, propertyList);
            }
            return r;
        }
    }
}
