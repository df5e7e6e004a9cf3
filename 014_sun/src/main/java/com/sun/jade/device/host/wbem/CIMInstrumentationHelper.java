/*
 * Adapts a WBEM CIMClient, taken from the host on each call, to the CIMBeanHelper interface. Each
 * operation forwards to the matching CIM call with the helper's fixed retrieval flags, turns the
 * results into CIMBean, CIMReference or CIMInstance arrays or lists, and wraps a CIMException in a
 * ServiceException. Indication subscriptions go through an inner Listener that initListener
 * creates on first use; its constructor loads the filter and subscription classes and creates one
 * RMI delivery handler instance. Each subscribe then creates a filter instance and a subscription
 * instance linking that filter to the shared handler. The listener is registered with the client
 * once and stays registered until stopListener removes it.
 */
package com.sun.jade.device.host.wbem;

import com.sun.jade.cim.bean.CIM_IndicationFilter;
import com.sun.jade.cim.bean.CIM_IndicationSubscription;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.CIMReference;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.logic.wbem.CIMBeanHelper;
import com.sun.jade.logic.wbem.IndicationEvent;
import com.sun.jade.logic.wbem.IndicationListener;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.CIMEvent;
import javax.wbem.client.CIMListener;

public class CIMInstrumentationHelper implements CIMBeanHelper {
           
    /**
     * Supplies the CIMClient for every operation, and its class name and name are written into
     * each indication filter, so the host must not be null.
     */
    private CIMHostMF host;
    
    /**
     * Set by initListener on the first subscription and reset to null when setup fails or
     * stopListener runs; non-null means the listener is registered with the client.
     */
    private Listener listener;
    /**
     * Used as the indication listener for subscriptions made without a caller's listener.
     */
    private TopicListener topicListener;
    
    /**
     * None of these five settings is reassigned in this class, so instance calls return inherited
     * properties without qualifiers or class origin, and the null property list requests all
     * properties.
     */
    private boolean localOnly = false;
    private boolean deepInheritance = true;
    private boolean includeQualifiers = false;
    private boolean includeClassOrigin = false;
    private String[] propertyList =  null;
    
    /**
     * Each filter name built from this counter advances it, so filter names differ.
     */
    private static int eventNum = 0;
    
    /**
     * The host is fixed here for the helper's lifetime, since setMF refuses to replace it.
     */
    public CIMInstrumentationHelper(CIMHostMF host) {
        this.host = host;
    }
    
    /**
     * Gets a handle to the managed object that
     * the helper is helping.
     * @return The MF object
     **/
    public MF getMF() { return host; }
    
    /**
     * Sets a handle to the managed object that
     * the helper is helping.
     * @param mf The MF object
     **/
    public void setMF(MF mf) {
        // Always throws, so the host given to the constructor cannot be swapped.
        throw new IllegalStateException();
    }
    
    /**
     * Gets the class name of the helper.
     * @return The helper class name
     **/
    public String getHelperName() {
        // Loads the CIMBeanHelper interface class once, caches it in the static field, and returns
        // its qualified name, so the helper reports the interface name rather than its own class
        // name.
        return ((cimBeanHelperClass == null) ?
                cimBeanHelperClass =
                classForName("com.sun.jade.logic.wbem.CIMBeanHelper")
                :
                    cimBeanHelperClass).getName();
        
    }
    
    /**
     * Gets the managed system associated with
     * the entity
     * @return The managed system associated with
     * the entity
     **/
    public CIMReference getManagedSystem() {
        return null;
    }
    
    /**
     * Get a list of related objects.
     * @param assocReference The reference for
     * which we want to know the related objects.
     * @return the list of related objects.
     **/
    public Vector getRelatedObjects(CIMObjectPath assocReference) {
        return null;
    }
    
    /**
     * All four bean-association methods reject calls; associatorNames, associators and references
     * return the client's results instead.
     */
    public CIMBean[] getAssociatedBeans(CIMObjectPath beanName)
    throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
    
    public CIMBean[] getAssociatedBeans(CIMObjectPath beanName, String type)
    throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
    
    public CIMBean[] getAssociations(CIMObjectPath beanName)
    throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
    
