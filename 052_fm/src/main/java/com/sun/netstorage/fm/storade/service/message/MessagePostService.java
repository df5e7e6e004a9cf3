package com.sun.netstorage.fm.storade.service.message;

import com.sun.netstorage.fm.storade.service.StoradeException;

/**
 * This interface is used to post StorEdge Manager messages.
 */
public interface MessagePostService {

    /**
     * Name of the MessagePostService service.
     */
    public static final String NAME =
	"com.sun.netstorage.fm.storade.service.message.MessagePostService";

    /**
     * Post a StorEdge Manager message.
     * @param message message to post
     */
    public void post(Message message) throws StoradeException;

    /**
     * Post a batch of messages as a group.
     *
     * @param messages messages to post
     */
    public void post(Message[] messages) throws StoradeException;
}
