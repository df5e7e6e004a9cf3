package com.sun.jade.cim.util;

import com.sun.jade.cim.bean.CIM_Configuration;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * <pre>
 *   EmbeddedObject Class.
 *
 *   MOF Syntax for EmbeddedObject:
 *
 *    Instance Of <classname> {<definition>}
 *
 *    Definition    :=    Property-Definition
 *                       |  Property-Definition ";" Definition
 *    
 *    Property-Definition    :=    "Caption" "=" String
 * 
 *    Example:
 *
 *        Instance Of X_Alarm { 
 *               Caption = "1283944";
 *               ...;
 *
 *             }
 *
 *
 * </pre>
 */

public class EmbeddedObject {
    /** 
     * SCCS identifier
     */
    private static final String sccs_id = "(#)@EmbeddedObject.java	1.6 02/04/08 SMI"; 

    /**
     * A hash table of Properties and their values
     */
    private Properties properties;

    /**
     * Name of bean package
     */
    public static final String JADE_BEAN_PKG = "com.sun.jade.cim.bean";

    /**
     * Name of switch bean package
     */
    public static final String SWITCH_BEAN_PKG = "com.sun.jade.cim.bean";

    /**
     * Name of T3 bean package
     */
    public static final String T3_BEAN_PKG = "com.sun.jade.cim.bean";

    /**
     * All three constants have the same value, so getBean() tries the same package three times.
     */
    private final static String [] BEAN_PKGS = {JADE_BEAN_PKG, 
						 SWITCH_BEAN_PKG,
						 T3_BEAN_PKG};

    /** 
     * <pre>
     * SubClass to indicate a format error has occurred during the reading
     * of the MOF class definition.  A Condition exists where the 
     * input data is not in a format supproted by the MOF.
     * </pre>
     */
    public static class InvalidFormatException extends Exception {


        /**
         * The EmbeddedObject that raised this exception.
         */
        private final EmbeddedObject outer;

        /**
         * InvalidformatException This is the user defined exception
         * to return formatting error to the user.
         * @param s Text returned to the user
         */
        InvalidFormatException(EmbeddedObject o, String s) {

                /* Invoke the exception constructor */
            super(s);
	    // Holds the object being parsed, which may be only partly filled in when the exception is
	    // thrown.
	    outer = o;
        } /* End of InvalidFormatException() */

    } /* End of class InvalidFormatException */

    /**
     * This character is used as the delimeter between members.
     */
    public final static String MOF_DELIMETER = ";";
    /**
     * This character is used as the escape character.
     */
    public final static char MOF_ESCAPE_CHAR = '\\';
    /**
     * This character is used as the quote character
     */
    public final static char MOF_QUOTE_CHAR = '\"';
    /**
     * This string is used as the quote character for parsing
     */
    public final static String MOF_QUOTE_STRING = "\"";
    /**
     * This string is used for parsing 
     */
    public final static String MOF_INSTANCE_KEYWORD = "INSTANCE";
    /**
     * This string is used for parsing
     */
    public final static String MOF_OF_KEYWORD = "OF";
    /**
     * opening brace
     */
    public final static String MOF_INSTANCE_BEGIN = "{";

    /**
     * ending brace
     */
    public final static String MOF_INSTANCE_END = "}";

    /**
     * A class definition to construct an instance of
     */
    private String className;

    /**
     * Tokenizer
     */
    private StringTokenizer parseString;

    /**
     * EmbeddedObject
     * @param embeddedObject The EmbeddedObject text
     */
    public EmbeddedObject(String embeddedObject) throws InvalidFormatException {
	properties = new Properties();
	// Throws while parsing, so a constructed object has always passed the header and brace checks.
	parseEmbeddedObject(embeddedObject);
    }

