/*
 * Gives typed access to a CIM_JobDestination data bean. Each getter and setter reads or writes one
 * named property through the inherited getProperty and setProperty, casting to the expected Java
 * type. The constructors fix the class name and register the four key properties before any
 * property is touched. The last three methods work on the CIM_JobDestinationJobs association under
 * the Antecedent role: they list the association beans, list the linked Job beans, or add a link
 * to a given Job.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

public class JobDestination extends LogicalElement
{
	public JobDestination(Delphi p_Delphi)
	{
		this("CIM_JobDestination", p_Delphi);
	}

	public JobDestination()
	{
		this("CIM_JobDestination", (Delphi)null);
	}

	/**
	 * Protected so that subclasses can pass their own class name; both public constructors funnel
	 * here with the fixed name, and the no-argument one passes a null Delphi.
	 */
	protected JobDestination(String p_className, Delphi p_Delphi)
	{
		super(p_className, p_Delphi);

		// These four properties together form the key, and keyNamesInitialized is set only after
		// all four are added.
		keyNames.add("CreationClassName");
		keyNames.add("Name");
		keyNames.add("SystemCreationClassName");
		keyNames.add("SystemName");

		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getCreationClassName() {
		return((String)getProperty("CreationClassName" ));
	}

	public void setCreationClassName(String p_CreationClassName) throws DelphiException {
		setProperty( "CreationClassName", p_CreationClassName );
	}

	public String getESMClassName() {
		return((String)getProperty("ESMClassName" ));
	}

	public void setESMClassName(String p_ESMClassName) throws DelphiException {
		setProperty( "ESMClassName", p_ESMClassName );
	}

	public String getESMObjectPath() {
		return((String)getProperty("ESMObjectPath" ));
	}

	public void setESMObjectPath(String p_ESMObjectPath) throws DelphiException {
		setProperty( "ESMObjectPath", p_ESMObjectPath );
	}

	public String getName() {
		return((String)getProperty("Name" ));
	}

	public void setName(String p_Name) throws DelphiException {
		setProperty( "Name", p_Name );
	}

	public String getSystemCreationClassName() {
		return((String)getProperty("SystemCreationClassName" ));
	}

	public void setSystemCreationClassName(String p_SystemCreationClassName) throws DelphiException {
		setProperty( "SystemCreationClassName", p_SystemCreationClassName );
	}

	public String getSystemName() {
		return((String)getProperty("SystemName" ));
	}

	public void setSystemName(String p_SystemName) throws DelphiException {
		setProperty( "SystemName", p_SystemName );
	}

	public java.util.Date getUpdateTime() {
		return((java.util.Date)getProperty("UpdateTime" ));
	}

	public void setUpdateTime(java.util.Date p_UpdateTime) throws DelphiException {
		setProperty( "UpdateTime", p_UpdateTime );
	}

    public JobDestinationJobs[] getJobDestinationJobs (SortProperty[] sortBy) 
			throws DelphiException {
        // Copies the untyped result into a JobDestinationJobs array element by element; an empty
        // result gives an empty array, and an element of any other type fails the cast with
        // ClassCastException.
        DataBean[] associations = super.getAssociations("CIM_JobDestinationJobs", "Antecedent", sortBy, true, false);
        JobDestinationJobs[] thisInstance = new JobDestinationJobs[associations.length];
        for (int i = 0; i < associations.length; i++) {
            thisInstance[i] = (JobDestinationJobs) associations[i];
        }
        return thisInstance;
    }

	/**
	 * Follows the same pattern as the association list, but returns the Job beans reached through
	 * CIM_JobDestinationJobs rather than the association beans themselves.
	 */
	public Job[] getInstancesByJobDestinationJobs (SortProperty[] sortBy)
				throws DelphiException {
 		DataBean[] associated = super.getInstancesBy("CIM_JobDestinationJobs",
				"Antecedent", sortBy, true, null);
		Job[] zArray = new Job[associated.length];
		for (int i = 0; i < associated.length; i++) {
			zArray[i] = (Job) associated[i];
		}
		return zArray;
	}

    /**
     * The result is cast, so whatever addInstanceBy returns here must be a JobDestinationJobs.
     */
    public JobDestinationJobs addInstanceByJobDestinationJobs (Job instance)
			throws DelphiException {
       return (JobDestinationJobs) super.addInstanceBy("CIM_JobDestinationJobs", "Antecedent", instance);
   }
}
