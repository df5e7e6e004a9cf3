package com.sun.netstorage.fm.storade.device.storage.treefrog;

/**
 * The array type whose report utilities (ReportUtilities) implement it.
 */
public interface Treefrog_Array {
}
