package com.sun.netstorage.mgmt.esm.ui.util;

import com.iplanet.sso.SSOTokenManager;
import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceException;
import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * UserPreferences class that saved the preferences upon UI usage later
 * on once user login.
 *
 */
public final class UserPreferences implements Serializable {
    // Do not change this.  This serial version will map to older serialized
    // instances
    private static final long serialVersionUID = 20030518L;

    /**
     * Session attribute name under which the cached preferences are kept.
     */
    private static final String SESSION_PREFS =
        "com.sun.netstorage.mgmt.esm.ui.util.UserPreferences";
    /**
     * Prefix for per-user keys in the preference store. getSavedUserNames strips it off, so its
     * length must stay matched with the stored keys.
     */
    private static final String USER = "prefs.user.";
    /**
     * Separator for multi-valued prefs. A value that itself contains this character is split into
     * several values when read back.
     */
    private static final String VALUES_SEPARATOR = "\u00ff";

    // pref keys
    public static final String TOPOLOGY_LABEL = "prefs.topology.label";
    public static final String TOPOLOGY_TOOLTIP = "prefs.topology.tooltip";

    // pref types
    public static final String NAME = "prefs.device.name";
    public static final String IP_ADDRESS = "prefs.device.ip";
    public static final String MODEL = "prefs.device.model";
    public static final String ANNOTATION = "prefs.device.annotation";

    // pref keys
    public static final String TOPOLOGY_GROUPING = "prefs.topology.grouping";

    // pref types
    public static final String OFF = "prefs.off";
    public static final String ON = "prefs.on";
    public static final String NESTED = "prefs.nested";

    // pref keys
    public static final String TOPOLOGY_DAS = "prefs.topology.das";

    // pref types
    public static final String SHOW_DAS = "prefs.das.show";

    /**
     * Get the preferenceService used by UserPreferences
     *
     * @return the preference service.
     * @throws PreferenceException if any error occurs.
     */
    public static PreferenceService getPreferenceService()
        throws PreferenceException {

        try {
            // The service interface class is loaded once and cached, without locking.
            return (PreferenceService) ServiceLocator
                .getService((preferenceServiceClass != null) ?
                        preferenceServiceClass :
                        (preferenceServiceClass = classForName(
                          "com.sun.netstorage.mgmt.esm.logic." +
                          "preference.api.PreferenceService")));
        } catch (Exception e) {
            // Every lookup failure, including a runtime exception, comes back as
            // PreferenceException.
            throw new PreferenceException(e);
        }
    }

    /**
     * Get the user name by the token in request.
     *
     * @param request where we can get the user name.
     *
     * @return user name in the request, if we cannot retrive the user name
     * from the request, will simply return "unknown".
     *
     */
    public static String getUserName(HttpServletRequest request) {
        String userName = "unknown";

        try {
            // Any failure, such as a missing or invalid SSO token, leaves the name "unknown", so
            // all such users share one set of stored preferences.
            userName = SSOTokenManager.getInstance().createSSOToken(request)
                .getPrincipal().getName();
        } catch (Exception ex) {}

        return userName;
    }

    /**
     * Get user preferences from current caller. If it's in the session,
     * return it firstly.
     *
     * @param request the current request
     * @param forceServiceLookup whether to force to look up service and
     *            get preferences from store.
     *
     * @return Saved preferences for caller. If the caller cannot be found,
     * it will return a preference with "unknown" as the user name.
     *
     * @throws PreferenceException if any error occurs while getting the
     *            preferences for the user.
     */
    public static UserPreferences getUserPreferences(
                HttpServletRequest request,
                boolean forceServiceLookup)
                throws PreferenceException {
        /* Get prefs from current session */
        UserPreferences userPrefs = null;

        // Don't check session attribute if we need to get the latest values
        if (forceServiceLookup == false) {
            // The cached copy can be stale if the store was changed elsewhere, which is why
            // forceServiceLookup skips it.
            userPrefs = (UserPreferences)request.getSession().getAttribute(
                SESSION_PREFS);
        }

        /* If there's no prefs for the current user, create a new prefs
         * session attribute and save
         */
        if (userPrefs == null) {
            // Set a temporary value incase we can't access store 
            // ie.. missing permission
            request.getSession().setAttribute(
                SESSION_PREFS, new UserPreferences(getUserName(request)));

            // Get the value from store
            userPrefs = getUserPreferences(getUserName(request));

            // set this value in preference instead of default, if there is 
            // something in store
            request.getSession().setAttribute(SESSION_PREFS, userPrefs);
        }

        return userPrefs;
    }

    /**
     * Get user preferences for the specified user.
     *
     * @param userName the user name.
     *
     * @return Saved preferences for specified user.
     *
     * @throws PreferenceException if any error occurs while getting the
     *            preferences for a user.
     */
    public static UserPreferences getUserPreferences(String userName)
        throws PreferenceException {

        try {
            // Get prefs from repository
            PreferenceService prefs = getPreferenceService();
            byte[] data = prefs.getByteArray(USER + userName);

            if (data == null) {
                // A user with nothing stored gets defaults; these are not written to the store.
                return new UserPreferences(userName);
            }
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            ObjectInputStream ois = new ObjectInputStream(bis);
            // Deserialization depends on serialVersionUID staying the same; a class change that
            // breaks compatibility surfaces as PreferenceException.
            UserPreferences userPrefs = (UserPreferences) ois.readObject();

            ois.close();
            return userPrefs;
        } catch (PreferenceException pe) {
            // Rethrown as is so it is not wrapped a second time by the general catch below.
            throw pe;
        } catch (Exception e) {
            throw new PreferenceException(e);
        }
    }

