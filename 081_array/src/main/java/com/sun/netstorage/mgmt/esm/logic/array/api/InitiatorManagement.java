package com.sun.netstorage.mgmt.esm.logic.array.api;

import java.rmi.Remote;

/**
 * Specifies contracted array initiator management functionality.
 *
 * <p><i><b>Transactional characteristics:</b><br>
 * This interface requires certain transactional support depending on the
 * implementation. Operations that are capable of providing SYS_AND_APP
 * transactional support must do so in their implementation.</i></p>
 */
public interface InitiatorManagement extends Remote {

	/**
	 * Declares no operations, only the remote marker.
	 */
	static final String SCCS_ID =
		"@(#)InitiatorManagement.java 1.5   03/09/11 SMI";
}
