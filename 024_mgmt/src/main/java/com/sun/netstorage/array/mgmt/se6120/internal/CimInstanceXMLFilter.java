package com.sun.netstorage.array.mgmt.se6120.internal;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMFlavor;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Class CimInstanceXMLFilter
 * Filter used on the parser to mask the fact that it is picking up CIM XML
 * It builds CIMInstance objects from the parsed elements.
 */

public class CimInstanceXMLFilter extends XMLFilterImpl {
    //XML Metadata strings
    private static final String REFERENCECLASS = "REFERENCECLASS";
    private static final String CLASSNAME = "CLASSNAME";
    private static final String SUPERCLASS = "SUPERCLASS";
    private static final String TOSUBCLASS = "TOSUBCLASS";
    private static final String CLASSORIGIN = "CLASSORIGIN";
    private static final String ARRAYSIZE = "ARRAYSIZE";
    private static final String TRANSLATABLE = "TRANSLATABLE";
    private static final String TYPE = "TYPE";
    private static final String VALUETYPE = "VALUETYPE";
    private static final String INSTANCE = "INSTANCE";
    private static final String INSTANCENAME = "INSTANCENAME";
    private static final String INSTANCEPATH = "INSTANCEPATH";
    private static final String KEYBINDING = "KEYBINDING";
    private static final String KEYVALUE = "KEYVALUE";
    private static final String OBJECTPATH = "OBJECTPATH";
    private static final String PROPERTY = "PROPERTY";
    private static final String PROPERTY_ARRAY = "PROPERTY.ARRAY";
    private static final String PROPERTY_REFERENCE = "PROPERTY.REFERENCE";
    private static final String QUALIFIER = "QUALIFIER";
    private static final String QUALIFIER_DECLARATION = "QUALIFIER.DECLARATION";
    private static final String VALUE = "VALUE";
    private static final String VALUE_ARRAY = "VALUE.ARRAY";
    private static final String VALUE_REFERENCE = "VALUE.REFERENCE";
    private static final String ISARRAY = "ISARRAY";
    private static final String NAME = "NAME";
    private static final String OVERRIDABLE = "OVERRIDABLE";
    private static final String PROTOCOLVERSION = "PROTOCOLVERSION";
    private static final String PROTOCOLVERSIONSTRING = "1.0";
    private static final String PROPAGATED = "PROPAGATED";
    private static final String REFERENCE = "REFERENCE";

    //XML Value strings
    private static final String REFERENCETYPE = "reference";
    private static final String NUM_TYPE = "numeric";
    private static final String COLON = ":";
    private static final String PERIOD = ".";
    private static final String MINUS = "-";
    private static final String PLUS = "+";

    private static final String STR_TYPE = "string";
    private static final String BOOL_TYPE = "boolean";
    private static final String CHAR16 = "char16";
    private static final String DATETIME = "datetime";
    private static final String REAL32 = "real32";
    private static final String REAL64 = "real64";
    private static final String SINT = "sint";
    private static final String SINT8 = "sint8";
    private static final String SINT16 = "sint16";
    private static final String SINT32 = "sint32";
    private static final String SINT64 = "sint64";
    private static final String UINT = "uint";
    private static final String UINT8 = "uint8";
    private static final String UINT16 = "uint16";
    private static final String UINT32 = "uint32";
    private static final String UINT64 = "uint64";
    private static final String SMALL_D = "d";
    private static final String SMALL_E = "e";
    private static final String CAPS_E = "E";
    private static final String TRUE = "true";
    private static final String FALSE = "false";
    private static final String EMPTY_STR = "";

    // custom stuff
    private static final String OPERATING_SYSTEM = "SunStorEdge_6120OperatingSystem";
    private static final String CURRENT_TIMEZONE = "CurrentTimeZone";
    private static final String SLOT = "SunStorEdge_6120Slot";
    private static final String NUMBER = "Number";
    private static final String POOL = "SunStorEdge_6120StoragePool";
    private static final String NO = "no";
    private static final String YES = "yes";
    private static final String INITIALIZING = "initializing";
    private static final String SPACE = " ";

    //operational status values
    private static final String OPSTATUS_OTHER = "1";
    private static final String OPSTATUS_OK = "2";
    private static final String OPSTATUS_ERROR = "6";
    private static final String OPSTATUS_INIT = "8";
    private static final String OPSTATUS_OFFLINE = "15";

    //working fields
    private boolean inInstance = false;
    private CIMInstance inst = null;
    private boolean inQualifier = false;
    private CIMQualifier qual = null;
    private boolean inProp = false;
    private boolean inPropArray = false;
    private boolean inPropRef = false;
    private CIMProperty prop = null;
    private boolean inValue = false;
    private boolean inValueArray = false;
    private boolean inValueReference = false;
    private CIMValue value = null;
    private CIMObjectPath objPath = null;
    private String keyName = null;

