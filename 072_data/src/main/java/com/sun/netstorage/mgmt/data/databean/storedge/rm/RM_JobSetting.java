package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.Setting;

import java.util.Date;

/**
 * This class <code>RM_JobSetting</code> is the <code>DataBean</code>
 * implementation for the StorEdge_RM_JobSetting class.
 *
 * This class represents a JobSetting
 *
 */
public class RM_JobSetting extends Setting {

    //
    // public methods
    //
    public RM_JobSetting(com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
        // Binds this bean to the "StorEdge_RM_JobSetting" class name, so every property and key
        // lookup resolves against that registered class.
        this("StorEdge_RM_JobSetting", delphi);
    }

    /**
     * Passes a null Delphi, so the bean starts with no Delphi reference of its own.
     */
    public RM_JobSetting() {
        this("StorEdge_RM_JobSetting", null);
    }

    /**
     * Returns the String string representation of the ESMClassName of the
     * ManagedElement
     */
    public String getESMClassName() {
        // The cast assumes the stored value is a String; any other stored type fails here with a
        // ClassCastException, not at set time.
        return (String) getProperty("ESMClassName");
    }

    /**
     * Sets the String string representation of the ESMClassName of the
     * ManagedElement
     */
    public void setESMClassName(String ESMClassName)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMClassName", ESMClassName);
	}

    /**
     * Returns the String string representation of the ESMObjectPath of the
     * ManagedElement
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the String string representation of the ESMObjectPath of the
     * ManagedElement
     */
    public void setESMObjectPath(String ESMObjectPath)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
	}

    /**
     * Returns the String string representation of the SettingID of the
     * ManagedElement
     */
    public String getSettingID() {
        return (String) getProperty("SettingID");
    }

    /**
     * Sets the String string representation of the SettingID of the
     * ManagedElement
     */
    public void setSettingID(String SettingID)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("SettingID", SettingID);
	}

    /**
     * Returns the Date string representation of the UpdateTime of the
     * ManagedElement
     */
    public Date getUpdateTime() {
        // UpdateTime is held as a Date object, not as text, despite the inherited wording of these
        // comments.
        return (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the Date string representation of the UpdateTime of the
     * ManagedElement
     */
    public void setUpdateTime(Date UpdateTime)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("UpdateTime", UpdateTime);
	}

    /**
     * Returns the String string representation of the ValueName of the
     * ManagedElement
     */
    public String getValueName() {
        return (String) getProperty("ValueName");
    }

    /**
     * Sets the String string representation of the ValueName of the
     * ManagedElement
     */
    public void setValueName(String ValueName)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ValueName", ValueName);
	}

    /**
     * Returns the String string representation of the ValueType of the
     * ManagedElement
     */
    public String getValueType() {
        return (String) getProperty("ValueType");
    }

    /**
     * Sets the String string representation of the ValueType of the
     * ManagedElement
     */
    public void setValueType(String ValueType)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ValueType", ValueType);
	}

    /**
     * Returns the String[] string representation of the constraints of the
     * ManagedElement
     */
    public String[] getConstraints() {
        // The cast expects a String[]; a stored value of another array type fails here.
        return (String[]) getProperty("constraints");
    }

    /**
     * Sets the String[] string representation of the constraints of the
     * ManagedElement
     */
    public void setConstraints(String[] constraints)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("constraints", constraints);
	}

    /**
     * Returns the String[] string representation of the values of the
     * ManagedElement
     */
    public String[] getValues() {
        return (String[]) getProperty("values");
    }

    /**
     * Sets the String[] string representation of the values of the
     * ManagedElement
     */
    public void setValues(String[] values)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        // No check is made on the array or its elements, so null and empty arrays are stored as
        // given.
        setProperty("values", values);
	}

    //
    // protected methods
    //

    /**
     * Sub-classes must invoke this constructor with the class name
     * of this DataBean as registered in the symbol repository.
     *
     * @param  className     String value of the DataBean className
     */
    protected RM_JobSetting(String className, Delphi delphi) {
        // The superclass must be built first, because keyNames comes from it and is filled in
        // below.
        super(className, delphi);

	// keyNames
	keyNames.add("SettingID");

	// Set only after SettingID is added, so the key list is complete whenever this flag reads
	// true.
	keyNamesInitialized = true;

	// Every bean of this class, subclasses included, reports this version unless a subclass
	// constructor overwrites it afterward.
	m_BeanVersion = "0.49";
    }

}
