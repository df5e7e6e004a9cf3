/*
 * Holds one storage profile's settings as filled in through setters and renders them as localized
 * CLI text. toString(Locale) reads the CLIResource bundle for the given locale and returns either
 * a one-line name summary or, when showDetails is set, a multi-line list built with ListFormatter.
 * Numeric settings use -1 as "not set", and toString prints the bundle's unknown-value text for
 * them. Segment and stripe size codes are turned into size labels through the two static maps.
 * Array type is resolved through StorageProfile.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <P>Storage profile properties for display in the CLI.
 *
 */
public class ProfilePropsS1 implements LocaleAware {
    /**
     * Display-mode codes that setShowType stores in m_showType; toString itself chooses its layout
     * from showDetails.
     */
    public static final int SHOW_SUMMARY = 0;
    public static final int SHOW_DETAILS = 1;
    public static final int SHOW_IMPORT_STATUS = 2;

    private String      m_description = null;
    private String      m_name = null;
    private int         m_arrayType = -1;
    private String      m_importStatus = null;
    private String      m_importDup = null;
    private int         m_raidLevel = -1;
    private int         m_segmentSize = -1;
    private boolean     m_inUse = false;
    private int         m_showType = SHOW_SUMMARY;
    /**
     * Selects the layout in toString: false gives only the name line, true gives the full property
     * list.
     */
    private boolean showDetails;
    /**
     * Has no initializer, so it starts at 0, which getNumberOfDrives renders as "variable".
     */
    int numberOfDrives;
    boolean readAhead;
    boolean dedicatedHotSpare = false;
    /**
     * 0 means concatenate and 1 means stripe, as decoded by getVirtStrategy; -1 means not set.
     */
    int virtStrategy = -1;
    /**
     * Index into STRIPE_SIZE_MAP; -1 or any code outside 0 to 6 has no label.
     */
    int stripeSize = -1;

    /**
     * Keys are decimal strings, so lookups must go through Integer.toString, as mapSegmentSize
     * does; code 3 maps to "32KB".
     */
    private static final Map SEGMENT_SIZE_MAP = new HashMap();
    static {
        SEGMENT_SIZE_MAP.put(Integer.toString(0), "4KB");
        SEGMENT_SIZE_MAP.put(Integer.toString(1), "8KB");
        SEGMENT_SIZE_MAP.put(Integer.toString(2), "16KB");
        SEGMENT_SIZE_MAP.put(Integer.toString(3), "32KB");
        SEGMENT_SIZE_MAP.put(Integer.toString(4), "64KB");
    }

    /**
     * Stripe size codes 0 to 6 map to labels from "128KB" up to "16MB", keyed the same way as the
     * segment map.
     */
    private static final Map STRIPE_SIZE_MAP = new HashMap();
    static {
        STRIPE_SIZE_MAP.put(Integer.toString(0), "128KB");
        STRIPE_SIZE_MAP.put(Integer.toString(1), "512KB");
        STRIPE_SIZE_MAP.put(Integer.toString(2), "1MB");
        STRIPE_SIZE_MAP.put(Integer.toString(3), "2MB");
        STRIPE_SIZE_MAP.put(Integer.toString(4), "4MB");
        STRIPE_SIZE_MAP.put(Integer.toString(5), "8MB");
        STRIPE_SIZE_MAP.put(Integer.toString(6), "16MB");
    }
    boolean factoryProfile;

