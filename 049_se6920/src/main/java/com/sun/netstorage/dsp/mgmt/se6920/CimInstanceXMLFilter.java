/*
 * Turns a stream of CIM-XML SAX events into CIMInstance objects while passing every event on to
 * the downstream handler. startElement and endElement look up a handler by the element's
 * lower-cased local name. The instance, property, qualifier and value handlers share the filter's
 * fields (the open instance, property, qualifier and object path, the state flags and one text
 * buffer), so nested elements attach to their enclosing object. At each VALUE end the gathered
 * text goes through fixupPropValue for a few class and property pairs, then through a second table
 * of converters keyed by CIM type name. Each finished INSTANCE is appended to the list given to
 * the constructor, or to a new one, which getInstanceList returns.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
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
 * Parse state lives in instance fields shared by all inner handlers, and startDocument resets only
 * inInstance, so the other fields carry over from an earlier document until a matching start
 * element overwrites them.
 */
public class CimInstanceXMLFilter extends XMLFilterImpl
{
    ///////////////////////////////////////
    // Constants
    ///////////////////////////////////////

    // Element and attribute names
    private static final String REFERENCECLASS            = "REFERENCECLASS";
    private static final String CLASSNAME                 = "CLASSNAME";
    private static final String SUPERCLASS                = "SUPERCLASS";
    private static final String TOSUBCLASS                = "TOSUBCLASS";
    private static final String CLASSORIGIN               = "CLASSORIGIN";
    private static final String ARRAYSIZE                 = "ARRAYSIZE";
    private static final String TRANSLATABLE              = "TRANSLATABLE";
    private static final String TYPE                      = "TYPE";
    private static final String VALUETYPE                 = "VALUETYPE";
    private static final String INSTANCE                  = "INSTANCE";
    private static final String INSTANCENAME              = "INSTANCENAME";
    private static final String INSTANCEPATH              = "INSTANCEPATH";
    private static final String KEYBINDING                = "KEYBINDING";
    private static final String KEYVALUE                  = "KEYVALUE";
    private static final String OBJECTPATH                = "OBJECTPATH";
    private static final String PROPERTY                  = "PROPERTY";
    private static final String PROPERTY_ARRAY            = "PROPERTY.ARRAY";
    private static final String PROPERTY_REFERENCE        = "PROPERTY.REFERENCE";
    private static final String QUALIFIER                 = "QUALIFIER";
    private static final String QUALIFIER_DECLARATION     = "QUALIFIER.DECLARATION";
    private static final String VALUE                     = "VALUE";
    private static final String VALUE_ARRAY               = "VALUE.ARRAY";
    private static final String VALUE_REFERENCE           = "VALUE.REFERENCE";

    // Attr names
    private static final String ISARRAY                   = "ISARRAY";
    private static final String NAME                      = "NAME";
    private static final String OVERRIDABLE               = "OVERRIDABLE";
    private static final String PROTOCOLVERSION           = "PROTOCOLVERSION";
    private static final String PROTOCOLVERSIONSTRING     = "1.0";
    private static final String PROPAGATED                = "PROPAGATED";
    private static final String REFERENCE                 = "REFERENCE";

    // Other type names
    private static final String REFERENCETYPE             = "reference";
    private static final String NUM_TYPE                  = "numeric";

    // Utility
    private static final String COLON                     = ":";
    private static final String PERIOD                    = ".";
    private static final String MINUS                     = "-";
    private static final String PLUS                      = "+";

    // Datatypes
    private static final String STR_TYPE                  = "string";
    private static final String BOOL_TYPE                 = "boolean";
    private static final String CHAR16                    = "char16";
    private static final String DATETIME                  = "datetime";
    private static final String REAL32                    = "real32";
    private static final String REAL64                    = "real64";
    private static final String SINT                      = "sint";
    private static final String SINT8                     = "sint8";
    private static final String SINT16                    = "sint16";
    private static final String SINT32                    = "sint32";
    private static final String SINT64                    = "sint64";
    private static final String UINT                      = "uint";
    private static final String UINT8                     = "uint8";
    private static final String UINT16                    = "uint16";
    private static final String UINT32                    = "uint32";
    private static final String UINT64                    = "uint64";
    private static final String SMALL_D                   = "d";
    private static final String SMALL_E                   = "e";
    private static final String CAPS_E                    = "E";

    // Values
    private static final String TRUE                      = "true";
    private static final String FALSE                     = "false";

    // Variable values
    private static final String EMPTY_STR               = "";

    // Constants related to the 6120's OperatingSystem
    private static final String OPERATING_SYSTEM        = "StorEdge_6120OperatingSystem";
    private static final String CURRENT_TIMEZONE        = "CurrentTimeZone";

    // constants related to 6120 physical slot
    private static final String SLOT                    = "StorEdge_6120Slot";
    private static final String NUMBER                  = "Number";

    // constants related to storage pool
    private static final String POOL                    = "StorEdge_6120StoragePool";
    private static final String OP_STATUS               = "OperationalStatus";
    private static final String OTHER_DESC              = "OtherStatusDescriptions";

    // constants to aid in operational status fixups.
    private static final String NO                      = "no";
    private static final String YES                     = "yes";
    private static final String INITIALIZING            = "initializing";
    private static final String SPACE                   = " ";
    private static final String ONE                     = "1";
    private static final String TWO                     = "2";
    private static final String EIGHT                   = "8";
    private static final String FIFTEEN                 = "15";


