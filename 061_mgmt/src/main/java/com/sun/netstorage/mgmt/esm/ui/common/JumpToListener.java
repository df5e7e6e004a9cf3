package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo;

import java.util.Iterator;
import java.util.Map;

/**
 * View init listener that fills an RKJumpToModel from a map of jump names to
 * jump positions and creates the RKJumpTo view for it.
 */

public class JumpToListener extends AbstractViewInitListener
{

    /**
     * The map is kept, not copied, so later changes to it show up in the next populateModel call.
     */
    public JumpToListener (Map jumps)
    {
        this.jumps = jumps;
    }
    
    
    protected boolean populateModel ()
    {
        // Jumps are added in the map's key order, so use an ordered map if the order shown
        // matters.
        for (Iterator i = jumps.keySet().iterator(); i.hasNext(); /* noop */)
        {
            String jumpName = (String) i.next();
            // Keys and values must both be Strings or the casts fail.
            String jumpPosition = (String) jumps.get (jumpName);
            jumpToModel.addJump (jumpName, jumpPosition);
        }
        
        return true;
    }

    protected final Class getViewClass ()
    {
        return rkJumpToClass == null ?
            (rkJumpToClass = classForName (
                "com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo")) : rkJumpToClass;
    }

    protected final View getViewInstance (RequestHandlingViewBase viewBean)
    {
        return new RKJumpTo (viewBean, jumpToModel, name);
    }

    static Class classForName (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }


    /**
     * One model per listener, so calling populateModel twice adds each jump again.
     */
    private RKJumpToModel jumpToModel = new RKJumpToModel ();

    private Map jumps;

    // Caches the view class after the first lookup.
    static Class rkJumpToClass;


}
