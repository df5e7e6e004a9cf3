/*
 * Builds display data for a topology event, whose subject may describe a second, dependent element
 * after the word "Dependent". The first element's values are read from the whole subject, and the
 * tail starting at "Dependent" is parsed again with the same key prefixes to produce the extra
 * rows. As in the state generator, two row lists share their common rows: data gets the linked
 * device entries and textData gets the plain names. Device rows are inserted by index after the
 * other rows exist, so the order of adds and inserts fixes where each row lands.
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

public class TopologyPropertiesGenerator implements PropertiesGenerator {

    private static final String nameKey = "SystemName=";
    private static final String ccNameKey = "SystemCreationClassName=";
    /**
     * The FRU here is read from Name= rather than DeviceID=.
     */
    private static final String fruKey = "Name=";
    private static final String fruTypeKey = "CreationClassName=";

    public TopologyPropertiesGenerator() {
    }

    public EventData generateProperties(NSMEvent event,
	Locale l) {
	return(generateProperties(event, l, true));
    }

    public EventData generateProperties(NSMEvent event,
	Locale locale, boolean verbose) {

	// event data
	Vector data = new Vector();

	// format the subject time
	DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT,
	    locale);
	DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.LONG,
	    LocaleToCharsetMap.toSupportedLocale(locale));
	Date date = new Date(event.getSubjectTime());
	String dateStr = dateFormat.format(date).toString() +
	    " " + timeFormat.format(date).toString();

	// get the locale specific string
	Localizer localizer = new Localizer(
            "com.sun.jade.ui.resources.Internal");
	localizer.setLocale(locale);

	// set up the subject
	String subject = event.getSubject();
	String localizedDeviceType = getLocalizedDeviceType(subject);

	// setup the dependent part of the subject, if any
	String rds = null;
	// Needs a non-null subject. If "Dependent" first appears at position 40, rds is the subject
	// from character 40 to its end, and later lookups on rds see only that tail.
	int index = subject.indexOf("Dependent");
	if (index != -1) rds = subject.substring(index);

	// setup data
	data.add(new ItemImpl(GeneratorHelper.getTopicTitle(localizer),
	    EventHelper.getTopic(locale, event.getTopic())));
	data.add(new ItemImpl(GeneratorHelper.getDateTitle(localizer),
	    dateStr));
	data.add(new ItemImpl(GeneratorHelper.getSeverityTitle(localizer),
	    EventHelper.getSeverityValue(event.getSeverity(), locale)));
	data.add(new ItemImpl(
	    GeneratorHelper.getDeviceTypeTitle(localizer), localizedDeviceType));
	// FRU type comes before FRU here, the reverse of the state generator's order.
	data.add(new ItemImpl(
	    GeneratorHelper.getFruTypeTitle(localizer), getFRUType(subject)));
	data.add(new ItemImpl(
	    GeneratorHelper.getFruTitle(localizer), getFRU(subject)));
	if (rds != null) {
	    data.add(new ItemImpl(
		GeneratorHelper.getDeviceType2Title(localizer),
		getLocalizedDeviceType(rds)));
	    data.add(new ItemImpl(
		GeneratorHelper.getFruType2Title(localizer),
		getFRUType(rds)));
	    data.add(new ItemImpl(
		GeneratorHelper.getFru2Title(localizer),
		getFRU(rds)));
        }

	// Copy taken before any device rows are added, so both lists share these items. With a
	// dependent element, the rows are topic 0, date 1, severity 2, device type 3, FRU type 4, FRU
	// 5, second device type 6, second FRU type 7 and second FRU 8.
	Vector textData = (Vector) data.clone();

	// setup device link and plain text data respectively
	data.insertElementAt(
	    new ItemImpl(
		GeneratorHelper.getDeviceTitle(localizer),
		getDeviceWithLink(subject, locale)[1]),
	    4);
	// After this insert at 4, the first device sits after its device type, and the dependent rows
	// move to indexes 7, 8 and 9.
	textData.insertElementAt(
	    new ItemImpl(
		GeneratorHelper.getDeviceTitle(localizer),
		getDevice(subject, locale)),
	    4);

	// setup device2 link and plain text data respectively
	if (rds != null) {
	    // Index 7 assumes the device row was already inserted at 4. The second device lands
	    // directly after the first FRU and ahead of the second device type, which moves to 8.
	    data.insertElementAt(
		new ItemImpl(
		    GeneratorHelper.getDevice2Title(localizer),
		    getDeviceWithLink(rds, locale)[1]),
		7);
	    textData.insertElementAt(
		new ItemImpl(
		    GeneratorHelper.getDevice2Title(localizer),
		    getDevice(rds, locale)),
		7);
	}

	// setup description data
	if (verbose) {
	    ArrayList msgTuples = new ArrayList();
	    ArrayList msgTuplesStrs = new ArrayList();
	    EventHelper.createMessageInfo(locale, event, msgTuples,
		msgTuplesStrs);
	    // Added after all inserts, so these sections always follow the fixed rows at the end of
	    // each list.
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
	    String desc = EventHelper.getDescription(locale, event);
	    ItemImpl item = new ItemImpl(
		GeneratorHelper.getDescriptionTitle(localizer), desc);
	    // The short form adds the same description item to both lists.
	    data.add(item);
	    textData.add(item);
	}

	EventData returnEvent = new EventData();
	// The returned OID and device always describe the first element only; the dependent element
	// appears only in the rows and in deviceAndFRU.
	String deviceAndLink[] = getDeviceWithLink(subject, locale);
	returnEvent.OID = deviceAndLink[0];
	returnEvent.device = deviceAndLink[1];
	returnEvent.deviceType = getDeviceType(subject);
	returnEvent.localizedDeviceType = localizedDeviceType;
	returnEvent.fru = getFRU(subject);
	returnEvent.fruType = getFRUType(subject);
	returnEvent.deviceAndFRU = getDevicesAndFRUs(subject);
	returnEvent.data = data.iterator();
	returnEvent.textData = textData.iterator();
	return(returnEvent);
    }

    private String[] getDeviceWithLink(String subject, Locale locale) {
        String name = GeneratorHelper.getElement(subject, nameKey);
	return GeneratorHelper.getDeviceLink(name, locale);
    }

    private String getDevice(String subject) {
        String name = GeneratorHelper.getElement(subject, nameKey);
	return name;
    }

    private String getDevice(String subject, Locale locale) {
        String name = GeneratorHelper.getElement(subject, nameKey);
	return GeneratorHelper.getDevice(name, locale);
    }

    private String getDeviceType(String subject) {
        String deviceType =
		GeneratorHelper.getElement(subject, ccNameKey);
	return deviceType;
    }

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

    private String getFRUType(String subject) {
        String fruType =
	     GeneratorHelper.getElement(subject, fruTypeKey);
	String localizedFruType = GeneratorHelper.getFRUType(fruType);
	if (localizedFruType != null) fruType = localizedFruType;
        return fruType;
    }

    /**
     * Returns one entry for the main element, plus a second one for the dependent tail when the
     * subject contains "Dependent".
     */
    private DeviceAndFRU[] getDevicesAndFRUs(String subject) {
        DeviceAndFRU deviceAndFRU = new DeviceAndFRU(getDevice(subject),
	    getDeviceType(subject), getFRU(subject));
	Vector v = new Vector();
	v.add(deviceAndFRU);

	// Repeats the dependent-part split on its own, so this method gives the same result whether or
	// not generateProperties ran first.
	int index = subject.indexOf("Dependent");
	String rds = null;
	if (index != -1) {
	    rds = subject.substring(index);
	    deviceAndFRU = new DeviceAndFRU(getDevice(rds),
		getDeviceType(rds), getFRU(rds));
	    v.add(deviceAndFRU);
	}

        // The array is sized from the Vector, giving length 1 or 2.
        DeviceAndFRU thedeviceAndFRU[] = new DeviceAndFRU[v.size()];
	v.toArray(thedeviceAndFRU);
        return thedeviceAndFRU;
    }
}