    public CIMBean[] getAssociations(CIMObjectPath beanName, String type)
    throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Enumerates instances of the path's class, subclasses included because deepInheritance is
     * true, and converts each CIMInstance to a typed bean through CIMBeanUtil; an empty result
     * gives a zero-length array, not null.
     */
    public CIMBean[] enumerateBeans(CIMObjectPath name)
    throws ServiceException {
        CIMClient cim = host.getCIMClient();
        
        ArrayList beans = new ArrayList();
        try {
            Enumeration e =
            cim.enumerateInstances(name,localOnly,deepInheritance,
            includeQualifiers,includeClassOrigin,propertyList);
            while (e.hasMoreElements()) {
                beans.add(CIMBeanUtil.createBean((CIMInstance)e.nextElement()));
            }
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
        // Callers expect CIMBean[], so the list is copied into a typed array in enumeration order.
        CIMBean[] b = new CIMBean[beans.size()];
        beans.toArray(b);
        return b;
    }
    
    public CIMReference[] enumerateBeanNames(CIMObjectPath name)
    throws ServiceException
    {
        // Only names are fetched, wrapped as CIMReference, so no instance data crosses the
        // connection.
        return enumerateInstanceNames(name);
    }
    
    /**
     * Fetches one instance by its full object path and wraps it as a bean; any CIMException from
     * the server becomes a ServiceException.
     */
    public CIMBean getBean(CIMObjectPath path) throws ServiceException {
        CIMClient cim = host.getCIMClient();
        try {
            return CIMBeanUtil.createBean(
            cim.getInstance(path,localOnly,includeQualifiers,
            includeClassOrigin,propertyList));
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
    }
    
    /**
     * keyList alternates key names and value strings, for example
     * ["Name","h1","CreationClassName","C"] gives two key properties, each value sent as a string
     * CIMValue.
     */
    public CIMBean getBean(String name, Vector keyList)
        throws ServiceException {
        String className = name;
        Vector keys = keyList;
        CIMObjectPath objectPath = null;
        Vector props = new Vector();
        try {
            // An odd-length list makes keys.get(i+1) throw, and the catch below turns that, like
            // any other failure building the path, into a ServiceException.
            for (int i = 0; i < keys.size(); i+=2) {
                String typeStr = (String)keys.get(i);
                String valStr = (String)keys.get(i+1);
                props.add(new CIMProperty(typeStr,new CIMValue(valStr)));
            }
            // The class name and key properties form the path that the path-based getBean then
            // resolves.
            objectPath = new CIMObjectPath(className,props);
        } catch (Exception e) {
            throw new ServiceException("CIM Client Error",e);
        }
        return getBean(objectPath);
    }

    public void setAccess(Principal p, Object acc) {
    }
    
    /**
     * Returns only the paths of associated objects, each wrapped as a CIMReference, passing the
     * class and role filters through unchanged.
     */
    public CIMReference[] associatorNames(
    CIMObjectPath path,
    String assocClass, String resultClass,
    String role, String resultRole) throws ServiceException {
        CIMClient cim = host.getCIMClient();
        Enumeration e = null;
        try {
            e = cim.associatorNames(path,assocClass,resultClass,role,resultRole);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
        ArrayList refs = new ArrayList();
        // The enumeration is read outside the try, so only a CIMException from the initial call is
        // converted here.
        while (e.hasMoreElements()) {
            CIMObjectPath p = (CIMObjectPath)e.nextElement();
            refs.add(new CIMReference(p));
        }
        CIMReference r[] = new CIMReference[refs.size()];
        refs.toArray(r);
        return r;
    }
    
    /**
     * Unlike associatorNames, elements are added exactly as the client delivers them, without bean
     * conversion, in an untyped list.
     */
    public ArrayList associators
    (CIMObjectPath path,
    String assocClass, String resultClass,
    String role, String resultRole)
    throws ServiceException {
        CIMClient cim = host.getCIMClient();
        Enumeration e = null;
        try {
            e = cim.associators(path,assocClass,resultClass,
            role,resultRole,
            includeQualifiers,
            includeClassOrigin,
            propertyList);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
        ArrayList beans = new ArrayList();
        while (e.hasMoreElements()) {
            Object inst = e.nextElement();
            beans.add(inst);
        }
        return beans;
    }
    
    /**
     * The deepInheritance parameter shadows the field, so this call uses the caller's value rather
     * than the helper's default of true.
     */
    public CIMReference[] enumerateClassNames(
        CIMObjectPath path,boolean deepInheritance)
        throws ServiceException {
        CIMClient cimClient = host.getCIMClient();
        CIMReference[] objectPaths;
        try {
            java.util.ArrayList cimPaths = new java.util.ArrayList();
            Enumeration e = cimClient.enumerateClassNames(path,
            deepInheritance);
            while (e.hasMoreElements()) {
                cimPaths.add(new CIMReference((CIMObjectPath)e.nextElement()));
            }
            // Each element is already a CIMReference, so copying one by one only moves them into a
            // typed array.
            Object[] o = cimPaths.toArray();
            objectPaths = new CIMReference[o.length];
            for (int i = 0; i < objectPaths.length; i++) {
                objectPaths[i] = (CIMReference)o[i];
            }
        } catch(Exception e) {
            // Because Exception is caught, a ClassCastException from an unexpected element also
            // surfaces as a ServiceException.
            throw new ServiceException("CIM Client Error",e);
        }
        return objectPaths;
    }
    
    /**
     * Backs enumerateBeanNames; an empty enumeration yields a zero-length array.
     */
    public CIMReference[] enumerateInstanceNames(CIMObjectPath path)
    throws ServiceException {
        CIMClient cim = host.getCIMClient();
        Enumeration e = null;
        try {
            e = cim.enumerateInstanceNames(path);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
        ArrayList refs = new ArrayList();
        while (e.hasMoreElements()) {
            CIMObjectPath p = (CIMObjectPath)e.nextElement();
            refs.add(new CIMReference(p));
        }
        CIMReference r[] = new CIMReference[refs.size()];
        refs.toArray(r);
        return r;
    }
    
    /**
     * Same enumeration and flags as enumerateBeans, but returns the raw CIMInstance objects
     * without bean conversion.
     */
    public CIMInstance[] enumerateInstances(CIMObjectPath path)
    throws ServiceException {
        CIMClient cim = host.getCIMClient();
        ArrayList beans = new ArrayList();
        try {
            Enumeration e =
            cim.enumerateInstances(
            path,localOnly,
            deepInheritance,
            includeQualifiers,
            includeClassOrigin,propertyList);
            while (e.hasMoreElements()) {
                beans.add((CIMInstance)e.nextElement());
            }
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
        CIMInstance[] bean = new CIMInstance[beans.size()];
        beans.toArray(bean);
        return bean;
        
    }
    
    /**
     * The query language is fixed to WQL, so query must be a WQL statement; each result is cast to
     * CIMInstance.
     */
    public CIMInstance[] execQuery(CIMObjectPath path, String query)
    throws ServiceException {
        CIMClient cim = host.getCIMClient();
        ArrayList beans = new ArrayList();
        try {
            Enumeration e = cim.execQuery(path, query, "WQL");
            while (e.hasMoreElements()) {
                beans.add((CIMInstance)e.nextElement());
            }
            
        } catch (CIMException cex) {
            
            throw new ServiceException("CIM Client Error",cex);
        }
        
        CIMInstance[] bean = new CIMInstance[beans.size()];
        beans.toArray(bean);
        return bean;
        
    }
    
    /**
     * Unlike the instance calls, this passes true for both flags after localOnly and a null
     * property list, ignoring the helper's qualifier and class-origin settings; any Exception
     * becomes a ServiceException.
     */
    public CIMClass getClass(CIMObjectPath beanName) throws ServiceException {
        CIMClient cim = host.getCIMClient();
        try {
            return cim.getClass(beanName, localOnly,
            true, true,null);
        } catch (Exception cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
    }
    
    /**
     * The untyped counterpart of getBean, with the same retrieval flags.
     */
    public CIMInstance getInstance(CIMObjectPath beanName)
    throws ServiceException {
        CIMClient cim = host.getCIMClient();
        try {
            return cim.getInstance(beanName, localOnly,
            includeQualifiers,
            includeClassOrigin, propertyList);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
    }
    
    /**
     * Writes the given instance back to the server at beanName through the client.
     */
    public void setInstance(CIMObjectPath beanName,
                            CIMInstance instance)
    throws ServiceException {
        CIMClient cim = host.getCIMClient();
        try {
            cim.setInstance(beanName, instance);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
    }
    
    /**
     * The returned reference wraps the path the client reports for the new instance.
     */
    public CIMReference createInstance(CIMObjectPath beanName,
                                       CIMInstance instance)
    throws ServiceException {
        CIMClient cimClient = host.getCIMClient();
        try {
            CIMObjectPath cimPath =
            cimClient.createInstance(beanName, instance);
            return new CIMReference(cimPath);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
    }
    
    /**
     * Reads a single property from the server rather than fetching the whole instance.
     */
    public CIMValue getProperty(CIMObjectPath beanName,
                                String propertyName) throws ServiceException {
        CIMClient cim = host.getCIMClient();
        CIMValue value = null;
        try {
            return cim.getProperty(beanName,propertyName);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
    }
    
    /**
     * Writes a single property on the server instance named by beanName.
     */
    public void setProperty(CIMObjectPath beanName, String propName, CIMValue propValue) throws ServiceException {
        CIMClient cim = host.getCIMClient();
        try {
            cim.setProperty(beanName,propName, propValue);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
    }
    
    public CIMValue invokeMethod(CIMObjectPath beanName,
                                 String methodName,
                                 Vector in, Vector out)
    throws ServiceException {
        CIMClient cim = host.getCIMClient();
        // This method returns v, the value given back by the server.
        CIMValue v = null;
        try {
            // The client takes the input vector and adds the output arguments to out.
            v = cim.invokeMethod(beanName, methodName, in, out);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
        return v;
    }
    
    public CIMReference[] referenceNames(CIMObjectPath path,
                                         String resultClass,
                                         String role) {
        return new CIMReference[0];
    }
    
    /**
     * Returns the association instances that refer to path, in an untyped list as the client
     * delivered them.
     */
    public ArrayList references(CIMObjectPath path,
                                String resultClass,
                                String role) throws ServiceException {
        CIMClient cim = host.getCIMClient();
        try {
            Enumeration e = cim.references(path, resultClass, role, includeQualifiers,
            includeClassOrigin, propertyList);
            ArrayList beans = new ArrayList();
            while (e.hasMoreElements()) {
                Object inst = e.nextElement();
                beans.add(inst);
            }
            return beans;
        } catch (CIMException cex) {
            throw new ServiceException("CIM Client Error",cex);
        }
    }
    
    /**
     * The shared listener is set up first, so the first subscription can fail with
     * ServiceException if the CIM classes cannot be loaded or the listener cannot be registered.
     */
    public String subscribeForIndication(String path,
                                         String query,
                                         IndicationListener listener)
    throws ServiceException {
        initListener();
        return this.listener.subscribe(query,path,listener);
    }
    
    public String subscribeForIndication(String classname, String query)
    throws ServiceException {
        initListener();
        // Here query is passed where the listener expects the query and classname where it expects
        // the path, and the internal topicListener takes the place of a caller's listener.
        return listener.subscribe(query,classname,topicListener);
    }
    
    public void unsubscribeIndication(String subscriptionId) {
    }
    
    /**
     * Runs its setup only once. If setup or addCIMListener fails, listener is cleared again, so
     * later calls try again.
     */
    private void initListener() throws ServiceException {
        // A non-null listener means setup and registration both succeeded, because each failure
        // path below resets it.
        if (listener != null) return;
        CIMClient cim = host.getCIMClient();
        listener = new Listener(cim);
        // A new topicListener is made on each setup attempt, including attempts that then fail.
        topicListener = new TopicListener();
        // The Listener constructor stores a CIMException in initError instead of throwing; an
        // unset subscription class shows that the filter or subscription class lookup failed, and
        // initError becomes the cause.
        if (listener.cimClientFilterDelivery == null) {
            CIMException initCex = listener.initError;
            listener = null;
            throw new ServiceException("CIM Listener Init Failed",initCex);
        }
        try {
            cim.addCIMListener(listener);
        } catch (CIMException cex) {
            listener = null;
            throw new ServiceException("CIM Listener Init Failed",cex);
        }
    }
    
    /**
     * Unregisters from the client before dropping the reference; if removal fails, the listener
     * stays set and registered, so a later call can try again.
     */
    private void stopListener() throws ServiceException {
        if (listener == null) return;
        CIMClient cim = host.getCIMClient();
        try {
            cim.removeCIMListener(listener);
        } catch (CIMException cex) {
            throw new ServiceException("CIM Listener Stop Failed",cex);
        }
        listener.clean();
        listener = null;
    }
    
    /**
     * Holds the class definitions and the single handler path shared by every subscription, and
     * receives indications from the client it is registered with.
     */
    private class Listener implements CIMListener {
        Vector listenList = new Vector();
        CIMObjectPath handler;
        CIMClient cimClient;
        CIMClass cimFilter;
        CIMClass cimClientFilterDelivery;
        CIMClass rmidelivery;
        CIMException initError;
        /**
         * Lookups run in order: filter class, subscription class, delivery class, then handler
         * creation; the first CIMException stops the rest and is kept in initError, leaving the
         * later fields null.
         */
        Listener(CIMClient client) {
            cimClient = client;
            CIMClient cim = host.getCIMClient();
            try {
                cimFilter =
                cim.getClass(new CIMObjectPath("CIM_IndicationFilter"),
                true,true,true,null);
                cimClientFilterDelivery =
                cim.getClass(new CIMObjectPath("CIM_IndicationSubscription"),
                true,true,true,null);
                rmidelivery =
                client.getClass(new CIMObjectPath("Solaris_RMIDelivery"),
                false,true,true,null);
                CIMInstance inst = rmidelivery.newInstance();
                inst.setProperty("name",new CIMValue("MF_Event_Handler"));
                // The instance is created with an empty object path, and the path the client
                // returns becomes the handler of every subscription made through this listener.
                handler = client.createInstance(new CIMObjectPath(),inst);
            }
            catch (CIMException cex) { initError = cex; }
        }
        
        void clean() {
        }
        
        /**
         * With the counter at 0 this gives "Event_0" and then "Event_1"; the counter is static, so
         * all helpers in the JVM share the numbering.
         */
        private String getName() {
            return "Event_" + (eventNum++);
        }
        
        
        
        /**
         * Creates a filter instance and then a subscription instance, each from its own
         * CIMInstance. The returned key is the subscription's path, and a CIMException is only
         * printed.
         */
        String subscribe(String query,String deviceInstanceName,
                         IndicationListener listener) {
            CIMClient cim = null;
            String indKey = null;
            CIMObjectPath indPath = null;
            try {
                cim = host.getCIMClient();
                
                CIM_IndicationFilter indFilter  = new CIM_IndicationFilter();
                indFilter.setCreationClassName("CIM_IndicationFilter");
                indFilter.setName(getName());
                indFilter.setQuery(query);
                indFilter.setQueryLanguage("WQL");
                indFilter.setSourceNamespace(null);
                indFilter.setSystemCreationClassName(host.getClassName());
                indFilter.setSystemName(host.getName());
                
                // The bean's properties are written into a new instance of the filter class loaded
                // at construction, so the instance follows the server's class definition.
                CIMInstance in = cimFilter.newInstance();
                indFilter.writeCIMInstance(in);
                // The filter must exist before the subscription, because the subscription's Filter
                // property holds this returned path.
                CIMObjectPath path =
                cim.createInstance(new CIMObjectPath(),in);
                
                CIM_IndicationSubscription indSubscription =
                new CIM_IndicationSubscription();
                
                // fill filter object path in indSubscription
                indSubscription.setFilter(path);
                // handler is the delivery instance created by the listener.
                indSubscription.setHandler(handler);
                in = cimClientFilterDelivery.newInstance();
                indSubscription.writeCIMInstance(in);
                path = cim.createInstance(new CIMObjectPath(),in);
                // Without a path from the server, the path is built from the instance.
                if (path == null) {
                    indPath = new CIMObjectPath();
                    indPath.setNameSpace("");
                    indPath.setObjectName(in.getClassName());
                    indPath.setKeys(in.getKeyValuePairs());
                }
                // The key is the string form of the server's path when one was returned, otherwise
                // of the path built from the instance's class name and key values.
                indKey = (path != null ? path : indPath).toString();
            } catch (CIMException cimex) {
                cimex.printStackTrace();
            }
            // On a CIMException the key stays null, so callers get null instead of an exception.
            return indKey;
        }
        
        /**
         * Each indication the client delivers is printed to standard output.
         */
        public void indicationOccured(CIMEvent event) {
            Object ind = event.getIndication();
            System.out.println("Got event " + event.getIndication());
        }
    }
    
    /**
     * Reads the indication from the event's CIMEvent and does nothing further with it.
     */
    private class TopicListener implements IndicationListener {
        public void notify(IndicationEvent ev) {
            CIMEvent cimEvent = ev.getCIMEvent();
            cimEvent.getIndication();
        }
    }

   /**
     * sccs id variable.
     */
    private final static String sccs_id = "@(#)CIMInstrumentationHelper.java" +
            "\t1.8 12/11/03 SMI";

    /**
     * Cached class object of the CIMBeanHelper interface.
     */
    static Class cimBeanHelperClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so getHelperName needs
     * no throws clause.
     */
    static Class classForName(String cl) {
        try {
            return Class.forName(cl);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