    /**
     * Return the bean for the class, this is done by attempting
     * (and catching errors) to construct instances of various classnames
     * based on the current classfile. If a bean cannot be constructed then
     * a null is returned.
     */
    public CIMBean getBean() {
	CIMBean bean;

	for ( int i = 0; i < BEAN_PKGS.length; i++ ) {
	    try {
		// Any failure in loading, instantiating, casting or filling the bean is swallowed, and the
		// next package is tried.
		bean = getBean(BEAN_PKGS[i]);
		
		return bean;
	    } catch (Exception e) {}
	}
	    
	/** No beans found **/
	return null;
    }


    /**
     * Return the bean for the class. An exception is thrown if a 
     * bean cannot be constructed.
     * @param pkg package name for specific bean definitions
     */
    public CIMBean getBean(String pkg) throws Exception {

	CIMBean bean = null;
	
	Class beanClass = Class.forName(pkg + "." + className);
	// The class must be a CIMBeanBase with a public no-argument constructor; otherwise an
	// exception reaches the caller.
	bean = (CIMBeanBase)beanClass.newInstance();
	((CIMBeanBase)bean).fromMOFProperties(properties);
	
	return bean;
    }


    /**
     * return the classname as parsed out of the definition.
     * @return String that contains the class name
     */
    public String getClassName() {
	return className;
    }


  


    /**
     * This method parses the definition for the EmbeddedObject,
     * storing the class name and the property values.
     *
     * @param inputString
     */
    private void parseEmbeddedObject(String inputString) 
              throws InvalidFormatException {

	// Start parsing input string
	parseString = new StringTokenizer(inputString);

	// Get Instance Of keyword
	if(parseString.hasMoreTokens()) {
	    // The keywords are compared in upper case, so "Instance of" and "INSTANCE OF" are both
	    // accepted.
	    if(!MOF_INSTANCE_KEYWORD.equals(
		       parseString.nextToken().toUpperCase(Locale.ENGLISH))) {
	    	throw new InvalidFormatException(this,
					 "Missing " +
					 MOF_INSTANCE_KEYWORD +
					 " keyword");
	    }
	} else {
	    throw new InvalidFormatException(this,
					     "Premature End of  Definiton "+
					     "parsing at "+
					     MOF_INSTANCE_KEYWORD);
	}


	// Get OF Keyword 
	if(parseString.hasMoreTokens()) {
	    if(!MOF_OF_KEYWORD.equals(
			  parseString.nextToken().toUpperCase())) {
		throw new InvalidFormatException(this,
					 "Missing " +
					 MOF_OF_KEYWORD +
					 " keyword");
	    }
	} else {
	    throw new InvalidFormatException(this,
					     "Premature End of  Definition "+
					     "parsing at "+
					     MOF_OF_KEYWORD);
	}

	// Get the classname
	if(parseString.hasMoreTokens()) {
	    className = parseString.nextToken();
	} else {
	    throw new InvalidFormatException(this, "Premature End of " +
						   "Definition parsing " +
						   "at classname");
	}

	// Get the open brace '{'
	if(parseString.hasMoreTokens()) {
	    // The tokenizer splits on whitespace only, so "{Caption=..." arrives as one token starting
	    // with the brace.
	    String temp = parseString.nextToken();
	    // Make sure '{' exists
	    if(!temp.startsWith(MOF_INSTANCE_BEGIN)) {
		throw new InvalidFormatException(this,
						 "Missing " +
						 MOF_INSTANCE_BEGIN);
	    } 
	    // theres data on line where the open brace is
	    else if(temp.length() > 1) {
		// Text after the first '{' in the whole input is tokenized again, so the first property is
		// not lost when it is written right after the brace.
		int index = inputString.indexOf(MOF_INSTANCE_BEGIN) + 1;

		if(index == -1) { // something's wrong
		    throw new InvalidFormatException(this,
						     "Missing " +
						     MOF_INSTANCE_BEGIN);
		}

		parseString = new StringTokenizer(inputString.substring(index));
	    }
    
	} else {
	    throw new InvalidFormatException(this,
		     "Premature End of " +
		     "Definition parsing " +
		     "at "+MOF_INSTANCE_BEGIN);
	}

        // start parsing the definition ...
        String definition = null;
	while(parseString.hasMoreTokens()) {

	    // parse string around rest of the escapted character.
	    definition = parseString.nextToken(MOF_DELIMETER);
	    // An empty token would make this index -1 and throw StringIndexOutOfBoundsException.
	    int checkIndex = definition.charAt(definition.length()-1);
	    // A trailing backslash escapes the ';', so the next token is joined back with the ';'
	    // restored. For example, "test\" and " value" become "test\; value".
	    while(checkIndex == MOF_ESCAPE_CHAR) {
 	        if(parseString.hasMoreTokens()) {
		    String newTemp = definition;
	    	    newTemp += MOF_DELIMETER;
	    	    newTemp += parseString.nextToken();
		    definition = newTemp;
		} else {
		    throw new InvalidFormatException(this,
				     "Premature End of " +
				     "Definition parsing " +
				     "at "+definition);
		}

		checkIndex = definition.charAt(definition.length()-1);
	    }

	    // check if the definition end.
	    String trimmed = definition.trim();
	    if(trimmed.endsWith(MOF_INSTANCE_END)) {
		additionalElements(trimmed.substring(0, trimmed.length()-1));
		break;
	    }

	    // A closing brace at the end of a definition, with or without surrounding spaces, ends
	    // parsing; any property before it is still stored.
	    additionalElements(definition);
	}


	return;
    }

   
    /**
     * This method parses a single property definition of the
     * EmbeddedObject and stores its value.
     *
     * @param definition The property definition
     * @exception InvalidformatException Exception thrown parsing errors
     */
    private void additionalElements(String definition) throws InvalidFormatException {

	String key;

	// A definition without '=' is ignored silently rather than reported.
	if(definition.indexOf("=") 
	    == -1) return;
	
	key = definition.substring(0,
	        definition.indexOf("=")).
		trim();

	// Everything after the first '=' is the value, so later '=' signs stay in it.
	String attrValue = definition.substring(
			   definition.indexOf("=")+1);

	// This method parses and cleans up the attribute string.
	attrValue = getAttrValue(attrValue);

	// ignore the strange guys that just declare an attribute.
	if(attrValue == null) return; 
	properties.setProperty(key, attrValue);
	
	return;
    } /* End of additionalElements() */

