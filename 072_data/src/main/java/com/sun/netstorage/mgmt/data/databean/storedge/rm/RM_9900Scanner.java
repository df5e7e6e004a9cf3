package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * Typed data bean for StorEdge_RM_9900Scanner. Its two operations are forwarded as extrinsic calls
 * by class name and method name rather than run locally.
 */
public class RM_9900Scanner extends RM_Scanner
{
    /**
     * Instantiates a new RM_9900Scanner object
     */
        public RM_9900Scanner(Delphi delphi)
        {
                // The name passed here selects the StorEdge class that this bean maps to.
                this("StorEdge_RM_9900Scanner", delphi);
        }

    /**
     * Instantiates a new RM_9900Scanner object
     */
        public RM_9900Scanner()
        {
                this("StorEdge_RM_9900Scanner", null);
        }

    protected RM_9900Scanner(String m_ClassName, Delphi delphi)
      {
        super(m_ClassName, delphi);
        // No keys are added, so the inherited key list is taken as complete.
        keyNamesInitialized=true;
        m_BeanVersion="0.49";
      }

    /*************************************************
     * Class Properties
     ***************************************************/                


                
    /**
     * Accessor for the value of StorEdge property ESMClassName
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
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setESMObjectPath(String value) throws DelphiException
        {
                setProperty("ESMObjectPath", value);
        }

    /**
     * Accessor for the value of StorEdge property PlugInIdentifier
     *
     * @return The value of the property
     */

        public String getPlugInIdentifier()
        {                

                // An unset property returns null.
                Object value = getProperty("PlugInIdentifier");
                
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property PlugInIdentifier
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setPlugInIdentifier(String value) throws DelphiException
        {
                setProperty("PlugInIdentifier", value);
        }

    /**
     * Accessor for the value of StorEdge property UpdateTime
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
     * Invokes the extrinsic method register of this scanner
     *
     * @exception DelphiException on failure
     */
    
    public String register(com.sun.netstorage.mgmt.data.util.ScannerRegistrar scannerRegistrar, com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure agnInfra, Map scannerParams) throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
		  
			// parameters and parmTypes are parallel lists. Entry i of parmTypes names the type of
			// entry i of parameters, and the order must match the remote method signature.
			Vector parameters = new Vector();
			Vector parmTypes = new Vector();
			// The bean itself always goes first, as the instance the extrinsic method acts on.
			parameters.add(this);
			parmTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Scanner");
			parameters.add(scannerRegistrar);
			parmTypes.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");
			parameters.add(agnInfra);
			parmTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");
			// A null Map is still added, so the positions stay aligned with parmTypes.
			parameters.add(scannerParams);
			parmTypes.add("java.util.Map");
        // The result is cast to String, so a remote return of any other type throws
        // ClassCastException.
        return (String)callExtrinsicMethod("StorEdge_RM_9900Scanner","register",parmTypes,parameters);
    }



                
    /**
     * Invokes the extrinsic method findSuitableParameter of this scanner
     *
     * @exception DelphiException on failure
     */
    
    public com.sun.netstorage.mgmt.data.databean.cim.ManagedElement findSuitableParameter(com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement foundElement, String className, Map params) throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
		  
			// The lists follow the same parallel layout as in register: this bean first, then each
			// argument with its declared type name.
			Vector parameters = new Vector();
			Vector parmTypes = new Vector();
			parameters.add(this);
			parmTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Scanner");
			parameters.add(foundElement);
			parmTypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
			parameters.add(className);
			parmTypes.add("java.lang.String");
			parameters.add(params);
			parmTypes.add("java.util.Map");
        // The cast requires the remote result to be a ManagedElement or null.
        return (com.sun.netstorage.mgmt.data.databean.cim.ManagedElement)callExtrinsicMethod("StorEdge_RM_9900Scanner","findSuitableParameter",parmTypes,parameters);
    }

}
