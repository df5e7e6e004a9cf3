/*
 * Data bean for one "StorEdge_RM_Criteria" record, identified by its "Name" property. Each
 * property getter or setter passes a fixed property name to the inherited getProperty or
 * setProperty and casts the result to the declared type. The association section repeats one
 * pattern for five association classes: one method lists the link beans, one lists the beans at
 * the far end, and one adds a link to a given bean. All three use "Antecedent" as this bean's
 * role. The list methods copy the untyped DataBean[] from the base class into a typed array.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

public class RM_Criteria_BASE extends BaseDataBean {
                                                                
	/**
	 * Delegates to the protected constructor with the fixed class name, so the key setup is
	 * written only once.
	 */
	public RM_Criteria_BASE(Delphi delphi) {
		this("StorEdge_RM_Criteria", delphi);
	}

	/**
	 * Passes null for the Delphi but otherwise sets up the same class name and key as the
	 * constructor above.
	 */
	public RM_Criteria_BASE() {
		this("StorEdge_RM_Criteria", null);
	}

	/**
	 * Protected so that a subclass can pass its own class name and still get "Name" registered as
	 * the key.
	 */
	protected RM_Criteria_BASE(String className, Delphi delphi) {
		super(className, delphi);
		// "Name" becomes the only key property this constructor adds to the inherited key list, so
		// setName changes the record's identity.
		keyNames.add("Name");
		// The flag is set after the add, so the key list is already complete whenever the flag
		// reads true.
		keyNamesInitialized = true;
        m_BeanVersion = "0.49";
	}

	// Properties

	// Get/Set for Created
	public java.util.Date getCreated() {
		// getProperty returns Object, so a value of another type stored under "Created" fails here
		// with ClassCastException rather than when it was set.
		return (java.util.Date) getProperty("Created");
	}

	public void setCreated(java.util.Date myValue) 
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		// Any DelphiException from the inherited setter reaches the caller unchanged, as it does
		// for every setter below.
		setProperty("Created", myValue);
	}

	// Get/Set for Description
	public java.lang.String getDescription() {
		return (java.lang.String) getProperty("Description");
	}

	public void setDescription(java.lang.String myValue) 
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("Description", myValue);
	}

	// Get/Set for ESMClassName
	public java.lang.String getESMClassName() {
		return (java.lang.String) getProperty("ESMClassName");
	}

	public void setESMClassName(java.lang.String myValue) 
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMClassName", myValue);
	}

	// Get/Set for ESMObjectPath
	public java.lang.String getESMObjectPath() {
		return (java.lang.String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(java.lang.String myValue) 
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMObjectPath", myValue);
	}

	// Get/Set for Modified
	public java.util.Date getModified() {
		return (java.util.Date) getProperty("Modified");
	}

	public void setModified(java.util.Date myValue) 
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("Modified", myValue);
	}

	// Get/Set for Name
	public java.lang.String getName() {
		return (java.lang.String) getProperty("Name");
	}

	public void setName(java.lang.String myValue) 
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		// This writes the key property, so changing it changes which stored criteria record the
		// bean refers to.
		setProperty("Name", myValue);
	}

	// Get/Set for Owner
	public java.lang.String getOwner() {
		return (java.lang.String) getProperty("Owner");
	}

	public void setOwner(java.lang.String myValue) 
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("Owner", myValue);
	}

	// Get/Set for UpdateTime
	public java.util.Date getUpdateTime() {
		return (java.util.Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(java.util.Date myValue) 
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("UpdateTime", myValue);
	}

	// Get/Set for isCacheable
	public Boolean getIsCacheable() {
		// The property is read as the Boolean wrapper, and the cast passes a null through
		// unchanged, so callers should check before unboxing.
		return (Boolean) getProperty("isCacheable");
	}

	public void setIsCacheable(Boolean myValue) 
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("isCacheable", myValue);
	}


	// Associations

    public RM_CriteriaSources[] getRM_CriteriaSources(SortProperty[] orderingProperties) throws DelphiException {
        // The same association class name appears in the getInstancesBy and addInstanceBy methods
        // that follow, and the three must stay equal.
        String myClassOrAssociationName = "StorEdge_RM_CriteriaSources";
        // "Antecedent" names this criteria's side of the association, and every association method
        // in the class uses it.
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        // Returns the link beans themselves, not the beans they point to, in the order given by
        // orderingProperties.
        DataBean[] db = super.getAssociations(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, false);
        // The typed array has the same length as the base result, so an empty result gives a
        // zero-length array rather than null.
        RM_CriteriaSources[] db2 = new RM_CriteriaSources[db.length];
        for (int i=0; i < db.length; ++i) {
            // Each element is cast one by one; for example, three results fill indexes 0 to 2, and
            // a bean of another class would throw ClassCastException.
            db2[i] = (RM_CriteriaSources)db[i];
        }
        return db2;
    }

    /**
     * Uses getInstancesBy instead of getAssociations, so the result holds the RM_Source beans at
     * the far end of each link.
     */
    public RM_Source[] getInstancesByRM_CriteriaSources(SortProperty[] orderingProperties) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaSources";
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        DataBean[] db = super.getInstancesBy(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, null);
        RM_Source[] db2 = new RM_Source[db.length];
        for (int i=0; i < db.length; ++i) {
            db2[i] = (RM_Source)db[i];
        }
        return db2;
    }

    /**
     * Links the given RM_Source to this criteria through the association and returns the new link
     * bean, cast to its typed class.
     */
    public RM_CriteriaSources addInstanceByRM_CriteriaSources(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Source value) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaSources";
        String containerMemberName = "Antecedent";
        // Widens the argument to DataBean, the type that the base addInstanceBy accepts.
        DataBean value1 = value;
        RM_CriteriaSources db2 = (RM_CriteriaSources)super.addInstanceBy(myClassOrAssociationName, containerMemberName, value1);
        return db2;
    }

    /**
     * Same pattern as the sources methods, but for "StorEdge_RM_CriteriaSorts" links.
     */
    public RM_CriteriaSorts[] getRM_CriteriaSorts(SortProperty[] orderingProperties) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaSorts";
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        DataBean[] db = super.getAssociations(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, false);
        RM_CriteriaSorts[] db2 = new RM_CriteriaSorts[db.length];
        for (int i=0; i < db.length; ++i) {
            db2[i] = (RM_CriteriaSorts)db[i];
        }
        return db2;
    }

    /**
     * Returns the RM_Sort beans reached through the sorts association, ordered as requested.
     */
    public RM_Sort[] getInstancesByRM_CriteriaSorts(SortProperty[] orderingProperties) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaSorts";
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        DataBean[] db = super.getInstancesBy(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, null);
        RM_Sort[] db2 = new RM_Sort[db.length];
        for (int i=0; i < db.length; ++i) {
            db2[i] = (RM_Sort)db[i];
        }
        return db2;
    }

    /**
     * Adds one sort link from this criteria to the given RM_Sort and returns the link bean.
     */
    public RM_CriteriaSorts addInstanceByRM_CriteriaSorts(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Sort value) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaSorts";
        String containerMemberName = "Antecedent";
        DataBean value1 = value;
        RM_CriteriaSorts db2 = (RM_CriteriaSorts)super.addInstanceBy(myClassOrAssociationName, containerMemberName, value1);
        return db2;
    }

    /**
     * Lists the filter link beans; as in the other list methods, forward stays true.
     */
    public RM_CriteriaFilters[] getRM_CriteriaFilters(SortProperty[] orderingProperties) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaFilters";
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        DataBean[] db = super.getAssociations(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, false);
        RM_CriteriaFilters[] db2 = new RM_CriteriaFilters[db.length];
        for (int i=0; i < db.length; ++i) {
            db2[i] = (RM_CriteriaFilters)db[i];
        }
        return db2;
    }

    /**
     * Returns the RM_Filter beans linked to this criteria.
     */
    public RM_Filter[] getInstancesByRM_CriteriaFilters(SortProperty[] orderingProperties) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaFilters";
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        DataBean[] db = super.getInstancesBy(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, null);
        RM_Filter[] db2 = new RM_Filter[db.length];
        for (int i=0; i < db.length; ++i) {
            db2[i] = (RM_Filter)db[i];
        }
        return db2;
    }

    /**
     * Links the given RM_Filter and returns the new RM_CriteriaFilters bean.
     */
    public RM_CriteriaFilters addInstanceByRM_CriteriaFilters(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter value) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaFilters";
        String containerMemberName = "Antecedent";
        DataBean value1 = value;
        RM_CriteriaFilters db2 = (RM_CriteriaFilters)super.addInstanceBy(myClassOrAssociationName, containerMemberName, value1);
        return db2;
    }

    public RM_CriteriaAssociationSources[] getRM_CriteriaAssociationSources(SortProperty[] orderingProperties) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaAssociationSources";
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        DataBean[] db = super.getAssociations(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, false);
        RM_CriteriaAssociationSources[] db2 = new RM_CriteriaAssociationSources[db.length];
        for (int i=0; i < db.length; ++i) {
            db2[i] = (RM_CriteriaAssociationSources)db[i];
        }
        return db2;
    }

    /**
     * Returns the RM_AssociationSource beans at the far end of those links.
     */
    public RM_AssociationSource[] getInstancesByRM_CriteriaAssociationSources(SortProperty[] orderingProperties) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaAssociationSources";
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        DataBean[] db = super.getInstancesBy(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, null);
        RM_AssociationSource[] db2 = new RM_AssociationSource[db.length];
        for (int i=0; i < db.length; ++i) {
            db2[i] = (RM_AssociationSource)db[i];
        }
        return db2;
    }

    /**
     * Adds an association-source link to the given RM_AssociationSource.
     */
    public RM_CriteriaAssociationSources addInstanceByRM_CriteriaAssociationSources(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AssociationSource value) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaAssociationSources";
        String containerMemberName = "Antecedent";
        DataBean value1 = value;
        RM_CriteriaAssociationSources db2 = (RM_CriteriaAssociationSources)super.addInstanceBy(myClassOrAssociationName, containerMemberName, value1);
        return db2;
    }

    /**
     * Lists the column link beans for this criteria.
     */
    public RM_CriteriaColumns[] getRM_CriteriaColumns(SortProperty[] orderingProperties) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaColumns";
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        DataBean[] db = super.getAssociations(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, false);
        RM_CriteriaColumns[] db2 = new RM_CriteriaColumns[db.length];
        for (int i=0; i < db.length; ++i) {
            db2[i] = (RM_CriteriaColumns)db[i];
        }
        return db2;
    }

    /**
     * Returns the RM_Column beans reached through the columns association.
     */
    public RM_Column[] getInstancesByRM_CriteriaColumns(SortProperty[] orderingProperties) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaColumns";
        String containerMemberName = "Antecedent";
        SortProperty[] orderingPropertyArray = orderingProperties;
        boolean forward = true;
        DataBean[] db = super.getInstancesBy(myClassOrAssociationName, containerMemberName, orderingPropertyArray, forward, null);
        RM_Column[] db2 = new RM_Column[db.length];
        for (int i=0; i < db.length; ++i) {
            db2[i] = (RM_Column)db[i];
        }
        return db2;
    }

    /**
     * Links one RM_Column to this criteria; the cast to RM_CriteriaColumns requires the base class
     * to return a bean of that class.
     */
    public RM_CriteriaColumns addInstanceByRM_CriteriaColumns(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column value) throws DelphiException {
        String myClassOrAssociationName = "StorEdge_RM_CriteriaColumns";
        String containerMemberName = "Antecedent";
        DataBean value1 = value;
        RM_CriteriaColumns db2 = (RM_CriteriaColumns)super.addInstanceBy(myClassOrAssociationName, containerMemberName, value1);
        return db2;
    }

}
