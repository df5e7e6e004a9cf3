/*
 * Wraps a WBEM CIMClient as a management facade for one managed system. Constructors build an
 * object path for that system, a namespace for the CIMOM host and a user principal with a password
 * credential. The inner CIMClientAdmin opens the connection, trying the RMI transport and then
 * XML, and closes it again. The query and update methods call checkStarted, delegate to the shared
 * cc field, turn CIMException into ServiceException and copy the returned enumerations into arrays
 * or lists. Starting installs service helpers that reach the client through CIMClientUserImpl.
 * Indication subscriptions lazily build one Listener, which creates filter and subscription
 * instances on the CIMOM.
 */
package com.sun.jade.logic.wbem;

import com.sun.jade.apps.diags.lib.DiagnosableHelperImpl;
import com.sun.jade.cim.bean.CIM_IndicationFilter;
import com.sun.jade.cim.bean.CIM_IndicationSubscription;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanImpl;
import com.sun.jade.cim.util.CIMReference;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.MFAdminImpl;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.unittest.ClassTest;

import java.rmi.RemoteException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.CIMEvent;
import javax.wbem.client.CIMListener;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class CIMClientMFImpl implements CIMClientMF {

    protected static boolean localHelpers = false;

    /**
     * Object path naming the managed system; getName reads its Name key and getClassName its
     * object name.
     */
    private CIMObjectPath system;

    /**
     * Live client connection: null before the first successful start and after stopService, and
     * replaced on each startService.
     */
    private CIMClient cc;

    /**
     * Read by Listener.subscribe to fill the filter's system name and system creation class name.
     */
    private CIM_System systemInfo;

    /**
     * Namespace for the CIMOM host; startService connects through it and getManagerName reports
     * its host.
     */
    private CIMNameSpace cns;

    /**
     * Read only when startService constructs the client, so a change through setAccess takes
     * effect at the next start.
     */
    private Principal principal;

    private Object credential;

    /**
     * Created on the first subscription by initListener and shared by every later one; stopService
     * clears it so the next subscription builds a new one on the new client.
     */
    private Listener listener;

    /**
     * Receives indications for subscriptions made without an explicit IndicationListener.
     */
    private TopicListener topicListener;

    private Properties properties;

    /**
     * Static, so filter names stay distinct across all facade instances in the process.
     */
    private static int eventNum = 0;

    /**
     * Helpers added by createServices on each start and dropped by removeServices on stop.
     */
    private Vector installedHelpers = new Vector();

    /**
     * These flags and propertyList are passed unchanged to the enumerate, get, associator and
     * reference calls; a null property list puts no limit on the properties returned.
     */
    boolean localOnly = false;

    boolean deepInheritance = true;

    boolean includeQualifiers = false;

    boolean includeClassOrigin = false;

    String propertyList[] = null;

    private CIMClientAdmin admin;

    /**
     * OK after a successful start, LOST_COMM when both transports fail and STOPPED after
     * stopService; the admin reports it.
     */
    private MFStatus status = MFStatus.STOPPED;

    /**
     * Gate checked by checkStarted and by CIMClientUserImpl before the client is handed out.
     */
    private boolean started;

    protected CIMClientMFImpl() {
    }

    public CIMClientMFImpl(Properties properties) {
        this.properties = properties;
        // The same host string becomes both the Name key of the system path and the CIMOM
        // namespace host, so the managed system and its CIMOM are the same machine here.
        String host = (String) properties.get("ip");
        system = new CIMObjectPath("CIM_UnitaryComputerSystem");
        system.addKey("Name", new CIMValue(host));
        cns = new CIMNameSpace(host);

        String user = (String) properties.get("user");
        // A missing "user" entry falls back to "guest"; a missing "password" entry is passed on as
        // null.
        if (user == null) {
            user = "guest";
        }
        String pass = (String) properties.get("password");
        principal = new UserPrincipal(user);
        credential = new PasswordCredential(pass);

        admin = new CIMClientAdmin(this);
    }

    /**
     * Here properties stays null, so getProperties returns null until setProperties is called.
     */
    public CIMClientMFImpl(CIMObjectPath sysObject, String host, String user,
                           String pass) throws RemoteException {

        system = sysObject;

        cns = new CIMNameSpace(host);

        principal = new UserPrincipal(user);
        credential = new PasswordCredential(pass);

        admin = new CIMClientAdmin(this);
    }

    /**
     * Same as the previous constructor, except that the protocol is passed to the namespace
     * together with the host.
     */
    public CIMClientMFImpl(CIMObjectPath sysObject, String host,
                           String protocol, String user, String pass)
            throws RemoteException {

        system = sysObject;

        cns = new CIMNameSpace(host, protocol);

        principal = new UserPrincipal(user);
        credential = new PasswordCredential(pass);

        admin = new CIMClientAdmin(this);
    }

    /**
     * Lifecycle control for the facade; it reads and writes the outer instance's cc, listener,
     * status and started fields directly.
     */
    public class CIMClientAdmin extends MFAdminImpl {

        CIMClientAdmin(MF mf) {
            super(mf);
        }

        public MFStatus getStatus() {
            // Hands out a new MFStatus built from the current value instead of the shared status
            // object.
            return new MFStatus(status.getValue());
        }

        public boolean isStarted() {
            return started;
        }

        /**
         * A CIMException from close is ignored, so the fields below are reset and the facade ends
         * up stopped even when closing fails.
         */
        public void stopService() throws ServiceException {
            try {
                // If stopService is called before any successful start, cc is null and there is
                // nothing to close.
                if (cc != null)
                    cc.close();
            } catch (javax.wbem.cim.CIMException e) {

            }

            cc = null;
            listener = null;
            started = false;
            // Helpers are dropped after the client is cleared, so a helper that still calls
            // CIMClientUserImpl.getCIMClient now gets null.
            removeServices();
            status = MFStatus.STOPPED;
        }

        /**
         * If the RMI transport fails, XML is tried; if both fail, status becomes LOST_COMM,
         * started is left unchanged and ServiceException carries the XML failure.
         */
        public void startService() throws ServiceException {
            try {
                cc = new CIMClient(cns, principal, credential, "cim-rmi");
            } catch (Exception e) {
                // fall back to the XML transport
                try {
                    System.out.println("XML connection to CIMOM");
                    cc = new CIMClient(cns, principal, credential, "cim-xml");
                } catch (Exception ee) {
                    status = MFStatus.LOST_COMM;
                    throw new ServiceException("Service failed to start.", ee);
                }
            }

            // Helpers are built while started is still false on a first start, so
            // CIMClientUserImpl gives them null during construction; cc becomes reachable only
            // once started is set below.
            createServices();
            status = MFStatus.OK;
            started = true;
        }
    }

    /**
     * Each start adds one diagnosable helper and one topology helper, both sharing a single
     * CIMClientUserImpl. If a constructor throws RemoteException, the helper that failed is not
     * added, so the vector holds no null entries.
     */
    private void createServices() {
        CIMTopologyHelper ths = null;
        DiagnosableHelperImpl diags = null;
        CIMClientUserImpl impl = new CIMClientUserImpl();
        try {
            diags = new DiagnosableHelperImpl(this, impl);
            // If the diagnosable helper's constructor throws, this line is skipped, so neither
            // helper is added.
            ths = new CIMTopologyHelper(this, impl);
        } catch (RemoteException ex) {
        }

        if (diags != null)
            installedHelpers.add(diags);
        if (ths != null)
            installedHelpers.add(ths);
    }

    private void removeServices() {
        // A new empty vector replaces the old one, so getServiceHelpers returns an empty array
        // until the next start.
        installedHelpers = new Vector();
    }

    public String getClassName() throws RemoteException {
        return system.getObjectName();
    }

    public String getName() throws RemoteException {
        // Scans the key properties in order and returns the value of the first one named "Name" in
        // any letter case, e.g. "localhost" for the test's system path; a path with no such key
        // yields "".
        Vector keys = system.getKeys();
        CIMProperty p;
        int i = 0;
        for (; i < keys.size(); i++) {
            p = (CIMProperty) keys.get(i);
            if (p.getName().equalsIgnoreCase("Name"))
                return (String) p.getValue().getValue();
        }

        return "";
    }

    public LocalizedMessage getDescription() throws RemoteException {
        // Looks up the "description" resource for this class, with the given English text as
        // default.
        return new LocalizedString(CIMClientMFImpl.class,
                                   "description", "CIM Client Management Facade");
    }

    public LocalizedMessage getCaption() throws RemoteException {
        // The caption resource defaults to the system name taken from the Name key.
        String name = getName();
        return new LocalizedString(CIMClientMFImpl.class,
                                   "caption", name);
    }

    public Properties getProperties() throws RemoteException {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public ServiceHelper[] getServiceHelpers() throws RemoteException {
        // The helpers are copied into a new array, so a later stop or start does not change an
        // array already returned.
        ServiceHelper installed[] = new ServiceHelper[installedHelpers.size()];
        installedHelpers.toArray(installed);
        return installed;
    }

    /**
     * Resolves the class name, then returns the first installed helper that is an instance of it,
     * subclasses and implementations included; an unknown class name or no match gives null.
     */
    public ServiceHelper getServiceHelper(String fqHelper)
            throws RemoteException {
        Class c;
        int i = 0;

        try {
            c = Class.forName(fqHelper);
        } catch (ClassNotFoundException ex) {
            return null;
        }

        for (; i < installedHelpers.size(); i++) {
            if (c.isInstance(installedHelpers.get(i))) {
                return (ServiceHelper) installedHelpers.get(i);
            }
        }

        return null;
    }

    public CIMReference getManagedSystem() {
        return new CIMReference(system);
    }

    public String getManagerName() {
        return cns.getHost();
    }

    public MFAdmin getAdmin() {
        return admin;
    }

    /**
     * Each instance is wrapped in a CIMBeanImpl; an empty enumeration yields an empty array.
     */
    public CIMBean[] enumerateBeans(CIMObjectPath path)
            throws RemoteException {
        checkStarted();
        ArrayList beans = new ArrayList();
        try {
            Enumeration en = cc.enumerateInstances(path, localOnly,
                                                   deepInheritance,
                                                   includeQualifiers,
                                                   includeClassOrigin,
                                                   propertyList);
            while (en.hasMoreElements()) {
                CIMInstance inst = (CIMInstance) en.nextElement();
                CIMBeanImpl beanImpl = new CIMBeanImpl(inst);
                beans.add(beanImpl);
            }
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
        CIMBean retArray[] = new CIMBean[beans.size()];
        beans.toArray(retArray);
        return retArray;
    }

    /**
     * Delegates to enumerateInstanceNames, so the started check and error mapping are the same.
     */
    public CIMReference[] enumerateBeanNames(CIMObjectPath path)
            throws RemoteException {
        return enumerateInstanceNames(path);
    }

    /**
     * Wraps the single instance in a CIMBeanImpl; client errors become ServiceException.
     */
    public CIMBean getBean(CIMObjectPath path) throws RemoteException {
        checkStarted();
        CIMBeanImpl bean = null;
        try {
            CIMInstance obj = cc.getInstance(path, localOnly,
                                             includeQualifiers,
                                             includeClassOrigin,
                                             propertyList);
            bean = new CIMBeanImpl(obj);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
        return bean;
    }

    /**
     * keys alternates names and values, e.g. ["Name","disk1","Type","x"] gives two key properties;
     * an odd-length vector or a non-String entry throws inside the loop and is wrapped in
     * ServiceException, and the started check only runs afterwards in getBean(path).
     */
    public CIMBean getBean(String className, Vector keys)
            throws RemoteException {

        CIMBean bean = null;
        CIMObjectPath path = null;
        Vector keyList = new Vector();
        try {
            for (int i = 0; i < keys.size(); i += 2) {
                String key = (String) keys.get(i);
                String value = (String) keys.get(i + 1);
                keyList.add(new CIMProperty(key, new CIMValue(value)));
            }
            path = new CIMObjectPath(className, keyList);
        } catch (Exception ex) {
            throw new ServiceException("CIM Client Error", ex);
        }
        bean = getBean(path);
        return bean;
    }

    /**
     * Only the stored fields change; an open client keeps its old credentials until stopService
     * and startService are run.
     */
    public void setAccess(Principal principal, Object credential)
            throws RemoteException {

        this.principal = principal;
        this.credential = credential;
    }

    /**
     * Each associated object path is wrapped in a CIMReference.
     */
    public CIMReference[] associatorNames(CIMObjectPath path,
                                                 String assocClass,
                                                 String resultClass,
                                                 String role,
                                                 String resultRole)
            throws RemoteException {

        checkStarted();
        Enumeration objEnum;

        try {
            objEnum = cc.associatorNames(path, assocClass, resultClass, role,
                                         resultRole);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }

        ArrayList panel = new ArrayList();
        while (objEnum.hasMoreElements()) {
            CIMObjectPath obj = (CIMObjectPath) objEnum.nextElement();
            panel.add(new CIMReference(obj));
        }

        CIMReference ret[] = new CIMReference[panel.size()];
        panel.toArray(ret);
        return ret;
    }

    /**
     * Unlike associatorNames, the returned objects are collected as they are, without conversion.
     */
    public ArrayList associators(CIMObjectPath path, String assocClass,
                                         String resultClass,
                                         String role, String resultRole)
            throws RemoteException {

        checkStarted();
        Enumeration objEnum;
        try {
            objEnum = cc.associators(path, assocClass, resultClass, role,
                                     resultRole, includeQualifiers,
                                     includeClassOrigin, propertyList);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }

        ArrayList ret = new ArrayList();
        while (objEnum.hasMoreElements()) {
            ret.add(objEnum.nextElement());
        }
        return ret;
    }

    /**
     * Any Exception is wrapped here, so a ClassCastException on a returned element also comes back
     * as ServiceException.
     */
    public CIMReference[] enumerateClassNames(CIMObjectPath path,
                                                     boolean deep)
            throws RemoteException {
        checkStarted();
        try {
            ArrayList objects = new ArrayList();
            Enumeration objEnum = cc.enumerateClassNames(path, deep);
            while (objEnum.hasMoreElements()) {
                objects.add(new CIMReference((CIMObjectPath)
                                             objEnum.nextElement()));
            }

            CIMReference ret[] = new CIMReference[objects.size()];
            objects.toArray(ret);
            return ret;

        } catch (Exception e) {
            throw new ServiceException("CIM Client Error", e);
        }
    }

    /**
     * Each returned object path is wrapped in a CIMReference; an empty result gives an empty
     * array.
     */
    public CIMReference[] enumerateInstanceNames(CIMObjectPath path)
            throws RemoteException {

        checkStarted();
        Enumeration objEnum;
        try {
            objEnum = cc.enumerateInstanceNames(path);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }

        ArrayList panel = new ArrayList();
        while (objEnum.hasMoreElements()) {
            CIMObjectPath obj = (CIMObjectPath) objEnum.nextElement();
            panel.add(new CIMReference(obj));
        }

        CIMReference ret[] = new CIMReference[panel.size()];
        panel.toArray(ret);
        return ret;
    }

    /**
     * Same client call as enumerateBeans, but the raw instances are returned.
     */
    public CIMInstance[] enumerateInstances(CIMObjectPath path)
            throws RemoteException {

        checkStarted();
        ArrayList panel = new ArrayList();
        try {
            Enumeration ei = cc.enumerateInstances(path, localOnly,
                                                   deepInheritance,
                                                   includeQualifiers,
                                                   includeClassOrigin,
                                                   propertyList);
            while (ei.hasMoreElements()) {
                CIMInstance inst = (CIMInstance) ei.nextElement();
                panel.add(inst);
            }
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }

        CIMInstance ret[] = new CIMInstance[panel.size()];
        panel.toArray(ret);
        return ret;
    }

    public CIMInstance[] execQuery(CIMObjectPath path, String query)
            throws RemoteException {
        checkStarted();
        ArrayList panel = new ArrayList();
        try {
            // The query is always sent as WQL.
            Enumeration ei = cc.execQuery(path, query, "WQL");
            while (ei.hasMoreElements()) {
                CIMInstance inst = (CIMInstance) ei.nextElement();
                panel.add(inst);
            }
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
        CIMInstance ret[] = new CIMInstance[panel.size()];
        panel.toArray(ret);
        return ret;

    }

    public CIMClass getClass(CIMObjectPath path) throws RemoteException {
        checkStarted();

        // This local variable hides the cc field, so the client below is reached through this.cc.
        CIMClass cc = null;
        try {
            // Only localOnly comes from the instance flags; qualifiers and class origin are always
            // requested, with no property list.
            cc = this.cc.getClass(path, localOnly, true, true, null);
        } catch (Exception e) {
            throw new ServiceException("CIM Client Error", e);
        }
        return cc;
    }

    /**
     * Same call as getBean(path), but the raw instance is returned without a bean wrapper.
     */
    public CIMInstance getInstance(CIMObjectPath path) throws RemoteException {
        checkStarted();

        CIMInstance inst = null;
        try {
            inst = cc.getInstance(path, localOnly, includeQualifiers,
                                  includeClassOrigin, propertyList);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
        return inst;
    }

    public void setInstance(CIMObjectPath path, CIMInstance inst)
            throws RemoteException {
        checkStarted();

        try {
            cc.setInstance(path, inst);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
    }

    public CIMReference createInstance(CIMObjectPath path, CIMInstance inst)
            throws RemoteException {
        checkStarted();

        try {
            // The object path of the created instance is returned to the caller as a CIMReference.
            CIMObjectPath newPath = cc.createInstance(path, inst);
            return new CIMReference(newPath);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
    }

    /**
     * Returns the single property value read through the client.
     */
    public CIMValue getProperty(CIMObjectPath path, String name)
            throws RemoteException {
        checkStarted();

        CIMValue value = null;
        try {
            value = cc.getProperty(path, name);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
        return value;
    }

    public void setProperty(CIMObjectPath path, String name, CIMValue value)
            throws RemoteException {
        checkStarted();

        try {
            cc.setProperty(path, name, value);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
    }

    /**
     * Any CIMException from the method call is wrapped in ServiceException instead of producing a
     * return value.
     */
    public CIMValue invokeMethod(CIMObjectPath path, String method,
                                        Vector inParms, Vector outParms)
            throws RemoteException {
        checkStarted();

        CIMValue returnValue = null;
        try {
            // The client takes inParms and adds the output arguments to outParms, and the
            // method's return value is passed back to the caller.
            returnValue = cc.invokeMethod(path, method, inParms, outParms);
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
        return returnValue;
    }

    public CIMReference[] referenceNames(CIMObjectPath path,
                                                String resultClass, String role)
            throws RemoteException {
        checkStarted();

        return new CIMReference[0];
    }

    /**
     * Returned objects are collected without conversion; an empty result gives an empty list.
     */
    public ArrayList references(CIMObjectPath path, String resultClass,
                                        String role)
            throws RemoteException {
        checkStarted();

        try {
            Enumeration en = cc.references(path, resultClass, role,
                                           includeQualifiers,
                                           includeClassOrigin, propertyList);
            ArrayList panel = new ArrayList();
            while (en.hasMoreElements()) {
                panel.add(en.nextElement());
            }
            return panel;
        } catch (CIMException e) {
            throw new ServiceException("CIM Client Error", e);
        }
    }

    /**
     * The caller's id is passed as the classname argument of Listener.subscribe; the returned
     * subscription id is null when subscription failed.
     */
    public String subscribeForIndication(String id, String query,
                                         IndicationListener liswt) throws RemoteException {
        checkStarted();
        initListener();
        return listener.subscribe(query, id, liswt);
    }

    /**
     * Subscriptions made this way are paired with the shared topicListener.
     */
    public String subscribeForIndication(String classname, String query)
            throws RemoteException {
        checkStarted();
        initListener();
        return listener.subscribe(query, classname, topicListener);
    }


    public void unsubscribeIndication(String id) throws RemoteException {
    }


    /**
     * Runs at most once per listener: a Listener that already exists is reused; on any failure the
     * field is set back to null so the next subscription tries again.
     */
    private void initListener() throws RemoteException {

        if (listener != null)
            return;
        else
            listener = new Listener(cc);
        // The Listener constructor swallows lookup failures, so null classes here mean the CIMOM
        // lacks the indication filter or subscription classes or could not be reached.
        if (listener.cimFilter == null || listener.cimClientFilterDelivery == null) {
            listener = null;
            throw new ServiceException("CIM Listener Init Failed");
        }
        topicListener = new TopicListener();

        try {
            // The listener is registered with the client only after the filter and subscription
            // classes are confirmed.
            cc.addCIMListener(listener);
        } catch (CIMException ex) {
            listener = null;
            throw new ServiceException("CIM Listener Init Failed", ex);
        }
    }

    /**
     * Unregisters the listener from the client and drops it; with no listener it does nothing, and
     * a failed removal keeps the listener.
     */
    private void stopListener() throws RemoteException {
        if (listener == null)
            return;

        try {
            cc.removeCIMListener(listener);
        } catch (CIMException ex) {
            throw new ServiceException("CIM Listener Stop Failed", ex);
        }

        listener.clean();
        listener = null;
    }

    /**
     * Holds the class definitions and the one delivery handler used to create indication filters
     * and subscriptions, and receives the indications the client delivers.
     */
    private class Listener implements CIMListener {

        Vector               listenList = new Vector();
        /**
         * Path of the delivery instance created in the constructor; every subscription points at
         * this one handler.
         */
        CIMObjectPath         handler;
        CIMClient            cimClient;
        CIMClass             cimFilter;
        CIMClass             cimClientFilterDelivery;
        CIMClass             rmidelivery;

        /**
         * Setup failures are swallowed, so the filter and delivery classes can remain null and
         * initListener then rejects the listener. Two of these lookups go through the outer cc field rather
         * than the parameter, but both refer to the same client at construction time.
         */
        Listener(CIMClient cc) {
            this.cimClient = cc;
            try {
                cimFilter = CIMClientMFImpl.this.cc.getClass(new CIMObjectPath("CIM_IndicationFilter"),
                                                             true,
                                                             true, true, null);

                cimClientFilterDelivery = CIMClientMFImpl.this.cc.getClass(new CIMObjectPath
                        ("CIM_IndicationSubscription"),
                        true, true, true, null);
                rmidelivery = cc.getClass(new CIMObjectPath("Solaris_RMIDelivery"),
                                          false, true, true, null);

                CIMInstance inst = rmidelivery.newInstance();
                // The handler instance is named "MF_Event_Handler" before being created on the
                // CIMOM with an empty object path.
                inst.setProperty("name", new CIMValue("MF_Event_Handler"));
                handler = cc.createInstance(new CIMObjectPath(), inst);

            }
            catch (CIMException ex) {
                // setup failures are ignored
            }


        }

        void clean() {
        }

        /**
         * eventNum is static and incremented on each call, so every filter gets its own name.
         */
        private String getName() {
            // The first call gives "Event_0", the next "Event_1", and so on.
            return "Event_" + eventNum++;
        }

        /**
         * This returns the subscription's object path as its id, or null on failure. CIMException is
         * printed rather than passed to the caller. It also assumes systemInfo is set, since a
         * null systemInfo throws NullPointerException rather than CIMException.
         */
        String subscribe(String query, String classname, IndicationListener liswt) {
            String subscriptionID = null;

            try {
                CIM_IndicationFilter cimFilterClient = new CIM_IndicationFilter();
                cimFilterClient.setCreationClassName("CIM_IndicationFilter");
                cimFilterClient.setName(getName());
                cimFilterClient.setQuery(query);
                cimFilterClient.setQueryLanguage("WQL");
                // The filter's source namespace is left null.
                cimFilterClient.setSourceNamespace(null);
                cimFilterClient.setSystemCreationClassName(systemInfo.getCreationClassName());
                cimFilterClient.setSystemName(systemInfo.getName());

                CIMInstance inst = cimFilter.newInstance();
                // Copies the filter bean's properties into an instance of the CIM_IndicationFilter
                // class fetched by the constructor.
                cimFilterClient.writeCIMInstance(inst);

                // The filter must exist first, because the subscription refers to its returned
                // object path.
                CIMObjectPath cop = CIMClientMFImpl.this.cc.createInstance(new CIMObjectPath(), inst);

                CIM_IndicationSubscription cimClientFilterDeliverySub = new CIM_IndicationSubscription();

                cimClientFilterDeliverySub.setFilter(cop);
                cimClientFilterDeliverySub.setHandler(handler);

                // The subscription properties are written into a new instance of
                // cimClientFilterDelivery.
                inst = cimClientFilterDelivery.newInstance();
                cimClientFilterDeliverySub.writeCIMInstance(inst);

                cop = CIMClientMFImpl.this.cc.createInstance(new CIMObjectPath(), inst);
                // When the CIMOM returns no path, one is built locally from the subscription
                // instance's class name and keys with an empty namespace, so an id can still be
                // returned.
                if (cop == null) {
                    cop = new CIMObjectPath();
                    cop.setNameSpace("");
                    cop.setObjectName(inst.getClassName());
                    cop.setKeys(inst.getKeyValuePairs());

                }
                // The path's string form serves as the subscription id.
                subscriptionID = cop.toString();

            } catch (CIMException ex) {
                ex.printStackTrace();
            }
            return subscriptionID;
        }

        public void indicationOccured(CIMEvent indicationEvent) {
            // Each delivered indication is printed to standard output.
            CIMInstance inst = indicationEvent.getIndication();
            System.out.println("Got event " + indicationEvent.getIndication());

        }


    }


    public void handleMFExceptions(){

    }


    private class TopicListener implements IndicationListener{
        public void notify(IndicationEvent e) throws RemoteException{
            CIMInstance inst = e.getCIMEvent().getIndication();

        }
    }

    /**
     * Throws before a successful startService and after stopService.
     */
    private void checkStarted() throws ServiceException {
        if (!started) {
            throw (new ServiceException(
                    "Bad state. Operation requires MF to be Running"));
        }
    }

    /**
     * Gives service helpers the CIM client while the facade is running.
     */
    class CIMClientUserImpl implements CIMClientUser {

        public CIMClientUserImpl() {
        }

        /**
         * Returns null while stopped, so helpers must handle a missing client.
         */
        public CIMClient getCIMClient() {
            if (!started)
                return null;
            return cc;
        }

        public void finished(CIMClient cc) {
            // do nothing
        }
    }

    /**
     * Builds a facade without starting it and checks only accessors that skip checkStarted, so no
     * CIMOM connection is needed.
     */
    public static class Test extends ClassTest {
        CIMObjectPath system;
        String systemClass = "TEST_System";

        protected void init() {
            system = new CIMObjectPath(systemClass);
            system.addKey("Name", new CIMValue("localhost"));
        }

        public void test() throws Exception {
            // Uses the four-argument constructor, so the managed system path is the TEST_System
            // path built in init.
            CIMClientMF cmf = new CIMClientMFImpl(system,
                                                  "cimhost", "user", "pass");
            cmf.getManagedSystem();
            assertEquals(systemClass, cmf.getClassName());
            assertEquals("localhost", cmf.getName());
            assertEquals("cimhost", cmf.getManagerName());
            assertNotNull(cmf.getAdmin());

            cmf.getDescription();
        }

        protected void cleanup() {
            system = null;
        }
    }

    private static final String sccs_id =
            "@(#)CIMClientMFImpl.java\t1.20 12/19/03 SMI";

}
