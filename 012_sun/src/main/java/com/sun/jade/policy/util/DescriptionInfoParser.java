package com.sun.jade.policy.util;

import com.sun.jade.cim.bean.CIM_DiskDrive;
import com.sun.jade.cim.util.CIMBeanBase;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

public class DescriptionInfoParser {

    private static final String COMMA_SEPERATOR = ",";
    private static final String DASH_SEPERATOR = "-";
    private static final String DOT_SEPERATOR = ".";
    private static final String CREATION_CLASS_NAME = "CreationClassName";
    private static final char CHAR_DOLLAR = '$';
    private static final String STRING_DOLLAR = "$";
    private static final String LOGICAL_DEVICE_L10N_RESOURCE = "com.sun.jade.cim.bean.CIM_LogicalDevice";
    private static final String AVAILABILITY = "Availability";
    private static final String STATE = "StatusInfo";

    private static final String CIMBEAN_CLASS_BASE = "com.sun.jade.cim.bean";

    public static final String sccs_id = "@(#)DescriptionInfoParser.java\t1.6 06/07/03 SMI";


    /**
     * Method which parses DescriptionInfo Strings stored in Properties File
     * eg
     * 0-$ABC.a,1-b
     * DescriptionInfoParser will parse this String "0-$ABC.a,1-b" and
     * return an array List which has $ABC.a in its zero position and b
     * in 1st position
     *
     * The fillDescriptionInfoValues method of the class will return another
     * arrayList which has the values of the members derived from the class
     * eg.CIM_Disk will fill the values to $ABC.a
     *
     * Entries whose index is not a valid number are logged and skipped.
     */

    public static Object[] getDescriptionInfo(String descriptionInfo) {

	// Each entry is inserted at its parsed index, so indexes must run from 0 without gaps in order
	// of appearance; "1-b" before "0-a" or a gap such as "0-a,2-b" throws
	// IndexOutOfBoundsException, which is not caught.
	ArrayList arrayList = new ArrayList();
	StringTokenizer stringTokenizer = new StringTokenizer(descriptionInfo,
							      COMMA_SEPERATOR);
	while(stringTokenizer.hasMoreTokens()) {
	    String descInfToken = stringTokenizer.nextToken();
	    StringTokenizer st = new StringTokenizer(descInfToken,
						     DASH_SEPERATOR);
	    // Splitting on "-" also splits a value that contains a dash, and a token without a value
	    // makes nextToken throw NoSuchElementException, which is not caught.
	    while(st.hasMoreTokens()) {
		String indexToken = st.nextToken().trim();
		try {
		    int index = (new Integer(indexToken)).intValue();
		    arrayList.add(index, st.nextToken().trim());
		} catch (NumberFormatException e)  {
		    Report.error.log(e, "Invalid Number: " + indexToken +
				     "Define a valid number in property "+
				     "Action.<ActionName>.DescriptionInfo");
		}
	    }
	}
	return arrayList.toArray();
    }

    /**
     * Method which returns parsed DescriptionInfoArray for values
     * eg
     * 0-$ABC.a,1-b
     *
     * the index 0 value $ABC.a and index 1 value b
     *
     * If $ABC.a has a token a value of ZYK and if $PQR.xyz has token xyz qual
     * abc and if b has abct then the parsed and filled Object[] will have
     * ZYK as its 0th pos, abc as its 1st pos and abct as second pos
     */

