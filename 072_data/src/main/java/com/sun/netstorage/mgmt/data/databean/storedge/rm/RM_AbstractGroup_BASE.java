package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

import java.util.Date;

/**
 * Generated base for StorEdge_RM_AbstractGroup. It has groupId as its key and offers navigation
 * over the group-membership and group-to-asset associations.
 */
public class RM_AbstractGroup_BASE extends BaseDataBean
{

	/**
	 * Instantiates a new RM_AbstractGroup_BASE object
	 */
        public RM_AbstractGroup_BASE(Delphi delphi)
	{
		// The name passed here selects the StorEdge class, which is StorEdge_RM_AbstractGroup
		// rather than the _BASE name.
		this("StorEdge_RM_AbstractGroup", delphi);
	}
	
	/**
	 * Instantiates a new RM_AbstractGroup_BASE object
	 */
        public RM_AbstractGroup_BASE()
	{
		this("StorEdge_RM_AbstractGroup", null);
	}/**
	 * Construct an instance of this object
	 * with the passed in name as the class name.
	 * This is typically used only by subclasses.
	 *
	 * @param	m_ClassName	the class name to use
	 */protected RM_AbstractGroup_BASE(String m_ClassName, Delphi delphi)
	{
		super(m_ClassName, delphi);
		// groupId is added as the key, joining any keys the superclass registered.
		keyNames.add("groupId");
		// The flag is set only after groupId has been added, so the key list is complete when it
		// is marked initialized.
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
    
    
                        

    /**
     * Accessor for the value of StorEdge property groupId
     * Group id, Key                               
     * 
     *
     * @return The value of the property
     */
    
    public String getGroupId()
    {                
    
        // Key property, which reads as null until it has been set.
        Object value = getProperty("groupId");
        
        return (String)value;
    }


    /**
     * Mutator for the value of StorEdge property groupId
     * Group id, Key                               
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setGroupId(String value) throws DelphiException
    {
        // Changing groupId changes which group this bean identifies.
        setProperty("groupId", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property group_desc
     * Group description, optional                           
     * 
     *
     * @return The value of the property
     */
    
    public String getGroup_desc()
    {                
    
        Object value = getProperty("group_desc");
        
        return (String)value;
    }


    /**
     * Mutator for the value of StorEdge property group_desc
     * Group description, optional                           
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setGroup_desc(String value) throws DelphiException
    {
        setProperty("group_desc", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property group_display_name
     * group display name                                
     * 
     *
     * @return The value of the property
     */
    
    public String getGroup_display_name()
    {                
    
        Object value = getProperty("group_display_name");
        
        return (String)value;
    }


    /**
     * Mutator for the value of StorEdge property group_display_name
     * group display name                                
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setGroup_display_name(String value) throws DelphiException
    {
        setProperty("group_display_name", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property group_name
     * group name                                        
     * 
     *
     * @return The value of the property
     */
    
    public String getGroup_name()
    {                
    
        Object value = getProperty("group_name");
        
        return (String)value;
    }


    /**
     * Mutator for the value of StorEdge property group_name
     * group name                                        
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setGroup_name(String value) throws DelphiException
    {
        setProperty("group_name", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property group_path
     * group unix path                                   
     * 
     *
     * @return The value of the property
     */
    
    public String getGroup_path()
    {                
    
        Object value = getProperty("group_path");
        
        return (String)value;
    }


    /**
     * Mutator for the value of StorEdge property group_path
     * group unix path                                   
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setGroup_path(String value) throws DelphiException
    {
        setProperty("group_path", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property is_factory
     * true if is a factory group                        
     * 
     *
     * @return The value of the property
     */
    
    public Boolean getIs_factory()
    {                
    
        Object value = getProperty("is_factory");
        
        // A Boolean property, where null means the value is unset rather than false.
        return (Boolean)value;
    }


    /**
     * Mutator for the value of StorEdge property is_factory
     * true if is a factory group                        
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setIs_factory(Boolean value) throws DelphiException
    {
        setProperty("is_factory", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property is_final
     * true if is a final group                          
     * 
     *
     * @return The value of the property
     */
    
    public Boolean getIs_final()
    {                
    
        Object value = getProperty("is_final");
        
        return (Boolean)value;
    }


    /**
     * Mutator for the value of StorEdge property is_final
     * true if is a final group                          
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setIs_final(Boolean value) throws DelphiException
    {
        setProperty("is_final", value);
    }
    
    
                        

    /**
     * Accessor for the value of StorEdge property parent_path
     * parent group unix path                            
     * 
     *
     * @return The value of the property
     */
    
    public String getParent_path()
    {                
    
        Object value = getProperty("parent_path");
        
        return (String)value;
    }


    /**
     * Mutator for the value of StorEdge property parent_path
     * parent group unix path                            
     * 
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

    public void setParent_path(String value) throws DelphiException
    {
        setProperty("parent_path", value);
    }
    

	/*************************************************
	 * Class Methods
	 ****************************************************/


    /**
	 * Get the parent groups 
	 *
	 * @exception DelphiException on failure
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupMembership[] getRM_GroupMembershipParentPart( SortProperty[] sProp ) throws DelphiException
	{

	    // Reads StorEdge_RM_GroupMembership association objects in which this group fills the
	    // ParentPart role, ordered by sProp.
	    DataBean[] beans = 
		super.getAssociations("StorEdge_RM_GroupMembership", "ParentPart", sProp, true, false);

	    // Copies the generic result into a typed array. The casts assume every bean returned is an
	    // RM_GroupMembership. An empty result gives an empty array.
	    RM_GroupMembership[] rft = new RM_GroupMembership[beans.length];
	    for (int i = 0; i < beans.length; ++i)
	    {
		rft[i] = (RM_GroupMembership)beans[i];
	    }
	    
	    return rft;
	}

	/**
	 * Get the parent groups 
	 *
	 * @exception DelphiException on failure
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup[] getInstancesByRM_GroupMembershipParentPart( SortProperty[] sProp ) 
	    throws DelphiException
	{
	    
	    // Resolves through the same association and role to the group objects themselves, instead
	    // of returning the association records.
	    DataBean[] beans = super.getInstancesBy("StorEdge_RM_GroupMembership", "ParentPart",
							sProp, true, null);
	    
	    RM_AbstractGroup[] rft = new RM_AbstractGroup[beans.length];
	    for (int i = 0; i < beans.length; ++i)
	    {
		// Each element must be an RM_AbstractGroup, or the cast throws ClassCastException.
		rft[i] = (RM_AbstractGroup)beans[i];
	    }
	    
	    return rft;
	}

	/**
	 * Add a parent group
	 *
	 * @exception DelphiException on failure
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupMembership addInstanceByRM_GroupMembershipParentPart( RM_AbstractGroup abstractGroupRef
		) throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
	    // Creates a membership that links abstractGroupRef to this group, with this group in the
	    // ParentPart role. The result must be an RM_GroupMembership.
	    return (RM_GroupMembership)super.addInstanceBy("StorEdge_RM_GroupMembership", "ParentPart",abstractGroupRef);
	}


    /**
	 * Get the member groups 
	 *
	 * @exception DelphiException on failure
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupMembership[] getRM_GroupMembershipMemberPart( SortProperty[] sProp ) throws DelphiException
	{

	    // This mirrors the ParentPart query but uses the MemberPart role of the same association
	    // class.
	    DataBean[] beans = 
		super.getAssociations("StorEdge_RM_GroupMembership", "MemberPart", sProp, true, false);

	    RM_GroupMembership[] rft = new RM_GroupMembership[beans.length];
	    for (int i = 0; i < beans.length; ++i)
	    {
		rft[i] = (RM_GroupMembership)beans[i];
	    }
	    
	    return rft;
	}

	/**
	 * Get the member groups 
	 *
	 * @exception DelphiException on failure
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup[] getInstancesByRM_GroupMembershipMemberPart( SortProperty[] sProp ) 
	    throws DelphiException
	{
	    
	    // Follows the MemberPart role to reach the related groups.
	    DataBean[] beans = super.getInstancesBy("StorEdge_RM_GroupMembership", "MemberPart",
							sProp, true, null);
	    
	    RM_AbstractGroup[] rft = new RM_AbstractGroup[beans.length];
	    for (int i = 0; i < beans.length; ++i)
	    {
		rft[i] = (RM_AbstractGroup)beans[i];
	    }
	    
	    return rft;
	}

	/**
	 * Add a member group
	 *
	 * @exception DelphiException on failure
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupMembership addInstanceByRM_GroupMembershipMemberPart( RM_AbstractGroup abstractGroupRef
		) throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
	    // This group takes the MemberPart role in the new membership.
	    return (RM_GroupMembership)super.addInstanceBy("StorEdge_RM_GroupMembership", "MemberPart",abstractGroupRef);
	}


	/**
	 * Get the asset memberships of this group
	 *
	 * @exception DelphiException on failure
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupToAssetMembership[] getRM_GroupToAssetMembership( SortProperty[] sProp ) throws DelphiException
	{

	    // Group-to-asset links always use the GroupPart role for this group.
	    DataBean[] beans = 
		super.getAssociations("StorEdge_RM_GroupToAssetMembership", "GroupPart", sProp, true, false);

	    RM_GroupToAssetMembership[] rft = new RM_GroupToAssetMembership[beans.length];
	    for (int i = 0; i < beans.length; ++i)
	    {
		rft[i] = (RM_GroupToAssetMembership)beans[i];
	    }
	    
	    return rft;
	}

	/**
	 * Get the assets that are members of this group
	 *
	 * @exception DelphiException on failure
	 */
	public com.sun.netstorage.mgmt.data.databean.cim.ManagedElement[] getInstancesByRM_GroupToAssetMembership( SortProperty[] sProp ) 
	    throws DelphiException
	{
	    
	    DataBean[] beans = super.getInstancesBy("StorEdge_RM_GroupToAssetMembership", "GroupPart",
							sProp, true, null);
	    
	    // Members may be any ManagedElement, not only assets of a specific type.
	    ManagedElement[] rft = new ManagedElement[beans.length];
	    for (int i = 0; i < beans.length; ++i)
	    {
		rft[i] = (ManagedElement)beans[i];
	    }
	    
	    return rft;
	}

	/**
	 * Add an asset as a member of this group
	 *
	 * @exception DelphiException on failure
	 */
	public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupToAssetMembership addInstanceByRM_GroupToAssetMembership( ManagedElement managedElementRef
		) throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
	    // Links managedElementRef to this group through a new GroupToAssetMembership, with this
	    // group in the GroupPart role.
	    return (RM_GroupToAssetMembership)super.addInstanceBy("StorEdge_RM_GroupToAssetMembership", "GroupPart",managedElementRef);
	}




}
