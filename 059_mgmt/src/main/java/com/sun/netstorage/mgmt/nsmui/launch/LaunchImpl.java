package com.sun.netstorage.mgmt.nsmui.launch;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

abstract public class LaunchImpl implements LaunchUnixApp{

    static final String XHOST1 = "/usr/openwin/bin/xhost";
    static final String XHOST2 = "/usr/bin/X11/xhost";

    abstract public String getProductScript();

    abstract public String getProductPackage();

    public boolean isPackageInstalled(){

        int rc = -1;

        try {
            String pkgInfo = getProductPackage();

            String cmd =
                new String("/usr/bin/pkginfo -q " + pkgInfo);
            Process p = Runtime.getRuntime().exec(cmd);

            /**
             * Wait until the process is finished.
             */
            p.waitFor();
            rc = p.exitValue();
            p.destroy();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rc == 0;
    }

    public boolean doesFileExist(String fileName){
        File file = new File(fileName);
        return file.exists();
    }

    public int launchProgram(String displayValue, long timeToWaitInMillis) {

        if (!isPackageInstalled()) {
            //service unavailable
            return -1;
        }

        String script = getProductScript();

        if (!doesFileExist(script)) {
            //service unavailable
            return -2;
        }

        int rc = 0;

        // choose the available xhost binary
        String xhost = null;
        if (doesFileExist(XHOST1)) {
            xhost = XHOST1;
        } else {
            xhost = XHOST2;
        }

        /**
         * Provide the DISPLAY variable to access the remote WINDOWS
         * server display
         */
        try {
            String envp[] = new String[1];
            envp[0] = new String("DISPLAY=" + displayValue);

            Process xhp = Runtime.getRuntime().exec(xhost,envp);
            xhp.waitFor();
            xhp.destroy();
            if (xhp.exitValue() != 0) {
                //access denied
                return -3;
            }

            Process ap = Runtime.getRuntime().exec(script, envp);
            ap.getOutputStream().close();
            drain(ap.getInputStream());
            drain(ap.getErrorStream());
            try {
                if (timeToWaitInMillis <= 0) {
                    ap.waitFor(); //wait forever
                } else {
                    Thread.sleep(timeToWaitInMillis);
                }
            } catch (InterruptedException ie){}
            rc = 0;
            try {
                rc = ap.exitValue();
            } catch (IllegalThreadStateException itse) {}

        } catch (Exception ioe) {
            //could not execute
            rc = -4;
        }
        return rc;
    }

    /**
     * Reads the launched program's output to its end in the background, so a full pipe
     * cannot block the program, and closes it.
     */
    private static void drain(final InputStream in) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    while (in.read(buf) != -1) {
                    }
                    in.close();
                } catch (IOException e) {
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    protected String getInstallBase(String pkg){
        String baseDir = null;
        Process p = null;

        try {
            String pkgInfo = pkg;

            String cmd =
                new String("/usr/bin/pkginfo -r " + pkgInfo);
            p = Runtime.getRuntime().exec(cmd);

            BufferedReader stdInput = new BufferedReader(new
                InputStreamReader(p.getInputStream()));

            /**
             * Read the output by readLine method
             * once you reach the end of the stream the null value will be returned.
             * don't forget to close the stream after waitFor() method
             */
            if (stdInput != null) {
                p.waitFor();
                baseDir = stdInput.readLine();
            }
            stdInput.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return baseDir;
    }

    public String getProductVersion(Object[] args, Locale loc) {
        return "2.2.2.2.";
    }


    public String getPackageInfo(String key){

        if(!isPackageInstalled()){
            return "";
        }

        Process p = null;
        try {
            String pkgInfo = getProductPackage();

            String cmd =
                new String("/usr/bin/pkginfo -l " + pkgInfo);
            p = Runtime.getRuntime().exec(cmd);

            BufferedReader stdInput = new BufferedReader(new
                InputStreamReader(p.getInputStream()));

            int index = -1;
            String tempInfo = null;

            /**
             * Read the output by readLine method
             * once you reach the end of the stream the null value will be returned.
             * don't forget to close the stream after waitFor() method
             */
            if (stdInput != null) {
                p.waitFor();
                while ((tempInfo = stdInput.readLine()) != null) {
                    if ((index = tempInfo.indexOf(key)) != -1) {
                        int beginIndex = index + key.length();
                        stdInput.close();
                        return tempInfo.substring(beginIndex).trim();
                    }
                }
            }
            stdInput.close();

        } catch (Exception ex){
            ex.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return "";
    }

}   //Launch Impl