    public static Object[] fillDescriptionInfoValues(Object[] descriptionInfoArray,
					      Collection referents) {
	// Values are appended for every referent in turn, so two referents with three entries give up
	// to six values, and skipped entries shift the positions of later ones.
	ArrayList arrayList = new ArrayList();
	String descriptionInfoValue = null;
	CIMObjectPath cimObjectPath = null;
	CIMBeanBase cimBeanBase = null;
	Iterator referentsIterator = referents.iterator();
	while(referentsIterator.hasNext()) {
	    cimBeanBase = (CIMBeanBase) referentsIterator.next();
	    Properties properties = cimBeanBase.toProperties();
	    String creationClassName = properties.getProperty(CREATION_CLASS_NAME);
	    for(int i = 0; i < descriptionInfoArray.length; i++) {
		String descriptionInfo = (String) descriptionInfoArray[i] ;
		// Entries without a leading "$" are copied unchanged as literal text.
		if(!descriptionInfo.startsWith(STRING_DOLLAR)) {
		    arrayList.add(descriptionInfo);
		} else {
		    String strTok = descriptionInfo.substring
			(descriptionInfo.indexOf(CHAR_DOLLAR) + 1);
		    StringTokenizer st = new StringTokenizer(strTok, DOT_SEPERATOR);
		    // "$Class.Member" has two parts and is read straight from this bean's properties;
		    // "$Class.Member.Property" has three and follows an object path; any other count is
		    // only traced.
		    if(st.countTokens() == 2) {
			String className = st.nextToken().trim();
			// This Check is possible as this is properties
			if(className.equalsIgnoreCase(creationClassName)) {
			    String descInfoToken = st.nextToken();
			    descriptionInfoValue = properties.getProperty(descInfoToken);
			    // If the descInfoToken is Availability or State then get the localized value
			    if(descInfoToken.equalsIgnoreCase(AVAILABILITY)
				|| descInfoToken.equalsIgnoreCase(STATE)) {
				descriptionInfoValue =
				    (new LocalizedString(LOGICAL_DEVICE_L10N_RESOURCE,
							 descInfoToken +
							 "." + descriptionInfoValue,
							 descriptionInfoValue)).getString();
			    }

			    // A property that is missing adds nothing, so later values move up one position.
			    if(descriptionInfoValue != null) {
				Report.trace.log("Policy",
					    "Event DescriptionInfo Token" + descInfoToken);
				Report.trace.log("Policy",
					    "Event DescriptionInfo Value"+
					    descriptionInfoValue);
				arrayList.add(descriptionInfoValue);
			    }
			} else {
			    Report.trace.log("Policy",
					"Wrong Creation Class Name " +
					className);
			    Report.trace.log("Policy",
					"Expected Creation Class Name " +
					creationClassName);
			}
		    // $ClassName.Member.Property: Member is an object path
		    // getter on the bean, Property is read from the bean
		    // that path refers to
		    } else if (st.countTokens() == 3) {
			String className = st.nextToken().trim();
			String memberName = st.nextToken();
			String compoundMemberName = st.nextToken();
			String defaultValue = null;
			Class c = null;
			Method m = null;
			try {
			    // The bean class is resolved by name under com.sun.jade.cim.bean; a missing class
			    // or getter skips only this entry.
			    c = Class.forName(CIMBEAN_CLASS_BASE + "." + className);
			// need to handle Security Exception here
			    m = c.getMethod("get" + memberName, null);
			} catch(ClassNotFoundException cnfe) {
			    cnfe.printStackTrace();
			    continue;
			} catch (NoSuchMethodException nsme) {
			    nsme.printStackTrace();
			    continue;
			}
			if(c != null && m != null
			    && c.isInstance(cimBeanBase) ) {
			    cimObjectPath = null;
			    try {
				cimObjectPath =
				    (CIMObjectPath)m.invoke
				    (cimBeanBase, null);
			    } catch (Exception e) {
				// need to handle nicely
				// doesnt seem to be a very good idea
				// else break and throw a runtime excep
				// as checked exception can not be thrown
				e.printStackTrace();
				continue;
			    }
			    if(cimObjectPath != null) {
				// create dynamic cimBean with the objectPath
				CIMBeanBase dynamicCIMBeanBase =
				    (CIMBeanBase)CIMBeanUtil.createBean
				    (cimObjectPath);
				descriptionInfoValue =
				    dynamicCIMBeanBase.toProperties().getProperty(compoundMemberName);
				if(descriptionInfoValue != null) {
				    // When the property text is quoted, only the part between the first quote and
				    // the following backslash is kept; a quote at position 0 leaves the value
				    // unchanged because firstIndex must be greater than 0.
				    int firstIndex = descriptionInfoValue.indexOf("\"");
				    int secondIndex =
					descriptionInfoValue.indexOf("\\",
								     firstIndex);
				    if(firstIndex > 0 && secondIndex > 0)
					descriptionInfoValue =
					    descriptionInfoValue.substring
					    (firstIndex + 1,
					     secondIndex);
				}
				// Here the resource key is built from the property name, as in the two-part case.
				if(compoundMemberName.equalsIgnoreCase(AVAILABILITY)
				    || compoundMemberName.equalsIgnoreCase(STATE)) {
				    descriptionInfoValue =
					(new LocalizedString(LOGICAL_DEVICE_L10N_RESOURCE,
						    compoundMemberName + "." + descriptionInfoValue,
						    descriptionInfoValue)).getString();
				}

				// The null check comes after localization, so a missing property can still be
				// added if the localized lookup returns a non-null string.
				if(descriptionInfoValue != null) {
				    Report.trace.log("Policy",
					"Event DescriptionInfo Token" + memberName +
					"." + compoundMemberName);
				    Report.trace.log("Policy",
					"Event DescriptionInfo Value"+
					descriptionInfoValue);
				    arrayList.add(descriptionInfoValue);
				}
			    }
			} else {
			    Report.trace.log("Policy",
					"Wrong Creation Class Name " +
					className);
			    Report.trace.log("Policy",
					"Expected Creation Class Name " +
					creationClassName);
			}
		    } else {
			// descriptionInfoValue here still holds whatever an earlier entry set, not the entry
			// being rejected.
			Report.trace.log("Policy",
				    "Wrong Event DescriptionInfo Value"+
				    descriptionInfoValue);
		    }
		}
	    }
	}
	return arrayList.toArray();
    }


