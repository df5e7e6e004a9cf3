/*
 * Typed bean for StorEdge_RM_VirtualComputerSystem, a computer system subtype that adds a
 * VirtualSystem string along with the ESM class name, object path and update time properties, each
 * read and written by name through the inherited getProperty and setProperty.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * DataBean for StorEdge_RM_VirtualComputerSystem.
 */
public class RM_VirtualComputerSystem extends RM_ComputerSystem
{

	public RM_VirtualComputerSystem(Delphi delphi) {
		this("StorEdge_RM_VirtualComputerSystem",delphi);
	}

	public RM_VirtualComputerSystem() {
		this("StorEdge_RM_VirtualComputerSystem",null);
	}

	/**
	 * The public constructors funnel through here with the fixed class name; subclasses can pass
	 * another name, and both cases set the key-name flag and bean version after the superclass is
	 * built.
	 */
	protected RM_VirtualComputerSystem(String className,Delphi delphi) {
		super(className,delphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

    // attribute getters and setters
    public String getESMClassName()
    {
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

    public String getVirtualSystem()
    {
        // Expects a String under VirtualSystem; another stored type would throw
        // ClassCastException.
        return (String) getProperty("VirtualSystem");
    }
    
    public void setVirtualSystem(String virtualSystem) throws DelphiException
    {
        setProperty("VirtualSystem", virtualSystem);
    }

}
