package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.logging.Level;

// Gathers disk chunk (partition) data from Solaris hosts and records it in the results database.
public class SolarisCollector extends GenericUnixCollector
{

    protected Hashtable diskchunkCaps = new Hashtable();
    
    
	// Get Disk Partition Info on Solaris Hosts
	private ESMResult collectDiskChunkInfo() throws STCommunicationException {
	    /*
	     * - Disk partition info collected and stored : Type, Id, Start, Length, Disk
	     * 
	     * - For max information on 'prtvtoc', goto 'man prtvtoc'.  
	     */
		tracer.entering(this);
    	ESMOMUtility.traceStatement(this, tracer, "Collecting disk chunk data for all disks", Level.FINE);

		StringBuffer diskList = new StringBuffer();
		for (Iterator i=diskMap.keySet().iterator(); i.hasNext(); ) {
			String key = (String)i.next();
			diskList.append(key).append("\n");
		}

		tracer.exiting(this);
		return this.collectDiskChunkInfo(diskList.toString(), "");
	}

	private ESMResult collectDiskChunkInfo(String diskList, String sliceFilter)
			throws STCommunicationException {
		tracer.entering(this);
    	ESMOMUtility.traceStatement(this, tracer, "Collecting chunk data for specified disks", Level.FINE);
        // A null disk list or slice filter skips collection entirely and still reports success;
        // nothing is written to the results database.
        if ((diskList == null) || (sliceFilter == null)) {
            return ESMResult.SUCCESS;
        }

        StringBuffer dataBuf = new StringBuffer();

        StringBuffer commandBuf = new StringBuffer();
        String outputStr = new String();
        
        String chunkInstName = new String();
        long totalSize = 0;
        String oID = new String();
        
        long diskSpaceBegin = 0;

        String cmd = new String("/usr/sbin/prtvtoc ");
        String dev = new String("/dev/dsk/");
        String diskPartition = new String("s2");

        StringTokenizer diskTokens = new StringTokenizer(diskList);

        while (diskTokens.hasMoreTokens()) {
                                               	
	        String diskName = diskTokens.nextToken(); 

			// Create an Instance in Disk Partition hashtable
			//   For each Disk partition instance, collect :
			//       name - String
			//       start - long
			//       capacity - long
			//       disk - String

	        String diskOID = new String();
	      	// Every disk name in the list must be a key in diskMap; otherwise this call fails on a
	      	// null value.
	      	diskOID = diskMap.get(diskName).toString();

			commandBuf = new StringBuffer(cmd);
	                                               
	        // Slice s2 is queried because prtvtoc takes any slice device and reports the table for
	        // the whole disk.
	        commandBuf.append(dev).append(diskName).append(diskPartition);

			// Stderr redirection to NULL
	                commandBuf.append(" 2>/dev/null");


			try {
				outputStr = sTelnet.sendTelnetCommand(commandBuf.toString(), 30000);
			}
			catch(STCommunicationException stce) {
				if (tracer.isSevere()) {
					tracer.exceptionESM(this, Level.SEVERE, "Failed to collect disk partition info", stce);
				}
				tracer.exiting(this);
				// A communication failure on any disk stops the loop, and data already gathered
				// for earlier disks is not stored.
				throw stce;
			}

			long byteSectorRatio = 0;
			long sectors = 0;
			String outputLine;

			StringTokenizer outputLines = new StringTokenizer(outputStr, "\n");
			while (outputLines.hasMoreTokens()) {				
				outputLine = outputLines.nextToken();
				// The ratio is taken from the second whitespace token of the header line, so the
				// line must have at least two tokens.
				int pos = outputLine.indexOf("bytes/sector");
				if (pos > 0) {
					//  Bytes/Sector :  512
					StringTokenizer segLine = new StringTokenizer(outputLine);
					if (segLine.countTokens()>=2) {
						segLine.nextToken();
						byteSectorRatio = Long.parseLong(segLine.nextToken());
					}
				}
				else if (outputLine.startsWith("*")) {
					// Other comment lines from prtvtoc, which start with "*", are skipped.
					continue;
				}
				else {
					//*     Partition  Tag  Flags         First Sector          Size        Last Sector
					//         0       2    00         516237840      28684425     545010264
					StringTokenizer segLine = new StringTokenizer(outputLine);
					// Rows with fewer than five fields keep the name, start and size from the
					// previous row, so they are recorded again under that earlier name.
					if (segLine.countTokens()>=5) {
						String sliceNum = segLine.nextToken();
						// An empty filter keeps every slice; otherwise only the slice whose number
						// matches the filter exactly is recorded.
						if ((sliceFilter.length() > 0) && (!sliceFilter.equals(sliceNum))) {
							continue;
						}

						chunkInstName = new StringBuffer(diskName).append("s").append(sliceNum).toString();
						
						segLine.nextToken(); // Tag -- Not collected
						
						// 'START'	
						segLine.nextToken(); // Flags -- Not collected	
						sectors = Long.parseLong(segLine.nextToken());
						// Sector offsets are converted to kilobytes using the ratio read from the
						// header line, e.g. 516237840 sectors * 512 bytes / 1024 = 258118920 KB.
						// If no "bytes/sector" line came before this row, the ratio is still 0 and
						// the value is 0.
						diskSpaceBegin = (sectors * byteSectorRatio)/1024L;
						
						// 'LENGTH'	
						sectors = Long.parseLong(segLine.nextToken());
						totalSize = (sectors * byteSectorRatio)/1024L;
					}

					// The Id has the form "1~DiskChunk~<disk OID>~<chunk name>", and the same
					// object is stored in diskchunkMap and written into the record.
					StringBuffer key = new StringBuffer();
					key.append("1").append("~");
					key.append("DiskChunk");
					key.append("~").append(diskOID).append("~").append(chunkInstName);
					diskchunkMap.put(chunkInstName, key);
					// The capacity kept per chunk is the length in kilobytes, stored as a string.
					diskchunkCaps.put(chunkInstName, String.valueOf(totalSize));

					dataBuf.append("\"").append("Type").append("=");
					dataBuf.append("DiskChunk").append("\"").append(",");

					dataBuf.append("\"").append("Id").append("=");
					dataBuf.append(key).append("\"").append(",");

					dataBuf.append("\"").append("Disk").append("=").append(diskName).append("\"").append(",");

					dataBuf.append("\"").append("Start");
					dataBuf.append("=").append(diskSpaceBegin);
					dataBuf.append("\"").append(",");
					dataBuf.append("\"").append("Length");
					dataBuf.append("=").append(totalSize).append("\"");
					// Each record ends with ",;" so that records can be told apart inside the
					// single string passed to addDiskChunk.
					dataBuf.append(",").append(";");
				}
			}

		}
		String result = rdb.addDiskChunk(dataBuf.toString());
		// Any failure code not handled below falls through and is still reported as success.
		if (!result.equals(ESMResult.SUCCESS.toString())) {
			if (result.equals(RSResult.FAILURE_IO.toString())) {
				if(tracer.isSevere()) {
					tracer.severeESM(this, "Failed to create/open data file.");
				}
				tracer.exiting(this);
				return RSResult.FAILURE_COLLECTION;
			}
			if (result.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
				if (tracer.isSevere()) {
					tracer.severeESM(this, "Failed to attach data stream.");
				}
				tracer.exiting(this);
				return RSResult.FAILURE_COLLECTION;
			}
			if (result.equals(RSResult.FAILURE_NOMEM.toString())) {
				if (tracer.isSevere()) {
					tracer.severeESM(this, "Memory allocation error.");
				}
				tracer.exiting(this);
				return RSResult.FAILURE_NOMEM;
			}
		}
		tracer.exiting(this);
		return ESMResult.SUCCESS;
	}
}
