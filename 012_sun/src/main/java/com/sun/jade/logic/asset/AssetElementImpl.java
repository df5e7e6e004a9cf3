package com.sun.jade.logic.asset;

import com.sun.jade.cim.util.ReferenceForMSE;
import java.util.Locale;

/**
 * An AssetElementImpl defines the element an asset belongs to.
 * Parent is null if the the element is a local element.
 */
public class AssetElementImpl implements AssetElement {
/**
 * The base class name of the asset
 */
    private String baseClassName;
/**
 * The class name of the asset
 */
    private String className;
/**
 * The name of the asset element
 */
    private String elementName;
/**
 * The parent AssetElement of this element.
 * This field is not required. If set this 
 * AssetElement is considered the parent of this 
 * element.
 */
    private AssetElement parent;
/**
 * the sccs id
 */
    private static final String sccs_id =
  "@(#)AssetElementImpl.java\t1.2 09/12/01 ACME";

/**
 * Constructor
 * @param baseClassName the base class name
 * @param elementName the name of the asset element
 */
   public AssetElementImpl(String baseClassName, String elementName) {
        // Without a separate class name, the base class name is used as the class name.
        this.baseClassName = baseClassName;
        this.className = baseClassName;
        this.elementName = elementName;
    }

/**
 * Constructor
 * @param baseClassName the base class name
 * @param className the class name
 * @param elementName the name of the asset element
 */
    public AssetElementImpl(String baseClassName, String className,
	String elementName) {
        this.baseClassName = baseClassName;
        this.className = className;
        this.elementName = elementName;
    }

/**
 * Constructor
 * @param baseClassName the base class of the asset
 * @param elementName the name of the asset element
 * @param parent the parent element of the asset
 */
    public AssetElementImpl(String baseClassName, String elementName,
        AssetElement parent) {
        this.baseClassName = baseClassName;
        this.className = baseClassName;
        this.elementName = elementName;
	this.parent = parent;
    }

/**
 * Constructor
 * @param baseClassName the base class name
 * @param className the class name
 * @param elementName the name of the asset element
 * @param parent the parent element of the asset
 */
    public AssetElementImpl(String baseClassName, String className,
        String elementName, AssetElement parent) {
        this.baseClassName = baseClassName;
        this.className = className;
        this.elementName = elementName;
	this.parent = parent;
    }

/**
 * Constructor
 * @param mse the reference of the asset
 */
    public AssetElementImpl(ReferenceForMSE mse) {
        // The element type code picks the base class. Only logical devices and physical elements
        // get a CIM_System parent built from the system name.
        this.className = mse.getCreationClassName();
	this.elementName = mse.getKeyValue();
	switch (mse.getType()) {
	    case 1:
		this.baseClassName = "CIM_LogicalDevice";
		this.parent =
		    new AssetElementImpl("CIM_System",
			mse.getSystemClassName(),
			mse.getSystemName());
		break;
	    case 2:
		this.baseClassName = "CIM_PhysicalElement";
		this.parent =
		    new AssetElementImpl("CIM_System",
			mse.getSystemClassName(),
			mse.getSystemName());
		break;
	    case 3:
		this.baseClassName = "CIM_System";
		break;
	    case 4:
		this.baseClassName = "CIM_Service";
		break;
	    case 5:
		this.baseClassName = "CIM_ServiceAccessPoint";
		break;
	    // Unknown type codes fall back to the most general base class.
	    default:
		this.baseClassName = "CIM_ManagedElement";
		break;
	}
    }

/**
 * Get the base class name
 * @return base class name
 */
    public String getBaseClassName() {
        return baseClassName;
    }

/**
 * Get the class name
 * @return class name
 */
    public String getClassName() {
        return className;
    }

/**
 * Get the instance name
 * @return instance name
 */
    public String getElementName() {
        return elementName;
    }

/**
 * Get the parent
 * @return parent
 */
    public AssetElement getParent() {
        return parent;
    }

/**
 * Generate a hash code from the strings
 */
    public int hashCode() {
	// Class names are hashed in lower case to match equals, which ignores case in the
	// class names. All three names must be non-null.
	return (baseClassName.toLowerCase(Locale.ENGLISH).hashCode()
	    + className.toLowerCase(Locale.ENGLISH).hashCode()
	    + elementName.hashCode());
    }

/**
 * Check for equality allowing the base class name
 * and the class name to be either case
 */
    public boolean equals(Object ob) {
	// Accepts any AssetElement, not just this class, and compares it through its getters.
	if (!(ob instanceof AssetElement)) return false;
	AssetElement other = (AssetElement)ob;
	if (baseClassName.equalsIgnoreCase(other.getBaseClassName()) &&
	    className.equalsIgnoreCase(other.getClassName()) &&
	    elementName.equals(other.getElementName())) {
	    // A parent on one side only makes the elements unequal. When both sides have a parent, the
	    // comparison recurses up the parent chain.
	    if (parent == null && other.getParent() == null) {
		return true;
	    }
	    else if (parent != null && other.getParent() != null) {
		return parent.equals(other.getParent());
	    }
	    else {
		return false;
	    }
	}
	else {
	    return false;
	}
    }
}
