/*
 * Keeps pool and profile data for one array in management client records on the array: the data
 * object is compressed and cut into fixed-size records numbered from 1, and record 0 holds a
 * key/value master record with a format version and the data record count. Reads go through the
 * master record first. When it is missing, empty or malformed, the store is rewritten from factory
 * pools and profiles before the data records are read, joined and decompressed. The version read
 * from the array is cached per instance, and every write checks it against the expected version
 * from the repository, refusing to write over a newer store. Private helpers also keep the same
 * data as serialized object files under a per-array directory, with failover methods that switch
 * to those files when a property allows it and the array reports the record call as unavailable.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.PoolDataManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ProfileDataManager;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.DataCompresser;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.MgmtClientRecord;
import zaltevo.versioned.symbol.MgmtClientRecordId;
import zaltevo.versioned.symbol.MgmtClientRecordReadDescriptor;
import zaltevo.versioned.symbol.MgmtClientRecordReadResult;
import zaltevo.versioned.symbol.MgmtClientRecordWriteDescriptor;
import zaltevo.versioned.symbol.ReturnCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class DACStoreManager {

    /**
     * Every data record written is exactly this many bytes: getChunk pads the last one with zeros,
     * and extractDataFromMgmtRecords rebuilds the buffer in steps of this size, so reads and
     * writes must use the same value.
     */
    private static final int MAX_REC_SIZE = 500;
    public static final String DEFAULT_DATA_FILE_NAME = "profiles6130.xml";
    public static final String DEFAULT_POOL_FILE_NAME = "pools6130.xml";
    public  static final String DEFAULT_DATA_DIR_NAME = "/opt/SUNWse6130ui/resources";
    /**
     * Repository property key; only the exact string "true" lets the failover helpers read files
     * when the array reports the record call as unavailable.
     */
    public static final String ALLOW_FILE_FAILOVER = "DACStore-allow-failover";
    /**
     * Used both as the repository property key for the expected version and as a key in the master
     * record map.
     */
    public static final String DAC_STORE_VERSION = "DACStore-version";
    private static final int DAC_STORE_DEFAULT_VERSION = 0;
    /**
     * Master record key whose value is the count of data records as a decimal string; "0" or an
     * absent key triggers reinitialization on read.
     */
    private static final String NUMBER_OF_RECORDS = "DACStore-number-of-records";

    private String arrayId = null;
    private CommandProcessor command = null;
    /**
     * Version read from the array's master record; -1 means not read yet, and verifyVersion reads
     * it once and then reuses it for the life of this instance.
     */
    private int currentDACStoreVersion = -1;
    /**
     * Version this code writes into master records, taken from the repository property and falling
     * back to 0.
     */
    private int dacStoreVersionExpected = DAC_STORE_DEFAULT_VERSION;

    /**
     * Creates the command processor for the array and reads the expected version from the
     * repository; no array record is read here, so the first read or write fetches the master
     * record. A non-numeric property value, for example "2a", is logged and replaced by 0 rather
     * than failing construction.
     */
    public DACStoreManager(String arrayId) throws SEItemNotFoundException, RPCError, IOException {
        this.arrayId = arrayId;

        command = new CommandProcessor(arrayId);

        //get DACStore version
        String strDSV = (String)Repository.getRepository().getProperty(DAC_STORE_VERSION);
        if (strDSV != null) {
            try {
                dacStoreVersionExpected = Integer.parseInt(strDSV);
            } catch (Throwable t) {
                Trace.error(this, "DACStoreManager", "Missconfiguration, DAC store version set as:"+strDSV);
                Trace.error(this, "DACStoreManager", "Using default version "+DAC_STORE_DEFAULT_VERSION);
                dacStoreVersionExpected = DAC_STORE_DEFAULT_VERSION;
            }

        }
    }

    /**
     * Compresses the object, splits it into records and writes them together with the master
     * record in one call, returning the data record count. Example: 1234 compressed bytes give
     * 1234/500 = 2 with remainder 234, so 3 records; exactly 1000 bytes give 2. Any return code
     * other than 1 becomes a ConfigMgmtException whose key adds the code to
     * OZErrorCode.ERROR_CODE_MIN.
     */
    public int storeData(Object dataToStore) throws ConfigMgmtException {
        final String methodName = "storeData";
        Trace.methodBegin(this, methodName);

	// Must run before writing so that a store with a newer version than expected is never
	// overwritten.
	verifyVersion();

        byte [] compressedData = DataCompresser.compress(dataToStore);
        int numOfRecords = compressedData.length/MAX_REC_SIZE;
        if ((compressedData.length%MAX_REC_SIZE) > 0) {
            numOfRecords++;
        }

        // The array holds data records 1..numOfRecords followed by master record 0, all sent in
        // one write so the count written matches the data.
        MgmtClientRecord [] mcr = createMgmtClientRecords(compressedData, numOfRecords) ;
        Trace.verbose(this, methodName, "MgmtRecords created - write");

        MgmtClientRecordWriteDescriptor mcrwd = new MgmtClientRecordWriteDescriptor();
        mcrwd.setRecords(mcr);

        ReturnCode rc = new ReturnCode();

        //make sure we talk to the right RAID controller
        command.setPreferredController(null);
        command.execute(160, mcrwd, rc, true);

        // 1 is the only return code treated as success, here and in getRecords.
        if (rc.getValue() != 1) {
            Trace.verbose(this, methodName, "Error storing data:"+rc.getValue());
            throw new ConfigMgmtException("error.reason."+(OZErrorCode.ERROR_CODE_MIN + rc.getValue()), "Write mgmt client records failed");
        }

        Trace.verbose(this, methodName, "Data stored");
        return numOfRecords;
    }

    //restores default pools and profiles
    public Map reinitilizeDACStore() throws ConfigMgmtException {
        final String methodName = "reinitializeDACStore";
        Trace.methodBegin(this, methodName);

	verifyVersion();

        Map m = new HashMap();

        //get pool and profiles data
        Object factoryProfiles = ProfileDataManager.getFactoryProfiles();
	Object factoryPools = PoolDataManager.getDefaultPoolsForArray(arrayId);

        // The merged object is what getDACStoreData later decompresses and the preprocessStored
        // methods receive.
        Object data = PoolProfileMergeManager.mergePoolsAndProfiles(factoryPools, factoryProfiles);
        int numOfRecords = storeData(data);

        m.put(DAC_STORE_VERSION, Integer.toString(dacStoreVersionExpected));
        m.put(NUMBER_OF_RECORDS, Integer.toString(numOfRecords));

        Trace.verbose(this, methodName, "Default data stored");

        //log this event
        LogAPI.staticLog("DAC_STORE_REINITIALIZED", new String [] {arrayId}, new String[]{});

        return m;

    }

    /**
     * Throws when the array's store is newer than dacStoreVersionExpected; equal or older versions
     * pass. When reading the version triggers reinitialization, validateMasterRecord sets
     * currentDACStoreVersion before calling reinitilizeDACStore, so the nested verifyVersion call
     * skips the read instead of recursing.
     */
    private void verifyVersion() throws ConfigMgmtException{
        final String methodName = "verifyVersion";

	//get the current DAC store version
        if (currentDACStoreVersion < 0) {
            Trace.verbose(this, methodName, "Get current DAC store version");
            byte [] mrb = getMasterRecord(arrayId, command);

            Map m = validateMasterRecord(mrb);
            // Every map validateMasterRecord returns carries a version that has already parsed as
            // an integer or was written from dacStoreVersionExpected.
            currentDACStoreVersion = Integer.parseInt((String)m.get(DAC_STORE_VERSION));
        }

        Trace.verbose(this, methodName, "Current DAC store version is:"+currentDACStoreVersion);
        Trace.verbose(this, methodName, "Expected DAC store version is:"+dacStoreVersionExpected);

        //a newer DAC store is not supported
        if (currentDACStoreVersion > dacStoreVersionExpected) {
            throw new ConfigMgmtException("error.cannot.write.dac.store", new String [] {""+currentDACStoreVersion, ""+dacStoreVersionExpected}, "Newer DAC store version found, modification is not allowed", new Exception());
        }
    }

    /**
     * Reads and decompresses the stored data and hands it to ProfileDataManager. Empty data, or a
     * ConfigMgmtException while processing it, rewrites the store with factory data and returns
     * the factory profiles. Failures while reading the records happen before the try block and
     * reach the caller unchanged.
     */
    public Object getProfiles() throws ConfigMgmtException, RPCError, IOException {
        final String methodName = "getProfiles";
        Trace.methodBegin(this, methodName);

        Map map = null;
        Object data = null;
        int numOfRecords = 0;
        Object profiles = null;

        data = getDACStoreData();

        try {
            if (data == null) {
                Trace.warn(this, methodName, "The DAC store does not contain any data.");
                Trace.warn(this, methodName, "Attempt to reinitialize the DAC store.");
                return reinitializeAndReturnDefaultProfiles();
            }

            profiles = ProfileDataManager.preprocessStoredProfiles(data);
            return profiles;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName, cme);
            Trace.error(this, methodName, "Cannot process data in DAC store");
            Trace.error(this, methodName, "Attempt to reinitialize DAC Store");

            //log event
            LogAPI.staticLog("DAC_STORE_PROFILES_CORRUPTED", new String [] {arrayId}, new String[]{});
            return reinitializeAndReturnDefaultProfiles();
        }
     }

    /**
     * Parses the master record and repairs it when needed, returning a map with version and record
     * count. Null bytes, a missing count or a count of "0" reinitialize the store; a missing
     * version only gets dacStoreVersionExpected put into the map, with no write; a version or
     * count that isn't an integer, such as "x", also reinitializes.
     */
    private Map validateMasterRecord(byte [] masterRecordBytes) throws ConfigMgmtException {
        final String methodName = "validateMasterRecord";
        Map map = null;

        if (masterRecordBytes == null) {
            Trace.warn(this, methodName, "The master record does not exist.");
            Trace.warn(this, methodName, "The DAC store will be reinitialized.");
            // Set before reinitializing so the verifyVersion call inside reinitilizeDACStore sees
            // a cached version and does not read the master record again.
            currentDACStoreVersion = dacStoreVersionExpected;
            map = reinitilizeDACStore();
        } else {
            String mgmtRecord = "";
            try {
                // createMgmtClientRecords writes these bytes as UTF-8; the platform default
                // charset is only a fallback if UTF-8 is unavailable.
                mgmtRecord = new String(masterRecordBytes, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e1) {
                mgmtRecord = new String (masterRecordBytes);
            }
            map = Convert.keyAsStringToMap(mgmtRecord);
            String strNumOfR = (String)map.get(NUMBER_OF_RECORDS);
            String strV = (String)map.get(DAC_STORE_VERSION);

            if (strNumOfR == null || "0".equals(strNumOfR)) {
                Trace.verbose(this, methodName, "The management record retrieved is:"+mgmtRecord);
                Trace.warn(this, methodName, "The DAC store master record reports no data records");
                Trace.warn(this, methodName, "The DAC store will be reinitialized");
                currentDACStoreVersion = dacStoreVersionExpected;
                map = reinitilizeDACStore();
                strNumOfR = (String)map.get(NUMBER_OF_RECORDS);
                strV = (String)map.get(DAC_STORE_VERSION);
            } else if (strV == null) {
                Trace.verbose(this, methodName, "The management record retrieved is:"+mgmtRecord);
                Trace.error(this, methodName, "The DAC store master record does not contain version");
                // The version is filled in only in this map; the master record on the array stays
                // as it was until the next write.
                map.put(DAC_STORE_VERSION, Integer.toString(dacStoreVersionExpected));
                strNumOfR = (String)map.get(NUMBER_OF_RECORDS);
                strV = (String)map.get(DAC_STORE_VERSION);
            }

            //check format
            try {
                // Parsing both checks the format and caches the version for verifyVersion; the
                // count is parsed only to check it.
                currentDACStoreVersion = Integer.parseInt(strV);
                Integer.parseInt(strNumOfR);
            } catch ( NumberFormatException e) {
                Trace.verbose(this, methodName, "The management record retrieved is:"+mgmtRecord);
                Trace.error(this, methodName, "The DAC store does not conatin a valid map");
                Trace.error(this, methodName, "The DAC store will be reinitialized");
                currentDACStoreVersion = dacStoreVersionExpected;
                map = reinitilizeDACStore();
            }
        }

        return map;
    }

    /**
     * Same flow as getProfiles, with pool processing and pool defaults; the corrupted-data event
     * is logged before the defaults are returned.
     */
    public Object getPools() throws ConfigMgmtException, RPCError, IOException {
        final String methodName = "getPools";
        Trace.methodBegin(this, methodName);

        Map map = null;
        Object data = null;
        int numOfRecords = 0;
        Object pools = null;

        data = getDACStoreData();

        try {
            if (data == null) {
                Trace.warn(this, methodName, "The DAC store does not contain any data.");
                Trace.warn(this, methodName, "Attempt to reinitialize the DAC store.");
                return reinitializeAndReturnDefaultPools();
            }

            pools = PoolDataManager.preprocessStoredPools(data);
            return pools;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName, cme);
            Trace.error(this, methodName, "Cannot process data in DAC store");
            Trace.error(this, methodName, "Attempt to reinitialize DAC Store");

            //log event
            LogAPI.staticLog("DAC_STORE_POOLS_CORRUPTED", new String [] {arrayId}, new String[]{});
            return reinitializeAndReturnDefaultPools();
        }
     }

    /**
     * Reads the master record, validating and possibly reinitializing it, then reads the data
     * records it counts and returns the decompressed object, or null when none came back. After a
     * reinitialization the records read are the factory data just written.
     */
    private Object getDACStoreData() throws ConfigMgmtException {
        byte [] byteMap = getMasterRecord(arrayId, command);

        Map map = validateMasterRecord(byteMap);

        String strNumOfR = (String)map.get(NUMBER_OF_RECORDS);
        int numOfRecords = Integer.parseInt(strNumOfR);

        int start = 1;
        // The read range starts at 1 to skip the master record 0, and ends at numOfRecords,
        // the last data record; with 3 data records the range is 1..3.
        int end = numOfRecords;
        Object data = extractDataFromMgmtRecords(start, end);

        return data;
    }

    /**
     * Rewrites the store with merged factory data, then builds the returned pools straight from
     * the array's defaults instead of reading them back. They pass through the store-side
     * preprocessing and then the read-side one, so the caller gets the same shape as from stored
     * data.
     */
    private Object reinitializeAndReturnDefaultPools() throws ConfigMgmtException {
        reinitilizeDACStore();

        //log event
        LogAPI.staticLog("DAC_STORE_POOLS_REINITIALIZED", new String [] {arrayId}, new String[]{});

        //get array default pools
        Object factoryPools = PoolDataManager.getDefaultPoolsForArray(arrayId);

        //make the pools available to be stored
        factoryPools = PoolDataManager.preprocessPoolsToStore(factoryPools);

        //pre-process the default pools before handing them to the API client
        return PoolDataManager.preprocessStoredPools(factoryPools);
    }

    /**
     * Profile counterpart of reinitializeAndReturnDefaultPools, using the factory profiles.
     */
    private Object reinitializeAndReturnDefaultProfiles() throws ConfigMgmtException {
        reinitilizeDACStore();

        //log event
        LogAPI.staticLog("DAC_STORE_PROFILES_REINITIALIZED", new String [] {arrayId}, new String[]{});

        //get array default profiles
        Object factoryProfiles = ProfileDataManager.getFactoryProfiles();

        //make the profiles available to be stored
        factoryProfiles = ProfileDataManager.preprocessProfilesToStore(factoryProfiles);

        //pre-process the default profiles before handing them to the API client
        return ProfileDataManager.preprocessStoredProfiles(factoryProfiles);
    }

    /**
     * Reads record range 0..0 and returns the content of the first record returned, or null when
     * none is, which validateMasterRecord treats as a missing master record. getRecords throws on
     * a failed call, so mcrrr is never null here.
     */
    private byte [] getMasterRecord(String arrayId, CommandProcessor command) throws ConfigMgmtException {
        final String methodName = "getMasterRecord";
        MgmtClientRecordReadResult mcrrr =  getRecords(command, 0, 0);
        byte [] result = null;

        MgmtClientRecord [] mcr =  mcrrr.getRecords();
        if (mcr != null && mcr.length > 0) {
            result = mcr[0].getContent();
        }

        return result;
    }

    /**
     * Concatenates the record contents into one buffer, placing record i at offset i*500 whatever
     * its length: a longer content is cut at 500 bytes and a shorter one leaves zeros. Example: 3
     * records give a 1500-byte buffer. The zero padding written by getChunk is passed to the
     * decompressor along with the data.
     */
    private Object extractDataFromMgmtRecords(int start, int end) throws ConfigMgmtException {
        final String methodName = "extractDataFromMgmtRecords";
        Trace.methodBegin(this, methodName);
        Object data = null;

        MgmtClientRecordReadResult result =  getRecords(command, start, end);

        if ( result != null &&  result.getRetCode().getValue() == 1) {
            Trace.verbose(this, methodName, "Got records back");
            MgmtClientRecord [] mcr =  result.getRecords();
            byte [] compressedData = new byte[mcr.length*MAX_REC_SIZE];
            int offset = 0;

            for (int i = 0; i < mcr.length; i++) {
                byte [] content = mcr[i].getContent();
                int sz = content.length>MAX_REC_SIZE? MAX_REC_SIZE:content.length;
                for (int j = 0; j < sz; j++) {
                    compressedData[j+offset] = content[j];
                }
                offset +=MAX_REC_SIZE;
            }

            // With zero records the buffer is empty and data stays null, which getProfiles and
            // getPools treat as an empty store.
            if (mcr.length != 0 && compressedData != null && compressedData.length != 0) {
                data = DataCompresser.decompress(compressedData);
            }
        }

        Trace.verbose(this, methodName, "Done extracting data");

        return data;
    }

    /**
     * Builds numOfRecords+1 records: index i holds record number i+1 with bytes i*500 up to
     * (i+1)*500, and the last index holds record number 0, the master record with version and
     * count encoded by Convert.keyToString as UTF-8. With numOfRecords 0 only the master record is
     * built, with count "0", which a later read treats as empty and reinitializes.
     */
    private MgmtClientRecord [] createMgmtClientRecords(byte[] compressedData, int numOfRecords) {
        final String methodName = "createMgmtClientRecords";
        MgmtClientRecord [] mcr = new MgmtClientRecord[numOfRecords + 1];
        int offset = 0;

        for (int i = 0; i < numOfRecords; i++) {
            mcr [i] = new MgmtClientRecord();
            MgmtClientRecordId mcrid = new MgmtClientRecordId();

            //record id starts at 1
            mcrid.setRecordNum(i+1);
            mcr[i].setId(mcrid);
            mcr[i].setContent(getChunk(i, offset, compressedData));
            // getChunk always returns a full 500-byte array, so offset advances by 500 each time
            // and equals i*500.
            offset +=mcr[i].getContent().length;
        }

        mcr[numOfRecords] = new MgmtClientRecord();
        MgmtClientRecordId id = new MgmtClientRecordId();
        id.setRecordNum(0);
        mcr[numOfRecords].setId(id);

        //add the meta data which includes the number of records

        Map map = new HashMap();
        //add dac store version and number of records
        map.put(DAC_STORE_VERSION, Integer.toString(dacStoreVersionExpected));
        map.put(NUMBER_OF_RECORDS, Integer.toString(numOfRecords));

        String mapAsString = Convert.keyToString(map);

        try {
            byte [] nrb = mapAsString.getBytes("UTF-8");
            mcr[numOfRecords].setContent(nrb);
            Trace.verbose(this, methodName, "The new management record is set to:"+mapAsString+" for array:"+arrayId);
        } catch (java.io.UnsupportedEncodingException e) {
            mcr[numOfRecords].setContent(mapAsString.getBytes());
        }
        return mcr;
    }

    /**
     * Copies up to 500 bytes of data starting at offset into a new 500-byte array and leaves the
     * rest zero. Example: with 1234 bytes, chunk 2 at offset 1000 copies 234 bytes and leaves 266
     * zeros. When chunkId*500 is past the end, the chunk is all zeros.
     */
    private byte[] getChunk(int chunkId, int offset, byte[] data) {
        byte[] chunk = new byte[MAX_REC_SIZE];
        if (data.length > chunkId * MAX_REC_SIZE)
            for (int i = 0; (i < MAX_REC_SIZE &&  (i+offset < data.length)); i++) {
                chunk[i] = data[i+offset];
            }
        return chunk;
    }


    /**
     * Reads the record range start..end through the command processor with no preferred controller
     * and returns the filled result. A return code other than 1 is logged and thrown as a
     * ConfigMgmtException, so callers only receive successful results.
     */
    private MgmtClientRecordReadResult getRecords(CommandProcessor command, int start, int end) throws ConfigMgmtException {
        final String methodName = "getRecords";
        Trace.methodBegin(this, methodName);

        MgmtClientRecordReadDescriptor mcrrd = new MgmtClientRecordReadDescriptor();
        MgmtClientRecordId riBegin =  new MgmtClientRecordId();
        riBegin.setRecordNum(start);
        MgmtClientRecordId riEnd =  new MgmtClientRecordId();
        riEnd.setRecordNum(end);
        mcrrd.setRangeBegin(riBegin);
        mcrrd.setRangeEnd(riEnd);

        MgmtClientRecordReadResult mcrrr = new MgmtClientRecordReadResult();

        command.setPreferredController(null);

        command.execute(161, mcrrd, mcrrr, false);

        if (mcrrr.getRetCode().getValue() != 1) {
	   Trace.error(this, methodName, "Call to get mgmt client records failed with error code:"+mcrrr.getRetCode().getValue());
           throw new ConfigMgmtException("error.reason."+(OZErrorCode.ERROR_CODE_MIN + mcrrr.getRetCode().getValue()), "error.reading.records");
        } else {
            Trace.verbose(this, methodName, "Got the records!");
        }

        return mcrrr;
    }


    /**
     * File counterpart of getProfiles: makes sure the per-array directory exists, writes factory
     * profiles when the file is missing or empty, then reads the file back. The file holds a Java
     * serialized object written by storeDataToFile. A class that can't be loaded while reading is
     * logged, and null is returned.
     */
    private Object getProfilesFromFile() throws ConfigMgmtException {
	final String methodName = "getProfilesFromFile";
	verifyDataDirectory();
	//check if the file exists - if not create default and store it
        String fileName = DEFAULT_DATA_DIR_NAME+"/"+arrayId+"/"+DEFAULT_DATA_FILE_NAME;
	if (!verifyFile(fileName)) {
	    Object factoryProfiles = ProfileDataManager.getFactoryProfiles();
	    //pre profiles into xml doc and encode
	    Object data = ProfileDataManager.preprocessProfilesToStore(factoryProfiles);
            storeDataToFile(data, fileName);
	}

        Trace.verbose(this, methodName, "Read profiles file");

        Object data = null;
        try {
            data = readFile(fileName);
         } catch (FileNotFoundException e) {
            Trace.error(this, methodName, e);
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
         } catch (IOException e) {
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
         } catch (ClassNotFoundException e) {
            Trace.error(this, methodName, e);
         }
         return data;
     }


    /**
     * Returns true only when the file already exists and is non-empty. A missing file is created
     * empty and false is returned, so the caller writes defaults into it; failure to create the
     * file throws.
     */
    private boolean verifyFile(String fileName) throws ConfigMgmtException {
	final String methodName = "verifyFile";
	File file;
	boolean fileHasData = true;
	file = new File(fileName);

	try {
	    if (!file.exists()) {
		//create the file
		boolean success = file.createNewFile();
		if (!success) {
		    Trace.error(this, methodName, "Cannot create file:"+fileName);
		    throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
		}
		fileHasData = false;
	    } else if (file.length() == 0) {
		fileHasData = false;
	    }
	} catch (IOException e) {
	    Trace.error(this, methodName, "Cannot create directory:"+DEFAULT_DATA_DIR_NAME+"/"+arrayId);
	    throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, DEFAULT_DATA_DIR_NAME+"/"+arrayId);
	}

	return fileHasData;
    }

    /**
     * Copies one byte at a time; any exception is logged and not rethrown. Equal paths return
     * early because opening the output stream on the source would truncate it before it is read.
     */
    private void copyFile(String source, String dest) {
	if (source.equals(dest)) {
	    return;
	}
	FileInputStream in = null;
	FileOutputStream out = null;
	try {
	    in = new FileInputStream(source);
	    out = new FileOutputStream(dest);
	    int read = in.read();
	    while (read >= 0) {
		out.write(read);
		read = in.read();
	    }
	    in.close();
	    out.close();
	} catch (Exception e) {
	    Trace.error(this, "copyFile", e);
	}
    }
    /**
     * Creates the per-array directory, with parents, when it does not exist; failure to create it
     * throws.
     */
    private void verifyDataDirectory() throws ConfigMgmtException {
        final String methodName = "verifyDataDirectory";
        if (!(new File(DEFAULT_DATA_DIR_NAME+"/"+arrayId).exists())) {
            Trace.verbose(this, methodName, "Create directory for array:"+arrayId);
            boolean success = (new File(DEFAULT_DATA_DIR_NAME+"/"+arrayId)).mkdirs();
            if (!success) {
                Trace.error(this, methodName, "Cannot create directory:"+DEFAULT_DATA_DIR_NAME+"/"+arrayId);
                throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, DEFAULT_DATA_DIR_NAME+"/"+arrayId);
            }
        }
    }

    /**
     * Pool counterpart of getProfilesFromFile, seeding the pools file from the array's default
     * pools.
     */
    private Object getPoolsFromFile() throws ConfigMgmtException {
	final String methodName = "getProfilesFromFile";
	verifyDataDirectory();
	//check if the file exists - if not create default and store it
        String fileName = DEFAULT_DATA_DIR_NAME+"/"+arrayId+"/"+DEFAULT_POOL_FILE_NAME;
	if (!verifyFile(fileName)) {
	    Object factoryPools = PoolDataManager.getDefaultPoolsForArray(arrayId);
            //prepare pools to be stored
            Object data = PoolDataManager.preprocessPoolsToStore(factoryPools);
            storeDataToFile(data, fileName);
        }

        Trace.verbose(this, methodName, "Read profiles file");

        Object data = null;
        try {
            data = readFile(fileName);
         } catch (FileNotFoundException e) {
            Trace.error(this, methodName, e);
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
         } catch (IOException e) {
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
         } catch (ClassNotFoundException e) {
            Trace.error(this, methodName, e);
         }
         return data;
     }

    /**
     * Reads one serialized object; the finally block closes the file stream whether readObject
     * succeeds or throws.
     */
    private Object readFile(String fileName) throws IOException, ClassNotFoundException {
        FileInputStream in = new FileInputStream(fileName);
        try {
            ObjectInputStream s = new ObjectInputStream(in);

            Object data = s.readObject();
            return data;
        } finally {
            in.close();
        }
    }

    /**
     * Turns a record-call failure into pools read from files, but only when the exception message
     * is exactly "PROC_UNAVAILABLE" and the failover property is "true"; every other case rethrows
     * the given exception. The incoming data argument is replaced by the file contents.
     */
    private Object processPoolExceptionWithFilesFailover(Object data, ConfigMgmtException cme) throws ConfigMgmtException {
        final String methodName = "processPoolException";

        //the DAC store is not supported
        if ("PROC_UNAVAILABLE".equals(cme.getMessage())) {
            Trace.error(this, methodName, "The DAC store is not available - upgrade array firmware for array:"+arrayId);

            //log the error
            LogAPI.staticLog("DAC_STORE_UNAVAILABLE", new String [] {arrayId}, new String[]{});

            String allowFiles = (String)Repository.getRepository().getProperty(ALLOW_FILE_FAILOVER);
            if (allowFiles != null && "true".equals(allowFiles)) {
                Trace.error(this, methodName, cme.getMessage());
                Trace.error(this, methodName, "Array does not support DAC store - failover to files");
                data = getPoolsFromFile();
            } else {
                throw cme;
            }
        } else { //some other error
            throw cme;
        }

        return data;
    }

     /**
      * Profile counterpart of processPoolExceptionWithFilesFailover: the same message and property
      * checks, loading profiles from the file on failover and rethrowing otherwise.
      */
     private void processProfileExceptionWithFileFailover(Object data, ConfigMgmtException cme) throws ConfigMgmtException {
        final String methodName = "processProfileExceptionWithFileFailover";

        //the DAC store is not supported
        if ("PROC_UNAVAILABLE".equals(cme.getMessage())) {

            //log the error
            LogAPI.staticLog("DAC_STORE_UNAVAILABLE", new String [] {arrayId}, new String[]{});

            String allowFiles = (String)Repository.getRepository().getProperty(ALLOW_FILE_FAILOVER);
            if (allowFiles != null && "true".equals(allowFiles)) {
                Trace.error(this, methodName, cme.getMessage());
                Trace.error(this, methodName, "Array does not support DAC store - failover to files");
                data = getProfilesFromFile();
            } else {
                throw cme;
            }
        } else { //some other error
            throw cme;
        }
     }

     /**
      * Serializes the object to the file, replacing any existing content; an IOException is logged
      * and rethrown as a ConfigMgmtException carrying its message.
      */
     private void storeDataToFile(Object dataToStore, String fileName) throws ConfigMgmtException {

         final String methodName ="storeDataToFile";

         Trace.methodBegin(this, methodName);

         try {
             File file = new File(fileName);
             FileOutputStream out = new FileOutputStream(file);
             ObjectOutputStream s =  new ObjectOutputStream(out);

             s.writeObject(dataToStore);
             s.flush();
             s.close();
         } catch (IOException e) {
             Trace.error(this, methodName, e);
             throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, e.getMessage());
         }

         Trace.verbose(this, methodName, "Data stored to file:"+fileName);
     }
}
