/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.sun.netstorage.mgmt.esm.common.array;

class LunMaskingInfo$1 {
}
