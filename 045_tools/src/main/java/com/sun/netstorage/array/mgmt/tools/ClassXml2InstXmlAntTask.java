/*
 * Runs the class-to-instance conversion from an Ant build. The fileset's included files become
 * paths under the fileset's base directory. Each path is converted into the configured directory
 * by a fresh ClassXml2InstXml. Files that fail the first pass are tried once more, and any failure
 * then stops the build with a BuildException.
 */
package com.sun.netstorage.array.mgmt.tools;

import java.io.File;
import java.util.Stack;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

public class ClassXml2InstXmlAntTask extends Task {

    private FileSet filelist = null;
    private String destdir = null;

    /* Sets the directory the generated files are written to */
    public void setDirectory(String location) {
        destdir = location;
        log("Setting destdir to " + location);
    }

    public void addFileset(FileSet filelist) {
        log("Adding FileSet");
        this.filelist = filelist;
    }

    public void execute() throws BuildException {
        log("Execute called");

        Stack firstPass = new Stack();
        Stack secondPass = new Stack();

        try {
            // Any exception from scanning, including the case where no fileset was added, becomes
            // a malformed file list build error.
            String[] files = filelist.getDirectoryScanner(
                    getProject()).getIncludedFiles();

            for (int i = 0; i < files.length; i++){
                firstPass.push(filelist.getDirectoryScanner(
                    getProject()).getBasedir() + File.separator + files[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new BuildException("Malformed file list");
        }

        if (firstPass.empty())
            throw new BuildException("Empty file list");

        log("First pass...");

        while (!firstPass.empty()) {
            String current = (String) firstPass.pop();
            ClassXml2InstXml tmp = new ClassXml2InstXml();

            if (!tmp.process(current, destdir)) {
                log(" Skipping " + current + " for a second pass");
                secondPass.push(current);
            }
        }//while

        if(secondPass.empty()) {
            //We are done.
            return;
        }

        System.out.println("Second pass...");
        // Unlike the command-line main, this pass tries each file only once, in stack order. A
        // file that depends on another failed file can therefore stop the build even if the other
        // one would succeed afterwards.
        while (!secondPass.empty()) {
            String current = (String) secondPass.pop();
            ClassXml2InstXml tmp = new ClassXml2InstXml();
            if (!tmp.process(current, destdir)) {
                throw new BuildException("Failure in second pass on " + current + " .  Terminating.");
            }
        }//while
    }
}
