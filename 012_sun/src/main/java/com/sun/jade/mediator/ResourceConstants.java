/*
 * Supplies the message keys that the mediator's exceptions carry: a level prefix string plus an
 * integer code, as in the parse and evaluation exceptions built with WARNING or INFO and a code
 * from the matching group. Codes restart at 1 in each level group, so a code identifies a message
 * only together with its prefix. A reflective dump prints every public constant for inspection.
 */
package com.sun.jade.mediator;

import java.lang.reflect.Field;

public class ResourceConstants {
	//SubTypes
	public static final String RESOURCE_SUBTYPE="resource";
	
	//Categories
	public static final String INFORMATION_CATEGORY="information";
	public static final String WARNING_CATEGORY="warning";
	public static final String ERROR_CATEGORY="error";
	
	public static final String SEPARATOR=".";

	//defined prefixes to use when indexing the resource bundle(s)
	public static final String INFO=RESOURCE_SUBTYPE+SEPARATOR+INFORMATION_CATEGORY;
	public static final String WARNING=RESOURCE_SUBTYPE+SEPARATOR+WARNING_CATEGORY;
	public static final String ERROR=RESOURCE_SUBTYPE+SEPARATOR+ERROR_CATEGORY;

	/**
	* define information-level resource messages
	*/
	public final static int CURRENT_INTERVAL=1;
	public final static int POLLING_STATS=2;
	public final static int NULL_ATTRIBUTE=3;
	public final static int GENERIC_NULL_ATTRIBUTE=4;
	public final static int DEVICE_DISCOVERY=5;
	public final static int DEVICE_AUDIT=6;
	
 	/**
	* define warning-level resource messages
	*/
	public final static int DUPLICATE_FILTER=1;
	public final static int NULL_FILTER=2;
	public final static int FILTER_EVAL_EXCEPTION=3;
	public final static int FAILED_INSTANCE_MATCH=4;
	public final static int METHOD_NOT_FOUND=5;
	public final static int ILLEGAL_ACCESS=6;
	public final static int INVOCATION_EXCEPTION=7;
	public final static int UNKNOWN_TYPE=8;
	public final static int KEYWORD_VALUE_MISMATCH=9;
	public final static int EMPTY_SELECT_CLAUSE=10;
	public final static int EMPTY_FROM_CLAUSE=11;
	public final static int MULTIPLE_INSTANCE_FROM=12;
	public final static int MISMATCHED_ATTRIBUTES=13;
	public final static int ILL_FORMED_ATTRIBUTE=14;
	public final static int MALFORMED_STRING=15;
	public final static int TYPE_CONVERSION_ERROR=16;
	public final static int UNRECOGNIZED_OPERATOR=17;
	public final static int UNSPECIFIED_INSTANCE=18;
	public final static int MISMATCHED_INSTANCES=19;
	public final static int CLASS_NOT_FOUND=20;
	public final static int MISSING_DEVICE_DATA=21;
	public final static int UNMATCHED_INSTANCE=22;
	
	
	/**
	* define error-level resource messages
	*/	
	public final static int MISSING_PROPERTY_KEY=1;
	public final static int BAD_DEVICE_KEY=2;
	public final static int POSTING_ERROR=3;
	public final static int INVALID_INTERVAL=4;
	public final static int NULL_DEVICE_REFERENCE=5;
	public final static int FILTER_EVAL_ENUM_ERROR=6;
	public final static int MISSING_TYPE_PROPERTY=7;
	public final static int FILE_NOT_FOUND=8;
	public final static int FILE_ACCESS_ERROR=9;
	
	/**************************************
	* utility methods and class variables
	***************************************/
	// utility methods - for testing/debugging/inspection
        public static final String sccs_id = "@(#)ResourceConstants.java\t1.0 03/13/02 SMI";
	
	// displays constants (for debugging/troubleshooting)
	public static final void printConstants() {
		
		// get the fields in this class 
		Field[] fields = null;

		try {
			// The class is resolved once and cached in the static field, so later calls reuse it.
			Class constantsClass = resourceConstantsClass == null ?
			   	(resourceConstantsClass =loadClass("com.sun.jade.mediator.ResourceConstants")) 
				: resourceConstantsClass;
			
			// getFields returns only public fields, so the package-private cache field is not
			// printed; every public field here is static, which lets get(null) read it.
			fields = constantsClass.getFields();

			// iterate over the Fields	
			for(int i=0; i<fields.length; i++) {
				// get field objects
				String fieldName = fields[i].getName();
				String value = fields[i].get(null).toString();
				System.out.println( fieldName +" = " + value);
			}	
		} catch (Exception e) {
			// Reflection failures are printed rather than rethrown, so the dump stops at the
			// failing field.
			e.printStackTrace();
		}
	}
	
 	static Class resourceConstantsClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);

        } catch (java.lang.ClassNotFoundException e) {
            // A missing class becomes an Error, which the catch of Exception in printConstants
            // does not stop.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	
}
