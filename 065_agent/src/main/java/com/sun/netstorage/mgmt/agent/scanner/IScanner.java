package com.sun.netstorage.mgmt.agent.scanner;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.ProviderCIMOMHandle;

/**
 * Interface for all scanner implementations to meet in order to be compatible with the code in AIScannerManager.
 *
 */
public interface IScanner {
	/**
	 * Initialize the plugin with relevant CIM Information.
	 *
	 * @param cimomHandle ProviderCIMOMHandle; a CIMOM Handle that the plugin can use to make any necessary calls to the
	 *        CIM Agent.
	 * @param jobPath CIMObjectPath; The CIM Object Path to the job that is being serviced by this plugin.
	 * @param paramsInst CIMInstance; the Job params instance associated with this run
	 * @param jobInstPath CIMObjectPath
	 * @param jobTarget String
	 * @throws ESMException if an error occurs
	 */
	public void initialize(ProviderCIMOMHandle cimomHandle,
            CIMObjectPath jobPath, CIMInstance paramsInst, CIMObjectPath jobInstPath, String jobTarget)
            throws ESMException;

    /**
     * Method is used to determine whether this instance of the scanner has been initialized.
     * @return boolean true if initialize was called
     */
    public boolean isInitialized();
    
	/**
	 * Called by AIScannerManager when it has determined that this plugin should run.
	 * @return ESMResult
	 * @throws ESMException if scanning was unsuccessful.
	 */
	public ESMResult scan() throws ESMException;

	/**
	 * Transfers the data set instance enumeration to the caller.
	 * Once called, this plugin should forget about any instance
	 * data that was in its memory, as it no longer has responsibility
	 * for it.
	 * @return Enumeration with DataSet instances.
	 */
	public Enumeration transferRawData();

    /**
     * Returns the count of the number of raw data instances
     * available for transfer.
     * @return int
     */
	public int getRawDataCount();
    
    /**
     * returns the target IP or hostname this plugin is scanning
     * @return String The name of the target
     */
    public String getTargetName();
    
    /**
     * retrieves the named scan configuration instance being used by the
     * scanner
     * @return CIMInstance of the scan job params instance
     */
    public CIMInstance getTargetInstance();
    /**
     * method used to determine whether any collectors used by this scanner
     * returned warnings during collection.
     * @return boolean true if one or more warnings were received
     */
    public boolean getCollectorWarnings();
}
