/*
 * Holds one CIM_ParticipatingCS association as a property bean whose two keys reference a
 * ComputerSystem ("Antecedent") and a Cluster ("Dependent"). Every getter and setter reads or
 * writes a named entry through the inherited getProperty and setProperty. The node's role and
 * state are stored as Integer codes. Two static tables map each code to a display label and also
 * serve as the whitelist the setters check before storing.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

public class ParticipatingCS extends Dependency
{

    /**
     * Keys are decimal strings rather than Integers so that a code's toString() can be looked up
     * directly. The static block below fills this table once when the class loads, and every
     * instance shares it.
     */
    protected static HashMap RoleOfNodeMap = new HashMap();
    public static final int ROLEOFNODE_Unknown = 0;
    public static final int ROLEOFNODE_Other = 1;
    public static final int ROLEOFNODE_Peer = 2;
    public static final int ROLEOFNODE_Primary = 3;
    public static final int ROLEOFNODE_Secondary = 4;
    public static final int ROLEOFNODE_Standby = 5;
    public static final int ROLEOFNODE_BasePlex = 6;
    public static final int ROLEOFNODE_EnhancedPlex = 7;

    /**
     * Uses the same scheme as RoleOfNodeMap, with codes 0 to 6 as strings; it is filled in the
     * static block and read by setStateOfNode and getStateOfNodeValue.
     */
    protected static HashMap StateOfNodeMap = new HashMap();
    public static final int STATEOFNODE_Unknown = 0;
    public static final int STATEOFNODE_Other = 1;
    public static final int STATEOFNODE_Joining = 2;
    public static final int STATEOFNODE_Paused = 3;
    public static final int STATEOFNODE_Available = 4;
    public static final int STATEOFNODE_Unavailable = 5;
    public static final int STATEOFNODE_Degraded = 6;

    static
    {
	RoleOfNodeMap.put("0","Unknown");
	RoleOfNodeMap.put("1","Other");
	RoleOfNodeMap.put("2","Peer");
	RoleOfNodeMap.put("3","Primary");
	RoleOfNodeMap.put("4","Secondary");
	RoleOfNodeMap.put("5","Standby");
	RoleOfNodeMap.put("6","Base Plex");
	RoleOfNodeMap.put("7","Enhanced Plex");
	StateOfNodeMap.put("0","Unknown");
	StateOfNodeMap.put("1","Other");
	StateOfNodeMap.put("2","Joining");
	StateOfNodeMap.put("3","Paused");
	StateOfNodeMap.put("4","Available");
	StateOfNodeMap.put("5","Unavailable");
	StateOfNodeMap.put("6","Degraded");
    }


    /**
     * Constructor
     *
     * @param delphi the m_Delphi object to use.
     */
    public ParticipatingCS(Delphi delphi)
    {
	this("CIM_ParticipatingCS", delphi);
    }

    /**
     * Constructor
     *
     */
    public ParticipatingCS()
    {
	this("CIM_ParticipatingCS", null);
    }

    /**
     * Constructor
     *
     * @param className the name of the class.
     */
    protected ParticipatingCS(String className, Delphi delphi)
    {
	// super must run first; the two key names are then appended to the list the parent chain
	// built, and the flag marks the list complete. Because assignments after super run last, the
	// version set here replaces whatever a parent constructor stored.
	super(className, delphi);
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }

    public String getESMClassName()
    {
	return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String iESMClassName)
	throws DelphiException
    {
        setProperty("ESMClassName", iESMClassName);
    }

    public String getESMObjectPath()
    {
	return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String iESMObjectPath)
	throws DelphiException
    {
        setProperty("ESMObjectPath", iESMObjectPath);
    }

    public Integer getRoleOfNode()
    {
	return (Integer) getProperty("RoleOfNode");
    }
    public String getRoleOfNodeValue()
    {
	// Converts the stored code to its string key, so 3 becomes "3" and yields "Primary". A code
	// with no entry gives null, and if getRoleOfNode returns null, toString throws
	// NullPointerException.
	return (String) RoleOfNodeMap.get(getRoleOfNode().toString());
    }
    public void setRoleOfNode(Integer iRoleOfNode)
	throws DelphiException
    {
	// Null skips the check and is passed to setProperty as is. Any other value must have a label,
	// so 7 passes while 8 or -1 throws InvalidValueException before anything is written.
	if (iRoleOfNode != null && (RoleOfNodeMap.containsKey(iRoleOfNode.toString()) == false))
	    throw new InvalidValueException();
	setProperty("RoleOfNode", iRoleOfNode);
    }

    public Integer getStateOfNode()
    {
	return (Integer) getProperty("StateOfNode");
    }
    public String getStateOfNodeValue()
    {
	return (String) StateOfNodeMap.get(getStateOfNode().toString());
    }
    public void setStateOfNode(Integer iStateOfNode)
	throws DelphiException
    {
	// Works like setRoleOfNode against StateOfNodeMap, so 6 is accepted and 7 throws
	// InvalidValueException.
	if (iStateOfNode != null && (StateOfNodeMap.containsKey(iStateOfNode.toString()) == false))
	    throw new InvalidValueException();
	setProperty("StateOfNode", iStateOfNode);
    }

    public Date getUpdateTime()
    {
	return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date iUpdateTime)
	throws DelphiException
    {
        setProperty("UpdateTime", iUpdateTime);
    }


    public Object getAntecedent()
    {
	return (ComputerSystem) getProperty("Antecedent");
    }
    public void setAntecedent(ComputerSystem iAntecedent)
    {
        setProperty("Antecedent", iAntecedent);
    }

    public Object getDependent()
    {
	return (Cluster) getProperty("Dependent");
    }
    public void setDependent(Cluster iDependent)
    {
        setProperty("Dependent", iDependent);
    }

}
