package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * LocalMirrorProps is a utility class that returns a
 * human readable representation of a Local Mirror.
 *
 */
public class LocalMirrorProps extends VolumeBaseProps {

    private String name;
    private String description;
    private String creationDate;
    private int resilverPriority;
    private String domain;
    private BigInteger size;
    private int state;
    private Set condition;
    private int snapPoolSize;
    private int snapPctFull;
    private List snaps;
    private List associations;
    private List components;
    private boolean showDetails;
    private int isolationPolicy;
    private String wwn;
    private List mirrorLogs;
    private String snapshotCompName = null;
    private int snapPolicy;
    private String snapPool = null;
    private int snapActivity;
    private int snapCount;



    /**
     * Creates an empty Local Mirror description.
     */
    public LocalMirrorProps() {
    }

    /**
     * Sets the name value for the Local Mirror.
     */
    public void setName(final String inString) {
	name = inString;
    }

    /**
     * Sets the description value for the Local Mirror.
     */
    public void setDescription(final String inString) {
	description = inString;
    }

    /**
     * Sets the resilverPriority value for the Local Mirror.
     */
    public void setResilverPriority(final int inInt) {
	resilverPriority = inInt;
    }

    /**
     * Sets the creationDate value for the Local Mirror.
     */
    public void setCreationDate(final String inString) {
	creationDate = inString;
    }

    /**
     * Sets the domain value for the Local Mirror.
     */
    public void setDomain(final String inString) {
	domain = inString;
    }

    /**
     * Sets the size value for the Local Mirror.
     */
    public void setSize(final BigInteger inSize) {
	size = inSize;
    }

    /**
     * Sets the state value for the Local Mirror.
     */
    public void setState(final int inInt) {
	state = inInt;
    }

    /**
     * Sets the condition value for the Local Mirror.
     */
    public void setCondition(final Set inSet) {
	condition = inSet;
    }

    /**
     * Sets the snapPoolSize value for the Local Mirror.
     */
    public void setSnapPoolSize(final int inInt) {
	snapPoolSize = inInt;
    }

    /**
     * Sets the snapPctFull value for the Local Mirror.
     */
    public void setSnapPctFull(final int inInt) {
	snapPctFull = inInt;
    }

    /**
     * Sets the snaps value for the Local Mirror.
     */
    public void setSnaps(final List inList) {
	snaps = inList;
    }

    /**
     * Sets the associations value for the Local Mirror.
     */
    public void setAssociations(final List inList) {
	associations = inList;
    }

    /**
     * Sets the components value for the Local Mirror.
     */
    public void setComponents(final List inList) {
	components = inList;
    }

    /**
     * Sets the showDetails value for the Local Mirror.
     */
    public void setShowDetails(boolean showDetails) {
	this.showDetails = showDetails;
    }

    /**
     * Sets the isolationPolicy for the Local mirror
     */
    public void setIsolationPolicy(final int inInt) {
	isolationPolicy = inInt;
    }

    /**
     * Sets the wwn value for the Local Mirror.
     */
    public void setWWN(final String inString) {
	wwn = inString;
    }

    /**
     * Sets the mirror logs
     */
    public void setMirrorLogs(final List inList) {
	mirrorLogs = inList;
    }

    /**
     * Sets the snapshotCompName for the Local Mirror.
     */
    public void setSnapshotCompName(final String inString) {
	snapshotCompName = inString;
    }

    public void setSnapPolicy(final int inInt) {
	snapPolicy = inInt;
    }

    public void setSnapPool(final String inString) {
	snapPool = inString;
    }

    public void setSnapActivity(final int inInt) {
	snapActivity = inInt;
    }

    public void setSnapCount(final int inInt) {
	snapCount = inInt;
    }

    /**
     * Joins the names of the log pools with ", ". A null or empty list gives an empty string, so
     * the line is still printed.
     */
    private String mirrorLogsToString(List logs) {
	StringBuffer sb = new StringBuffer();
	boolean firstPool = true;
	if (null == logs) return "";
	for (int i = 0; i < logs.size(); i++) {
	    StoragePoolInterface pool = (StoragePoolInterface)logs.get(i);
	    // The separator goes only before the second and later names.
	    if (!firstPool) {
		sb.append(", ");
	    } else firstPool = false;
	    sb.append(pool.getName());
	}
	return sb.toString();
    }

    /**
     * Returns a string representation of the mirror components,
     * one formatted line per component.
     *
     * @param	componentsList  Reference to a List of
     *  		MirrorComponentEnt1Interface components of the
     *  		Local Mirror.
     * @return 	String represenation of the name, state, condition,
     *  		pool, resilver progress and size of each component.
     */

