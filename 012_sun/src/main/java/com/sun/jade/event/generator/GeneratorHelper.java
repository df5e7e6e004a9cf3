/*
 * Builds the name/value items shown for a storage management event, and the link to its device
 * page. getParameters(NSMEvent, Locale) assembles the type, date, severity, device and component
 * items, description, and alarm cause and actions. The device and component items come from
 * getParameters(String), which asks a remote identity resolver in the RMI registry to turn the
 * subject's COP identity into database ids, then into a flavor and a display name. getLink follows
 * the same chain to pick a details page. The resolvers and the alarm service are fetched lazily
 * into static fields, and localized type names are cached in static maps.
 */
package com.sun.jade.event.generator;

import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.ui.util.LocaleToCharsetMap;
import com.sun.jade.ui.util.Properties;
import com.sun.jade.util.Item;
import com.sun.jade.util.ItemImpl;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.web.topology.TopologyBean;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolver;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class GeneratorHelper {

    /**
     * Set by getIdentityResolver on first use and reused afterwards; if the registry lookup
     * throws, it stays null and the next call tries again.
     */
    private static IdentityResolver identityResolver;
    /**
     * Created on the first getTypeResolver call.
     */
    private static TypeResolver typeResolver;

    /**
     * Bundle for the column titles returned by the get...Title methods.
     */
    final static String resource = "com.sun.jade.ui.resources.Internal";
    /**
     * Bundle used to localize the event type string; the raw type is passed as the second argument
     * of the lookup.
     */
    final static String event_rb = "com.sun.netstorage.mgmt.esm.logic.event.api.Event";

    /**
     * English titles passed to the Localizer together with each lookup key.
     */
    private static final String TOPIC = "Topic";
    private static final String TYPE = "Type";
    private static final String DATE = "Date";
    private static final String SEVERITY = "Severity";
    private static final String DESCRIPTION = "Description";
    private static final String DEVICE = "Device";
    private static final String DEVICE_TYPE = "Device Type";
    private static final String FRU = "FRU";
    private static final String FRU_TYPE = "FRU Type";
    private static final String DEVICE_2 = "Device 2";
    private static final String DEVICE_TYPE_2 = "Device Type 2";
    private static final String FRU_2 = "FRU 2";
    private static final String FRU_TYPE_2 = "FRU Type 2";

    /**
     * Cache from raw device class name to its caption, filled by getLocalizedDeviceType; entries
     * are never removed.
     */
    static HashMap deviceTypes = new HashMap();
    /**
     * Cache from raw type to its localized creation class name, filled by getFRUType; entries are
     * never removed.
     */
    static HashMap fruTypes = new HashMap();

    /**
     * Looked up on first use by getAlarmService and kept for later calls.
     */
    private static AlarmService alarmService;

    /**
     * Page names that getLink puts in front of ?assetID= for arrays, hosts and switches.
     */
    private static final String ARRAY_PAGE = "ArrayDetails";
    private static final String HOST_PAGE = "DetailHost";
    private static final String SWITCH_PAGE = "SwitchDetails";

    ///////////////////////////////////////////////////////////////////////////

    private static AlarmService getAlarmService()
        throws NotBoundException, RemoteException {

        // get the alarm service
        if (alarmService == null) {
            // The Class object is loaded once and kept in alarmServiceClass. Only its package name
            // is used, so the registry key is com.sun.netstorage.mgmt.esm.logic.alarmservice.api.
            Class cls = alarmServiceClass == null ?
                (alarmServiceClass =
                    loadClass(
                        "com.sun.netstorage.mgmt.esm.logic.alarmservice.api." +
                            "AlarmService")) :
                alarmServiceClass;
            // A NotBoundException or RemoteException from the lookup goes to the caller and leaves
            // alarmService null, so a later call retries.
            alarmService = (AlarmService)RMIRegistryFacility.Singleton.get().
                    lookup(cls.getPackage().getName());
        }

        return(alarmService);
    }

    ///////////////////////////////////////////////////////////////////////////

    static String getTopicTitle(Localizer loc) {
        // Each title getter passes a resource key together with the matching English constant as
        // the second argument.
        return(loc.getString("topic", TOPIC));
    }

    static String getTypeTitle(Localizer loc) {
        return(loc.getString("type", TYPE));
    }

    static String getDateTitle(Localizer loc) {
        return(loc.getString("date", DATE));
    }

    static String getSeverityTitle(Localizer loc) {
        return(loc.getString("severity", SEVERITY));
    }

    static String getDescriptionTitle(Localizer loc) {
        return(loc.getString("description", DESCRIPTION));
    }

    static String getDeviceTitle(Localizer loc) {
        return(loc.getString("device", DEVICE));
    }

    static String getDeviceTypeTitle(Localizer loc) {
        return(loc.getString("deviceType", DEVICE_TYPE));
    }

    static String getFruTitle(Localizer loc) {
        return(loc.getString("fru", FRU));
    }

    static String getFruTypeTitle(Localizer loc) {
        return(loc.getString("fruType", FRU_TYPE));
    }

    static String getDevice2Title(Localizer loc) {
        return(loc.getString("device2", DEVICE_2));
    }

    static String getDeviceType2Title(Localizer loc) {
        return(loc.getString("deviceType2", DEVICE_TYPE_2));
    }

    static String getFru2Title(Localizer loc) {
        return(loc.getString("fru2", FRU_2));
    }

    static String getFruType2Title(Localizer loc) {
        return(loc.getString("fruType2", FRU_TYPE_2));
    }

    ///////////////////////////////////////////////////////////////////////////

    static final String getLocalizedDeviceType(String deviceType) {
           // The raw type is returned unless a caption replaces it. A null type misses the cache
           // and skips the lookup, so null is returned.
           String dev_type = deviceType;
           String cachedType = (String) deviceTypes.get(deviceType);
           if (cachedType != null) {
               dev_type = cachedType;
           } else if (deviceType != null) {
               try {
                   // A type with no CAPTION still caches its raw name, so the property file is
                   // read at most once per type. An exception is logged, nothing is cached, and a
                   // later call tries again.
                   String prop = DevInfo.getDevicePropertiesByClassName(
                       deviceType).getProperty("CAPTION");
                   if (prop != null) {
                       dev_type = prop;
                   }
                   deviceTypes.put(deviceType, dev_type);
               } catch (Exception e) {
                   Report.error.log(e,
                       "Cannot access property file for device");
              }
          }
          return dev_type;
    }

    static final String getFRUType(String deviceType) {
        // Any non-empty localized creation class name replaces the raw type, while null or empty
        // keeps it. Whichever value is chosen is cached, so the lookup runs once per distinct
        // type.
        String fruType = deviceType;
        String cachedType = (String) fruTypes.get(deviceType);
        if (cachedType != null) {
            fruType = cachedType;
        } else {
            String loccreateionClassName =
                ReferenceForMSE.getLocalizedCreationClassName(deviceType);
            if (loccreateionClassName != null &&
                !"".equals(loccreateionClassName)) {
                fruType = loccreateionClassName;
            }
            fruTypes.put(deviceType, fruType);
        }
        return fruType;
    }

    /**
     * Returns the quoted value that follows subject in a key/value message. It first looks for
     * subject preceded by a period, and for subject preceded by a comma only if that is absent. It
     * returns null when neither is found or when no closing quote follows.
     */
    static final String getElement(String message, String subject) {
        String value = null;
        String subject1 = "." + subject;
        String subject2 = "," + subject;
        int i = message.indexOf(subject1);
        int l = subject1.length();
        if (i == -1) {
            i = message.indexOf(subject2);
            l = subject2.length();
        }
        if (i != -1) {
            // For message X.Name="disk1",Y=2 and subject Name=, msg starts with "disk1"; the
            // single leading quote is stripped, and the text up to the next quote, disk1, becomes
            // the result.
            String msg = message.substring(i + l);

            // remove the escaped quote wrapping the name, e.g. X.name=\"x\";
            // each level of wrapping adds another backslash
            if (msg.startsWith("\\\\\\\"")) {
                msg = msg.substring(4);
            } else if (msg.startsWith("\\\"")) {
                msg = msg.substring(2);
            } else if (msg.startsWith("\"")) {
                msg = msg.substring(1);
            }

            // With escaped wrapping such as \"disk1\", the closing quote is preceded by a
            // backslash. short_msg therefore first holds disk1\ and is then cut at its first
            // backslash to disk1.
            int k = msg.indexOf('\"');
            if (k != -1) {
                String short_msg = msg.substring(0, k);
                // drop any remaining escape characters
                int s = short_msg.indexOf("\\");
                if (s != -1) {
                    short_msg = short_msg.substring(0,s);
                }
                if (short_msg.endsWith("\\")) {
                    short_msg = short_msg.substring(0,short_msg.length() - 1);
                }

                value = short_msg;
            }
        }
        return(value);
    }

    /**
     * Maps a device name to the localized caption of its topology node in the current domain. It
     * falls back to the subject itself when the node, its OID or its MF is missing, or when
     * reading the caption throws.
     */
    static final String getDevice(String subject, Locale locale) {
        TopologyBean tb = null;
        TopologyNode tn = null;
        String logicalName = null;

        // These two calls sit outside the try, so an exception from them reaches the caller.
        tb = TopologyBean.get(Properties.getDomain(), locale);
        tn = tb.getNodeByDeviceName(subject, null);
        try {
            if ((tn != null) && (tn.getOID() != null) &&
                (tn.getMF() != null)) {
                logicalName = tn.getMF().getCaption().getLocalizedMessage(
                        locale);
            }
        } catch (Exception e) {
            Report.error.log(e, "Cannot generate logicalName");
        }
        if (logicalName == null) {
            logicalName = subject;
        }
        return logicalName;
    }


    /**
     * Returns a two-element array. Slot 0 is the node's OID, or null when no usable node was
     * found. Slot 1 is an HTML anchor to asset.jsp in Device mode, or the raw subject.
     */
    static final String[] getDeviceLink(String subject, Locale locale) {
        TopologyBean tb = null;
        TopologyNode tn = null;
        String logicalName = null;
        String deviceLink = null;
        String OID = null;

        tb = TopologyBean.get(Properties.getDomain(), locale);
        tn = tb.getNodeByDeviceName(subject, null);
        try {
            if ((tn != null) && (tn.getOID() != null) &&
                (tn.getMF() != null)) {
                OID = tn.getOID().toString();
                logicalName = tn.getMF().getCaption().getLocalizedMessage(
                        locale);
                // The OID and the caption are both escaped. For example, OID a&b and caption <x>
                // give href asset.jsp?mode=Device&OID=a&amp;b and link text &lt;x&gt;.
                deviceLink = "<a href=\"asset.jsp?mode=Device&OID=" +
                    escapeHtml(OID) + "\">" + escapeHtml(logicalName) + "</a>";
            }
        } catch (Exception e) {
            Report.error.log(e, "Cannot generate logicalName");
        }
        String[] array = new String[2];
        // If reading the caption throws after OID was set, the OID is still returned, but paired
        // with the plain subject.
        if (deviceLink != null) {
            array[0] = OID;
            array[1] = deviceLink;
        } else {
            array[0] = OID;
            array[1] = subject;
        }

        return array;
    }

    // escape text placed into generated HTML
    private static String escapeHtml(String text) {
        // The ampersand is replaced first; doing it later would turn the entities produced by the
        // other replacements into text like &amp;lt;.
        if (text == null) {return null;}
        return text.replace("&", "&amp;").replace("<", "&lt;").
            replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Returns the value, as a string, of the first item whose name equals key, or null if none
     * matches. Every element must be an ItemImpl, or the cast throws.
     */
    static String getProperty(ArrayList props, String key) {
        for (int i = 0; i < props.size(); i++) {
            ItemImpl item = (ItemImpl)props.get(i);
            if (key.equals(item.getName())) {
                return (item.getValue().toString());
            }
        }

        return(null);
    }

    /**
     * Resolved lazily like the alarm service, under the package name
     * com.sun.netstorage.mgmt.esm.logic.identity.api. Lookup exceptions propagate to the caller
     * and leave the field null.
     */
    private static IdentityResolver getIdentityResolver()
        throws NotBoundException, RemoteException {

        // get the identity resolver
        if (identityResolver == null) {
            Class cls = identityResolverClass == null ?
                (identityResolverClass =
                loadClass(
                    "com.sun.netstorage.mgmt.esm.logic.identity.api." +
                    "IdentityResolver")) :
                identityResolverClass;
            identityResolver = (IdentityResolver)RMIRegistryFacility.Singleton.
                    get().lookup(cls.getPackage().getName());
        }

        return(identityResolver);
    }

    /**
     * Creates the TypeResolver once and returns the same instance afterwards.
     */
    private static TypeResolver getTypeResolver() {

        // get the type resolver
        if (typeResolver == null) {
            typeResolver = new TypeResolver();
        }

        return(typeResolver);
    }

    /**
     * Builds one item from an identity, using the flavor of dbid and the value of id. For a
     * device, a value v with flavor string F becomes the item Device = F:v.
     */
    private static final Item getElement(Identity id, Identity dbid,
        boolean isDevice) {

        ItemImpl elem1 = null;
        String flavor = null;
        try {
            getTypeResolver();
            // Any failure while reading the type is logged and leaves flavor null, which selects
            // the fallback branch below.
            flavor = TypeResolver.getType(dbid).getFlavor().toString();
        } catch (Exception e) {
            Report.error.log(e,
                "Cannot get type information for id: " + id);
        }
        if (flavor != null) {
            String cat = "Component";
            if (isDevice) {cat = "Device";}
            elem1 = new ItemImpl(cat, flavor + ":" + id.getValue());
        } else {
            Report.error.log("Cannot get type information for id: " +
                id + " type: " + id.getType());
            String cat = "Component";
            // Without a flavor, a device item is named Subject and a component item Component, and
            // either one holds only the raw value.
            if (isDevice) {cat = "Subject";}
            elem1 = new ItemImpl(cat, id.getValue());
        }
        return elem1;
    }

    /**
     * Resolves an event subject to at most a device item and a component item, returned in that
     * order. Every failure or ambiguity is logged and leaves the affected slot null.
     */
    public static final Item[] getParameters(String subject) {
        Item elem1 = null;
        Item elem2 = null;
        try {
            Identity id = new Identity(subject, IdentityType.COP);
            IdentityMap[] idm =
                getIdentityResolver().getAlternateIdentifiers(id);
            // Zero maps and more than one map are both logged; only a single map is used.
            if ((idm != null) && (idm.length != 0)) {
                if (idm.length > 1) {
                    Report.error.log("ambiguous id: " + id + " type: " +
                        id.getType());
                } else {
                    IdentityMap m0 = idm[0];
                    Identity[] idf = null;
                    // When m0 has a SYS_DBID, its first value is resolved again as a DBID. The
                    // resulting map supplies the device item, and m0 itself supplies the component
                    // item.
                    if (m0.get(IdentityType.SYS_DBID) != null) {
                        idf = m0.get(IdentityType.SYS_DBID);
                        Identity id1 = new Identity(idf[0].getValue(),
                            IdentityType.DBID);
                        IdentityMap[] idm1 =
                            getIdentityResolver().getAlternateIdentifiers(id1);
                        if ((idm1 != null) && (idm1.length != 0)) {
                            if (idm1.length > 1) {
                                Report.error.log("ambiguous id: " + id1 +
                                    " type: " + id1.getType());
                            } else {
                                IdentityMap m1 = idm1[0];
                                idf = null;
                                // The device label is taken from DISPLAY_NAME if present,
                                // otherwise IPV4, otherwise WWN. If none exists, or the map has no
                                // DBID, no device item is made.
                                if (m1.get(IdentityType.DISPLAY_NAME) != null) {
                                    idf = m1.get(IdentityType.DISPLAY_NAME);
                                } else if (m1.get(IdentityType.IPV4) != null) {
                                    idf = m1.get(IdentityType.IPV4);
                                } else if (m1.get(IdentityType.WWN) != null) {
                                    idf = m1.get(IdentityType.WWN);
                                }
                                if ((idf != null) && (idf.length > 0)) {
                                    Identity[] dbid = m1.get(IdentityType.DBID);
                                    if ((dbid != null) && (dbid.length > 0)) {
                                        elem1 =
                                            getElement(idf[0], dbid[0], true);
                                    }
                                }
                            }
                        } else {
                            Report.error.log("Cannot resolve id: " + id1 +
                                " type: " + id1.getType());
                        }
                        // The component item runs even when the second resolution failed, so elem2
                        // can be set while elem1 stays null.
                        if (m0.get(IdentityType.DISPLAY_NAME) != null) {
                            idf = m0.get(IdentityType.DISPLAY_NAME);
                            Identity[] dbid = m0.get(IdentityType.DBID);
                            if ((idf != null) &&
                                (idf.length > 0) &&
                                (dbid != null) &&
                                (dbid.length > 0)) {
                                elem2 = getElement(idf[0], dbid[0], false);
                            }
                        }
                    } else if (m0.get(IdentityType.DISPLAY_NAME) != null) {
                        idf = m0.get(IdentityType.DISPLAY_NAME);
                        Identity[] dbid = m0.get(IdentityType.DBID);
                        if ((idf != null) &&
                            (idf.length > 0) &&
                            (dbid != null) &&
                            (dbid.length > 0)) {
                            elem1 = getElement(idf[0], dbid[0], true);
                        }
                    }
                }
            } else {
                Report.error.log("Cannot resolve id: " +
                    id + " type: " + id.getType());
            }
        } catch (Exception e) {
            Report.error.log(e, "Cannot access identity Resolver");
        }

        // drop the component when it duplicates the device
        if (elem2 != null && elem1 != null) {
            // Values are compared, not names, so Device F:v and Component F:v collapse to the
            // device item alone.
            if (elem2.getValue().equals(elem1.getValue())) {elem2 = null;}
        }

        // Always two slots; either slot may be null.
        return new Item[] {elem1, elem2};
    }

    /**
     * Returns the ordered item list for an event's detail view: type, date, severity, device and
     * component, description, then the probable cause and recommended actions when the alarm
     * service supplies them.
     */
    public static final Item[] getParameters(NSMEvent event, Locale locale) {
        Locale l = locale;
        // A null locale falls back to the JVM default locale for every lookup and format below.
        if (l == null) {l = Locale.getDefault();}
        ArrayList props = new ArrayList();
        Localizer loc = new Localizer(resource);
        loc.setLocale(l);

        Localizer eventloc = new Localizer(event_rb);
        eventloc.setLocale(l);

        DateFormat dateFormat =
            DateFormat.getDateInstance(DateFormat.SHORT, l);
        // The date uses the short style in locale l, while the time uses the long style in the
        // locale returned by LocaleToCharsetMap.toSupportedLocale. The two are joined by a single
        // space.
        DateFormat timeFormat =
            DateFormat.getTimeInstance(DateFormat.LONG,
            LocaleToCharsetMap.toSupportedLocale(l));
        Date date = new Date(event.getSubjectTime());
        String date_string = dateFormat.format(date).toString() + " " +
            timeFormat.format(date).toString();

        String description = EventHelper.getDescription(l, event);

        String type = event.getType();

        // The event type is looked up as a key in the event bundle, with the type itself passed as
        // the second argument.
        ItemImpl item1 = new ItemImpl(getTypeTitle(loc),
            eventloc.getString(type, type));
        ItemImpl item2 = new ItemImpl(getDateTitle(loc), date_string);
        ItemImpl item3 = new ItemImpl(getSeverityTitle(loc),
            EventHelper.getSeverityValue(event.getSeverity(), l));
        ItemImpl item5 = new ItemImpl(getDescriptionTitle(loc), description);
        // The returned array always has two slots, and both are added as they are, so a slot left
        // null there is also null in the result.
        Item[] items = GeneratorHelper.getParameters(event.getSubject());

        props.add(item1);
        props.add(item2);
        props.add(item3);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                props.add(items[i]);
            }
        }
        props.add(item5);

        String alarmid = event.getEventID();
        String cause = null;
        String[] actions = null;
        // Alarm details are fetched only when the event has an id. Any failure is logged, and the
        // cause and action items are simply omitted.
        if (alarmid != null) {
            try {
                AlarmDetails details =
                    getAlarmService().retrieveAlarmByEventId(alarmid, l);
                if (details != null) {
                    cause = details.getProbableCause();
                    actions = details.getRecommendedActions();
                }
            } catch (Exception e) {
                Report.error.log(e, "Cannot get alarm details for eventid: " +
                    alarmid);
            }
        }
        if (cause != null) {
            // These two item names are fixed English strings, not taken from the resource bundle.
            props.add(new ItemImpl("Probable Cause", cause));
        }
        if (actions != null && actions.length > 0) {
            // Each action is added after a space, so actions [a, b] become " a b" with a leading
            // space.
            String actionItem = "";
            for (int i = 0; i < actions.length; i++) {
                actionItem = actionItem + " " + actions[i];
            }
            props.add(new ItemImpl("Recommended Actions", actionItem));
        }

        Item itemList[] = new Item[props.size()];
        props.toArray(itemList);
        return (itemList);
    }

    /**
     * Returns a details page link such as ArrayDetails?assetID= followed by the condensed DBID, or
     * null when the subject cannot be resolved unambiguously or its flavor is not an array, host
     * or switch.
     */
    public static final String getLink(NSMEvent event) {
        String link = null;
        String subject = event.getSubject();

        try {
            Identity id = new Identity(subject, IdentityType.COP);
            IdentityMap[] idm =
                getIdentityResolver().getAlternateIdentifiers(id);
            if ((idm != null) && (idm.length != 0)) {
                if (idm.length > 1) {
                    Report.error.log("ambiguous id: " + id +  " type: " +
                        id.getType());
                } else {
                    IdentityMap m0 = idm[0];
                    Identity[] idf = null;
                    // Uses the same two-step resolution as getParameters(String): a SYS_DBID is
                    // resolved again, and the DBIDs of that system's map are used.
                    if (m0.get(IdentityType.SYS_DBID) != null) {
                        idf = m0.get(IdentityType.SYS_DBID);
                        Identity id1 = new Identity(idf[0].getValue(),
                            IdentityType.DBID);
                        IdentityMap[] idm1 =
                            getIdentityResolver().getAlternateIdentifiers(id1);
                        if ((idm1 != null) && (idm1.length != 0)) {
                            if (idm1.length > 1) {
                                Report.error.log("ambiguous id: " + id1 +
                                    " type: " + id1.getType());
                            } else {
                                IdentityMap m1 = idm1[0];
                                idf = m1.get(IdentityType.DBID);
                            }
                        } else {
                            Report.error.log("Cannot resolve id: " + id1 +
                                " type: " + id1.getType());
                        }
                    } else {
                        // Without SYS_DBID, the subject's own DBIDs are used.
                        idf = m0.get(IdentityType.DBID);
                    }
                    // Exactly one DBID is required; several are logged as ambiguous and yield no
                    // link.
                    if ((idf != null) && (idf.length != 0)) {
                        if (idf.length > 1) {
                            Report.error.log("ambiguous id: " + id +
                                " type: " + id.getType());
                        } else {
                            Identity dbid = idf[0];
                            try {
                                getTypeResolver();
                                ElementFlavor eFlavor =
                                    TypeResolver.getType(dbid).getFlavor();
                                String page = null;

                                if (eFlavor.equals(DeviceFlavor.ARRAY)) {
                                    page = ARRAY_PAGE;
                                } else if (eFlavor.equals(
                                    DeviceFlavor.HOST)) {
                                    page = HOST_PAGE;
                                } else if (eFlavor.equals(
                                    DeviceFlavor.SWITCH)) {
                                    page = SWITCH_PAGE;
                                }
                                // Any other flavor leaves page null, so link stays null.
                                if (page != null) {
                                    link = page + "?assetID=" +
                                        dbid.toCondensedString();
                                }
                            } catch (Exception e) {
                                Report.error.log(e,
                                    "Cannot get type information for id: " +
                                    id);
                            }
                        }
                    } else {
                        Report.error.log("Cannot resolve id: " + id +
                            " type: " + id.getType());
                    }
                }
            } else {
                Report.error.log("Cannot resolve id: " + id +  " type: " +
                    id.getType());
            }
        } catch (Exception e) {
            Report.error.log(e, "Cannot access identity Resolver");
        }

        return(link);
    }

    /**
     * Filled on first use by getAlarmService and getIdentityResolver, so each class is loaded only
     * once.
     */
    static Class alarmServiceClass;
    static Class identityResolverClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, an Error that the
     * getters' callers need not declare.
     */
    static Class loadClass(String name) {
        try {
            return(Class.forName(name));
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
