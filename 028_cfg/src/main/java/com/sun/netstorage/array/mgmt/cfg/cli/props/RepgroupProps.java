/*
 * Holds a consistency group's replication settings and its list of replication sets, set by the
 * caller, and renders them as localized CLI text. toString(Locale) gives a one-line summary unless
 * details are turned on. With details, it lists the group settings, then an asynchronous queue
 * block when setGrpQueueDisplayed(true) was called, then one summary line per replication set
 * built from that set's current state. A set whose role, progress or state cannot be read is still
 * listed, marked as in error together with the failure message.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

public class RepgroupProps extends BaseProps {

    private String constgroupName ;
    /**
     * Elements are cast to ReplicationSetEnt1Interface in toString; the list must be non-null
     * whenever details are shown, because toString reads its size.
     */
    private List repsetList ;
    private String desc ;
    private String peerWWN ;
    private String queuePoolName ;
    private String queueSize ;
    private int queueFullAction ;
    private int queueTimeCount ;
    /**
     * Read only when the queue block is shown; toString then calls toString on it, so it must be
     * non-null in that case.
     */
    private BigInteger queueBlockCount ;
    private int mode ;
    private int role ;
    private int replicationPriority ;
    private String storageDomain ;
    private boolean autoSync ;
    private boolean snapWithPrimary ;
    private boolean snapBeforeSync ;


    private boolean showDetails ;
    /**
     * Set by setGrpQueueDisplayed; decides whether the queue lines appear.
     */
    private boolean hasQueue;
    private String wwn ;

    public RepgroupProps()
    {
    }

    public void setConstgroupName(String newName) { constgroupName = newName; }

    public void setRepsetList(List inList) { repsetList = inList; }

    public void setDesc(String newDesc) { desc = newDesc;}

    public void setPeerWWN(String newPeerWWN) { peerWWN = newPeerWWN; }

    public void setQueuePoolName(String newQueuePoolName) { queuePoolName = newQueuePoolName; }

    public void setQueueSize(String newQueueSize) { queueSize = newQueueSize; }

    public void setQueueFullAction(int newQueueFullAction) { queueFullAction = newQueueFullAction; }

    public void setQueueTimeCount(int newQueueTimeCount) { queueTimeCount = newQueueTimeCount; }

    public void setQueueBlockCount(BigInteger newQueueBlockCount) { queueBlockCount = newQueueBlockCount; }

    public void setMode(int newMode) { mode = newMode; }

    public void setRole(int newRole) { role = newRole; }

    public void setReplicationPriority(int newRepPriority) { replicationPriority = newRepPriority; }

    public void setStorageDomain(String newStorageDomain) { storageDomain = newStorageDomain; }

    public void setAutoSync(boolean bValue) { autoSync = bValue; }

    public void setSnapWithPrimary(boolean bValue) { snapWithPrimary = bValue; }

    public void setSnapBeforeSync(boolean bValue) { snapBeforeSync = bValue; }

    public void setShowDetails(boolean bValue) {showDetails = bValue; }

    public boolean isShowDetails() { return showDetails; }

    /**
     * Fills the summary message with the name, storage domain and peer WWN, in that order.
     */
    private String listConstgroupBrief() {
    String[] arguments = {
                            constgroupName
                            , storageDomain
                            , peerWWN
    };

    return getString("cli.6920.ConsistencyGroup.Summary", arguments);

    }

    public void setGrpQueueDisplayed(boolean val) {hasQueue = val; }
    public void setWWN (String newWWN) { wwn = newWWN; }

    public String toString(Locale locale) {
        // The locale is set before any getString lookup in this method.
        setLocale(locale);

        StringBuffer sb = new StringBuffer();
        String[] repsetDetails;

        // Without details, only the summary line is returned, and the replication set list is
        // never read.
        if (! showDetails) {
            return listConstgroupBrief();
        }

        ListFormatter lf = new ListFormatter();

        lf.addLine(getString("cli.6920.ConsistencyGroup.Label.Name"), constgroupName);

        lf.addLine(getString("cli.6920.ReplicationSet.Title.WWN"), wwn);

        // A null description prints as a single space.
        lf.addLine(getString("cli.6920.ConsistencyGroup.Label.Desc"), (null==desc? " " : desc));

        lf.addLine(getString("cli.6920.ReplicationSet.Label.StorageDomain"), storageDomain);

        lf.addLine(getString("cli.6920.ReplicationSet.Label.RemotePeer"), peerWWN);

        // Mode, priority and role are passed to getString as raw integers, together with their
        // value message keys.
        lf.addLine(getString("cli.6920.ReplicationSet.Label.Mode"), getString("cli.6920.ReplicationSet.Value.Mode", mode));

        lf.addLine(getString("cli.6920.ReplicationSet.Label.ReplicationPriority"), getString("cli.6920.ReplicationSet.Value.ReplicationPriority", replicationPriority));

        // The boolean flags are passed to the Enabled message as "true" or "false" text.
        lf.addLine(getString("cli.6920.ReplicationSet.Label.AutoSynchronize"), getString("cli.6920.ReplicationSet.Value.Enabled", Boolean.toString(autoSync)));

        lf.addLine(getString("cli.6920.ReplicationSet.Label.Role"), getString("cli.6920.ReplicationSet.Value.Role", role));

        // A title line with an empty value that heads the two snapshot settings below it.
        lf.addLine(getString("cli.6920.ReplicationSet.Title.WhenSecondary"), "");

            lf.addLine(getString("cli.6920.ReplicationSet.Label.SnapBeforeSync"), getString("cli.6920.ReplicationSet.Value.Enabled", Boolean.toString(snapBeforeSync)));

            lf.addLine(getString("cli.6920.ReplicationSet.Label.SnapWithPrimary"), getString("cli.6920.ReplicationSet.Value.Enabled", Boolean.toString(snapWithPrimary)));

        // The queue lines appear only when hasQueue is true, so the queue fields need not be set
        // otherwise.
        if (hasQueue) {

            lf.addLine(getString("cli.6920.ReplicationSet.Title.AsyncQueue"), " ");

                lf.addLine(getString("cli.6920.ReplicationSet.Label.AsyncQueuePool"), queuePoolName);

                lf.addLine(getString("cli.6920.ReplicationSet.Label.AsyncQueueSize"), queueSize);

                lf.addLine(getString("cli.6920.ReplicationSet.Label.FullQueueAction"), getString("cli.6920.ReplicationSet.Value.FullQueue", queueFullAction));

                lf.addLine(getString("cli.6920.ReplicationSet.Title.FullWhen"), " ");

                    // Throws NullPointerException here if no block count was set while the queue
                    // block is shown.
                    lf.addLine(getString("cli.6920.ReplicationSet.Label.AsyncQueueBlockCount"), queueBlockCount.toString());

                    lf.addLine(
                        getString("cli.6920.ReplicationSet.Label.AsyncQueueTimeCount"),
                        String.valueOf(queueTimeCount) + getString("cli.6920.ReplicationSet.Unit.Seconds")
                        );
            } // end if (hasQueue)

        // Heading for the per-set lines, which are appended after the formatted list rather than
        // through ListFormatter.
        lf.addLine(getString("cli.6920.ConsistencyGroup.Title.Repsets"), " ");

        sb.append(lf.getList());

        //append the repset summary list
        int n = this.repsetList.size();
        // Each set yields one line of the RepsetSummary message holding the name, the remote
        // volume WWN and a state text, followed by a newline.
        for (int i = 0; i < n; i++) {
            ReplicationSetEnt1Interface repset = (ReplicationSetEnt1Interface) repsetList.get(i);

            // A fresh three-slot array is made for each set; slot 2 is filled on every path before
            // the line is built.
            repsetDetails = new String[3];
            repsetDetails[0] = repset.getName();
            repsetDetails[1] = repset.getRemoteVolumeWwn();

            int state = 0;
            int repsetRole = 0;
            int resyncProgress = 0;
            // The error status is read outside the try block, so only the three reads below can
            // cause a replication set to be listed with the read failure.
            int errorStatus = repset.getErrorStatus();

            try {
                repsetRole = repset.getReplicationParameters().getRole ();
                resyncProgress = repset.getSyncProgress ();
                state = repset.getState();
            } catch (ConfigMgmtException cme) {
                // When any of the role, progress or state reads fails, that replication set is
                // listed in the error state with the failure message, and the loop continues.
                repsetDetails[2] = getString("cli.6920.ReplicationSet.Value.State", 3)
                                        + ", " + cme.getMessage();
                sb.append(getString("cli.6920.ConsistencyGroup.SubList.RepsetSummary", repsetDetails)).append("\n");
                continue;
            }

            // state 3 = error, state 2 = synchronizing, role 1 = primary
            if (errorStatus > 0) {
                repsetDetails[2] = getString(
                                        "cli.6920.ReplicationSet.Value.State",
                                        3
                                        ) + ", " + getString("error.cim", errorStatus);
            } else if (2 == state) {
                // Only a primary shows progress: with state 2, the key becomes
                // cli.6920.ReplicationSet.Value.State.2, and a progress of 40 is passed as "40".
                if (1 == repsetRole) {
                    String[] syncParam = { Integer.toString (resyncProgress) };
                    repsetDetails[2] = getString (
                                            "cli.6920.ReplicationSet.Value.State."
                                            + Integer.toString (state)
                                            , syncParam
                                            );
                } else {
                    // A secondary that is synchronizing gets its own message, without progress.
                    repsetDetails[2] = getString (
                                            "cli.6920.ReplicationSet.Value.State.SynchronizingSecondary"
                                            );
                }
            } else {
                // Any other state, including 0, is formatted from the integer state value.
                repsetDetails[2] = getString("cli.6920.ReplicationSet.Value.State", state);
            }

            sb.append(getString("cli.6920.ConsistencyGroup.SubList.RepsetSummary", repsetDetails)).append("\n");

        }  // end of the loop of making repset list


        // Returns the formatted group list followed by the set lines, each of which ends with a
        // newline.
        return sb.toString();
    }

}
