package com.sun.netstorage.mgmt.esm.logic.alarmservice.impl;

import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmLocalizationConstants;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSeverity;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmState;
import com.sun.netstorage.mgmt.esm.util.locale.LocaleResolution;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Localized names of the alarm severities and states, from the Alarm
 * resource bundle; the key itself where the bundle has none.
 */
final class LocalizationUtil {

    private LocalizationUtil() {
    }

    /**
     * @param severity an {@link AlarmSeverity} value
     * @param locale   the locale, <code>null</code> for the server's
     * @return the localized name of the severity
     */
    static String getSeverityStr(int severity, Locale locale) {
        String key;
        switch (severity) {
            case AlarmSeverity.MINOR:
                key = AlarmLocalizationConstants.SEVERITY_MINOR;
                break;
            case AlarmSeverity.MAJOR:
                key = AlarmLocalizationConstants.SEVERITY_MAJOR;
                break;
            case AlarmSeverity.CRITICAL:
                key = AlarmLocalizationConstants.SEVERITY_CRITICAL;
                break;
            case AlarmSeverity.DOWN:
                key = AlarmLocalizationConstants.SEVERITY_DOWN;
                break;
            default:
                key = AlarmLocalizationConstants.SEVERITY_UNKNOWN;
        }
        return localize(key, locale);
    }

    /**
     * @param state  an {@link AlarmState} value
     * @param locale the locale, <code>null</code> for the server's
     * @return the localized name of the state
     */
    static String getStateStr(int state, Locale locale) {
        String key;
        switch (state) {
            case AlarmState.UNACKNOWLEDGED:
                key = AlarmLocalizationConstants.STATE_UNACKNOWLEDGED;
                break;
            case AlarmState.ACKNOWLEDGED:
                key = AlarmLocalizationConstants.STATE_ACKNOWLEDGED;
                break;
            case AlarmState.CLEARED:
                key = AlarmLocalizationConstants.STATE_CLEARED;
                break;
            default:
                key = AlarmLocalizationConstants.STATE_UNKNOWN;
        }
        return localize(key, locale);
    }

    /**
     * @return a map from each severity (Integer) to its localized name
     */
    static Map getSeverityStrings(int[] severities, Locale locale) {
        Map rtrn = new HashMap(severities.length);
        for (int i = 0; i < severities.length; i++) {
            rtrn.put(new Integer(severities[i]), getSeverityStr(severities[i], locale));
        }
        return rtrn;
    }

    /**
     * @return a map from each state (Integer) to its localized name
     */
    static Map getStateStrings(int[] states, Locale locale) {
        Map rtrn = new HashMap(states.length);
        for (int i = 0; i < states.length; i++) {
            rtrn.put(new Integer(states[i]), getStateStr(states[i], locale));
        }
        return rtrn;
    }

    private static String localize(String key, Locale locale) {
        return new LocalizedString(AlarmLocalizationConstants.BUNDLE_NAME, key, key)
            .getLocalizedMessage(LocaleResolution.resolveLocale(locale));
    }
}
