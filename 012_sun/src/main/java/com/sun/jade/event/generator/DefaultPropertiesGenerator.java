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
 * Builds the property list for a general event; the device is taken from the Name= element of the
 * subject and the type from CreationClassName=.
 */
public class DefaultPropertiesGenerator implements PropertiesGenerator {

    private static final String nameKey = "Name=";
    private static final String ccNameKey = "CreationClassName=";

    /**
     * Constructor of <code>DefaultPropertiesGenerator</code>.
     */
    public DefaultPropertiesGenerator() {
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
	// Only the time format uses the supported locale; the date format uses the client locale as
	// given.
	Locale l = LocaleToCharsetMap.toSupportedLocale(locale);
	DateFormat tf = DateFormat.getTimeInstance(DateFormat.LONG, l);
	Date d = new Date(e.getSubjectTime());
	// The date and the time are joined with a single space, so one timestamp shows as the short
	// date followed by the long time.
	String eventTime = df.format(d).toString() + " " +
	    tf.format(d).toString();

	// Get the localizer for the internal locale
	Localizer localizer = new Localizer(
	    "com.sun.jade.ui.resources.Internal");
	localizer.setLocale(locale);

	String subject = e.getSubject();
	// Computed once and used both for the displayed item and for EventData.localizedDeviceType, so
	// the two always agree.
	String localizedDeviceType = getLocalizedDeviceType(subject);
	v.add(new ItemImpl(
	    GeneratorHelper.getTopicTitle(localizer),
	    EventHelper.getTopic(locale, e.getTopic())));
	v.add(new ItemImpl(
	    GeneratorHelper.getDateTitle(localizer),
	    eventTime));
	v.add(new ItemImpl(
	    GeneratorHelper.getSeverityTitle(localizer),
	    EventHelper.getSeverityValue(e.getSeverity(), locale)));
	v.add(new ItemImpl(
	    GeneratorHelper.getDeviceTypeTitle(localizer),
	    localizedDeviceType));

	// create a vector used for text format
	Vector vt = (Vector)v.clone();

	// Insert the device title
	v.insertElementAt(new ItemImpl(
	    GeneratorHelper.getDeviceTitle(localizer),
	    getDeviceWithLink(subject, locale)[1]),
		4);
	// Both lists get the device at index 4, right after topic, date, severity and device type; the
	// HTML list holds the linked name, while the text list holds the plain localized name.
	vt.insertElementAt(
	    new ItemImpl(GeneratorHelper.getDeviceTitle(localizer),
		    getDevice(subject, locale)),
		4);

        // With details, the message info and the correlated events are appended; without them, one
        // description item is shared by both lists instead.
        if (includeDetails) {
            List dataList = new ArrayList();
            List textDataList = new ArrayList();
            EventHelper.createMessageInfo(locale, e,
                dataList, textDataList);
            // Each helper call fills a rich list and a text list; they are appended in pairs so
            // the two vectors keep the same item order.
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
	// getDeviceWithLink is called again here; element 0 is taken as the OID and element 1 as the
	// linked device name shown above.
	String[] deviceWithLink = getDeviceWithLink(subject, locale);
	eventData.OID = deviceWithLink[0];
	eventData.device = deviceWithLink[1];
	eventData.deviceType = getDeviceType(subject);
	eventData.localizedDeviceType = localizedDeviceType;
	// Plain device events have no FRU; device and FRU details are reported through deviceAndFRU
	// instead.
	eventData.fru = null;
	eventData.fruType = null;
	eventData.deviceAndFRU = getDevicesAndFRUs(subject);
	eventData.data = v.iterator();
	eventData.textData = vt.iterator();

	return eventData;
    }

    /**
     * Return the current event's OID and device name as a link
     *
     * @param subject the string containing the subject 
     *
     * @param locale the client locale
     */
    private String[] getDeviceWithLink(String subject, Locale locale) {
	String name  = GeneratorHelper.getElement(subject, nameKey);
	return GeneratorHelper.getDeviceLink(name,  locale);
    }

    /**
     * Return the current device name
     *
     * @param subject the string containing the subject 
     */
    private String getDevice(String subject) {
	return GeneratorHelper.getElement(subject, nameKey);
    }

    /**
     * Return the current device name for the client locale
     *
     * @param subject the string containing the subject 
     *
     * @param locale the client locale
     */
    private String getDevice(String subject, Locale locale) {
	String name  = GeneratorHelper.getElement(subject, nameKey);
	return GeneratorHelper.getDevice(name, locale);
    }

    /**
     * Return the current device CreationClassName
     *
     * @param subject the string containing the subject 
     */
    private String getDeviceType(String subject) {
	return GeneratorHelper.getElement(subject, ccNameKey);
    }

    /**
     * Return the current device CreationClassName localized
     *
     * @param subject the string containing the subject
     */
    private String getLocalizedDeviceType(String subject) {
	String deviceType =  getDeviceType(subject);
	String localizedDeviceType = GeneratorHelper.
	    getLocalizedDeviceType(deviceType);
	// Falls back to the raw CreationClassName when the helper has no localized name for it.
	if (localizedDeviceType != null)
	    return localizedDeviceType;
	else
	    return deviceType;
    }

    /**
     * Get an array of all the devices and FRUs related to the current
     * event, could be just a device only.
     */
    private DeviceAndFRU[] getDevicesAndFRUs(String subject) {

	// This generator always reports exactly one entry, holding the device with no FRU.
	DeviceAndFRU devAndFRU[] = new DeviceAndFRU[1];

	// fill the devAndFRU[0] 
	devAndFRU[0] = new DeviceAndFRU(
	    getDevice(subject), getDeviceType(subject), null);
	return devAndFRU;
    }
}
