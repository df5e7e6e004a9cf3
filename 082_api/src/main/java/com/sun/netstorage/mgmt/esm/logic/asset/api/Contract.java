package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.UncheckedContract;

/**
 * Enforces asset contract expectations.
 *
 */
public final class Contract extends UncheckedContract
{
}
