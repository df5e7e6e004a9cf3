package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.AbstractCapabilities;

import javax.wbem.cim.CIMObjectPath;

/**
 * For array level capabilities.
 *
 */
public final class ConfigCapabilities extends AbstractCapabilities
{
    /** SCCS id */
    private static final String SCCS_ID =
        "@(#)ConfigCapabilities.java 1.6   03/08/01 SMI";

    /** the typed parent */
    private final ConfigService myConfigService;

    /**
     * <p>
     * Create a concrete instance of <code>ConfigCapabilities</code> from an
     * instance of CIM_ElementCapabilities for a config service.
     * </p>
     *
     * @param theParent the config service
     * @param theObjectPath CIMObjectPath to the underlying CIM_...Capabilities.
     * @return a new <code>ConfigCapabilities</code> instance.
     */
    public static ConfigCapabilities create(final ConfigService theParent,
        final CIMObjectPath theObjectPath)
    {
        Contract.requires(theParent != null, "theParent != null");

        ConfigCapabilities theInstance = null;
        if (theObjectPath != null)
        {
            theInstance = new ConfigCapabilities(theParent, theObjectPath);
        }

        return theInstance;
    }

    /**
     * <p>
     * Constructs a concrete <code>ConfigCapabilities</code> instance
     * from a concrete <code>ConfigService</code> instance.
     * </p>
     * @see #create
     */
    public ConfigCapabilities(final ConfigService theParent,
        final CIMObjectPath theObjectPath)
    {
        super(theParent, theObjectPath);

        myConfigService = theParent;
    }

    /**
     * <p>
     * Return the parent of this capabilities instance as a
     * <code>ConfigService</code> instance.
     * </p>
     *
     * @return the parent config service
     */
    public final ConfigService getConfigService()
    {
        return myConfigService;
    }

    // Asynchronous action list
    private int[] myAsyncActions = null;

    /**
     * The three property lists below are each read once and cached; a null from the provider is
     * not cached, so it is read again on the next call.
     */
    private int[] getAsyncActions()
    {
        if (myAsyncActions == null)
        {
            myAsyncActions = getPropertyValue(
                "SupportedAsynchronousActions").
                    intValues();
        }
        return myAsyncActions;
    }

    /**
     * A linear scan that stops at the first match; a null list means the action is not supported.
     */
    private boolean isAsyncAction(int theAction)
    {
        boolean result = false;
        int[] theActions = getAsyncActions();
        if (theActions != null)
        {
            int i = 0;

            while (i < theActions.length && (!result))
            {
                if (theAction == theActions[i])
                {
                    result = true;
                }

                i += 1;
            }
        }
        return result;
    }

    // Synchronous action list
    private int[] mySyncActions = null;

    private int[] getSyncActions()
    {
        if (mySyncActions == null)
        {
            mySyncActions = getPropertyValue(
                "SupportedSynchronousActions").
                    intValues();
        }
        return mySyncActions;
    }

    private boolean isSyncAction(int theAction)
    {
        boolean result = false;
        int[] theActions = getSyncActions();
        if (theActions != null)
        {
            int i = 0;

            while (i < theActions.length && (!result))
            {
                if (theAction == theActions[i])
                {
                    result = true;
                }

                i += 1;
            }
        }
        return result;
    }

    // Element types
    private int[] myElementTypes = null;

    private int[] getElementTypes()
    {
        if (myElementTypes == null)
        {
            myElementTypes = getPropertyValue(
                "SupportedStorageElementTypes").
                    intValues();
        }
        return myElementTypes;
    }

    /**
     * Element type codes come from SupportedStorageElementTypes; the codes are compared exactly as
     * given.
     */
    private boolean isElementType(int theType)
    {
        boolean result = false;
        int[] theTypes = getElementTypes();
        if (theTypes != null)
        {
            int i = 0;

            while (i < theTypes.length && (!result))
            {
                if (theType == theTypes[i])
                {
                    result = true;
                }

                i += 1;
            }
        }
        return result;
    }

    /////////////////////////// POOL OPERATIONS ////////////////////////////////

    /**
     * <p>
     * Create an action object for pool creation.
     * </p>
     */
    private final Action myPoolCreation =
        new Action(2, 2);

    /**
     * <p>
     * Return the pool creation action object.
     * </p>
     *
     * @return an Action instance for pool creation
     */
    public final Action getPoolCreation()
    {
        return myPoolCreation;
    }

    /**
     * <p>
     * Create an action object for pool deletion.
     * </p>
     */
    private final Action myPoolDeletion =
        new Action(3, 3);

