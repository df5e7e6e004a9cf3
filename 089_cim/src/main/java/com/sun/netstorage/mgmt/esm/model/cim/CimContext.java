package com.sun.netstorage.mgmt.esm.model.cim;

import javax.wbem.client.CIMOMHandle;

/**
 *	Provides with a {@link CIMOMHandle}
 */

public interface CimContext {
  /**
   *	Answer the CIMOM handle
   *	@return	the CIMOM handle
   *
   *	postcondition result != null;
   */

  CIMOMHandle getHandle();
}
