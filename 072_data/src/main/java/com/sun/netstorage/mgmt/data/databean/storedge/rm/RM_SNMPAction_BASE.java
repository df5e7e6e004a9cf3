package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;
import java.util.TreeMap;
import java.util.Vector;

/**
 * RM_SNMPAction_BASE
 * @version 0.49
 */
public class RM_SNMPAction_BASE extends RM_Action
{
    //Constructors
    /**
     * Class Constructor.
     * @param delphi The Delphi object to be used to make the connection
     * used to retrieve data.
     */
    public RM_SNMPAction_BASE(Delphi delphi) {
        // The same CIM class name is also used as the target of the extrinsic call in execute.
        this("StorEdge_RM_SNMPAction", delphi);
    }
    /**
     * Constructor without a Delphi object.
     */
    public RM_SNMPAction_BASE() {
        this("StorEdge_RM_SNMPAction", null);
    }
    /**
     * Construct the bean. Subclass of DataBean.
     * @param className The name of the CIM class.
     * @param delphi The Delphi interface
     */
    protected RM_SNMPAction_BASE(String className, Delphi delphi) {
        super(className, delphi);
        keyNamesInitialized = true;
        this.m_BeanVersion = "0.49";
    }

    //Accessors and Mutators

    /**
     * Get the string that defines static and variant part of the OID (e.g. .1.3.6.1.4.1.1588.2.1.1.1.32.1.3)
     * <p>Property name: ApplicationOid</p>
     * <p>Property type: STRING</p>
     * @return The full applications trap OID
     */
    public String getApplicationOid() {
        return ((String)getProperty("ApplicationOid"));
    }

    /**
     * Set the string that defines static and variant part of the OID (e.g. .1.3.6.1.4.1.1588.2.1.1.1.32.1.3)
     * <p>Property name: ApplicationOid</p>
     * <p>Property type: STRING</p>
     * @param applicationOid The full applications trap OID
     */
    public void setApplicationOid(String applicationOid) throws DelphiException {
        setProperty("ApplicationOid", applicationOid);
    }

    /**
     * Get the value of pre-defined ESM schema term
     * <p>Property name: ESMClassName</p>
     * <p>Property type: STRING</p>
     * @return agent instantiating bean
     */
    public String getESMClassName() {
        return ((String)getProperty("ESMClassName"));
    }

    /**
     * Set the value of pre-defined ESM schema term
     * <p>Property name: ESMClassName</p>
     * <p>Property type: STRING</p>
     * @param esmClassName agent instantiating bean
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * Get the value of the ESM object path
     * <p>Property name: ESMObjectPath</p>
     * <p>Property type: STRING</p>
     * @return ESM object path
     */
    public String getESMObjectPath() {
        return ((String)getProperty("ESMObjectPath"));
    }

    /**
     * Set the value of the ESM object path
     * <p>Property name: ESMObjectPath</p>
     * <p>Property type: STRING</p>
     * @param esmObjectPath ESM object path
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * Get the value of A number the user or agent specifies to distinguish between other alarm trap actions
     * <p>Property name: TrapNumber</p>
     * <p>Property type: UINT32</p>
     * @return The trap number
     */
    public Integer getTrapNumber() {
        // UINT32 is held as an Integer, so values above Integer.MAX_VALUE cannot be represented.
        return ((Integer)getProperty("TrapNumber"));
    }

    /**
     * Set the value of A number the user or agent specifies to distinguish between other alarm trap actions
     * <p>Property name: TrapNumber</p>
     * <p>Property type: UINT32</p>
     * @param trapNumber The trap number
     */
    public void setTrapNumber(Integer trapNumber) throws DelphiException {
        setProperty("TrapNumber", trapNumber);
    }

    /**
     * Get the value of the Last update of data for this asset instance (UTC)
     * <p>Property name: UpdateTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return Last update time
     */
    public Date getUpdateTime() {
        return ((Date)getProperty("UpdateTime"));
    }

    /**
     * Set the value of the Last update of data for this asset instance (UTC)
     * <p>Property name: UpdateTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param updateTime Last update time
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    // Methods

    /**
     * Run this action through the extrinsic method "execute".
     * @param sevAsset The asset passed to the action
     * @param policyTerms Policy terms passed to the action
     * @return The string returned by the extrinsic method
     * @throws DelphiException Critical error occurred
     */
    public String execute(DataBean sevAsset, TreeMap policyTerms)
                                            throws DelphiException {
                                              
	    // The two vectors are parallel: entry i of parameterTypes names the class of entry i of
	    // parameterValues, so adds must stay paired and in order.
	    Vector parameterValues = new Vector();
	    Vector parameterTypes  = new Vector();

	    // This action goes first, declared as RM_SNMPAction even when the caller is only the base
	    // class.
	    parameterValues.add(this);
	    parameterTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SNMPAction");

	    parameterValues.add(sevAsset);
	    parameterTypes.add("com.sun.netstorage.mgmt.data.databean.DataBean");

	    parameterValues.add(policyTerms);
	    parameterTypes.add("java.util.TreeMap");

	    // The result is cast to String; a result of any other type gives a ClassCastException.
	    return ((String) callExtrinsicMethod("StorEdge_RM_SNMPAction",
                                            "execute",
                                            parameterTypes,
                                            parameterValues));
	    
    }
}
