package com.sun.netstorage.mgmt.esm.model.cim;

import java.util.ArrayList;
import java.util.HashMap;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMValue;

/**
 *	Utility class to handle CIM argument array.
 */

public final class CimArgumentMap {
  private static final String SCCS_ID = "@(#)CimArgumentMap.java 1.3  03/07/17 SMI";

	/** 
	 *	Input argument; i.e. it serves to provide the values of
	 *	a CIM method invocation
	 */

	private final boolean myInput;

	/** 
	 *	CIM argument mapped. The array may contains nulls.
	 */

	private final CIMArgument[] myArguments;

	/**
	 *	Initialization constructor
	 *
	 *	@param	input		input (IN) or output
	 *	@param	numArguments	number of arguments
	 */

	private CimArgumentMap(boolean input, int numArguments) {
		myInput = input;
		myArguments = new CIMArgument[numArguments];
	}

	/**
	 *	Constructor which creates an output argument mapping
	 *
	 *	@param	numArguments	number of arguments
	 */

	public CimArgumentMap(int numArguments) {
		this(false, numArguments);
	}

	/**
	 *	Constructor which creates an input argument mapping
	 *
	 *	@param	argumentNames	input argument names
	 */

	public CimArgumentMap(String[] argumentNames) {
		// A null names array gives an empty input map.
		this(
			true,	// input
			((argumentNames != null)? argumentNames.length : 0) // number of arguments
			);
		if (argumentNames != null) {
		  //
		  // For the <em>input</em> argument, this object does NOT
		  // create nor hold any argument whose name is <code>null</code>.
		  //
			CIMArgument[] args = getArguments();
			for (int i = 0; i < argumentNames.length; i++) {
				String name = argumentNames[i];
				if (name != null) {
				  // Each named input starts with a value wrapping null, which toArray skips until
				  // a real value is set.
				  CIMValue value = new CIMValue(null);
					args[i] = new CIMArgument(name, value);
				}
			}
		}
	}
	
	/**
	 *	Answer the value of the array field
	 *
	 *	@return value of the array field
	 */

	public final CIMArgument[] getArguments() {
		// The live array is returned; callers fill output values into it by index.
		return myArguments;
	}

	/**
	 *	Get an array of <code>CIMArguments</code> to be passed as arguments
	 *	to a method invocation of the <b>CIMOMHandle</b><p>
	 *
	 *	@return	list of <code>CIMArgument</code>
	 */

	public final CIMArgument[] toArray() {
		//
		// input - output depending
		//
		CIMArgument[] result = myArguments;
		//
		// for input argument, check for <code>null</code> value;
		// these can not be passed to the the <b>CIMOMHandle</b>
		//
		if (myInput) {
			// Input arguments that are null, or whose value or wrapped value is null, are dropped,
			// so the returned array can be shorter than the map and positions shift.
			ArrayList list = new ArrayList(myArguments.length);
			for (int i = 0; i < myArguments.length; i++) {
				CIMArgument arg = myArguments[i];
				if ((arg != null) &&
					(arg.getValue() != null) &&
					(arg.getValue().getValue() != null)) {
					list.add(arg);
				}
			}
			result = (CIMArgument[])list.toArray(new CIMArgument[list.size()]);
		}
		// For an output map this is the internal array itself, nulls included, not a copy.
		return result;
	}

	/**
	 *	Map is used to get back answer the arguments
	 */

	private final HashMap myArgumentMap = new HashMap();
	
	/**
	 *	Answer the key by name
	 *
	 *	@param	name		name of the retrieved entry
	 *
	 *	@return	corresponding key
	 */

	private String getArgumentKey(String name) {
		// Keys are lower-cased, so lookups ignore case; a null name yields a null key, which
		// getArgument answers with null.
		String key = ((name != null)? (name.toLowerCase()) : null);
		return key;
	}

	/**
	 *	Initialize the arguments map.
	 */

	private void initArgumentMap() {
		if (myArguments != null) {
			for (int j = 0; j < myArguments.length; j++) {
				CIMArgument arg = myArguments[j];
				String name = ((arg != null) ? arg.getName() : null);
				String key = getArgumentKey(name);
				// If the key is null, do not put it to the map.
				if (key != null) {
					// Names that differ only in case share one key, and the later array entry
					// replaces the earlier one.
					myArgumentMap.put(key, arg);
				}
			}
		}
	}

	/**
	 *	Answer whether an argument is known
	 *
	 *	@param	name		name of the retrieved argument
	 *
	 *	@return	whether there is such argument
	 */

	public boolean hasArgument(String name) {
		return (getArgument(name) != null);
	}

	/**
	 *	Answer an argument.
	 *
	 *	@param	name		name of the retrieved argument
	 *
	 *	@return	the argument, or null if there is no such argument
	 */

	public CIMArgument getArgument(String name) {
		CIMArgument result = null;
		String key = getArgumentKey(name);
		if (key != null) {
			// The map is filled on the first lookup only, so arguments stored into the shared
			// array after that are not found; an array with no named argument leaves the map empty
			// and is rescanned on every call.
			if (myArgumentMap.size() == 0) {
				initArgumentMap();
			}
			result = (CIMArgument)myArgumentMap.get(key);
		}
		return result;
	}

	/**
	 *	Answer a named object as a value wrapper
	 *
	 *	@param	name		name of the value provider
	 *
	 *	@return	wrapping of the named object by an {@link CimValue value} wrapper
	 */

	public CimValue getValue(String name) {
		CimValue result = null;
		CIMArgument arg = getArgument(name);
		if (arg != null) {
			// Null when the name is null or unknown, so callers must check before using the
			// wrapper.
			result = new CimValue(arg);
		}
		return result;
	}

	/**
	 *	Dump this object into a String
	 *
	 *	@return	dump of this object into a String
	 */

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("[ ");
		for (int i = 0; i < myArguments.length; i++) {
			CIMArgument arg = myArguments[i];
			String name = ((arg != null) ? arg.getName() : null);
			CIMValue val = ((arg != null) ? arg.getValue() : null);
			if (i > 0) {
				result.append(", ");
			}
			if (name != null) {
				result.append(name);
				result.append(" = ");
			}
			// A null argument or value prints as "null", and unnamed slots print without a name
			// prefix.
			result.append(val);
		}
		result.append(" ]");
		return result.toString();
	}
}