    private String mirrorComponentsListToString(final List componentsList) {

	StringBuffer sb = new StringBuffer();
	// One argument array is reused for each component; all six slots are overwritten each time
	// round.
	String[] arguments = new String[6];

	// Each component adds one newline-prefixed line. An empty list gives an empty string.
	for (int i=0, n=componentsList.size(); i < n; ++i) {

	    MirrorComponentEnt1Interface cvi = (MirrorComponentEnt1Interface)componentsList.get(i);

	    arguments[0] = cvi.getName();
	    arguments[1] = getString("cli.volume.state", cvi.getState());
	    arguments[2] = cvtConditionToString(cvi.getConditionInfo(), false, 0);
	    arguments[3] = cvi.getStoragePoolName();
	    // A component whose resilver progress cannot be read is shown as 0 instead of stopping the
	    // whole listing.
	    int resilver = 0;
	    try {
                resilver = cvi.getResilverProgress();
            } catch (ConfigMgmtException cme) {
            }
	    arguments[4] = Integer.toString(resilver);
	    // The component size must be non-null; it is converted from bytes to a display value.
	    arguments[5] = SizeConvert.bytesStringToDisplayValue(cvi.getSize().toString()).toString();

	    String result = getString("cli.localmirror.component", arguments);

	    sb.append("\n").append(result);

	}

	return(sb.toString());

    } // mirrorComponentsListToString

    /**
     * Returns a String representation of the Local Mirror,
     * including extended information.
     *
     * @return String representation of the Local Mirror including extended
     * information
     */

    public String toString(final Locale locale) {
	// Sets the locale first, so every label below is looked up in the caller's language.
	this.setLocale(locale);
	StringBuffer sb = new StringBuffer();

	ListFormatter lf = new ListFormatter();

	lf.addLine( getString("cli.localmirror.title"), name);
	lf.addLine( getString("cli.localmirror.description"), description);
	lf.addLine( getString("cli.localmirror.creationDate"), creationDate);
	lf.addLine( getString("cli.localmirror.wwn"), wwn);
	lf.addLine( getString("cli.localmirror.sdomain"), domain);
	// size must be set before this call; a null size fails here.
	lf.addLine( getString("cli.localmirror.size"), SizeConvert.bytesStringToDisplayValue(size.toString()).toString());
	lf.addLine( getString("cli.localmirror.state"), getString("cli.volume.state", state));
	lf.addLine( getString("cli.localmirror.condition"), cvtConditionToString(condition, false, 0));
	lf.addLine( getString("cli.localmirror.resilverpriority"), getString("cli.localmirror.resilver", resilverPriority));
	lf.addLine( getString("cli.localmirror.isolationPolicy"), getString("cli.localmirror.isolation", isolationPolicy));
	lf.addLine( getString("cli.localmirror.logs"), mirrorLogsToString(mirrorLogs));
	lf.addLine(getString("cli.volume.snapPolicy"), getString("cli.volume.snapPolicy", snapPolicy));
	lf.addLine(getString("cli.volume.snapPool"), snapPool);
	// A count of zero gets its own message instead of a number. Any other count is the number
	// followed by a localized suffix.
	if (0 == snapCount) {
	    lf.addLine(getString("cli.volume.snapCount"), getString("cli.volume.snapCount.noSnapshots"));
	} else {
	    lf.addLine(getString("cli.volume.snapCount"), (new StringBuffer()).append(Integer.toString(snapCount)).append(getString("cli.volume.snapCount.snapshots")).toString());
	}
	lf.addLine(getString("cli.volume.snapActivity"), getString("cli.volume.snapActivity", snapActivity));
	lf.addLine(getString("cli.volume.snapPoolSize"), Integer.toString(snapPoolSize));
	lf.addLine(getString("cli.volume.snapPctFull"), Integer.toString(snapPctFull));
	// A null snapshot component name is replaced by a localized "none" message.
	lf.addLine( getString("cli.localmirror.snapshotComponent"), (null != snapshotCompName ? snapshotCompName : getString("cli.localmirror.noSnapshotComponent")));
	// Only the name/value block above is aligned. The sections below keep their own formatting.
	sb.append(lf.getList());

	sb.append( getString("cli.localmirror.snapsHeader"));
	sb.append( cvtSnapshotListToString(snaps));

	// Each header starts on a new line because the previous section's text does not end with one.
	sb.append("\n").append( getString("cli.localmirror.componentsHeader"));
	sb.append( mirrorComponentsListToString(components));

	sb.append("\n").append( getString("cli.localmirror.assocHeader"));
	sb.append( cvtInitiatorListToString(associations));

	return( sb.toString());

    }

}