    /**
     * <p>
     * Return the pool deletion action object.
     * </p>
     *
     * @return an Action instance for pool deletion
     */
    public final Action getPoolDeletion()
    {
        return myPoolDeletion;
    }

    /**
     * <p>
     * Create an action object for pool modification.
     * </p>
     */
    private final Action myPoolModification =
        new Action(4, 4);

    /**
     * <p>
     * Return the pool modification action object.
     * </p>
     *
     * @return an Action instance for pool modification
     */
    public final Action getPoolModification()
    {
        return myPoolModification;
    }

    /////////////////////////// ELEMENT OPERATIONS ////////////////////////////////

    /**
     * <p>
     * Create an action object for element creation.
     * </p>
     */
    private final Action myElementCreation =
        new Action(5, 5);

    /**
     * <p>
     * Return the element creation action object.
     * </p>
     *
     * @return an Action instance for element creation
     */
    public final Action getElementCreation()
    {
        return myElementCreation;
    }

    /**
     * <p>
     * Create an action object for element deletion.
     * </p>
     */
    private final Action myElementDeletion =
        new Action(6, 6);

    /**
     * <p>
     * Return the element deletion action object.
     * </p>
     *
     * @return an Action instance for element deletion
     */
    public final Action getElementDeletion()
    {
        return myElementDeletion;
    }

    /**
     * <p>
     * Create an action object for element modification.
     * </p>
     */
    private final Action myElementModification =
        new Action(7, 7);

    /**
     * <p>
     * Return the element modification action object.
     * </p>
     *
     * @return an Action instance for element modification
     */
    public final Action getElementModification()
    {
        return myElementModification;
    }

    // public usage support

    /**
     * <p>
     * A convenience method to check if leaf extent are supported in support
     * elements.
     * </p>
     *
     * @return true if leaf extents are supported in support elements.
     */
    public final boolean isExtentSupported()
    {
        // Extent and volume support are tested with different element type codes, so the two are
        // independent.
        return isElementType(3);
    }

    /**
     * <p>
     * A convenience method to check if leaf storage volumes are supported in support
     * elements.
     * </p>
     *
     * @return true if leaf storage volumes are supported in support elements.
     * @see StorageVolume
     */
    public final boolean isVolumeSupported()
    {
        return isElementType(2);
    }

    /**
     * <p>
     * A convenience method to check if storage volume creation is supported.
     * </p>
     *
     * @return true if leaf storage volume creation is supported.
     * @see StorageVolume
     */
    public final boolean isVolumeCreationSupported()
    {
        // Creation needs both the generic element creation action and volume element support.
        return getElementCreation().isSupported() && isVolumeSupported();
    }

    /**
     * <p>
     * A convenience method to check if storage volume deletion is supported.
     * </p>
     *
     * @return true if leaf storage volume deletion is supported.
     * @see StorageVolume
     */
    public final boolean isVolumeDeletionSupported()
    {
        return getElementDeletion().isSupported() && isVolumeSupported();
    }

    /**
     * <p>
     * A convenience method to check if storage volume modification is supported.
     * </p>
     *
     * @return true if leaf storage volume modification is supported.
     * @see StorageVolume
     */
    public final boolean isVolumeModificationSupported()
    {
        return getElementModification().isSupported() && isVolumeSupported();
    }

    /**
     * <p>
     * A class representing an action supported in the capabilities.
     * This is an enumeration of sync and async values for the associated
     * operation.
     * </p>
     */
    public class Action
    {
        /** async value */
        private final int myAsync;

        /** sync value */
        private final int mySync;

        /**
         * <p>
         * Construct a new Action instance.
         * </p>
         * @param theAsync async value
         * @param theSync sync value
         */
        private Action(int theAsync, int theSync)
        {
            myAsync = theAsync;
            mySync = theSync;
        }

        /**
         * <p>
         * Returns true if the action is supported async
         * by the enclosing capabilities instance.
         * </p>
         * @return true if the action is supported async
         */
        public final boolean isAsync()
        {
            return ConfigCapabilities.this.isAsyncAction(myAsync);
        }

        /**
         * <p>
         * Returns true if the action is supported sync
         * by the enclosing capabilities instance.
         * </p>
         * @return true if the action is supported sync
         */
        public final boolean isSync()
        {
            return ConfigCapabilities.this.isSyncAction(mySync);
        }

        /**
         * <p>
         * Returns true if the action is supported async or
         * sync by the enclosing capabilities instance.
         * </p>
         * @return true if the action is supported
         */
        public final boolean isSupported()
        {
            // Supported means listed in either the async or the sync list.
            return (isAsync() || isSync());
        }
    }

}