    /**
     * Get a list of user names that have saved preferences.
     *
     * @return the list of user names that have saved preferences.
     *
     * @throws PreferenceException if any error occurs while getting the
     *            preferences for a user.
     */
    public static String[] getSavedUserNames() throws PreferenceException {
        try {
            PreferenceService prefs = getPreferenceService();
            String[] userKeys = prefs.getKeys(USER);
            String[] userNames = new String[userKeys.length];

            for (int i = 0; i < userNames.length; i++) {
                // Assumes every key returned for the prefix starts with USER; a shorter key would
                // throw StringIndexOutOfBoundsException.
                userNames[i] = userKeys[i].substring(USER.length());
            }

            return userNames;
        } catch (RemoteException re) {
            throw new PreferenceException(re);
        } catch (PreferenceException pe) {
            throw pe;
        }
    }

    /**
     * Save the specified user preferences.
     *
     * @param userPreferences the preferences.
     *
     * @throws IllegalArgumentException if the userPreferences is null.
     *
     * @throws PreferenceException if any other error occurs while saving the
     *            preferences for a user.
     */
    public static void saveUserPreferences(UserPreferences userPreferences)
        throws PreferenceException {

        if (userPreferences == null) {
            throw new IllegalArgumentException("userPreferences == null");
        }

        try {
            PreferenceService prefs = getPreferenceService();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);

            oos.writeObject(userPreferences);
            // The stream is closed before toByteArray so all buffered object data is in the array.
            oos.close();
            bos.flush();
            // Stored under the current user name, so after setUserName the preferences are saved
            // under the new key and the old key is left in place.
            prefs.put(USER + userPreferences.getUserName(), bos.toByteArray());
        } catch (PreferenceException pe) {
            throw pe;
        } catch (Exception e) {
            throw new PreferenceException(e);
        }
    }

    /**
     * Remove the specified user preferences.
     *
     * @param userName the user name.
     *
     * @throws PreferenceException if any error occurs while removing the
     *            preferences for a user.
     */
    public static void removeUserPreferences(String userName)
        throws PreferenceException {

        try {
            getPreferenceService().remove(USER + userName);
        } catch (RemoteException re) {
            throw new PreferenceException(re);
        } catch (PreferenceException pe) {
            throw pe;
        }
    }

    // fields
    private String userName;
    /**
     * Maps String keys to String values. Multi-valued prefs are kept as a single joined string.
     */
    private Map prefsMap = new HashMap();

    /**
     * Create a new UserPreferences instance with the specified user name and
     * default values for all prefs.
     *
     * @param userName the user name
     */
    public UserPreferences(String userName) {
        this.userName = userName;
        // Each new instance starts with the topology defaults; deserialized instances keep their
        // stored map and do not pass through here.
        setDefaultPreferences();
    }

    /**
     * Get the user name.
     *
     * @return the user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Set the user name.
     *
     * @param userName the user name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Get an array of all preference keys.
     *
     * @return an array of all preference keys.
     */
    public String[] getKeys() {
        return (String[])
               prefsMap.keySet().toArray(new String[prefsMap.size()]);
    }

    /**
     * Get the value for the specified key.
     *
     * @param key the preference key
     *
     * @return the preference value.  The null value is returned if the key is
     *         not found.
     */
    public String getValue(String key) {
        return getValue(key, null);
    }

    /**
     * Get the value for the specified key.  The default value is returned if
     * the key is not found.
     *
     * @param key the preference key
     * @param defaultValue the default value
     *
     * @return the preference value.
     */
    public String getValue(String key, String defaultValue) {
        String value = (String)prefsMap.get(key);

        return (value != null ? value : defaultValue);
    }

    /**
     * Set the value for the specified key.
     *
     * @param key the preference key
     * @param value the pref value
     */
    public void setValue(String key, String value) {
        prefsMap.put(key, value);
    }

    /**
     * Get an array containing all of the values for the specified key.
     *
     * @param key the preference key
     *
     * @return an array containing all of the values for the specified key.
     *         An empty array is returned if the key is not found.
     */
    public String[] getValues(String key) {
        String value = (String)prefsMap.get(key);
        StringTokenizer tokens =
            new StringTokenizer((value != null ? value : ""), VALUES_SEPARATOR);
        List values = new ArrayList();

        while (tokens.hasMoreTokens()) {
            values.add(tokens.nextToken());
        }

        return (String[])values.toArray(new String[values.size()]);
    }

    /**
     * Set the values for the specified key.
     *
     * @param key the pref key
     * @param values the values
     */
    public void setValues(String key, String[] values) {
        StringBuffer buf = new StringBuffer();

        // A null array throws NullPointerException. A null element is written as "null". An empty
        // array stores an empty string, which reads back as no values.
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                buf.append(VALUES_SEPARATOR);
            }

            buf.append(values[i]);
        }

        prefsMap.put(key, buf.toString());
    }

    /**
     * Save the prefs.
     *
     * @exception  PreferenceException if any error occurs while saving.
     */
    public void save() throws PreferenceException {
        // Preferences without a user name are never saved.
        if (userName != null) {
            saveUserPreferences(this);
        }
    }

    /**
     * Loads and stores the default values for all prefs.
     */
    public void setDefaultPreferences() {
        setValue(TOPOLOGY_LABEL, NAME);
        setValue(TOPOLOGY_TOOLTIP, MODEL);
        setValue(TOPOLOGY_GROUPING, NESTED);
        setValue(TOPOLOGY_DAS, SHOW_DAS);
    }
    static Class preferenceServiceClass = null;

    // helper function to remove need for try-catch
    // to use Class.forName
    static Class classForName(String className) {
            try {
                    return Class.forName(className);
            }
            catch (ClassNotFoundException exc) {
                    throw new NoClassDefFoundError(exc.getMessage());
            }
    }
}
