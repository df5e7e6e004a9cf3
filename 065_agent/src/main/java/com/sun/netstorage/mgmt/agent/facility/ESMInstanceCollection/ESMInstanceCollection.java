package com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Holds added objects in memory up to a threshold, then spills the rest to temp files of
 * serialized objects. The first added object is kept apart in currentObject, so the collection
 * yields it first and the memory list and files after it.
 */
public class ESMInstanceCollection implements ESMInstanceHandler
{

    private final static String FALSE = "false";
    static ESMTracer tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceCollection");

    /**
     * Null when the esmom.store.base system property is unset; constructors then switch to an
     * unlimited in-memory threshold so no temp file is ever created.
     */
    private static final File ESM_TMP_DIR = (null == System.getProperty("esmom.store.base"))
        ? null
        : new File(	System.getProperty("esmom.store.base") + "/tmpdir/");

    /**
     * Read once in the static block and used for both writing and reading, so files written in one
     * mode cannot be read back in the other.
     */
    private static boolean COMPRESS_MODE = true;

    final static int DEFAULT_MEMORY_THRESHOLD = 500;

    /**
     * A negative threshold here disables spilling entirely; every instance stays in memoryList.
     */
    public final static int UNLIMITED_MEMORY_THRESHOLD = -1;

    final static int STREAM_LIMIT_MIN = 1;

    final static int STREAM_LIMIT_DEFAULT = 500;

    final static int STREAM_LIMIT_MAX = 10000;

    boolean outputMode = false;

    private int inMemoryThreshold = DEFAULT_MEMORY_THRESHOLD;

    private int currentNumberItems = 0;

    private int singleStreamCurrent = 0;

    /**
     * Clamped by the constructor into the range STREAM_LIMIT_MIN to STREAM_LIMIT_MAX.
     */
    private int singleStreamLimit = STREAM_LIMIT_MIN;

    private Vector fileVec = null;

    private int fileCurrent = 0;

    private LinkedList memoryList = null;

    private Iterator iterator = null;

    private ObjectOutputStream objectOutputStream = null;

    private ObjectInputStream objectInputStream = null;

    public static final String PREFIX = "ESM_TMP_FILE";

    public static final String SUFFIX = ".tmp_esm";

    private String objectName = PREFIX;

    private Object currentObject = null;

	/**
	 * Set only for collections built over caller-supplied files, which must survive reading and
	 * cleanUp.
	 */
	private boolean doNotDeleteFiles = false;

    static
    {
        String compressOverride = null;
        try
        {
            // Only the exact text "false", ignoring case, turns compression off; any other value
            // keeps it on.
            compressOverride = ESMProperties.returnPropertyValue("esm.instancelist.stream.compress");
            if ((null != compressOverride) && (compressOverride.length() > 0))
            {
                // we only override the mode if the proper text is set
                if (FALSE.equalsIgnoreCase(compressOverride))
                {
                    COMPRESS_MODE = false;
                }
            }
        }
        catch (Exception e)
        {
            tracer.exceptionESM(
                Level.WARNING,
                "ESMInstanceCollection",
                "Static Initializer",
                "Failure getting compression override, will default to true",
                e);
        }
        // Leftover temp files from earlier runs that match PREFIX and SUFFIX are removed once,
        // when the class loads.
        if (null != ESM_TMP_DIR)
        {
            ESM_TMP_DIR.mkdirs();
            // deleteFiles is an instance method, so an instance is needed from this static context
            FileUtilities fileUtilities = new FileUtilities(tracer, null);
            fileUtilities.deleteFiles(ESM_TMP_DIR, PREFIX, SUFFIX);
        }
        try
        {
            tracer.info("ESMInstanceCollection : Compress Mode = " + COMPRESS_MODE);
            tracer.info("ESMInstanceCollection : Tmp Directory Location = " + ESM_TMP_DIR);
        }
        catch (final Exception e)
        {
            // guess we can't print at all
        }
    }

