package com.sun.netstorage.nasmgmt.gui.panels;

/*
 * Re-enables the Silence button once the alarm request has finished.
 */

class MonDisplayLogPanel$12 implements Runnable {

    private final MonDisplayLogPanel$11 worker;

    MonDisplayLogPanel$12(MonDisplayLogPanel$11 _worker) {
        super();
        worker = _worker;
    }

    public void run() {
        // Reaches the panel through the listener's enclosing instance.
        worker.listener.this$0.btnSilence.setEnabled(true);
    }
}