    /** 
     * Parses and cleans up the text for a mof entity.
     * 
     */
    private String getAttrValue(String rhs)
                 throws InvalidFormatException {

	rhs = rhs.trim();
	String  attrValue;

	if(rhs.startsWith(MOF_QUOTE_STRING)) {

	    // check for terminating string
	    if(rhs.lastIndexOf(MOF_QUOTE_CHAR) == 0) {
		// Only a lone leading quote with no other quote anywhere is treated as unterminated.
		throw new InvalidFormatException(this,
						 "Missing close quote: "+rhs);
	    }
	    // Surrounding quotes are kept in the stored value; callers strip them when they need to.
	    attrValue = rhs;
	} else {

	    attrValue = rhs;

	}

	// Misc cleanup
	if(attrValue.equals("null")) {
	    // The literal null leaves the property unset instead of storing the text "null".
	    attrValue = null;
	} /* End if attrValue check */

	return attrValue;
    } /* End of getAttrValue() */



    /**
     * A static class for individual test cases.
     */
    public static class Test extends UnitTest {
        public void testMSE() {

	    
	    String[] s = new String[] {
	// 0
		    "Instance of CIM_Configuration "+
		    " {Caption=\"testvalue\";"+
		    "Description=\"testdesc\";"+
		    "Name= null;"+
		    "}",
	// 1
		    "Instance of CIM_Configuration"+
		    " { Caption=\"testvalue\"   ;"+
		    "}", 

			// 2
		    "Instance of CIM_Configuration"+
		    " {Caption =\"testvalue\";"+
		    "   }",

			// 3
		    "Instance of CIM_Configuration"+
		    " {Caption= \"test value\"   ;"+
		    "   }",

			// 4
		    "Instance of CIM_Configuration"+
		    " {Caption = \"testvalue\";Name=null;"+
		    "}",

			// 5
		    "Instance of CIM_Configuration"+
		    " { Caption = \"testvalue\";}",

			    // 6
		    "Instance of CIM_Configuration"+
		    " { Caption = \"test\\; value\";}",

			    // 7
		    "Instance of CIM_Configuration"+
		    " { Caption = \"testvalue\";}",



		    /* Below are cases that exercise multiple updates */
			// 8
		    "Instance of CIM_Configuration" +
		    " {Caption= \"prevValue\";Name=\"Name\"}",
			// 9
		    "Instance of CIM_Configuration {Caption=\"prevValue\";}",
			// 10
		    "Instance of CIM_Configuration" +
		    " {Caption=\"prevValue\"  ;  }",
			// 11
		    "Instance of CIM_Configuration" +
		    " {Caption=\"prevValue\";}",
			// 12
		    "Instance of CIM_Configuration" +
		    " {Caption=\"prev\\\" \\\"Value\";}",
			// 13
		    "Instance of CIM_Configuration" +
		    " {Caption=\"prevValue\";}",
			// 14
		    "Instance of CIM_Configuration" +
		    " {   Caption   =   \"prev Value\"   ;   }",
			// 15
		    "Instance of CIM_Configuration" +
		    " {Caption=\"prevValue\";}",

		    /* Below cases are designed to trigger exceptions */
			// 16
		    "Instance of CIM_Configuration { attr = \"junk\" }",
			// 17
		    "Instance of CIM_Configuration { attr junk;}",
			// 18
		    "Instance of {     fgfd",
			// 19
		    "Instance of {",
			// 20
		    "Instance of CIM_Configuration { attr junk;}",
			// 21
		    "Instance of CIM_Configuration { attr = \"junk\" }",
			// 22
		    "lsfdg;khsfkld;"
		    
	    };
	    String[] accepts = new String[]{


				"testvalue",   // 0
				"testvalue",   // 1
				"testvalue",   // 2
				"test value",  // 3
				"testvalue",   // 4
				"testvalue",   // 5
				"test\\; value",   // 6
				"testvalue",     	    // 7

				"prevValue", // 8
				"prevValue", // 9
				"prevValue", // 10
				"prevValue", // 11
				"prev\\\" \\\"Value",     // 12
				"prevValue", //13
				"prev Value", //14
				"prevValue", // 15

				"Missing \"=\": attr junk", //16
				"Missing \"=\": attr junk", //17
				"Missing {", //18
				"Premature End of Definition parsing at {", //19
				"Premature End of Definition", //20
				"Premature End of Definition", //21
				"Missing INSTANCE keyword",     //22
		    };

	    EmbeddedObject o = null;
	    CIM_Configuration test = null;
	    String value = null;

	    // only the first 15 cases are run
	    for(int i=0;i < 15; i++) {

		String message = null;


		// Attempt to construct the embeddedobject with the 
		// private method.
		try {
	    	    o = new EmbeddedObject(s[i]);
		    test = (CIM_Configuration)o.getBean();

		    value = o.properties.getProperty("Caption");
		    if(value != null) {
			// Stored values keep their MOF quotes, so the quotes are removed before comparing with
			// the bean's caption.
			if (value.startsWith("\"") 
				&& value.endsWith("\"")) {
			    value = value.substring(1, value.length() - 1);
			}
		    }

		    assertEquals(value, test.getCaption());

		} catch(InvalidFormatException e) {

		    message = e.getMessage();
		}

		// Check the result
		if(i <= 15) {

		    assertEquals(accepts[i], value);

		} else { 

		    if ((i == 17) || (i == 18) || (i == 21) || (i == 22)) {

			    assertEquals(message, null); 
		    } else {

			assertEquals(accepts[i], message);
		    }
		}
	    }

	} /* End of testMSE() */


    } /* End of class Test() */


     /**
     * Method for testing the class.
      * @param args Command line arguements
     */
    public static void main(String[] args) {
	(new Test()).testMSE();


    }
}