    ///////////////////////////////////////
    // Member Variables
    ///////////////////////////////////////

    private boolean inInstance = false;
    /**
     * Instance under construction. It is created at INSTANCE start and set back to null once it is
     * added to instList; inInstance is true over the same span and gates text capture.
     */
    private CIMInstance inst = null;

    /**
     * Set for the span of a QUALIFIER element. The VALUE and VALUE.ARRAY handlers check it before
     * the property flags, so a qualifier's value goes to qual and uses qualValueType rather than
     * the property's type.
     */
    private boolean inQualifier = false;
    private CIMQualifier qual = null;

    /**
     * Each property start handler sets one of these flags to tell the value handlers which kind of
     * property is open; PropertyBaseEventHandler.endElement clears all three.
     */
    private boolean inProp = false;
    private boolean inPropArray = false;
    private boolean inPropRef = false;
    private CIMProperty prop = null;

    /**
     * inValueArray makes a VALUE end collect into valueList instead of setting a value;
     * inValueReference lets KEYVALUE and INSTANCENAME write into objPath.
     */
    private boolean inValue = false;
    private boolean inValueArray = false;
    private boolean inValueReference = false;
    private CIMValue value = null;

    /**
     * Object path built for a VALUE.REFERENCE: INSTANCENAME supplies its class name and each
     * KEYVALUE end adds a key under keyName.
     */
    private CIMObjectPath objPath = null;

    private String keyName = null;

    /**
     * Links a storage pool's OperationalStatus to its OtherStatusDescriptions. The flag is set
     * when the status text calls for clearing the descriptions, and poolOtherStatusDesc remembers
     * that property if it was parsed first. Both are reset at each INSTANCE start.
     */
    private boolean nullPoolOtherStatusDesc = false;
    private CIMProperty poolOtherStatusDesc = null;

    // value type used for key binding values
    private String valueType = STR_TYPE;

    // value types taken from the TYPE attribute of properties and qualifiers
    private String propValueType = null;
    /**
     * Both keep their last value when a later element has no TYPE attribute, so such an element is
     * converted with the type of the previous property or qualifier.
     */
    private String qualValueType = null;

    /**
     * Text is appended only while inInstance is set. VALUE, VALUE.ARRAY and KEYBINDING starts
     * clear it, so a VALUE end sees only its own text; a KEYVALUE end sees everything since its
     * KEYBINDING start.
     */
    private StringBuffer valueBuffer = null;

    /**
     * instList receives finished instances. propList and qualList collect the open instance's
     * members and are cleared at each INSTANCE start. valueList holds the raw elements of the open
     * VALUE.ARRAY and is copied into a Vector when the array ends, so it can be reused.
     */
    private List instList = null;
    private List propList = null;
    private List qualList = null;
    private List valueList = null;

    private static final int MAX_LIST_SIZE = 2000;

    /**
     * Local host address, set as the host of every reference object path; it is empty when the
     * lookup fails.
     */
    private String ipAddress = null;

    /**
     * Handler tables keyed by lower-cased element name and lower-cased CIM type name, so lookups
     * ignore case. The constructor fills both once.
     */
    private final HashMap mo_EventHandlers = new HashMap(11);
    private final HashMap mo_ValueHandlers = new HashMap(15);

    ///////////////////////////////////////
    // Constructor and Parser Methods
    ///////////////////////////////////////


    public CimInstanceXMLFilter(XMLReader parent, List aList)
    {
        // The parent reader is the event source. Both handler tables are filled before any event
        // can arrive.
        super(parent);
        initEventHandlers();
        initValueHandlers();

        // A non-null list is used as is, so the caller's own list receives the parsed instances
        // directly.
        if (aList != null)
        {
            instList = aList;
        }
        else
        {
            instList = new ArrayList(2000);
        }
        propList = new ArrayList();
        qualList = new ArrayList();
        valueList = new ArrayList();

        valueBuffer = new StringBuffer();

        // A failed host lookup does not stop construction; reference paths then carry an empty
        // host.
        try {
            ipAddress = InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            ipAddress = new String("");
        }
    }

    /**
     * Returns the same list object that parsing fills, not a copy.
     */
    public List getInstanceList()
    {
        return instList;
    }

    /**
     * Returns the class name of the instance currently being parsed,
     * or an empty string if there is none.
     */
    public String getLastInstance()
    {
        // inst is cleared at each INSTANCE end, so after a complete instance this returns the
        // empty string; only a parse stopped inside an instance leaves a name here.
        if ((inst != null) && (inst.getClassName() != null))
        {
            return inst.getClassName();
        }
        else
        {
            return EMPTY_STR;
        }
    }

    public String getLastProperty()
    {
        // Name of the open property. prop is set to null when a property element closes, so
        // between properties this returns the empty string.
        if ((prop != null) && (prop.getName() != null))
        {
            return prop.getName();
        }
        else
        {
            return EMPTY_STR;
        }

    }

    ///////////////////////////////////////
    // XMLFilter methods
    ///////////////////////////////////////

    @Override
    public void startDocument() throws SAXException
    {
        // Text capture stays off until the first INSTANCE element starts.
        inInstance = false;
        super.startDocument();
    }

