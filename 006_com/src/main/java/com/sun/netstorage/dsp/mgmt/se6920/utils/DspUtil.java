package com.sun.netstorage.dsp.mgmt.se6920.utils;

import com.sun.netstorage.dsp.mgmt.se6920.SunStorEdge_DSPProvider;

import java.util.GregorianCalendar;
import java.util.ListIterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * Miscellaneous DSP utility methods.
 *
 */

public class DspUtil {

    /**
     * One second in milliseconds.
     */
    public static final int ONE_SECOND = 1000;

    /**
     * Thirty seconds in milliseconds.
     */
    public static final int THIRTY_SECONDS = 30000;

    /**
     * One minute in milliseconds.
     */
    public static final int ONE_MINUTE = 60000;

    /**
     * DSP return codes are mapped such that they are unique in the
     * DSP range by adding 20,000 to them.
     */
    public static final int DSP_RETURNCODE_BASE = 20000;

    /**
     * Added to the negated DSP return code to form the CIM return code.
     */
    public static final int CIM_RETURNCODE_BASE = 32768;

    private static final String sccs_id =
	"@(#)DspUtil.java   1.11   04/03/23   SMI";

    /**
     * Strips off leading and trailing " from a String.
     *
     */
    public static String unquote( String input ){
	if (input.startsWith("\"") && input.endsWith("\""))
	    return input.substring(1,input.length() - 1);
	else
	    return input;
    }

    /**
     * Strips off leading and trailing \" from a String.
     *
     */
    public static String unquoteEscaped
	( String input ){
	if (input.startsWith("\\\"") &&
	    input.endsWith("\\\"")) {
	    return
		input.substring(2, input.length() - 2);
	} else
	    return input;
    }


