/*
 * Typed data bean for the CIM_ServiceAccessPoint class. The constructors register its four key
 * property names, and the get/set pairs read and write named properties through the inherited
 * getProperty and setProperty. The association sections navigate five association classes. Each
 * section has three methods: one returns the association beans via getAssociations, one returns
 * the beans at the far end via getInstancesBy, and one creates a link via addInstanceBy. Both
 * query methods receive untyped DataBean arrays from the superclass and copy them into arrays of
 * the concrete type, so a returned bean of another class fails with ClassCastException during the
 * copy.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 *	ServiceAccessPoint
 */

public class ServiceAccessPoint extends EnabledLogicalElement {

    /**
     * Public entry point that fixes the CIM class name; subclasses call the protected constructor
     * instead and pass their own class name.
     */
    public ServiceAccessPoint(Delphi delphi) {
	this("CIM_ServiceAccessPoint", delphi);
    }

    /**
     * Passes a null Delphi straight through to the superclass constructor.
     */
    public ServiceAccessPoint() {
	this("CIM_ServiceAccessPoint", null);
    }

    protected ServiceAccessPoint(String className, Delphi delphi) {
	super(className, delphi);

	// These four names are the key for this class, and they must match the strings the getters and
	// setters below use, because both sides look properties up by the same names.
	keyNames.add("CreationClassName");
	keyNames.add("Name");
	keyNames.add("SystemCreationClassName");
	keyNames.add("SystemName");
	keyNamesInitialized = true;

	// Assigned after super returns, so it replaces any value the superclass constructor stored in
	// the same field.
	m_BeanVersion = "0.49";

    }

