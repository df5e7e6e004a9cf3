package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SolarisCollector extends GenericUnixCollector {
    private String host = null;

    /**
     * Collect the mount point information. This collection should be called
     * after the volume ID has been collected
     *
     * @param fsTypesIn whitespace separated list of file system types
     * @throws STCommunicationException if a remote command fails
     * @return <code>ESMResult</code>
     */
    private ESMResult collectMountPointInfo(String fsTypesIn) throws STCommunicationException {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting mount point information", Level.FINE);

        String mountName;
        String volumeId;
        String volNum;
        StringBuffer mountInfo = new StringBuffer();
        String volumeKey = new String();
        String mountAtStartup = new String();
        String readOnly = new String();
        StringBuffer localVol = new StringBuffer();
        StringBuffer mntData = new StringBuffer();

        StringTokenizer fsTypes = new StringTokenizer(fsTypesIn);
        while (fsTypes.hasMoreTokens()) {
            String fsType =
                    new String(fsTypes.nextToken());

            StringBuffer command = new StringBuffer("/usr/sbin/df " +
                    "-ln | " +
                    "/usr/bin/fgrep ");

            // Selects df lines for this type only. df -ln prints "mountpoint (device): type", so
            // the text before the first ':' is the mount point.
            command.append("\": " +
                    fsType + "\" | " +
                    "/usr/bin/awk ");
            command.append("-F\":\" '{ print $1 }'");

            try {
                localVol.append(sTelnet.sendTelnetCommand(command.toString(),
                        30000));
            } catch (STCommunicationException e) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE, "Failed to collect disk " +
                            "space info for " + fsType  +
                            " filesystem " + "mountpoints.", e);
                }
                tracer.exiting(this);
                throw e;
            }

            // The mnttab fields are device, mount point, type and options. This prints "device
            // options" for every mount of this type, and those lines are matched by device further
            // down.
            command = new StringBuffer("/usr/bin/awk " +
                    "'$3 == \"" + fsType);
            command.append(
                    "\" {printf(\"%s %s\\n\", $1, $4)}' " +
                    "/etc/mnttab");

            try {
                mntData.append(sTelnet.sendTelnetCommand(command.toString(),
                        30000));
            } catch (STCommunicationException e) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE, "Failed to collect mount " +
                            "characteristics for fstype " + fsType,  e);
                }
                tracer.exiting(this);
                throw e;
            }

            // Ends each type's output with a newline, so the last line of one type is not joined
            // to the first line of the next.
            localVol.append("\n");
            mntData.append("\n");
        }

        StringTokenizer tokens = new StringTokenizer(localVol.toString());
        while (tokens.hasMoreTokens()) {
            mountName = tokens.nextToken();

            StringBuffer command = new StringBuffer("/usr/sbin/df " +
                    "-b " +
                    mountName);

            command.append(" 2>/dev/null | " +
                    "/usr/bin/fgrep " +
                    "-v Filesystem" + " | ");

            command.append("/usr/bin/awk " + "'{print $1}'");

            try {
                volumeId = sTelnet.sendTelnetCommand(command.toString(),
                        30000);
            } catch (STCommunicationException e) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to collect volume id.", e);
                }
                tracer.exiting(this);
                throw e;
            }

            volumeId = volumeId.trim();

            // Default Values
            mountAtStartup = "2";
            readOnly = "0";

            if (volumeId.length() > 0) {
                // make sure these are set only if they were collected.
                String regex = "^" + volumeId + "(.*)$";
                Pattern regexPattern = Pattern.compile(regex, Pattern.MULTILINE);
                Matcher regexMatcher =
                        regexPattern.matcher(mntData.toString());
                if (regexMatcher.find()) {
                    // The pattern is anchored at both ends in MULTILINE mode, so group 0 is the
                    // whole mnttab line for this device, as printed above: the device, then the
                    // options.
                    String info = regexMatcher.group(0);

                    // can set the values
                    StringTokenizer text = new StringTokenizer(info);
                    // skip the device field
                    text.nextToken();

                    // Switching the delimiter to ',' returns the rest of the line up to the first
                    // comma, with its leading space, so the trim is needed. For example,
                    // "/dev/dsk/c0t0d0s0 ro,largefiles" gives "ro". Only a first mount option of
                    // exactly "ro" marks the mount read only.
                    String options = text.nextToken(",").trim();

                    if (options.equals("ro")) {
                        readOnly = "1";
                    } else {
                        readOnly = "0";
                    }

                    mountAtStartup = "1";
                }
            }

            // volumeMap is filled when volume IDs are collected, which is why that collection must
            // run first. A device not in the map is reported by its raw name.
            if (volumeMap.containsKey(volumeId)) {
                volNum = volumeMap.get(volumeId).toString();
                    volumeKey = volNum;
            } else {
                    volumeKey = volumeId;

            }

            // Each record is a set of quoted "key=value" pairs joined by commas, and it ends with
            // ",;". Mount name is used for the id, the name and the location.
            mountInfo.append("\"" + "Type" + "=" +
                    "MountPoint");
            mountInfo.append("\"" + "," + "\"");
            mountInfo.append("Id" +
                    "=" + mountName + "\"");
            mountInfo.append("," + "\"");
            mountInfo.append("MountPointName" + "=" + mountName);
            mountInfo.append("\"" + "," + "\"");
            mountInfo.append("MountLocation" + "=" + mountName + "\"");
            mountInfo.append("," + "\"");
            mountInfo.append("MountType" +
                    "=1" + "\"" + "," +
                    "\"");
            mountInfo.append("VolumeId" + "=" + (String)volumeKey);

            mountInfo.append("\"" + "," + "\"");
            mountInfo.append("MountAtStartup" + "=" + mountAtStartup);

            mountInfo.append("\"" + "," + "\"");
            mountInfo.append("ReadOnly" + "=" + readOnly + "\"");

            mountInfo.append("," + ";");
        }
        if (mountInfo.length() > 0) {
            String result = rdb.addMountpoint(mountInfo.toString());

            // Only the three listed failures change the return value. Any other non-success result
            // still falls through to SUCCESS.
            if (!result.equals(ESMResult.SUCCESS.toString())) {
                if (result.equals(RSResult.FAILURE_IO.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this,
                                "Failed to create/open file.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (result.equals(
                        RSResult.FAILURE_ATTACH_STREAM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to attach data stream.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (result.equals(RSResult.FAILURE_NOMEM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this,
                                "Memory allocation error.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_NOMEM;
                }
            }
        }
        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

        /**
         * Collect the SDS disk chunk information. This acquires both the
         * diskset and nondiskset information.
         *
         * @param diskSetNames the disks of the SDS disksets
         * @throws STCommunicationException if a remote command fails
         * @return <code>ESMResult</code>
         */
        private ESMResult collectSDSDiskChunkInfo(
                String diskSetNames) throws STCommunicationException {
                tracer.entering(this);
                ESMOMUtility.traceStatement(this, tracer, "Collecting SDS disk chunk information", Level.FINE);
                ESMResult result;
                // acquire the diskset devices first
                try {
                	// Disks in disksets are collected first, with an empty device name. The
                	// per-slice pass below handles the non-diskset devices.
                	result = this.collectDiskChunkInfo(diskSetNames, "");
                	if (!ESMResult.SUCCESS.equals(result)) {
                		if(tracer.isSevere()) {
                			tracer.severeESM(this, "Failed to collect disk " +
                				"chunk info for disks in SDS disksets.");
                		}
                		tracer.exiting(this);
                		return result;
                	}
                } catch(STCommunicationException e) {
                	tracer.exiting(this);
                	throw e;
                }

                // acquire the non diskset devices
                String drivesInfo = new String();
                StringBuffer command =
                	new StringBuffer("/usr/sbin/metastat ");

            	command.append("2>/dev/null | ");
            	command.append("/usr/bin/awk " + "'{print $1}'" + " | ");
            	command.append("/usr/bin/cut " + "-d':' -f1" + " | ");
            	// Keeps only names ending in a slice s0 to s7. sort -u drops slices that appear
            	// under several metadevices.
            	command.append("/usr/bin/grep " + "'s[0-7]$' | " + "/usr/bin/sort " +
            		"-u ");

            	try {
                	drivesInfo = sTelnet.sendTelnetCommand(command.toString(),
                		30000);
            	} catch (STCommunicationException e) {
                	if (tracer.isSevere()) {
                        tracer.severeESM(this,
						"Failed to collect non-diskset chunk info for disks " +
						"under SVM.");
                	}
                	tracer.exiting(this);
                	throw e;
            	}

            	// An error line from metastat, or empty output, means there is nothing to collect.
            	// That counts as success, not failure.
            	if (drivesInfo.startsWith("metastat:") ||
                	0 == drivesInfo.trim().length()) {
                	// no diskset drives found
                	if (tracer.isFine()) {
                    		tracer.fineESM(this, "No SDS non-diskset " +
						"chunks found.");
                	}
                	tracer.exiting(this);
                	return ESMResult.SUCCESS;
            	}

            	String diskName = new String();
            	String deviceName = new String();
            	// Both 's' and newline are delimiters, so a slice such as "c0t0d0s3" splits into
            	// the disk "c0t0d0" and the slice number "3". Tokens are read in pairs, one disk
            	// and one slice per line.
            	StringTokenizer drives =
                	new StringTokenizer(drivesInfo, "s\n");
            	while (drives.hasMoreTokens()) {
                	diskName = new String(drives.nextToken());
                	deviceName = new String(drives.nextToken());
                	try {
                	result =
				this.collectDiskChunkInfo(diskName, deviceName.trim());
                	if (!ESMResult.SUCCESS.equals(result)) {
                    		// couldn't get the disk chunk info
                    		if (tracer.isSevere()) {
					tracer.severeESM(this, "Failed to collect " +
                        			"disk chunk info for SVM disk " +
                        			diskName);
                    		}
                    		tracer.exiting(this);
                    		return result;
                	}
                	}catch (STCommunicationException e) {
                		tracer.exiting(this);
                		throw e;
                	}
            	}

            	tracer.exiting(this);
            	return ESMResult.SUCCESS;
        }

	/**
	 * Collect the SDS volume group information. The details of each
	 * diskset are gathered unless the host listing of the set marks this
	 * host with other than "Yes".
	 *
	 * @throws STCommunicationException if a remote command fails
	 */
	private void collectSDSVolumeGroupInfo()
		throws STCommunicationException {
		tracer.entering(this);
		ESMOMUtility.traceStatement(this, tracer, "Collecting SDS volume group information", Level.FINE);

		StringBuffer command = new StringBuffer("/usr/sbin/metaset ");
		// Drops the "Host" header lines and blank lines, so parsing sees only set, host and drive
		// lines.
		command.append("2>/dev/null | " + "/usr/bin/grep " +
			"-v '^Host' | " + "/usr/bin/grep " + ".");

		String setInfoBuffer = new String();
		try {
			setInfoBuffer = sTelnet.sendTelnetCommand(command.toString(),
				30000);
		} catch (STCommunicationException e) {
			if (tracer.isSevere()) {
				tracer.exceptionESM(this, Level.SEVERE, "Failed to " +
					"collect metaset data.", e);
			}
			tracer.exiting(this);
			throw e;
		}

		if (setInfoBuffer.startsWith("metaset:") ||
			0 == setInfoBuffer.trim().length()) {
			if (tracer.isFine()) {
				tracer.fineESM(this, "No SVM non-diskset " +
					"chunks found.");
			}
			tracer.exiting(this);
			return;
		}

		// now we need to parse this stuff
		final String SET_HOST_PATTERN = "Yes";
		final String DRIVE_HEADER_PATTERN = "Drive     Dbase";
		boolean notHost = false;
		boolean inDrive = false;
		String setName = new String();
		List driveNames = new ArrayList();
		StringTokenizer allRecords =
			new StringTokenizer(setInfoBuffer,"\n");
		while(allRecords.hasMoreTokens()) {
			// iterate through the data one line at a time
			String record = allRecords.nextToken();
			// Each "Set name" line starts a new set and flushes the previous one. The name is the
			// text between '=' and the first ','; for example, "Set name = blue, Set number = 1"
			// gives "blue". Drives, notHost and inDrive are reset for every set.
			if (record.startsWith("Set name")) {
				// indicates a new set of data
				if (setName.length() > 0) {
					// this is data for the previous diskset
					ESMResult result = ESMResult.SUCCESS;
					// A result whose severity is not 'S' is only logged. Parsing goes on with the
					// next set.
					if (('S' !=
							(result = gatherDisksetInfo(setName,
							driveNames))
							.getSeverity())) {
						if (tracer.isSevere()) {
							tracer.severeESM(this,
							"Failed to retrieve " +
							setName + " details.");
						}
					}
				}
				// update the new set ...
				setName =
					record.substring(
						record.indexOf("=") + 1,
						record.indexOf(",")).trim();

				driveNames.clear();
				notHost = false;
				inDrive = false;
			} else if (!notHost) {
				// get the disk names
				if (!inDrive) {
					// still have device names
					if (record.trim().startsWith(this.
						host)) {
						// check the host
						StringTokenizer host =
							new StringTokenizer(record);
						String hostName;
						if (host.countTokens() > 1) {
							// The first token is the host name and is thrown away. The second is
							// the flag that is compared.
							hostName = host.
								nextToken();
							hostName = host.nextToken().
								trim();
							if (hostName.equals(
								SET_HOST_PATTERN)) {
								notHost = false;
							} else {
								notHost = true;
							}
						} else {
							// don't know ... assume not
							notHost = true;
						}
					} else if (
						record.startsWith(DRIVE_HEADER_PATTERN)) {
						// done with the host listing ...
						inDrive = true;
					}
				} else {
					// get the drive name
					driveNames.add(record.substring(0,
						record.indexOf(" ")));
				}
			}
		}

		// gather the last set
		ESMResult result = ESMResult.SUCCESS;
		// The last set has no following "Set name" line, so it is flushed here after the loop.
		if (!notHost &&
			('S' !=
			(result = gatherDisksetInfo(setName, driveNames))
				.getSeverity())) {
			if (tracer.isSevere()) {
				tracer.severeESM(this, "Failed to retrieve " +
					setName + " details.");
			}
		}

		tracer.exiting(this);
		return;
	}

	/**
	 * Collect the SDS volume information, first for the SVM volumes that
	 * are not part of a diskset and then for those of each diskset.
	 *
	 * @throws STCommunicationException if a remote command fails
	 * @return <code>ESMResult</code>
	 */
        private ESMResult collectSDSVolumeInfo()
		throws STCommunicationException {
		tracer.entering(this);
		ESMOMUtility.traceStatement(this, tracer, "Collecting SDS volume information", Level.FINE);

		String diskSetData = new String();
		String setName = new String();

		// first get the non-diskset volumes
		StringBuffer command = new StringBuffer("/usr/sbin/metastat " +
			" 2>/dev/null | ");

		command.append("/usr/bin/grep " +
			"-v \"^Proxy command to:\"");

		try {
			// The full metastat listing is given 60000 ms, while each per-set query below gets
			// 30000 ms.
			diskSetData = sTelnet.sendTelnetCommand(command.toString(),
				60000);
		} catch (STCommunicationException e) {
			if (tracer.isSevere()) {
				tracer.exceptionESM(this, Level.SEVERE, "Failed to " +
					"collect SVM non-diskset volumes.", e);
			}
			tracer.exiting(this);
			throw e;
		}

		// These tables are shared by the non-diskset pass and every diskset. They are handed to
		// gatherAvailableSpace only after all sets are parsed.
		Hashtable orphanVolumes = new Hashtable();
		Hashtable orphanVolumeChunks = new Hashtable();
		if (0 < diskSetData.trim().length() ||
			!diskSetData.startsWith("metaset:")) {
			// diskset info is collected per diskset. Thus use
			// the empty set name here
			this.parseDeviceInfo(this.parseMetastat(
				diskSetData), "", orphanVolumes,
				orphanVolumeChunks);
		}

		// now get the disk sets
		command = new StringBuffer("/usr/sbin/metaset " + "2>/dev/null | " +
			"/usr/bin/fgrep ");
		// Cutting field 4 by spaces and then at the first comma takes "blue" out of "Set name =
		// blue, Set number = 1".
		command.append("\"Set name\" | " + "/usr/bin/cut " +
			"-d' ' -f4 | " + "/usr/bin/cut " + "-d',' -f1");

		String setNames = new String();
		try {
			setNames = sTelnet.sendTelnetCommand(command.toString(),
				60000);
		} catch (STCommunicationException e) {
			if (tracer.isSevere()) {
				tracer.exceptionESM(this, Level.SEVERE, "Failed to " +
					"collect SVM diskset info.", e);
			}
			tracer.exiting(this);
			throw e;
		}

		StringTokenizer names;
		names = new StringTokenizer(setNames, "\n");
		while (names.hasMoreTokens()) {
			// get one at a time
			setName = names.nextToken();

			command = new StringBuffer("/usr/sbin/metastat " + "-s " +
				setName);

			// NOTE: leading space on next line is important
			command.append(" 2>/dev/null");
			// get the diskset data first
			diskSetData = new String();
			try {
				diskSetData = sTelnet.sendTelnetCommand(
					command.toString(), 30000);
			} catch (STCommunicationException e) {
				if (tracer.isSevere()) {
					tracer.exceptionESM(this, Level.SEVERE,
						"Failed to collect diskset " +
						"info for set " + setName, e);
				}
				tracer.exiting(this);
				throw e;
			}

			this.parseDeviceInfo(this.parseMetastat(
				diskSetData), setName, orphanVolumes,
				orphanVolumeChunks);
		}

		gatherAvailableSpace(orphanVolumes, orphanVolumeChunks);
		tracer.exiting(this);
		return ESMResult.SUCCESS;
        }
}
