/*
 * Reads host ports from the cached object bundles of each storage array and turns them into
 * Initiator objects, and creates or deletes host ports on an array through a SYMbolAPIClientV1
 * client. Every lookup goes through getInisFromBundle, which builds each initiator's two-element
 * key: the host port reference token string, then the array WWN string. delete takes that same key
 * apart to rebuild the reference token. Bundles, array IP addresses and clients all come from the
 * ObjectBundleManager singleton, and each client opened here is closed in a finally block.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.ChangeQueryDescriptor;
import zaltevo.versioned.symbol.HostPortCreationDescriptor;
import zaltevo.versioned.symbol.HostPortName;
import zaltevo.versioned.symbol.HostPortRef;
import zaltevo.versioned.symbol.HostRef;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithRef;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UserAssignedLabel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ManageInitiators implements ManageInitiatorsInterface {
    /**
     * Concatenates the initiators of every cached bundle in iteration order; with no bundles the
     * list is empty.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
	Trace.methodBegin(this, "getItemsBySystem");
	Collection bundles = ObjectBundleManager.getInstance().getObjectBundles();
	ArrayList iniList = new ArrayList();
	Iterator iter = bundles.iterator();

	while (iter.hasNext()) {
	    ObjectBundle bundle = (ObjectBundle)iter.next();
	    iniList.addAll(getInisFromBundle(bundle, null));
	}

	return iniList;
    }

    /**
     * Builds one Initiator per host port in the bundle's storage pool bundle, and a null host port
     * array gives an empty list. Each initiator's storage domain is the array's decoded label. Its
     * WWN and name come from the port name bytes and the port label. Its key holds the port's
     * reference token, then the array WWN, both as strings.
     */
    private List getInisFromBundle(ObjectBundle bundle, SearchFilter filter)
	throws ConfigMgmtException
    {
	String methodName = "getInisFromBundle";
	List inis = new ArrayList();
	zaltevo.versioned.symbol.HostPort[] ozHosts = bundle.getStoragePoolBundle().getHostPort();

	int ozHostsLength = (ozHosts == null) ? 0 : ozHosts.length;
	String arrayName = UnicodeTranslator.getString(bundle.getSa().getSaData().getStorageArrayLabel().getValue());

	for (int i=0; i< ozHostsLength; i++) {
	    Initiator ini = new Initiator();

	    ini.setStorageDomain(arrayName);
	    ini.setWWN(Convert.bytesToString(ozHosts[i].getHostPortName().getValue()));
	    ini.setName(UnicodeTranslator.getString(ozHosts[i].getLabel().getValue()));

            // An OS type index that setOSType rejects is only traced; the initiator is still
            // added, just without that OS type.
            try {
                ini.setOSType(ozHosts[i].getHostPortTypeIndex());
            } catch (BadParameterException e) {
                Trace.verbose(this, methodName, "Host port type was:"+ozHosts[i].getHostPortTypeIndex());
            }

	    Trace.verbose(this, methodName, "Name:"+ini.getName());
	    Trace.verbose(this, methodName, "WWN:"+ini.getWWN());

	    // Key order matters: getByKey and delete read element 0 as the port token, and delete
	    // reads element 1 as the array WWN.
	    ArrayList key = new ArrayList(2);
	    byte[] rt = ozHosts[i].getHostPortRef().getRefToken();
	    
	    String lk = Convert.bytesToString(rt);
	    key.add(lk);
	    key.add(Convert.bytesToString(bundle.getSa().getSaData().getSaId().getWorldWideName()));
	    
	    ini.setKey(key);
	    inis.add(ini);
	}

	return inis;
    }
 
    /**
     * Keeps only bundles whose decoded array label equals name exactly (String.equals, so
     * case-sensitive); if none match, an empty list comes back rather than an exception.
     */
    public ArrayList getItemsByStorageDomain(String name)
	throws ConfigMgmtException, ItemNotFoundException
    {
	Trace.methodBegin(this, "getItemsByStorageDomain");
	Collection bundles = ObjectBundleManager.getInstance().getObjectBundles();
	ArrayList iniList = new ArrayList();
	Iterator iter = bundles.iterator();

	while (iter.hasNext()) {
	    ObjectBundle bundle = (ObjectBundle)iter.next();
	    String arrayName = UnicodeTranslator.getString(bundle.getSa().getSaData().getStorageArrayLabel().getValue());

	    if (arrayName.equals(name)) {
		iniList.addAll(getInisFromBundle(bundle, null));
	    }
	}
	return iniList;
    }

    public ArrayList getItemsByFCPort(String name)
	throws ConfigMgmtException, ItemNotFoundException
    {
	return null;
    }

    public ArrayList getItemsByInitiatorGroup(String name)
	throws ConfigMgmtException, ItemNotFoundException
    {
	return null;
    }

    public InitiatorInterface getItemByName(String name)
	throws ConfigMgmtException
    {
	return null;
    }

    public InitiatorInterface getItemByWwn(String wwn)
	throws ConfigMgmtException
    {
	return null;
    }
    
    /**
     * Searches with the first element of key only, rebuilding each bundle's initiators until one
     * matches; returns null when nothing matches.
     */
    public InitiatorInterface getByKey(Collection key)
	throws ConfigMgmtException
    {
	InitiatorInterface ini = null;
	Collection bundles =
	    ObjectBundleManager.getInstance().getObjectBundles();
	ArrayList inistToReturn = new ArrayList();
	String inKey = (String)key.toArray()[0];
	Trace.verbose(this, "getByKey", "Find ini with WWN:"+inKey);

	Iterator iter = bundles.iterator();
	while (iter.hasNext()  && (ini == null)) {
	    ObjectBundle bundle = (ObjectBundle)iter.next();
	    List inis = getInisFromBundle(bundle, null);

	    for (int i=0; i<inis.size() && (ini == null); i++) {
		InitiatorInterface temp =
		    (InitiatorInterface)inis.get(i);

		// contains checks both stored key elements, so the search string matches either the port
		// token string or the array WWN string.
		if (temp.getKey().contains(inKey)) {
		    Trace.verbose(this, "getByKey", "Found ini");
		    ini = temp;
		}
	    }
	}
	return ini;
    }

    public String getNextAvailableName()
	throws ConfigMgmtException
    {
	return null;
    }

    /**
     * Builds a host port creation descriptor from the arguments and attaches it to the first host
     * of the named array. It then sends the descriptor through an authorized client for that
     * array's IP. A return code other than 1 becomes a ConfigMgmtException, as do RPC and IO
     * failures.
     */
    public MethodCallStatus create(/*@mandatory@*/ String name,
				   /*@mandatory@*/ String wwn,
				   /*@mandatory@*/ String desc,
				   /*@mandatory@*/ int osType,
				   /*@mandatory@*/ String storageDomainName)
	throws ConfigMgmtException,
	       BadParameterException,
	       ItemNotFoundException
    {
	HostPortCreationDescriptor hpcd = new HostPortCreationDescriptor();

	HostPortName hpn = new HostPortName();
	// wwn is dot-separated hex parts, one byte each: "20.1a.ff" splits into three parts, decoded
	// as 0x20, 0x1a and 0xff. byteValue keeps only the low 8 bits, so 0xff becomes the byte -1. A
	// part that is not hex makes Integer.decode throw NumberFormatException.
	String[] wwnparts = wwn.split("\\.");
	byte[] n1 = new byte[wwnparts.length];

	Trace.verbose(this, "create", "Number of parts:"+wwnparts.length);

	for (int i = 0; i< wwnparts.length; i++) {
	    n1[i] = (Integer.decode("0x"+wwnparts[i])).byteValue();
	}

	Trace.verbose(this, "create", "wwn length:"+n1.length);

	hpn.setValue(n1);
	hpcd.setHostPortName(hpn);
	
	UserAssignedLabel label = new UserAssignedLabel();
	label.setValue(UnicodeTranslator.getBytes(name));
	hpcd.setLabel(label);
	hpcd.setHostPortTypeIndex(osType);

	// The new port is attached to whatever host getFirstHostPortRefToken returns, which is null
	// when the array reports no host array.
	HostRef hr = getFirstHostPortRefToken(storageDomainName);
	hpcd.setHostRef(hr);

	ObjectBundleManager manager = ObjectBundleManager.getInstance();
	String ip = manager.getIPForName(storageDomainName);
	SYMbolAPIClientV1 sym = null;

	try {
	    // RPC and IO failures and a non-OK return code are reported as ConfigMgmtException.
	    sym = manager.getAuthorizedClient("", ip);
	    ReturnCodeWithRef rc = sym.createHostPort(hpcd);
	    Trace.verbose(this, "create", "Return Code is:"+rc.getReturnCode().getValue());
	    Trace.verbose(this, "create", "If it was OK return code would be: 1");
	    if (rc.getReturnCode().getValue() != 1) {
		throw new ConfigMgmtException("error",
		    "Create failed with error code:"+rc.getReturnCode().getValue());
	    }
	} catch (RPCError e) {
	    e.printStackTrace();
	    throw new ConfigMgmtException("error", "Create failed:"+e.getMessage());
	} catch (IOException e) {
	    e.printStackTrace();
	    throw new ConfigMgmtException("error", "Create failed:"+e.getMessage());
	} finally {
	    // The client is closed whatever the outcome; a close failure is only traced, so it does
	    // not replace the exception already thrown.
	    if (sym != null) {
		try {
		    sym.close();
		} catch (IOException e1) {
		    Trace.error(this, "create", e1);
		}
	    }
	}

    
	return null;
    }

    /**
     * Resolves the storage domain name to an IP, then to that array's bundle. It returns the
     * reference of the first host in the bundle's storage pool bundle, or null when the host array
     * is null. A missing bundle surfaces as ItemNotFoundException; other ConfigMgmtExceptions are
     * only traced.
     */
    private HostRef getFirstHostPortRefToken(String storageDomainName)
	throws ItemNotFoundException
    {
	String ip = (ObjectBundleManager.getInstance()).getIPForName(storageDomainName);
	Trace.verbose(this, "getFirstHostPortRefToken", "Get bundle for IP:"+ip);
	ObjectBundle bundle = null;

	try {
	    bundle = ObjectBundleManager.getInstance().getObjectBundle(ip);
	} catch (SEItemNotFoundException e) {
	    Trace.error(this, e);
	    throw new ItemNotFoundException(e.getMessage());
	} catch (ConfigMgmtException e) {
	    Trace.error(this, e);
	}

	zaltevo.versioned.symbol.Host[] h = bundle.getStoragePoolBundle().getHost();
	
	HostRef res = null;
	if (h != null) {
	    res = h[0].getHostRef();
	}

	return res;
    }

    /**
     * Expects the key built by getInisFromBundle: element 0 is the port token string and element 1
     * is the array WWN. The token is parsed back to bytes the same way create parses a WWN, then
     * deleted through a client for that array. After a return code of 1, the method asks the array
     * for its change state.
     */
    public MethodCallStatus delete(Collection key)
	throws ConfigMgmtException, ItemNotFoundException
    {
        Object[] obj = key.toArray();
	String lk = (String)obj[0];
	String arrayWWN = (String)obj[1];

	String[] lkp = lk.split("\\.");
	byte[] n1 = new byte[lkp.length];

	Trace.verbose(this, "create", "Number of parts:"+lkp.length);

	for (int i = 0; i< lkp.length; i++) {
	    n1[i] = (Integer.decode("0x"+lkp[i])).byteValue();
	}

	ObjectBundleManager manager =
	    ObjectBundleManager.getInstance();
         // The bundle is fetched before the delete so its configuration generation can serve as
         // the last known state in the change query.
         ObjectBundle bundle = manager.getObjectBundle(arrayWWN);

	SYMbolAPIClientV1 sym = null;
	
	try {
	    sym = manager.getAuthorizedClient("", arrayWWN);

	    HostPortRef hpr = getHostPortReference(n1);

	    ReturnCode rc = sym.deleteHostPort(hpr);
	    // 1 is the OK return code
	    if (rc.getValue() != 1) {
		Trace.error(this, "delete", "Return code is:"+rc.getValue());
		throw new ConfigMgmtException("error",
		    "Delete failed with error code:"+rc.getValue());
	    }

	    Trace.verbose(this, "delete", "GOT back from delete, wait for change");

	    // The query carries the pre-delete configuration generation, -1 as the last critical MEL
	    // sequence number and a max wait of 2; getChangeState is called only to wait on the array,
	    // and its result is discarded.
	    ChangeQueryDescriptor chgQuery = new ChangeQueryDescriptor();
	    chgQuery.getLastKnown().setConfigGeneration(bundle.getConfigGeneration());
	    chgQuery.getLastKnown().setLastCriticalMelSeqNumber(-1L);
	    chgQuery.setMaxWait(2);

	    sym.getChangeState(chgQuery);

	    Trace.verbose(this, "delete", "GOT CHANGE BACK ");

	    Trace.verbose(this, "create", "Return Code is:"+rc.getValue());
	} catch (RPCError e) {
	    e.printStackTrace();
	    throw new ConfigMgmtException("error", "Delete failed:"+e.getMessage());
	} catch (IOException e) {
	    e.printStackTrace();
	    throw new ConfigMgmtException("error", "Delete failed:"+e.getMessage());
	} finally {
	    if (sym != null) {
		try {
		    sym.close();
		} catch (IOException e1) {
		    Trace.error(this, "delete", e1);
		}
	    }
	}

	return null;
    }

    /**
     * Wraps the raw token bytes in a HostPortRef with no further checking.
     */
    private HostPortRef getHostPortReference(byte[] tok) {
	String methodName = "getHostPortReference";

	HostPortRef ref = new HostPortRef();
	ref.setRefToken(tok);

	return ref;

    }

    public Comparator getInitiatorComparator(Locale loc)
    {
	return null;
    }

    public void validateName(String name)
	throws ConfigMgmtException,
	       BadParameterException
    {
	// TODO: implement
    }

    public void validateDescription(String description)
	throws BadParameterException
    {
	// TODO: implement
    }

    /**
     * Returns the same list as getItemsBySystem, that is, every initiator from every cached array.
     */
    public List getItemList()
	throws ConfigMgmtException
    {
	return getItemsBySystem();
    }

    public void createInitiator(T4Interface t4,
                                String wwn,
                                String description,
                                List initiatorGroups)
	throws ConfigMgmtException
    {
	// TODO: implement
    }

    public void init(ConfigContext context,
                     SearchFilter filter)
        throws ConfigMgmtException
    {
	// TODO: implement
    }

    public void setScope(InstanceWrapper scope)
    {
	// TODO: implement
    }



    
    public void setRestriction(int restriction)
    {
	// TODO: implement
    }
}
