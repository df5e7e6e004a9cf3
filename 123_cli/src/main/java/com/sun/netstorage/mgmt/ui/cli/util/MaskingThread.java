package com.sun.netstorage.mgmt.ui.cli.util;

/**
 * Hides a password while it is typed: prints the prompt, then keeps overwriting the echoed
 * character with a blank until stopMasking is called (PasswordField calls it for each character
 * read).
 */
public class MaskingThread implements Runnable {

    private volatile boolean stop = false;
    private String prompt;

    public MaskingThread(String prompt) {
        this.prompt = prompt;
    }

    public void run() {
        System.out.print(prompt);
        while (!stop) {
            System.out.print("\010 ");
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void stopMasking() {
        stop = true;
    }
}
