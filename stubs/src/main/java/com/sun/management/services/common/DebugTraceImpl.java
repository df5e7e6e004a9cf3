/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. The console's debug trace, written to a file
 * (the standard error stream when no file is named) and kept under a size: when the file grows
 * past it, it is renamed to file.1 (older ones shift up, up to maxfiles).
 */
package com.sun.management.services.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class DebugTraceImpl implements DebugTrace {

    private final String file;
    private final String options;
    private final int maxSize;
    private final int maxFiles;
    private final int stackSize;
    private int level;

    public DebugTraceImpl(String file, int level, String options, int maxSize, int maxFiles,
        int stackSize) {
        this.file = file;
        this.level = level;
        this.options = options;
        this.maxSize = maxSize;
        this.maxFiles = maxFiles;
        this.stackSize = stackSize;
    }

    public synchronized void enableTrace(int level) {
        this.level = level;
    }

    public synchronized void disableTrace() {
        level = 0;
    }

    public synchronized void trace(int level, String message, String className, String methodName,
        Throwable t) {
        if (level > this.level || this.level <= 0) {
            return;
        }
        StringBuffer line = new StringBuffer();
        line.append(new Date()).append(' ').append(className).append('.').append(methodName)
            .append(": ").append(message).append('\n');
        if (t != null) {
            StringWriter stack = new StringWriter();
            t.printStackTrace(new PrintWriter(stack));
            String[] frames = stack.toString().split("\n");
            for (int i = 0; i < frames.length && (stackSize <= 0 || i <= stackSize); i++) {
                line.append(frames[i]).append('\n');
            }
        }
        if (file == null) {
            System.err.print(line);
            return;
        }
        try {
            File out = new File(file);
            if (maxSize > 0 && out.length() + line.length() > maxSize) {
                rotate(out);
            }
            FileWriter writer = new FileWriter(out, true);
            try {
                writer.write(line.toString());
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            System.err.print(line);
        }
    }

    private void rotate(File out) {
        for (int i = Math.max(1, maxFiles) - 1; i >= 1; i--) {
            File older = new File(file + "." + i);
            if (older.exists()) {
                older.renameTo(new File(file + "." + (i + 1)));
            }
        }
        out.renameTo(new File(file + ".1"));
    }
}