    @Override
    public void startElement (String namespaceURI, String localName,
                      String qualifiedName, Attributes atts)
    throws SAXException
    {
        // The handler runs before the event is forwarded, so the instance state already reflects
        // the element when downstream handlers see it. Elements without a handler are only
        // forwarded.
        CimInstanceEventHandler handler = findEventHandler(namespaceURI,
            localName, qualifiedName);

        if (handler != null)
        {
            handler.startElement(namespaceURI, localName, qualifiedName, atts);
        }

        super.startElement(namespaceURI, localName, qualifiedName, atts);
    }

    @Override
    public void endElement (String uri, String localName, String qName)
    throws SAXException
    {
        // End events also reach the handler first; for example, an INSTANCE end adds inst to
        // instList before the downstream handler gets the event.
        CimInstanceEventHandler handler = this.findEventHandler(uri,
            localName, qName);

        if (handler != null)
        {
            handler.endElement(uri, localName, qName);
        }

        super.endElement(uri, localName, qName);
    }

    @Override
    public void ignorableWhitespace (char[] ch, int start, int length)
    throws SAXException
    {
        if (this.inInstance == true)
        {
            // Text values may span several lines, so whitespace reported as
            // ignorable is kept in the value text accumulation buffer too.
            if (valueBuffer != null)
            {
                valueBuffer.append(ch, start, length);
            }
        }

        super.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void characters (char[] ch, int start, int length)
    throws SAXException
    {
        // SAX may split one text node across several calls, so chunks are appended rather than
        // replacing the buffer. Text outside an instance is dropped.
        if (this.inInstance == true)
        {
            if (valueBuffer != null)
            {
                valueBuffer.append(ch, start, length);
            }
        }

        super.characters(ch, start, length);

    }


    ///////////////////////////////////////
    // Implementation methods
    ///////////////////////////////////////

    protected String fixupPropValue(String value)
    {
        // Called only for values of PROPERTY and PROPERTY.ARRAY elements, never for qualifier or
        // reference values. Branches are tried in order and the first match wins; values of other
        // classes or properties come back unchanged. Every branch reads inst and prop, so a
        // property must be open.
        if (propValueType.equalsIgnoreCase(SINT16) &&
                inst.getClassName().equals(OPERATING_SYSTEM) &&
                prop.getName().equals(CURRENT_TIMEZONE))
        {
            // A time zone name is turned into a signed offset in minutes. The sint16 handler
            // then parses that string.
            return mapTimezoneNameToMinutes(value);
        }
        else if (inst.getClassName().equals(SLOT) &&
                prop.getName().equals(NUMBER))
        {
            // keep only what follows the last "d" of the value.
            int dee = value.lastIndexOf(SMALL_D);
            // For example, x2d3 has its last d at index 2 and yields 3. With no d, lastIndexOf
            // returns -1, and substring(0) keeps the whole value.
            return (value.substring(dee + 1));
        }
        else if (inst.getClassName().equals(POOL) &&
                prop.getName().equals(OP_STATUS))
        {
            // map the operational status string to a numeric status code.
            if (value.startsWith(NO))
            {
                // Example: text starting with no and ending in a colon becomes 15. If it ends in
                // initializing it becomes 8 and marks the descriptions for clearing. Any other
                // no-prefixed text becomes 1.
                if (value.endsWith(COLON))
                {
                    value = FIFTEEN;
                    nullPoolOtherStatusDesc = false;
                }
                else if (value.endsWith(INITIALIZING))
                {
                    value = EIGHT;
                    // OTHER_DESC should be reset to NULL when we see the op status.
                    nullPoolOtherStatusDesc = true;
                }
                else
                {
                    value = ONE;
                    nullPoolOtherStatusDesc = false;
                }
            }
            else
            {
                // Without the no prefix, a trailing colon gives 2 and marks the descriptions for
                // clearing; anything else gives 1.
                if (value.endsWith(COLON))
                {
                    value = TWO;
                    // OTHER_DESC should be reset to NULL when we see the op status.
                    nullPoolOtherStatusDesc = true;
                }
                else
                {
                    value = ONE;
                    nullPoolOtherStatusDesc = false;
                }
            }

            // reset OtherStatusDescriptions for this object based on the
            // results of the operational status check above.
            if ((poolOtherStatusDesc != null) && (nullPoolOtherStatusDesc))
            {
                // Covers the order where OtherStatusDescriptions was parsed before
                // OperationalStatus. The stored property object is the one already in propList, so
                // replacing its value with a null CIMValue takes effect there.
                poolOtherStatusDesc.setValue(new CIMValue(null));
            }
        }
        else if (inst.getClassName().equals(POOL) &&
                prop.getName().equals(OTHER_DESC))
        {
            // if we're resetting the OtherStatusDescriptions for a
            // storage pool, then we should also reset the value returned
            // to a NULL.

            // remember the property
            poolOtherStatusDesc = prop;

            // fix the value if we need to.
            if (nullPoolOtherStatusDesc)
            {
                // Covers the other order. The base value handler turns the empty string into a
                // null CIMValue; for an array each element becomes null and is skipped, which
                // leaves an empty array.
                value = EMPTY_STR;
            }
        }

        return value;
    }

    /**
     * Converts a time zone ID to its current UTC offset, in minutes, as a decimal string.
     */
    public static String mapTimezoneNameToMinutes(String timeZoneName)
    {
        // Uses the offset at the current instant, so daylight saving time changes the result.
        // TimeZone.getTimeZone returns GMT for an unknown ID, which gives 0.
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneName);
        Calendar calendar = Calendar.getInstance(timeZone);
        int msecOffset = timeZone.getOffset(calendar.getTime().getTime());
        short minsOffset = 0;
        // For this property, we want the offset in minutes
        if (msecOffset != 0)
        {
            // Integer division truncates toward zero: an offset of 19800000 ms gives 330, and
            // -18000000 ms gives -300.
            minsOffset = (short)(msecOffset / 60000);
        }
        return new Short(minsOffset).toString();
    }

