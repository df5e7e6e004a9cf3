/*
 * Typed bean for CIM_ServiceAffectsElement, an association whose key is its two references: the
 * affected ManagedElement and the affecting Service. The ElementEffects property holds integer
 * codes. A static map keyed by each code's decimal string serves both for validation in the setter
 * and for turning codes into labels in getElementEffectsValue. The ELEMENTEFFECTS constants give
 * the same codes as ints.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 *	ServiceAffectsElement
 */

public class ServiceAffectsElement extends BaseDataBean {

    /**
     * Shared by all instances and filled once by the static block. Keys are strings, so lookups go
     * through toString; for example, code 3 becomes "3" and maps to Performance Impact.
     */
    protected static HashMap ElementEffectsMap = new HashMap();    
    public final static int ELEMENTEFFECTS_Unknown = 0;
    public final static int ELEMENTEFFECTS_Other = 1;
    public final static int ELEMENTEFFECTS_ExclusiveUse = 2;
    public final static int ELEMENTEFFECTS_PerformanceImpact = 3;
    public final static int ELEMENTEFFECTS_ElementIntegrity = 4;

    static {    
        ElementEffectsMap.put("0","Unknown");
        ElementEffectsMap.put("1","Other");
        ElementEffectsMap.put("2","Exclusive Use");
        ElementEffectsMap.put("3","Performance Impact");
        ElementEffectsMap.put("4","Element Integrity");
    }

    public ServiceAffectsElement(Delphi delphi) {
	this("CIM_ServiceAffectsElement", delphi);
    }

    public ServiceAffectsElement() {
	this("CIM_ServiceAffectsElement", null);
    }

    protected ServiceAffectsElement(String className, Delphi delphi) {
	super(className, delphi);

	keyNames.add("AffectedElement");
	keyNames.add("AffectingElement");
	keyNamesInitialized = true;

	m_BeanVersion = "0.49";

    }

    // ** String ESMClassName
    public String getESMClassName() {
	return (String)getProperty("ESMClassName");
    }
    public void setESMClassName(String propVal)
		throws DelphiException {
	setProperty("ESMClassName",propVal);
    }

    // ** String ESMObjectPath
    public String getESMObjectPath() {
	return (String)getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String propVal)
		throws DelphiException {
	setProperty("ESMObjectPath",propVal);
    }

    // ** Integer[] ElementEffects
    public Integer[] getElementEffects() {
	return (Integer [])getProperty("ElementEffects");
    }    
    /**
     * Translates each stored code to its label, keeping the order; for example, {2, 4} gives
     * {Exclusive Use, Element Integrity}. A code missing from the map yields a null label, and the
     * stored array must be non-null because its length is read directly.
     */
    public String[] getElementEffectsValue() {
	Integer [] vl = getElementEffects();
	String []  retValue = new String [vl.length];
	for (int i = 0; i < retValue.length; i++)
	    retValue[i] = (String)ElementEffectsMap.get(vl[i].toString());
	return retValue;
    }
    public void setElementEffects(Integer[] propVal)
		throws DelphiException {

	// Validation runs before setProperty, so a rejected array leaves the property unchanged. A
	// null array and null elements pass the check, while any code outside 0 to 4, such as 7,
	// throws InvalidValueException.
	if (propVal != null)
	    for (int i = 0; i < propVal.length; i++)
	        if (propVal[i] != null && !ElementEffectsMap.containsKey(propVal[i].toString()))
		    throw new InvalidValueException();

	setProperty("ElementEffects",propVal);
    }

    // ** String[] OtherElementEffectsDescriptions
    public String[] getOtherElementEffectsDescriptions() {
	return (String [])getProperty("OtherElementEffectsDescriptions");
    }
    public void setOtherElementEffectsDescriptions(String[] propVal)
		throws DelphiException {
	setProperty("OtherElementEffectsDescriptions",propVal);
    }

    // ** Date UpdateTime
    public Date getUpdateTime() {
	return (Date)getProperty("UpdateTime");
    }
    public void setUpdateTime(Date propVal)
		throws DelphiException {
	setProperty("UpdateTime",propVal);
    }



    // ** ref ManagedElement AffectedElement
    /*
     *  key thing AffectedElement
     */
    
    public Object getAffectedElement() {
	// The cast still checks the stored value even though the method returns Object, so a value of
	// another type fails here with ClassCastException.
	return (ManagedElement)getProperty("AffectedElement");
    }
    
    public void setAffectedElement(ManagedElement obj) {
	setProperty("AffectedElement", obj);
    }


    // ** ref Service AffectingElement
    /*
     *  key thing AffectingElement
     */
    
    public Object getAffectingElement() {
	return (Service)getProperty("AffectingElement");
    }
    
    /**
     * Accepts only a Service, while the getter hands the value back typed as Object.
     */
    public void setAffectingElement(Service obj) {
	setProperty("AffectingElement", obj);
    }


}
