package com.sun.jade.cim.provider;

import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.MethodProvider;
import javax.wbem.provider.InstanceProvider;

/**
 * This is the SADE_DiagnosticSetting provider.
 *
 */
public class SADE_DiagnosticSettingProvider implements InstanceProvider, MethodProvider {
    /**
     * Not a provider interface implementation; the methods match InstanceProvider and
     * MethodProvider by signature only.
     */
    private ProviderCIMOMHandle cimomhandle = null;
    private TestRepository dataStore = null;
    
    public SADE_DiagnosticSettingProvider () {
    }
    
    /**
     * Initialize method
     *
     * @param cimomhandle   CIMOM Handle.
     */
    public void initialize(CIMOMHandle cimomhandle) throws CIMException {
	this.cimomhandle = (ProviderCIMOMHandle) cimomhandle;
	if (dataStore == null)
	    dataStore = TestRepository.getInstance();
    }
    
    /**
     * Cleanup method
     */
    
    public void cleanup() throws CIMException {
    }
    
    /**
     * Invoke method method - accepts VerifyOKToApplyToMSE, ApplyToMSE,
     * VerifyOKToApplyToCollection and ApplyToCollection requests.
     * Does nothing at the moment.
     *
     * @param cop	Object path to CIM instance.
     * @param name	name of method to invoke.
     * @param inParams	Array of in parameters.
     * @param outParams	Array of out parameters.
     */
    
    public CIMValue invokeMethod(CIMObjectPath cop, String name, 
				 Vector inParams, 
				 Vector outParams)
	throws CIMException {
	// All four accepted methods return 1 without doing any work.
	UnsignedInt32 val0 = new UnsignedInt32(1L);
	CIMValue cv0 = new CIMValue(val0);
	if (name.equalsIgnoreCase("VerifyOKToApplyToMSE"))
	    return cv0;
	if (name.equalsIgnoreCase("ApplyToMSE"))
	    return cv0;
	if (name.equalsIgnoreCase("VerifyOKToApplyToCollection"))
	    return cv0;
	if (name.equalsIgnoreCase("ApplyToCollection"))
	    return cv0;
	
	// unknown method
	throw new CIMException(CIMException.CIM_ERR_NOT_FOUND,name);
    }
    
    /**
     * Enum instances method - enumerate DiagnosticSettings
     *
     * @param cop	Object path of CIM instances.
     * @param deep	is ignored.
     * @param cc        the class whose instances are returned.
     * @param localOnly is ignored.
     *
     * @return Enumeration of Diagnostic Settings
     */
    
    public Vector enumInstances(CIMObjectPath cop, boolean deep, CIMClass cc,
				  boolean localOnly)
	throws CIMException {
	
	Vector insts = new Vector();
	DiagnosticSetting ds;
	// Only settings whose CreationClassName equals the requested class exactly are returned, so a
	// subclass request gets its own settings and not its parent's.
	Collection c = dataStore.getSettingCollection();
	Iterator i = c.iterator();
	while (i.hasNext()) {
	    ds = (DiagnosticSetting) i.next();
	    // Check the classname to get subclasses
	    if (cc.getName().equals(ds.getCreationClassName())) {
		CIMInstance inst = cc.newInstance();
		ds.writeCIMInstance(inst);
		insts.addElement(inst);
	    }
	}
	return insts;
    }
    /**
     * Similar to the above, but return only object paths.
     */
    public Vector enumInstances(CIMObjectPath cop, boolean b, CIMClass cc)
	throws CIMException {

	Vector insts = new Vector();
	DiagnosticSetting ds;
	Collection c = dataStore.getSettingCollection();
	Iterator i = c.iterator();
	while (i.hasNext()) {
	    ds = (DiagnosticSetting) i.next();
	    // Check the classname to get subclasses
	    if (cc.getName().equals(ds.getCreationClassName())) {
		// Each path keeps the request's object name and namespace and gets the two keys SettingID
		// and CreationClassName.
		CIMObjectPath temp = new CIMObjectPath(cop.getObjectName(),
						       cop.getNameSpace());
		temp.addKey("SettingID",
			    new CIMValue(ds.getSettingID()));
		temp.addKey("CreationClassName",
			    new CIMValue(ds.getCreationClassName()));
		insts.addElement(temp);
	    }
	}
	return insts;
    }