    ESMInstanceCollection(int memoryThreshold, int singleFileLimit, final String _objectName)
    {
        if (null != _objectName)
        {
            // The prefix always starts with PREFIX, so the static cleanup filter matches every
            // file this class creates.
            objectName = objectName + _objectName;
        }

        // NOT EXACT since its based on memory and is must be set before memory list is set
        int initialArraySize = (memoryThreshold / 4) < 1 ? 1 : (memoryThreshold / 4);
        fileVec = new Vector(initialArraySize);

        if (null == ESM_TMP_DIR)
        {
            tracer.severeESM(this, "FAILURE to loacte default dir for tmp files, setting threshold to UNLIMITED");
            inMemoryThreshold = UNLIMITED_MEMORY_THRESHOLD;
        }
        else
        {
            this.inMemoryThreshold = memoryThreshold;
        }

        // Example: 0 becomes 1, 20000 becomes 10000, 300 stays 300.
        if (STREAM_LIMIT_MIN > singleFileLimit)
        {
            singleStreamLimit = STREAM_LIMIT_MIN;
        }
        else
        {
            if (STREAM_LIMIT_MAX < singleFileLimit)
            {
                singleStreamLimit = STREAM_LIMIT_MAX;
            }
            else
            {
                singleStreamLimit = singleFileLimit;
            }
        }

        memoryList = new LinkedList();

        if (tracer.isFine())
        {
            String objName = (null == this.objectName) ? "UNKNOWN" : this.objectName;
            String msg =
                "New ESMInstanceCollection created ("
                    + objName
                    + "). Memory limit : "
                    + inMemoryThreshold
                    + ". Single file stream limit :"
                    + singleStreamLimit;
            tracer.fineESM(this, msg);
        }

    }

    ESMInstanceCollection(final String _objectName)
    {
        this(DEFAULT_MEMORY_THRESHOLD, STREAM_LIMIT_MIN, _objectName);
    }

    ESMInstanceCollection(int memoryThreshold, final String _objectName)
    {
        this(memoryThreshold, STREAM_LIMIT_MIN, _objectName);
    }

    ESMInstanceCollection()
    {
        this((String) null);
    }

    /**
     * Read-only form: starts straight in output mode over the given files and loads the first
     * object at once, so hasMoreElements reflects the first file. getCount stays 0 because nothing
     * is added.
     */
    ESMInstanceCollection(final Vector filesVec)
    {
        if ((null == filesVec) || (0 == filesVec.size()))
        {
            throw new IllegalArgumentException("Array must not be null and contain at least 1 instance");
        }
        doNotDeleteFiles = true;
        fileVec = filesVec;
        prepareForOutPut();
        this.currentObject = getNextObjectFromStream();
    }

    public int getCount()
    {
        return this.currentNumberItems;
    }

