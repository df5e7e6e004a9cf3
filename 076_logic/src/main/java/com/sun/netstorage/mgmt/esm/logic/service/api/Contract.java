/*
 * Package-local name for UncheckedContract, used for this package's precondition checks.
 */
package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.UncheckedContract;

abstract class Contract
        extends		UncheckedContract {
}