    //For testing purpose
    public static void main(String[] args) {
	// Indexes 0 to 4 are listed in order, as getDescriptionInfo needs for its positional inserts.
	Object[] descInfoObjects = getDescriptionInfo("0-$CIM_DiskDrive.SystemName," +
					      "1-$CIM_DiskDrive.DeviceID," +
					      "2-$CIM_DiskDrive.Status," +
					      "3-$CIM_DiskDrive.StatusInfo," +
					      "4-$CIM_DiskDrive.Availability");

	CIM_DiskDrive cim = new CIM_DiskDrive();
	try {
	    cim.setCreationClassName("CIM_DiskDrive");
	    cim.setSystemName("5347690WWN");
	    cim.setDeviceID("u1d1");
	    cim.setStatus("OK");
	    cim.setStatusInfo(new UnsignedInt16("3"));// test with 1 and 2 also
	    cim.setAvailability(new UnsignedInt16("3"));// test with 1 and 2 also
	    Vector referents = new Vector();
	    referents.add(cim);
	    Object[] retObjects = fillDescriptionInfoValues(descInfoObjects, referents);
	    System.out.println("DescriptionInfo Value 0 ->"+retObjects[0]);
	    System.out.println("DescriptionInfo Value 1 ->"+retObjects[1]);
	    System.out.println("DescriptionInfo Value 2 ->"+retObjects[2]);
	    System.out.println("DescriptionInfo Value 3 ->"+retObjects[3]);
	    System.out.println("DescriptionInfo Value 4 ->"+retObjects[4]);
	} catch(Exception e) {
	    e.printStackTrace();
	}
    }

    // Unit Tests
    public static class Test extends UnitTest {

	public void testDescriptionInfoParser() {
	    String descInfo = "0-$CIM_DiskDrive.Status,1-$CIM_DiskDrive.StatusInfo";
	    Object[] objects = DescriptionInfoParser.getDescriptionInfo(descInfo);
	    assertEquals("$CIM_DiskDrive.Status", objects[0]);
	    assertEquals("$CIM_DiskDrive.StatusInfo", objects[1]);
	}

	public void testDescriptionInfoParserForValues() {
	    String descriptionInfo = "0-$CIM_DiskDrive.SystemName," +
						      "1-$CIM_DiskDrive.DeviceID," +
						      "2-$CIM_DiskDrive.Status," +
						      "3-$CIM_DiskDrive.StatusInfo," +
						      "4-$CIM_DiskDrive.Availability";
	    Object[] descInfoObjects =
		getDescriptionInfo(descriptionInfo);
	    CIM_DiskDrive cim = new CIM_DiskDrive();
	    cim.setCreationClassName("CIM_DiskDrive");
	    cim.setSystemName("5347690WWN");
	    cim.setDeviceID("u1d1");
	    cim.setStatus("OK");
	    cim.setStatusInfo(new UnsignedInt16("3"));
	    cim.setAvailability(new UnsignedInt16("8"));
	    Vector referents = new Vector();
	    referents.add(cim);
	    Object[] retObjects =
		fillDescriptionInfoValues(descInfoObjects, referents);

	    assertEquals("5347690WWN", retObjects[0]);
	    assertEquals("u1d1", retObjects[1]);
	    assertEquals("OK", retObjects[2]);
	    assertEquals("Enabled", retObjects[3]);
	    assertEquals("Off Line", retObjects[4]);
	}
    }
}