    // current value of type for quick reference
    private String valueType = STR_TYPE;
    private String propValueType = null;
    private String qualValueType = null;

    //objects used to collect information
    private StringBuffer valueBuffer = null;
    private List instList = null;
    private List propList = null;
    private List qualList = null;
    private List valueList = null;
    private static final int MAX_LIST_SIZE = 2000;

    // custom stuff
    private boolean nullPoolOtherStatusDesc = false;
    private int poolOtherStatusDescValueCount = 0;
    private int poolOpStatusDescValueCount = 0;
    private CIMProperty poolOtherStatusDesc = null;

    /**
     * Maintains a simple map of Elements to specific handler objects
     * That will do the actual filtering for any specific elements that are
     * required.
     */
    private final HashMap myEventHandlers = new HashMap(11);

    /**
     * Inner Class used to hide the element specific filtering for XML
     * Element Tags that are important.  This way only the elements that
     * require special attention have code holding them.
     */
    private interface CimInstanceEventHandler {
        /**
         * Called by the SAX runtime for the parsing of an element
         * @param namespaceURI is the element namespace, null if none
         * @param localName is the local name of the element
         * @param qName is the qualified name of the element
         * @param atts are the attributes of the element
         * @exception SAXException thrown if there is an error performing
         * the parsing.
         */
        void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException;
        /**
         * Called by the SAX runtime for the parsing of an element
         * @param namespaceURI is the element namespace, null if none
         * @param localName is the local name of the element
         * @param qName is the qualified name of the element
         * @exception SAXException thrown if there is an error performing
         * the parsing.
         */
        void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException;
    };

    /**
     * Constructor
     * @param parent this is the parent parser.
     * @param aList is the Actual List to be used to return CIMInstance objects
     * loaded from the data stream.
     */
    public CimInstanceXMLFilter(XMLReader parent, List aList) {
        super(parent);
        initEventHandlers();
        initValueHandlers();
	      if( aList != null )
            instList = aList;
        else
              instList = new  ArrayList(MAX_LIST_SIZE);
        propList = new ArrayList();
        qualList = new ArrayList();
        valueList = new ArrayList();
	      valueBuffer = new StringBuffer();
    }

    /**
     * Getter for the instList object.
     * @return a Reference to the actually List passed into the Reader
     * object during its construction.
     */
    public List getInstanceList() {
        return instList;
    }

    // accessors for the element currently being parsed
    public String getLastInstance() {
        if (inst != null && inst.getClassName() != null)
          return inst.getClassName();
        else
          return EMPTY_STR;
    }

    public String getLastProperty() {
        if (prop != null && prop.getName() != null)
          return prop.getName();
        else
          return EMPTY_STR;
    }

    public void startDocument() throws SAXException {
        inInstance = false;
        super.startDocument();
    }

    /**
       //implict SAX callback
    */
    public void startElement(String namespaceURI,
		String localName,
		String qualifiedName,
		Attributes atts) throws SAXException {
        CimInstanceEventHandler handler = this.findEventHandler(namespaceURI, localName, qualifiedName);
        if (handler != null) {
            handler.startElement(namespaceURI, localName, qualifiedName, atts);
        }
       	super.startElement(namespaceURI, localName, qualifiedName, atts);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        CimInstanceEventHandler handler = this.findEventHandler(uri, localName, qName);
        if (handler != null) {
            handler.endElement(uri, localName, qName);
        }
        super.endElement(uri, localName, qName);
    }

    public void ignorableWhitespace(char[] ch, int start, int length)
                  throws SAXException {
    	 if (inInstance && valueBuffer != null) {
            valueBuffer.append(ch, start, length);
        }
    	 super.ignorableWhitespace(ch, start, length);
    }

    public void characters(char[] ch, int start, int length)
                  throws SAXException {
    	 if (inInstance && valueBuffer != null) {
            valueBuffer.append(ch, start, length);
        }
    	 super.characters(ch, start, length);
    }

