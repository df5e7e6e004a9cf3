package com.sun.netstorage.mgmt.rrm.server.request;

/**
 * Defines an interface for supplying information to the Scoreboard
 * subsystem.
 */
public interface IScoreboardRequest extends Request {

    /**
     * Indicates whether the "fast start" option is requested.
     */
    public boolean isFastStart();

}
