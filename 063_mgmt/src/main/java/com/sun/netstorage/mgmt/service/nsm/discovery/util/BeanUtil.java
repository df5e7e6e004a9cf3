/*
 * Static helpers for CIM model beans; the private constructor keeps the class from being
 * instantiated. getInfoIndex finds where a description string sits in a bean's
 * IdentifyingDescriptions. getInfo reads the OtherIdentifyingInfo entry at a given index, so an
 * index from getInfoIndex reads the entry at the same position. Both helpers work only on
 * CIM_ComputerSystem and CIM_LogicalDevice beans and return -1 or null for anything else. The
 * remaining helpers filter SCSI interfaces out of a result array and strip the package from a
 * class name.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalDevice;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SCSIInterface;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;

import java.util.Vector;

import org.mellenor.project.component.TraceFacility;

/**
 * This class is a utility class that makes the process of getting IdentifyingDescriptions simpler.
 */
public class BeanUtil {

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////// PRIVATE FIELDS ////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getOutTraceChannel();

    /**
     * Computed once at class initialisation from this class's full name, giving "BeanUtil".
     */
    private static final String curClassName = getSimpleClassName((BeanUtil.beanUtilClass == null ? (BeanUtil.beanUtilClass = loadClass("com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil")) : BeanUtil.beanUtilClass).getName());

    private static final String sccs_id = "@(#)BeanUtil.java 1.7 02/05/16 SMI";

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////////// METHODS //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    //   +++++ Constructors +++++

    private BeanUtil() {
    }

    // a utility class to hold a group of beans and its role
    public static class BeansRole {
	/**
	 * Groups an array of beans with the role they play.
	 */
	private CIMModelBean beans[];
	private String role;

	public BeansRole(CIMModelBean[] beans, String role) {
	    // Rejects a null or empty array and a null role; the array is stored as given.
	    if (beans == null || beans.length == 0 || role == null) {
		throw new IllegalArgumentException("BeansRole.ctor(): invalid args.");
	    }
            this.beans = beans;
	    this.role = role;
	}
	public CIMModelBean[] getBeans() { return beans; }
	public String getRole() { return role; }
    }
	

    ////////////////////////////////////////////////
    ///  Start of public interface definition.  ///
    ////////////////////////////////////////////////

    //   +++++ High-level methods +++++

    
    // method to get the index of an element in IdentifyingDescriptions 
    public static int getInfoIndex(CIMModelBean model, String infoStr) {

	// -1 means not found and is the result for every early return.
	int index = -1;

	if (model == null || infoStr == null) {
	    return index;
	}

	CIMString[] infoStrArray = null;

	// Only these two bean types expose identifying descriptions; any other type returns -1.
	if (model instanceof CIM_ComputerSystem) {
	    infoStrArray = ((CIM_ComputerSystem)model).getIdentifyingDescriptions();
	} else if (model instanceof CIM_LogicalDevice) {
	    infoStrArray = ((CIM_LogicalDevice)model).getIdentifyingDescriptions();
	} else {
	    //
	    // identifying description strings not available.
	    //
	    return index;
	}

	if (infoStrArray == null) {
	    //
	    // identifying description strings not available.
	    //
	    return index;
	}

	for ( int i = 0; i < infoStrArray.length; i++ ) {
	    if (infoStrArray[i] == null) {
		continue;
	    }

	    // The stored entry is trimmed but infoStr is not, so a stored " Serial " matches "Serial"
	    // while " Serial" never matches. The first match wins.
	    if ( infoStrArray[i].toString().trim().equals( infoStr ) ) {
		index = i;
		break;
	    }
	}

	return index;
    }

    public static String getInfo(CIMModelBean model, int infoIndex) {

	String infoStr = null;

	// A negative index returns null, so a -1 from getInfoIndex passes straight through as "not
	// found".
	if (model == null || infoIndex <= -1) {
	    return infoStr;
	}

	CIMString[] infoStrArray = null;

	if (model instanceof CIM_ComputerSystem) {
	    infoStrArray = ((CIM_ComputerSystem)model).getOtherIdentifyingInfo();
	} else if (model instanceof CIM_LogicalDevice) {
	    infoStrArray = ((CIM_LogicalDevice)model).getOtherIdentifyingInfo();
	} else {
	    //
	    // identifying info strings not available.
	    //
	    return infoStr;
	}

	// Bounds check: with length 3 and index 3, 2 >= 3 fails and null is returned; a null entry
	// also gives null.
	if (infoStrArray != null
	    && (( infoStrArray.length - 1 ) >= infoIndex)
	    && infoStrArray[infoIndex] != null) {

	    infoStr = infoStrArray[infoIndex].toString().trim();
	}

	return infoStr;
    }


    /**
     * Keeps every item that is not a CIM_SCSIInterface, in the original order, and null items are
     * kept. The result is a CIMModelBean[], so each kept item must be a CIMModelBean or toArray
     * throws ArrayStoreException.
     */
    public static Object[] removeSCSIInterface(Object[] discoveredItems) {
	Vector scsiVec = new Vector();
	for (int i = 0; i < discoveredItems.length; i++) {
	    if (!(discoveredItems[i] instanceof CIM_SCSIInterface))
		scsiVec.add(discoveredItems[i]);
	}
	return scsiVec.toArray(new CIMModelBean[scsiVec.size()]);

    }

    /**
     * "a.b.BeanUtil" gives "BeanUtil"; a name with no dot is returned whole, and null gives null.
     */
    public static String getSimpleClassName( String fullClassName ) {
      if ( fullClassName == null ) {
        return null;
      }

      String sname = null;

      int i = fullClassName.lastIndexOf( "." );
      if ( i >= 0 ) {
        sname = fullClassName.substring( i+1 );
      } else {
        sname = fullClassName;
      }

      return sname;
    }

    ////////////////////////////////////////////////
    ///  End of public interface definition.   ///
    ////////////////////////////////////////////////

    ////////////////////////////////////////////////
    ///  Start of private implementation.      ///
    ////////////////////////////////////////////////

    //     ----- Main utility methods -----
    static Class beanUtilClass;

    /**
     * A ClassNotFoundException is turned into a NoClassDefFoundError so static initialisers need
     * not handle a checked exception.
     */
    static Class loadClass( String className ) {
	
	try {
	    return ( Class.forName( className  ));
	}catch ( ClassNotFoundException e ) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    
    ////////////////////////////////////////////////
    ///  End of private implementation.        ///
    ////////////////////////////////////////////////
}
