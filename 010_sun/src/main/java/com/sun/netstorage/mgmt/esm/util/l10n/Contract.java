package com.sun.netstorage.mgmt.esm.util.l10n;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.UncheckedContract;

/**
 * Contract (pre- and post-conditions). [ref: Design by Contract].
 *
 *
 */
abstract class Contract extends UncheckedContract {
}
