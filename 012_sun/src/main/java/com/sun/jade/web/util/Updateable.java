/*
 * Contract for an object that tracks a frame, window and location, an updated flag, and inactivity
 * timing.
 */
package com.sun.jade.web.util;

public interface Updateable {
    public String getFrameName();
    public String getWindowName();
    public String getLocation();
    public boolean isUpdated();
    public void setUpdated(boolean updated);
    public void clear();
    public long getLastUpdatedTime();
    public int getMaxInactiveTime();
    public void setMaxInactiveTime(int period);
}