    /**
     * Get instance - falls back to a default setting when none is stored.
     */

    public CIMInstance getInstance(CIMObjectPath cop,
				   CIMClass desiredProperties,
				   boolean localOnly)
	throws CIMException
    {
	CIMInstance retInst = desiredProperties.newInstance();
	DiagnosticSetting ll = null;
	try {
	    // When the setting is not found a new default DiagnosticSetting is written back, so this
	    // never reports CIM_ERR_NOT_FOUND.
	    ll = dataStore.getSetting(cop);
	} catch (CIMException ie) {
	    cimomhandle.getInternalProvider();
	    ll = new DiagnosticSetting();
	}
	ll.writeCIMInstance(retInst);
	return retInst;
    }
    
    /**
     * Set instance method
     *
     * @param cop	Object path.
     * @param ci	A CIM instance.
     */
    public void setInstance(CIMObjectPath cop, CIMInstance ci) 
	throws CIMException {
	DiagnosticSetting ds = new DiagnosticSetting();
	ds.readCIMInstance(ci);
	
	// The temporary object only supplies the SettingID; the stored setting is then updated in
	// place, so this needs no separate save.
	DiagnosticSetting temp = dataStore.getSetting(ds.getSettingID());
	temp.readCIMInstance(ci);
	// The object name of the path overwrites any CreationClassName in the instance.
	temp.setCreationClassName(cop.getObjectName());
    }
    
    /**
     * Create instance method
     *
     * @param cop	Object path.
     * @param ci	A CIM instance.
     */
    public CIMObjectPath createInstance(CIMObjectPath cop, CIMInstance ci) 
	throws CIMException {
	DiagnosticSetting ds = new DiagnosticSetting();
	ds.readCIMInstance(ci);
	// The setting is stored before SettingID is added to the path, so the returned path carries
	// whatever ID addSetting leaves on it.
	ds.setCreationClassName(cop.getObjectName());
	dataStore.addSetting(ds);
	// The caller's path object is changed and returned, not copied.
	cop.addKey("SettingID", new CIMValue(ds.getSettingID()));
	return cop;
    }
    
    
    /**
     * Delete instance method
     *
     * @param cop	Object path.
     */
    
    public void deleteInstance(CIMObjectPath cop) throws CIMException {
	
	DiagnosticSetting ds;
	ds = dataStore.getSetting(cop);
	dataStore.deleteSetting(ds);
    }

    /**
     * Exec Query method
     */
    public Vector execQuery(CIMObjectPath cop, String query, 
			    int queryLanguage, CIMClass desiredProperties) 
	throws CIMException {
	throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }


    // ----- the javax.wbem.provider forms, by the methods above -----

    public CIMInstance[] enumerateInstances(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
            CIMClass cc) throws CIMException {
        Vector v = enumInstances(path, false, cc, localOnly);
        return v == null ? null : (CIMInstance[]) v.toArray(new CIMInstance[v.size()]);
    }

    public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath path, CIMClass cc)
            throws CIMException {
        Vector v = enumInstances(path, false, cc);
        return v == null ? null : (CIMObjectPath[]) v.toArray(new CIMObjectPath[v.size()]);
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
            CIMClass cc) throws CIMException {
        return getInstance(path, cc, localOnly);
    }

    public CIMInstance[] execQuery(CIMObjectPath path, String query, String queryLanguage,
            CIMClass cc) throws CIMException {
        Vector v = execQuery(path, query, 0, cc);
        return v == null ? null : (CIMInstance[]) v.toArray(new CIMInstance[v.size()]);
    }

    public static class Test extends UnitTest {
	/**
	 * The test passes null for the handle and the class, so it only covers steps that do not use
	 * them.
	 */
	CIMObjectPath path = new CIMObjectPath("SADE_DiagnosticSetting");
	
	public void testInit() throws Exception {
	    SADE_DiagnosticSettingProvider p = new SADE_DiagnosticSettingProvider();
	    p.initialize(null);
	    p.invokeMethod(path, "VerifyOKToApplyToMSE", new Vector(), new Vector());
	    p.enumInstances(path, false, null, false);
	    p.cleanup();
	}
    }
}
