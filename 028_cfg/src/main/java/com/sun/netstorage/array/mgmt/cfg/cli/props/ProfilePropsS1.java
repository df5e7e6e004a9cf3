/*
 * Holds one storage profile's settings, filled in through setters, and renders them as localized
 * CLI text. toString(Locale) prints only the name unless setShowDetails(true) was called;
 * otherwise it builds a labelled list through ListFormatter, with labels from getString. Integer
 * settings start at -1, meaning not set, and are then printed as the localized unknown value.
 * Segment and stripe size codes are turned into sizes through the two static tables, and the array
 * type is turned into text through StorageProfile.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ProfilePropsS1 extends BaseProps {
    public static final int SHOW_SUMMARY = 0;
    public static final int SHOW_DETAILS = 1;
    public static final int SHOW_IMPORT_STATUS = 2;

    private String m_description = null;
    private String m_name = null;
    /**
     * -1 means not set; toString prints the unknown value for it, as it does for the other -1
     * integer fields.
     */
    private int m_arrayType = -1;
    private String m_importStatus = null;
    private String m_importDup = null;
    private int m_raidLevel = -1;
    private int m_segmentSize = -1;
    private boolean m_inUse = false;
    private int m_showType = SHOW_SUMMARY;
    /**
     * Chooses between the name-only and the detailed output of toString; false until
     * setShowDetails is called.
     */
    private boolean  m_showDetails;
    /**
     * -1 means not set and 0 means a variable drive count; see getNumberOfDrives.
     */
    private int      m_numberOfDrives = -1;
    private boolean m_readAhead ;
    private boolean m_dedicatedHotSpare = false;
    private int m_stripeSize = -1;;
    private boolean m_factoryProfile ;
    /**
     * Code 0 or 1 as read by getVirtStrategy; -1 means not set.
     */
    private int m_virtStrategy  = -1;


    public boolean isShowDetails() {
        return m_showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        m_showDetails = showDetails;
    }


    /**
     * Returns the count as decimal text, except that 0 gives "variable": 6 gives "6" and 0 gives
     * "variable". The -1 default is not special here and gives "-1", so toString checks for -1
     * before calling this.
     */
    public String getNumberOfDrives() {
        if(Trace.isTraceEnabled(ProfilePropsS1.class)){
	    Trace.verbose(ProfilePropsS1.class, "getNumberOfDrives",
			  "numberOfDrives " + Integer.toString(m_numberOfDrives));
        }
        if ( m_numberOfDrives == 0) {
            return new String("variable");
        }
        return Integer.toString(m_numberOfDrives);
    }

    public void setNumberOfDrives(int m_numberOfDrives) {
        this.m_numberOfDrives = m_numberOfDrives;
    }

    public boolean isReadAhead() {
        return m_readAhead;
    }

    public void setReadAhead(boolean readAhead) {
        m_readAhead = readAhead;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String  getName() {
        return m_name;
    }

    public void setDescription(String desc) {
        m_description = desc;
    }

    public void setImportStatus(String status) {
        m_importStatus = status;
    }

    public void setImportDup(String dup) {
        m_importDup = dup;
    }

    public void setRaidLevel(int raidLevel) {
        m_raidLevel = raidLevel;
    }

    public void setArrayType(int arrayType) {
        m_arrayType = arrayType;
    }

    public void setSegmentSize(int m) {
        m_segmentSize = m;
    }

    public void setInUse(boolean inUse) {
        m_inUse = inUse;
    }

    public void setShowType(int type) {
        m_showType = type;
    }

    public boolean isDedicatedHotSpare() {
        return m_dedicatedHotSpare;
    }

    public void setDedicatedHotSpare(boolean dedicatedHotSpare) {
        m_dedicatedHotSpare = dedicatedHotSpare;
    }

    public void setStripeSize(int stripeSize) {
        m_stripeSize = stripeSize;
    }

    /**
     * Asks StorageProfile for the text of the array type code and falls back to the caller's
     * unknownValue when that call returns null.
     */
    public  String getArrayType(String unknownValue)
    {
        String arrayType = StorageProfile.getArrayTypeString(m_arrayType);
        if (arrayType != null)
        {
            return arrayType;
        }
        return unknownValue;
    }

    /**
     * Resolves the code through StorageProfile and returns unknownValue when that yields null;
     * toString does not call this and uses the local segment table instead.
     */
    public String getSegmentSize(String unknownValue) {
        if(Trace.isTraceEnabled(ProfilePropsS1.class)){
	    Trace.verbose(ProfilePropsS1.class, "getSegmentSize",
			  "m_segmentSize " + Integer.toString(m_segmentSize));
        }
        String segmentSize =  StorageProfile.getSegmentSizeString(m_segmentSize);
        if (segmentSize != null)
        {
            return segmentSize;
        }
        return  unknownValue;
    }

    public String getVirtStrategy () {
        // 0 = concatenated, 1 = striped
        if (m_virtStrategy == 0) {
            return "concatenate";
        } else if (m_virtStrategy == 1) {
            return "stripe" ;
        } else  {
            return "unknown virtualization strategy" ;
        }
    }

    public void setVirtStrategy (int virtStrategy) {
        m_virtStrategy = virtStrategy ;
    }

    /**
     * Maps segment size codes, keyed by their decimal text, to sizes: code 2 is looked up as "2"
     * and gives "16KB". Codes outside 0 to 4 have no entry.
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
     * Stripe size codes 0 to 6, keyed the same way, run from 128KB up to 16MB; for example, code 3
     * gives "2MB".
     */
    private static final Map STRIPE_SIZE_MAP= new HashMap();


    static {
        STRIPE_SIZE_MAP.put(Integer.toString(0), "128KB");
        STRIPE_SIZE_MAP.put(Integer.toString(1), "512KB");
        STRIPE_SIZE_MAP.put(Integer.toString(2), "1MB");
        STRIPE_SIZE_MAP.put(Integer.toString(3), "2MB");
        STRIPE_SIZE_MAP.put(Integer.toString(4), "4MB");
        STRIPE_SIZE_MAP.put(Integer.toString(5), "8MB");
        STRIPE_SIZE_MAP.put(Integer.toString(6), "16MB");

    }
    /**
     * Returns null for a code with no entry, including the -1 default.
     */
    private String mapSegmentSize(int capacity) {
        return (String)SEGMENT_SIZE_MAP.get(Integer.toString(capacity));

    }

    private String mapStripeSize(int capacity) {
        return (String)STRIPE_SIZE_MAP.get(Integer.toString(capacity));

    }

    /**
     * Null when the stripe size is unset or outside the table; toString then prints the unknown
     * value.
     */
    public String getStripeSize(){
        return mapStripeSize (m_stripeSize);
    }

    public void setFactoryProfile(boolean factoryProfile) {
        m_factoryProfile = factoryProfile;
    }



    public String toString(Locale locale) {
        // The locale is set first, ahead of every getString lookup in this method.
        setLocale(locale);

        // Text used for every setting that is unset or has no mapping.
        String unknownValue = getString("error.profile.propertyValueUnknown");
        StringBuffer sb = new StringBuffer();
        if (!m_showDetails) {
            sb.append(getString("cli.profile.name")).append(" ").append(getName());
            return sb.toString();  //only the name of the profile is displayed.
        }


        ListFormatter lf = new ListFormatter();

        lf.addLine(getString("cli.profile.name"), m_name);
        lf.addLine(getString("cli.profile.description"), (m_description != null ? m_description : ""));
        lf.addLine(getString("cli.profile.raidlevel"), (m_raidLevel != -1 ? Integer.toString(m_raidLevel) : unknownValue));
        // Uses the local segment table rather than getSegmentSize, so a code outside 0 to 4, or
        // -1, prints unknownValue.
        lf.addLine(getString("cli.profile.segmentsize"),(mapSegmentSize(m_segmentSize) != null ? mapSegmentSize(m_segmentSize) : unknownValue));
        // Read-ahead is printed through the cli.profile.readAhead message, with "true" or "false"
        // as its argument.
        lf.addLine(getString("cli.profile.readahead"),getString("cli.profile.readAhead",( ! m_readAhead? "false":"true" )));
        lf.addLine(getString("cli.profile.numberofdrives"),(m_numberOfDrives != -1 ? getNumberOfDrives() : unknownValue));
        // An unset array type is caught here; a set code that has no text still falls back to
        // unknownValue inside getArrayType.
        lf.addLine(getString("cli.profile.arraytype"),(m_arrayType != -1 ? getArrayType(unknownValue) : unknownValue));
        // Only -1 gives unknownValue here; any other code besides 0 and 1 prints getVirtStrategy's
        // own fallback text.
        lf.addLine(getString("cli.profile.virtStrategy"),(m_virtStrategy != -1 ? getVirtStrategy() : unknownValue));
        // The stripe size line appears only for strategy 1.
        if (getVirtStrategy().equals("stripe")){
         lf.addLine(getString("cli.profile.stripeSize"),(getStripeSize() != null ? getStripeSize() : unknownValue));
        }
        // The hot spare, in-use and factory lines all format their "true" or "false" argument
        // through the cli.profile.inuse message.
        lf.addLine(getString("cli.profile.dedicatedhotspare"),getString("cli.profile.inuse",(! m_dedicatedHotSpare ? "false":"true")));
        lf.addLine(getString("cli.profile.inuse"),getString("cli.profile.inuse",(! m_inUse? "false":"true" )));
        lf.addLine(getString("cli.profile.factoryProfile"),getString("cli.profile.inuse", (! m_factoryProfile? "false":"true")));

        sb.append(lf.getList());
        return sb.toString();
    }

}
