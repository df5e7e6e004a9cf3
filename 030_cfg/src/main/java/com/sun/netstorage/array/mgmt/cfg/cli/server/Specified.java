package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 *  Tagging interface: A base type that is used to mark the things that types
 *  that might be used to specify things. An implementor of this interface
 *  affirms that it can be specified by a Specification which deals with Objects
 *  of that type. <br>
 */
public interface Specified {

}
