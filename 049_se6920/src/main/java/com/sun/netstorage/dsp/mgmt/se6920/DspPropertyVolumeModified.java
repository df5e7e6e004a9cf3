package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * DspPropertyChangeListener for modified volume notifications
 *
 * This class is derived from DspPropertyChangeListener.  Its purpose is
 * to react to changes in the property change notification, and
 * ask DspEventTarget to update its status.
 */

public class DspPropertyVolumeModified extends DspPropertyChangeListener {

    /** Classname defined for Trace */
    private static final String CLASSNAME
        = DspPropertyVolumeModified.class.getSimpleName();

    /** The file to be reloaded if this notification type changed */
    protected String ASSOCIATED_XML_PAGE = "volume.xml";

    /** percentage indicating completion */
    public static final int    ONE_HUNDRED_PERCENT = 100;

    /** constants to indicate the message version */
    public static final int    VERSION_ZERO        = 0;

    /** constants to indicate the message version */
    public static final int    VERSION_ONE         = 1;

    /** constants to indicate the message version */
    public static final int    VERSION_TWO         = 2;

    /** the RM associated with this listener */
    private String rapidMark = new String("UnspecifiedRapidMark");

    /** the operation listened for */
    private String operation = new String("Unspecified operation");

    /** This class' target */
    private DspEventTarget target = null;

    /** values parsed from RM value - operation done on target */
    private String notifiedOperation = null;

    /** the wwn from token 1 - wwn of vdev the op was done by */
    private String affectingWwn = null;

    /** the wwn from token 4 - wwn of vdev target of op */
    private String affectedWwn = null;

    /** the percentage complete from token 2 - of vdev the op was done by */
    private int percentComplete = 0;

    /** the status from token 3 - of the op */
    private String status = null;

    /** message version from token 5 */
    private int version = 0;

    /** the rest of the notification if some is left over */
    private StringTokenizer restOfNotification = null;

    /** sccs version id **/
    private static final String sccs_id =
    "@(#)DspPropertyVolumeModified.java    1.15    05/04/14   SMI";

    // //////////////////////////////////////////////////////////////////////
    // setters and getters
    /**
    * Set the rapid mark associated with this property listener
    * @param rapidName - the rapidMark associated with this
    */
    protected void setRapidMark(String rapidName) {
        String METHOD = "setRapidMark";
        Trace.info(this, METHOD,
            " Begin - setting rapidMark to " + rapidName);
        rapidMark = rapidName;
    }

    /**
    * Get the rapid mark associated with this property listener
    */
    public String getRapidMark() {
        return rapidMark;
    }

    /**
    * Set the operation associated with this property listener
    * @param op - the operation associated with this
    */
    protected void setOperation(String op) {
        String METHOD = "setOperation";
        Trace.info(this, METHOD,
            " Begin - setting operation to " + op);
        operation = op;
    }

    /**
    * Get the operation associated with this property listener
    */
    public String getOperation() {
        return operation;
    }

    /**
    * Set the DspEventTarget this object is tied to
    */
    protected void setTarget(DspEventTarget target) {
        this.target = target;
    }

    /**
    * Get the DspEventTarget this object is tied to
    */
    public DspEventTarget getTarget() {
        return target;
    }

    /**
    * Set the result from the property change RM - operation
    */
    private void setNotifiedOperation(String op) {
        notifiedOperation = op;
    }

    /**
    * Get the result from the property change RM - operation
    */
    public String getNotifiedOperation() {
        return notifiedOperation;
    }

    /**
    * Set the result from the property change RM - wwn
    */
    private void setAffectingWwn(String wwn) {
        affectingWwn = wwn;
    }

    /**
    * Get the result from the property change RM - wwn
    */
    public String getAffectingWwn() {
        return affectingWwn;
    }

    /**
    * Set the result from the property change RM - wwn
    */
    private void setAffectedWwn(String wwn) {
        affectedWwn = wwn;
    }

    /**
    * Get the result from the property change RM - wwn
    */
    public String getAffectedWwn() {
        return affectedWwn;
    }

    /**
    * Set the result from the property change RM - percent complete
    */
    private void setPercentComplete(int percent) {
        percentComplete = percent;
    }

    /**
    * Get the result from the property change RM - percent complete
    */
    public int getPercentComplete() {
        return percentComplete;
    }

