package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.CandidateSelectionType;
import zaltevo.versioned.symbol.CandidateSelectionTypeData;
import zaltevo.versioned.symbol.PhysicalDriveType;
import zaltevo.versioned.symbol.RAIDLevel;
import zaltevo.versioned.symbol.VolumeCandidate;
import zaltevo.versioned.symbol.VolumeCandidateList;
import zaltevo.versioned.symbol.VolumeCandidateRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Queries the array and gets the volume candidates for
 * the different RAID Levels.
 */
public class VolumeCandidateFetcher {

    /**
     * This is the "master list of RAID levels."
     */
    public static final int[] RAID_LEVELS = new int[] {0,1,3,5};


    /**
     * Returns a Map keyed with all the Volume Candidates.
     * @param arrayName The array to execute the command on.
     * @return a Map that is keyed by Integer of the RAID level,
     * and the value is a List of VolumeCandidate Objects.
     * @throws ConfigMgmtException if we cant communicate with the
     * array.
     */
    public static Map loadAllVolumeCandidates(String arrayName)
        throws ConfigMgmtException {

        // The trace name differs from the method name, so trace output for this method appears
        // under loadNewVolumeCandidates.
        final String METHOD = "loadNewVolumeCandidates";

        Trace.methodBegin(fetcherClass, METHOD);

        Map ret = new HashMap();
        CommandProcessor cmd = null;

        // One command processor is opened here and shared by every per-level query below, so a
        // connection failure aborts the whole load before any query is sent.
        try {
            cmd = new CommandProcessor(arrayName);

        } catch (RPCError e) {

            Trace.error(fetcherClass, e);
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    e.getMessage()
            );

        } catch (IOException e) {
            Trace.error(fetcherClass, e);
            throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    e.getMessage()
            );
        }

        // The same selection data object is reused for all RAID levels; only the RAID level
        // changes between requests.
        CandidateSelectionTypeData candidateSelectionTypeData =
                new CandidateSelectionTypeData();

        CandidateSelectionType cType = new CandidateSelectionType();
        cType.setValue(3);

        candidateSelectionTypeData.setCandidateSelectionType(cType);

        for (int i = 0; i < RAID_LEVELS.length; i++) {
            VolumeCandidate[] currResults = null;

            // A level with no candidates throws, which is caught and traced so the loop continues
            // with the next level.
            try {
                currResults = getVolumeCandidates(
                        candidateSelectionTypeData,
                        RAID_LEVELS[i],
                        arrayName,
                        0,
                        cmd);

            } catch (ConfigMgmtException cme) {
                Trace.verbose(fetcherClass, METHOD, "There are no volume candidates for RAID " +
                        "level = " + RAID_LEVELS[i] +
                        " on array = " +
                        arrayName);
            }

            // Levels with no candidates get no entry at all, so callers must expect missing keys
            // rather than empty lists.
            if (currResults != null) {
                List list = Arrays.asList(currResults);
                // Keys are Integer RAID levels, for example 5 for RAID 5, matching the entries of
                // RAID_LEVELS.
                Integer key = new Integer(RAID_LEVELS[i]);
                ret.put(key, list);
            }

            // The dump is built only when tracing is on, since it walks every candidate; with no
            // results the loop runs zero times.
            if (Trace.isTraceEnabled(fetcherClass)) {
                StringBuffer buf = new StringBuffer("\nVolume Candidates:");
                int length = (currResults == null ? 0 : currResults.length);
                for (int j=0; j<length; j++) {
                    buf.append(
                            "\n\tRAID: " +
                            currResults[j].getRaidLevel().getValue());

                    buf.append(
                            "  drive count: " +
                             currResults[j].getDriveCount());

                    buf.append("  useable size: " +
                            currResults[j].getUsableSize());
                }

                Trace.verbose(fetcherClass, METHOD, buf.toString());
            }
        }
        return ret;
    }

    /**
     * Executes the get volume candidates command on the array.
     *
     * @param candidateSelectionTypeData candidate selection type data.
     * @param volumeRaidLevel volume raid level.
     * @param arrayName arrayName
     * @param driveType drive type
     * @param cmd command processor for the array
     * @return array of volume candidates
     * @throws ConfigMgmtException if there are no volume candidates
     */
    public static VolumeCandidate[] getVolumeCandidates(
            CandidateSelectionTypeData candidateSelectionTypeData,
            int volumeRaidLevel,
            String arrayName,
            int driveType,
            CommandProcessor cmd)
            throws ConfigMgmtException {

        final String METHOD_NAME = "getVolumeCandidates";

        Trace.methodBegin(fetcherClass, METHOD_NAME);

        VolumeCandidateList volumeCandidateList =
                new VolumeCandidateList();
        VolumeCandidate[] volumeCandidates = null;
        VolumeCandidateRequest volumeCandidateRequest =
                new VolumeCandidateRequest();
        volumeCandidateRequest.setCandidateSelectionType(
                candidateSelectionTypeData);
        // Drive type 0 is what loadAllVolumeCandidates passes for every level.
        volumeCandidateRequest.setRaidLevel(new RAIDLevel(volumeRaidLevel));
        volumeCandidateRequest.setPhyDriveType(new PhysicalDriveType(
                driveType));

        cmd.execute(
                6,
                volumeCandidateRequest,
                volumeCandidateList,
                false
        );

        // The result list is filled by execute; an empty or null list is turned into an exception
        // rather than returned.
        volumeCandidates = volumeCandidateList.getVolumeCandidate();

        if ((volumeCandidates == null) || (volumeCandidates.length == 0)) {
            throw new ConfigMgmtException("error.no.volume.candidates",
                    "There is no volume candidates available.");
        }
        return volumeCandidates;

    }

     /**
      * Resolved once at class load; a lookup failure surfaces as NoClassDefFoundError, which is
      * not a checked exception.
      */
     static Class fetcherClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.oz.VolumeCandidateFetcher");

       static Class classForName(String clazzName) {

        try {
            return Class.forName(clazzName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
