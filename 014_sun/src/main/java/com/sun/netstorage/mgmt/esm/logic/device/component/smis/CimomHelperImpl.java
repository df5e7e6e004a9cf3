package com.sun.netstorage.mgmt.esm.logic.device.component.smis;

import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomServiceHelper;
import com.sun.netstorage.mgmt.esm.logic.device.component.impl.AbstractHelperImpl;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 * This class represents a Helper implementation for a WBEM agent accessed
 * by way of a CIMOM.
 */

public abstract class CimomHelperImpl
    extends AbstractHelperImpl
    implements CimomServiceHelper {

    /**
     * SCCS id
     */
    private static final String SCCS_ID =
            "@(#)CimomHelperImpl.java 1.2   04/01/30 SMI";

// Methods.
    @Override
    public void cimomDiscoveryOccurred() throws RemoteException {
        // Subclasses override this to react to CIMOM discovery; the default deliberately does
        // nothing.
        ; // Default implementation.
    }

// Members.
    /**
     * IngredientSupplier interface providing Ingredients instantiation
     * as used by this class.
     */
    private final IngredientSupplier mySupplier;

// Accessors.

    /**
     * @return IngredientSupplier interface used by the Recipe's.
     */
    protected final IngredientSupplier getSupplier() {

        // Built once in the constructor from the owning MF, so every recipe of this helper shares
        // the same supplier and its cached connections.
        return mySupplier;
    }


// Public.

    /**
     * CTOR.
     *
     * @param aFactoryName The name of the MF Factory from the
     * Deployment Descriptor that was used to create this instance of
     * the Helper. Subclasses can find the Factory Properties in the
     * appropriate section of the Deployment Descriptor by searching
     * with this name.
     *
     * @param aMF MF this object is executing within.
     *
     * @param aFactoryProperties Properties parsed out of the DD.
     *
     * @throws RemoteException In case of Remote Exception. This is
     * mandated by interface this class implements.
     */
    public CimomHelperImpl(final String aFactoryName,
                           final MF aMF,
                           final Properties aFactoryProperties)
        throws java.rmi.RemoteException {

        // Super.
        super(aFactoryName, aMF, aFactoryProperties);

        // Allocate IngredientSupplier interface for Recipe Factory.
        mySupplier = new IngredientSupplier(aMF);
    }

    /**
     * CTOR.
     *
     * @param aMFFactory Class of the MF Factory that was used to create
     * this instance of the Helper. Subclasses can find the Factory Argument
     * Properties in the appropriate section of the Deployment Descriptor
     * by searching by the name of this Class.
     *
     * @param aMF MF this object is executing within.
     *
     * @param aFactoryProperties Properties parsed out of the DD.
     *
     * @throws RemoteException In case of Remote Exception. This is
     * mandated by interface this class implements.
     */
    public CimomHelperImpl(final Class aMFFactory,
                           final MF aMF,
                           final Properties aFactoryProperties)
        throws java.rmi.RemoteException {

        // Invoke CTOR for Factory Name.
        this(aMFFactory.getName(),
             aMF,
             aFactoryProperties);
    }
}