    /**
    * Set the result from the property change RM - new status
    */
    private void setStatus(String newStatus) {
        status = newStatus;
    }

    /**
    * Get the result from the property change RM - status
    */
    public String getStatus() {
        return status;
    }

    /**
    * Set the result from the property change RM - new version
    */
    private void setVersion(int newVersion) {
        version = newVersion;
    }

    /**
    * Get the version from the property change RM
    */
    public int getVersion() {
        return version;
    }

    /**
    * Set the remainder of the notification tokenizer
    */
    private void setRestOfNotification(StringTokenizer rest) {
        restOfNotification = rest;
    }

    /**
    * Get the remainder of the notification tokenizer
    */
    public StringTokenizer getRestOfNotification() {
        return restOfNotification;
    }


    /**
     * Constructor.
     */
    public DspPropertyVolumeModified(ArrayObject dsp) {
        super(dsp, "ModifiedVolumeListener", false);
    }

    /**
     * Constructor.
     */
    public DspPropertyVolumeModified(ArrayObject dsp, String name) {
        super(dsp, name, false);
    }


    /**
     * Overridden to give more debugging information
     */
    public String toDebugString() {

        if ((getName() != null) && !(getName().equals(""))) {
            return new String("DspPropertyVolumeModified "
                + getName());
        } else {
            return new String("DspPropertyVolumeModified");
        }
    }

    /**
     * Take the action specified
     */
    synchronized public void propertyChange(PropertyChangeEvent e) {
        // The source is cast without a check, so this listener must only be registered on
        // DspRapidMark objects; any other source throws ClassCastException.
        DspRapidMark rm = (DspRapidMark) e.getSource();
        // A null new value throws NullPointerException here, before the dsp check below can return
        // quietly.
        String newValue = e.getNewValue().toString();
        ArrayObject dsp = getDsp();

        String METHOD = "propertyChange";

        Trace.methodBegin(this, METHOD);
        Trace.warn(this, METHOD, " Property changed.  RM = "
            + rm.getName() + ", new value = " + newValue);

        if (dsp == null) {
            Trace.warn(this, METHOD, " No Dsp associated with change - done");
            return;
        }

        // A listener can be attached to several rapid marks; only the one named by setRapidMark is
        // acted on, the rest are logged and dropped.
        if (!(rm.getName().equals(getRapidMark()))) {
            Trace.error(this, METHOD, " RM not handled: " + rm.getName());
            return;
        }

        // Take the appropriate action for this change
        if (parseEventData(e)) {
            doPropertyChangeAction(e);
        }

    }

