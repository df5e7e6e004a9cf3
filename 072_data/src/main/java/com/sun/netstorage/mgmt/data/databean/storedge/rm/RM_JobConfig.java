package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.Configuration;

/**
 * Configuration bean for the StorEdge_RM_JobConfig class, keyed only by Name.
 */
public class RM_JobConfig extends Configuration {

    /**
     * Construct a RM_JobConfig with a Delphi.
     */
    public RM_JobConfig(Delphi database) {
        // Both public constructors pass the fixed class name through the protected one so the key
        // setup always runs.
        this("StorEdge_RM_JobConfig", database);
    }

    /**
     * Construct a RM_JobConfig with no Delphi.
     */
    public RM_JobConfig() {
        this("StorEdge_RM_JobConfig", null);
    }

    /**
     * Subclass constructor, chain up
     *
     * @param cname    class name
     * @param database a Delphi that serves as the connection to the repository
     */
    protected RM_JobConfig(String cname, Delphi database) {
        super(cname, database);

        // The key list is filled here and flagged as initialized, so Name alone identifies a
        // config.
        keyNames.add("Name");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * @return the String[] value of the Characteristics property
     */
    public String[] getCharacteristics() {
        String tmp[] = (String[])getProperty("Characteristics");
        return tmp;
    }

    /**
     * Set the String[] value of the Characteristics property
     *
     * @param newValue a String[]
     */
    public void setCharacteristics(String[] newValue) throws DelphiException {
        setProperty("Characteristics", newValue);
    }

    /**
     * @return the String value of the ESMClassName property
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Set the String value of the ESMClassName property
     *
     * @param newValue a String
     */
    public void setESMClassName(String newValue) throws DelphiException {
        setProperty("ESMClassName", newValue);
    }

    /**
     * @return the String value of the ESMObjectPath property
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Set the String value of the ESMObjectPath property
     *
     * @param newValue a String
     */
    public void setESMObjectPath(String newValue) throws DelphiException {
        setProperty("ESMObjectPath", newValue);
    }

    /**
     * @return the String Name of the Config
     */
    public String getName() {
        return (String)getProperty("Name");
    }

    /**
     * Set the String Name of the Config
     *
     * @param newValue a String
     */
    public void setName(String newValue) throws DelphiException {
        setProperty("Name", newValue);
    }

    /**
     * @return the java.util.Date value of the UpdateTime property
     */
    public java.util.Date getUpdateTime() {
        java.util.Date tmp = (java.util.Date)getProperty("UpdateTime");
        return tmp;
    }

    /**
     * Set the java.util.Date value of the UpdateTime property
     *
     * @param newValue a java.util.Date
     */
    public void setUpdateTime(java.util.Date newValue) throws DelphiException {
        setProperty("UpdateTime", newValue);
    }

    /**
     * Find pointers to RM_JobConfigJobParm associated with this RM_JobConfig and return them in an array.
     *
     * @param sortBy The list of SortProperties used to order the resulting array.
     * @return an array of RM_JobConfigJobParm beans
     * @exception DelphiException if an error occurs
     */
    public RM_JobConfigJobParm[] getRM_JobConfigJobParm(SortProperty[] sortBy)
            throws DelphiException {
        // The association rows are copied into a typed array. Each element must really be an
        // RM_JobConfigJobParm or the cast throws ClassCastException.
        DataBean[] res1 = super.getAssociations(
                "StorEdge_RM_JobConfigJobParm", "Config", sortBy, true, false);
        RM_JobConfigJobParm[] res = new RM_JobConfigJobParm[res1.length];
        for (int j = 0; j < res.length; j++) {
            res[j] = (RM_JobConfigJobParm)res1[j];
        }
        return res;
    }

    /**
     * Find all RM_JobParm that are associated with this RM_JobConfig via RM_JobConfigJobParm objects.
     *
     * @param sortBy The list of SortProperties used to order the resulting array.
     * @return an array of RM_JobParm beans
     * @exception DelphiException if an error occurs
     */
    public RM_JobParm[] getInstancesByRM_JobConfigJobParm(SortProperty[] sortBy)
            throws DelphiException {
        // Follows the JobConfigJobParm association from its Config role to the linked RM_JobParm
        // instances. The instances themselves are returned, not the link rows.
        DataBean[] res1 = super.getInstancesBy(
                "StorEdge_RM_JobConfigJobParm", "Config", sortBy, true, null);
        RM_JobParm[] res = new RM_JobParm[res1.length];
        for (int j = 0; j < res.length; j++) {
            res[j] = (RM_JobParm)res1[j];
        }
        return res;
    }

    /**
     * Create a (sub-)instance of RM_JobConfigJobParm to represent an relationship between this RM_JobConfig and the given
     * RM_JobParm.
     *
     * @param to The RM_JobParm that you wish to associate with this RM_JobConfig.
     * @return a RM_JobConfigJobParm bean
     * @exception DelphiException if an error occurs
     */
    public RM_JobConfigJobParm addInstanceByRM_JobConfigJobParm(RM_JobParm to)
            throws DelphiException {
        // This config fills the Config role of the new association, and the given job parm fills
        // the other end.
        return (RM_JobConfigJobParm)super.addInstanceBy(
                "StorEdge_RM_JobConfigJobParm", "Config", to);
    }

    /**
     * Find pointers to RM_JobRequestConfig associated with this RM_JobConfig and return them in an array.
     *
     * @param sortBy The list of SortProperties used to order the resulting array.
     * @return an array of RM_JobRequestConfig beans
     * @exception DelphiException if an error occurs
     */
    public RM_JobRequestConfig[] getRM_JobRequestConfig(SortProperty[] sortBy)
            throws DelphiException {
        // Here this config takes the Configuration role, not Config as in the job parm
        // association.
        DataBean[] res1 = super.getAssociations(
                "StorEdge_RM_JobRequestConfig", "Configuration", sortBy, true, false);
        RM_JobRequestConfig[] res = new RM_JobRequestConfig[res1.length];
        for (int j = 0; j < res.length; j++) {
            res[j] = (RM_JobRequestConfig)res1[j];
        }
        return res;
    }

    /**
     * Find all RM_JobRequest that are associated with this RM_JobConfig via RM_JobRequestConfig objects.
     *
     * @param sortBy The list of SortProperties used to order the resulting array.
     * @return an array of RM_JobRequest beans
     * @exception DelphiException if an error occurs
     */
    public RM_JobRequest[] getInstancesByRM_JobRequestConfig(SortProperty[] sortBy)
            throws DelphiException {
        // The results are the RM_JobRequest instances at the far end of each RM_JobRequestConfig
        // link.
        DataBean[] res1 = super.getInstancesBy(
                "StorEdge_RM_JobRequestConfig", "Configuration", sortBy, true, null);
        RM_JobRequest[] res = new RM_JobRequest[res1.length];
        for (int j = 0; j < res.length; j++) {
            res[j] = (RM_JobRequest)res1[j];
        }
        return res;
    }

    /**
     * Create a (sub-)instance of RM_JobRequestConfig to represent an relationship between this RM_JobConfig and the given
     * RM_JobRequest.
     *
     * @param to The RM_JobRequest that you wish to associate with this RM_JobConfig.
     * @return a RM_JobRequestConfig bean
     * @exception DelphiException if an error occurs
     */
    public RM_JobRequestConfig addInstanceByRM_JobRequestConfig(RM_JobRequest to)
            throws DelphiException {
        return (RM_JobRequestConfig)super.addInstanceBy(
                "StorEdge_RM_JobRequestConfig", "Configuration", to);
    }

}
