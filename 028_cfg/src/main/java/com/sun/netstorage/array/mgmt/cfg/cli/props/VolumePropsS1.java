/*
 * Holds a volume's properties, filled in through the setters, and renders them as localized
 * command-line text. toString(Locale) sets the locale first, because every later message lookup
 * depends on it. When showDetails is false it returns a one-line summary of name, domain and the
 * type-summary strings. Otherwise it builds a labelled list through ListFormatter, then adds a
 * snapshot section for volumes whose type is not SNAP, and always ends with the associations.
 * Setters only store the given values, so detail output needs size and type to be non-null.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class VolumePropsS1 extends VolumeBaseProps {

    private String name;
    private String WWN;
    private String description;
    private String creationDate;
    private String domain;
    private String pool;
    private String profile;
    private BigInteger size;
    private int state;
    private int mapState;
    /**
     * Rendered together with rollbackPercentage by cvtConditionToString in the detail view.
     */
    private Set condition;
    private String type;
    private int snapPoolSize;
    private int snapPctFull;
    private String snapPool;
    private int snapPolicy;
    private int rollbackPercentage;
    private int snapCount;
    private int snapActivity;
    private ArrayList snaps;
    private ArrayList associations;
    /**
     * Its elements are cast to Integer when the summary is built, so any other element type fails
     * with ClassCastException.
     */
    private Set typeSummary;
    /**
     * Selects between the one-line summary and the full labelled listing in toString.
     */
    private boolean showDetails;

    public void setName(String newName) {
        this.name = newName;
    }

    public void setWWN(String newWWN) {
        this.WWN = newWWN;
    }

    public void setDescription(String newDescription) {
        this.description = newDescription;
    }

    public void setCreationDate(String newCreationDate) {
        this.creationDate = newCreationDate;
    }

    public void setDomain(String newDomain) {
        this.domain = newDomain;
    }

    public void setPool(String newPool) {
        this.pool = newPool;
    }

    public void setProfile(String newProfile) {
        this.profile = newProfile;
    }

    public void setSize(BigInteger newSize) {
        this.size = newSize;
    }

    public void setState(int newState) {
        this.state = newState;
    }

    public void setMapState(int newMapState) {
        this.mapState = newMapState;
    }

    public void setCondition(Set newCondition) {
        this.condition = newCondition;
    }

    public void setType(String newType) {
        this.type = newType;
    }

    public void setSnapPoolSize(int newSnapPoolSize) {
        this.snapPoolSize = newSnapPoolSize;
    }

    public void setSnapPctFull(int newSnapPctFull) {
        this.snapPctFull = newSnapPctFull;
    }

    public void setSnapPool(String newSnapPool) {
        this.snapPool = newSnapPool;
    }

    public void setSnapPolicy(int newSnapPolicy) {
        this.snapPolicy = newSnapPolicy;
    }

    public void setRollbackPercentage(int inInt) {
        this.rollbackPercentage = inInt;
    }

    public void setSnapCount(int newSnapCount) {
        this.snapCount = newSnapCount;
    }

    public void setSnapActivity(int newSnapActivity) {
        this.snapActivity = newSnapActivity;
    }

    public void setSnaps(ArrayList newSnaps) {
        this.snaps = newSnaps;
    }

    public void setAssociations(ArrayList newAssociations) {
        this.associations = newAssociations;
    }

    public void setTypeSummary(Set newTypeSummary) {
        this.typeSummary = newTypeSummary;
    }

    public void setShowDetails(boolean listDetails) {
        this.showDetails = listDetails;
    }

    /**
     * Get a summary of this volume
     * @return String
     */
    private String volumeSummary() {
        StringBuffer sb = new StringBuffer();
        // The array order fills the placeholders of the summary message: name first, then domain,
        // then the joined type summary.
        String arguments[] = {name, domain, typeSummaryString()
        };
        return getString("cli.volume.summary", arguments);
    }

    /**
     * Get a summary string for the type.
     * @return String
     */
    private String typeSummaryString() {

        StringBuffer sb = new StringBuffer();
        Integer value;
        // Puts the delimiter only between entries; a set holding two types yields
        // "first<delim>second", with no leading or trailing delimiter.
        boolean bFirst = true;
        String delim = getString("cli.list.delimiter");


        // without a type summary there is nothing to list,
        // so report the type as unknown
        if (null == typeSummary)
            return (getString("cli.volume.summary.typeSummary.unknown"));


        // Iterate over all the types we know about.
        Iterator it = typeSummary.iterator();
        // Output order follows the Set's iteration order, which depends on the Set implementation
        // the caller supplied.
        while (it.hasNext()) {
            value = (Integer) it.next();
            if (!bFirst)
                sb.append(delim);

            sb.append(
                getString("cli.volume.summary.typeSummary", value.intValue()));

            bFirst = false;
        }

        return (sb.toString());


    }

    public String toString(Locale locale) {

        // Must run before any getString call, since every label and message below is looked up for
        // this locale.
        setLocale(locale);
        StringBuffer sb = new StringBuffer();

        // format the output and return...

        if (!showDetails) {
            // The summary path reads only name, domain and typeSummary, so the other fields may be
            // unset here.
            return volumeSummary();
        }

        ListFormatter lf = new ListFormatter();
        lf.addLine(getString("cli.volume.title"), name);
        lf.addLine(getString("cli.volume.description"), description);
        lf.addLine(getString("cli.volume.creationDate"), creationDate);
        lf.addLine(getString("cli.volume.WWN"), WWN);
        lf.addLine(getString("cli.volume.domain"), domain);
        lf.addLine(getString("cli.volume.pool"), pool);
        lf.addLine(getString("cli.volume.profile"), profile);
        // The byte count is passed as a decimal string and converted to a human-readable size; a
        // null size throws NullPointerException here.
        lf.addLine(getString("cli.volume.size"),
                SizeConvert.bytesStringToDisplayValue(size.toString())
                        .toString());
        // The integer state is turned into text by looking up the state key together with that
        // number.
        lf.addLine(getString("cli.volume.state"),
                getString("cli.volume.state", state));
        lf.addLine(getString("cli.volume.condition"),
                cvtConditionToString(condition, true, rollbackPercentage));
        lf.addLine(getString("cli.volume.type"), type);

        // The comparison ignores case, so "snap" and "Snap" also skip the snapshot policy, pool,
        // count and usage lines.
        if (!type.equalsIgnoreCase("SNAP")) {
            lf.addLine(getString("cli.volume.snapPolicy"),
                    getString("cli.volume.snapPolicy", snapPolicy));
            lf.addLine(getString("cli.volume.snapPool"), snapPool);
            // Zero gets its own message; otherwise the number is followed by a suffix, so a count
            // of 3 prints "3" plus the localized snapshot word.
            if (0 == this.snapCount) {
                lf.addLine(getString("cli.volume.snapCount"),
                        getString("cli.volume.snapCount.noSnapshots"));
            } else {
                lf.addLine(getString("cli.volume.snapCount"),
                        new StringBuffer().append(Integer.toString(snapCount))
                                .append(getString("cli.volume.snapCount.snapshots"))
                                .toString());
            }
            lf.addLine(getString("cli.volume.snapActivity"),
                    getString("cli.volume.snapActivity", snapActivity));
            // Pool size and percent full are printed as bare integers with no unit conversion,
            // unlike the volume size above.
            lf.addLine(getString("cli.volume.snapPoolSize"),
                    Integer.toString(snapPoolSize));
            lf.addLine(getString("cli.volume.snapPctFull"),
                    Integer.toString(snapPctFull));
        }

        // Output order is fixed: labelled properties, then the snapshot header and list, then the
        // association header and list.
        sb.append(lf.getList());

        /*
         * Add Snapshot List
         */
        if (!type.equalsIgnoreCase("SNAP")) {
            sb.append(getString("cli.volume.snapHeader"));
            sb.append(cvtSnapshotListToString(snaps));
            // Separates the snapshot list from the association header that follows.
            sb.append("\n");  // Newline separation
        }

        sb.append(getString("cli.volume.assocHeader"));
        // Associations are listed for every volume, including SNAP volumes, which skip only the
        // snapshot section.
        sb.append(cvtInitiatorListToString(associations));
        return (sb.toString());
    }
}
