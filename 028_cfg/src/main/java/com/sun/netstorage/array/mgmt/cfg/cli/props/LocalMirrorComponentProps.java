package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * LocalMirrorComponentProps is a utility class that returns a
 * human readable representation of a Local Mirror Component.
 *
 */
public class LocalMirrorComponentProps extends VolumeBaseProps {

    private String name;
    private String description;
    private String creationDate;
    private String domain;
    private String pool;
    private String profile;
    private BigInteger size;
    private int state;
    private Set condition;
    private List associations;
    private List vdisks;
    private String resilverTimeRemaining;
    private String resilverTimeElapsed;
    private int resilverPct;
    private String wwn;
    private boolean isSnapComp;

    /**
     * Creates an empty Local Mirror Component description.
     */
    public LocalMirrorComponentProps() {
    }

    /**
     * Sets the name value for the Local Mirror Component.
     */
    public void setName(final String inString) {
	name = inString;
    }

    /**
     * Sets the description value for the Local Mirror Component.
     */
    public void setDescription(final String inString) {
	description = inString;
    }

    /**
     * Sets the creationDate value for the Local Mirror Component.
     */
    public void setCreationDate(final String inString) {
	creationDate = inString;
    }

    /**
     * Sets the domain value for the Local Mirror Component.
     */
    public void setDomain(final String inString) {
	domain = inString;
    }

    public void setPool(final String inString) {
	pool = inString;
    }

    /**
     * Sets the profile value for the Local Mirrior Component
     */
    public void setProfile(final String inString) {
	profile = inString;
    }

    /**
     * Sets the size value for the Local Mirror Component.
     */
    public void setSize(final BigInteger inSize) {
	size = inSize;
    }

    /**
     * Sets the state value for the Local Mirror Component.
     */
    public void setState(final int inInt) {
	state = inInt;
    }

    /**
     * Sets the condition value for the Local Mirror Component.
     * @param inSet -- set of volume conditions
     */
    public void setCondition(final Set inSet) {
	condition = inSet;
    }

    /**
     * Sets the associations value for the Local Mirror Component.
     */
    public void setAssociations(final List inList) {
	associations = inList;
    }

    /**
     * Sets the vdisks value for the Local Mirror Component.
     */
    public void setVdisk(final List inList) {
	vdisks = inList;
    }

    /**
     * Sets the resilverTimeRemaining value for the Local Mirror Component.
     */
    public void setResilverTimeRemaining(final String inString) {
	resilverTimeRemaining = inString;
    }

    /**
     * Sets the resilverTimeElapsed value for the Local Mirror Component.
     */
    public void setResilverTimeElapsed(final String inString) {
	resilverTimeElapsed = inString;
    }

    /**
     * Sets the resilverPct value for the Local Mirror Component.
     */
    public void setResilverPct(final int inInt) {
	resilverPct = inInt;
    }

    public void setWWN(final String inString) {
	wwn = inString;
    }

    /**
     * Indicates whether or not this mirror component
     * is a snapshot
     *
     * @param inBool 	Boolean to indicate whether or not this mirror
     * 			is a snapsot
     */
    public void setIsSnapComp(final boolean inBool) {
	isSnapComp = inBool;
    }


    /**
     * Returns a string representation of a list of snapshot volumes.
     *
     * @param	snapshotList   Reference to a List of StorageVolumeInterface
     *  		snapshot volumes.
     * @return 	String represenation of the snapshot list.
     */
    private String volumeSnapshotListToString(final List snapshotList) throws IllegalArgumentException {
	// Each snapshot adds one localized line, each preceded by a newline. An empty list gives an
	// empty string.
	StorageVolumeInterface svi = null;
	// One array is reused for the message argument of every snapshot.
	String array[] = new String[1];
	String str = null;
	StringBuffer stringbffr = new StringBuffer();

	for (int i=0; i<snapshotList.size(); i++) {

	    svi = (StorageVolumeInterface)snapshotList.get(i);

	    // A snapshot whose message cannot be formatted leaves no line in the output; the failure
	    // is only traced.
	    array[0] = svi.getName();

	    try {
		str = getString("cli.localmirror.snapshot", array);
		stringbffr.append("\n").append(str);
	    } catch (Exception e) {
		Trace.verbose(this, "toString", e);
		array[0] =  array[0] + " bad message format";
		str = getString("cli.localmirror.snapshot.badFmt", array);
	    }

	}

	return(stringbffr.toString());

    }  // volumeSnapshotListToString


