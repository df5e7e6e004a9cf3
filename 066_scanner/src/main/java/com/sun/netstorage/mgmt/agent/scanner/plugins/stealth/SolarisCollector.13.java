package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.regex.Pattern;

public class SolarisCollector extends GenericUnixCollector
{
	protected String hostid = null;
	protected String swapDevices = "";  // device path for pieces used for swap

	// host prefix used in volume names
	private String host = null;


	/*
	 * Gathers the remaining information for an SVM volume, adds the volume
	 * record together with its disk chunk and subvolume entries, and
	 * records the volume size and any soft partition sizes.
	 */
	private ESMResult gatherSDSOtherInfo(String volumeInfo, 
		StringBuffer interfaceID, String diskSetName, 
		Hashtable softPartitionSizesTable, Hashtable volumeSizesTable) {

		tracer.entering(this);
		ESMOMUtility.traceStatement(this, tracer, "Gathering other SVM volume information", 
			Level.FINE);
		// The tokens are: type, volume type code, physical path, size, then any number of
		// component devices from index 4 on.
		StringTokenizer st = new StringTokenizer(volumeInfo);
		int i = 0;
		String[] volumeData = new String[st.countTokens()];
		while (st.hasMoreTokens()) {
			volumeData[i++] = new String(st.nextToken());
		}
		String diskName = new String();

		StringBuffer diskChunkId=null;

		/*******************************************************
		 *      Variables for the Disk Chunk Element record
		 *******************************************************/
		int diskChunkCount = 0;
		int subVolumeCount = 0; 
		/*******************************************************
		 *      Variables for the Volume Element record
		 *******************************************************/
		StringBuffer volumeRecord = new StringBuffer();
		StringBuffer relatedRecords = new StringBuffer();  // disk chunk and subvolume entries
		StringBuffer tmpRecord;
		StringBuffer vendorSpecificKey4Volume;
	
		// get the disk chunk info
		for (int j = 4;  j < volumeData.length; j++) {
			// A token ending in "s" plus digits is treated as a disk slice. Its disk name is
			// everything before the last "s", and diskMap must hold that disk or the lookup fails.
			if (Pattern.matches("(.*)s[0-9]+$",volumeData[j])) {
				diskChunkCount++;
				/*******************************************************
				 *      DiskChunk Element Population Section
				 *******************************************************/
				diskName = volumeData[j].substring(0,
					volumeData[j].lastIndexOf("s"));
				diskChunkId = new StringBuffer("1");
				diskChunkId.append("~");
				diskChunkId.append("DiskChunk");
				diskChunkId.append("~"); 
				diskChunkId.append(diskMap.get(diskName).toString());
				diskChunkId.append("~"); 
				diskChunkId.append(volumeData[j]);
				tmpRecord = new StringBuffer();
				tmpRecord.append("\"").
				  append("Type").append("=");
				tmpRecord.append("DiskChunk")
				  .append("\"").append(",").append("\"");
				tmpRecord.append("Id").append("=");
				tmpRecord.append(diskChunkId).append("\"").append(",");
				tmpRecord.append(";");
				relatedRecords.append(tmpRecord);
	
			} else {   // subVolume
				/*******************************************************
				 *      SubVolume Element Population Section
				 *******************************************************/
				String sVolPhysicalPath = new String();
	
				if (diskSetName.length() > 0) {
					// volume path inside the named diskset
					if (volumeData[j].lastIndexOf("/") > 0) {
						sVolPhysicalPath = new String();
						sVolPhysicalPath = volumeData[j].substring(
							volumeData[j].lastIndexOf("/"));
	
						sVolPhysicalPath = new StringBuffer().append("/dev/md/")
							.append(diskSetName).append("/dsk")
							.append(sVolPhysicalPath).toString();
					} else {
						sVolPhysicalPath = new StringBuffer().append("/dev/md/")
							.append(diskSetName).append("/dsk/")
							.append(volumeData[j]).toString();
					}
				} else {
					 sVolPhysicalPath = new StringBuffer().append("/dev/md/dsk/")
						.append(volumeData[j]).toString();
				}
				subVolumeCount++;
	
				if (volumeMap.containsKey(sVolPhysicalPath))  {
					vendorSpecificKey4Volume = new StringBuffer(
						volumeMap.get(sVolPhysicalPath).toString());
				} else {
					vendorSpecificKey4Volume = generateEsmId("Volume", 
						"sun", 
						"slvm", 
						"assigned", 
						new StringBuffer().append(hostid).append("~")
							.append(sVolPhysicalPath).toString());
					volumeMap.put(sVolPhysicalPath, vendorSpecificKey4Volume);
				}
				relatedRecords.append("\"")
					.append("Type")
					.append("=")
					.append("Volume")
					.append("\"")
					.append(",")
					.append("\"")
					.append("Id")
					.append("=")
					.append(vendorSpecificKey4Volume)
					.append("\"")
					.append(",")
					.append(";");
	
			}

		} // end of loop
		/*******************************************************
		 *      Volume Element Population Section
		 *******************************************************/
		String type = new String(volumeData[0]);
		String volType = new String(volumeData[1]);
		// Set this to the volume's type.  if its not a Mirror or other 
		// special kind, then set volume type description to "".

		if (type.equals("Stripe") || type.equals("Concat") || type.equals("RAID5")) {
			// Plain layouts get an empty type description. Only special kinds such as mirrors or
			// soft partitions keep their name.
			type = "";
		}

		String physPath = volumeData[2];
		String volumePhysicalPath = new String();

		// A diskset volume path is expected to contain "/". With lastIndexOf returning -1,
		// substring would fail.
		if (diskSetName.length() > 0) {
			// volume path inside the named diskset
			volumePhysicalPath = physPath.substring(
			physPath.lastIndexOf("/"));
			volumePhysicalPath = new StringBuffer().append("/dev/md/")
				.append(diskSetName).append("/dsk")
				.append(volumePhysicalPath).toString();
		} else {
			volumePhysicalPath = new StringBuffer().append("/dev/md/dsk/")
					.append(physPath).toString();
		}

		// If it is a dedicated swap device, override the type description and set the new volume type.
		if (swapDevices.indexOf(volumePhysicalPath) >= 0) {
			type = "SWAP_Volume";
			volType = "1000";
		}
	
		if (volumeMap.containsKey(volumePhysicalPath)) {
			vendorSpecificKey4Volume = new StringBuffer(
				volumeMap.get(volumePhysicalPath).toString());
		} else {
			vendorSpecificKey4Volume = generateEsmId("Volume", 
				"sun", 
				"slvm", 
				"assigned", 
				new StringBuffer().append(hostid).append("~")
					.append(volumePhysicalPath).toString());
			volumeMap.put(volumePhysicalPath, vendorSpecificKey4Volume);
		}
		// volume size in KB
		long svmSize = Double.valueOf(volumeData[3]).longValue();
		volumeSizesTable.put(volumePhysicalPath, Long.toString(svmSize));
	
		volumeRecord.append("\"")
			.append("Type")
			.append("=")
			.append("Volume")
			.append("\"")
			.append(",")
	
		.append("\"")
		.append("Id")
		.append("=")
		.append(vendorSpecificKey4Volume)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("Name")
		.append("=")
		.append(new StringBuffer().append(host).append("::")
			.append(volumePhysicalPath))
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("CapacityKB")
		.append("=").append(svmSize)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("VolumeType")
		.append("=").append(volType)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("VolumeTypeDesc")
		.append("=")
		.append(type)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("DiskChunkCount")
		.append("=")
		.append(diskChunkCount)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("SubVolumeCount")
		.append("=")
		.append(subVolumeCount)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("VolumeManager")
		.append("=").append(SVM_ID)
		.append("\"")
		.append(",")
	
		.append(";");
		// Related records follow the volume's own fields, each terminated by ";".
		volumeRecord.append(relatedRecords);
	
		String result = rdb.addVolume(volumeRecord.toString());
  
		// Only the three listed failure codes stop processing. Any other non-success result falls
		// through and still returns SUCCESS.
		if( !result.equals(ESMResult.SUCCESS.toString()))
		{
			if(result.equals(RSResult.FAILURE_IO.toString()))       // Failed
			{
				if(tracer.isSevere())
				tracer.severeESM(this, "Failed to create/open the file.");
				tracer.exiting(this);
				return(RSResult.FAILURE_COLLECTION);
			} else if(result.equals(RSResult.FAILURE_ATTACH_STREAM.toString()))
			{
				if(tracer.isSevere())
				tracer.severeESM(this, "Failed to attach data stream.");
				tracer.exiting(this);
				return(RSResult.FAILURE_COLLECTION);
			} else if(result.equals(RSResult.FAILURE_NOMEM.toString()))
			{
				if(tracer.isSevere())
					tracer.severeESM(this, "memory allocation error.");
				tracer.exiting(this);
				return(RSResult.FAILURE_NOMEM);
			}
		}


		// This runs only after the volume is added, and it uses the type after the swap override,
		// so a soft partition also listed as swap is not summed.
		if (type.equals("SoftPartition")) {
			String relatedVolIds = new String(relatedRecords.toString());
			String vId = new String();
	
			// The soft partition key is taken from the last related record: the text after its
			// final "~" up to its closing quote. For a chunk id "1~DiskChunk~<disk>~c0t0d0s0" this
			// yields "c0t0d0s0". The relatedRecords order therefore matters, and it must not be
			// empty here.
			vId = relatedVolIds.substring(relatedVolIds.lastIndexOf("~")+1, 
				relatedVolIds.lastIndexOf("\""));
	
			// Soft partitions on the same underlying piece accumulate. For example, 1024 and 2048
			// give a total of 3072.0 for that key.
			if (softPartitionSizesTable.containsKey(vId)) {
				double softPartSize = 
					((Double)softPartitionSizesTable.get(vId)).doubleValue() 
						+ Double.parseDouble(volumeData[3]);
				softPartitionSizesTable.put(vId, new Double(softPartSize));
			} else {
				softPartitionSizesTable.put(vId, new Double(volumeData[3]));
			}
		}

		tracer.exiting(this);
		return ESMResult.SUCCESS;
	}
}
