package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ExtentRedundancyComponent;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

import java.util.Date;

/**
 * Solaris_VMConcatComponent
 *
 * Description
 * The Solaris_VMConcatComponent association is used to define the volumes within a volume manager device (e.g., Solaris_VMConcat).
 */

public class Solaris_VMConcatComponent extends ExtentRedundancyComponent {

	/**
     * Constructor.
     */
    public Solaris_VMConcatComponent(Delphi delphi) {
        // Passes the class name as the bean name, so beans built through the public constructors
        // are named after their class.
        this("Solaris_VMConcatComponent", delphi);
    }

	/**
     * Constructor.
     */
    public Solaris_VMConcatComponent() {
        this("Solaris_VMConcatComponent", null);
    }

    /**
     * Constructor.
     *
     * @param   my_Name     The name of the DataBean.
     * @param   delphi      The Delphi to store this DataBean in.
     */
    protected Solaris_VMConcatComponent(String my_Name, Delphi delphi) {
        super(my_Name, delphi);

        // Both ends of the association become key names, so together they identify the component.
        // The same part under two different concats gives two distinct beans.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
        // Set after super() returns, so this value overrides any version the superclass
        // constructor assigned.
        m_BeanVersion = "0.49";
    

        keyNamesInitialized = true;
    }

	/**
     * get method for property.
     * <p>
     * Name: ESMClassName
     * <br>
     * Description: The name of the CIM Class that this object was mapped to when discovered.
     *
     * @return  The String value.
     */
    public String getESMClassName() {
		return (String)getProperty("ESMClassName");
    }

	/**
     * set method for property.
     * <p>
     * Name: ESMClassName
     * <br>
     * Description: The name of the CIM Class that this object was mapped to when discovered.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setESMClassName(String o) throws DelphiException {
		setProperty("ESMClassName", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: ESMObjectPath
     * <br>
     * Description: WBEMPath in String format for ESM creation/deletion.
     *
     * @return  The String value.
     */
    public String getESMObjectPath() {
		return (String)getProperty("ESMObjectPath");
    }

	/**
     * set method for property.
     * <p>
     * Name: ESMObjectPath
     * <br>
     * Description: WBEMPath in String format for ESM creation/deletion.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setESMObjectPath(String o) throws DelphiException {
		setProperty("ESMObjectPath", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Order
     * <br>
     * Description: The order is the position of the component in the concatenated extent.  This order also corresponds to the index used during the volume manager configuration.
     *
     * @return  The Long value.
     */
    public Long getOrder() {
		// Long gives the position inside the concatenation, for example 0 for the first slice,
		// matching the volume manager's index. This class does not validate the range.
		return (Long)getProperty("Order");
    }

	/**
     * set method for property.
     * <p>
     * Name: Order
     * <br>
     * Description: The order is the position of the component in the concatenated extent.  This order also corresponds to the index used during the volume manager configuration.
     *
     * @param   o    The Long value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setOrder(Long o) throws DelphiException {
		setProperty("Order", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: UpdateTime
     * <br>
     * Description: The time this object was updated by an ESM.
     *
     * @return  The Date value.
     */
    public Date getUpdateTime() {
		return (Date)getProperty("UpdateTime");
    }

	/**
     * set method for property.
     * <p>
     * Name: UpdateTime
     * <br>
     * Description: The time this object was updated by an ESM.
     *
     * @param   o    The Date value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setUpdateTime(Date o) throws DelphiException {
		setProperty("UpdateTime", o);
    }


	/**
     * get method for property.
     * <p>
     * Name: GroupComponent
     * <br>
     * Description: A member of RedundanceGroup.
     *
     * @return  A Solaris_VMConcat.
     */
    public Object getGroupComponent() {
		// Declared to return Object, but a non-Solaris_VMConcat value causes a ClassCastException
		// here.
		return (Solaris_VMConcat)getProperty("GroupComponent");
    }

	/**
     * set method for property.
     * <p>
     * Name: GroupComponent
     * <br>
     * Description: A member of RedundanceGroup.
     *
     * @param   path    A Solaris_VMConcat.
     */
	public void setGroupComponent(Solaris_VMConcat path) {
		setProperty("GroupComponent", path);
	}

	/**
     * get method for property.
     * <p>
     * Name: PartComponent
     * <br>
     * Description: A member of ExtentComponent.
     *
     * @return  A LogicalElement.
     */
    public Object getPartComponent() {
		// The part end accepts any LogicalElement, not only Solaris_VMExtent.
		return (LogicalElement)getProperty("PartComponent");
    }

	/**
     * set method for property.
     * <p>
     * Name: PartComponent
     * <br>
     * Description: A member of ExtentComponent.
     *
     * @param   path    A LogicalElement.
     */
	public void setPartComponent(LogicalElement path) {
		// Declares no DelphiException, unlike the plain property setters.
		setProperty("PartComponent", path);
	}


}