    /**
     * Returns a strng representation of the mirror component's initiator list
     * @param	initiatorList	List reference
     * @return	String -- mirror component's intiator list
     */
    private String volumeInitiatorListToString(final List initiatorList) {
	// Each initiator mapping adds one newline-prefixed line with the initiator name, LUN and
	// permissions. An empty list gives an empty string.
	StringBuffer sb = new StringBuffer();

	// Marks the first permission of the current mapping, so the separator goes only between items.
	boolean first = true;

	// One argument array is reused across mappings; every slot is overwritten each time round.
	String[] arguments = new String[3];

	for (int i = 0; i < initiatorList.size(); i++) {

	    InitiatorVolumeMappingInterface ivmi =
		(InitiatorVolumeMappingInterface)initiatorList.get(i);

	    InitiatorInterface ii =
		(InitiatorInterface)ivmi.getObject();

	    // Permissions are Integers, each converted to text and joined with "/", for example "A/B".
	    Iterator it = ivmi.getPermissions().iterator();

	    StringBuffer perms = new StringBuffer();

	    while (it.hasNext()) {
		Integer temp = (Integer)it.next();
		if (first) {
		    perms.append(Convert.cvtPermission(temp));
		    first = false;
		} else {
		    perms.append("/").append(Convert.cvtPermission(temp));
		}
	    }

	    arguments[0] = ii.getName();
	    arguments[1] = ivmi.getLun();
	    arguments[2] = perms.toString();

	    String result = getString("cli.localmirror.association", arguments);

	    sb.append("\n").append(result);

	    // Reset so the next mapping's permissions start without a leading "/".
	    first = true;

	}

	return sb.toString();
    }

    /**
     * Returns a String representation of the Local Mirror Component,
     * including extended information.
     *
     * @return String representation of the Local Mirror Component including extended
     * information
     */ 

    public String toString(final Locale locale) {
	// The locale must be set before any getString call below, since every label is looked up
	// through it.
	setLocale(locale);

	StringBuffer sb = new StringBuffer();

	// Labels are padded to one column. Null labels are skipped by ListFormatter.
	ListFormatter lf = new ListFormatter();

	lf.addLine( getString("cli.localmirror.component.title"), name);
	lf.addLine( getString("cli.localmirror.description"), description);
	lf.addLine( getString("cli.localmirror.creationDate"), creationDate);
	lf.addLine( getString("cli.localmirror.wwn"), wwn);
	lf.addLine( getString("cli.localmirror.sdomain"), domain);
	lf.addLine( getString("cli.volume.pool"), pool);
	lf.addLine( getString("cli.localmirror.profile"), profile);
	// size must be set before this call; a null size fails here.
	lf.addLine( getString("cli.localmirror.size"), SizeConvert.bytesStringToDisplayValue(size.toString()).toString());
	lf.addLine( getString("cli.localmirror.state"), getString("cli.volume.state", state));
	lf.addLine( getString("cli.localmirror.condition"), cvtConditionToString(condition, false, 0));

	// Shows the percentage as a whole number followed by "%", for example 42 becomes "42%".
	lf.addLine( getString("cli.localmirror.component.resilverPercent"),
		    (new StringBuffer()).append(Integer.toString(resilverPct)).append("%").toString());

	lf.addLine( getString("cli.localmirror.component.resilverTimeRemaining"), resilverTimeRemaining);
	lf.addLine( getString("cli.localmirror.component.resilverTimeElapsed"), resilverTimeElapsed);

	// The yes/no value is itself looked up as a localized message.
	lf.addLine( getString("cli.localmirror.component.isSnapComp"),
		    getString("cli.localmirror", (isSnapComp ? "yes" : "no")));

	sb.append(lf.getList());

	// The association section comes after the aligned block and is not padded with it.
	sb.append( getString("cli.localmirror.assocHeader"));
	sb.append( volumeInitiatorListToString(associations));

	return( sb.toString());
    }

}