    /*
     * Create a CIMObjectPath from a String.
     *
     * @param	cHandle	handle to be used if a lookup must be performed
     * @param input	String from which the CIMObjectPath is taken.
     * @return	COP representing String
     *
     */
    public static CIMObjectPath stringToCOP(
	CIMOMHandle cHandle,
	String passedInNamespace,
	String input){

	boolean moreArguments = true;
	Vector kVList = new Vector();
	int lastEnd = 0;


	WBEMDebug.trace3("DspUtil.stringToCop  passedInNamespace = <" +
	    passedInNamespace + ">");
	WBEMDebug.trace3("DspUtil.stringToCop  input = <" +
	    input + ">");



	// Get rid of quotation marks.

	String unquotedInput = unquote(input);

	// Parse String
	Pattern nsPattern = Pattern.compile("^[^.]*:");
	Pattern cnPattern = Pattern.compile("\\w*\\.");

	// Return multiple hits for keys and values
	Pattern firstKeyPattern = Pattern.compile("[^,]*");
	Pattern nextKeyPattern = Pattern.compile(",[^,]*");

	// Namespace pattern match
	Matcher ns = nsPattern.matcher(unquotedInput);

	boolean nsFound = ns.find();

	String nspace = null;
	String namespace =  null;

	if (nsFound == true) {
	    lastEnd = ns.end();
	    nspace = ns.group();
	    namespace = nspace.substring(0,nspace.length() - 1);
	}
	// A passed in namespace overrides the one parsed from the String.

	if (passedInNamespace != null)
	    namespace = passedInNamespace;

	// Classname pattern match
	Matcher cn = cnPattern.matcher(unquotedInput);
	String classname;
	if (cn.find(lastEnd)) {
	    lastEnd = cn.end();
	    String cname = cn.group();
	    classname = cname.substring(0,cname.length() - 1);
	} else {
	    classname = unquotedInput.substring(lastEnd).trim();
	    lastEnd = unquotedInput.length();
	}

	// First key/val
	Matcher firstKey = firstKeyPattern.matcher(unquotedInput);

	boolean keyValFound = firstKey.find(lastEnd);

	if (keyValFound == true) {

	    lastEnd = firstKey.end();
	    String kVPair = firstKey.group();

	    // Seems to leave a trailing , on
	    kVPair.trim();
	    if (kVPair.endsWith(",") == true)
		kVPair = kVPair.substring(0,kVPair.length() - 1);


	    kVList.add(kVPair);	// Add to key/val Pair list


	    // Next key/val
	    Matcher nextKey = nextKeyPattern.matcher(unquotedInput);

	    boolean nextKeyFound = true;

	    while (nextKeyFound == true) {


		nextKeyFound = nextKey.find(lastEnd);

		if (nextKeyFound == true) {

		    lastEnd = nextKey.end();
		    String nextKVPair = nextKey.group();

		    // Seems to leave a trailing , on
		    nextKVPair.trim();
		    if (nextKVPair.endsWith(",") == true)
			nextKVPair = nextKVPair.substring(0,nextKVPair.length() - 1);

		    // May leave first , behind
		    if (nextKVPair.startsWith(",") == true)
			nextKVPair = nextKVPair.substring(1,nextKVPair.length());

		    kVList.add(nextKVPair);	// Add to key/val Pair list

		}

	    }

	}

	WBEMDebug.trace3("DspUtil.stringToCop  classname = " + classname);

	// Look up the class, in the namespace if one is known

        CIMObjectPath thePath = new CIMObjectPath(classname);

	if (namespace != null)
	    thePath.setNameSpace(namespace);

	CIMClass theClass = null;
	try {
	    theClass = (CIMClass) cHandle.getClass(thePath,
		false, true, true, null);
	} catch (CIMException ce) {
	    WBEMDebug.trace3("DspUtil.stringToCop  Error retrieving the class");
	    WBEMDebug.trace3("DspUtil.stringToCop stack trace:", ce);
	    return null;
	}
	CIMInstance theInstance = theClass.newInstance();

	// Loop through the key/value list associated with this String
	Pattern keyPattern = Pattern.compile("^.*=");
	Pattern valPattern = Pattern.compile("=.*$");

	// loop over kVList and set each parm in the instance.
	ListIterator kVIter = kVList.listIterator();
	while (kVIter.hasNext()) {
	    String kVString = (String) kVIter.next();

	    Matcher keyMatch = keyPattern.matcher(kVString);
	    Matcher valMatch = valPattern.matcher(kVString);

	    boolean keyFound = keyMatch.find();
	    boolean valFound = valMatch.find();

	    if ((keyFound == true) &&
		(valFound == true)) {

		lastEnd = keyMatch.end();

		String keyEqual = keyMatch.group();
		String valEqual = valMatch.group();

		String key = keyEqual.substring(0,keyEqual.length() - 1);

		key = key.trim();

		String val = valEqual.substring(1,valEqual.length());

		// Get rid of quotation marks.
		val = val.trim();
		val = unquote(val);

		// May need to unquote twice if the value itself
		// was passed in as an escaped quoted String.
		val = unquoteEscaped(val);

		// Need to convert the String "null" into
		// a real null.
		if (val.equals("null")) {
		    val = null;
		}

		// Find the name of the key, cast the object
		// and put it into the instance

		CIMProperty nextProperty =
		    theInstance.getProperty(key);

		if (nextProperty == null) {
		    WBEMDebug.trace3("DspUtil.stringToCop  unknown key " + key);
		    continue;
		}

		CIMValue newVal;

		try {

		    switch (nextProperty.getType().getType()) {


		    case 1:

			Byte realVal = (val == null) ? null : new Byte(val);
			newVal = new CIMValue(realVal,
				new CIMDataType(1));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);
			break;

		    case 3:


			Short realVal1 = (val == null) ? null : new Short(val);
			newVal = new CIMValue(realVal1,
				new CIMDataType(3));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);
			break;

		    case 5:

			Integer realVal2 = (val == null) ? null : new Integer(val);
			newVal = new CIMValue(realVal2,
				new CIMDataType(5));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);
			break;

		    case 7:
			Long realVal3 = (val == null) ? null : new Long(val);
			newVal = new CIMValue(realVal3,
				new CIMDataType(7));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);
			break;


		    case 8:

			newVal = new CIMValue(val,
				new CIMDataType(8));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);

			break;

