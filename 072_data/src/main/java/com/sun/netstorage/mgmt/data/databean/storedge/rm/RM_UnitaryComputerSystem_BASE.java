/*
 * Typed bean for StorEdge_RM_UnitaryComputerSystem: the constructors fix the class name passed up
 * to RM_ComputerSystem, and each accessor reads or writes one named property through the inherited
 * getProperty and setProperty.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * DataBean for StorEdge_RM_UnitaryComputerSystem.
 */
public class RM_UnitaryComputerSystem_BASE extends RM_ComputerSystem
{

	public RM_UnitaryComputerSystem_BASE(Delphi delphi) {
		this("StorEdge_RM_UnitaryComputerSystem",delphi);
	}

	public RM_UnitaryComputerSystem_BASE() {
		this("StorEdge_RM_UnitaryComputerSystem",null);
	}

	/**
	 * Subclasses pass their own class name here; once the superclass is built, key names are
	 * marked initialized and the bean version is recorded.
	 */
	protected RM_UnitaryComputerSystem_BASE(String className,Delphi delphi) {
		super(className,delphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

    // attribute getters and setters
    public String getESMClassName()
    {
        // The cast expects a String under this key; a value of another type would throw
        // ClassCastException.
        return (String) getProperty("ESMClassName");
    }
    
    public void setESMClassName(String esmClassName) throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath()
    {
        return (String) getProperty("ESMObjectPath");
    }
    
    public void setESMObjectPath(String esmObjectPath) throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Date getUpdateTime()
    {
        return (Date) getProperty("UpdateTime");
    }
    
    public void setUpdateTime(Date updateTime) throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

}