    /**
     * Parse the incoming event data
     */
    private boolean parseEventData(PropertyChangeEvent e) {
        String METHOD = "parseEventData";
        Trace.methodBegin(this, METHOD);

        // our properties return data as
        // <oper> <wwn> <percent> <status> <wwn> <version>
        DspRapidMark rm = (DspRapidMark) e.getSource();
        String newValue = e.getNewValue().toString();
        // These temporaries only hold the current token; the parsed results live in the fields
        // through the setters.
        String operationToCheck = new String();
        String tempWwn = new String();
        String tempStatus = new String();
        int tempPercent = 0;
        String statusNumber = new String();
        int tempVersion = VERSION_ZERO;

        // All parsed fields are reset first, so a short message such as "op wwn" leaves percent,
        // status, second wwn and version at null or zero rather than at the previous event's
        // values.
        setNotifiedOperation(null);
        setAffectingWwn(null);
        setAffectedWwn(null);
        setPercentComplete(0);
        setStatus(null);
        setVersion(0);
        setRestOfNotification(null);

        // Look for the tokens
        try {
            // The default delimiters split on any run of whitespace, so repeated spaces between
            // fields do not create empty tokens.
            StringTokenizer st = new StringTokenizer(newValue);

            // next is the operation
            if (st.hasMoreTokens()) {
                operationToCheck = st.nextToken();

                setNotifiedOperation(operationToCheck);
            }

            // next is the wwn
            if (st.hasMoreTokens()) {
                // convert the DSP internal wwn to a standard wwn
                tempWwn = st.nextToken();
                tempWwn = DspUtil.convertDspInternalWwnToStandardWwn(tempWwn);

                setAffectingWwn(tempWwn);
            }

            // next is the percent complete
            if (st.hasMoreTokens()) {
                // A non-numeric percent such as "50%" throws NumberFormatException and fails the
                // whole parse; no range check is made, so values above ONE_HUNDRED_PERCENT or
                // below zero pass through.
                tempPercent = new Integer(st.nextToken()).intValue();

                setPercentComplete(tempPercent);
            }

            // next is the status
            if (st.hasMoreTokens()) {
                tempStatus = st.nextToken();

                setStatus(tempStatus);
            }

            // next is the second wwn if present
            if (st.hasMoreTokens()) {
                // convert the DSP internal wwn to a standard wwn
                tempWwn = st.nextToken();
                tempWwn = DspUtil.convertDspInternalWwnToStandardWwn(tempWwn);

                setAffectedWwn(tempWwn);
            }

            // next is the version number
            if (st.hasMoreTokens()) {
                // A non-numeric version fails the parse the same way; fields set before it stay
                // set, but false is returned so no action is taken.
                tempVersion = (new Integer(st.nextToken())).intValue();

                setVersion(tempVersion);
            }

            // if there is more, stick it here
            if (st.hasMoreTokens()) {
                // The tokenizer is stored already positioned after the version, so callers read
                // only the extra tokens; reading it consumes them for everyone else.
                setRestOfNotification(st);
            }

        } catch (NumberFormatException nfe) {
            Trace.warn(this, METHOD,
                " Invalid DspPropertyVolumeModified RM value: "
                + newValue);

            return false;
        } catch (NoSuchElementException nse) {
            Trace.warn(this, METHOD,
                " Improperly formatted RM value for "
                + "DspPropertyVolumeModified RM value: " + newValue);

            return false;
        }

        Trace.info(this, METHOD,
            " Parse returned the following results: ");
        Trace.info(this, METHOD,
            "     Operation =          " + getNotifiedOperation());
        Trace.info(this, METHOD,
            "     AffectingWwn =       " + getAffectingWwn());
        Trace.info(this, METHOD,
            "     PercentComplete =    " + getPercentComplete());
        Trace.info(this, METHOD,
            "     Status =             " + getStatus());
        Trace.info(this, METHOD,
            "     AffectedWwn =        " + getAffectedWwn());
        Trace.info(this, METHOD,
            "     Version =            " + getVersion());
        Trace.info(this, METHOD,
            "     RestOfNotification = " + getRestOfNotification());


        return true;
    }

    /**
     * Take the action specified
     */
    protected void doPropertyChangeAction(PropertyChangeEvent e) {
        String METHOD = "DoPropertyChangeAction";

        Trace.methodBegin(this, METHOD);

        // The notification may be for a different operation
        // if the operations dont match, don't do anything
        if (!(getOperation().equals(getNotifiedOperation()))) {
            Trace.info(this, METHOD,
                " We are listening for "
                + getOperation() + " not "
                + getNotifiedOperation() + " - nothing to do");
            return;
        }

        Trace.info(this, METHOD,
                " Processing " + getOperation()
                + " notification");

        // stuff the results into the target
        DspEventTarget target = getTarget();

        // if this is the wwn of the target we were waiting for
        // update the target
        if (target.getTargetVolumeWwn().equals(
            selectWwnForEventTargetKey())) {

            Trace.info(this, METHOD,
                    " Updating target.");
            target.update(selectWwnForEventNotification(),
                            getPercentComplete(),
                            getStatus());

        } else {

            Trace.info(this, METHOD,
                " Notification for "
                + selectWwnForEventTargetKey()
                + " is not for our target. " + target.getTargetVolumeWwn());
        }

        Trace.methodEnd(this, METHOD);
    }

    /**
     * Get the WWN used as the key of the event target
     */
    protected String selectWwnForEventTargetKey() {
        // By default the second wwn in the message identifies the target and the first is reported
        // to it; subclasses may reverse this.
        return getAffectedWwn();
    }

    /**
     * Get the WWN passed to the event target on update
     */
    protected String selectWwnForEventNotification() {
        return getAffectingWwn();
    }

    /**
     * Get the WWN to perform the DSP request on
     */
    protected String selectWwnForDspRequest() {
        return selectWwnForEventTargetKey();
    }


