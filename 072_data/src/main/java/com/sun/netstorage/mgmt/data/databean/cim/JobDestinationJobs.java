/*
 * Holds a CIM_JobDestinationJobs association bean that links a JobDestination (Antecedent) to a
 * Job (Dependent). It is keyed by those two references and read and written through the inherited
 * property store.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class JobDestinationJobs extends Dependency
{
	public JobDestinationJobs(Delphi p_Delphi)
	{
		this("CIM_JobDestinationJobs", p_Delphi);
	}

	public JobDestinationJobs()
	{
		this("CIM_JobDestinationJobs", (Delphi)null);
	}

	protected JobDestinationJobs(String p_className, Delphi p_Delphi)
	{
		super(p_className, p_Delphi);

		// The two endpoint references form the key, so the key is the pair of destination and job.
		keyNames.add("Antecedent");
		keyNames.add("Dependent");

		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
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

	public java.util.Date getUpdateTime() {
		return((java.util.Date)getProperty("UpdateTime" ));
	}

	public void setUpdateTime(java.util.Date p_UpdateTime) throws DelphiException {
		setProperty( "UpdateTime", p_UpdateTime );
	}

	/**
	 * Declared as returning Object but casts the stored value to JobDestination, so a stored value
	 * of another type throws ClassCastException here.
	 */
	public Object getAntecedent() {
		return((JobDestination)getProperty("Antecedent" ));
	}

	public void setAntecedent(JobDestination p_Antecedent) {
		setProperty( "Antecedent", p_Antecedent );
	}

	/**
	 * Works like the Antecedent getter, with the stored value cast to Job.
	 */
	public Object getDependent() {
		return((Job)getProperty("Dependent" ));
	}

	public void setDependent(Job p_Dependent) {
		setProperty( "Dependent", p_Dependent );
	}

}