    //for post-processing the property value based on the type
    //can be overriden
    protected String fixupPropValue(String value) {

        // timezone
        if (propValueType.equalsIgnoreCase(SINT16)
						&& (inst.getClassName().equals(OPERATING_SYSTEM))
						&& (prop.getName().equals(CURRENT_TIMEZONE))) {
        		// CurrentTimeZone arrives as a zone name and is returned as a minute offset, so
        		// the value handler for the declared type sees a number, not a name.
        		return mapTimezoneNameToMinutes(value);
        // OtherIdentifyingInfo null value
				} else if (inst.getClassName().equals("SunStorEdge_6120StorageExtent")
						&& prop.getName().equals("OtherIdentifyingInfo")) {

        		// An empty identifying entry is returned as a single space, because an empty value
        		// would otherwise become a null CIMValue.
        		if (value == null || value.length() == 0)
        				return SPACE;
						else
						    return value;

            // slot number
        } else if (inst.getClassName().equals(SLOT)
						&& prop.getName().equals(NUMBER)) {
            // Slot numbers keep only the text after the last 'd'; with no 'd' lastIndexOf is -1
            // and the whole value is kept, so "u1d3" gives "3" and "7" gives "7".
            int dee = value.lastIndexOf(SMALL_D);
            return value.substring(dee + 1);

		} else if (inst.getClassName().equals(POOL)
						&& prop.getName().equals("OperationalStatus")) {
				// Only the first OperationalStatus value is decoded; later array entries of the
				// same instance pass through unchanged, but the counter below still advances.
				if (poolOpStatusDescValueCount == 0) {

					// The raw pool status is colon separated as mounted:uninitialized[:oper]; the
					// third token may be missing, so "yes:no" reads as mounted with no extra state
					// and gives OK.
					StringTokenizer tokens = new StringTokenizer(value, COLON);
						String mounted = NO;
						String uninitialized = NO;
						String oper = EMPTY_STR;
					try {
						mounted = tokens.nextToken();
							uninitialized = tokens.nextToken();
							try {
							oper = tokens.nextToken();
							} catch (NoSuchElementException e) {
								oper = EMPTY_STR;
							}

							// An unmounted pool reports initializing ahead of uninitialized, so
							// "no:yes:initializing" maps to the initializing code, not the error
							// code.
							if( mounted.equals(NO) ) {
								if (oper.equals(INITIALIZING)) {
									value = OPSTATUS_INIT;
									nullPoolOtherStatusDesc = true;
								} else if( uninitialized.equals(YES) ) {
									value = OPSTATUS_ERROR;
									nullPoolOtherStatusDesc = true;
								} else {
									if (oper.length() == 0) {
										value = OPSTATUS_OFFLINE;
										nullPoolOtherStatusDesc = true;
									} else {
										value = OPSTATUS_OTHER;
										nullPoolOtherStatusDesc = false;
									}
								}
							} else {
								if (oper.length() == 0) {
									value = OPSTATUS_OK;
									nullPoolOtherStatusDesc = true;
								} else {
									value = OPSTATUS_OTHER;
									nullPoolOtherStatusDesc = false;
								}
							}
					} catch (NoSuchElementException e)	{
							// fewer tokens than expected
							value = OPSTATUS_OTHER;
							nullPoolOtherStatusDesc = false;
					}

					// StatusDescriptions may already have been parsed when OperationalStatus
					// arrives; in that case its first entry is blanked here, and in the other
					// order the flag set above blanks it as it is read.
					if (poolOtherStatusDesc != null && nullPoolOtherStatusDesc) {
						// clear the first status description
						CIMValue aValue = poolOtherStatusDesc.getValue();
						if (aValue.isArrayValue()) {
							Vector valueVector = (Vector)aValue.getValue();
							// Replacing element 0 needs at least one entry; an empty
							// StatusDescriptions array would make setElementAt throw.
							valueVector.setElementAt(null, 0);
							poolOtherStatusDesc.setValue(new CIMValue(valueVector, aValue.getType()));
						}
					}
				}
				// count occurrences
				poolOpStatusDescValueCount++;
			} else if (inst.getClassName().equals(POOL)
						&& prop.getName().equals("StatusDescriptions")) {
					// Remembered so that a later OperationalStatus value can still clear the first
					// description.
					poolOtherStatusDesc = prop;
					// Only the first description entry is emptied, and only when the decoded
					// status made it redundant; the empty string later becomes a null CIMValue in
					// valueObject.
					if (nullPoolOtherStatusDesc && poolOtherStatusDescValueCount == 0)
						value = EMPTY_STR;
					// count occurrences
				poolOtherStatusDescValueCount++;
			}

        // final spot to return a value
        return value;
    }