    public boolean hasMoreElements()
    {
        if (null == this.currentObject)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * This method will lock the instance collection, so you can not add any more while iterating
     * @throws NoSuchElementException If this method is called when there are no elements in the collection
     */
    public Object nextElement()
    {

        Object returnObject = currentObject;

        if (null == currentObject)
        {
            throw new NoSuchElementException();
        }

        // The first nextElement call freezes the collection; addInstance returns FALSE from then
        // on.
        if (!outputMode)
        {
            // we are locking down input on a nextElement call
            prepareForOutPut();
        }
        // Memory items are handed out, and removed, before any file contents, which keeps
        // insertion order because files only receive items after the memory list is full.
        if ((null != iterator) && iterator.hasNext())
        {
            this.currentObject = iterator.next();
            iterator.remove();
        }
        else
        {
            this.currentObject = this.getNextObjectFromStream();
        }
        return returnObject;

    }

    public ESMResult addInstance(Object instance) throws ESMException
    {
        ESMResult result = ESMResult.SUCCESS;

        // once the object is in output mode, no more add's are allowed
        if (outputMode)
        {
            return ESMResult.FALSE;
        }

        // The first item never counts against the memory list, so with threshold N up to N+1 items
        // are held in memory.
        if (null == currentObject)
        {
            // in this behavior, it puts the first item in the currentObject field of the class normally we'd add this to the
            // list
            // but if we handed out an iterator that references the list and then add to the list, it will bomb. We
            // can't go forward with out knowing our return behavior becasue the third one (if not sent to the stream)
            // we want to be the same what we first handed out
            currentObject = instance;
        }
        else
        {
            // sets up our standard behavior for all instances
            try
            {
                if (inMemoryThreshold != UNLIMITED_MEMORY_THRESHOLD)
                {
                    // currentNumberItems includes currentObject, so spilling starts with the item
                    // added when the count already equals the threshold.
                    if (currentNumberItems >= inMemoryThreshold)
                    {
                        try
                        {
                            doAddToStream(instance);
                        }
                        catch (ESMException e1)
                        {
                            // need this here b\c we don't want the catch block higher up to get
                            // this, as it is wraps anything else
                            throw e1;
                        }
                    }
                    else
                    {
                        doAddToList(instance);
                    }
                }
                else
                {
                    doAddToList(instance);
                }
            }
            catch (IOException e)
            {
                ESMException error = new UnhandledException(e);
                error.addDebugMessage("Caught Adding a object to the temp file!");
                throw error;
            }
        }

        // Counts every accepted item, whether held in memory or written to a file.
        this.currentNumberItems = this.currentNumberItems + 1;
        return result;
    }

    private void doAddToList(Object instance)
    {
        memoryList.add(instance);
        if (tracer.isFinest())
        {
            tracer.finestESM(this, "Added instance to in memory stream \n" + instance.toString());
        }
    }

    /**
     * The first write opens a file. After that, a new file is started each time
     * singleStreamCurrent goes past singleStreamLimit, so each file holds singleStreamLimit + 1
     * objects. With the default limit of 1, each file holds 2 objects.
     */
    private void doAddToStream(Object instance) throws ESMException, IOException
    {

        singleStreamCurrent++;
        // if our single stream limit is bigger than 1, we plan to alternate between a single stream and multi ones
        // we must verify that we need a new stream and return a istream AND assign an new file stream at the proper
        // time
        // the instance log will look like this
        // <desired memory threshold = 4> < desired single stream limit = 3>
        // 0,1,2,3,4 <- new stream, 1,2,3 <- seame stream, 456 <- new stream, 789 <- new stream
        // CONDITION : starting with either case, this will start a whole new list of files
        if ((null == objectOutputStream) || (singleStreamCurrent > singleStreamLimit))
        {
            try
            {

                if (tracer.isLoggable(Level.FINE))
                {
                    ESMOMUtility.traceStatement(
                        this,
                        tracer,
                        "Starting new data stream for " + this.objectName,
                        Level.FINE);
                }
                // Reset to 0 for the first object in a new file, which is why each file ends up
                // with one more object than the limit.
                singleStreamCurrent = 0;
                File additionalFile;
                // The new file is recorded before the stream opens so cleanUp can delete it even
                // if opening fails.
                additionalFile = File.createTempFile(this.objectName, SUFFIX, ESM_TMP_DIR);
                fileVec.add(additionalFile);
                // The previous file must be flushed and closed before this object goes to the new
                // stream, or its gzip trailer would be missing when it is read.
                if (null != objectOutputStream)
                {
                    objectOutputStream.flush();
                    objectOutputStream.close();
                }

                if (true == COMPRESS_MODE)
                {
                    objectOutputStream = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(additionalFile)));
                }
                else
                {
                    objectOutputStream = new ObjectOutputStream(new FileOutputStream(additionalFile));
                }
                if (tracer.isFinest())
                {
                    tracer.finestESM(this, "Added instance to data stream \n" + instance.toString());
                }
            }
            catch (Exception e)
            {
                ESMException error = new UnhandledException(e);
                error.addDebugMessage("Occured during temp file creation");
                throw error;
            }
        }
        objectOutputStream.writeObject(instance);
        // every 500 object writes the objectOutputStream must be reset to save resources ... as the name implies
        if (((0 == (singleStreamCurrent % 500)) && (0 != singleStreamCurrent)))
        {
            objectOutputStream.reset();
            objectOutputStream.flush();
        }
    }

    /**
     * Both calls to this method go through nextElement or the read-only constructor, and the write
     * stream is closed here so that its file is complete before reading begins.
     */
    private void prepareForOutPut() throws MissingResourceException
    {
        if (null != memoryList)
        {
            iterator = memoryList.iterator();
        }
        // to ensure no file trouble all add streams should be closed.
        // Not objectOutputStream.close() would cause IOExcetion ... which is based on implmentation
        if (null != objectOutputStream)
        {
            try
            {
                objectOutputStream.flush();
                objectOutputStream.close();
            }
            catch (IOException e)
            {
                closeStreams();
                MissingResourceException mre =
                    new MissingResourceException("File", "File", "WHATEVER");
                mre.initCause(e);
                throw mre;
            }
            objectOutputStream = null;
            closeStreams();
        }
        fileCurrent = 0;
        this.outputMode = true;
    }

    private Object getNextObjectFromStream()
    {
        Object readObject = null;
        // stream will return null if they are at the EOF ... time to try another one
        readObject = this.readNextObjectFromStream();
        // A null read means the current file is at its end, or there is no stream yet, so the next
        // file is opened and read once. This assumes no file is empty and no null was written.
        if (null == readObject)
        {
            this.getNextInputStream();
            readObject = this.readNextObjectFromStream();
        }
        return readObject;
    }

    /**
     * Dedicated to wrapping the file reads seperate from the stream switch logic, which also does reads
     */
    private Object readNextObjectFromStream()
    {
        if (null == objectInputStream)
        {
            return null;
        }
        Object readObject = null;
        try
        {
            readObject = objectInputStream.readObject();
        }
        catch (IOException IOe)
        {
            // Only end-of-file is treated as normal; any other read error is rethrown as an
            // unchecked MissingResourceException.
            if (!(IOe instanceof EOFException))
            {
                MissingResourceException mre =
                    new MissingResourceException("File", "File", "WHATEVER");
                mre.initCause(IOe);
                throw mre;
            }
            else
            {
                // if its an EOF, then return null
                readObject = null;
            }
        }
        catch (ClassNotFoundException e)
        {
            // should never happen, but we can't just tune the exception, so we have to account for it
            MissingResourceException mre =
                new MissingResourceException("File", "File", "WHATEVER");
            mre.initCause(e);
            throw mre;
        }
        return readObject;
    }

    private void closeStreams()
    {
        try
        {
            if (null != objectOutputStream)
            {
                try
                {
                    objectOutputStream.flush();
                    objectOutputStream.close();
                }
                finally
                {
                    objectOutputStream = null;
                }
            }
        }
        catch (IOException e)
        {
        }
        try
        {
            if (null != objectInputStream)
            {
                objectInputStream.close();
                objectInputStream = null;
            }
        }
        catch (IOException e)
        {
        }
    }

    private void getNextInputStream()
    {
        //MUST STAY ABOVE THE CATCH BLOCK, OR EXCEPTION BLOw will never know about it
		File fileDelete = null;

        if (null != fileVec)
        {
			// first , we see if there is an old stream stil around that needs to be cleaned up and it was not our last stream from the stream stack
			if (( (fileCurrent) > 0) && (fileCurrent - 1 < fileVec.size()))
			{
				fileDelete = (File) fileVec.elementAt(fileCurrent - 1);
			}
			if ((fileCurrent      < fileVec.size()) &&
				(null != (fileVec.elementAt(fileCurrent)) ) )
            {

                File additionalFile;

                // now that we are in get Next Input, and we made it here safely
                // close the old one, set it to null, and the get to work opening a new one
                // IMPORTANT TO KEEP THIS SEPARATE FROM THE TRY/CATCH AROUND THE CREATION AND ADDING CODE FOR FILES
                // BELOW

                additionalFile = (File) fileVec.elementAt(fileCurrent);
				// The index advances before opening, so a failed open does not retry the same
				// file.
				fileCurrent++;
                try
                {

                    if (null != objectInputStream)
                    {
                        objectInputStream.close();
                    }

                    if (true == COMPRESS_MODE)
                    {
                    	objectInputStream = new ObjectInputStream(new GZIPInputStream(new FileInputStream(additionalFile)));
                    }
                    else
                    {
                    	objectInputStream = new ObjectInputStream(new FileInputStream(additionalFile));
                    }

					// failsafe, in case my finallize doesn't run
					if (!this.doNotDeleteFiles)
					{
						additionalFile.deleteOnExit();
					}

                }
                catch (FileNotFoundException e)
                {
                    MissingResourceException mre =
                        new MissingResourceException("File", "File", "WHATEVER");
                    mre.initCause(e);
                    throw mre;
                }
                catch (IOException e)
                {
                    MissingResourceException mre =
                        new MissingResourceException("File", "File", "WHATEVER");
                    mre.initCause(e);
                    throw mre;
                }

            }
            else
            {
                // Past the last file: the input stream is closed and set to null, so later reads
                // return null and iteration ends.
                if (null != objectInputStream)
                {
                    try
                    {
                        objectInputStream.close();
                    }
                    catch (IOException e2) {}
                    objectInputStream = null;
                }
            }
        }

		// the previous stream has been fully read, so its file can be deleted now
		if ((!this.doNotDeleteFiles) &&(null != fileDelete) )
		{
			fileDelete.delete();
		}
    }

    /**
     * Closes open streams and deletes every recorded temp file unless the collection was built
     * over caller-supplied files. Files can still be read until this runs.
     */
    public void cleanUp()
    {

        closeStreams();

        if (!this.doNotDeleteFiles && (null != fileVec))
        {
            File tmpFile = null;
            for (int i = 0; i < fileVec.size(); i++)
            {
                tmpFile = (File) fileVec.elementAt(i);
                if (tracer.isFiner())
                {
                    try
                    {
                        tracer.finerESM(
                            this,
                            "DELETING TMP FILE (" + this.objectName + ") : " + tmpFile.toString());
                    }
                    catch (Throwable ex)
                    {
                        // nothing to do
                    }
                }
                tmpFile.delete();
            }
        }
    }

    protected void finalize() throws Throwable
    {
        try
        {
            this.cleanUp();
        }
        catch (Exception e)
        {
            tracer.exceptionESM(this, Level.SEVERE, "Error Finalizing (deleteing any files) ESMInstance Collection", e);
        }
    }

    public String getName()
    {
        return this.objectName;
    }

	/**
	 * Total bytes of all recorded temp files. Any failure reports 0 instead of a partial sum.
	 */
	public long getFSConsumption()
	{
		long	consumption = 0;
		try
		{
			if (null != fileVec)
			{
				for (int iLoop = 0; iLoop < fileVec.size(); iLoop++)
				{
					File	temp = (File)fileVec.elementAt(iLoop);
					consumption += temp.length();

				}
			}
		}
		catch (Exception ex)
		{
			tracer.exceptionESM(this, Level.INFO, "Exception getting FS consumption.  Not severe!", ex);
			consumption = 0;
		}
		return consumption;

	}

    /**
     * Returns the next object, but does not eject it like nextElement()
     * @return the next object in the instance collection
     */
    public Object peek()
    {
        return currentObject;
    }

    public void newMethod()
    {
    }


}
