/*
 * Holds the string constants shared by the notification classes: the properties file name and the
 * property keys, all built from one prefix.
 */
package com.sun.jade.services.notification;

public class Constants {
    public static final String NOTIFICATION_PKG = "com.sun.jade.services.notification";

    public static final String PROP_FILE =
	"NotificationService.properties";

    public static final String NS_PROPERTY_PREFIX = "notificationService";
    public static final String LOG_PROPERTY_PREFIX =
	NS_PROPERTY_PREFIX + ".log";

    /**
     * Resolves to "notificationService.log.trace"; the error and debug keys below follow the same
     * pattern.
     */
    public static final String TRACE_PROPERTY =
	LOG_PROPERTY_PREFIX + ".trace";
    public static final String ERROR_PROPERTY =
	LOG_PROPERTY_PREFIX + ".error";
    public static final String DEBUG_PROPERTY =
	LOG_PROPERTY_PREFIX + ".debug";
}
