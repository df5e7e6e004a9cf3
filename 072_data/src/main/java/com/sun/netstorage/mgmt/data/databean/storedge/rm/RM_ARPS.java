package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Typed data bean for StorEdge_RM_ARPS, a kind of RM_AgentInfrastructure. It adds only the ESM
 * name, path and update-time accessors.
 */
public class RM_ARPS extends RM_AgentInfrastructure
{
    /**
     * Instantiates a new RM_ARPS object
     */
        public RM_ARPS(Delphi delphi)
        {
                // The name passed here selects the StorEdge class that this bean maps to.
                this("StorEdge_RM_ARPS", delphi);
        }

    /**
     * Instantiates a new RM_ARPS object
     */
        public RM_ARPS()
        {
                this("StorEdge_RM_ARPS", null);
        }

    protected RM_ARPS(String m_ClassName, Delphi delphi)
      {
        super(m_ClassName, delphi);
        // No keys are added here, so the inherited key list is used as it stands.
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
     * Accessor for the value of StorEdge property UpdateTime
     *
     * @return The value of the property
     */

        public Date getUpdateTime()
        {                

                Object value = getProperty("UpdateTime");
                
                // The stored value must be a java.util.Date, otherwise the cast throws.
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

}
