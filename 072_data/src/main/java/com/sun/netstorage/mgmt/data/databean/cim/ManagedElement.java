package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AssociatedDatabaseFile;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScanParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupToAssetMembership;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstance;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLElementsApp;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement;

import java.util.Date;

/**
 * This is the Delphi generated CIM_ManagedElement class.
 * Class desc: The managed element class is used as the 
 * "referenced" end of the many-to-one relationships 
 * between a capabilities instance, and the particular 
 * element which has those capabilities. The relationship 
 * is described/defined by a subclass of association called 
 * ElementCapabilities.
 */
public class ManagedElement extends BaseDataBean
 {

    /**
     * This is the long constructor for this class. Normally you would use 
     * the short constructor. This is mainly used by the Delphi classes internally
     * to create objects of arbitrary types.
     *
     * @param className name of class rep this object
     * @param delphi Reference to Delphi API
     */
    protected ManagedElement(String className, Delphi delphi)
    {
        // The base constructor runs first, so setting the key-names flag here overrides whatever
        // default it left, and every bean built through either short constructor gets it.
        super(className, delphi);
        keyNamesInitialized = true;
		// Each bean records this fixed version string. Subclasses built through this constructor
		// inherit it unless they assign their own after calling super.
		m_BeanVersion = "0.49";
    }
    
    /**
     * This is the short constructor for this class.
     *
     * @param delphi Reference to Delphi API
     */
    public ManagedElement(Delphi delphi)
    {
        // The short constructors differ from the long one only in pinning the class name. A
        // subclass that wants its own class name must use the protected constructor instead.
        this ("CIM_ManagedElement", delphi);
    }
    /**
     * This is the short constructor for this class.
     *
     * The bean is created without a Delphi reference.
     */
    public ManagedElement()
    {
        // With no Delphi reference, only the plain property getters and setters can be relied on.
        // The association methods all go through the base class, which is handed the null
        // reference.
        this ("CIM_ManagedElement", null);
    }


    /**
     * This is the getter method for the "Caption" property in this class.
     * Caption is a short textual description of the object.
     * The class this property belongs to is also known as - CIM_ManagedElement
     * The data type of this property is String.
     * The property-data is type String[].
     * @return We could return null if nothing was was set
     */
    public String getCaption() 
    {
        // The cast to String is unchecked against the stored value. If nothing was set, null
        // passes through the cast unchanged. If a value of another type was stored under
        // "Caption", this throws ClassCastException rather than DelphiException.
        return (String) getProperty("Caption");
    }

    /**
     * This is the setter method for the "Caption" property in this class.
     * Caption is a short textual description of the object.
     * The class this property belongs to is also known as - CIM_ManagedElement
	 * The data type of this property is String.
	 *
	 * @param caption Caption String
     */
    public void setCaption(String caption) throws DelphiException
    {
        // The property name string must match the key the getter reads. Renaming one side silently
        // splits them into two properties.
        setProperty("Caption", caption);
    }

    /**
     * This is the getter method for the "Description" property in this class.
     * The Description property provides a textual description of the object. 
     * The class this property belongs to is also known as - CIM_ManagedElement
     * The data type of this property is String.
     * The property-data is type String[].
     * @return We could return null if nothing was was set
     */
    public String getDescription() 
    {
        // A null from the base lookup is returned as is. A non-String stored under this name fails
        // the cast here, not at set time.
        return (String) getProperty("Description");
    }

    /**
     * This is the setter method for the "Description" property in this class.
     * The Description property provides a textual description of the object. 
     * The class this property belongs to is also known as - CIM_ManagedElement
	 * The data type of this property is String.
	 *
	 * @param description Description String
     */
    public void setDescription(String description) throws DelphiException
    {
        // This passes the value straight to the base setter with no checks of its own, so null or
        // empty strings are handled only by the base class.
        setProperty("Description", description);
    }

    /**
     * This is the getter method for the "ESMClassName" property in this class.
     * The class this property belongs to is also known as - CIM_ManagedElement
     * The data type of this property is String.
     * The property-data is type String[].
     * @return We could return null if nothing was was set
     */
    public String getESMClassName() 
    {
        // This is the same cast-and-return pattern as the other String getters. A wrong stored
        // type only shows up as a ClassCastException on read.
        return (String) getProperty("ESMClassName");
    }

    /**
     * This is the setter method for the "ESMClassName" property in this class.
     * The class this property belongs to is also known as - CIM_ManagedElement
	 * The data type of this property is String.
	 *
	 * @param esmClassName ESMClassName String
     */
    public void setESMClassName(String esmClassName) throws DelphiException
    {
        // The key "ESMClassName" must stay identical to the one used in getESMClassName.
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * This is the getter method for the "ESMObjectPath" property in this class.
     * The ESMObjectPath property contains the ObjectPath from T3 of this object used for the element manager of this device.
     * The class this property belongs to is also known as - CIM_ManagedElement
     * The data type of this property is String.
     * The property-data is type String[].
     * @return We could return null if nothing was was set
     */
    public String getESMObjectPath() 
    {
        // The stored value is cast without checks, so a null comes back as null.
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * This is the setter method for the "ESMObjectPath" property in this class.
     * The ESMObjectPath property contains the ObjectPath from T3 of this object used for the element manager of this device.
     * The class this property belongs to is also known as - CIM_ManagedElement
	 * The data type of this property is String.
	 *
	 * @param esmObjectPath ESMObjectPath String
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException
    {
        // The key must match getESMObjectPath exactly. Property keys here are plain string
        // literals with no shared constant.
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * This is the getter method for the "ElementName" property in this class.
     * A user-friendly name for the object. This property 
     * allows each instance to define a user-friendly name 
     * in addition to its key properties, identity data, and 
     * description information.
     * The class this property belongs to is also known as - CIM_ManagedElement
     * The data type of this property is String.
     * The property-data is type String[].
     * @return We could return null if nothing was was set
     */
    public String getElementName() 
    {
        // A missing ElementName comes back as null, not as an empty string, so callers must
        // null-check before using it.
        return (String) getProperty("ElementName");
    }

    /**
     * This is the setter method for the "ElementName" property in this class.
     * A user-friendly name for the object. This property 
     * allows each instance to define a user-friendly name 
     * in addition to its key properties, identity data, and 
     * description information.
     * The class this property belongs to is also known as - CIM_ManagedElement
	 * The data type of this property is String.
	 *
	 * @param elementName ElementName String
     */
    public void setElementName(String elementName) throws DelphiException
    {
        // The string is stored as given. Any validation or length rule lives only in the base
        // setter.
        setProperty("ElementName", elementName);
    }

    /**
     * This is the getter method for the "UpdateTime" property in this class.
     * UpdateTime is used to indicate to clients the last update time for the device or application that is represented by this element.
     * The class this property belongs to is also known as - CIM_ManagedElement
     * The data type of this property is Date.
     * The property-data is type CIM_Date[].
     * @return We could return null if nothing was was set
     */
    public Date getUpdateTime() 
    {
        // The stored value must be a java.util.Date for this cast to succeed. A value of any other
        // type stored under "UpdateTime" fails here with ClassCastException.
        return (Date) getProperty("UpdateTime");
    }

    /**
     * This is the setter method for the "UpdateTime" property in this class.
     * UpdateTime is used to indicate to clients the last update time for the device or application that is represented by this element.
     * The class this property belongs to is also known as - CIM_ManagedElement
	 * The data type of this property is Date.
	 *
	 * @param updateTime UpdateTime Date
     */
    public void setUpdateTime(Date updateTime) throws DelphiException
    {
        // The Date reference is handed to the base setter as is. Whether it is copied depends on
        // the base class, so callers should not mutate it afterwards.
        setProperty("UpdateTime", updateTime);
    }

    /**
     * This is the getter method for collection of associations which are pointing via MemberOfCollection in this class.
     * By using a subclass of this class as the 'Member' in this association one 
     * can collect subclass instances into a larger abstract grouping. An example use 
     * of such an aggregation would be GlobalStorageVolumes. Note that this class also 
     * represents a collection of Systems through the use of the ManagedSystemElement 
     * aggregation of System and the AggregateServices aggregation of ComputerSystem.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public MemberOfCollection[] getMemberOfCollection(SortProperty sortPrpArr[]) throws DelphiException
    {
        // "Member" is the role this element plays in CIM_MemberOfCollection, so only associations
        // naming this object as the member are returned. Changing the role string would return the
        // other direction.
        DataBean dbArray[] = super.getAssociations("CIM_MemberOfCollection", "Member", sortPrpArr, true, false);
        // The typed result always has the same length as the base result. An empty base array
        // gives an empty array here, never null.
        MemberOfCollection retArray[] = new MemberOfCollection[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            // Each element is cast individually. If the base class returns an association bean
            // that is not a MemberOfCollection, the whole call fails with ClassCastException
            // partway through the copy.
            retArray[i] = (MemberOfCollection) dbArray[i];
        }
        // This returns a new array, so callers may reorder or clear it without affecting the base
        // result.
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * By using a subclass of this class as the 'Member' in this association one 
     * can collect subclass instances into a larger abstract grouping. An example use 
     * of such an aggregation would be GlobalStorageVolumes. Note that this class also 
     * represents a collection of Systems through the use of the ManagedSystemElement 
     * aggregation of System and the AggregateServices aggregation of ComputerSystem.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public Collection[] getInstancesByMemberOfCollection(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This is the same association and role as getMemberOfCollection, but it returns the beans
        // at the far end rather than the association beans. The final null is the extra argument
        // that every instance lookup in this class passes.
        DataBean dbArray[] = super.getInstancesBy("CIM_MemberOfCollection", "Member", sortPrpArr, true, null);
        Collection retArray[] = new Collection[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            // The far end must be a Collection. Any other type of bean reached through this
            // association aborts the copy with ClassCastException.
            retArray[i] = (Collection) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via MemberOfCollection in this class.
     * By using a subclass of this class as the 'Member' in this association one 
     * can collect subclass instances into a larger abstract grouping. An example use 
     * of such an aggregation would be GlobalStorageVolumes. Note that this class also 
     * represents a collection of Systems through the use of the ManagedSystemElement 
     * aggregation of System and the AggregateServices aggregation of ComputerSystem.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public MemberOfCollection addInstanceByMemberOfCollection(Collection obj) throws DelphiException
    {
        // This bean is recorded under the "Member" role and obj becomes the other end. The
        // returned bean is cast to the association type, and a different type fails with
        // ClassCastException.
        return (MemberOfCollection) super.addInstanceBy("CIM_MemberOfCollection", "Member", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ProvidesServiceToElement in this class.
     * Associates an ManagedElement with a Service in which the Service is made available by the ManagedElement.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ProvidesServiceToElement[] getProvidesServiceToElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // In CIM_ProvidesServiceToElement this element sits on the "Dependent" end. The Service is
        // reached from the opposite end.
        DataBean dbArray[] = super.getAssociations("CIM_ProvidesServiceToElement", "Dependent", sortPrpArr, true, false);
        ProvidesServiceToElement retArray[] = new ProvidesServiceToElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            // The cast requires every returned association to be a ProvidesServiceToElement or a
            // subclass.
            retArray[i] = (ProvidesServiceToElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * Associates an ManagedElement with a Service in which the Service is made available by the ManagedElement.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public Service[] getInstancesByProvidesServiceToElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // Instances reached across the association are expected to be Service beans. Sorting is
        // applied by the base call before the typed copy, so the order is preserved.
        DataBean dbArray[] = super.getInstancesBy("CIM_ProvidesServiceToElement", "Dependent", sortPrpArr, true, null);
        Service retArray[] = new Service[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (Service) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ProvidesServiceToElement in this class.
     * Associates an ManagedElement with a Service in which the Service is made available by the ManagedElement.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ProvidesServiceToElement addInstanceByProvidesServiceToElement(Service obj) throws DelphiException
    {
        // The role passed must match the one used by the two getters above. Otherwise the added
        // link will not be found by them.
        return (ProvidesServiceToElement) super.addInstanceBy("CIM_ProvidesServiceToElement", "Dependent", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ConcreteIdentity in this class.
     * A concrete implementation of the abstract Identity/SystemElement 
     * dependency. This is an association between System or LogicalElement and Identity.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ConcreteIdentity[] getConcreteIdentitySameElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // CIM_ConcreteIdentity is read here with this element in the "SameElement" role. The
        // SystemElement methods further down read the same association from the other end.
        DataBean dbArray[] = super.getAssociations("CIM_ConcreteIdentity", "SameElement", sortPrpArr, true, false);
        ConcreteIdentity retArray[] = new ConcreteIdentity[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            // Both ends of this association are ManagedElement beans, but the association beans
            // themselves must be ConcreteIdentity for this cast to pass.
            retArray[i] = (ConcreteIdentity) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * A concrete implementation of the abstract Identity/SystemElement 
     * dependency. This is an association between System or LogicalElement and Identity.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ManagedElement[] getInstancesByConcreteIdentitySameElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The results are cast to ManagedElement, which every bean of this family extends.
        // Subclass instances come back typed only as ManagedElement.
        DataBean dbArray[] = super.getInstancesBy("CIM_ConcreteIdentity", "SameElement", sortPrpArr, true, null);
        ManagedElement retArray[] = new ManagedElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ManagedElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ConcreteIdentity in this class.
     * A concrete implementation of the abstract Identity/SystemElement 
     * dependency. This is an association between System or LogicalElement and Identity.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ConcreteIdentity addInstanceByConcreteIdentitySameElement(ManagedElement obj) throws DelphiException
    {
        // This element is placed on the "SameElement" end. To link in the opposite direction, use
        // addInstanceByConcreteIdentitySystemElement.
        return (ConcreteIdentity) super.addInstanceBy("CIM_ConcreteIdentity", "SameElement", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ConcreteIdentity in this class.
     * A concrete implementation of the abstract Identity/SystemElement 
     * dependency. This is an association between System or LogicalElement and Identity.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ConcreteIdentity[] getConcreteIdentitySystemElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This is the mirror of getConcreteIdentitySameElement: it selects links where this
        // element is the "SystemElement" end.
        DataBean dbArray[] = super.getAssociations("CIM_ConcreteIdentity", "SystemElement", sortPrpArr, true, false);
        ConcreteIdentity retArray[] = new ConcreteIdentity[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ConcreteIdentity) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * A concrete implementation of the abstract Identity/SystemElement 
     * dependency. This is an association between System or LogicalElement and Identity.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ManagedElement[] getInstancesByConcreteIdentitySystemElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This returns the beans on the "SameElement" side of links where this object is the
        // SystemElement.
        DataBean dbArray[] = super.getInstancesBy("CIM_ConcreteIdentity", "SystemElement", sortPrpArr, true, null);
        ManagedElement retArray[] = new ManagedElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ManagedElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ConcreteIdentity in this class.
     * A concrete implementation of the abstract Identity/SystemElement 
     * dependency. This is an association between System or LogicalElement and Identity.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ConcreteIdentity addInstanceByConcreteIdentitySystemElement(ManagedElement obj) throws DelphiException
    {
        // This element is stored under the "SystemElement" role and obj takes the other end of the
        // identity link.
        return (ConcreteIdentity) super.addInstanceBy("CIM_ConcreteIdentity", "SystemElement", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ConcreteDependency in this class.
     * A concrete implementation of the abstract Dependency association. It 
     * defines a peer dependency between two Managed Elements
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ConcreteDependency[] getConcreteDependencyDependent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // Only links where this element is the "Dependent" end are selected. Links where it is the
        // Antecedent come from getConcreteDependencyAntecedent.
        DataBean dbArray[] = super.getAssociations("CIM_ConcreteDependency", "Dependent", sortPrpArr, true, false);
        ConcreteDependency retArray[] = new ConcreteDependency[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ConcreteDependency) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * A concrete implementation of the abstract Dependency association. It 
     * defines a peer dependency between two Managed Elements
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ManagedElement[] getInstancesByConcreteDependencyDependent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // These are the antecedents of this element, reached across CIM_ConcreteDependency from
        // its Dependent end.
        DataBean dbArray[] = super.getInstancesBy("CIM_ConcreteDependency", "Dependent", sortPrpArr, true, null);
        ManagedElement retArray[] = new ManagedElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ManagedElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ConcreteDependency in this class.
     * A concrete implementation of the abstract Dependency association. It 
     * defines a peer dependency between two Managed Elements
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ConcreteDependency addInstanceByConcreteDependencyDependent(ManagedElement obj) throws DelphiException
    {
        // Adding with this element as "Dependent" makes obj its antecedent. Swapping to the
        // Antecedent method reverses the dependency.
        return (ConcreteDependency) super.addInstanceBy("CIM_ConcreteDependency", "Dependent", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ConcreteDependency in this class.
     * A concrete implementation of the abstract Dependency association. It 
     * defines a peer dependency between two Managed Elements
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ConcreteDependency[] getConcreteDependencyAntecedent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // Only links where this element is the "Antecedent" end are selected.
        DataBean dbArray[] = super.getAssociations("CIM_ConcreteDependency", "Antecedent", sortPrpArr, true, false);
        ConcreteDependency retArray[] = new ConcreteDependency[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ConcreteDependency) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * A concrete implementation of the abstract Dependency association. It 
     * defines a peer dependency between two Managed Elements
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ManagedElement[] getInstancesByConcreteDependencyAntecedent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // These are the dependents of this element, reached from its Antecedent end.
        DataBean dbArray[] = super.getInstancesBy("CIM_ConcreteDependency", "Antecedent", sortPrpArr, true, null);
        ManagedElement retArray[] = new ManagedElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ManagedElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ConcreteDependency in this class.
     * A concrete implementation of the abstract Dependency association. It 
     * defines a peer dependency between two Managed Elements
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ConcreteDependency addInstanceByConcreteDependencyAntecedent(ManagedElement obj) throws DelphiException
    {
        // This element becomes the "Antecedent" and obj becomes its dependent.
        return (ConcreteDependency) super.addInstanceBy("CIM_ConcreteDependency", "Antecedent", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ConcreteComponent in this class.
     * A concrete implementation of the abstract Component association. 
     * It defines a parent-child relationship between an aggregating and 
     * constituent LogicalElement. The subclassing of Component allows 
     * the definition of cardinality and aggregation semantics.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ConcreteComponent[] getConcreteComponentPartComponent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This element is the part ("PartComponent"), so the links returned point to its
        // containing groups.
        DataBean dbArray[] = super.getAssociations("CIM_ConcreteComponent", "PartComponent", sortPrpArr, true, false);
        ConcreteComponent retArray[] = new ConcreteComponent[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ConcreteComponent) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * A concrete implementation of the abstract Component association. 
     * It defines a parent-child relationship between an aggregating and 
     * constituent LogicalElement. The subclassing of Component allows 
     * the definition of cardinality and aggregation semantics.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ManagedElement[] getInstancesByConcreteComponentPartComponent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // These are the groups that contain this element as a part.
        DataBean dbArray[] = super.getInstancesBy("CIM_ConcreteComponent", "PartComponent", sortPrpArr, true, null);
        ManagedElement retArray[] = new ManagedElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ManagedElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ConcreteComponent in this class.
     * A concrete implementation of the abstract Component association. 
     * It defines a parent-child relationship between an aggregating and 
     * constituent LogicalElement. The subclassing of Component allows 
     * the definition of cardinality and aggregation semantics.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ConcreteComponent addInstanceByConcreteComponentPartComponent(ManagedElement obj) throws DelphiException
    {
        // This records this element as a part, and obj becomes the aggregating group.
        return (ConcreteComponent) super.addInstanceBy("CIM_ConcreteComponent", "PartComponent", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ConcreteComponent in this class.
     * A concrete implementation of the abstract Component association. 
     * It defines a parent-child relationship between an aggregating and 
     * constituent LogicalElement. The subclassing of Component allows 
     * the definition of cardinality and aggregation semantics.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ConcreteComponent[] getConcreteComponentGroupComponent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This element is the group ("GroupComponent"), so the links returned point to its parts.
        DataBean dbArray[] = super.getAssociations("CIM_ConcreteComponent", "GroupComponent", sortPrpArr, true, false);
        ConcreteComponent retArray[] = new ConcreteComponent[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ConcreteComponent) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * A concrete implementation of the abstract Component association. 
     * It defines a parent-child relationship between an aggregating and 
     * constituent LogicalElement. The subclassing of Component allows 
     * the definition of cardinality and aggregation semantics.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ManagedElement[] getInstancesByConcreteComponentGroupComponent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // These are the parts aggregated under this element.
        DataBean dbArray[] = super.getInstancesBy("CIM_ConcreteComponent", "GroupComponent", sortPrpArr, true, null);
        ManagedElement retArray[] = new ManagedElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ManagedElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ConcreteComponent in this class.
     * A concrete implementation of the abstract Component association. 
     * It defines a parent-child relationship between an aggregating and 
     * constituent LogicalElement. The subclassing of Component allows 
     * the definition of cardinality and aggregation semantics.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ConcreteComponent addInstanceByConcreteComponentGroupComponent(ManagedElement obj) throws DelphiException
    {
        // This records this element as the group, and obj becomes one of its parts.
        return (ConcreteComponent) super.addInstanceBy("CIM_ConcreteComponent", "GroupComponent", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ServiceAvailableToElement in this class.
     * Associates an ManagedElement in which the Service is made available by the ManagedElement.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ServiceAvailableToElement[] getServiceAvailableToElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The role name is "UserOfService", not "Dependent" as in ProvidesServiceToElement. The
        // two service associations are selected by different role strings.
        DataBean dbArray[] = super.getAssociations("CIM_ServiceAvailableToElement", "UserOfService", sortPrpArr, true, false);
        ServiceAvailableToElement retArray[] = new ServiceAvailableToElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ServiceAvailableToElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * Associates an ManagedElement in which the Service is made available by the ManagedElement.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public Service[] getInstancesByServiceAvailableToElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // Every bean across CIM_ServiceAvailableToElement must be a Service, or the copy fails
        // with ClassCastException.
        DataBean dbArray[] = super.getInstancesBy("CIM_ServiceAvailableToElement", "UserOfService", sortPrpArr, true, null);
        Service retArray[] = new Service[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (Service) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ServiceAvailableToElement in this class.
     * Associates an ManagedElement in which the Service is made available by the ManagedElement.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ServiceAvailableToElement addInstanceByServiceAvailableToElement(Service obj) throws DelphiException
    {
        // This element is stored as the UserOfService, and obj is the Service made available to
        // it.
        return (ServiceAvailableToElement) super.addInstanceBy("CIM_ServiceAvailableToElement", "UserOfService", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via AffectedJobElement in this class.
     * Associates AffectedJobElement to the element of a Job in which the ManagedElement is used in the job. This is a many-to-many relationship.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public AffectedJobElement[] getAffectedJobElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This element is the "AffectedElement" end. The Job sits on the opposite end.
        DataBean dbArray[] = super.getAssociations("CIM_AffectedJobElement", "AffectedElement", sortPrpArr, true, false);
        AffectedJobElement retArray[] = new AffectedJobElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (AffectedJobElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * Associates AffectedJobElement to the element of a Job in which the ManagedElement is used in the job. This is a many-to-many relationship.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public Job[] getInstancesByAffectedJobElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The far-end beans are cast to Job, so a non-Job bean on that end aborts the call.
        DataBean dbArray[] = super.getInstancesBy("CIM_AffectedJobElement", "AffectedElement", sortPrpArr, true, null);
        Job retArray[] = new Job[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (Job) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via AffectedJobElement in this class.
     * Associates AffectedJobElement to the element of a Job in which the ManagedElement is used in the job. This is a many-to-many relationship.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public AffectedJobElement addInstanceByAffectedJobElement(Job obj) throws DelphiException
    {
        // This links obj as a Job affecting this element. The role must match the getters above
        // for them to see the link.
        return (AffectedJobElement) super.addInstanceBy("CIM_AffectedJobElement", "AffectedElement", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via RM_AssociatedDatabaseFile in this class.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_AssociatedDatabaseFile[] getRM_AssociatedDatabaseFilePartComponent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This uses the StorEdge_RM_ association class name rather than a CIM_ one, but follows
        // the same role scheme. Here this element is the PartComponent.
        DataBean dbArray[] = super.getAssociations("StorEdge_RM_AssociatedDatabaseFile", "PartComponent", sortPrpArr, true, false);
        RM_AssociatedDatabaseFile retArray[] = new RM_AssociatedDatabaseFile[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_AssociatedDatabaseFile) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ManagedElement[] getInstancesByRM_AssociatedDatabaseFilePartComponent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // These are the group-side beans of StorEdge_RM_AssociatedDatabaseFile links in which this
        // element is the part.
        DataBean dbArray[] = super.getInstancesBy("StorEdge_RM_AssociatedDatabaseFile", "PartComponent", sortPrpArr, true, null);
        ManagedElement retArray[] = new ManagedElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ManagedElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via RM_AssociatedDatabaseFile in this class.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public RM_AssociatedDatabaseFile addInstanceByRM_AssociatedDatabaseFilePartComponent(ManagedElement obj) throws DelphiException
    {
        // This element is placed on the PartComponent end and obj on the group end.
        return (RM_AssociatedDatabaseFile) super.addInstanceBy("StorEdge_RM_AssociatedDatabaseFile", "PartComponent", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via RM_AssociatedDatabaseFile in this class.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_AssociatedDatabaseFile[] getRM_AssociatedDatabaseFileGroupComponent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This is the mirror of the PartComponent getter: this element is the group side.
        DataBean dbArray[] = super.getAssociations("StorEdge_RM_AssociatedDatabaseFile", "GroupComponent", sortPrpArr, true, false);
        RM_AssociatedDatabaseFile retArray[] = new RM_AssociatedDatabaseFile[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_AssociatedDatabaseFile) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ManagedElement[] getInstancesByRM_AssociatedDatabaseFileGroupComponent(SortProperty sortPrpArr[]) throws DelphiException
    {
        // These are the part-side beans of links where this element is the group.
        DataBean dbArray[] = super.getInstancesBy("StorEdge_RM_AssociatedDatabaseFile", "GroupComponent", sortPrpArr, true, null);
        ManagedElement retArray[] = new ManagedElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ManagedElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via RM_AssociatedDatabaseFile in this class.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public RM_AssociatedDatabaseFile addInstanceByRM_AssociatedDatabaseFileGroupComponent(ManagedElement obj) throws DelphiException
    {
        // This element is placed on the GroupComponent end and obj becomes a part.
        return (RM_AssociatedDatabaseFile) super.addInstanceBy("StorEdge_RM_AssociatedDatabaseFile", "GroupComponent", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ElementCapabilities in this class.
     * The class CIM_ElementCapabilities describes the 
     * capabilities and current configuration/settings of a 
     * ManagedElement. Capabilities represent the available
     * 'tech specs' for a ManagedElement, where the current 
     * configuration reflects the operating parameters of 
     * the ManagedElement. Mutilple current settings are 
     * supported (though not required), as indicated through 
     * the ElementSettingData association between instances 
     * of SettingData and CIM_ElementCapabilities. The kind 
     * and capacity information for storage is defined in 
     * the subclasses of StorageCapabilities and 
     * StorageSettings. This class is in a many-to-one 
     * relationship with instances of CIM_ManagedElement. 
     * Each ManagedElement can have a 'hosted' collection 
     * of capabilities.. (MIF Groups, or  CIM Elements are 
     * examples). A Managed Element may exist without any 
     * of its Capabilities being defined - hence the 0..n 
     * cardinality on CIM_Capabilities. Each association 
     * instance identifies the ManagedElement hosting the 
     * Capabilities, and the Capabilities themselves. For 
     * example Capabilities might have a key value of 
     * 'Processor: CPU Joule' and the Managed Element might 
     * have a key value of 'Processor: A34TXLUN456'.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ElementCapabilities[] getElementCapabilities(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This element is the "ManagedElement" end, and the Capabilities beans sit on the other
        // end of each link.
        DataBean dbArray[] = super.getAssociations("CIM_ElementCapabilities", "ManagedElement", sortPrpArr, true, false);
        ElementCapabilities retArray[] = new ElementCapabilities[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ElementCapabilities) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * The class CIM_ElementCapabilities describes the 
     * capabilities and current configuration/settings of a 
     * ManagedElement. Capabilities represent the available
     * 'tech specs' for a ManagedElement, where the current 
     * configuration reflects the operating parameters of 
     * the ManagedElement. Mutilple current settings are 
     * supported (though not required), as indicated through 
     * the ElementSettingData association between instances 
     * of SettingData and CIM_ElementCapabilities. The kind 
     * and capacity information for storage is defined in 
     * the subclasses of StorageCapabilities and 
     * StorageSettings. This class is in a many-to-one 
     * relationship with instances of CIM_ManagedElement. 
     * Each ManagedElement can have a 'hosted' collection 
     * of capabilities.. (MIF Groups, or  CIM Elements are 
     * examples). A Managed Element may exist without any 
     * of its Capabilities being defined - hence the 0..n 
     * cardinality on CIM_Capabilities. Each association 
     * instance identifies the ManagedElement hosting the 
     * Capabilities, and the Capabilities themselves. For 
     * example Capabilities might have a key value of 
     * 'Processor: CPU Joule' and the Managed Element might 
     * have a key value of 'Processor: A34TXLUN456'.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public Capabilities[] getInstancesByElementCapabilities(SortProperty sortPrpArr[]) throws DelphiException
    {
        // Every far-end bean must be a Capabilities bean for the cast to pass.
        DataBean dbArray[] = super.getInstancesBy("CIM_ElementCapabilities", "ManagedElement", sortPrpArr, true, null);
        Capabilities retArray[] = new Capabilities[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (Capabilities) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ElementCapabilities in this class.
     * The class CIM_ElementCapabilities describes the 
     * capabilities and current configuration/settings of a 
     * ManagedElement. Capabilities represent the available
     * 'tech specs' for a ManagedElement, where the current 
     * configuration reflects the operating parameters of 
     * the ManagedElement. Mutilple current settings are 
     * supported (though not required), as indicated through 
     * the ElementSettingData association between instances 
     * of SettingData and CIM_ElementCapabilities. The kind 
     * and capacity information for storage is defined in 
     * the subclasses of StorageCapabilities and 
     * StorageSettings. This class is in a many-to-one 
     * relationship with instances of CIM_ManagedElement. 
     * Each ManagedElement can have a 'hosted' collection 
     * of capabilities.. (MIF Groups, or  CIM Elements are 
     * examples). A Managed Element may exist without any 
     * of its Capabilities being defined - hence the 0..n 
     * cardinality on CIM_Capabilities. Each association 
     * instance identifies the ManagedElement hosting the 
     * Capabilities, and the Capabilities themselves. For 
     * example Capabilities might have a key value of 
     * 'Processor: CPU Joule' and the Managed Element might 
     * have a key value of 'Processor: A34TXLUN456'.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ElementCapabilities addInstanceByElementCapabilities(Capabilities obj) throws DelphiException
    {
        // This attaches obj as a Capabilities bean of this element.
        return (ElementCapabilities) super.addInstanceBy("CIM_ElementCapabilities", "ManagedElement", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via RM_LLElementsApp in this class.
     * 
     *         'LL_ElementsApplication' is an association class where an instance
     * of class 'LL_ApplicationInstance', if bound, can represent multiple
     * CommonModelElements and the instance of binding(an instance of    this class) represents the actual instance of the class.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_LLElementsApp[] getRM_LLElementsApp(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The role name "ManagedElement" matches the one used for CIM_ElementCapabilities, but the
        // association class here is StorEdge_RM_LLElementsApp.
        DataBean dbArray[] = super.getAssociations("StorEdge_RM_LLElementsApp", "ManagedElement", sortPrpArr, true, false);
        RM_LLElementsApp retArray[] = new RM_LLElementsApp[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_LLElementsApp) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * 
     *         'LL_ElementsApplication' is an association class where an instance
     * of class 'LL_ApplicationInstance', if bound, can represent multiple
     * CommonModelElements and the instance of binding(an instance of    this class) represents the actual instance of the class.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_LLAppInstance[] getInstancesByRM_LLElementsApp(SortProperty sortPrpArr[]) throws DelphiException
    {
        // Far-end beans must be RM_LLAppInstance, or the copy throws ClassCastException.
        DataBean dbArray[] = super.getInstancesBy("StorEdge_RM_LLElementsApp", "ManagedElement", sortPrpArr, true, null);
        RM_LLAppInstance retArray[] = new RM_LLAppInstance[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_LLAppInstance) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via RM_LLElementsApp in this class.
     * 
     *         'LL_ElementsApplication' is an association class where an instance
     * of class 'LL_ApplicationInstance', if bound, can represent multiple
     * CommonModelElements and the instance of binding(an instance of    this class) represents the actual instance of the class.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public RM_LLElementsApp addInstanceByRM_LLElementsApp(RM_LLAppInstance obj) throws DelphiException
    {
        // This binds obj as the app instance for this element under the "ManagedElement" role.
        return (RM_LLElementsApp) super.addInstanceBy("StorEdge_RM_LLElementsApp", "ManagedElement", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via RM_ConfiguredScanParameter in this class.
     * 
	 * 'LL_ConfiguredScanParameter' is an assoc class where a ScanParam
	 * which the iClarify wants for oproper data capture can be set with
	 * specified values. Then by calling executeScan, a ScanIntrument is created.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_ConfiguredScanParameter[] getRM_ConfiguredScanParameter(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This element is the "Dependent" end of StorEdge_RM_ConfiguredScanParameter links.
        DataBean dbArray[] = super.getAssociations("StorEdge_RM_ConfiguredScanParameter", "Dependent", sortPrpArr, true, false);
        RM_ConfiguredScanParameter retArray[] = new RM_ConfiguredScanParameter[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_ConfiguredScanParameter) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * 
	 * 'LL_ConfiguredScanParameter' is an assoc class where a ScanParam
	 * which the iClarify wants for oproper data capture can be set with
	 * specified values. Then by calling executeScan, a ScanIntrument is created.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_ConfiguredScan[] getInstancesByRM_ConfiguredScanParameter(SortProperty sortPrpArr[]) throws DelphiException
    {
        // Beans on the far end must be RM_ConfiguredScan for this cast to succeed.
        DataBean dbArray[] = super.getInstancesBy("StorEdge_RM_ConfiguredScanParameter", "Dependent", sortPrpArr, true, null);
        RM_ConfiguredScan retArray[] = new RM_ConfiguredScan[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_ConfiguredScan) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via RM_ConfiguredScanParameter in this class.
     * 
	 * 'LL_ConfiguredScanParameter' is an assoc class where a ScanParam
	 * which the iClarify wants for oproper data capture can be set with
	 * specified values. Then by calling executeScan, a ScanIntrument is created.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public RM_ConfiguredScanParameter addInstanceByRM_ConfiguredScanParameter(RM_ConfiguredScan obj) throws DelphiException
    {
        // This links obj as a configured scan for this element, with this element as the Dependent
        // end.
        return (RM_ConfiguredScanParameter) super.addInstanceBy("StorEdge_RM_ConfiguredScanParameter", "Dependent", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ElementLocation in this class.
     * A ManagedSystemElement can be associated with a 
     * PhysicalElement through this relationship. Specifically, 
     * the PhysicalElement defines (a portion of) the 'substrate' 
     * on which the ManagedSystemElement is instantiated (or 
     * 'runs'). Therefore, a ManagedSystemElement can be mapped 
     * to at most one PhysicalElement. This restriction is defined 
     * with the use of a qualified, reference minimum (1). 
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ElementLocation[] getElementLocation(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This element is the "Element" end, and the Location beans sit on the other end.
        DataBean dbArray[] = super.getAssociations("CIM_ElementLocation", "Element", sortPrpArr, true, false);
        ElementLocation retArray[] = new ElementLocation[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ElementLocation) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * A ManagedSystemElement can be associated with a 
     * PhysicalElement through this relationship. Specifically, 
     * the PhysicalElement defines (a portion of) the 'substrate' 
     * on which the ManagedSystemElement is instantiated (or 
     * 'runs'). Therefore, a ManagedSystemElement can be mapped 
     * to at most one PhysicalElement. This restriction is defined 
     * with the use of a qualified, reference minimum (1). 
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public Location[] getInstancesByElementLocation(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The far-end beans are cast to Location, not PhysicalElement, so only Location beans can
        // appear here without a ClassCastException.
        DataBean dbArray[] = super.getInstancesBy("CIM_ElementLocation", "Element", sortPrpArr, true, null);
        Location retArray[] = new Location[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (Location) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ElementLocation in this class.
     * A ManagedSystemElement can be associated with a 
     * PhysicalElement through this relationship. Specifically, 
     * the PhysicalElement defines (a portion of) the 'substrate' 
     * on which the ManagedSystemElement is instantiated (or 
     * 'runs'). Therefore, a ManagedSystemElement can be mapped 
     * to at most one PhysicalElement. This restriction is defined 
     * with the use of a qualified, reference minimum (1). 
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ElementLocation addInstanceByElementLocation(Location obj) throws DelphiException
    {
        // This records obj as a Location of this element.
        return (ElementLocation) super.addInstanceBy("CIM_ElementLocation", "Element", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via ServiceAffectsElement in this class.
     * This association describes the set of running services 
     * on a particular element (System or LogicalElement).
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public ServiceAffectsElement[] getServiceAffectsElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This element is the "AffectedElement" end, the same role name used for
        // CIM_AffectedJobElement but under a different association class.
        DataBean dbArray[] = super.getAssociations("CIM_ServiceAffectsElement", "AffectedElement", sortPrpArr, true, false);
        ServiceAffectsElement retArray[] = new ServiceAffectsElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (ServiceAffectsElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * This association describes the set of running services 
     * on a particular element (System or LogicalElement).
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public Service[] getInstancesByServiceAffectsElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The far-end beans must be Service beans for the cast to succeed.
        DataBean dbArray[] = super.getInstancesBy("CIM_ServiceAffectsElement", "AffectedElement", sortPrpArr, true, null);
        Service retArray[] = new Service[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (Service) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via ServiceAffectsElement in this class.
     * This association describes the set of running services 
     * on a particular element (System or LogicalElement).
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public ServiceAffectsElement addInstanceByServiceAffectsElement(Service obj) throws DelphiException
    {
        // This links obj as a Service that affects this element.
        return (ServiceAffectsElement) super.addInstanceBy("CIM_ServiceAffectsElement", "AffectedElement", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via OrderedMemberOfCollection in this class.
     * By using a subclass of this class as the 'Member' in this association one 
     * can collect subclass instances into a larger abstract grouping. An example use 
     * of such an aggregation would be GlobalStorageVolumes. Note that this class also 
     * represents a collection of Systems through the use of the ManagedSystemElement 
     * aggregation of System and the AggregateServices aggregation of ComputerSystem.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public OrderedMemberOfCollection[] getOrderedMemberOfCollection(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The "Member" role is the same as in CIM_MemberOfCollection, but results come only from
        // CIM_OrderedMemberOfCollection. The two getters do not merge their results.
        DataBean dbArray[] = super.getAssociations("CIM_OrderedMemberOfCollection", "Member", sortPrpArr, true, false);
        OrderedMemberOfCollection retArray[] = new OrderedMemberOfCollection[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (OrderedMemberOfCollection) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * By using a subclass of this class as the 'Member' in this association one 
     * can collect subclass instances into a larger abstract grouping. An example use 
     * of such an aggregation would be GlobalStorageVolumes. Note that this class also 
     * represents a collection of Systems through the use of the ManagedSystemElement 
     * aggregation of System and the AggregateServices aggregation of ComputerSystem.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public Collection[] getInstancesByOrderedMemberOfCollection(SortProperty sortPrpArr[]) throws DelphiException
    {
        // These are the Collection beans reached through the ordered association only.
        DataBean dbArray[] = super.getInstancesBy("CIM_OrderedMemberOfCollection", "Member", sortPrpArr, true, null);
        Collection retArray[] = new Collection[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (Collection) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via OrderedMemberOfCollection in this class.
     * By using a subclass of this class as the 'Member' in this association one 
     * can collect subclass instances into a larger abstract grouping. An example use 
     * of such an aggregation would be GlobalStorageVolumes. Note that this class also 
     * represents a collection of Systems through the use of the ManagedSystemElement 
     * aggregation of System and the AggregateServices aggregation of ComputerSystem.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public OrderedMemberOfCollection addInstanceByOrderedMemberOfCollection(Collection obj) throws DelphiException
    {
        // This adds this element as a member of obj through the ordered association class.
        return (OrderedMemberOfCollection) super.addInstanceBy("CIM_OrderedMemberOfCollection", "Member", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via RM_TemplateElement in this class.
     * The class StorEdge_RM_TemplateElement represents the association Between a Configurer and the Template elements that it uses to do it's work.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_TemplateElement[] getRM_TemplateElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // This element is the "Member" end of StorEdge_RM_TemplateElement links, and the
        // Configurer sits on the other end.
        DataBean dbArray[] = super.getAssociations("StorEdge_RM_TemplateElement", "Member", sortPrpArr, true, false);
        RM_TemplateElement retArray[] = new RM_TemplateElement[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_TemplateElement) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     * The class StorEdge_RM_TemplateElement represents the association Between a Configurer and the Template elements that it uses to do it's work.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_Configurer[] getInstancesByRM_TemplateElement(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The far-end beans must be RM_Configurer for the cast to succeed.
        DataBean dbArray[] = super.getInstancesBy("StorEdge_RM_TemplateElement", "Member", sortPrpArr, true, null);
        RM_Configurer retArray[] = new RM_Configurer[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_Configurer) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via RM_TemplateElement in this class.
     * The class StorEdge_RM_TemplateElement represents the association Between a Configurer and the Template elements that it uses to do it's work.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public RM_TemplateElement addInstanceByRM_TemplateElement(RM_Configurer obj) throws DelphiException
    {
        // This records this element as a template member used by obj.
        return (RM_TemplateElement) super.addInstanceBy("StorEdge_RM_TemplateElement", "Member", obj);
    }

    /**
     * This is the getter method for collection of associations which are pointing via RM_GroupToAssetMembership in this class.
     *         The class CIM_MemberOfCollection describes the relationship between
     * the logical 'Group' and Asset elements). This is also known as the 'virtual switch' association that allows devices to
     * be grouped together for ease of administration.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_GroupToAssetMembership[] getRM_GroupToAssetMembership(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The role string here is "MemberPart", unlike the "Member" role used by the CIM
        // collection associations.
        DataBean dbArray[] = super.getAssociations("StorEdge_RM_GroupToAssetMembership", "MemberPart", sortPrpArr, true, false);
        RM_GroupToAssetMembership retArray[] = new RM_GroupToAssetMembership[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_GroupToAssetMembership) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the getter method for collection of target's instances in this class.
     *         The class CIM_MemberOfCollection describes the relationship between
     * the logical 'Group' and Asset elements). This is also known as the 'virtual switch' association that allows devices to
     * be grouped together for ease of administration.
     * <p>
     * This method gets all the associations
     * <p>
     * @param sortPrpArr 
     * <br>Do we sort and how. in the absense of this, we have no expectation of sort order. 
     * In the presence, we will sort using these params.
     * The first element will be our primary sort property and we if have multiple ones, we will sub-sort. So we will first sort by first element
     * then sub-sort the elements by the second and the result of that will be sub-sorted by the third
     * In each SortProperty that gets passed in, we have a key property and a isAscending property
     * The keyName (from array index 0) is the property name and can also be the * value
     * The boolean isAscending value will dictate direction
     * @return We could return an empty object array not null
     */
    public RM_AbstractGroup[] getInstancesByRM_GroupToAssetMembership(SortProperty sortPrpArr[]) throws DelphiException
    {
        // The far-end beans are cast to RM_AbstractGroup, so any group bean passes as long as it
        // extends that class.
        DataBean dbArray[] = super.getInstancesBy("StorEdge_RM_GroupToAssetMembership", "MemberPart", sortPrpArr, true, null);
        RM_AbstractGroup retArray[] = new RM_AbstractGroup[dbArray.length];
        for (int i = 0; i < dbArray.length; i++)
        {
            retArray[i] = (RM_AbstractGroup) dbArray[i];
        }
        return retArray;
    }

    /**
     * This is the method for adding an object which is pointing via RM_GroupToAssetMembership in this class.
     *         The class CIM_MemberOfCollection describes the relationship between
     * the logical 'Group' and Asset elements). This is also known as the 'virtual switch' association that allows devices to
     * be grouped together for ease of administration.
     * <p>
     * This method adds only this instance at a time.
     * <p>
     * @param obj Instance of appropriate type to target
     * @return A databean representing the newly added association
     */
    public RM_GroupToAssetMembership addInstanceByRM_GroupToAssetMembership(RM_AbstractGroup obj) throws DelphiException
    {
        // This adds this element to group obj under the "MemberPart" role, which the two getters
        // above also use.
        return (RM_GroupToAssetMembership) super.addInstanceBy("StorEdge_RM_GroupToAssetMembership", "MemberPart", obj);
    }
}
