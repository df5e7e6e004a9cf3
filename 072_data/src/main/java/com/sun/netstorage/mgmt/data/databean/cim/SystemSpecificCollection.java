package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * <p>A SystemSpecificCollection is a collection that only exists in the context of a System. It aggregates other ManagedSystemElements or RemoteServiceAccessPoints. The elements that are aggregated may have a different scoping System than the SystemSpecificCollection. The HostedCollection aggregation is used to specify the scoping System instance of a SystemSpecificCollection.</p>
 */
public class SystemSpecificCollection extends Collection {

    /**
     * Constructor for creating an instance of this bean from Delphi
     *
     * @param   pDelphi The Delphi to be used
     */
    public SystemSpecificCollection(final Delphi pDelphi) {
        this("CIM_SystemSpecificCollection", pDelphi);
    }

    /**
     * Constructor for creating an instance
     * Does not associate with Delphi on construction
     */
    public SystemSpecificCollection() {
        this("CIM_SystemSpecificCollection", null);
    }

    /**
     * Constructor for creating an instance with Delphi
     * Should never be directly called. For inheritance only
     *
     * @param   pClassName  The name that identifies the datatype of this bean
     *
     * @param   pDelphi The Delphi to be used
     */
    protected SystemSpecificCollection(final String pClassName, final Delphi pDelphi) {
        super(pClassName, pDelphi);

        // InstanceID is the only key added at this level, after the superclass constructor has
        // run.
        keyNames.add("InstanceID");
        keyNamesInitialized = true;
        // Each generated bean in this package sets the same bean version string.
        m_BeanVersion = "0.49";
    }

    /**
     * Retrieves the esmClassName property
     *
     * @return  String
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * Sets the esmClassName property
     *
     * @param   pESMClassName The new ESMClassName for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMClassName(final String pESMClassName) throws DelphiException {
        setProperty("ESMClassName", pESMClassName);
    }

    /**
     * Retrieves the esmObjectPath property
     *
     * @return  String
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the esmObjectPath property
     *
     * @param   pESMObjectPath The new ESMObjectPath for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMObjectPath(final String pESMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", pESMObjectPath);
    }

    /**
     *<p>Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. In order to ensure uniqueness within the NameSpace, the value of InstanceID should be constructed using the following "preferred" algorithm:<br><br><$OrgID> :<LocalID> <br><br>Where <br><$OrgID> and <$LocalID> are separated by a colon:<br> ( : ), and where <$OrgID> must include a copyrighted, trademarked or registered domain name or organization name. If an organization does not have another entity\'s copyrighted, trademark or or registered domain name or organization name, then use the IANA-assigned Private Enterprise Number. For example, for a Fibre Channel port with a WWN of 21:00:00:20:37:6f:db:dd,<br>the preferred InstanceID string would be:<br><br>CIM:210000203 76fdbdd <br><br>If the preferred algorithm is not used, then the property shall be set to a globally unique value with the prefix of either &#147;CIM:&#148;, the IANA-assigned Private Enterprise Number, or the vendor-assigned Private Enterprise Number.</p>
     *
     * @return  String
     */
    public String getInstanceID() {
        return (String) getProperty("InstanceID");
    }

    /**
     * Sets the instanceID property
     *
     * @param   pInstanceID The new InstanceID for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setInstanceID(final String pInstanceID) throws DelphiException {
        setProperty("InstanceID", pInstanceID);
    }

    /**
     * Retrieves the updateTime property
     *
     * @return  Date
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the updateTime property
     *
     * @param   pUpdateTime The new UpdateTime for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setUpdateTime(final Date pUpdateTime) throws DelphiException {
        setProperty("UpdateTime", pUpdateTime);
    }

    //
    // This section contains the association list accessors methods
    //

    /**
     *
     * @param   pSortProperties An ordered array of Sort Properties.
     * @return  HostedCollection[] An array of HostedCollection objects 
     */
    public HostedCollection[] getHostedCollection(final SortProperty pSortProperties[]) throws DelphiException {
        // Fetches HostedCollection associations in which this collection plays the Dependent role,
        // ordered by the given sort properties.
        DataBean[] assocs = super.getAssociations("CIM_HostedCollection", "Dependent", pSortProperties, true, false);
        // The result array has the same length as the association list, so an empty lookup returns
        // an empty array, not null.
        HostedCollection[] returnValue = new HostedCollection[assocs.length];
        for (int i = 0; i < assocs.length; i++) {
            // Every element must be a HostedCollection; any other bean type throws
            // ClassCastException here.
            returnValue[i] = (HostedCollection) assocs[i];
        }

        return returnValue;
    }

    /**
     *
     * @param   pSortProperties An ordered array of Sort Properties
     *  @return  System[] An array of System objects 
     */
    public System[] getInstancesByHostedCollection(final SortProperty pSortProperties[]) throws DelphiException {
        // Walks HostedCollection from the Dependent side to reach the hosting System instances,
        // passing null as the last argument.
        DataBean[] assocs = super.getInstancesBy("CIM_HostedCollection", "Dependent", pSortProperties, true, null);
        System[] returnValue = new System[assocs.length];
        for (int i = 0; i < assocs.length; i++) {
            // Each returned bean must be a System, otherwise the cast fails.
            returnValue[i] = (System) assocs[i];
        }

        return returnValue;
    }

    /**
     * Adds a HostedCollection association to the given System
     *
     * @param   pDependent The Dependent for this bean.
     */
    public HostedCollection addInstanceByHostedCollection(final System pDependent) throws DelphiException {
        // Creates the HostedCollection link with the given System in the Dependent role and
        // returns the new association bean.
        return (HostedCollection) super.addInstanceBy("CIM_HostedCollection", "Dependent", pDependent);
    }
}
