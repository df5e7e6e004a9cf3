package com.sun.jade.event.generator;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.ui.util.LocaleToCharsetMap;
import com.sun.jade.util.ItemImpl;
import com.sun.jade.util.locale.Localizer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Builds properties for diagnostic events, which may name a FRU as well as the device or system
 * that holds it.
 */
public class DiagnosticPropertiesGenerator implements PropertiesGenerator {

    private static final String diagNameKey = "DiagnosticName=";
    private static final String nameKey = "Name=";
    private static final String ccNameKey = "CreationClassName=";
    private static final String systemNameKey = "SystemName=";
    /**
     * When a FRU is present, the device fields come from the SystemName= and
     * SystemCreationClassName= elements instead of Name= and CreationClassName=.
     */
    private static final String systemCcNameKey =  "SystemCreationClassName=";
    private static final String fruKey = "DeviceID=";
    /**
     * This is the same key as ccNameKey, so the FRU type and the non-system device type are read
     * from the same element.
     */
    private static final String fruTypeKey = "CreationClassName=";

    /**
     * Constructor of <code>DiagnosticPropertiesGenerator</code>.
     */
    public DiagnosticPropertiesGenerator() {
    }

    /**
     * Generate the properties to be displayed
     * This version returns all the details of a message
     *
     * @param e the NSM event
     * @param locale the client locale
     *
     * @return an instance of <code>EventData</code>
     */
    public EventData generateProperties(NSMEvent e, Locale locale) {
        return generateProperties(e, locale, true);
    }

    /**
     * Generate the properties to be displayed
     *
     * @param e the NSM event
     * @param locale the client locale
     *
     * @param includeDetails whether to include detailed message info
     *
     * @return an instance of <code>EventData</code>
     */
    public EventData generateProperties(NSMEvent e, Locale locale,
	boolean includeDetails) {

	Vector v = new Vector();

	// Get the localized dates
	DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
	Locale l = LocaleToCharsetMap.toSupportedLocale(locale);
	DateFormat tf = DateFormat.getTimeInstance(DateFormat.LONG, l);
	Date d = new Date(e.getSubjectTime());
	String eventTime = df.format(d).toString() + " " +
	    tf.format(d).toString();

	// Get the localizer for the internal locale
	Localizer localizer = new Localizer(
	    "com.sun.jade.ui.resources.Internal");
	localizer.setLocale(locale);

	String subject = e.getSubject();
	String fru = getFRU(subject);
	// A DeviceID= element in the subject marks the event as tied to a FRU in a system; every
	// device lookup below branches on this flag.
	boolean system = false;
	if (fru == null)
	    system = false;
	else
	    system = true;

	String localizedDeviceType = getLocalizedDeviceType(subject, system);
	String diagTest = getDiagnosticTest(subject);
	v.add(new ItemImpl(
	    GeneratorHelper.getTopicTitle(localizer),
	    EventHelper.getTopic(locale, e.getTopic())));
	v.add(new ItemImpl(
	    GeneratorHelper.getDateTitle(localizer),
	    eventTime));
	v.add(new ItemImpl(
	    GeneratorHelper.getSeverityTitle(localizer),
	    EventHelper.getSeverityValue(e.getSeverity(), locale)));
	// The FRU and diagnostic items come after the device type, so the device insert at index 4
	// below still lands just after the device type.
	v.add(new ItemImpl(
	    GeneratorHelper.getDeviceTypeTitle(localizer),
	    localizedDeviceType));

	// if it's diagnostic event related to the FRU, add the FRU info
	if (fru != null) {
	    v.add(new ItemImpl(
		GeneratorHelper.getFruTitle(localizer),
		getFRU(subject)));
	    v.add(new ItemImpl(
		GeneratorHelper.getFruTypeTitle(localizer),
		getFRUType(subject)));
	}

	// add the diagnostic test information
	v.add(new ItemImpl("Diagnostic", diagTest));

	// create a vector used for text format
	Vector vt = (Vector)v.clone();

	// Insert the device title
	v.insertElementAt(new ItemImpl(
	    GeneratorHelper.getDeviceTitle(localizer),
	    getDeviceWithLink(subject, locale, system)[1]),
		4);
	// Same index 4 as the linked list; the text list gets the plain localized device name.
	vt.insertElementAt(
	    new ItemImpl(GeneratorHelper.getDeviceTitle(localizer),
		    getDevice(subject, locale, system)),
		4);

        if (includeDetails) {
            List dataList = new ArrayList();
            List textDataList = new ArrayList();
            EventHelper.createMessageInfo(locale, e,
                dataList, textDataList);
            v.addAll(dataList);
            vt.addAll(textDataList);

            // add correlated event info
            dataList = new ArrayList();
            textDataList = new ArrayList();
            EventHelper.createCorrelatedEvents(locale, e,
                dataList, textDataList);
            v.addAll(dataList);
            vt.addAll(textDataList);
        } else {
	    // Get the description and internationalize it
	    String description =  EventHelper.getDescription(locale, e);
	    ItemImpl desc = new ItemImpl(
		GeneratorHelper.getDescriptionTitle(localizer),
		description);
	    v.add(desc);
	    vt.add(desc);
        }

	// Create the EventData object
	EventData eventData = new EventData();
	String[] deviceWithLink = getDeviceWithLink(subject, locale, system);
	eventData.OID = deviceWithLink[0];
	eventData.device = deviceWithLink[1];
	eventData.deviceType = getDeviceType(subject, system);
	eventData.localizedDeviceType = localizedDeviceType;
	// Null when the subject has no DeviceID=; the FRU type is still looked up either way.
	eventData.fru = getFRU(subject);
	eventData.fruType = getFRUType(subject);
	// Unlike the default generator, the diagnostic generator leaves deviceAndFRU null and reports
	// the FRU through fru and fruType.
	eventData.deviceAndFRU = null;
	eventData.data = v.iterator();
	eventData.textData = vt.iterator();

	return eventData;
    }