    public boolean isShowDetails() {
        return this.showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public String getNumberOfDrives() {
        // The trace text is built only when tracing is enabled for this class.
        if (Trace.isTraceEnabled(ProfilePropsS1.class)) {
            Trace.verbose(ProfilePropsS1.class, "getNumberOfDrives", "numberOfDrives " + Integer.toString(this.numberOfDrives));
        }
        // A drive count of 0 is shown as the word "variable"; any other value, including -1, is
        // shown as its number.
        if (this.numberOfDrives == 0) {
            return new String("variable");
        } else
            return Integer.toString(this.numberOfDrives);
    }

    public void setNumberOfDrives(int newNumberOfDrives) {
        this.numberOfDrives = newNumberOfDrives;
    }

    public boolean isReadAhead() {
        return this.readAhead;
    }

    public void setReadAhead(boolean newReadAhead) {
        this.readAhead = newReadAhead;
    }

    /**
     * set the name
     *
     * @param argVal the new name
     */
    public void setName(String argVal) {
        this.m_name = argVal;
    }

    /**
     * getter
     *
     * @return name
     */
    public String getName() {
        return this.m_name;
    }

    /**
     * set the description
     *
     * @param argVal the description
     */
    public void setDescription(String argVal) {
        this.m_description = argVal;
    }

    /**
     * set the import status
     *
     * @param argVal status string (not the numeric value)
     */
    public void setImportStatus(String argVal) {
        this.m_importStatus = argVal;
    }

    /**
     * set duplicate means an ImportProfile that is already a StorageProfile
     *
     * @param argVal the duplicate string
     */
    public void setImportDup(String argVal) {
        this.m_importDup = argVal;
    }

    /**
     * set the raid level
     *
     * @param argVal RAID level associated with this storage profile
     */
    public void setRaidLevel(int argVal) {
        this.m_raidLevel = argVal;
    }

    /**
     * set the array type
     *
     * @param argVal array type associated with this storage profile
     */
    public void setArrayType(int argVal) {
        this.m_arrayType = argVal;
    }

    /**
     * set the segment size
     *
     * @param argVal segment size associated with this storage profile
     */
    public void setSegmentSize(int argVal) {
        this.m_segmentSize = argVal;
    }

    /**
     * set the InUse flag
     *
     * @param argVal true if this storage profile is in use.  false otherwise
     */
    public void setInUse(boolean argVal) {
        this.m_inUse = argVal;
    }

    /**
     * set the type of display to use
     *
     * @param type the type of display to use
     */
    public void setShowType(int type) {
        this.m_showType = type;
    }

    public boolean isDedicatedHotSpare() {
        return this.dedicatedHotSpare;
    }

    public void setDedicatedHotSpare(boolean newDedicatedHotSpare) {
        this.dedicatedHotSpare = newDedicatedHotSpare;
    }

    /**
     * getter
     *
     * @return array type string
     */
    public String getArrayType(String unknownValue) {
        // StorageProfile returns null for a code it does not know, and the caller's fallback text
        // is returned in that case.
        String arrayType = StorageProfile.getArrayTypeString(m_arrayType);
        return null != arrayType ? arrayType : unknownValue;
    }

    /**
     * getter
     *
     * @return segment size string
     */
    public String getSegmentSize(String unknownValue) {
        if (Trace.isTraceEnabled(ProfilePropsS1.class)) {
            Trace.verbose(ProfilePropsS1.class, "getSegmentSize",
                          "m_segmentSize " +
                          Integer.toString(this.m_segmentSize));
        }
        // Unlike toString, this getter uses StorageProfile's segment mapping, so the two can label
        // the same code differently.
        String ss = StorageProfile.getSegmentSizeString(m_segmentSize);
        return null != ss ? ss : unknownValue;

    }

    public String getVirtStrategy() {
        // Any value other than 0 or 1, including the unset -1, yields the fixed "unknown
        // virtualization strategy" text.
        if (virtStrategy == 0) {
            return "concatenate";
        } else if (virtStrategy == 1) {
            return "stripe";
        }

        return "unknown virtualization strategy";
    }

    public void setVirtStrategy(int newVirtStrategy) {
        this.virtStrategy = newVirtStrategy;
    }

    /**
     * Returns null for a code with no entry, e.g. 5 or -1, which callers replace with the
     * unknown-value text.
     */
    private String mapSegmentSize(int iIn) {
        return (String) SEGMENT_SIZE_MAP.get(Integer.toString(iIn));
    }

    /**
     * stripeSize 2 becomes key "2" and yields "1MB"; an unmapped code yields null.
     */
    private String mapStripeSize(int iIn) {
        return (String) STRIPE_SIZE_MAP.get(Integer.toString(iIn));
    }

    public String getStripeSize() {
        return mapStripeSize(stripeSize);
    }

    public void setStripeSize(int newStripeSize) {
        this.stripeSize = newStripeSize;
    }

    public boolean isFactoryProfile() {
        return this.factoryProfile;
    }

    public void setFactoryProfile(boolean newFactoryProfile) {
        this.factoryProfile = newFactoryProfile;
    }

    /**
     * toString() uses the default locale
     */
    public String toString() {
        // Delegates to the localized form, so bundle lookups follow the JVM default locale.
        return toString(Locale.getDefault());
    }

    /**
     * produce a string representing this object
     *
     * @param locale a locale to format the results for
     */
    public String toString(Locale locale) {
        // Looking up a key the bundle lacks throws MissingResourceException; these two lookups
        // come before the try block, so such an error reaches the caller.
        ResourceBundle resource =
            ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);
        String unknownValue =
            resource.getString("error.profile.propertyValueUnknown");

        StringBuffer sb = new StringBuffer();

        // Summary mode: the name label, a space and the name, with no formatter involved.
        if (!isShowDetails()) {
            sb.append(resource.getString("cli.profile.name"))
                .append(" ").append(getName());
            return sb.toString();
        } else {
            // The formatter is built from the same bundle and locale as the labels it lays out.
            ListFormatter lf =
                new ListFormatter("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale , 2);
            try {
                lf.addLine(resource.getString("cli.profile.name"),
                           getName());
                lf.addLine(resource.getString("cli.profile.description"),
                           ((null != m_description)
                            ? m_description
                            : ""));
                // A RAID level of -1 is shown as unknown; any other value is printed as its
                // number.
                lf.addLine(resource.getString("cli.profile.raidlevel"),
                           ((m_raidLevel != -1)
                            ? (Integer.toString(m_raidLevel))
                            : (unknownValue)));
                // Uses the local map; a code outside 0 to 4 is printed as the unknown text.
                lf.addLine(resource.getString("cli.profile.segmentsize"),
                           ((mapSegmentSize(m_segmentSize) != null)
                            ? mapSegmentSize(m_segmentSize)
                            : (unknownValue)));
                lf.addLine(resource.getString("cli.profile.readahead"),
                           ((readAhead == false)
                            ? resource.getString("cli.profile.readAhead.false")
                            : resource.getString("cli.profile.readAhead.true")));
                // Only -1 maps to unknown here; 0 is passed on and shows as "variable".
                lf.addLine(resource.getString("cli.profile.numberofdrives"),
                           ((numberOfDrives != -1)
                            ? getNumberOfDrives()
                            : (unknownValue)));
                // Guarded twice: -1 is unknown here, and a code StorageProfile cannot name also
                // falls back to unknownValue.
                lf.addLine(resource.getString("cli.profile.arraytype"),
                           ((m_arrayType != -1)
                            ? getArrayType(unknownValue)
                            : (unknownValue)));
                // With virtStrategy -1 the unknown text is shown, and the stripe size line below
                // is then skipped.
                lf.addLine(resource.getString("cli.profile.virtStrategy"),
						   ((virtStrategy != -1)
					       ? getVirtStrategy()
						   : (unknownValue)));
				// The stripe size line appears only for the stripe strategy.
				if (getVirtStrategy().equals("stripe")) {
					lf.addLine(resource.getString("cli.profile.stripeSize"),
							   ((getStripeSize() != null)
							   ? getStripeSize()
							   : (unknownValue)));
				}
                // The hot-spare and factory-profile lines reuse the in-use yes/no resource keys
                // for their values.
                lf.addLine(resource.getString("cli.profile.dedicatedhotspare"),
                           ((dedicatedHotSpare == false)
                            ? resource.getString("cli.profile.inuse.false")
                            : resource.getString("cli.profile.inuse.true")));
                lf.addLine(resource.getString("cli.profile.inuse"),
                           ((m_inUse == false)
                            ? resource.getString("cli.profile.inuse.false")
                            : resource.getString("cli.profile.inuse.true")));
                lf.addLine(resource.getString("cli.profile.factoryProfile"),
                           ((factoryProfile == false)
                            ? resource.getString("cli.profile.inuse.false")
                            : resource.getString("cli.profile.inuse.true")));
                // Text reaches sb only after every line is added, so an exception in any addLine
                // leaves the details output empty.
                sb.append(lf.getList());
            } catch (Exception e) {
            	// A failure here is only traced, and the method then returns the empty buffer
            	// instead of throwing.
            	Trace.verbose(this, "toString", e);
            }
        }
        return sb.toString();
    }

}
