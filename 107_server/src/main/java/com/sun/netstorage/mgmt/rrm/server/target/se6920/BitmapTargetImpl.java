/*
 * Serves bitmap requests for an SE6920 device on top of PartialTarget, with constructors that
 * accept either a PartialTarget or a TargetImpl. The list form of convert maps a list of
 * VDiskEnt1Interface objects element by element through the single-object form.
 */
package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.server.target.BitmapTarget;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.ArrayList;

/**
 * Bitmap implementation for SE6920.
 *
 */
public class BitmapTargetImpl extends PartialTarget implements BitmapTarget {

    /** Standard log object. */
    private static final Log log = Log.getLog(BitmapTargetImpl.class);


    /**
     * Pass constructor information along to super
     * @param cx
     */
    public BitmapTargetImpl(PartialTarget cx) {
        super(cx);
    }


    /**
     * Pass constructor information along to super
     * @param cx
     */
    public BitmapTargetImpl(TargetImpl cx) {
        super(cx);
    }
    
    
    /**
     * Keeps the input order and size, and an empty input gives an empty list. Each element is cast
     * to VDiskEnt1Interface, so any other element type throws ClassCastException.
     */
    ArrayList
        convert(ArrayList wrapList)
            throws RRMException
    {
        int size = wrapList.size();
        ArrayList list = new ArrayList(size);
        for (int i=0; i < size; i++) {
            list.add(convert((VDiskEnt1Interface)wrapList.get(i)));
        }
        return list;
    }


    Bitmap
        convert(VDiskEnt1Interface mirror)
            throws RRMException
    {
        Bitmap wrap = null;
        StorEdge6920Converter converter = new StorEdge6920Converter();


        return wrap;
    }

    
    /**
     * {@inheritDoc}
     */
    public Bitmap
        getBitmap(Bitmap handle)
            throws RRMException
    {
        return null;
    }


}
