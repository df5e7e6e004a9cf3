package com.sun.netstorage.mgmt.ui.framework;

import com.sun.netstorage.mgmt.ui.framework.types.TableCategory;

/**
 * Class TableType.
 * 
 */
public abstract class TableType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _bundleID;

    private java.lang.String _bundleClass;

    private java.lang.String _anchorID;

    private java.lang.String _modelReference;

    /**
     * Defaults to false with the "has" flag also false, so a new table reports pagination as
     * unset, not as explicitly disabled.
     */
    private boolean _supportsPagination = false;

    /**
     * keeps track of state for field: _supportsPagination
     */
    private boolean _has_supportsPagination;

    private Title _title;

    private java.lang.String _name;

    private java.util.Vector _filterList;

    private java.util.Vector _tableLinkList;

    private java.util.Vector _modelPropertyList;

    private java.util.Vector _typeList;

    private java.lang.String _layoutName;

    private EmptyTable _emptyTable;

    private ActionSet _actionSet;

    private Settings _settings;


      //----------------/
     //- Constructors -/
    //----------------/

    public TableType() {
        super();
        // All four lists are created here, so enumerate, count and array getters never see a null
        // list. An empty table yields size 0 and empty arrays.
        this._filterList = new java.util.Vector();
        this._tableLinkList = new java.util.Vector();
        this._modelPropertyList = new java.util.Vector();
        this._typeList = new java.util.Vector();
    } //-- com.sun.netstorage.mgmt.ui.framework.TableType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addFilter
     * 
     * @param vFilter
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addFilter(Filter vFilter)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Vector accepts null elements, and null is not rejected here.
        this._filterList.addElement(vFilter);
    } //-- void addFilter(Filter) 

    /**
     * Method addFilter
     * 
     * @param index
     * @param vFilter
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addFilter(int index, Filter vFilter)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts and shifts later elements up by one. Valid indexes run from 0 to size: with 2
        // filters, index 2 appends, while index 3 makes Vector throw
        // ArrayIndexOutOfBoundsException, a subclass of the declared exception.
        this._filterList.insertElementAt(vFilter, index);
    } //-- void addFilter(int, Filter) 

    /**
     * Method addModelProperty
     * 
     * @param vModelProperty
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addModelProperty(ModelProperty vModelProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        this._modelPropertyList.addElement(vModelProperty);
    } //-- void addModelProperty(ModelProperty) 

    /**
     * Method addModelProperty
     * 
     * @param index
     * @param vModelProperty
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addModelProperty(int index, ModelProperty vModelProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same insert rules as addFilter(int, Filter): index may range from 0 to size inclusive.
        this._modelPropertyList.insertElementAt(vModelProperty, index);
    } //-- void addModelProperty(int, ModelProperty) 

    /**
     * Method addTableLink
     * 
     * @param vTableLink
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addTableLink(TableLink vTableLink)
        throws java.lang.IndexOutOfBoundsException
    {
        this._tableLinkList.addElement(vTableLink);
    } //-- void addTableLink(TableLink) 

    /**
     * Method addTableLink
     * 
     * @param index
     * @param vTableLink
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addTableLink(int index, TableLink vTableLink)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same insert rules as addFilter(int, Filter): index may range from 0 to size inclusive.
        this._tableLinkList.insertElementAt(vTableLink, index);
    } //-- void addTableLink(int, TableLink) 

    /**
     * Method addType
     * 
     * @param vType
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addType(TableCategory vType)
        throws java.lang.IndexOutOfBoundsException
    {
        this._typeList.addElement(vType);
    } //-- void addType(TableCategory) 

    /**
     * Method addType
     * 
     * @param index
     * @param vType
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addType(int index, TableCategory vType)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same insert rules as addFilter(int, Filter): index may range from 0 to size inclusive.
        this._typeList.insertElementAt(vType, index);
    } //-- void addType(int, TableCategory) 

    /**
     * Method deleteSupportsPagination
     * 
     */
    public void deleteSupportsPagination()
    {
        // Only the flag is cleared. The stored value stays and is still returned by
        // getSupportsPagination().
        this._has_supportsPagination= false;
    } //-- void deleteSupportsPagination() 

    /**
     * Method enumerateFilter
     * 
     * @return an Enumeration over all Filter elements
     */
    public java.util.Enumeration enumerateFilter()
    {
        // The Enumeration reads the live Vector and is not a copy. Adding or removing filters
        // while enumerating changes what it yields.
        return this._filterList.elements();
    } //-- java.util.Enumeration enumerateFilter() 

    /**
     * Method enumerateModelProperty
     * 
     * @return an Enumeration over all ModelProperty elements
     */
    public java.util.Enumeration enumerateModelProperty()
    {
        return this._modelPropertyList.elements();
    } //-- java.util.Enumeration enumerateModelProperty() 

    /**
     * Method enumerateTableLink
     * 
     * @return an Enumeration over all TableLink elements
     */
    public java.util.Enumeration enumerateTableLink()
    {
        return this._tableLinkList.elements();
    } //-- java.util.Enumeration enumerateTableLink() 

    /**
     * Method enumerateType
     * 
     * @return an Enumeration over all TableCategory elements
     */
    public java.util.Enumeration enumerateType()
    {
        return this._typeList.elements();
    } //-- java.util.Enumeration enumerateType() 

    /**
     * Returns the value of field 'actionSet'.
     * 
     * @return the value of field 'actionSet'.
     */
    public ActionSet getActionSet()
    {
        return this._actionSet;
    } //-- ActionSet getActionSet() 

    /**
     * Returns the value of field 'anchorID'.
     * 
     * @return the value of field 'anchorID'.
     */
    public java.lang.String getAnchorID()
    {
        return this._anchorID;
    } //-- java.lang.String getAnchorID() 

    /**
     * Returns the value of field 'bundleClass'.
     * 
     * @return the value of field 'bundleClass'.
     */
    public java.lang.String getBundleClass()
    {
        return this._bundleClass;
    } //-- java.lang.String getBundleClass() 

    /**
     * Returns the value of field 'bundleID'.
     * 
     * @return the value of field 'bundleID'.
     */
    public java.lang.String getBundleID()
    {
        return this._bundleID;
    } //-- java.lang.String getBundleID() 

    /**
     * Returns the value of field 'emptyTable'.
     * 
     * @return the value of field 'emptyTable'.
     */
    public EmptyTable getEmptyTable()
    {
        return this._emptyTable;
    } //-- EmptyTable getEmptyTable() 

    /**
     * Method getFilter
     * 
     * @param index
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Filter getFilter(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._filterList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Filter) _filterList.elementAt(index);
    } //-- Filter getFilter(int) 

    /**
     * Method getFilter
     * 
     * @return this collection as an Array
     */
    public Filter[] getFilter()
    {
        int size = this._filterList.size();
        // Copies into a new array of exact size, so changes to the returned array do not alter the
        // list. With 0 filters the result is an empty array, not null.
        Filter[] mArray = new Filter[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Filter) _filterList.elementAt(index);
        }
        return mArray;
    } //-- Filter[] getFilter() 

    /**
     * Method getFilterCount
     * 
     * @return the size of this collection
     */
    public int getFilterCount()
    {
        return this._filterList.size();
    } //-- int getFilterCount() 

    /**
     * Returns the value of field 'layoutName'.
     * 
     * @return the value of field 'layoutName'.
     */
    public java.lang.String getLayoutName()
    {
        return this._layoutName;
    } //-- java.lang.String getLayoutName() 

    /**
     * Method getModelProperty
     * 
     * @param index
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public ModelProperty getModelProperty(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._modelPropertyList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (ModelProperty) _modelPropertyList.elementAt(index);
    } //-- ModelProperty getModelProperty(int) 

    /**
     * Method getModelProperty
     * 
     * @return this collection as an Array
     */
    public ModelProperty[] getModelProperty()
    {
        int size = this._modelPropertyList.size();
        // Same copy rule as getFilter(): a new array each call, empty when there are no
        // properties.
        ModelProperty[] mArray = new ModelProperty[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (ModelProperty) _modelPropertyList.elementAt(index);
        }
        return mArray;
    } //-- ModelProperty[] getModelProperty() 

    /**
     * Method getModelPropertyCount
     * 
     * @return the size of this collection
     */
    public int getModelPropertyCount()
    {
        return this._modelPropertyList.size();
    } //-- int getModelPropertyCount() 

    /**
     * Returns the value of field 'modelReference'.
     * 
     * @return the value of field 'modelReference'.
     */
    public java.lang.String getModelReference()
    {
        return this._modelReference;
    } //-- java.lang.String getModelReference() 

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Returns the value of field 'settings'.
     * 
     * @return the value of field 'settings'.
     */
    public Settings getSettings()
    {
        return this._settings;
    } //-- Settings getSettings() 

    /**
     * Returns the value of field 'supportsPagination'.
     * 
     * @return the value of field 'supportsPagination'.
     */
    public boolean getSupportsPagination()
    {
        // Returns false both when unset and when set to false. hasSupportsPagination()
        // distinguishes the two.
        return this._supportsPagination;
    } //-- boolean getSupportsPagination() 

    /**
     * Method getTableLink
     * 
     * @param index
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public TableLink getTableLink(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._tableLinkList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (TableLink) _tableLinkList.elementAt(index);
    } //-- TableLink getTableLink(int) 

    /**
     * Method getTableLink
     * 
     * @return this collection as an Array
     */
    public TableLink[] getTableLink()
    {
        int size = this._tableLinkList.size();
        // Same copy rule as getFilter(): a new array each call, empty when there are no links.
        TableLink[] mArray = new TableLink[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (TableLink) _tableLinkList.elementAt(index);
        }
        return mArray;
    } //-- TableLink[] getTableLink() 

    /**
     * Method getTableLinkCount
     * 
     * @return the size of this collection
     */
    public int getTableLinkCount()
    {
        return this._tableLinkList.size();
    } //-- int getTableLinkCount() 

    /**
     * Returns the value of field 'title'.
     * 
     * @return the value of field 'title'.
     */
    public Title getTitle()
    {
        return this._title;
    } //-- Title getTitle() 

    /**
     * Method getType
     * 
     * @param index
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public TableCategory getType(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._typeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (TableCategory) _typeList.elementAt(index);
    } //-- TableCategory getType(int) 

    /**
     * Method getType
     * 
     * @return this collection as an Array
     */
    public TableCategory[] getType()
    {
        int size = this._typeList.size();
        // Same copy rule as getFilter(): a new array each call, empty when there are no
        // categories.
        TableCategory[] mArray = new TableCategory[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (TableCategory) _typeList.elementAt(index);
        }
        return mArray;
    } //-- TableCategory[] getType() 

    /**
     * Method getTypeCount
     * 
     * @return the size of this collection
     */
    public int getTypeCount()
    {
        return this._typeList.size();
    } //-- int getTypeCount() 

    /**
     * Method hasSupportsPagination
     * 
     * 
     * 
     * @return true if supportsPagination has been set
     */
    public boolean hasSupportsPagination()
    {
        return this._has_supportsPagination;
    } //-- boolean hasSupportsPagination() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is mapped to false. Other runtime exceptions from
            // validate() propagate.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public abstract void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException;

    /**
     * Method marshal
     * 
     * @param handler
     */
    public abstract void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException;

    /**
     * Method removeAllFilter
     * 
     */
    public void removeAllFilter()
    {
        // Empties the list but keeps the same Vector, so later adds go into it as usual.
        this._filterList.removeAllElements();
    } //-- void removeAllFilter() 

    /**
     * Method removeAllModelProperty
     * 
     */
    public void removeAllModelProperty()
    {
        this._modelPropertyList.removeAllElements();
    } //-- void removeAllModelProperty() 

    /**
     * Method removeAllTableLink
     * 
     */
    public void removeAllTableLink()
    {
        this._tableLinkList.removeAllElements();
    } //-- void removeAllTableLink() 

    /**
     * Method removeAllType
     * 
     */
    public void removeAllType()
    {
        this._typeList.removeAllElements();
    } //-- void removeAllType() 

    /**
     * Method removeFilter
     * 
     * @param index
     */
    public Filter removeFilter(int index)
    {
        // The element is read before removal so it can be returned. There is no explicit bounds
        // check here: an index outside 0 to size-1 makes Vector throw
        // ArrayIndexOutOfBoundsException before anything is removed.
        java.lang.Object obj = this._filterList.elementAt(index);
        this._filterList.removeElementAt(index);
        return (Filter) obj;
    } //-- Filter removeFilter(int) 

    /**
     * Method removeModelProperty
     * 
     * @param index
     */
    public ModelProperty removeModelProperty(int index)
    {
        // Read-then-remove, as in removeFilter. Later elements shift down by one, so index 1 of 3
        // leaves the former index 2 at index 1.
        java.lang.Object obj = this._modelPropertyList.elementAt(index);
        this._modelPropertyList.removeElementAt(index);
        return (ModelProperty) obj;
    } //-- ModelProperty removeModelProperty(int) 

    /**
     * Method removeTableLink
     * 
     * @param index
     */
    public TableLink removeTableLink(int index)
    {
        // Read-then-remove, as in removeFilter. An invalid index leaves the list unchanged and
        // throws.
        java.lang.Object obj = this._tableLinkList.elementAt(index);
        this._tableLinkList.removeElementAt(index);
        return (TableLink) obj;
    } //-- TableLink removeTableLink(int) 

    /**
     * Method removeType
     * 
     * @param index
     */
    public TableCategory removeType(int index)
    {
        // Read-then-remove, as in removeFilter. An invalid index leaves the list unchanged and
        // throws.
        java.lang.Object obj = this._typeList.elementAt(index);
        this._typeList.removeElementAt(index);
        return (TableCategory) obj;
    } //-- TableCategory removeType(int) 

    /**
     * Sets the value of field 'actionSet'.
     * 
     * @param actionSet the value of field 'actionSet'.
     */
    public void setActionSet(ActionSet actionSet)
    {
        this._actionSet = actionSet;
    } //-- void setActionSet(ActionSet) 

    /**
     * Sets the value of field 'anchorID'.
     * 
     * @param anchorID the value of field 'anchorID'.
     */
    public void setAnchorID(java.lang.String anchorID)
    {
        this._anchorID = anchorID;
    } //-- void setAnchorID(java.lang.String) 

    /**
     * Sets the value of field 'bundleClass'.
     * 
     * @param bundleClass the value of field 'bundleClass'.
     */
    public void setBundleClass(java.lang.String bundleClass)
    {
        this._bundleClass = bundleClass;
    } //-- void setBundleClass(java.lang.String) 

    /**
     * Sets the value of field 'bundleID'.
     * 
     * @param bundleID the value of field 'bundleID'.
     */
    public void setBundleID(java.lang.String bundleID)
    {
        this._bundleID = bundleID;
    } //-- void setBundleID(java.lang.String) 

    /**
     * Sets the value of field 'emptyTable'.
     * 
     * @param emptyTable the value of field 'emptyTable'.
     */
    public void setEmptyTable(EmptyTable emptyTable)
    {
        this._emptyTable = emptyTable;
    } //-- void setEmptyTable(EmptyTable) 

    /**
     * Method setFilter
     * 
     * @param index
     * @param vFilter
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setFilter(int index, Filter vFilter)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._filterList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the element in place, so the list size does not change.
        this._filterList.setElementAt(vFilter, index);
    } //-- void setFilter(int, Filter) 

    /**
     * Method setFilter
     * 
     * @param filterArray
     */
    public void setFilter(Filter[] filterArray)
    {
        //-- copy array
        this._filterList.removeAllElements();
        // The list is emptied before the array is read. A null array therefore throws
        // NullPointerException with the list already cleared. Elements are copied one by one, so
        // later changes to the array do not affect the list.
        for (int i = 0; i < filterArray.length; i++) {
            this._filterList.addElement(filterArray[i]);
        }
    } //-- void setFilter(Filter[]) 

    /**
     * Sets the value of field 'layoutName'.
     * 
     * @param layoutName the value of field 'layoutName'.
     */
    public void setLayoutName(java.lang.String layoutName)
    {
        this._layoutName = layoutName;
    } //-- void setLayoutName(java.lang.String) 

    /**
     * Method setModelProperty
     * 
     * @param index
     * @param vModelProperty
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setModelProperty(int index, ModelProperty vModelProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._modelPropertyList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing size.
        this._modelPropertyList.setElementAt(vModelProperty, index);
    } //-- void setModelProperty(int, ModelProperty) 

    /**
     * Method setModelProperty
     * 
     * @param modelPropertyArray
     */
    public void setModelProperty(ModelProperty[] modelPropertyArray)
    {
        //-- copy array
        this._modelPropertyList.removeAllElements();
        // Clears first, then copies. A null array leaves the list empty and throws
        // NullPointerException.
        for (int i = 0; i < modelPropertyArray.length; i++) {
            this._modelPropertyList.addElement(modelPropertyArray[i]);
        }
    } //-- void setModelProperty(ModelProperty[]) 

    /**
     * Sets the value of field 'modelReference'.
     * 
     * @param modelReference the value of field 'modelReference'.
     */
    public void setModelReference(java.lang.String modelReference)
    {
        this._modelReference = modelReference;
    } //-- void setModelReference(java.lang.String) 

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Sets the value of field 'settings'.
     * 
     * @param settings the value of field 'settings'.
     */
    public void setSettings(Settings settings)
    {
        this._settings = settings;
    } //-- void setSettings(Settings) 

    /**
     * Sets the value of field 'supportsPagination'.
     * 
     * @param supportsPagination the value of field
     * 'supportsPagination'.
     */
    public void setSupportsPagination(boolean supportsPagination)
    {
        this._supportsPagination = supportsPagination;
        // The flag is set even for false, so an explicit false is distinguishable from unset.
        this._has_supportsPagination = true;
    } //-- void setSupportsPagination(boolean) 

    /**
     * Method setTableLink
     * 
     * @param index
     * @param vTableLink
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setTableLink(int index, TableLink vTableLink)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._tableLinkList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing size.
        this._tableLinkList.setElementAt(vTableLink, index);
    } //-- void setTableLink(int, TableLink) 

    /**
     * Method setTableLink
     * 
     * @param tableLinkArray
     */
    public void setTableLink(TableLink[] tableLinkArray)
    {
        //-- copy array
        this._tableLinkList.removeAllElements();
        // Clears first, then copies. A null array leaves the list empty and throws
        // NullPointerException.
        for (int i = 0; i < tableLinkArray.length; i++) {
            this._tableLinkList.addElement(tableLinkArray[i]);
        }
    } //-- void setTableLink(TableLink[]) 

    /**
     * Sets the value of field 'title'.
     * 
     * @param title the value of field 'title'.
     */
    public void setTitle(Title title)
    {
        this._title = title;
    } //-- void setTitle(Title) 

    /**
     * Method setType
     * 
     * @param index
     * @param vType
     * @exception java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setType(int index, TableCategory vType)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._typeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing size.
        this._typeList.setElementAt(vType, index);
    } //-- void setType(int, TableCategory) 

    /**
     * Method setType
     * 
     * @param typeArray
     */
    public void setType(TableCategory[] typeArray)
    {
        //-- copy array
        this._typeList.removeAllElements();
        // Clears first, then copies. A null array leaves the list empty and throws
        // NullPointerException.
        for (int i = 0; i < typeArray.length; i++) {
            this._typeList.addElement(typeArray[i]);
        }
    } //-- void setType(TableCategory[]) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Checks the whole object, lists included, against the rules its class descriptor defines,
        // and throws ValidationException on the first violation found.
        validator.validate(this);
    } //-- void validate() 


}
