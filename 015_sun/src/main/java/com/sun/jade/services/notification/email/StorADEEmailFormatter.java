/*
 * Turns notification events into email text: a localized subject built from the event's severity,
 * topic and the local host name, a terse body from the event description, and a verbose body from
 * the shared event formatter. Events that are not NSMEvent instances use their toString for both
 * bodies.
 */
package com.sun.jade.services.notification.email;

import com.sun.jade.event.Formatter;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.event.generator.EventHelper;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.esm.logic.notification.api.email.EmailFormatter;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.net.InetAddress;
import java.util.Locale;

public class StorADEEmailFormatter implements EmailFormatter  {

	private static final String RESOURCE_BUNDLE    =
		"com.sun.jade.services.notification.email.messages";

	private static final String SUBJECT_EVENT_RESOURCE    = "subject.event";
	private static final String SUBJECT_ALERT_RESOURCE    = "subject.alert";
	private static final String SUBJECT_ALARM_RESOURCE    = "subject.alarm";

	public static final String sccs_id = "@(#)StorADEEmailFormatter.java	1.9 06/03/03 SMI";

	public StorADEEmailFormatter()  {
	}

	public String getSubject(AbstractEvent nsmevent, String adminRecipient, Locale locale) {
		String hostName = "Unknown Host";
		String severityName;
		String subjectFirstPart = SUBJECT_EVENT_RESOURCE;
		String typeName = "event";

		// If the host lookup fails, the "Unknown Host" default stays, so a subject is still
		// produced.
		try  {
			InetAddress myaddr = InetAddress.getLocalHost();
			hostName = myaddr.getHostName();
		} catch (Exception e) { //ignore
		}

		severityName = EventHelper.getSeverityValue(nsmevent.getSeverity(), locale);

		// The resource key starts as the event key plus a dot and the severity code, giving
		// subject.event.<code>; the branches below rebuild it only for alert and alarm topics.
		StringBuffer subj = new StringBuffer(subjectFirstPart);
		subj.append(".");
		subj.append(EventHelper.getSeverityCode(nsmevent.getSeverity()));
		subjectFirstPart = subj.toString();

		// The topic prefix picks the key family and the word used in the fallback subject; a topic
		// that matches neither keeps the event key and the word "event".
		if (nsmevent.getTopic().startsWith(".alert"))  {
			subjectFirstPart = SUBJECT_ALERT_RESOURCE;
			subj = new StringBuffer(subjectFirstPart);
			subj.append(".");
			subj.append(EventHelper.getSeverityCode(nsmevent.getSeverity()));
			subjectFirstPart = subj.toString();

			typeName = "alert";

		} else if ((nsmevent.getTopic().startsWith(".definition.create.alarm")) ||
		           (nsmevent.getTopic().startsWith(".definition.delete.alarm")) ||
		           (nsmevent.getTopic().startsWith("event.update.alarm")))   {
			subjectFirstPart = SUBJECT_ALARM_RESOURCE;
			subj = new StringBuffer(subjectFirstPart);
			subj.append(".");
			subj.append(EventHelper.getSeverityCode(nsmevent.getSeverity()));
			subjectFirstPart = subj.toString();

			typeName = "alarm";

		}
		// This is the fallback text used when the bundle has no entry for the key; for example, an
		// alarm topic from host h gives "<severity name> alarm from h".
		StringBuffer defaultSubject = new StringBuffer(severityName);
		defaultSubject.append(" ");
		defaultSubject.append(typeName);
		defaultSubject.append(" from ");
		defaultSubject.append(hostName);

		// The host name is the only message argument passed to the localized string.
		String[] args = { hostName };

		LocalizedString subject = new LocalizedString(
		    RESOURCE_BUNDLE,
		    subjectFirstPart,
			defaultSubject.toString(),
			args);

		return subject.getLocalizedMessage(locale);
	}
	public String getTerse(AbstractEvent nsmevent, Locale locale) {
		if (nsmevent instanceof NSMEvent) {
			return (EventHelper.getDescription(locale, (NSMEvent)nsmevent));
		} else {
			return(nsmevent.toString());
		}
	}
	public String getVerbose(AbstractEvent nsmevent, Locale locale) {
		if (nsmevent instanceof NSMEvent) {
			return Formatter.format(locale, (NSMEvent)nsmevent);
		} else {
			return(nsmevent.toString());
		}
	}
}
