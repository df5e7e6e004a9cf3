package com.sun.jade.event.generator;

import com.sun.jade.apps.persistence.service.GenericPersistence;
import com.sun.jade.apps.persistence.service.NoDataFoundException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.EventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.ItemImpl;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This class is a utility class that has several methods (public static) that
 * are commonly used.
 * 
 */
public class EventHelper {
	// some globals used in these methods
	private static final String appResource = "com.sun.jade.ui.resources.ApplicationResources";

	private static final String variableResource = "com.sun.jade.ui.resources.Internal";

	private static final String generatorResource = "com.sun.jade.event.resources.PropertiesGenerators";

	private static final String topicResource = "com.sun.jade.event.resources.Topics";

	// these are constants for key names
	private static final String CORRELATED_ALARM_KEY = "correlatedAlarm"; //$NON-NLS-1$

	private static final String CORRELATED_EVENT_KEY = "correlatedEvent"; //$NON-NLS-1$

	private static final String DESCRIPTION_KEY = "description"; //$NON-NLS-1$

	private static final String PROBABLE_CAUSE_KEY = "probableCause"; //$NON-NLS-1$

	private static final String RECOMMENDED_ACTION_KEY = "recommendedAction"; //$NON-NLS-1$

	// these are default values
	private static final String CORRELATED_ALARM = "Correlated Alarm"; //$NON-NLS-1$

	private static final String CORRELATED_EVENT = "Correlated Event"; //$NON-NLS-1$

	private static final String DESCRIPTION = "Description"; //$NON-NLS-1$

	private static final String PROBABLE_CAUSE = "Probable Cause"; //$NON-NLS-1$

	private static final String RECOMMENDED_ACTION = "Recommended Action"; //$NON-NLS-1$

	// caches for generators and localized display names
	private static HashMap generators = new HashMap();

	private static HashMap correlatedAlarmNames = new HashMap(1);

	private static HashMap correlatedEventNames = new HashMap(1);

	private EventHelper() {
	}

