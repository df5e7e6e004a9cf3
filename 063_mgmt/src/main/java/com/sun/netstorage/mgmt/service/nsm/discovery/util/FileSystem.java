package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers of the discovery service.
 */
public final class FileSystem {

    private FileSystem() {}

    /**
     * Deletes a file or a directory; a directory's contents go first when recursive is set.
     * A path that does not exist is left alone.
     */
    public static void destroy(File file, boolean recursive) throws IOException {
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (recursive && children != null && !Files.isSymbolicLink(file.toPath())) {
            for (int i = 0; i < children.length; i++) {
                destroy(children[i], true);
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}
