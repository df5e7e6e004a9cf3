/*
 * Supplies the base view-init listener with an RKJumpTo view backed by one RKJumpToModel. The
 * constructor stores a map from jump name to position, and populateModel copies each entry into
 * the model. getViewInstance hands that same model instance to every view it creates, so views see
 * whatever populateModel has added.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo;

import java.util.Iterator;
import java.util.Map;

public class JumpToListener extends AbstractViewInitListener {

    ////////////////////////////////////////////////////////////////////////
    // begin member data
    ////////////////////////////////////////////////////////////////////////

    // model
    private RKJumpToModel jumpToModel = new RKJumpToModel();

    // initialization data
    private Map jumps = null;

    ////////////////////////////////////////////////////////////////////////
    // end member data
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin constructors
    ////////////////////////////////////////////////////////////////////////

    public JumpToListener(Map jumps) {
        // The map is kept by reference, so changes made to it before populateModel runs are picked
        // up.
        this.jumps = jumps;
    }

    ////////////////////////////////////////////////////////////////////////
    // end constructors
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin abstract methods
    ////////////////////////////////////////////////////////////////////////

    protected boolean populateModel() {
        // Entries are added in the map's key-set order; each value is cast to String, so a
        // non-String position throws ClassCastException.
        for (Iterator jumpIterator = jumps.keySet().iterator();
             jumpIterator.hasNext(); ) {

            String jumpName = (String)jumpIterator.next();
            String jumpPosition = (String)jumps.get(jumpName);
            jumpToModel.addJump(jumpName, jumpPosition);
        }

        // Always reports success; the jumps are not validated.
        return true;
    }

    protected final Class getViewClass() {
        // Resolves RKJumpTo by name on the first call and caches it in the static field.
        return rkJumpToClass == null
                ? (rkJumpToClass =
                        classForName("com.sun.netstorage.mgmt." +
                                     "esm.ui.view.RKJumpTo"))
                : rkJumpToClass;
    }

    protected final View getViewInstance(ViewBean viewBean) {
        assert viewBean != null: "Input arg viewBean must be non-null";

        return new RKJumpTo(viewBean, jumpToModel, name);
    }

    ////////////////////////////////////////////////////////////////////////
    // end abstract methods
    ////////////////////////////////////////////////////////////////////////

    //-----  -----  -----  -----  -----  -----  -----  -----  -----  -----

    ////////////////////////////////////////////////////////////////////////
    // begin supporting Class.forName() boilerplate
    ////////////////////////////////////////////////////////////////////////

    static Class rkJumpToClass;
    static Class jumpToListenerClass;

    /**
     * Maps a missing class to NoClassDefFoundError, so callers handle no checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // end supporting Class.forName() boilerplate
    ////////////////////////////////////////////////////////////////////////

}
