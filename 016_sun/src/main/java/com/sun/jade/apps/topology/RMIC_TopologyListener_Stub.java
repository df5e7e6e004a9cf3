/*
 * Forwards calls to notify on a remote topology listener through the RemoteRef given to the
 * constructor. A static initializer looks up the notify Method once, when the class loads. Each
 * call then passes that Method and the event to the reference and rethrows any failure.
 */
package com.sun.jade.apps.topology;

/**
 * An RMIC-generated stub (proxy) class for a remote object which implements
 * the TopologyListener remote interface.
 *
 */

public final class RMIC_TopologyListener_Stub
    extends java.rmi.server.RemoteStub
    implements com.sun.jade.apps.topology.TopologyListener, java.rmi.Remote
{
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_notify_0;
    
    static Class topologyListenerClass;
    static Class topologyEventClass;
    
    static {
	try {
	    // Each loaded Class is kept in a static field, so each name is loaded once. If notify is
	    // missing, class initialization fails with NoSuchMethodError.
	    $method_notify_0 = (topologyListenerClass!=null?topologyListenerClass:(topologyListenerClass=loadClass("com.sun.jade.apps.topology.TopologyListener"))).getMethod("notify", new Class[] {
		    topologyEventClass!=null?topologyEventClass:(topologyEventClass=loadClass("com.sun.jade.apps.topology.TopologyEvent")) });
	} catch (java.lang.NoSuchMethodException e) {
	    throw new java.lang.NoSuchMethodError("stub class initialization failed");
	}
    }
    
    // constructors
    public RMIC_TopologyListener_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    
    
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (java.lang.ClassNotFoundException e) {
	    // Converts the checked lookup failure into an error so that it can leave the static
	    // initializer.
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
    
    // methods from remote interfaces
    
    // implementation of notify(TopologyEvent)
    public void notify(com.sun.jade.apps.topology.TopologyEvent $param_TopologyEvent_1)
	throws java.rmi.RemoteException
    {
	try {
	    // Runtime and remote exceptions are rethrown unchanged. Any other checked exception is
	    // wrapped in UnexpectedException, because notify declares only RemoteException.
	    ref.invoke(this, $method_notify_0, new java.lang.Object[] {$param_TopologyEvent_1}, -175227736361625309L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
}
