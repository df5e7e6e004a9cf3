/*
 * Joins MF with the remote CIM client operations, adding no members.
 */
package com.sun.jade.logic.wbem;

import com.sun.jade.logic.mf.MF;

public interface CIMClientMF extends MF, CIMClientInterface {
}
