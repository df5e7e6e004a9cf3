package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Adds custom-attribute handling and a description stored as a separate qualifier bean on top of
 * the generated base bean.
 */
public
class RM_ClassProperties
	extends RM_ClassProperties_BASE
{
	/**
	 * no argument constructor
	 */
	public RM_ClassProperties()
	{
		super(null);
	}

	/**
	 * constructor taking a reference to its owning Delphi and populating all
	 * other important variables
	 *
	 * @param _delphi The context that this bean should operate on
	 */
	public RM_ClassProperties(Delphi _delphi) {
		super(_delphi);
		tracer.entering(this);
		tracer.exiting(this);
	}

	/**
	 * Determine if this property is a custom attribute
	 *
	 * @return true if this property is local and not factory-defined; false otherwise
	 */
	public
	Boolean
	IsCustomAttribute()
	{
		// Throws NullPointerException if isLocal or isFactory has not been set, because both are
		// unboxed without a null check.
		if(getIsLocal().booleanValue() && ! getIsFactory().booleanValue() )
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}

	public
	void
	setIsCustomAttribute()
    throws DelphiException
	{
		// A custom attribute is always local, not factory-defined and not from the MOF; these
		// three flags together are what IsCustomAttribute checks.
		setIsLocal(Boolean.TRUE);
		setIsFactory(Boolean.FALSE);
		setIsFromMof(Boolean.FALSE);
	}

	public
	String
	getDescription()
	throws DelphiException
	{
		final RM_PropertyQualifiers descrip = this.getDescriptionQualifier();
		return descrip.getQualifierValue();
	}

	public
	void
	setDescription(String description)
	throws DelphiException
	{
		// updateInstance writes the qualifier row on its own; saving this bean does not save the
		// description.
		final RM_PropertyQualifiers descrip = this.getDescriptionQualifier();
		descrip.setQualifierValue(description);
		descrip.updateInstance();
	}

	/**
	 * Gets the description qualifier bean. Returns the bean instance if exists; 
	 * returns new bean otherwise
	 */
	private
	RM_PropertyQualifiers
	getDescriptionQualifier()
	throws DelphiException
	{
		// The lookup is keyed on className and propertyName, so both must be set before this is
		// called. addCustomAttribute sets the property name first for this reason.
		RM_PropertyQualifiers temp = new RM_PropertyQualifiers(this.delphi);
		temp.setClassName(this.getClassName());
		temp.setPropertyName(this.getPropertyName());
		temp.setQualifierName("Description");
		temp.setQualifierType("string");
		// If no stored qualifier matches, the unsaved temp bean is returned, so getDescription
		// then gives whatever getQualifierValue reports for an unset value.
		RM_PropertyQualifiers instance = (RM_PropertyQualifiers)temp.getInstance();
		if(instance != null)
			return instance;
		else
			return temp;
	}


	public
	void
	addCustomAttribute(String displayName, String description)
	throws DelphiException
	{
		this.setDisplayName(displayName);
		// Keeps only letters and digits, so "Rack #2 Location" becomes "Rack2Location" and the
		// column becomes "X_Rack2Location". Two display names that differ only in punctuation or
		// spaces give the same property name.
		String propName = displayToPropertyName(displayName);
		this.setPropertyName(propName);
		this.setColumnName("X_" + propName); 
		// Must come after setPropertyName, because the description qualifier is looked up by class
		// and property name.
		this.setDescription(description);

		this.setIsCustomAttribute();
	}

	private
	String
	displayToPropertyName(String displayName)
	{
		StringBuffer temp = new StringBuffer();
		// Uses Character.isLetterOrDigit, so non-ASCII letters are kept as they are. An empty or
		// all-symbol display name gives an empty property name. A null display name throws
		// NullPointerException.
		for(int i = 0; i < displayName.length(); ++i)
		{
			if(Character.isLetterOrDigit(displayName.charAt(i)))
				temp.append(displayName.charAt(i));
		}
		return temp.toString();
	}
}
