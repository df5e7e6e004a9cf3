package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * Base data bean for StorEdge_RM_AbstractAsset. It holds alarm counts by severity and a
 * ManagementState that is checked against a fixed code table.
 */
public class RM_AbstractAsset extends BaseDataBean
{
    /**
     * Instantiates a new RM_AbstractAsset object
     */
        public RM_AbstractAsset(Delphi delphi)
        {
                // The name passed here selects the StorEdge class that this bean maps to.
                this("StorEdge_RM_AbstractAsset", delphi);
        }

    /**
     * Instantiates a new RM_AbstractAsset object
     */
        public RM_AbstractAsset()
        {
                this("StorEdge_RM_AbstractAsset", null);
        }

    protected RM_AbstractAsset(String m_ClassName, Delphi delphi)
      {
        super(m_ClassName, delphi);
        // No key names are added at this level.
        keyNamesInitialized=true;
        m_BeanVersion="0.49";
      }

    /*************************************************
     * Class Properties
     ***************************************************/                


                
    /**
     * Accessor for the value of StorEdge property CriticalAlarms
     *
     * @return The value of the property
     */

        public Integer getCriticalAlarms()
        {                

                Object value = getProperty("CriticalAlarms");
                
                // Alarm counts are boxed Integers, so an unset count reads as null rather than 0.
                return (Integer)value;
        }


    /**
     * Mutator for the value of StorEdge property CriticalAlarms
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setCriticalAlarms(Integer value) throws DelphiException
        {
                setProperty("CriticalAlarms", value);
        }

    /**
     * Accessor for the value of StorEdge property DownAlarms
     *
     * @return The value of the property
     */

        public Integer getDownAlarms()
        {                

                Object value = getProperty("DownAlarms");
                
                return (Integer)value;
        }


    /**
     * Mutator for the value of StorEdge property DownAlarms
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setDownAlarms(Integer value) throws DelphiException
        {
                setProperty("DownAlarms", value);
        }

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
     * Accessor for the value of StorEdge property HadDiscoveryAlarm
     *
     * @return The value of the property
     */

        public Boolean getHadDiscoveryAlarm()
        {                

                Object value = getProperty("HadDiscoveryAlarm");
                
                // A Boolean property, where null means the value is unset rather than false.
                return (Boolean)value;
        }


    /**
     * Mutator for the value of StorEdge property HadDiscoveryAlarm
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setHadDiscoveryAlarm(Boolean value) throws DelphiException
        {
                setProperty("HadDiscoveryAlarm", value);
        }

    /**
     * Accessor for the value of StorEdge property InfoAlarms
     *
     * @return The value of the property
     */

        public Integer getInfoAlarms()
        {                

                Object value = getProperty("InfoAlarms");
                
                return (Integer)value;
        }


    /**
     * Mutator for the value of StorEdge property InfoAlarms
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setInfoAlarms(Integer value) throws DelphiException
        {
                setProperty("InfoAlarms", value);
        }

    /**
     * Accessor for the value of StorEdge property MajorAlarms
     *
     * @return The value of the property
     */

        public Integer getMajorAlarms()
        {                

                Object value = getProperty("MajorAlarms");
                
                return (Integer)value;
        }


    /**
     * Mutator for the value of StorEdge property MajorAlarms
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setMajorAlarms(Integer value) throws DelphiException
        {
                setProperty("MajorAlarms", value);
        }

    /**
     * Accessor for the value of StorEdge property ManagementState
     *
     * @return The value of the property
     */

        public Short getManagementState()
        {                

                Object value = getProperty("ManagementState");
                
                // The stored value must be a Short, otherwise the cast throws.
                return (Short)value;
        }

        /**
         * Maps the decimal string form of each ManagementState code to its label, for example "3"
         * to "Managed - Missing". The keys are strings because lookups go through
         * Short.toString(). The map is static and shared by all instances and subclasses.
         */
        static protected HashMap ManagementStateMap = new HashMap();
        static{ 
                // These five entries must stay in step with the MANAGEMENTSTATE_ constants at the
                // end of the class.
                ManagementStateMap.put("0","Discovered"); 
                ManagementStateMap.put("1","Unmanaged"); 
                ManagementStateMap.put("2","Managed"); 
                ManagementStateMap.put("3","Managed - Missing");
                ManagementStateMap.put("4","Deleted"); 
        }

    /**
     * Returns the label for the current state, for example "Managed" for state 2. If the state is
     * unset, getManagementState() returns null and this throws NullPointerException. A code
     * missing from the map returns null.
     */
    public String getManagementStateValue()
    {
            return (String)ManagementStateMap.get(getManagementState().toString());
    }

    /**
     * Mutator for the value of StorEdge property ManagementState
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setManagementState(Short value) throws DelphiException
        {
            // Null is let through, which clears the property. Any non-null code outside 0 to 4 is
            // rejected before anything is stored.
            if ((value != null) && ! ManagementStateMap.containsKey(value.toString()))
            {
                // Throwing here leaves the previous ManagementState unchanged.
                throw new InvalidValueException();
            }

            setProperty("ManagementState", value);
        }

    /**
     * Accessor for the value of StorEdge property MinorAlarms
     *
     * @return The value of the property
     */

        public Integer getMinorAlarms()
        {                

                Object value = getProperty("MinorAlarms");
                
                return (Integer)value;
        }


    /**
     * Mutator for the value of StorEdge property MinorAlarms
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setMinorAlarms(Integer value) throws DelphiException
        {
                setProperty("MinorAlarms", value);
        }

    /**
     * Accessor for the value of StorEdge property ScanNowInProgress
     *
     * @return The value of the property
     */

        public Boolean getScanNowInProgress()
        {                

                Object value = getProperty("ScanNowInProgress");
                
                return (Boolean)value;
        }


    /**
     * Mutator for the value of StorEdge property ScanNowInProgress
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setScanNowInProgress(Boolean value) throws DelphiException
        {
                setProperty("ScanNowInProgress", value);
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



    /**************************************************
     * constants
     * ************************************************/
            /* 
             *  Constant definitions for ManagementState
              */


        public static final short MANAGEMENTSTATE_Discovered            =  0;
        public static final short MANAGEMENTSTATE_Unmanaged             =  1;
        public static final short MANAGEMENTSTATE_Managed               =  2;
        public static final short MANAGEMENTSTATE_Managed_Missing       =  3;
        public static final short MANAGEMENTSTATE_Deleted               =  4;

}
