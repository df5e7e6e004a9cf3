package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This is base class for all generated StorEdge_RM_EmailAction objects.
 * It contains constants and methods for accessing and manipulating
 * the StorEdge_RM_EmailAction class.
 *
 * 
 */
public class RM_EmailAction_BASE extends RM_Action {


    /** Map for Type */
    protected static HashMap TypeMap = new HashMap();
    /**
     * The numeric codes must match the string keys put into TypeMap below, since setType validates
     * against those keys.
     */
    public static final short TYPE_full = 0;
    public static final short TYPE_terse = 1;

    static {
        // Keys are the decimal string form of the short code, which is what Short.toString()
        // produces in getTypeValue and setType.
        TypeMap.put("0", "full");
        TypeMap.put("1", "terse");
    }

    /**
     * Constructor.
     *
     * This constructor will create a new intance of type StorEdge_RM_EmailAction
     */
    public RM_EmailAction_BASE(Delphi delphi) {
        // The class name string selects the StorEdge_RM_EmailAction type, and subclasses pass
        // their own name through the protected constructor instead.
        this("StorEdge_RM_EmailAction", delphi);
    }

    /**
     * Constructor.
     *
     * This constructor will create a new intance of type StorEdge_RM_EmailAction
     */
    public RM_EmailAction_BASE() {
        // A null Delphi is passed through unchanged, so any work that needs a Delphi must get one
        // from another source before it runs.
        this("StorEdge_RM_EmailAction", null);
    }


    /**
     * Constructor - this is only called by subclasses.
     *
     */
    protected RM_EmailAction_BASE(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added here, so the key set is whatever RM_Action set up; marking it
        // initialized stops it from being filled again.
        keyNamesInitialized = true;
    
        // This is a per-class bean version string, and the same value is set in each generated
        // bean.
        m_BeanVersion = "0.49";
    }





    /**
     * Get resource key for the body
     *
     * @return String resource key for the body
     */
    public String getBodyResourceKey() {
        return (String) getProperty("BodyResourceKey");
    }


    /**
     * Set resource key for the body
     *
     * @param bodyResourceKey - resource key for the body
     *
     */
    public void setBodyResourceKey(String bodyResourceKey) throws DelphiException {
        setProperty("BodyResourceKey", bodyResourceKey);
    }



    /**
     * Get ESM Class required to for invoking CIM operation
     *
     * @return String ESM Class required to for invoking CIM operation
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }


    /**
     * Set ESM Class required to for invoking CIM operation
     *
     * @param esmClassName - ESM Class required to for invoking CIM operation
     *
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }



    /**
     * Get ESM Object path required to for invoking CIM operation
     *
     * @return String ESM Object path required to for invoking CIM operation
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }


    /**
     * Set ESM Object path required to for invoking CIM operation
     *
     * @param esmObjectPath - ESM Object path required to for invoking CIM operation
     *
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }



    /**
     * Get who to send the email to
     *
     * @return String who to send the email to
     */
    public String getRecipients() {
        return (String) getProperty("Recipients");
    }


    /**
     * Set who to send the email to
     *
     * @param recipients - who to send the email to
     *
     */
    public void setRecipients(String recipients) throws DelphiException {
        setProperty("Recipients", recipients);
    }



    /**
     * Get resource bundle for the subject and body
     *
     * @return String resource bundle for the subject and body
     */
    public String getResourceBundle() {
        return (String) getProperty("ResourceBundle");
    }


    /**
     * Set resource bundle for the subject and body
     *
     * @param resourceBundle - resource bundle for the subject and body
     *
     */
    public void setResourceBundle(String resourceBundle) throws DelphiException {
        setProperty("ResourceBundle", resourceBundle);
    }



    /**
     * Get resource key for the subject
     *
     * @return String resource key for the subject
     */
    public String getSubjectResourceKey() {
        return (String) getProperty("SubjectResourceKey");
    }


    /**
     * Set resource key for the subject
     *
     * @param subjectResourceKey - resource key for the subject
     *
     */
    public void setSubjectResourceKey(String subjectResourceKey) throws DelphiException {
        setProperty("SubjectResourceKey", subjectResourceKey);
    }



    /**
     * Get type of email to send
     *
     * @return Short type of email to send
     */
    public Short getType() {
        return (Short) getProperty("Type");
    }


    /**
     * Get type of email to send in String format
     *
     * @return String type of email to send in String format
     */
    public String getTypeValue() {
        // This throws a NullPointerException if Type was never set, and it returns null for a
        // stored code that has no entry in TypeMap.
        return (String) TypeMap.get(getType().toString());
    }


    /**
     * Set type of email to send
     *
     * @param type - type of email to send
     *
     */
    public void setType(Short type) throws DelphiException {
        // Null is allowed and clears the property; any other value must be one of the codes in
        // TypeMap, for example 0 or 1, or InvalidValueException is thrown.
        if ((type != null) && !TypeMap.containsKey(type.toString()))
        {
            throw new InvalidValueException();
        }
        setProperty("Type", type);
    }



    /**
     * Get time of last update of this instance
     *
     * @return Date time of last update of this instance
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }


    /**
     * Set time of last update of this instance
     *
     * @param updateTime - time of last update of this instance
     *
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }



    /**
     * Perform the associated action given on the specified managed element if required.
     *
     * @return String Notification sent if action is executed (null if nothing is sent)
     *
     * @param obj - the managed elements that causes the evaluation of the condition [required]
     * @param curValues - current values of properties used to evaluate the condition [required]
     */
    public String execute(DataBean obj, TreeMap curValues) throws DelphiException
    {
        // params and signature are parallel lists, so each argument must be added at the same
        // index as its type name.
        Vector params = new Vector();
        Vector signature = new Vector();
    
        params.add(this);
        // This type name is given as RM_EmailAction, not this base class, so the remote method is
        // matched against the concrete subclass type.
        signature.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_EmailAction");
    
        params.add(obj);
        signature.add("com.sun.netstorage.mgmt.data.databean.DataBean");
    
        params.add(curValues);
        signature.add("java.util.TreeMap");
    
        // The result is cast to String, and per the doc comment it is null when no notification is
        // sent.
        return (String) callExtrinsicMethod ("StorEdge_RM_EmailAction","execute", signature, params);
    }
}