    private CimInstanceEventHandler findEventHandler(final String namespaceURI,
    final String localName, final String qualifiedName)
    {
        // Only the local name is used; the namespace URI and qualified name are ignored.
        CimInstanceEventHandler handler =  getEventHandler(localName);
        return handler;
    }

    private CimInstanceEventHandler getEventHandler(final String theElementName)
    {
        // Lower-casing on lookup matches the lower-casing in mapEventHandler, so PROPERTY and
        // property find the same handler.
        final String key = theElementName != null ? theElementName.toLowerCase(): null;
        return (CimInstanceEventHandler)mo_EventHandlers.get(key);
    }

    private void mapEventHandler(final String theElementName,
            CimInstanceEventHandler theHandler)
    {
        final String key = (theElementName != null) ? theElementName.toLowerCase() : null;
        mo_EventHandlers.put(key, theHandler);
    }

    private void initEventHandlers()
    {
        // The size check makes repeated calls leave the table as it is. Each element name gets one
        // handler object, shared for the filter's lifetime.
        if (mo_EventHandlers.size() == 0)
        {
            mapEventHandler(INSTANCE, new InstanceEventHandler());
            mapEventHandler(INSTANCENAME, new InstanceNameEventHandler());
            mapEventHandler(PROPERTY, new PropertyEventHandler());
            mapEventHandler(PROPERTY_ARRAY, new PropertyArrayEventHandler());
            mapEventHandler(PROPERTY_REFERENCE, new PropertyReferenceEventHandler());
            mapEventHandler(VALUE, new ValueEventHandler());
            mapEventHandler(VALUE_ARRAY, new ValueArrayEventHandler());
            mapEventHandler(VALUE_REFERENCE, new ValueReferenceEventHandler());
            mapEventHandler(QUALIFIER, new QualifierEventHandler());
            mapEventHandler(KEYBINDING, new KeyBindingEventHandler());
            mapEventHandler(KEYVALUE, new KeyValueEventHandler());
        }
    }

    private class InstanceEventHandler implements CimInstanceEventHandler
    {
        public void startElement (String namespaceURI, String localName,
                          String qName, Attributes atts)
        throws SAXException
        {
            // A new instance replaces any previous one. CLASSNAME is optional; without it the
            // class name is left unset.
            inst = new CIMInstance();

            String nameValue = atts.getValue("", CLASSNAME);
            if (nameValue != null)
            {
                inst.setClassName(nameValue);
            }

            // Clear the global properties and qualifiers lists
            propList.clear();
            qualList.clear();

            // Text capture starts here, so text before the first nested VALUE also enters
            // valueBuffer; each VALUE start clears it again.
            inInstance = true;

            // reset previous OperationalStatus and OtherStatusDescriptions state.
            nullPoolOtherStatusDesc = false;
            poolOtherStatusDesc = null;
        }

        public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException
        {
            // Copies into new Vectors because propList and qualList are cleared and reused by the
            // next instance.
            inst.setQualifiers(new Vector(qualList));
            inst.setProperties(new Vector(propList));
            instList.add(inst);
            inst = null;
            inInstance = false;
        }
    }

    private class QualifierEventHandler implements CimInstanceEventHandler
    {
        public void startElement (String namespaceURI, String localName,
                          String qName, Attributes atts)
        throws SAXException
        {
            // The qualifier's value comes from a nested VALUE or VALUE.ARRAY, whose handlers check
            // inQualifier first.
            inQualifier = true;
            qual = new CIMQualifier();

            String nameValue = atts.getValue("", NAME);
            if (nameValue != null)
            {
                qual.setName(nameValue);
            }

            String attValue = null;
            // TYPE updates qualValueType only when present; otherwise the previous qualifier's
            // type is kept.
            if ((attValue = atts.getValue("", TYPE)) != null)
            {
                qualValueType = attValue;
            }

            // Each of these attributes that is present adds one flavor code. OVERRIDABLE and
            // TOSUBCLASS choose between two codes by whether the text equals true (ignoring case);
            // TRANSLATABLE adds a code only for true.
            if ((attValue = atts.getValue("", OVERRIDABLE)) != null)
            {
                if (attValue.equalsIgnoreCase(TRUE))
                {
                    qual.addFlavor(new CIMFlavor(0));
                }
                else
                {
                    qual.addFlavor(new CIMFlavor(1));
                }
            }

            if ((attValue = atts.getValue("", TOSUBCLASS)) != null)
            {
                if (attValue.equalsIgnoreCase(TRUE))
                {
                    qual.addFlavor(new CIMFlavor(3));
                }
                else
                {
                    qual.addFlavor(new CIMFlavor(2));
                }
            }

            if ((attValue = atts.getValue("", TRANSLATABLE)) != null)
            {
                if (attValue.equalsIgnoreCase(TRUE))
                {
                    qual.addFlavor(new CIMFlavor(4));
                }
            }
        }

