/*
 * A remote lifecycle control contract. getState reports one of the integer codes 0 to 5, and the
 * init, start, pause, resume, reset, restart and stop calls drive those states, each able to throw
 * RemoteException.
 */
package com.sun.jade.logic.mf;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Administratable extends Remote {
    
    public static final int UNKNOWN = 0;
    public static final int STOPPED = 1;
    public static final int PAUSED = 2;
    public static final int RUNNING = 3;
    public static final int STARTING = 4;
    public static final int STOPPING = 5;

    public int getState() throws RemoteException;
    public void init() throws RemoteException;
    public void start() throws RemoteException;
    public void pause() throws RemoteException;
    public void resume() throws RemoteException;
    public void reset() throws RemoteException;
    public void restart() throws RemoteException;
    public void stop() throws RemoteException;
    
}
