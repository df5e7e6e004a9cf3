package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyAction;

import java.util.Date;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Generated base for StorEdge_RM_Action, a kind of PolicyAction. Its execute operation runs as an
 * extrinsic call.
 */
public class RM_Action_BASE extends PolicyAction
{

	/**
	 * Instantiates a new RM_Action_BASE object
	 */
        public RM_Action_BASE(Delphi delphi)
	{
		// The name passed here selects the StorEdge class that this bean maps to.
		this("StorEdge_RM_Action", delphi);
	}
	
	/**
	 * Instantiates a new RM_Action_BASE object
	 */
        public RM_Action_BASE()
	{
		this("StorEdge_RM_Action", null);
	}

	protected RM_Action_BASE(String m_ClassName, Delphi delphi)
	{
		super(m_ClassName, delphi);
		// No key names are added, so the inherited PolicyAction keys are used.
		keyNamesInitialized = true;
		m_BeanVersion="0.49";
	
	}
	
	
	/*************************************************
	 * Class Properties
	 ***************************************************/                
                        

    /**
     * Accessor for the value of StorEdge property ESMClassName
     * esm class name key                               
     * 
     *
     * @return The value of the property
     */
    
    public String getESMClassName()
    {                
    
        Object value = getProperty("ESMClassName");
        
        return (String)value;
    }


    /**
     * Mutator for the value of StorEdge property ESMClassName
     * esm class name key                               
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setESMClassName(String value) throws DelphiException
    {
        setProperty("ESMClassName", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property ESMObjectPath
     * esm object path key                              
     * 
     *
     * @return The value of the property
     */
    
    public String getESMObjectPath()
    {                
    
        Object value = getProperty("ESMObjectPath");
        
        return (String)value;
    }


    /**
     * Mutator for the value of StorEdge property ESMObjectPath
     * esm object path key                              
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setESMObjectPath(String value) throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property Enabled
     * If enabled = FALSE, this action will not ever trigger
     * 
     *
     * @return The value of the property
     */
    
    public Boolean getEnabled()
    {                
    
        Object value = getProperty("Enabled");
        
        // An unset value returns null, which is distinct from Boolean.FALSE.
        return (Boolean)value;
    }


    /**
     * Mutator for the value of StorEdge property Enabled
     * If enabled = FALSE, this action will not ever trigger
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setEnabled(Boolean value) throws DelphiException
    {
        setProperty("Enabled", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property UpdateTime
     * time instance was last updated                    
     * 
     *
     * @return The value of the property
     */
    
    public Date getUpdateTime()
    {                
    
        Object value = getProperty("UpdateTime");
        
        return (Date)value;
    }


    /**
     * Mutator for the value of StorEdge property UpdateTime
     * time instance was last updated                    
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setUpdateTime(Date value) throws DelphiException
    {
        setProperty("UpdateTime", value);
    }
    

	/*************************************************
	 * Class Methods
	 ****************************************************/


	/**
	 * Invokes the extrinsic method execute of this action
	 *
	 * @exception DelphiException on failure
	 */
	public String execute(DataBean loggedPolicy, TreeMap mapArgs) throws DelphiException
	{
		// parameters and parmTypes are parallel lists, and their order must match the remote
		// execute signature.
		Vector parameters = new Vector();
		Vector parmTypes = new Vector();
		parameters.add(this);
		// The type is declared as RM_Action, not RM_Action_BASE, so the remote side sees the
		// subclass type.
		parmTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Action");
		parameters.add(loggedPolicy);
		parmTypes.add("com.sun.netstorage.mgmt.data.databean.DataBean");
		parameters.add(mapArgs);
		// The type is declared as TreeMap specifically, matching the parameter type of this
		// method.
		parmTypes.add("java.util.TreeMap");
		// The remote result must be a String or null, otherwise the cast throws.
		return (String)callExtrinsicMethod("StorEdge_RM_Action", "execute", parmTypes, parameters);
	}

    


}
