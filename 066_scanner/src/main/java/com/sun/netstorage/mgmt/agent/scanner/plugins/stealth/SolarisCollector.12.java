package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SolarisCollector extends GenericUnixCollector
{
   protected String hostid = null;
   protected String swapDevices = "";
   private String host = null;
   protected Hashtable diskchunkCaps = new Hashtable();


   /**
    *  Helper method that collects the used storage space in a diskset.
    */
   private long gatherDisksetUsedStorage(String diskset) throws STCommunicationException
   {
      tracer.entering(this);
      ESMOMUtility.traceStatement(this, tracer, "Gathering diskset used space", Level.FINE);

      // create command
      StringBuffer cmd = new StringBuffer();
      cmd.append("/usr/sbin/metastat ").append("-s ").append(diskset);
      cmd.append(" | ").append("/usr/bin/egrep ");
      // Only slice names of the form cNtNdNsN pass this filter, and the grep that follows drops
      // lines containing a colon. Sort and uniq then leave each slice once, so no chunk capacity
      // is summed twice.
      cmd.append("\"c[0-9]+t[0-9A-F]+d[0-9]+s[0-7]\"");
      cmd.append(" | ").append("/usr/bin/grep ").append("-v \":\"");
      cmd.append(" | ").append("/usr/bin/awk ").append("'{print $1}'");
      cmd.append(" | ").append("/usr/bin/sort ");
      cmd.append("| ").append("/usr/bin/uniq ");

      // send command to get disk chunk info
      StringBuffer dskChunkInfo = new StringBuffer();
      try
      {
         // The chunk listing gets a 60 second timeout, twice the 30 seconds used for the other
         // metadb and metastat calls.
         dskChunkInfo.append(sTelnet.sendTelnetCommand(cmd.toString(), 60000));
      }
      catch (STCommunicationException stce)
      {
         if (tracer.isSevere())
         {
            tracer.exceptionESM(this, Level.SEVERE,
                                "Failed to get dischunks for diskset: " + diskset, stce);
         }
         tracer.exiting(this);

         throw stce;
      }

      // accumulate capacities of disk chunks
      StringTokenizer dskChunkTokens = new StringTokenizer(dskChunkInfo.toString());
      String dskChunkName;
      long diskset_used_KB = 0;
      // Each token is a slice name used to look up a capacity in diskchunkCaps. Values that cannot
      // be parsed as a long add nothing to the total.
      while (dskChunkTokens.hasMoreTokens())
      {
         dskChunkName = dskChunkTokens.nextToken();
         String dCapacity = diskchunkCaps.get(dskChunkName).toString();
         try
         {
            diskset_used_KB = diskset_used_KB + Long.parseLong(dCapacity);
         }
         catch (NumberFormatException nfe)
         {
            // capacities that are not numbers are not counted
         }
      }

      // get size of state database replicas and add to used storage
      cmd = new StringBuffer();
      cmd.append("/usr/sbin/metadb ").append("-s ").append(diskset)
         .append(" | ");
      cmd.append("/usr/bin/fgrep ").append("/").append(" | ");
      // Printing the last two fields gives "size path", which is the layout the parsing loop below
      // depends on.
      cmd.append("/usr/bin/awk ").append("'{print $(NF-1),$NF}'");

      String dBaseInfo;
      try
      {
         dBaseInfo = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
      }
      catch (STCommunicationException stce)
      {
         if (tracer.isSevere())
         {
            tracer.exceptionESM(this, Level.SEVERE, "Failed to get state db replica size for " +
                                diskset, stce);
         }
         tracer.exiting(this);

         throw stce;
      }

      StringTokenizer dBaseTokens = new StringTokenizer(dBaseInfo, "\n");

      // add sizes of state database replicas on disks not yet counted
      String dbLine = new String();
      String dName = new String();
      while (dBaseTokens.hasMoreTokens())
      {
         dbLine = new String(dBaseTokens.nextToken());
         dName = dbLine.substring(dbLine.lastIndexOf("/") + 1);

         // if we alreay included this disk, continue
         if (dskChunkInfo.indexOf(dName) >= 0)
            continue;

         // The name is recorded here so that a second replica on the same disk is not counted
         // again.
         dskChunkInfo.append(dName).append("\n");

         // get size and add to used storage
         long dbSize = 0;
         try
         {
            // Each metadb line ends with the replica block count and device path, so the count is
            // the text before the first space. Halving it turns 512-byte blocks into KB; for
            // example, 8192 blocks adds 4096 KB.
            dbSize = Long.parseLong(dbLine.substring(0, dbLine.indexOf(" "))) / 2;
         }
         catch (NumberFormatException nfe)
         {
            // sizes that are not numbers are not counted
         }
         diskset_used_KB = diskset_used_KB + dbSize;
      }

      tracer.exiting(this);

      return diskset_used_KB;
   }

   /**
    *   Helper method that collects the volume information for a diskset.
    */
   private String gatherDisksetVolumeInfo(String diskset, StringBuffer volCount)
      throws STCommunicationException
   {
      tracer.entering(this);
      ESMOMUtility.traceStatement(this, tracer, "Gathering diskset volume information",
                                  Level.FINE);

      String volumeInfo = new String();

      // create command
      StringBuffer cmd = new StringBuffer();
      cmd.append("/usr/sbin/metastat ").append("-s ").append(diskset);
      cmd.append(" 2>/dev/null | ").append("/usr/bin/egrep ");
      cmd.append("\": (Mirror|Soft ");
      cmd.append("Partition|RAID|Concat/Stripe|Trans|Submirror)\"");

      // send command to get volume info
      try
      {
         volumeInfo = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
      }
      catch (STCommunicationException stce)
      {
         if (tracer.isSevere())
         {
            tracer.exceptionESM(this, Level.SEVERE, "Failed to get volumes for " + diskset, stce);
         }
         tracer.exiting(this);

         throw stce;
      }

      // build volume entries
      StringBuffer volEntries = new StringBuffer();
      StringTokenizer volTokens = new StringTokenizer(volumeInfo, "\n");
      String volLine = new String();
      String volName = new String();
      String volPath = new String();
      StringBuffer volId;
      // The caller's buffer is overwritten with the number of matched metastat lines, which is the
      // volume count.
      volCount.delete(0, volCount.length());       // clear the string buffe
      volCount.append(volTokens.countTokens());    // save volume count
      while (volTokens.hasMoreTokens())
      {
         volLine = new String(volTokens.nextToken());

         // determine volume name and device path
         volumeInfo = new String(volLine.substring(volLine.indexOf("/"),
                                                   volLine.indexOf(":")));

         volName = volumeInfo;
         // The volume path is built from the set name and the text between the first slash and the
         // colon on the metastat line.
         volPath = new String("/dev/md/" + diskset + "/dsk" + volName);

         // determine volume id (create one if none exists)
         StringBuffer volId2 = new StringBuffer();
         volumeInfo = new String();
         volId = new StringBuffer();

         // A known path reuses its stored id, so repeated collections give the same volume the
         // same Id. Otherwise a new id is built from hostid and the path and stored in the map.
         if (null == volumeMap.get(volPath))
         {
            volId2.append(hostid).append("~").append(volPath);
            volId = generateEsmId("Volume", "sun",
                                  "slvm", "assigned",
                                  volId2.toString());
            volumeMap.put(volPath, volId.toString());
         }
         else
            volId.append(volumeMap.get(volPath).toString());

         // block parameters
         volEntries.append("\"").append("Type").append("=")
            .append("Volume").append("\"").append(",")
            .append("\"").append("Id").append("=").append(volId)
            .append("\"").append(",").append(";");
      }

      tracer.exiting(this);

      return volEntries.toString();
   }

   /**
    *  Helper method for gathering mirror/volume information for SVM.
    */
   // Parameters:
   // 1. mirror line - the awk output line that refers to this mirrored volume
   // 2. all metastat ouptut
   // 3. diskset we are currently processing
   // 4. hashtable of volume paths and sizes
   private ESMResult gatherSDSMirrorInfo(String metaAw, StringBuffer metastatBuffer, String diskset,
				                              Hashtable vCapList)
   {
      tracer.entering(this);
      ESMOMUtility.traceStatement(this, tracer, "Gathering SVM mirrored volume information",
                                  Level.FINE);

      int chunkCount = 0;
      int subVolumeCount = 0;

      // split the mirror awk output line and store it in a String array
      String symMirrorAwkArray[];	// Text parsed from the mirror awk output line
      StringTokenizer line = null;

      // tokenize the awk line into words and store (unknown size)
      line = new StringTokenizer( metaAw );
      int numWords = line.countTokens();
      // The array is sized from the token count, so every word of the awk line fits.
      symMirrorAwkArray = new String[numWords];

      for( int index = 0; line.hasMoreTokens(); index++ ){
         symMirrorAwkArray[index] = new String( line.nextToken() );
      }
      
      StringBuffer subVolumes = new StringBuffer();

      String volType = new String();

      String submirror = new String();
            
      // get the remaining words / subvolumes (if any)
      int token = 4;
      while ( token < numWords )
      {
	 submirror = symMirrorAwkArray[token];

	 Pattern patternSubMirror = null;
	 Matcher matcherSubMirror = null;

	 // compile the submirror pattern and apply it across the metastat output
	 String patSubMirror = new String("^Submirror " + submirror + " (.*)$");
	 patternSubMirror = Pattern.compile( patSubMirror, Pattern.MULTILINE );
	 matcherSubMirror = patternSubMirror.matcher( metastatBuffer.toString() );

	 if ( matcherSubMirror.find() )
	 {
	    String subMirror = matcherSubMirror.group();
	    // A submirror described as a Stripe sets type "110"; any other submirror sets "101". When
	    // there are several submirrors, the last one matched decides the type.
	    if (subMirror.indexOf("Stripe") >= 0)
	    {
	       // striped
	       volType = new String("110");
	    }
	    else
	    {
	       // not striped
	       volType = new String("101");
	    }
	 
	    // Token the line and store in an array
	    StringTokenizer line2 = null;
	    line2 = new StringTokenizer( subMirror );
	    int numWords2 = line2.countTokens(); 
	    String symMirrorLine[] = new String[numWords2];

	    for( int index2 = 0; line2.hasMoreTokens(); index2++ ){
	       symMirrorLine[index2] = new String( line2.nextToken() );
	    }
	 
	    // process the subvolumes
	    int subToken = 4;
	    while ( subToken < numWords2 )
	    {
	       String subVol = symMirrorLine[subToken];
	       StringBuffer subVolType = new StringBuffer();
	       StringBuffer subVolId = new StringBuffer();

	       // strip volume path to get the name
	       String subVolName = subVol.substring(subVol.lastIndexOf("/") + 1);

	       // A component named d followed by digits is another volume. Any other component is
	       // treated as a disk chunk, whose id is looked up by its full path.
	       if (Pattern.matches("d[0-9]+", subVolName)) {
		  // subtype is a volume
		  subVolumeCount++;
		  subVolType = new StringBuffer("Volume");

		  // create volume path (without a diskset, there is no set name in path)
		  String svPath = new String();
		  // Volumes in the local set have no set name in their path.
		  if ( diskset.length() > 0)
		     svPath = new String("/dev/md/" +
					 diskset + "/dsk/" + subVolName);
		  else
		     svPath = new String("/dev/md/dsk/" + subVolName);
	    
		  // Ids are shared through volumeMap, so a subvolume gets the same id here as when it is
		  // listed on its own.
		  if (volumeMap.containsKey(svPath))
		     subVolId = new StringBuffer(volumeMap.get(svPath).toString());
		  else
		  {
		     // create volume id
		     StringBuffer printableValue = new StringBuffer();
		     printableValue.append(hostid).append("~").append(svPath);
		     subVolId = generateEsmId("Volume", "sun",
					      "slvm", "assigned",
					      printableValue.toString());
		     volumeMap.put(svPath,subVolId);
		  }
	       }
	       else
	       {
		  // subtype is a diskchunk
		  chunkCount++;
		  subVolType = new StringBuffer("DiskChunk");
      
		  // get diskchunk id
		  subVolId.append(diskchunkMap.get(subVol).toString());
	       }

	       // block parameters
	       subVolumes.append("\"").append("Type").append("=")
		  .append(subVolType).append("\"").append(",")
		  .append("\"").append("Id").append("=")
		  .append(subVolId).append("\"").append(",")
		  .append(";");
	       
	       // Each component adds one Type/Id block to subVolumes, and these blocks are appended
	       // after the mirror's own parameters.
	       subToken++;
	    }	
	 }
	 token++;
      }

      // get type and id of mirror volume
      // create volume path (without a diskset, there is no set name in path)
      String volNout = new String(symMirrorAwkArray[2]);
      String volName2 = volNout.substring(volNout.lastIndexOf("/") + 1);
      String volPath2 = new String();
      if ( diskset.length() > 0)
	 volPath2 = new String("/dev/md/" + diskset +
                              "/dsk/" + volName2);
      else
	 volPath2 = new String("/dev/md/dsk/" + volNout);
      
      StringBuffer mirrorId = new StringBuffer();
      // The mirror id is reused or created in the same way as subvolume ids, keyed by the mirror's
      // device path.
      if (volumeMap.containsKey(volPath2))
	 mirrorId = new StringBuffer(volumeMap.get(volPath2).toString());
      else
      {
	 StringBuffer printableValue2 = new StringBuffer();
	 printableValue2.append(hostid).append("~").append(volPath2);
	 mirrorId = generateEsmId("Volume", "sun",
				  "slvm", "assigned",
				  printableValue2.toString());
	 volumeMap.put(volPath2, mirrorId);
      }
      
      // get volume size from metastat
      vCapList.put(volPath2, symMirrorAwkArray[3]);
      
      // determine if this is a swap volume
      String volTypeDesc = new String();
      // A mirror found in the swap device list is reported as SWAP_Volume with type "1000", which
      // overrides the stripe type. This is a substring test on swapDevices.
      if (swapDevices.indexOf(volPath2) >= 0)
      {
	 volTypeDesc = new String("SWAP_Volume");
	 volType = new String("1000");
      }
      
      // block parameters
      StringBuffer volume = new StringBuffer();
      // The blocks follow the form "Key=Value", with each block ended by ";". The subvolume blocks
      // come after the mirror block.
      volume.append("\"").append("Type").append("=")
	 .append("Volume").append("\"").append(",")
	 .append("\"").append("Id").append("=")
	 .append(mirrorId).append("\"").append(",")
	 .append("\"").append("Name").append("=").append(host)
	 .append("::").append(volPath2).append("\"").append(",")
	 .append("\"").append("CapacityKB").append("=")
	 .append(new Double(symMirrorAwkArray[3]).longValue())
	 .append("\"").append(",")
	 .append("\"").append("VolumeType").append("=")
	 .append(volType).append("\"").append(",")
	 .append("\"").append("VolumeTypeDesc").append("=")
	 .append(volTypeDesc).append("\"").append(",")
	 .append("\"").append("DiskChunkCount").append("=")
	 .append(chunkCount).append("\"").append(",")
	 .append("\"").append("SubVolumeCount").append("=")
	 .append(subVolumeCount).append("\"").append(",")
	 .append("\"").append("VolumeManager").append("=")
	 .append(SVM_ID).append("\"").append(",")
	 .append(";").append(subVolumes);

      // addVolume reports its outcome as a string, which is compared against the result names.
      String status = new String(rdb.addVolume(volume.toString()));

      // IO and stream-attach failures are returned as FAILURE_COLLECTION, and a memory failure is
      // passed on as FAILURE_NOMEM. Any other status reaches the SUCCESS return.
      if (!status.equals(ESMResult.SUCCESS.toString()))
      {
	 if (status.equals(RSResult.FAILURE_IO.toString()))
	 {
	    if (tracer.isSevere())
	    {
	       tracer.severeESM(this, "Failed to create/open file.");
	    }
	    tracer.exiting(this);
	    return RSResult.FAILURE_COLLECTION;
	 }
	 else
	    if (status.equals(RSResult.FAILURE_ATTACH_STREAM.toString()))
	    {
	       if (tracer.isSevere())
	       {
		  tracer.severeESM(this, "Failed to attach data stream.");
	       }
	       tracer.exiting(this);
	       return RSResult.FAILURE_COLLECTION;
	    }
	    else
	       if (status.equals(RSResult.FAILURE_NOMEM.toString()))
	       {
		  if (tracer.isSevere())
		  {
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