		    case 9:
			Boolean realVal4 = Boolean.valueOf(val);
			newVal = new CIMValue(realVal4,
				new CIMDataType(9));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);
			break;

		    case 10:
			Float realVal5 = (val == null) ? null : new Float(val);
			newVal = new CIMValue(realVal5,
				new CIMDataType(10));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);
			break;

		    case 11:

			Double realVal6 = (val == null) ? null : new Double(val);
			newVal = new CIMValue(realVal6,
				new CIMDataType(11));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);
			break;



		    case 28:
			// reference: parse the nested object path
			CIMObjectPath realVal7 =
			    (val == null) ? null : stringToCOP(cHandle, namespace, val);
			newVal = new CIMValue(realVal7,
				new CIMDataType(28));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);
			break;

		    case 29:
			// real type check needed.
			Object realVal8 = val;

			newVal = new CIMValue(realVal8,
				new CIMDataType(29));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);

			break;

		    case 30:
			// value is always null for this type
			newVal = new CIMValue(null,
				new CIMDataType(30));
			nextProperty.setValue(newVal);
			theInstance.updatePropertyValue(nextProperty);
			break;
		    }
		} catch (CIMException ce) {
		    WBEMDebug.trace1("Set property operation failed.");
		    WBEMDebug.trace1("DspUtil.stringToCop stack trace:", ce);

		}
	    }
	}


	return theInstance.getObjectPath();
    }


    /*
     * Given the integer return code from DSP create the CIM return code
     *
     * @param dspReturnCode	The dsp return code
     * @return The CIM return code
     *
     */
    public static int mapDSPReturnCode(int dspReturnCode){

	int returnCode = dspReturnCode + DspUtil.DSP_RETURNCODE_BASE;
	returnCode = -returnCode;
	returnCode += DspUtil.CIM_RETURNCODE_BASE;

	return returnCode;
    }

    /*
     * Given a WWN with no colons, create one with colons
     *
     * @param input	The WWN without colons
     * @return The WWN with a colon between every two characters
     *
     */
    public static String addColonsToWWN(String input){

	char COLON = ':';

	StringBuffer outputBuffer = new StringBuffer();

	for (int i = 0; i < input.length(); i++) {

	    if (i == 0) {
		outputBuffer.append(input.charAt(i));
	    } else {
		if ((i % 2) == 0) {
		    outputBuffer.append(COLON);
		    outputBuffer.append(input.charAt(i));
		} else
		    outputBuffer.append(input.charAt(i));
	    }

	}

	return outputBuffer.toString();
    }

    /**
     * Returns a String representing the present date and time down to
     * millisecond resolution.
     *
     */

    public static String timeStamp(){

	GregorianCalendar cal = new GregorianCalendar();
	String ts = String.valueOf( cal.get( cal.YEAR ) ) +
	pad( cal.get( cal.MONTH ) + 1, 2 ) +
	pad( cal.get( cal.DAY_OF_MONTH ), 2 ) + "-" +
	pad( cal.get( cal.HOUR_OF_DAY ), 2 ) +
	pad( cal.get( cal.MINUTE ), 2 ) +
	pad( cal.get( cal.SECOND ), 2 ) +
	pad( cal.get( cal.MILLISECOND ), 3 );

	return ts;

    }

    private static String pad(int value, int width) {
	StringBuffer sb = new StringBuffer(String.valueOf(value));
	while (sb.length() < width)
	    sb.insert(0, '0');
	return sb.toString();
    }

    public static CIMInstance decorateInstance(CIMInstance origInst) {
	CIMInstance newInst = null;
	CIMClass newClass = null;

	try {
	    CIMObjectPath tmp =
		new CIMObjectPath(origInst.getClassName());
	    tmp.setNameSpace("\\root\\se6x20\\");
	    newClass = SunStorEdge_DSPProvider.getCIMOMHandle().getClass(
		tmp, false, true, true, null);
	} catch (Exception e) {
	    WBEMDebug.trace1(
		"DspUtil.decorate instances:  Exception retrieving the class");
	}

	if (newClass == null)
	    newInst = origInst;
	else  {
	    newInst = newClass.newInstance();
	    try {
		newInst.updatePropertyValues(origInst.getProperties());
	    } catch (Exception e) {
		newInst = origInst;
	    }
	}
	return newInst;
    }
}
