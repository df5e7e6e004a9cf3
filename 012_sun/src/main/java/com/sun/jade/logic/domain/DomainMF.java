/*
 * Marks a type as an MF that can also be serialized and used over RMI; it adds no members of its
 * own.
 */
package com.sun.jade.logic.domain;

import com.sun.jade.logic.mf.MF;

import java.io.Serializable;
import java.rmi.Remote;

public interface DomainMF extends MF, Serializable, Remote { }
