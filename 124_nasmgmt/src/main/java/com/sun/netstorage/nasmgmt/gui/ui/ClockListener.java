package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.event.ActionListener;

/** 
   Listener for changes in a clock,
   ActionEvent parameter indicates if it is a HOUR or a MINUTE change.
 */
public interface ClockListener extends ActionListener {
    /** ActionEvent id on HOUR change */
public static final int HOUR_CHANGE = 3499;
/**
 * Event id for a minute change; HOUR_CHANGE is the one before it.
 */
public static final int MINUTE_CHANGE = 3500;

/** ActionEvent command on change */
public static final String MINUTES = "MINUTES";
/**
 * Command strings that tell which part of the clock changed.
 */
public static final String HOURS = "HOURS";
}