        public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException
        {
            if (inQualifier == false)
            {
                qual.setValue(valueObject(valueBuffer.toString().trim(), qualValueType));
            }

            // Add the qualifier to the current context
            if (inProp | inPropArray | inPropRef)
            {
                // A qualifier inside any kind of property goes to that property. An addQualifier
                // failure is swallowed, so one bad qualifier does not end the parse.
                try
                {
                    prop.addQualifier(qual);
                }
                catch (CIMException cime)
                {
                    // Don't fail just because we had a problem with a qualifier
                }
            }
            else if (inInstance)
            {
                qualList.add(qual);
            }

            // qual is cleared either way, so a qualifier outside both a property and an instance
            // is discarded.
            qual = null;
            inQualifier = false;
        }
    }

    private class PropertyBaseEventHandler implements CimInstanceEventHandler
    {
        protected String attValue;
        protected String nameValue;

        public void startElement( String namespaceURI, String localName,
                              String qName, Attributes atts )
            throws SAXException
        {
            // Shared start logic for the three property kinds; each subclass calls it first, then
            // sets its own flag and the property type.
            prop = new CIMProperty();

            nameValue = atts.getValue("", NAME);
            if (nameValue != null)
            {
                prop.setName(nameValue);
            }

            String attValue = null;
            if ((attValue = atts.getValue("", TYPE)) != null)
            {
                // A property without TYPE reuses propValueType from the previous property, and the
                // subclasses then pass that to CIMDataType.
                propValueType = attValue;
            }

            if ((attValue = atts.getValue("", CLASSORIGIN)) != null)
            {
                prop.setOriginClass( attValue );
            }

            // ARRAYSIZE is only checked to be an integer after trimming; the number is not stored.
            // A bad value ends the parse with a SAXException naming class and property.
            if ((attValue = atts.getValue("", ARRAYSIZE)) != null)
            {
                try
                {
                    Integer.parseInt(attValue.trim());
                }
                catch (NumberFormatException nfe)
                {
                    throw new SAXException("Bad Property Attribute: ARRAYSIZE " +
                            (inst.getClassName() != null ? inst.getClassName() : EMPTY_STR) +
                            PERIOD + (nameValue != null ? nameValue :
                            EMPTY_STR), nfe);
                }
            }
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
            // The property is added when it closes, after its nested value and qualifiers have
            // been applied to it.
            propList.add(prop);
            prop = null;

            inProp = false;
            inPropArray = false;
            inPropRef = false;
        }
    }

    private class PropertyEventHandler extends PropertyBaseEventHandler implements CimInstanceEventHandler
    {
        public void startElement ( String namespaceURI, String localName,
                          String qName, Attributes atts )
            throws SAXException
        {
            super.startElement(namespaceURI, localName, qName, atts);

            inProp = true;

            // Asks for the non-array form of the TYPE string. Both a CIMException and an
            // IllegalArgumentException are rethrown as SAXException, naming the type, class and
            // property.
            try
            {
                prop.setType( CIMDataType.getDataType(propValueType, false) );
            }
            catch (CIMException cime)
            {
                throw new SAXException("Badly formed Property Type: " +
                    propValueType + " " +
                    (inst.getClassName() != null ? inst.getClassName() : EMPTY_STR) +
                    PERIOD + (nameValue != null ? nameValue :
                    EMPTY_STR), cime);
            }
            catch (IllegalArgumentException iae)
            {
                throw new SAXException("Can't set Property Type: " + propValueType +
                        " " +
                        (inst.getClassName() != null ? inst.getClassName() : EMPTY_STR) +
                        PERIOD + (nameValue != null ? nameValue :
                        EMPTY_STR), iae);
            }
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
            super.endElement(namespaceURI, localName, qName);
        }
    }

    private class PropertyReferenceEventHandler extends PropertyBaseEventHandler implements CimInstanceEventHandler
    {
        public void startElement ( String namespaceURI, String localName,
                          String qName, Attributes atts )
            throws SAXException
        {
            super.startElement(namespaceURI, localName, qName, atts);
            // REFERENCECLASS names the referenced class. Without it the property type is left
            // unset here, and the value's type comes from the VALUE.REFERENCE end.
            inPropRef = true;

            if ((attValue = atts.getValue("", REFERENCECLASS)) != null)
            {
                prop.setType ( new CIMDataType(attValue) );
            }
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
            super.endElement(namespaceURI, localName, qName);
        }
    }

    private class PropertyArrayEventHandler extends PropertyBaseEventHandler implements CimInstanceEventHandler
    {
        public void startElement ( String namespaceURI, String localName,
                          String qName, Attributes atts )
            throws SAXException
        {
            super.startElement(namespaceURI, localName, qName, atts);
            inPropArray = true;

            // Same as for PROPERTY, but asks for the array form of the type.
            try
            {
                prop.setType( CIMDataType.getDataType(propValueType, true) );
            }
            catch (CIMException cime)
            {
                throw new SAXException("Badly formed Property Array Type: " +
                    propValueType + " " +
                    (inst.getClassName() != null ? inst.getClassName() : EMPTY_STR) +
                    PERIOD + (nameValue != null ? nameValue :
                    EMPTY_STR), cime);
            }
            catch (IllegalArgumentException iae)
            {
                throw new SAXException("Can't set Property Array Type: " + propValueType +
                        " " +
                        (inst.getClassName() != null ? inst.getClassName() : EMPTY_STR) +
                        PERIOD + (nameValue != null ? nameValue :
                        EMPTY_STR), iae);
            }
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
            super.endElement(namespaceURI, localName, qName);
        }
    }