    // map timezone name to current offset in minutes
    public static String mapTimezoneNameToMinutes(String timeZoneName) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneName);
        Calendar calendar = Calendar.getInstance(timeZone);
        // The offset is taken at the current instant, so it includes daylight saving when it
        // applies; unknown names fall back to GMT and yield 0.
        int msecOffset = timeZone.getOffset(calendar.getTime().getTime());

        short minsOffset = 0;
        if (msecOffset != 0)
            minsOffset = (short)(msecOffset / 60000);
        return new Short(minsOffset).toString();
    }

    /**
     * Looks up the handler for an element.
     * @param namespaceURI is the element namespace, null if none
     * @param localName is the local name of the element
     * @param qualifiedName is the qualified name of the element
     * @return a reference to the  CimInstanceEventHandler object
     * that will handle this element.
     */
    private CimInstanceEventHandler findEventHandler(String namespaceURI, String localName, String qualifiedName) {
        CimInstanceEventHandler handler = this.getEventHandler(localName);
        return handler;
    }

    /**
     * Getter for the Event Handler map.
     * @param theElementName is the element name.
     * @return a reference to the  CimInstanceEventHandler object
     * that will handle this element.
     */
    private CimInstanceEventHandler getEventHandler(String theElementName) {
        // Handlers are keyed in lower case, so element names match regardless of case; a null
        // local name looks up the null key, which never has a handler.
        String key = (theElementName != null) ? theElementName.toLowerCase() : null;
        return (CimInstanceEventHandler)myEventHandlers.get(key);
    }

    /**
     * Setter for the Event Handler map.
     * @param theElementName is the element name.
     * @param theHandler is the event handler object.
     */
    private void mapEventHandler(String theElementName, CimInstanceEventHandler theHandler) {
        String key = (theElementName != null) ? theElementName.toLowerCase() : null;
        myEventHandlers.put(key, theHandler);
    }

    /**
     * Method called by the constructor to populate the map
     * just once.
     */
    private void initEventHandlers() {
        // The map belongs to this object, so it is always empty on the first call; the check only
        // guards repeated calls.
        if (myEventHandlers.size() == 0) {
            this.mapEventHandler( INSTANCE, new InstanceEventHandler());
            this.mapEventHandler( INSTANCENAME, new InstanceNameEventHandler());
            this.mapEventHandler( PROPERTY, new PropertyEventHandler());
            this.mapEventHandler( PROPERTY_ARRAY, new PropertyArrayEventHandler());
            this.mapEventHandler( PROPERTY_REFERENCE, new PropertyReferenceEventHandler());
            this.mapEventHandler( VALUE, new ValueEventHandler());
            this.mapEventHandler( VALUE_ARRAY, new ValueArrayEventHandler());
            this.mapEventHandler( VALUE_REFERENCE, new ValueReferenceEventHandler());
            this.mapEventHandler( QUALIFIER, new QualifierEventHandler());
            this.mapEventHandler( KEYBINDING, new KeyBindingEventHandler());
            this.mapEventHandler( KEYVALUE, new KeyValueEventHandler());
        }
    }

    /**
     * Inner class to manage INSTANCE tags.
     */
    private class InstanceEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
			 // Each INSTANCE starts fresh lists; nested INSTANCE elements are not supported
			 // because the shared lists would be cleared.
			 inst = new CIMInstance();
			 String nameValue = atts.getValue(EMPTY_STR, CLASSNAME);
			 if (nameValue!=null) {
			     inst.setClassName(nameValue);
			 }
			 propList.clear();
			 qualList.clear();

			 // Character data is buffered only while inside an INSTANCE, so text outside instances
			 // is ignored.
			 inInstance = true;

			 // custom stuff, reset for each instance
			 nullPoolOtherStatusDesc = false;
			 poolOtherStatusDesc = null;
			 poolOtherStatusDescValueCount = 0;
			 poolOpStatusDescValueCount = 0;
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
				// Copies are stored so that clearing the shared lists for the next instance does
				// not empty this one.
				inst.setQualifiers(new Vector(qualList));
			 inst.setProperties(new Vector(propList));

			 instList.add(inst);
			 // After the instance closes, getLastInstance returns the empty string until the next
			 // INSTANCE starts.
			 inst=null;
			 inInstance = false;
    	  }
    };

    /**
     * Inner class to manage QUALIFIER tags.
    */
    private class QualifierEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
            inQualifier = true;
            qual = new CIMQualifier();
            String nameValue = atts.getValue(EMPTY_STR, NAME);
            if (nameValue != null)
                qual.setName(nameValue);
            String attValue;
            if ((attValue=atts.getValue(EMPTY_STR, TYPE)) != null)
                qualValueType = attValue;
            if ((attValue=atts.getValue(EMPTY_STR, OVERRIDABLE)) != null) {
                if (attValue.equalsIgnoreCase(TRUE))
		    qual.addFlavor(new CIMFlavor(CIMFlavor.ENABLEOVERRIDE));
		else
		    qual.addFlavor(new CIMFlavor(CIMFlavor.DISABLEOVERRIDE));
            }
            if ((attValue=atts.getValue(EMPTY_STR, TOSUBCLASS)) != null) {
                if (attValue.equalsIgnoreCase(TRUE))
                qual.addFlavor(new CIMFlavor(CIMFlavor.TOSUBCLASS));
                else
                qual.addFlavor(new CIMFlavor(CIMFlavor.RESTRICTED));
            }
            if ((attValue=atts.getValue(EMPTY_STR, TRANSLATABLE)) != null) {
                if (attValue.equalsIgnoreCase(TRUE))
                qual.addFlavor(new CIMFlavor(CIMFlavor.TRANSLATE));
            }
    	 }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
            // This branch runs only if inQualifier was already cleared, which happens when a
            // qualifier VALUE.ARRAY closes; the buffer is used only if that array set no value.
            if (!inQualifier && qual.getValue() == null)
              qual.setValue(valueObject(valueBuffer.toString().trim(), qualValueType));
            // A qualifier inside a property goes on the property; outside any property it goes on
            // the instance; anywhere else it is dropped.
            if (inProp | inPropArray | inPropRef) {
            try {
			          prop.addQualifier(qual);
            } catch (CIMException cime) {} // no action taken
    		    } else if (inInstance) {
                qualList.add(qual);
    		    }
            qual=null;
            inQualifier = false;
    	  }
    };

    /**
     * Inner class which assists with pulling out common property attributes
     * for single, array and reference type.
     */
    private class PropertyBaseEventHandler implements CimInstanceEventHandler {
        protected String nameValue;
        protected String attValue;

        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
            prop = new CIMProperty();
            nameValue = atts.getValue(EMPTY_STR,  NAME);
            if (nameValue != null)
                prop.setName(nameValue);
          attValue = null;
          // propValueType keeps the last TYPE seen, so a property with no TYPE attribute uses the
          // type of the previous property.
          if ((attValue=atts.getValue(EMPTY_STR,  TYPE)) != null)
      			propValueType = attValue;
          if ((attValue=atts.getValue(EMPTY_STR,  CLASSORIGIN)) != null)
              prop.setOriginClass(attValue);
          if ((attValue = atts.getValue(EMPTY_STR, ARRAYSIZE)) != null) {
              try {
                  // ARRAYSIZE is only checked for being an integer; its value is not stored or
                  // compared with the array length.
                  Integer.parseInt(attValue.trim());
              } catch (NumberFormatException nfe) {
                  // The message shows the class name if one is set, otherwise ".name"; inst must
                  // not be null, so properties outside an INSTANCE cause a NullPointerException
                  // here.
                  throw  new SAXException("Bad Property Attribute: " +
                                          ARRAYSIZE +
                                          " " +
                                          ((inst.getClassName() != null) ?
                                           inst.getClassName() :
                                           (((nameValue != null) ? PERIOD +
                                             nameValue : EMPTY_STR))),
                                          nfe);
              }
          }
        }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
            // Every property type ends here, so the three in-property flags are all cleared
            // whatever kind was open.
            propList.add(prop);
            prop=null;
            inProp = false;
            inPropArray = false;
            inPropRef = false;
      	}
    };

    /**
     * Inner class which manages all the PROPERTY specific details.
     */
    private class PropertyEventHandler
	extends PropertyBaseEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
            super.startElement(namespaceURI, localName, qName, atts);
      			inProp = true;
        	try {
              // The type must be known before VALUE, because values are parsed with propValueType.
              prop.setType(CIMDataType.getDataType(propValueType, false));
            } catch (CIMException cime) {
              throw new SAXException("Badly formed Property Type: " +
                                      propValueType + " " +
                                      ((inst.getClassName() != null) ?
                                       inst.getClassName() :
                                       (((nameValue != null) ? PERIOD +
                                         nameValue : EMPTY_STR))),
                                     cime);
            }
            catch (IllegalArgumentException iae) {
              throw new SAXException("Can't set Property Type: " +
                                    propValueType + " " +
                                     ((inst.getClassName() != null) ?
                                      inst.getClassName() :
                                      (((nameValue != null) ? PERIOD +
                                        nameValue : EMPTY_STR))),
                                     iae);
            }
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
                super.endElement(namespaceURI, localName, qName);
    	  }
    };

    /**
     * Inner class which manages properties if they are for references.
     */
    private class PropertyReferenceEventHandler
    extends PropertyBaseEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
            super.startElement(namespaceURI, localName, qName, atts);
      			inPropRef = true;
            if ((attValue = atts.getValue(EMPTY_STR, REFERENCECLASS)) != null) {
                // A reference property's type is the referenced class name; without REFERENCECLASS
                // the type stays unset.
                prop.setType(new CIMDataType(attValue));
            }
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
           super.endElement(namespaceURI, localName, qName);
    	  }
    };

    /**
     * Inner class which will manage Properties that are arrays.
     */
    private class PropertyArrayEventHandler
	extends PropertyBaseEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
            super.startElement(namespaceURI, localName, qName, atts);
      			inPropArray = true;
      			try {
              prop.setType(CIMDataType.getDataType(propValueType, true));
            } catch (CIMException cime) {
              throw new SAXException("Badly formed Property Array Type: " +
                                        propValueType + " " +
                                        ((inst.getClassName() != null) ?
                                         inst.getClassName() :
                                         (((nameValue != null) ? PERIOD +
                                           nameValue : EMPTY_STR))),
                                     cime);
            }
            catch (IllegalArgumentException iae) {
              throw new SAXException("Can't set Property Array Type: " +
                                     propValueType + " " +
                                     ((inst.getClassName() != null) ?
                                      inst.getClassName() :
                                      (((nameValue != null) ? PERIOD +
                                        nameValue : EMPTY_STR))),
                                     iae);
            }
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
               super.endElement(namespaceURI, localName, qName);
    	  }
    };

    /**
     * Inner class to manage VALUE tags.
     */
    private class ValueEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
            // The buffer is cleared here, so only text inside VALUE reaches the value parsers.
            valueBuffer.setLength(0);
            inValue = true;
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
            if (inValueArray){
                if (inQualifier) {
                    CIMValue cimValue = valueObject(valueBuffer.toString().trim(), qualValueType);
                    // Null entries are left out of qualifier arrays but kept in property arrays.
                    if (! cimValue.isNullValue())
                        valueList.add(cimValue.getValue());
                    cimValue = null;
                } else {
                    // Each property array element goes through fixupPropValue; the pool status
                    // logic relies on being called once per element in order.
                    CIMValue cimValue = valueObject(fixupPropValue(valueBuffer.toString().trim()), propValueType);
                  	valueList.add(cimValue.getValue());
                    cimValue = null;

                }
            } else {
                if (inQualifier) {
                    qual.setValue(valueObject(valueBuffer.toString().trim(), qualValueType));
                } else if (inPropRef) {
                    // Reference property values skip fixupPropValue.
                    prop.setValue(valueObject(valueBuffer.toString().trim(), propValueType));
                    } else if (inProp) {
                    prop.setValue(valueObject(fixupPropValue(valueBuffer.toString().trim()), propValueType));
                    }
            }
          valueBuffer.setLength(0);
          inValue = false;
    	  }
    };

    /**
     * Inner class to manage VALUE.REFERENCE tags.
     */
    private class ValueReferenceEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
            // objPath is filled by the INSTANCENAME and KEYVALUE handlers that follow; outside
            // VALUE.REFERENCE they leave it alone.
            objPath = new CIMObjectPath();
            inValueReference = true;
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
    		    prop.setValue(new CIMValue(objPath, new CIMDataType(objPath.getObjectName())));
            inValueReference = false;
    	  }
    };

     /**
     * Inner class to manage VALUE.ARRAY tags.
     */
    private class ValueArrayEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
            valueBuffer.setLength(0);
            // valueList is shared, and the arrays below take copies, so it can be reused for the
            // next array.
            valueList.clear();
            inValueArray = true;
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
            try {
                    if (inQualifier){
                         qual.setValue(new CIMValue(new Vector(valueList), CIMDataType.getDataType(qualValueType, true)));
                             // Clearing inQualifier here means QUALIFIER.endElement sees false; it
                             // keeps this array value.
                             inQualifier = false;
                    } else if (inPropArray){
                        prop.setValue(new CIMValue(new Vector(valueList), CIMDataType.getDataType(propValueType, true)));
                    }
            } catch (CIMException cime) {
              throw new SAXException("Badly formed Property Type: " +
                                     propValueType + " "  +
                                     ((inst.getClassName() != null) ?
                                      inst.getClassName() :
                                      (((prop.getName() != null) ? PERIOD + prop.getName() : EMPTY_STR))),
                                      cime);
            }
          // inValueArray stays true after a qualifier array closes, because inQualifier was just
          // cleared; the check only affects property arrays.
          if (!inQualifier) {
              inValueArray = false;
          }
    	  }
    };

    /**
     * Inner class to manage INSTANCENAME tags.
    */
    private class InstanceNameEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
              String nameValue = atts.getValue(EMPTY_STR, CLASSNAME);
              if (nameValue != null && inValueReference)
                  objPath.setObjectName(nameValue);
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
    	  }
    };

    /**
     * Inner class to manage KEYBINDING tags.
     */
    private class KeyBindingEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
              valueBuffer.setLength(0);
  		        // A missing NAME becomes the empty key name instead of null.
  		        keyName = atts.getValue(EMPTY_STR, NAME);
  		        if (keyName == null) {
  		            keyName = EMPTY_STR;
  		        }
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
    	  }
    };

    /**
     * Inner class to manage KEYVALUE tags.
    */
    private class KeyValueEventHandler implements CimInstanceEventHandler {
        public void startElement(String namespaceURI, String localName,
		          String qName, Attributes atts) throws SAXException {
              // Key values are always typed as string; a failed type lookup falls back to an
              // untyped value.
              valueType = STR_TYPE;
    	  }

    	  public void endElement(String namespaceURI, String localName,
		        String qName) throws SAXException {
          if (!inValueReference) {
            return;
          }
          try {
            objPath.addKey(keyName, new CIMValue(valueBuffer.toString().trim(), CIMDataType.getDataType(valueType)));
          } catch (CIMException cime) {
            objPath.addKey(keyName, new CIMValue(valueBuffer.toString().trim()));
          }
    	  }
    }

    /**
     * Protected Method to turn back values instantiated for this
     * class as CIMValue objects.  Have to handle the instance where
     * the data is not being supplied and just a null valued CIMValue is called
     * for.
     * @return a CIMValue object with the contents of the tag.
     * @exception SAXException on handling of the value if it does
     * not make sense.
     */
    protected CIMValue valueObject(String value, String type) throws SAXException {
  		  CIMValue cimValue = null;
        CimInstanceValueHandler handler;
        // A null type is parsed as a string; an unknown type returns null.
        if(type == null)
            handler = this.getValueHandler(STR_TYPE);
        else
            handler = this.getValueHandler(type);
        if (handler != null) {
            cimValue = handler.valueObject(value, type);
        }
        return cimValue;
    }

    /**
     * Inner Class used to hide the element specific filtering for XML
     * Element Tags that are strictly for value extraction. (As specified
     * by the cim Value type.)
     */
    private interface CimInstanceValueHandler {
        /**
         * Called by the CimInstanceXMLFilter.valueObject method to be called on
         * a case by case basis to handle this content value in its unique way.
         * @param value is the data value.
         * @param type is the cim type of the value, null if none.
         * @exception SAXException thrown if there is an error performing
         * the parsing.
         */
        CIMValue valueObject(String value, String type) throws SAXException;
    };

    /**
     * Holder of a reference to the handler for value objects based on CIM type.
     */
    private final HashMap myValueHandlers = new HashMap(15);

    /**
     * Getter for the Handler Map based on a cim type.
     * @param cimType Which is the code from Types
     * @return a reference to the required object.
     */
    private CimInstanceValueHandler getValueHandler(String cimType) {
        String key = (cimType != null) ? cimType.toLowerCase() : null;
        return (CimInstanceValueHandler)myValueHandlers.get(key);
    }

    /**
     * Setter for Value Map based on a cim type
     * @param theElementName is the used cim type.
     * @param theHandler is the object reference mapped to that type.
     */
    private void mapValueHandler(String theElementName, CimInstanceValueHandler theHandler) {
        String key = (theElementName != null) ? theElementName.toLowerCase() : null;
        myValueHandlers.put(key, theHandler);
    }

    /**
     * Private method that populates the Value Event Handler Map just
     * once for the life of the object no matter how many times its used.
     */
    private void initValueHandlers() {
        if (myValueHandlers.size() == 0) {
            this.mapValueHandler( BOOL_TYPE, new BooleanValueEventHandler());
            this.mapValueHandler( CHAR16, new Char16ValueEventHandler());
            this.mapValueHandler( STR_TYPE, new StringValueEventHandler());
            this.mapValueHandler( DATETIME, new DatetimeValueEventHandler());
            this.mapValueHandler( REAL32, new Real32ValueEventHandler());
            this.mapValueHandler( REAL64, new Real64ValueEventHandler());
            this.mapValueHandler( SINT8, new Sint8ValueEventHandler());
            this.mapValueHandler( SINT16, new Sint16ValueEventHandler());
            this.mapValueHandler( SINT32, new Sint32ValueEventHandler());
            this.mapValueHandler( SINT64, new Sint64ValueEventHandler());
            this.mapValueHandler( UINT8, new Uint8ValueEventHandler());
            this.mapValueHandler( UINT16, new Uint16ValueEventHandler());
            this.mapValueHandler( UINT32, new Uint32ValueEventHandler());
            this.mapValueHandler( UINT64, new Uint64ValueEventHandler());
        }
    }

    private abstract class BaseValueEventHandler implements CimInstanceValueHandler {

        /**
         * Method to examine data value content to determine if
         * it needs to return null or continue decoding.
         * @return a CIMValue object with the contents of the tag.
         * @exception SAXException on handling of the value if it does
         * not make sense.
         */
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = null;
            // The empty string and null both give a null-valued CIMValue; a non-null return tells
            // subclasses to stop.
            if ( (value != null && value.length() == 0) || value == null) {
                returnValue = this.getCIMValue(null, value, type);
            };
            return returnValue;
        }

        /**
         * Protected method called usually by the child classes to create the
         * CIMValue object.
         * @param o is the specific object type created to be contained by the
         * CIMValue object.
         * @param value is the string containing the value to return.
         * @param type is the cim type for the value.
         * @exception SAXException on handling of the value if it does
         * not make sense.
         */
          protected CIMValue getCIMValue(Object o, String value, String type) throws SAXException {
              try {
                  // The CIMValue type is inferred from the Java object, so each subclass must
                  // build the right wrapper class.
                  return new CIMValue(o);
              } catch (IllegalArgumentException iae) {
                  throw new SAXException(
                      "Can't create CIMValue: " +
                          ((value != null) ? value :
                          ((type != null) ? "null " + type : "null")), iae);
            }
        }
    }

    /**
     * Base class for casting value string to integers.
     * This removes the need in object that use it, not to
     * do it again.
     */
    private class IntegerBaseValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler {
        /**
         * Radix found by the last call to findRadixAndTruncate.
         */
        protected int radix;

        /**
         * Method to find out which radix follows the value,
         * and to then remove the indicator from the data string.
         * @return a String with fixed up values.
         */
        protected String findRadixAndTruncate(String value, String type) {
            // Lower-casing lets "0X1F" and "101B" work; substrings are still taken from the
            // original value at the same positions.
            String fixedValue = value.toLowerCase();
            char[] ch = fixedValue.toCharArray();
            int start = 0;
            int end;
            radix = 10;
            for(end = 0; end < ch.length; end++) {
                if (Character.isDigit(ch[end])) {
                    continue;
                } else if (ch[end] == 'x') {
                    radix = 16;
                    end++;
                    start = end;
                } else if (ch[end] == 'b' && radix != 16) {
                    // binary suffix; in hex values 'b' is a digit
                    radix = 2;
                    break;
                } else if (ch[end] == '.') {
                    break;
                }
            }
            // If nothing was cut off (start 0, end at the length), substring returns the same
            // text. A leading '-' or '+' is not a digit and is skipped over, so it is kept in the
            // result.
            if(start < end)
                return value.substring(start, end);
            else
                return value;
        }
    }

    /**
     * Class used to find and remove possible radix change
     * before a string value is massaged into an integer
     * value.
     */
    private class Uint8ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler {

        /**
         * Override and assumption of the BaseValueEventHandler descendant
         * of changging the data value and requesting the value object.
         * @return a CIMValue object if one is possible.
         */
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                // Short is used because 255 does not fit in a signed byte; a value that does not
                // parse throws NumberFormatException, which is not wrapped as SAXException.
                returnValue = this.getCIMValue(new UnsignedInt8(Short.valueOf(findRadixAndTruncate(value, type), radix)), value, type);
            }
            return returnValue;
        }
    }

    private class Uint16ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                returnValue = this.getCIMValue(new UnsignedInt16(Integer.valueOf(findRadixAndTruncate(value, type), radix)), value, type);
            }
            return returnValue;
        }
    }

    private class Uint32ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                returnValue = this.getCIMValue(new UnsignedInt32(Long.valueOf(findRadixAndTruncate(value, type), radix)), value, type);
            }
            return returnValue;
        }
    }

    private class Uint64ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                // BigInteger holds the full unsigned 64-bit range, which Long cannot.
                returnValue = this.getCIMValue(new UnsignedInt64(new BigInteger(findRadixAndTruncate(value, type), radix)), value, type);
            }
            return returnValue;
        }
    }

    private class Sint8ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                returnValue = this.getCIMValue(Byte.valueOf(findRadixAndTruncate(value, type), radix), value, type);
            }
            return returnValue;
        }
    }

    private class Sint16ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                returnValue = this.getCIMValue(Short.valueOf(findRadixAndTruncate(value, type), radix), value, type);
            }
            return returnValue;
        }
    }

    private class Sint32ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                returnValue = this.getCIMValue(Integer.valueOf(findRadixAndTruncate(value, type), radix), value, type);
            }
            return returnValue;
        }
    }

    private class Sint64ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                returnValue = this.getCIMValue(Long.valueOf(findRadixAndTruncate(value, type), radix), value, type);
            }
            return returnValue;
        }
    }

    private class StringValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                returnValue = this.getCIMValue(value, value, type);
            }
            return returnValue;
        }
    }

    private class BooleanValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                // Any text other than "true" (ignoring case) parses as false, with no error.
                returnValue = this.getCIMValue(Boolean.valueOf(value), value, type);
            }
            return returnValue;
        }
    }

    private class Real32ValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                returnValue = this.getCIMValue(new Float(value), value, type);
            }
            return returnValue;
        }
    }
    
    private class Real64ValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                returnValue = this.getCIMValue(new Double(value), value, type);
            }
            return returnValue;
        }
    }
    
    private class DatetimeValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                // CIMDateTime gets the string unchanged, so its format rules apply.
                returnValue = this.getCIMValue(new CIMDateTime(value), value, type);
            }
            return returnValue;
        }
    }
    
    private class Char16ValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler {
        public CIMValue valueObject(String value, String type) throws SAXException {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null) {
                // Only the first character is kept; any further characters are ignored.
                returnValue = this.getCIMValue(new Character(value.charAt(0)), value, type);
            }
            return returnValue;
        }
    }

}