    /**
     * A really gross call to retrieve the WWN (wwn of target)
     * of the sendEvent.
     */
    public static String getWwnFromNotification(String newValue) {
        // Only the first two tokens are looked at; for "op wwn 50 ok", the wwn is converted and
        // returned. An empty or single-token value returns an empty string.
        String METHOD = "getWwnFromNotification";
        Trace.methodBegin(DspPropertyVolumeModified.class, METHOD);

        // this asynch method returns data as <operation> <wwn>
        String returnData = new String();

        // Look for the tokens
        try {
            StringTokenizer st = new StringTokenizer(newValue);

            // next is the operation
            if (st.hasMoreTokens()) {
                st.nextToken();
            }

            // next is the wwn
            if (st.hasMoreTokens()) {
                // convert the DSP internal wwn to a standard wwn
                returnData = st.nextToken();
                returnData
                    = DspUtil.convertDspInternalWwnToStandardWwn(returnData);
            }

        } catch (NoSuchElementException nse) {
            Trace.warn(DspPropertyVolumeModified.class, METHOD,
                " Improperly formatted RM value for "
                + "DspPropertyVolumeModified RM value: " + newValue);

            return returnData;
        }

        Trace.info(DspPropertyVolumeModified.class, METHOD,
                    " Returning '" + returnData + "' as the WWN");

        // finally:  return...
        return returnData;
    }

    /**
     * A really gross call to retrieve the OPERATION (of a sendEvent)
     */
    public static String getOperationFromNotification(String newValue) {
        // Returns the first token of the value, or an empty string when the value is blank.
        String METHOD = "getOperationFromNotification";
        Trace.methodBegin(DspPropertyVolumeModified.class, METHOD);

        // this asynch method returns data as <operation> <wwn>
        String returnData = new String();

        // Look for the tokens
        try {
            StringTokenizer st = new StringTokenizer(newValue);

            // next is the operation
            if (st.hasMoreTokens()) {
                returnData = st.nextToken();
            }

        } catch (NoSuchElementException nse) {
            Trace.warn(DspPropertyVolumeModified.class, METHOD,
                " Improperly formatted RM value for "
                + "DspPropertyVolumeModified RM value: " + newValue);

            return returnData;
        }

        Trace.info(DspPropertyVolumeModified.class, METHOD,
                    " Returning '" + returnData + "' as the operation");

        // finally:  return...
        return returnData;
    }

    /*
     * Process the list to do the actions required for the notification type
     * @param deviceList - the list of Dsp instances to process
     */
    void processNewInstances(List deviceList) {
        // DO NOTHING
    }

    /**
     * Build a standard filename for the PageContainer.
     * @param e - the PropertyChangeEvent to help us build it
     * The param value should be built here.
     */
    String buildPageNameWithParam(PropertyChangeEvent e) {

        // Modify the name only.  Gotta keep that selector name: value!
        return new String(ASSOCIATED_XML_PAGE
            + "?samVolume_SetByWwn="
            + selectWwnForEventTargetKey());
    }

    /**
     * Create the notification in the same form the DSP sends it
     */
    public PropertyChangeEvent createNotification(
                                    String firstWwn,
                                    int percentComplete,
                                    String status,
                                    String secondWwn,
                                    int version) {

        String  METHOD = "createNotification";
        Trace.methodBegin(this, "createNotification");

        // Convert the WWNs
        String firstIntWwn
            = DspUtil.convertStandardWwnToDspInternalWwn(firstWwn);
        String secondIntWwn
            = DspUtil.convertStandardWwnToDspInternalWwn(secondWwn);

        String notification = new String(); // the notification to send

        // Fields are written in the same order parseEventData reads them: operation, first wwn,
        // percent, status, second wwn, version.
        notification = getOperation()
                         + " "          + firstIntWwn
                         + " "     + percentComplete
                         + " "          + status
                         + " "          + secondIntWwn
                         + " "          + version;

        // The mark is named with this listener's rapid mark so that propertyChange accepts the
        // simulated event.
        DspRapidMark newMark = new DspRapidMark(getRapidMark(), firstWwn);

        // Simulate the message from the DSP
        PropertyChangeEvent manualEvent
            = new PropertyChangeEvent(newMark,
                                      "asynchModifiedVolume",
                                      "Unknown",
                                      notification);

        Trace.info(this, "createNotification",
                    " Creating notification '" + notification
                    + "' for RM " + getRapidMark());

        // done...
        return manualEvent;
    }
}