    private class ValueEventHandler implements CimInstanceEventHandler
    {
        public void startElement ( String namespaceURI, String localName,
                          String qName, Attributes atts )
            throws SAXException
        {
            // Clears text gathered since the enclosing element started, so only this VALUE's text
            // is converted.
            valueBuffer.setLength(0);
            inValue = true;
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
            // Inside VALUE.ARRAY each converted element is unwrapped with getValue and collected.
            // Empty text becomes a null CIMValue and is skipped, so the array shrinks rather than
            // holding a null.
            if (inValueArray)
            {
                // Array element: stuff value in valueList
                if (inQualifier)
                {
                    CIMValue cimValue = valueObject(valueBuffer.toString().trim(), qualValueType);
                    if (!cimValue.isNullValue())
                    {
                        valueList.add(cimValue.getValue());
                    }
                    cimValue = null;
                }
                else
                {
                    // Property array elements pass through fixupPropValue first; qualifier array
                    // elements above do not.
                    CIMValue cimValue = valueObject(fixupPropValue(valueBuffer.toString().trim()), propValueType);
                    if (!cimValue.isNullValue())
                    {
                        valueList.add(cimValue.getValue());
                    }
                    cimValue = null;
                }
            }
            else
            {
                // Scalar case. An open qualifier takes precedence over the property, so a
                // qualifier nested in a property receives the value. Reference properties skip
                // fixupPropValue.
                if (inQualifier)
                {
                    qual.setValue(valueObject(valueBuffer.toString().trim(), qualValueType));
                }
                else if (inPropRef)
                {
                    prop.setValue(valueObject(valueBuffer.toString().trim(), propValueType));
                }
                else if (inProp)
                {
                    prop.setValue(valueObject(fixupPropValue(valueBuffer.toString().trim()), propValueType));
                }
            }

            // Cleared again so trailing text does not carry into the next conversion.
            valueBuffer.setLength(0);
            inValue = false;
        }
    }
    private class ValueReferenceEventHandler implements CimInstanceEventHandler
    {
        public void startElement ( String namespaceURI, String localName,
                          String qName, Attributes atts )
            throws SAXException
        {
            // The valueReference element will contain all key bindings
            // and set the object path field appropriately
            objPath = new CIMObjectPath();
            // The namespace is fixed, and the host is the local address found by the constructor.
            // Namespace or host elements in the XML have no handler and do not affect the path.
            objPath.setNameSpace("\\root\\se6x20\\");
            objPath.setHost(ipAddress);
            inValueReference = true;
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
            // Builds the reference value with a reference type named after the path's class name,
            // which INSTANCENAME set. objPath stays set until the next VALUE.REFERENCE starts.
            prop.setValue(new CIMValue(objPath, new CIMDataType(objPath.getObjectName())));
            inValueReference = false;
        }
    }

    private class ValueArrayEventHandler implements CimInstanceEventHandler
    {
        public void startElement ( String namespaceURI, String localName,
                          String qName, Attributes atts )
            throws SAXException
        {
            // Starts a fresh element list; each nested VALUE end appends to it.
            valueBuffer.setLength(0);
            valueList.clear();
            inValueArray = true;
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
            try
            {
                // The list is copied into a new Vector because valueList is cleared and reused by
                // the next array. The element type is the array form of the qualifier or property
                // type. Inside neither, the collected elements are discarded.
                if (inQualifier)
                {
                    qual.setValue(new CIMValue(new Vector(valueList),
                        CIMDataType.getDataType(qualValueType, true)));
                }
                else if (inPropArray)
                {
                    prop.setValue(new CIMValue(new Vector(valueList),
                        CIMDataType.getDataType(propValueType, true)));
                }
            }
            catch (CIMException cime)
            {
                throw new SAXException("Badly formed Property Type: " +
                    propValueType + " " +
                    (inst.getClassName() != null ? inst.getClassName() : EMPTY_STR) +
                    (prop.getName() != null ? PERIOD + prop.getName() :
                    EMPTY_STR), cime);
            }

            inValueArray = false;
        }
    }
    private class InstanceNameEventHandler implements CimInstanceEventHandler
    {
        public void startElement ( String namespaceURI, String localName,
                          String qName, Attributes atts )
            throws SAXException
        {
            // INSTANCENAME outside a VALUE.REFERENCE is ignored, so nothing records an instance's
            // own path.
            String nameValue = atts.getValue("", CLASSNAME);
            if ( nameValue != null && inValueReference )
            {
                objPath.setObjectName(nameValue);
            }
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
        }
    }
    private class KeyBindingEventHandler implements CimInstanceEventHandler
    {
        public void startElement ( String namespaceURI, String localName,
                          String qName, Attributes atts )
            throws SAXException
        {
            // Because the buffer is cleared here, the text read at KEYVALUE end includes
            // everything since this start, including whitespace before KEYVALUE, which the trim
            // removes.
            valueBuffer.setLength(0);
            keyName = atts.getValue("", NAME);
            // A binding without NAME is added under the empty key name.
            if (keyName == null) keyName = EMPTY_STR;
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
        }
    }
    private class KeyValueEventHandler implements CimInstanceEventHandler
    {
        public void startElement ( String namespaceURI, String localName,
                          String qName, Attributes atts )
            throws SAXException
        {
            // Key values are treated as strings.
            valueType = STR_TYPE;
        }

