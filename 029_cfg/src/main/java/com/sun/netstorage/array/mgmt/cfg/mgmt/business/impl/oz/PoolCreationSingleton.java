package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import zaltevo.versioned.jrpc.RPCError;

import java.io.IOException;
import java.util.Map;
import java.util.Random;

/**
 * Singleton factory to allow concurrent protection around pool creations.
 *
 */
public class PoolCreationSingleton {
    private Random rnd = new Random();

    private PoolCreationSingleton() {
    }

    private static PoolCreationSingleton _instance;

    /**
     * Synchronized so concurrent callers cannot create two instances.
     */
    public static synchronized PoolCreationSingleton getInstance() {
        if (_instance == null) {
            _instance = new PoolCreationSingleton();
        }

        return _instance;
    }

    /**
     * Create a pool in the array from the pool data specified.
     * 
     * @param arrayId
     *            the array to create the pool in
     * @param pd
     *            the definition of the pool
     * @throws ConfigMgmtException
     *             on errors
     */
    public synchronized void createPool(String arrayId, PoolData pd) throws ConfigMgmtException {
        final String METHOD = "createPool";

        // Name and description are validated before any id is generated or the array is changed,
        // so invalid input leaves the array untouched.
        PoolDataManager pdm = new PoolDataManager(arrayId);
        pdm.validateName(pd.poolName);
        pdm.validateDescription(pd.poolDesc);

        // generate the pool id which must be unique
        pd.poolId = "" + generateNextId(pdm.getRawPoolMap());

        // actually perform the pool creation
        try {
            pdm.updatePool(pd);
        } catch (RPCError e) {
            Trace.error(this, METHOD, e.getMessage());
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_IO_KEY, e.getMessage());
        } catch (IOException e) {
            Trace.error(this, METHOD, e.getMessage());
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_IO_KEY, e.getMessage());
        }
    }

    /**
     * Loops until a random nonzero int whose decimal string is not already a key in the map; zero
     * is reserved as the retry marker. Negative values can be returned.
     */
    private synchronized int generateNextId(Map map) {
        // loop through and generate non-zero ids until we find one not
        // already used as a pool key
        int nextId = 0;
        while (nextId == 0) {
            // generate the next id
            nextId = rnd.nextInt();

            if (map.containsKey("" + nextId)) {
                // force a loop
                nextId = 0;
            }
        }

        return nextId;
    }
}