	/**
	 * This method looks at the Generator Properties file and tries to find the
	 * class that wants to process this topic. If it doesn't find such a class,
	 * then it will use the default generator.
	 * 
	 * @param topic
	 *            topic for an event
	 * 
	 * @return name of the class that should be used to process this topic
	 */
	private static String getGeneratorClass(String topic) {
		ResourceBundle rb = null;
		String generatorClass = null;
		String defaultClass = null;
		String matchingTopic = null;
		try {
			rb = ResourceBundle.getBundle(generatorResource);
			Enumeration keys = rb.getKeys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = rb.getString(key);
				if (".".equals(key)) { //$NON-NLS-1$
					defaultClass = generatorClass;
				}
				if (!doTopicMatch(topic, key)) {
					// skip to the next key.
					continue;
				}
				if (generatorClass == null) {
					// matching generator has not been found yet.
					generatorClass = value;
					matchingTopic = key;
					continue;
				}
				// see if this is a better match
				StringTokenizer ktf = new StringTokenizer(key, "."); //$NON-NLS-1$
				StringTokenizer ktm = new StringTokenizer(matchingTopic, "."); //$NON-NLS-1$
				if (ktf.countTokens() > ktm.countTokens()) {
					generatorClass = value;
					matchingTopic = key;
				}
			}
		} catch (Exception e) {
			Report.error.log(e, "Cannot access Generator property file");
		}
		if (generatorClass == null && defaultClass != null) {
			generatorClass = defaultClass;
		}
		return generatorClass;
	}

	/**
	 * Gets a properties generator for a given topic.
	 * 
	 * @param topic
	 *            topic for the event
	 * 
	 * @return properties generator for the topic
	 */
	public static PropertiesGenerator getGenerator(String topic) {
		PropertiesGenerator generator = (PropertiesGenerator) generators
				.get(topic);
		if (generator == null) {
			String className = getGeneratorClass(topic);
			if (className == null) {
				Report.error
						.log("Could not find a properties generator for topic: "
								+ topic);
				return null;
			}
			try {
				generator = (PropertiesGenerator) Class.forName(className)
						.newInstance();
				generators.put(topic, generator);
			} catch (java.lang.ClassNotFoundException cnfe) {
				Report.error.log(cnfe, "Could not instantiate a generator");
			} catch (java.lang.InstantiationException ie) {
				Report.error.log(ie, "Could not instantiate a generator");
			} catch (java.lang.IllegalAccessException iae) {
				Report.error.log(iae, "Could not instantiate a generator");
			}
		}
		return generator;
	}

	/**
	 * Get the description from the event specified
	 * 
	 * @param loc
	 *            locale
	 * @param event
	 *            event to get description for
	 * 
	 * @return description of the event
	 */
	public static String getDescription(Locale loc, NSMEvent event) {
		EventData edata = new EventData(event);
		String desc = null;
		LocalizedString lstr = edata.getDescription();
		if (lstr != null) {
			desc = lstr.getString(loc);
		}
		if (desc == null) {
			desc = "description..."; //$NON-NLS-1$
		}
		desc = getHTMLString(desc);
		return desc;
	}

	/**
	 * Get the shortened description from the event specified
	 * 
	 * @param loc
	 *            locale
	 * @param event
	 *            event to get description for
	 * 
	 * @return shortened description of the event
	 */
	public static String getShortDescription(Locale loc, NSMEvent event) {
		EventData edata = new EventData(event);
		String desc = null;
		LocalizedString lstr = edata.getDescription();
		if (lstr != null) {
			String lstr_str = lstr.getString(loc);
			if (lstr_str != null) {
				desc = shortenDescription(lstr_str);
			}
		}
		if (desc == null) {
			desc = "description..."; //$NON-NLS-1$
		}
		return desc;
	}

	/**
	 * This method takes a string and shortens it to a given number of words.
	 * The description is then truncated at the end of a specified number of
	 * words (currently 5). It looks for a colon in the string, however, and, if
	 * found, takes the substring starting after the ": ". "..." is then
	 * appended to the truncated text.
	 * 
	 * @param desc
	 *            description of the event, that needs to be truncated
	 * 
	 * @return shortened string, useful when displaying the String in a table
	 * 
	 * @see #getShortDescription(Locale, NSMEvent)
	 */
	private static String shortenDescription(String desc) {
		if (desc == null) {
			return null;
		}
		String subDesc = desc;
		int colonIndex = desc.indexOf(": "); //$NON-NLS-1$
		if (colonIndex != -1) {
			subDesc = desc.substring(colonIndex + 2);
		}
		StringTokenizer tz = new StringTokenizer(subDesc, " "); //$NON-NLS-1$
		int count = 0;
		StringBuffer sbuf = new StringBuffer();
		while (tz.hasMoreTokens()) {
			String token = tz.nextToken();
			count++;
			sbuf.append(token);
			if (count == 5) {
				sbuf.append("..."); //$NON-NLS-1$
				break;
			} else {
				sbuf.append(" "); //$NON-NLS-1$
			}
		}
		return sbuf.toString();
	}

	/**
	 * Looks up the display value of a topic, falling back to its parent
	 * topics and finally to the topic itself.
	 * 
	 * @param group
	 *            name of the group that this topic belongs to
	 * 
	 * @return value of the group as in the resource file.
	 */
	public static String getTopic(String group) {
		ResourceBundle rb = null;
		try {
			rb = ResourceBundle.getBundle(topicResource);
			try {
				return rb.getString(group);
			} catch (MissingResourceException mre) {
				// can't find value for the key...look at
				// each of the super class and then
				// give up
				String subGroup = group;
				do {
					int idx = subGroup.lastIndexOf('.');
					if (idx == -1) {
						// can not find super class...return
						// the group name
						return group;
					}
					subGroup = subGroup.substring(0, idx);
					try {
						return rb.getString(subGroup);
					} catch (MissingResourceException mre2) {
						// can't find super class
					}
				} while (true);
			}
		} catch (Exception e) {
			Report.error.log(e, "Cannot access Topics property file"); //$NON-NLS-1$
		}
		return group;
	}

	/**
	 * Looks up the display value of a topic for the given locale, falling back
	 * to its parent topics and finally to the topic itself.
	 * 
	 * @param group
	 *            name of the group that this topic belongs to
	 * 
	 * @return value of the group as in the resource file.
	 */
	public static String getTopic(Locale loc, String group) {
		ResourceBundle rb = null;
		try {
			rb = ResourceBundle.getBundle(topicResource, loc);
			try {
				return rb.getString(group);
			} catch (MissingResourceException mre) {
				// can't find value for the key...look at
				// each of the super class and then
				// give up
				String subGroup = group;
				do {
					int idx = subGroup.lastIndexOf('.');
					if (idx == -1) {
						// can not find super class...return
						// the group name
						return group;
					}
					subGroup = subGroup.substring(0, idx);
					try {
						return rb.getString(subGroup);
					} catch (MissingResourceException mre2) {
						// can't find super class
					}
				} while (true);
			}
		} catch (Exception e) {
			Report.error.log(e, "Cannot access Topics property file"); //$NON-NLS-1$
		}
		return group;
	}

	/**
	 * Given the severity, this method returns the String that represents the
	 * severity.
	 * 
	 * @param sev
	 *            severity to get the string value for: 1 (minor), 2 (major),
	 *            3 (critical) or 4 (down).
	 * 
	 * @return String value of the severity specified. Possible values are Minor,
	 *         Major, Critical, Down or null if the severity value is not within
	 *         the acceptable range.
	 * 
	 * @see NSMEvent
	 */
	public static String getSeverityValue(int sev) {
		return getSeverityValue(sev, Locale.getDefault());
	}

	/**
	 * Given the severity, this method returns the String that represents the
	 * severity.
	 * 
	 * @param sev
	 *            severity to get the string value for: 1 (minor), 2 (major),
	 *            3 (critical) or 4 (down).
	 * 
	 * @return String value of the severity specified. Possible values are Minor,
	 *         Major, Critical, Down or null if the severity value is not within
	 *         the acceptable range.
	 * 
	 * @see NSMEvent
	 */
	public static String getSeverityValue(int sev, Locale loc) {
		Localizer localizer = new Localizer(appResource);
		localizer.setLocale(loc);
		String value = null;
		switch (sev) {
		case 1:
			value = localizer.getString("minor", "Minor"); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case 2:
			value = localizer.getString("major", "Major"); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case 3:
			value = localizer.getString("critical", "Critical"); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case 4:
			value = localizer.getString("down", "Down"); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		}
		return value;
	}

	/**
	 * Given the severity, this method returns the code that represents the
	 * severity.
	 * 
	 * @param sev
	 *            severity to get the code for: 1 (minor), 2 (major),
	 *            3 (critical) or 4 (down).
	 * 
	 * @return code of the severity specified. Possible values are minor,
	 *         major, critical, down or null if the severity value is not within
	 *         the acceptable range.
	 * 
	 * @see NSMEvent
	 */
	public static String getSeverityCode(int sev) {
		String value = null;
		switch (sev) {
		case 1:
			value = "minor"; //$NON-NLS-1$
			break;
		case 2:
			value = "major"; //$NON-NLS-1$
			break;
		case 3:
			value = "critical"; //$NON-NLS-1$
			break;
		case 4:
			value = "down"; //$NON-NLS-1$
			break;
		}
		return value;
	}

	/**
	 * getSeverityIcon
	 * 
	 * Returns the image tag for the given severity.
	 * 
	 * @param sev
	 *            severity for the event
	 * @param typeval
	 *            type of severity
	 * 
	 * @return image tag for the specified severity
	 */
	public static String getSeverityIcon(int sev, String typeval) {
		String imgStr = "&nbsp;"; //$NON-NLS-1$
		if (sev == 0
				|| sev == 1
				|| sev == 2
				|| sev == 3) {
			imgStr = "<img src=\"../images/minor_14.gif\" border=\"0\" align=\"absmiddle\" title=\""
					+ typeval + "\" alt=\"" + typeval + "\" >";
		} else if (sev == 4) {
			imgStr = "<img src=\"../images/major_14.gif\" border=\"0\" align=\"absmiddle\" title=\""
					+ typeval + "\" alt=\"" + typeval + "\" >";
		} else if (sev == 5) {
			imgStr = "<img src=\"../images/critical_14.gif\" border=\"0\" align=\"absmiddle\" title=\""
					+ typeval + "\" alt=\"" + typeval + "\" >";
		} else if (sev == 6) {
			imgStr = "<img src=\"../images/down_14.gif\" border=\"0\" align=\"absmiddle\" title=\""
					+ typeval + "\" alt=\"" + typeval + "\" >";
		}
		return imgStr;
	}

	public static boolean doTopicMatch(String topic1, String topic2) {
		if (topic1 == null && topic2 == null) {
			return true;
		}
		if (topic1 == null && topic2 != null) {
			return false;
		}
		if (topic1 != null && topic2 == null) {
			return false;
		}
		if (topic2.equals(".")) {
			return true;
		}
		String topic = topic1;
		if (topic1.equals(topic2)) {
			return true;
		}
		do {
			int idx = topic.indexOf(".");
			if (idx == -1) {
				// not able to find any more "."
				return false;
			}
			topic = topic.substring(0, topic.lastIndexOf("."));
			if (topic.equals(topic2)) {
				return true;
			}
		} while (true);
	}

	/**
	 * Looks up each event or alarm correlated with the given event and adds a
	 * name-value pair for it to the html and text lists.
	 * 
	 * @param event
	 *            to create the correlated events from
	 * @param html
	 *            storage place for html message info
	 * @param text
	 *            storage for text message info
	 */
	public static void createCorrelatedEvents(Locale loc, NSMEvent event,
			List html, List text) {
		if (event.getCorrelatedEvents() != null) {
			String[] corrEvents = event.getCorrelatedEvents();
			for (int i = 0; i < corrEvents.length; i++) {
				String id = corrEvents[i];
				NSMEvent ev = null;
				try {
					GenericPersistence dbconn = PersistenceService.getService()
							.getGenericPersistence();

					try {
						ev = dbconn.retrieveEventByID(id);
					} catch (NoDataFoundException ndfe) {
						Report.info.log("Non existing event"); //$NON-NLS-1$
					} catch (Exception se) {
						Report.error.log(
								se,
								"Error in database operation"); //$NON-NLS-1$
					}

					try {
						if (ev == null) {
							ev = dbconn.retrieveAlarmByID(id).getEvent();
						}
					} catch (NoDataFoundException ndfe) {
						Report.info.log("Non existing event"); //$NON-NLS-1$
					} catch (Exception se) {
						Report.error.log(
								se,
								"Error in database operation"); //$NON-NLS-1$
					}
				} catch (Exception se) {
					Report.error.log(se, "Error in database operation"); //$NON-NLS-1$
				}
				if (ev == null) {
					String msg = "cannot find the event/alarm for id ";
					Report.info.log(msg + id);
					continue;
				}
				String desc = getDescription(loc, ev);
				String url = null;
				if (ev.getTopic().startsWith(".alert")) {
					url = "<a href=alarmDetails.jsp?id="
							+ URLEncoder.encode(id) + ">" + desc + "</a>";
					String displayname = (String) correlatedAlarmNames
							.get(loc);
					if (displayname == null) {
						Localizer l = new Localizer(variableResource);
						l.setLocale(loc);
						displayname = l.getString(CORRELATED_ALARM_KEY,
								CORRELATED_ALARM);
						correlatedAlarmNames.put(loc, displayname);
					}
					html.add(new ItemImpl(displayname, url));
					text.add(new ItemImpl(displayname, desc));
				} else {
					url = "<a href=eventDetails.jsp?id=" + URLEncoder.encode(id)
							+ ">" + desc + "</a>";
					String displayname = (String) correlatedEventNames
							.get(loc);
					if (displayname == null) {
						Localizer l = new Localizer(variableResource);
						l.setLocale(loc);
						displayname = l.getString(CORRELATED_EVENT_KEY,
								CORRELATED_EVENT);
						correlatedEventNames.put(loc, displayname);
					}
					html.add(new ItemImpl(displayname, url));
					text.add(new ItemImpl(displayname, desc));
				}
			}
		}
	}

	/**
	 * Adds the description of the event and, for alerts, its probable causes
	 * and recommended actions as name-value pairs to the html and text lists.
	 * 
	 * @param event
	 *            to create the message info from
	 * @param html
	 *            storage place for html message info
	 * @param text
	 *            storage for text message info
	 */
	public static void createMessageInfo(Locale loc, NSMEvent event,
			List html, List text) {

		Localizer l = new Localizer(variableResource);
		l.setLocale(loc);
		EventData data = null;
		if (event.getTopic().startsWith(".alert")) {
			data = new AlertEventData(event);
		} else {
			data = new EventData(event);
		}

		// display info

		String enText = null;
		String desHtmlStr = null;
		LocalizedString lstr = data.getDescription();
		if (lstr != null) {
			enText = lstr.getString(loc);
			if (enText != null) {
				desHtmlStr = getHTMLString(enText);
			}
		}
		if (enText != null) {
			String desstr = l.getString(DESCRIPTION_KEY, DESCRIPTION);
			html.add(new ItemImpl(desstr, desHtmlStr));
			text.add(new ItemImpl(desstr, enText));
		}
		// recommendations, probable causes

		if (event.getTopic().startsWith(".alert")) {
			AlertEventData.CauseInformation[] causeInfo = ((AlertEventData) data)
					.getCauseInformation();
			if (causeInfo != null) {
				for (int i = 0; i < causeInfo.length; i++) {
					// probable cause
					String url = causeInfo[i].getURL();
					LocalizedString[] probableCauses = causeInfo[i]
							.getProbableCauses();
					if (probableCauses != null) {
						String pcstr = l.getString(PROBABLE_CAUSE_KEY,
								PROBABLE_CAUSE);
						for (int probIndex = 0; probIndex < probableCauses.length; probIndex++) {
							html.add(new ItemImpl(pcstr,
									getHTMLString(probableCauses[probIndex]
											.getString(loc))));
							text.add(new ItemImpl(pcstr,
									probableCauses[probIndex].getString(loc)));
						}
					}
					// recommended actions
					LocalizedString[] recommendations = causeInfo[i]
							.getRecommendedActions();
					if (recommendations != null) {
						String ractstr = l.getString(RECOMMENDED_ACTION_KEY,
								RECOMMENDED_ACTION);
						for (int recommendIndex = 0; recommendIndex < recommendations.length; recommendIndex++) {

							if (url == null) {
								html.add(new ItemImpl(
										ractstr,
										getHTMLString(recommendations[recommendIndex]
												.getString(loc)))); // html
							} else {
								String relHelpUrl = "../jhelp/web/" + "help.jsp"
										+ "?helpset=" + "jade/jhelp/web/" + url;
								String openWin = "\"javascript:"
										+ "openNewWindow('" + relHelpUrl + "', "
										+ "'helpWindow', 'resizable');\"";
								String urlLink = "<a href="
										+ openWin
										+ ">"
										+ getHTMLString(recommendations[recommendIndex]
												.getString(loc)) + "</a>";

								html.add(new ItemImpl(ractstr, urlLink));
							}
							text.add(new ItemImpl(ractstr,
									recommendations[recommendIndex]
											.getString(loc))); // text

						}
					}
				}
			}
		}
	}

	/**
	 * Returns the HTML string needed to display the String passed in.
	 * Essentially, HTML special characters are escaped, all the tabs are
	 * replaced by 2 &nbsp;, and all newlines are replaced by <br>.
	 * 
	 * @return equivalent HTML string
	 */
	private static String getHTMLString(String value) {
		String htmlStr = null;
		if (value == null) {
			return null;
		}
		StringTokenizer tlr = new StringTokenizer(escapeHTML(value), "\n");
		while (tlr.hasMoreTokens()) {
			String lvt = tlr.nextToken();
			if (htmlStr != null) {
				htmlStr += "<br>" + lvt;
			} else {
				htmlStr = lvt;
			}
		}
		String str = null;
		if (htmlStr == null) {
			return "";
		}
		StringTokenizer tlr2 = new StringTokenizer(htmlStr, "\t");
		while (tlr2.hasMoreTokens()) {
			String lvt = tlr2.nextToken();
			if (str != null) {
				str += "&nbsp;&nbsp;" + lvt;
			} else {
				str = lvt;
			}
		}
		return str;

	}

	private static String escapeHTML(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
