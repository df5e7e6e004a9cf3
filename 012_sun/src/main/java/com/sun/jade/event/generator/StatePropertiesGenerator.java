/*
 * Builds the display data for a state event by pulling values out of the event's subject string
 * and returning them in an EventData. It first formats the event time and resolves the system
 * name, device type, FRU and FRU type through GeneratorHelper.getElement, using the fixed key
 * prefixes below. It then fills two row lists that share the same leading rows: data holds the
 * linked device entry for display, and textData holds the plain device name. The verbose flag
 * chooses between full message and correlated-event sections or a single description row.
 */
package com.sun.jade.event.generator;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.ui.util.LocaleToCharsetMap;
import com.sun.jade.util.ItemImpl;
import com.sun.jade.util.locale.Localizer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class StatePropertiesGenerator implements PropertiesGenerator {

    /**
     * Prefixes handed to GeneratorHelper.getElement to pick values from the subject; the FRU here
     * is read from DeviceID=, unlike the topology generator.
     */
    private static final String nameKey = "SystemName=";
    private static final String ccNameKey = "SystemCreationClassName=";
    private static final String fruKey = "DeviceID=";
    private static final String fruTypeKey = "CreationClassName=";

    public StatePropertiesGenerator() {
    }

    public EventData generateProperties(NSMEvent event,
	Locale l) {
	// Defaults verbose to true, so this form always gets the message and correlated-event sections
	// rather than the short description.
	return(generateProperties(event, l, true));
    }

    public EventData generateProperties(NSMEvent event,
	Locale locale, boolean verbose) {

	// event data
	Vector data = new Vector();

        // format the subject time
	DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT,
	    locale);
	// The date part uses the caller's locale as given, while the time part uses the locale mapped
	// through toSupportedLocale; dateStr joins them with one space.
	DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.LONG,
	    LocaleToCharsetMap.toSupportedLocale(locale));
	// The subject time is used as milliseconds since the epoch, as the Date(long) constructor
	// expects.
	Date date = new Date(event.getSubjectTime());
	String dateStr = dateFormat.format(date).toString() +
	    " " + timeFormat.format(date).toString();

	// get the locale specific string
	Localizer localizer = new Localizer(
            "com.sun.jade.ui.resources.Internal");
	localizer.setLocale(locale);

	// set up the subject
	String subject = event.getSubject();
	// Computed once and reused for both the device-type row and the returned EventData.
	String localizedDeviceType = getLocalizedDeviceType(subject);

	// setup data
	data.add(new ItemImpl(GeneratorHelper.getTopicTitle(localizer),
	    EventHelper.getTopic(locale, event.getTopic())));
	data.add(new ItemImpl(GeneratorHelper.getDateTitle(localizer),
	    dateStr));
	data.add(new ItemImpl(GeneratorHelper.getSeverityTitle(localizer),
	    EventHelper.getSeverityValue(event.getSeverity(), locale)));
	data.add(new ItemImpl(
	    GeneratorHelper.getDeviceTypeTitle(localizer), localizedDeviceType));
	data.add(new ItemImpl(
	    GeneratorHelper.getFruTitle(localizer), getFRU(subject)));
	data.add(new ItemImpl(
	    GeneratorHelper.getFruTypeTitle(localizer), getFRUType(subject)));

	// Shallow copy taken before the device row is added, so both lists share the six ItemImpl
	// objects built so far. Rows are topic 0, date 1, severity 2, device type 3, FRU 4 and FRU
	// type 5; inserting at 4 places the device after the device type and shifts FRU to 5 and FRU
	// type to 6.
	Vector textData = (Vector) data.clone();

	// setup device link data and plain text data respectively
	data.insertElementAt(
	    new ItemImpl(
		GeneratorHelper.getDeviceTitle(localizer),
		getDeviceWithLink(subject, locale)[1]),
	    4);
	// The text list gets the plain localized device name instead of the second element of the link
	// pair.
	textData.insertElementAt(
	    new ItemImpl(
		GeneratorHelper.getDeviceTitle(localizer),
		getDevice(subject, locale)),
	    4);

	// setup description data
	if (verbose) {
	    ArrayList msgTuples = new ArrayList();
	    ArrayList msgTuplesStrs = new ArrayList();
	    // One call fills both output lists: data takes the tuples and textData takes the string
	    // forms, keeping the two lists in step.
	    EventHelper.createMessageInfo(locale, event, msgTuples,
		msgTuplesStrs);
	    data.addAll(msgTuples);
	    textData.addAll(msgTuplesStrs);

	    ArrayList evtTuples = new ArrayList();
	    ArrayList evtTuplesStrs = new ArrayList();
	    EventHelper.createCorrelatedEvents(locale, event, evtTuples,
		evtTuplesStrs);
	    data.addAll(evtTuples);
	    textData.addAll(evtTuplesStrs);
	}
	else {
	    // In the short form, one description item is added to both lists as the same instance.
	    String desc = EventHelper.getDescription(locale, event);
	    ItemImpl item = new ItemImpl(
		GeneratorHelper.getDescriptionTitle(localizer), desc);
	    data.add(item);
	    textData.add(item);
	}

	EventData returnEvent = new EventData();
	// Index 0 of the pair becomes the OID and index 1 the device, the same value shown in the data
	// row, so the helper's array needs at least two entries.
	String deviceAndLink[] = getDeviceWithLink(subject, locale);
	returnEvent.OID = deviceAndLink[0];
	returnEvent.device = deviceAndLink[1];
	returnEvent.deviceType = getDeviceType(subject);
	returnEvent.localizedDeviceType = localizedDeviceType;
	returnEvent.fru = getFRU(subject);
	returnEvent.fruType = getFRUType(subject);
	returnEvent.deviceAndFRU = getDevicesAndFRUs(subject);
	// EventData keeps iterators rather than the Vectors, so each list can be walked only once
	// through it.
	returnEvent.data = data.iterator();
	returnEvent.textData = textData.iterator();
	return(returnEvent);
    }

   private String[] getDeviceWithLink(String subject, Locale locale) {
        String name = GeneratorHelper.getElement(subject, nameKey);
	return GeneratorHelper.getDeviceLink(name, locale);
    }

    /**
     * Raw SystemName with no locale handling; only the DeviceAndFRU entry uses it.
     */
    private String getDevice(String subject) {
        String name = GeneratorHelper.getElement(subject, nameKey);
	return name;
    }

    private String getDevice(String subject, Locale locale) {
        String name = GeneratorHelper.getElement(subject, nameKey);
	return GeneratorHelper.getDevice(name, locale);
    }

    /**
     * Unlocalized system creation class name; the localized form comes from
     * getLocalizedDeviceType.
     */
    public String getDeviceType(String subject) {
        String deviceType =
		GeneratorHelper.getElement(subject, ccNameKey);
	return deviceType;
    }

    /**
     * Falls back to the raw class name whenever the helper returns null.
     */
    private String getLocalizedDeviceType(String subject) {
	String type = getDeviceType(subject);
	String localizedType = GeneratorHelper.getLocalizedDeviceType(type);
	if (localizedType != null) type = localizedType;
	return type;
    }

    private String getFRU(String subject) {
        String fruName =
	    GeneratorHelper.getElement(subject, fruKey);
        return fruName;
    }

    /**
     * Same null fallback as the device type: the raw CreationClassName value is kept when no
     * localized FRU type exists.
     */
    private String getFRUType(String subject) {
        String fruType =
	     GeneratorHelper.getElement(subject, fruTypeKey);
	String localizedFruType = GeneratorHelper.getFRUType(fruType);
	if (localizedFruType != null) fruType = localizedFruType;
        return fruType;
    }

    /**
     * A state subject names one device, so the array always has exactly one entry.
     */
    public DeviceAndFRU[] getDevicesAndFRUs(String subject) {
        DeviceAndFRU thedeviceAndFRU[] = new DeviceAndFRU[1];
        thedeviceAndFRU[0] = new DeviceAndFRU(getDevice(subject),
	    getDeviceType(subject), getFRU(subject));
        return thedeviceAndFRU;
    }
}