        public void endElement( String namespaceURI, String localName,
                            String qName )
            throws SAXException
        {
            // Key bindings outside a VALUE.REFERENCE are not recorded.
            if (!inValueReference)
            {
                return;
            }
            try
            {
                // valueType is always string here because KEYVALUE start sets it, so a VALUETYPE
                // attribute does not change the key's type.
                objPath.addKey(keyName, new CIMValue(valueBuffer.toString().trim(),
                    CIMDataType.getDataType(valueType)));
            }
            catch ( CIMException cime )
            {
                // fall back to a plain string value
                objPath.addKey(keyName, new CIMValue(valueBuffer.toString().trim()));
            }
        }
    }

    protected CIMValue valueObject(String value, String type)
    throws SAXException
    {
        // A missing type means string, and the lookup ignores case. A type name with no registered
        // converter makes this return null rather than throw.
        CIMValue cimValue = null;
        CimInstanceValueHandler handler = null;

        if (type == null)
        {
            handler = getValueHandler(STR_TYPE);
        }
        else
        {
            handler = getValueHandler(type);
        }

        if (handler != null)
        {
            cimValue = handler.valueObject(value, type);
        }

        return cimValue;
    }

    private CimInstanceValueHandler getValueHandler(final String cimType)
    {
        final String key = cimType != null ? cimType.toLowerCase(): null;
        return (CimInstanceValueHandler)mo_ValueHandlers.get(key);
    }

    private void mapValueHandler(final String theElementName,
            CimInstanceValueHandler theHandler)
    {
        final String key = (theElementName != null) ? theElementName.toLowerCase() : null;
        mo_ValueHandlers.put(key, theHandler);
    }

    private void initValueHandlers()
    {
        // Same one-time guard as the element table: one converter object per CIM type name.
        if (mo_ValueHandlers.size() == 0)
        {
            mapValueHandler(BOOL_TYPE, new BooleanValueEventHandler());
            mapValueHandler(CHAR16, new Char16ValueEventHandler());
            mapValueHandler(STR_TYPE, new StringValueEventHandler());
            mapValueHandler(DATETIME, new DatetimeValueEventHandler());
            mapValueHandler(REAL32, new Real32ValueEventHandler());
            mapValueHandler(REAL64, new Real64ValueEventHandler());
            mapValueHandler(SINT8, new Sint8ValueEventHandler());
            mapValueHandler(SINT16, new Sint16ValueEventHandler());
            mapValueHandler(SINT32, new Sint32ValueEventHandler());
            mapValueHandler(SINT64, new Sint64ValueEventHandler());
            mapValueHandler(UINT8, new Uint8ValueEventHandler());
            mapValueHandler(UINT16, new Uint16ValueEventHandler());
            mapValueHandler(UINT32, new Uint32ValueEventHandler());
            mapValueHandler(UINT64, new Uint64ValueEventHandler());
        }
    }

    private abstract class BaseValueEventHandler implements CimInstanceValueHandler
    {
        /**
         * Handles only the empty case: null or empty text becomes a CIMValue wrapping null. Any
         * other text returns null, which tells the subclass to parse it. Callers in this class
         * pass trimmed text, so whitespace-only values count as empty.
         */
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = null;

            if (((value != null) && (value.length() == 0)) || (value == null))
            {
                returnValue = getCIMValue(null, value, type);
            }
            return returnValue;
        }

