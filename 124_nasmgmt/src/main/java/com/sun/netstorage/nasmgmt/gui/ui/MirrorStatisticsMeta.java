package com.sun.netstorage.nasmgmt.gui.ui;

/**
 * Class holding panel specific portions of Data pertaining to the 
 * Operations for Mirrored Volumes.
 * 
 */
public class MirrorStatisticsMeta implements Cloneable {
    public String status;
    public String buffer;
    public String avgInc;
    public String minInc;
    public String maxInc;
    public String minIncTStamp;
    public String maxIncTStamp;
    public String avgOut;
    public String minOut;
    public String maxOut;
    public String minOutTStamp;
    public String maxOutTStamp;
    public String free;
    public String fillRate;

    public String hostname;
    public boolean connected;
    public String connectedState;
    public String timeConnected;
    public String nbdStatus;
    public String linkQuality;
    public String totalBytes;
    public String rcbsSent;
    public String rcbsSize;
    public String rcbsRate;
    public String lastTransferTime;
    public String avgKbs;
    public String maxKbs;
    public String whenMaxKbs;
    public String avgRoundtrip;
    public String maxRoundtrip;
    public String whenMaxRoundtrip;
    public String totalErrors;
    public String totalTimeouts;
    public String totalDrops;

    /**
     * Default MirrorStatisticsMeta constructor.
     */
    public MirrorStatisticsMeta() {
        super();
    }

    
    /**
     * Used to obtain a clone reference to the container.
     *
     * @return Object container clone object.
     */
    public Object clone() {
        // The plain Object is returned only if super.clone throws, which cannot happen because
        // this class implements Cloneable.
        Object o = new Object();
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // ignore it
        }
        return o;
    }

    
     /**
     * Used to perform a comparison to see if the current managed object is equal to
     * the specified object.
     *
        * @param o Object to which this managed object is compared.
        * @return true if the objects are the same, false otherwise.
        */
    public boolean equals(Object o) {
        if (o == this)
            return true;
		
        if (!(o instanceof MirrorStatisticsMeta)) 
            return false;
        
        MirrorStatisticsMeta mt = (MirrorStatisticsMeta) o;
        // Fields are compared by reference, so equal strings held in separate instances count as
        // different. rcbsSent, rcbsSize and rcbsRate are not compared.
        return ((mt.status == status)
            && (mt.buffer == buffer)
            && (mt.avgInc == avgInc)
            && (mt.minInc == minInc)
            && (mt.maxInc == maxInc)
            && (mt.minIncTStamp == minIncTStamp)
            && (mt.maxIncTStamp == maxIncTStamp)
            && (mt.avgOut == avgOut)
            && (mt.minOut == minOut)
            && (mt.maxOut == maxOut)
            && (mt.minOutTStamp == minOutTStamp)
            && (mt.maxOutTStamp == maxOutTStamp)
            && (mt.free == free)
            && (mt.fillRate == fillRate)

            && (mt.hostname == hostname)
            && (mt.connected == connected)
            && (mt.connectedState == connectedState)
            && (mt.timeConnected == timeConnected)
            && (mt.nbdStatus == nbdStatus)
            && (mt.linkQuality == linkQuality)
            && (mt.totalBytes == totalBytes)
            && (mt.lastTransferTime == lastTransferTime)
            && (mt.avgKbs == avgKbs)
            && (mt.maxKbs == maxKbs)
            && (mt.whenMaxKbs == whenMaxKbs)
            && (mt.avgRoundtrip == avgRoundtrip)
            && (mt.maxRoundtrip == maxRoundtrip)
            && (mt.whenMaxRoundtrip == whenMaxRoundtrip)
            && (mt.totalErrors == totalErrors)
            && (mt.totalTimeouts == totalTimeouts)
            && (mt.totalDrops == totalDrops)
        );
    }


    /**
     * returns the hash code.
     *
     * @return hashCode		Hash Code
     */
    public int hashCode() {
        // A constant hash keeps the equals and hashCode contract, although every instance lands in
        // the same bucket.
        return 0;
    }


    /**
     * returns the string representation of this obj.
     *
     * @return String		String
     */
    public String toString() {
        // Only the fields up to fillRate are included; the connection fields do not appear in the
        // text.
        return  
        "MirrorStatisticsMeta::"
                + "status=" + status
                + ":buffer=" + buffer
                + ":avgInc=" + avgInc
                + ":minInc=" + minInc
                + ":maxInc=" + maxInc
                + ":minIncTStamp=" + minIncTStamp
                + ":maxIncTStamp=" + maxIncTStamp
                + ":avgOut=" + avgOut
                + ":minOut=" + minOut
                + ":maxOut=" + maxOut
                + ":minOutTStamp=" + minOutTStamp
                + ":maxOutTStamp=" + maxOutTStamp
                + ":free=" + free
                + ":fill_rate=" + fillRate;
    }
}
