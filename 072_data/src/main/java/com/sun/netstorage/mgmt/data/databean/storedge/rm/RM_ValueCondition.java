/*
 * Typed bean for StorEdge_RM_ValueCondition that adds coded comparisonDataType and operator
 * properties to RM_PolicyCondition. Each coded property has short constants, a static map from the
 * code's decimal string to its name, a setter that rejects codes missing from the map, and a
 * getter that turns the stored code back into that name. The map keys must stay in step with the
 * constants, since both checks and lookups go through the string form.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * DataBean for StorEdge_RM_ValueCondition.
 */
public class RM_ValueCondition extends RM_PolicyCondition
{
	/** 
	 * Maps the comparisonDataType values to their names.
	 */
	protected static HashMap comparisonDataTypeMap = new HashMap();

    public static final short COMPARISONDATATYPE_long = 0;
    public static final short COMPARISONDATATYPE_double = 1;

	static {
	    // Keys are the decimal strings of the constants above, because lookups use
	    // Short.toString(); for example code 1 is looked up as "1" and gives "double".
	    comparisonDataTypeMap.put("0", "long");
	    comparisonDataTypeMap.put("1", "double");
	}

	/** 
	 * Maps the operator values to their names.
	 */
	protected static HashMap operatorMap = new HashMap();

    public static final short OPERATOR_EQ = 0;
    public static final short OPERATOR_NE = 1;
    public static final short OPERATOR_GT = 2;
    public static final short OPERATOR_LT = 3;
    public static final short OPERATOR_GE = 4;
    public static final short OPERATOR_LE = 5;

	static {
	    // Six codes, 0 through 5; setOperator accepts only a code present here, so 6 would be
	    // rejected.
	    operatorMap.put("0", "EQ");
	    operatorMap.put("1", "NE");
	    operatorMap.put("2", "GT");
	    operatorMap.put("3", "LT");
	    operatorMap.put("4", "GE");
	    operatorMap.put("5", "LE");
	}

	public RM_ValueCondition(Delphi delphi) {
		this("StorEdge_RM_ValueCondition",delphi);
	}

	public RM_ValueCondition() {
		this("StorEdge_RM_ValueCondition",null);
	}

	protected RM_ValueCondition(String className,Delphi delphi) {
		super(className,delphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

    // attribute getters and setters
    public String getESMClassName()
    {
        return (String) getProperty("ESMClassName");
    }
    
    public void setESMClassName(String esmClassName) throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath()
    {
        return (String) getProperty("ESMObjectPath");
    }
    
    public void setESMObjectPath(String esmObjectPath) throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Date getUpdateTime()
    {
        return (Date) getProperty("UpdateTime");
    }
    
    public void setUpdateTime(Date updateTime) throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

    public Short getComparisonDataType()
    {
        return (Short) getProperty("comparisonDataType");
    }
    
	/**
	 * Requires comparisonDataType to be set, because toString is called on the stored Short before
	 * the map lookup.
	 */
	public String getComparisonDataTypeValue() {
		return (String) comparisonDataTypeMap.get(getComparisonDataType().toString());
	}

    public void setComparisonDataType(Short comparisonDataType) throws DelphiException
    {
    	// Null skips the check and goes straight to setProperty; a non-null code such as 2 is
    	// rejected with InvalidValueException because "2" is not a key, and nothing is stored.
    	if (comparisonDataType != null &&
	        !comparisonDataTypeMap.containsKey(comparisonDataType.toString()))
	    {
    		throw new InvalidValueException();
    	}
        setProperty("comparisonDataType", comparisonDataType);
    }

    public Double getComparisonValue()
    {
        return (Double) getProperty("comparisonValue");
    }
    
    public void setComparisonValue(Double comparisonValue) throws DelphiException
    {
        setProperty("comparisonValue", comparisonValue);
    }

    public Short getOperator()
    {
        return (Short) getProperty("operator");
    }
    
	public String getOperatorValue() {
		// Converts the stored code through its string form, for example 3 to "3" to "LT"; requires
		// operator to be set first.
		return (String) operatorMap.get(getOperator().toString());
	}

    public void setOperator(Short operator) throws DelphiException
    {
    	if (operator != null &&
	        !operatorMap.containsKey(operator.toString()))
	    {
    		throw new InvalidValueException();
    	}
        setProperty("operator", operator);
    }

}