        protected CIMValue getCIMValue(Object o, String value, String type)
        throws SAXException
        {
            // Only an IllegalArgumentException thrown inside the CIMValue constructor is
            // converted. Parse errors happen while the caller builds o and propagate unchanged.
            try
            {
                return new CIMValue(o);
            }
            catch (IllegalArgumentException iae)
            {
                throw new SAXException("Can't create CIMValue: " +
                    (value != null ? value : "null") +
                    " " + (type != null ? type :
                    "null"), iae);
            }
        }
    }

    private class IntegerBaseValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler
    {
        /**
         * Set by the last findRadixAndTruncate call. Subclasses read it in the same expression,
         * after the string argument, and Java evaluates arguments left to right, so the value read
         * is current.
         */
        protected int radix;

        /**
         * Picks a radix from a marker letter and returns the part of the original text to parse.
         * Examples: 0x1F gives radix 16 and 1F; 101b gives radix 2 and 101; 12.7 gives radix 10
         * and 12. A sign such as in -5 is passed over and kept.
         */
        protected String findRadixAndTruncate(String value, String type)
        {
            // Lower-cased only for scanning. The substring is taken from the original text, so hex
            // digits keep their case, which parsing accepts either way.
            final String fixedValue = value.toLowerCase();
            final char[] ch = fixedValue.toCharArray();
            int start = 0;
            int end = 0;
            radix = 10;

            while (end < ch.length)
            {
                if (Character.isDigit(ch[end]))
                {
                    // keep looking
                    end++;
                }
                else if (ch[end] == 'x')
                {
                    // Hex string.
                    radix = 16;
                    end++;
                    // Everything after the x is taken without further checks.
                    start = end;

                    // Kick out of the loop
                    end = ch.length;
                }
                else if (ch[end] == 'b')
                {
                    // Binary string.
                    radix = 2;
                    break;
                }
                else if (ch[end] == '.')
                {
                    // Decimal string. Truncate it.
                    break;
                }
                else
                {
                    // Other characters are kept.
                    end++;
                }
            }

            // The substring defaults to the range of characters scanned.
            if (start < end)
            {
                // start < end fails only when nothing follows an x, or when the scan stopped at
                // index 0 as with a leading dot; then the whole original text is returned and
                // parsed as is.
                return (value.substring(start, end));
            }
            else
            {
                return value;
            }

        }
    }

    private class Uint8ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // The number is parsed as a Short, which also accepts values above 255; whether
                // those are accepted then depends on the UnsignedInt8 constructor.
                returnValue = getCIMValue(new UnsignedInt8(
                    Short.valueOf(findRadixAndTruncate(value, type), radix)), value, type);
            }

            return returnValue;
        }
    }

    private class Uint16ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // Parsed as an Integer so the full unsigned 16-bit range, up to 65535, fits before
                // conversion.
                returnValue = getCIMValue(new UnsignedInt16(
                    Integer.valueOf(findRadixAndTruncate(value, type), radix).intValue()), value, type);
            }

            return returnValue;
        }
    }
    private class Uint32ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // Parsed as a Long so unsigned 32-bit values up to 4294967295 fit.
                returnValue = getCIMValue(new UnsignedInt32(
                    Long.valueOf(findRadixAndTruncate(value, type), radix).longValue()), value, type);
            }

            return returnValue;
        }
    }
    private class Uint64ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // BigInteger holds the full unsigned 64-bit range, which Long cannot; for example,
                // 18446744073709551615 parses here.
                returnValue = getCIMValue(new UnsignedInt64(
                    new BigInteger(findRadixAndTruncate(value, type), radix)), value, type);
            }

            return returnValue;
        }
    }
    private class Sint8ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // Byte.valueOf enforces -128 to 127, so 200 fails with a NumberFormatException.
                returnValue = getCIMValue(Byte.valueOf(findRadixAndTruncate(value, type), radix), value, type);
            }

            return returnValue;
        }
    }
    private class Sint16ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // This path also receives CurrentTimeZone minutes produced by fixupPropValue, for
                // example -300.
                returnValue = getCIMValue(Short.valueOf(findRadixAndTruncate(value, type), radix), value, type);
            }

            return returnValue;
        }
    }
    private class Sint32ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                returnValue = getCIMValue(Integer.valueOf(findRadixAndTruncate(value, type), radix), value, type);
            }

            return returnValue;
        }
    }
    private class Sint64ValueEventHandler extends IntegerBaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // Long range applies, so 0xFFFFFFFFFFFFFFFF exceeds it and fails to parse.
                returnValue =
                    getCIMValue(
                    Long.valueOf(findRadixAndTruncate(value, type), radix),
                    value,
                    type);
            }

            return returnValue;
        }
    }

    private class StringValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // Text is stored as given; the callers have already trimmed it.
                returnValue = getCIMValue(value, value, type);
            }

            return returnValue;
        }
    }

    private class BooleanValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // Boolean.valueOf gives true only for true in any letter case; any other non-empty
                // text, such as yes or 1, becomes false.
                returnValue = getCIMValue(Boolean.valueOf(value), value, type);
            }

            return returnValue;
        }
    }

    private class Real32ValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                // Float parsing accepts exponent forms such as 1.5e3; unparsable text throws
                // NumberFormatException from the Float constructor.
                returnValue = getCIMValue(new Float(value), value, type);
            }

            return returnValue;
        }
    }

    private class Real64ValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);

            if (returnValue == null)
            {
                returnValue = getCIMValue(new Double(value), value, type);
            }

            return returnValue;
        }
    }

    private class DatetimeValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null)
            {
                // The trimmed text goes to CIMDateTime unchanged.
                returnValue = getCIMValue(new CIMDateTime(value), value, type);
            }

            return returnValue;
        }
    }

    private class Char16ValueEventHandler extends BaseValueEventHandler implements CimInstanceValueHandler
    {
        public CIMValue valueObject(String value, String type) throws SAXException
        {
            CIMValue returnValue = super.valueObject(value, type);
            if (returnValue == null)
            {
                // Only the first character is kept, so ab becomes a. Empty text never reaches this
                // line because the base handler returns for it.
                returnValue = getCIMValue(new Character(value.charAt(0)), value, type);
            }

            return returnValue;
        }
    }

    /**
     * Converts trimmed element text to a CIMValue for one CIM type. theType is the type name as
     * written (possibly null), and the handlers use it only in error messages.
     */
    private interface CimInstanceValueHandler
    {
        CIMValue valueObject(final String theValue, final String theType)
        throws SAXException;
    }

    /**
     * Receives the start and end events for one element name; the filter forwards each event
     * downstream after the handler returns.
     */
    private interface CimInstanceEventHandler
    {
        void startElement (final String namespaceURI,
                    final String localName,
                    final String qName,
                  final Attributes atts)
        throws SAXException;

        void endElement (final String namespaceURI,
                  final String localName,
                    final String qName)
        throws SAXException;
    }
}