    /**
     * Return the current diagnostic test
     *
     * @param subject the string containing the subject 
     */
    private String getDiagnosticTest(String subject) {
	return GeneratorHelper.getElement(subject, diagNameKey);
    }

    /**
     * Return the current event's OID and device name as a link
     *
     * @param subject the string containing the subject 
     *
     * @param locale the client locale
     */
    private String[] getDeviceWithLink(String subject, Locale locale,
        boolean system) {
	String name;
	if (system)
	    name  = GeneratorHelper.getElement(subject, systemNameKey);
	else
	    name  = GeneratorHelper.getElement(subject, nameKey);
	return GeneratorHelper.getDeviceLink(name,  locale);
    }

    /**
     * Return the current device name
     *
     * @param subject the string containing the subject 
     */
    private String getDevice(String subject, boolean system) {
	if (system)
	    return GeneratorHelper.getElement(subject, systemNameKey);
	else
	    return GeneratorHelper.getElement(subject, nameKey);
    }

    /**
     * Return the current device name for the client locale
     *
     * @param subject the string containing the subject 
     *
     * @param locale the client locale
     */
    private String getDevice(String subject, Locale locale,
	boolean system) {
	String name;
	if (system)
	    name = GeneratorHelper.getElement(subject, systemNameKey);
	else
	    name = GeneratorHelper.getElement(subject, nameKey);
	return GeneratorHelper.getDevice(name, locale);
    }

    /**
     * Return the current device CreationClassName
     *
     * @param subject the string containing the subject 
     */
    private String getDeviceType(String subject, boolean system) {
	if (system)
	    return GeneratorHelper.getElement(subject, systemCcNameKey);
	else
	    return GeneratorHelper.getElement(subject, ccNameKey);
    }

    /**
     * Return the current device CreationClassName localized
     *
     * @param subject the string containing the subject
     */
    private String getLocalizedDeviceType(String subject, boolean system) {
	String deviceType =  getDeviceType(subject, system);
	String localizedDeviceType = GeneratorHelper.
	    getLocalizedDeviceType(deviceType);
	if (localizedDeviceType != null)
	    return localizedDeviceType;
	else
	    return deviceType;
    }

    /**
     * Return the current device ID
     *
     * @param subject the string containing the subject 
     */
    private String getFRU(String subject) {
	return GeneratorHelper.getElement(subject, fruKey);
    }

    /**
     * Return the current FRU type
     *
     * @param subject the string containing the subject 
     */
    private String getFRUType(String subject) {
	String fruType = GeneratorHelper.getElement(subject, fruTypeKey);
	String localizedFruType = GeneratorHelper.
	    getFRUType(fruType);
	// Falls back to the raw class name when the helper has no mapping for it.
	if (localizedFruType != null)
	    fruType = localizedFruType;
	return fruType;
    }
}
