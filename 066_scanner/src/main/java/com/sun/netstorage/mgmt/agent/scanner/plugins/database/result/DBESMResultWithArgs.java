package com.sun.netstorage.mgmt.agent.scanner.plugins.database.result;

import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;

/**
 * This class extends <code>ESMResultWithArgs</code> to create
 * a factory for creating <code>DBESMResult</code>s.
 */
public final class DBESMResultWithArgs extends ESMResultWithArgs
{
    /**
     * Constructor for creating a new instance
     *
     * @param message Explanation of why <code>this</code> was generated.
     */
    public DBESMResultWithArgs(String message)
    {
        // Only the message key is passed on; any arguments are added through the inherited
        // ESMResultWithArgs API, and the key must match a bundle entry just as for DBESMResult.
        super(message);
    }
}