    // ** String CreationClassName
    public String getCreationClassName() {
	// The cast checks the stored value, so a non-String stored under this name throws
	// ClassCastException here rather than at the caller.
	return (String)getProperty("CreationClassName");
    }
    public void setCreationClassName(String propVal)
		throws DelphiException {
	// Stores the value without validation; any DelphiException comes from setProperty itself.
	setProperty("CreationClassName",propVal);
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

    // ** String Name
    public String getName() {
	return (String)getProperty("Name");
    }
    public void setName(String propVal)
		throws DelphiException {
	setProperty("Name",propVal);
    }

    // ** String SystemCreationClassName
    public String getSystemCreationClassName() {
	return (String)getProperty("SystemCreationClassName");
    }
    public void setSystemCreationClassName(String propVal)
		throws DelphiException {
	setProperty("SystemCreationClassName",propVal);
    }

    // ** String SystemName
    public String getSystemName() {
	return (String)getProperty("SystemName");
    }
    public void setSystemName(String propVal)
		throws DelphiException {
	setProperty("SystemName",propVal);
    }

    // ** Date UpdateTime
    public Date getUpdateTime() {
	// Same cast rule as the String getters: a value stored under UpdateTime must be a
	// java.util.Date or this call fails.
	return (Date)getProperty("UpdateTime");
    }
    public void setUpdateTime(Date propVal)
		throws DelphiException {
	setProperty("UpdateTime",propVal);
    }



    //---------------------------------------------------
    //        ServiceSAPDependency As Antecedent
    //---------------------------------------------------

   public
        ServiceSAPDependency[] getServiceSAPDependency(SortProperty[] sortProperties) throws DelphiException {

        // Queries CIM_ServiceSAPDependency with this bean in the Antecedent role, which matches
        // ServiceSAPDependency, whose Antecedent holds a ServiceAccessPoint. The caller's sort
        // order is passed through unchanged, and every association query in this class uses the
        // same two boolean flags.
        DataBean[] theseAs = super.getAssociations(
                "CIM_ServiceSAPDependency",
                "Antecedent",
                sortProperties,
                true,
                false);

        // Copies element by element because a DataBean array cannot be cast to
        // ServiceSAPDependency[] as a whole; the result keeps the same length and order, so an
        // empty query gives an empty array.
        ServiceSAPDependency[] theTypedAs = new ServiceSAPDependency[theseAs.length];
        for (int i = 0; i < theseAs.length; i++) {
            theTypedAs[i] = (ServiceSAPDependency)theseAs[i];
        }
        return theTypedAs;

    }

   public 
	Service[] getInstancesByServiceSAPDependency(
			SortProperty[] sortProperties) 
		throws DelphiException {

	// getInstancesBy returns the objects at the other end of CIM_ServiceSAPDependency, here
	// Service beans, not the association beans; every such query in this class passes the same
	// trailing null.
	DataBean[] theseThatAreBradP = super.getInstancesBy(
		"CIM_ServiceSAPDependency",
		"Antecedent",
		sortProperties,
		true,
		null);

	Service[] theTypedThatAreBradP = new Service[theseThatAreBradP.length];
	for (int i=0; i < theseThatAreBradP.length; i++) {
	    theTypedThatAreBradP[i] = 
			(Service)theseThatAreBradP[i];
	}

	   return theTypedThatAreBradP;

    }

   /**
    * Passes the role name Antecedent and the given Service to addInstanceBy and casts the
    * association bean it returns to ServiceSAPDependency.
    */
   public ServiceSAPDependency addInstanceByServiceSAPDependency(Service newAntecedent) throws DelphiException {

        return (ServiceSAPDependency)super.addInstanceBy(
                "CIM_ServiceSAPDependency",
                "Antecedent",
                newAntecedent);
    }

    //---------------------------------------------------
    //        SAPSAPDependency As Dependent
    //---------------------------------------------------

   public
        SAPSAPDependency[] getSAPSAPDependencyDependent(SortProperty[] sortProperties) throws DelphiException {

        // SAPSAPDependency joins access points to access points, so this section and the next
        // differ only in the role string, Dependent here and Antecedent there; swapping the string
        // reverses the direction of the lookup.
        DataBean[] theseAs = super.getAssociations(
                "CIM_SAPSAPDependency",
                "Dependent",
                sortProperties,
                true,
                false);

        SAPSAPDependency[] theTypedAs = new SAPSAPDependency[theseAs.length];
        for (int i = 0; i < theseAs.length; i++) {
            theTypedAs[i] = (SAPSAPDependency)theseAs[i];
        }
        return theTypedAs;

    }

   public 
	ServiceAccessPoint[] getInstancesBySAPSAPDependencyDependent(
			SortProperty[] sortProperties) 
		throws DelphiException {

	// The far ends are again ServiceAccessPoint beans, because both roles of this association hold
	// access points.
	DataBean[] theseThatAreBradP = super.getInstancesBy(
		"CIM_SAPSAPDependency",
		"Dependent",
		sortProperties,
		true,
		null);

	ServiceAccessPoint[] theTypedThatAreBradP = new ServiceAccessPoint[theseThatAreBradP.length];
	for (int i=0; i < theseThatAreBradP.length; i++) {
	    theTypedThatAreBradP[i] = 
			(ServiceAccessPoint)theseThatAreBradP[i];
	}

	   return theTypedThatAreBradP;

    }

   /**
    * Uses the same Dependent role string as the two queries above, so the new link matches what
    * they return.
    */
   public SAPSAPDependency addInstanceBySAPSAPDependencyDependent(ServiceAccessPoint newDependent) throws DelphiException {

        return (SAPSAPDependency)super.addInstanceBy(
                "CIM_SAPSAPDependency",
                "Dependent",
                newDependent);
    }

    //---------------------------------------------------
    //        SAPSAPDependency As Antecedent
    //---------------------------------------------------

   public
        SAPSAPDependency[] getSAPSAPDependencyAntecedent(SortProperty[] sortProperties) throws DelphiException {

        // Mirror of the Dependent section with the role string Antecedent; the casts and copying
        // are identical.
        DataBean[] theseAs = super.getAssociations(
                "CIM_SAPSAPDependency",
                "Antecedent",
                sortProperties,
                true,
                false);

        SAPSAPDependency[] theTypedAs = new SAPSAPDependency[theseAs.length];
        for (int i = 0; i < theseAs.length; i++) {
            theTypedAs[i] = (SAPSAPDependency)theseAs[i];
        }
        return theTypedAs;

    }

   public 
	ServiceAccessPoint[] getInstancesBySAPSAPDependencyAntecedent(
			SortProperty[] sortProperties) 
		throws DelphiException {

	DataBean[] theseThatAreBradP = super.getInstancesBy(
		"CIM_SAPSAPDependency",
		"Antecedent",
		sortProperties,
		true,
		null);

	ServiceAccessPoint[] theTypedThatAreBradP = new ServiceAccessPoint[theseThatAreBradP.length];
	for (int i=0; i < theseThatAreBradP.length; i++) {
	    theTypedThatAreBradP[i] = 
			(ServiceAccessPoint)theseThatAreBradP[i];
	}

	   return theTypedThatAreBradP;

    }

   /**
    * The role string must stay Antecedent to match the queries of this section.
    */
   public SAPSAPDependency addInstanceBySAPSAPDependencyAntecedent(ServiceAccessPoint newAntecedent) throws DelphiException {

        return (SAPSAPDependency)super.addInstanceBy(
                "CIM_SAPSAPDependency",
                "Antecedent",
                newAntecedent);
    }

    //---------------------------------------------------
    //        HostedAccessPoint As Dependent
    //---------------------------------------------------

   public
        HostedAccessPoint[] getHostedAccessPoint(SortProperty[] sortProperties) throws DelphiException {

        // CIM_HostedAccessPoint is queried with this bean in the Dependent role.
        DataBean[] theseAs = super.getAssociations(
                "CIM_HostedAccessPoint",
                "Dependent",
                sortProperties,
                true,
                false);

        HostedAccessPoint[] theTypedAs = new HostedAccessPoint[theseAs.length];
        for (int i = 0; i < theseAs.length; i++) {
            theTypedAs[i] = (HostedAccessPoint)theseAs[i];
        }
        return theTypedAs;

    }

   public 
	System[] getInstancesByHostedAccessPoint(
			SortProperty[] sortProperties) 
		throws DelphiException {

	DataBean[] theseThatAreBradP = super.getInstancesBy(
		"CIM_HostedAccessPoint",
		"Dependent",
		sortProperties,
		true,
		null);

	// System resolves to the System type of this package, which shadows java.lang.System; the far
	// ends of HostedAccessPoint come back as those beans.
	System[] theTypedThatAreBradP = new System[theseThatAreBradP.length];
	for (int i=0; i < theseThatAreBradP.length; i++) {
	    theTypedThatAreBradP[i] = 
			(System)theseThatAreBradP[i];
	}

	   return theTypedThatAreBradP;

    }

   public HostedAccessPoint addInstanceByHostedAccessPoint(System newDependent) throws DelphiException {

        return (HostedAccessPoint)super.addInstanceBy(
                "CIM_HostedAccessPoint",
                "Dependent",
                newDependent);
    }

    //---------------------------------------------------
    //        DeviceSAPImplementation As Dependent
    //---------------------------------------------------

   public
        DeviceSAPImplementation[] getDeviceSAPImplementation(SortProperty[] sortProperties) throws DelphiException {

        // CIM_DeviceSAPImplementation is queried in the Dependent role, and its far ends are
        // LogicalDevice beans.
        DataBean[] theseAs = super.getAssociations(
                "CIM_DeviceSAPImplementation",
                "Dependent",
                sortProperties,
                true,
                false);

        DeviceSAPImplementation[] theTypedAs = new DeviceSAPImplementation[theseAs.length];
        for (int i = 0; i < theseAs.length; i++) {
            theTypedAs[i] = (DeviceSAPImplementation)theseAs[i];
        }
        return theTypedAs;

    }

   public 
	LogicalDevice[] getInstancesByDeviceSAPImplementation(
			SortProperty[] sortProperties) 
		throws DelphiException {

	DataBean[] theseThatAreBradP = super.getInstancesBy(
		"CIM_DeviceSAPImplementation",
		"Dependent",
		sortProperties,
		true,
		null);

	LogicalDevice[] theTypedThatAreBradP = new LogicalDevice[theseThatAreBradP.length];
	for (int i=0; i < theseThatAreBradP.length; i++) {
	    theTypedThatAreBradP[i] = 
			(LogicalDevice)theseThatAreBradP[i];
	}

	   return theTypedThatAreBradP;

    }

   public DeviceSAPImplementation addInstanceByDeviceSAPImplementation(LogicalDevice newDependent) throws DelphiException {

        return (DeviceSAPImplementation)super.addInstanceBy(
                "CIM_DeviceSAPImplementation",
                "Dependent",
                newDependent);
    }

    //---------------------------------------------------
    //        ServiceAccessBySAP As Dependent
    //---------------------------------------------------

   public
        ServiceAccessBySAP[] getServiceAccessBySAP(SortProperty[] sortProperties) throws DelphiException {

        // The far ends here are Service beans, the same type as in the ServiceSAPDependency
        // section, but they are reached through a different association, so the two lists can
        // differ.
        DataBean[] theseAs = super.getAssociations(
                "CIM_ServiceAccessBySAP",
                "Dependent",
                sortProperties,
                true,
                false);

        ServiceAccessBySAP[] theTypedAs = new ServiceAccessBySAP[theseAs.length];
        for (int i = 0; i < theseAs.length; i++) {
            theTypedAs[i] = (ServiceAccessBySAP)theseAs[i];
        }
        return theTypedAs;

    }

   public 
	Service[] getInstancesByServiceAccessBySAP(
			SortProperty[] sortProperties) 
		throws DelphiException {

	DataBean[] theseThatAreBradP = super.getInstancesBy(
		"CIM_ServiceAccessBySAP",
		"Dependent",
		sortProperties,
		true,
		null);

	Service[] theTypedThatAreBradP = new Service[theseThatAreBradP.length];
	for (int i=0; i < theseThatAreBradP.length; i++) {
	    theTypedThatAreBradP[i] = 
			(Service)theseThatAreBradP[i];
	}

	   return theTypedThatAreBradP;

    }

   /**
    * Passes the role name Dependent and the given Service to addInstanceBy and casts the result to
    * ServiceAccessBySAP.
    */
   public ServiceAccessBySAP addInstanceByServiceAccessBySAP(Service newDependent) throws DelphiException {

        return (ServiceAccessBySAP)super.addInstanceBy(
                "CIM_ServiceAccessBySAP",
                "Dependent",
                newDependent);
    }

}
