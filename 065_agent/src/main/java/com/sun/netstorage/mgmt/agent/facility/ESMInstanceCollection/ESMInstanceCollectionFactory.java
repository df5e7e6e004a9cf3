package com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This factory is a factory for what the two types of instancehandlers an ESM Objectmanager
 * will plug into the system.
 *
 * If you want to change the defaults please do it throught esm properties
 */
public class ESMInstanceCollectionFactory
{

    protected ESMInstanceCollectionFactory()
    {

    }

    /** Use this for a select set of large data returns when you suspect that memory may be limited.
     * The result of this will behave just like @see ESMInstanceCollection but thresholds are set before hand
     * from esm properties.
     * @param lifetimeSeed suffix appended to the collection's name and its temp file prefix
     * @return a new instance handler
     */
    public static ESMInstanceHandler getDefaultInstanceHandler(String lifetimeSeed)
    {
        // These defaults apply when a property is absent or empty.
        int threshold = ESMInstanceCollection.DEFAULT_MEMORY_THRESHOLD;
        int streamLimit = ESMInstanceCollection.STREAM_LIMIT_DEFAULT;
        String thrText = null;
        String streamText = null;
        ESMInstanceCollection tempCollection = null;
        try
        {
            thrText = ESMProperties.returnPropertyValue("esm.instancelist.memory.limit");
            if ((null != thrText) && (thrText.length() > 0))
            {
                //  try to set it, will fail on exeption and default to default, see catch block
                threshold = (new Integer(thrText)).intValue();
                // Any negative value other than -1 (unlimited) falls back to the default. A value
                // of 0 is kept, so every item after the first is spilled to files.
                if ((threshold < 0) && (threshold != ESMInstanceCollection.UNLIMITED_MEMORY_THRESHOLD))
                {
                    threshold = ESMInstanceCollection.DEFAULT_MEMORY_THRESHOLD;
                }
            }
            streamText = ESMProperties.returnPropertyValue("esm.instancelist.stream.limit");
            if ((null != streamText) && (streamText.length() > 0))
            {
                //  try to set it, will fail on exeption and default to default, see catch block
                streamLimit = (new Integer(streamText)).intValue();
                // A stream limit of zero or less falls back to 500. The constructor still clamps
                // larger values down to 10000.
                if (streamLimit <= 0)
                {
                    streamLimit = ESMInstanceCollection.STREAM_LIMIT_DEFAULT;
                }
            }
            tempCollection = new ESMInstanceCollection(threshold, streamLimit, lifetimeSeed);
        }
        catch (Exception e)
        {
            tempCollection = new ESMInstanceCollection(lifetimeSeed);
        }
        return tempCollection;
    }

    /** This should be used when you have a Vector of temporary files that need to be read..
     *
     * @param filesVec Vector of File objects that are streams of objects written out in this format
     * @return an implementation of the Enumeration interface over the objects in the files; the files are not deleted
     */
    public static Enumeration getReadOnlyInstanceHandler(final Vector filesVec)
    {
        if ((null == filesVec) || (0 == filesVec.size()))
        {
            throw new IllegalArgumentException("filesVec can't be null and must contain at least 1 instance of File");
        }
        else
        {

            for (int i = 0; i < filesVec.size(); i++)
            {
                if (!(filesVec.elementAt(i) instanceof File))
                {
                    throw new IllegalArgumentException("Vector must contain only instance of File. " + filesVec.elementAt(i).getClass().getName() + " not allowed.");
                }
            }
        }

        return new ESMInstanceCollection(filesVec);
    }
}
