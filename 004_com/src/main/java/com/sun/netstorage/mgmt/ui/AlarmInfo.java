package com.sun.netstorage.mgmt.ui;

import java.io.Serializable;

/**
 * Class to hold an alarm's severity and where it occured (asset id)
 */
public class AlarmInfo implements Serializable {

  /**
   * Plain mutable holder with no validation; any count, state or asset id, including null, is
   * stored as given.
   */
  private int alarmCount;
  private int maxState;
  private String assetID;

  /**
   * Fields are assigned as passed, so callers decide what a severity value means and what counts
   * as no alarm.
   */
  public AlarmInfo(int alarmCount, int maxState, String assetID) {
    this.alarmCount = alarmCount;
    this.assetID = assetID;
    this.maxState = maxState;
  }

    /**
     * Return the alarmCount
     * @return The alarm count
     */
    public int getAlarmCount() {
        return alarmCount;
    }

    /**
     * Set the AlarmCount
     *
     * @param alarmCount
     *            The alarm count
     */
    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    /**
     * Return the maxState
     * @return The max state (severity)
     */
    public int getMaxState() {
        return maxState;
    }

    /**
     * Set the MaxState
     *
     * @param maxState
     *            The max state (severity)
     */
    public void setMaxState(int maxState) {
        this.maxState = maxState;
    }

    /**
     * Return the assetID
     * @return the asset id
     */
    public String getAssetID() {
        return assetID;
    }

    /**
     * Set the AssetID
     *
     * @param assetID
     *            The asset id
     */
    public void setAssetID(String assetID) {
        this.assetID = assetID;
    }
}
