/*
 * Client-side RMI proxy for the topology service: each public method packs its arguments into an
 * Object array and forwards them through the inherited RemoteRef to the remote object. The static
 * initializer runs before any instance exists and looks up one reflective Method per remote
 * operation, which every call later passes to RemoteRef.invoke together with a fixed long hash.
 * Classes needed for those lookups are loaded through loadClass and kept in static fields, so each
 * is loaded once. All methods rethrow runtime and remote exceptions unchanged and wrap any other
 * checked exception in UnexpectedException.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.discovery.InstallEvent;
import com.sun.jade.apps.discovery.InstallListener;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

/**
 * Implements both TopologyService and InstallListener, so one proxy carries the topology queries
 * and the install notification; the only per-instance state is the remote reference held by
 * RemoteStub.
 */
public final class RMIC_TopologyService_Stub
    extends RemoteStub
    implements TopologyService, Remote, InstallListener {
    /**
     * Held constant because instances are serialized and shipped to clients; both ends must agree
     * on this value for a stub to deserialize.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One Method per remote operation, filled once by the static initializer and shared by every
     * instance; the numeric suffix keeps overloads such as the two getDevicesInFabric variants
     * apart.
     */
    private static Method $method_deleteEdgesByUser_0;
    private static Method $method_getDeletedEdges_1;
    private static Method $method_getDevicesInFabric_2;
    private static Method $method_getDevicesInFabric_3;
    private static Method $method_getDevicesInSAN_4;
    private static Method $method_getDevicesInSAN_5;
    private static Method $method_getDevicesInZone_6;
    private static Method $method_getDevicesInZone_7;
    private static Method $method_getEndPoints_8;
    private static Method $method_getEndPointsForMF_9;
    private static Method $method_getFabrics_10;
    private static Method $method_getFrusInDevice_11;
    private static Method $method_getGraph_12;
    private static Method $method_getLastUpdateTime_13;
    private static Method $method_getNetworkGraph_14;
    private static Method $method_getNetworkGraph_15;
    private static Method $method_getPaths_16;
    private static Method $method_getServiceName_17;
    private static Method $method_getZones_18;
    private static Method $method_notify_19;
    private static Method $method_purgeDeletedEdgesByUser_20;
    private static Method $method_undeleteEdgesByUser_21;

    
    /**
     * Passes the reference to RemoteStub, which keeps it in the protected ref field that every
     * remote call below goes through; without a valid ref no method can reach the server.
     */
    public RMIC_TopologyService_Stub(RemoteRef ref) {
	super(ref);
    }

    
    /**
     * Arguments go into the array in declaration order, starr then user, because the server
     * unmarshals them by position against the deleteEdgesByUser(String[], String) signature. The
     * primitive boolean result comes back boxed as a Boolean and is unwrapped with booleanValue.
     */
    public boolean deleteEdgesByUser(String[] starr,
				     String user)
	throws RemoteException
    {
	try {
	    // The final long is the method hash RemoteRef uses to identify this operation on the
	    // server side; it has to stay in step with the method signature resolved into
	    // $method_deleteEdgesByUser_0.
	    return ((Boolean) ref.invoke(this, $method_deleteEdgesByUser_0, new Object[] {starr, user}, -3785877456431893104L)).booleanValue();
	} catch (RuntimeException exception) {
	    // RuntimeException is caught before the general Exception clause so unchecked failures
	    // reach the caller as they are instead of being wrapped.
	    throw exception;
	} catch (RemoteException exception) {
	    // RemoteException is already declared by the interface method, so it passes through
	    // unchanged; this clause must also come before catch Exception to avoid being wrapped.
	    throw exception;
	} catch (Exception exception) {
	    // Any other checked exception cannot be thrown from a method that declares only
	    // RemoteException, so it is wrapped in UnexpectedException, itself a RemoteException,
	    // keeping the original as the cause.
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Vector getDeletedEdges()
	throws RemoteException
    {
	try {
	    // No-argument operations pass null instead of an empty array as the argument list; the
	    // Vector result is cast straight from the Object returned by invoke.
	    return (Vector) ref.invoke(this, $method_getDeletedEdges_1, null, -7497408288626540468L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Identity[] getDevicesInFabric(Identity identity)
	throws RemoteException
    {
	try {
	    // Single-identity overload; its own Method and hash let the server tell it apart from the
	    // two-argument version below even though the name is shared.
	    return (Identity[]) ref.invoke(this, $method_getDevicesInFabric_2, new Object[] {identity}, 740391528431711876L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Identity[] getDevicesInFabric(Identity identity,
					 DeviceFlavor flavor)
	throws RemoteException
    {
	try {
	    // Sends identity then flavor, matching the (Identity, DeviceFlavor) parameter types
	    // resolved into $method_getDevicesInFabric_3.
	    return (Identity[]) ref.invoke(this, $method_getDevicesInFabric_3, new Object[] {identity, flavor}, 543079491852928626L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Identity[] getDevicesInSAN()
	throws RemoteException
    {
	try {
	    // Parameterless getDevicesInSAN; it differs from the DeviceFlavor overload only by the
	    // Method and hash sent.
	    return (Identity[]) ref.invoke(this, $method_getDevicesInSAN_4, null, -3048403769640513545L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Identity[] getDevicesInSAN(DeviceFlavor flavor)
	throws RemoteException
    {
	try {
	    // The single flavor argument is wrapped in a one-element array, so a null flavor is still
	    // sent as one null argument rather than as a missing argument list.
	    return (Identity[]) ref.invoke(this, $method_getDevicesInSAN_5, new Object[] {flavor}, 7572490320331378825L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Identity[] getDevicesInZone(Identity identity)
	throws RemoteException
    {
	try {
	    // Same shape as the fabric lookup: one Identity argument, an Identity array cast from the
	    // returned Object.
	    return (Identity[]) ref.invoke(this, $method_getDevicesInZone_6, new Object[] {identity}, 136178138783340709L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Identity[] getDevicesInZone(Identity identity,
				       DeviceFlavor flavor)
	throws RemoteException
    {
	try {
	    // Two-argument zone lookup; the order identity then flavor must match
	    // $method_getDevicesInZone_7's parameter list.
	    return (Identity[]) ref.invoke(this, $method_getDevicesInZone_7, new Object[] {identity, flavor}, 6694108013426736449L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public EndPointUserObject[] getEndPoints()
	throws RemoteException
    {
	try {
	    // Returns the server's EndPointUserObject array; a ClassCastException from a mismatched
	    // result type is a RuntimeException and would propagate unwrapped.
	    return (EndPointUserObject[]) ref.invoke(this, $method_getEndPoints_8, null, 3959433440811920503L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public EndPointUserObject[] getEndPointsForMF(MF mf)
	throws RemoteException
    {
	try {
	    // The MF argument is marshalled as the only element of the argument array, so MF must be
	    // serializable or remote for the call to succeed.
	    return (EndPointUserObject[]) ref.invoke(this, $method_getEndPointsForMF_9, new Object[] {mf}, 7165782037721309542L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public FabricSummary[] getFabrics()
	throws RemoteException
    {
	try {
	    // No arguments, so null is passed; the FabricSummary array is cast directly from the
	    // invoke result.
	    return (FabricSummary[]) ref.invoke(this, $method_getFabrics_10, null, -4027694151215539789L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Identity[] getFrusInDevice(Identity identity,
				      String name)
	throws RemoteException
    {
	try {
	    // Sends identity and name in that order, matching getFrusInDevice(Identity, String).
	    return (Identity[]) ref.invoke(this, $method_getFrusInDevice_11, new Object[] {identity, name}, 3361073468162773830L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Graph getGraph()
	throws RemoteException
    {
	try {
	    // The whole Graph object travels back by value or by remote reference, depending on how
	    // Graph is declared; this method only casts it.
	    return (Graph) ref.invoke(this, $method_getGraph_12, null, -7956294321298845840L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public long getLastUpdateTime()
	throws RemoteException
    {
	try {
	    // The primitive long result arrives boxed as a Long; longValue unwraps it, so for example
	    // a returned Long of 1000 yields 1000L.
	    return ((Long) ref.invoke(this, $method_getLastUpdateTime_13, null, -4563484182286008439L)).longValue();
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public NetworkGraph getNetworkGraph()
	throws RemoteException
    {
	try {
	    // No-argument overload; it is distinguished from getNetworkGraph(boolean) only by its
	    // Method and hash.
	    return (NetworkGraph) ref.invoke(this, $method_getNetworkGraph_14, null, -7070930052449547127L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public NetworkGraph getNetworkGraph(boolean flag)
	throws RemoteException
    {
	try {
	    // The primitive flag must be boxed because invoke takes an Object array; calling
	    // getNetworkGraph(true) sends a Boolean holding true, which the server unboxes against the
	    // boolean parameter.
	    return (NetworkGraph) ref.invoke(this, $method_getNetworkGraph_15, new Object[] {new Boolean(flag)}, -3407001146942808343L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public Path[] getPaths(Identity from,
			   Identity to)
	throws RemoteException
    {
	try {
	    // Both endpoints are Identity values, sent as from then to; swapping them would ask the
	    // server for paths in the opposite direction.
	    return (Path[]) ref.invoke(this, $method_getPaths_16, new Object[] {from, to}, -7513512229082832081L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public String getServiceName()
	throws RemoteException
    {
	try {
	    // Returns the service name as the String produced by the remote object, cast from invoke's
	    // Object result.
	    return (String) ref.invoke(this, $method_getServiceName_17, null, -8216242703053710144L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public ZoneSummary[] getZones(Identity identity)
	throws RemoteException
    {
	try {
	    // One Identity argument; the ZoneSummary array comes back as the invoke result.
	    return (ZoneSummary[]) ref.invoke(this, $method_getZones_18, new Object[] {identity}, -51645593082707794L);
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    /**
     * This overloads Object.notify by taking an InstallEvent, so it is a remote call and has
     * nothing to do with thread signalling.
     */
    public void notify(InstallEvent event)
	throws RemoteException
    {
	try {
	    // The operation is void, so whatever invoke returns is discarded and the method returns
	    // once the remote call completes.
	    ref.invoke(this, $method_notify_19, new Object[] {event}, 6915768185696262526L);
	    return;
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public boolean purgeDeletedEdgesByUser(String[] starr)
	throws RemoteException
    {
	try {
	    // Same boxing as deleteEdgesByUser: the String array goes as a single argument and the
	    // Boolean result is unwrapped.
	    return ((Boolean) ref.invoke(this, $method_purgeDeletedEdgesByUser_20, new Object[] {starr}, 3779222113335360820L)).booleanValue();
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    public boolean undeleteEdgesByUser(String[] starr)
	throws RemoteException
    {
	try {
	    // Mirror of purgeDeletedEdgesByUser with its own Method and hash; only those two values
	    // differ between the calls.
	    return ((Boolean) ref.invoke(this, $method_undeleteEdgesByUser_21, new Object[] {starr}, 2509230706472990043L)).booleanValue();
	} catch (RuntimeException exception) {
	    throw exception;
	} catch (RemoteException exception) {
	    throw exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception", exception);
	}
    }

    // Resolves the remote interface methods once; the classes are loaded lazily and cached.
    static  {
	// Every lookup sits in one try, so the first missing method aborts the whole initialization
	// and leaves no partly filled set of Method fields.
	try {
	    // Re-reads the cached interface class before each lookup; after the first load this is
	    // just a field read and the null branch is skipped.
	    Class declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    // Builds the parameter types for deleteEdgesByUser, loading String[] and String on first
	    // use and reusing the cached Class objects afterwards.
	    Class[] param_types_0 = 
		{ RMIC_TopologyService_Stub.stringArrayClass != null ? 
		  RMIC_TopologyService_Stub.stringArrayClass :
		  (RMIC_TopologyService_Stub.stringArrayClass = loadClass("[Ljava.lang.String;")), 
		  RMIC_TopologyService_Stub.stringClass != null ? 
		  RMIC_TopologyService_Stub.stringClass :
		  (RMIC_TopologyService_Stub.stringClass = loadClass("java.lang.String")) };
	    // getMethod finds only public members, which is enough because every interface method is
	    // public; a mismatch between these types and the interface throws NoSuchMethodException.
	    $method_deleteEdgesByUser_0 = declaringClass.getMethod("deleteEdgesByUser", param_types_0); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    // An empty type array selects the no-argument overload of a method name.
	    Class[] param_types_1 = {};
	    $method_getDeletedEdges_1 = declaringClass.getMethod("getDeletedEdges", param_types_1); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_2 = 
		{ RMIC_TopologyService_Stub.identityClass != null ? 
		  RMIC_TopologyService_Stub.identityClass :
		  (RMIC_TopologyService_Stub.identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")) };
	    $method_getDevicesInFabric_2 = declaringClass.getMethod("getDevicesInFabric", param_types_2); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_3 = 
		{ RMIC_TopologyService_Stub.identityClass != null ? 
		  RMIC_TopologyService_Stub.identityClass :
		  (RMIC_TopologyService_Stub.identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), 
		  RMIC_TopologyService_Stub.deviceFlavorClass != null ? 
		  RMIC_TopologyService_Stub.deviceFlavorClass :
		  (RMIC_TopologyService_Stub.deviceFlavorClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor")) };
	    // The two-entry type array picks the (Identity, DeviceFlavor) overload rather than the
	    // single-Identity one resolved just above.
	    $method_getDevicesInFabric_3 = declaringClass.getMethod("getDevicesInFabric", param_types_3); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_4 = {};
	    $method_getDevicesInSAN_4 = declaringClass.getMethod("getDevicesInSAN", param_types_4); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_5 = 
		{ RMIC_TopologyService_Stub.deviceFlavorClass != null ? 
		  RMIC_TopologyService_Stub.deviceFlavorClass :
		  (RMIC_TopologyService_Stub.deviceFlavorClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor")) };
	    $method_getDevicesInSAN_5 = declaringClass.getMethod("getDevicesInSAN", param_types_5); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_6 = 
		{ RMIC_TopologyService_Stub.identityClass != null ? 
		  RMIC_TopologyService_Stub.identityClass :
		  (RMIC_TopologyService_Stub.identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")) };
	    $method_getDevicesInZone_6 = declaringClass.getMethod("getDevicesInZone", param_types_6); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_7 = 
		{ RMIC_TopologyService_Stub.identityClass != null ? 
		  RMIC_TopologyService_Stub.identityClass :
		  (RMIC_TopologyService_Stub.identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), 
		  RMIC_TopologyService_Stub.deviceFlavorClass != null ? 
		  RMIC_TopologyService_Stub.deviceFlavorClass :
		  (RMIC_TopologyService_Stub.deviceFlavorClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor")) };
	    $method_getDevicesInZone_7 = declaringClass.getMethod("getDevicesInZone", param_types_7); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_8 = {};
	    $method_getEndPoints_8 = declaringClass.getMethod("getEndPoints", param_types_8); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_9 = 
		{ RMIC_TopologyService_Stub.mfClass != null ? 
		  RMIC_TopologyService_Stub.mfClass :
		  (RMIC_TopologyService_Stub.mfClass = loadClass("com.sun.jade.logic.mf.MF")) };
	    $method_getEndPointsForMF_9 = declaringClass.getMethod("getEndPointsForMF", param_types_9); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_10 = {};
	    $method_getFabrics_10 = declaringClass.getMethod("getFabrics", param_types_10); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_11 = 
		{ RMIC_TopologyService_Stub.identityClass != null ? 
		  RMIC_TopologyService_Stub.identityClass :
		  (RMIC_TopologyService_Stub.identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), 
		  RMIC_TopologyService_Stub.stringClass != null ? 
		  RMIC_TopologyService_Stub.stringClass :
		  (RMIC_TopologyService_Stub.stringClass = loadClass("java.lang.String")) };
	    $method_getFrusInDevice_11 = declaringClass.getMethod("getFrusInDevice", param_types_11); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_12 = {};
	    $method_getGraph_12 = declaringClass.getMethod("getGraph", param_types_12); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_13 = {};
	    $method_getLastUpdateTime_13 = declaringClass.getMethod("getLastUpdateTime", param_types_13); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_14 = {};
	    $method_getNetworkGraph_14 = declaringClass.getMethod("getNetworkGraph", param_types_14); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    // Boolean.TYPE is the primitive boolean class, not java.lang.Boolean; using the wrapper
	    // class here would fail to find getNetworkGraph(boolean).
	    Class[] param_types_15 = 
		{ Boolean.TYPE };
	    $method_getNetworkGraph_15 = declaringClass.getMethod("getNetworkGraph", param_types_15); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    // getPaths takes two Identity parameters; the second entry reuses the class cached by the
	    // first, so Identity is loaded at most once.
	    Class[] param_types_16 = 
		{ RMIC_TopologyService_Stub.identityClass != null ? 
		  RMIC_TopologyService_Stub.identityClass :
		  (RMIC_TopologyService_Stub.identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), 
		  RMIC_TopologyService_Stub.identityClass != null ? 
		  RMIC_TopologyService_Stub.identityClass :
		  (RMIC_TopologyService_Stub.identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")) };
	    $method_getPaths_16 = declaringClass.getMethod("getPaths", param_types_16); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_17 = {};
	    $method_getServiceName_17 = declaringClass.getMethod("getServiceName", param_types_17); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_18 = 
		{ RMIC_TopologyService_Stub.identityClass != null ? 
		  RMIC_TopologyService_Stub.identityClass :
		  (RMIC_TopologyService_Stub.identityClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")) };
	    $method_getZones_18 = declaringClass.getMethod("getZones", param_types_18); 

	    // notify is declared by InstallListener rather than TopologyService, so the lookup
	    // switches to that interface; searching TopologyService would find only methods it
	    // declares or inherits.
	    declaringClass = RMIC_TopologyService_Stub.installListenerClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.installListenerClass = loadClass("com.sun.jade.apps.discovery.InstallListener"));
	    }
	    Class[] param_types_19 = 
		{ RMIC_TopologyService_Stub.installEventClass != null ? 
		  RMIC_TopologyService_Stub.installEventClass :
		  (RMIC_TopologyService_Stub.installEventClass = loadClass("com.sun.jade.apps.discovery.InstallEvent")) };
	    $method_notify_19 = declaringClass.getMethod("notify", param_types_19); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_20 = 
		{ RMIC_TopologyService_Stub.stringArrayClass != null ? 
		  RMIC_TopologyService_Stub.stringArrayClass :
		  (RMIC_TopologyService_Stub.stringArrayClass = loadClass("[Ljava.lang.String;")) };
	    $method_purgeDeletedEdgesByUser_20 = declaringClass.getMethod("purgeDeletedEdgesByUser", param_types_20); 

	    declaringClass = RMIC_TopologyService_Stub.topologyServiceClass;
	    if (declaringClass == null) {
		declaringClass = (RMIC_TopologyService_Stub.topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService"));
	    }
	    Class[] param_types_21 = 
		{ RMIC_TopologyService_Stub.stringArrayClass != null ? 
		  RMIC_TopologyService_Stub.stringArrayClass :
		  (RMIC_TopologyService_Stub.stringArrayClass = loadClass("[Ljava.lang.String;")) };
	    $method_undeleteEdgesByUser_21 = declaringClass.getMethod("undeleteEdgesByUser", param_types_21); 
	} catch (NoSuchMethodException unused) {
	    // A missing method is turned into an Error thrown from the static initializer, so the
	    // class fails to initialize and no stub can be created with unresolved Method fields.
	    throw new NoSuchMethodError("stub class initialization failed");
	}
	
    }
    
    
    /**
     * Resolves a class by name with Class.forName; it is called from the static initializer, where
     * a checked exception could not escape, so failures are turned into Errors.
     */
    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException exception) {
	    // Keeps the message of the ClassNotFoundException but not its cause; the Error then ends
	    // class initialization.
	    throw new NoClassDefFoundError(exception.getMessage());
	}
    }
    /**
     * Class cache shared by all lookups in the static initializer. These fields have no
     * initializers, so values assigned by the earlier static block are not reset to null when the
     * later declarations are reached in textual order.
     */
    static Class topologyServiceClass;
    static Class stringArrayClass;
    static Class stringClass;
    static Class identityClass;
    static Class deviceFlavorClass;
    static Class mfClass;
    static Class installListenerClass;
    static Class installEventClass;
}
