/*
 * Extracts every entry of a jar file into the current working directory. Unjar walks the entries
 * and hands each one to dump. dump resolves the target path through entryFile, creates directories
 * and copies file contents. The jar is closed even if an entry fails.
 */
package com.sun.jade.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarUtil {
    final static public String    sccs_id = "@(#)JarUtil.java\t1.2 08/09/02 SMI";

    /**
     * Flat a jar file to the current working direcotry.
     */
    public static void Unjar(String jarFileName) throws IOException {
        JarFile jarFile;
        jarFile = new JarFile(jarFileName);
        try {
            Enumeration entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                // Entries are handled in jar order. dump creates directories with mkdir, which
                // makes one level only, so the folders a file needs must already exist from
                // earlier entries.
                dump(jarFile, (JarEntry) entries.nextElement());
            }
        } finally {
            jarFile.close();
        }
    }

    private static void dump(ZipFile zipFile, ZipEntry zipEntry) throws IOException {
        File outFile = entryFile(zipEntry.getName());
        InputStream inputStream = zipFile.getInputStream(zipEntry);
        BufferedInputStream bufferedInputStream =
            new BufferedInputStream(inputStream);

        if (zipEntry.isDirectory()) {
            File newFile = outFile;
            newFile.mkdir();
            return;
        } else {
            FileOutputStream fileOutStream = new FileOutputStream(outFile);
            try {
                // The copy counts down the entry's declared size. With 2500 bytes the reads take
                // 1024, 1024 and 452, and a read of -1 ends the copy early.
                int size = (int)zipEntry.getSize();
                byte[] buffer = new byte[1024];
                int readSize = 0;
                while (size>0) {
                    readSize = bufferedInputStream.read(buffer,
                            0,
                            Math.min(buffer.length,size));
                    if (readSize == -1)
                        break;
                    fileOutStream.write(buffer,0,readSize);
                    size -= readSize;
                }
                bufferedInputStream.close();
                fileOutStream.flush();
            } finally {
                fileOutStream.close();
            }
        }
    }

    private static File entryFile(String name) throws IOException {
        // Both paths are made canonical, so "..", "." and links are resolved before the
        // comparison. An entry named "../x" therefore resolves outside the base and is rejected.
        File base = new File(".").getCanonicalFile();
        File file = new File(base, name).getCanonicalFile();
        String basePath = base.getPath();
        // Adding the separator stops a sibling such as /work2 from passing as a child of /work.
        String prefix = basePath.endsWith(File.separator)
            ? basePath : basePath + File.separator;
        if (!file.getPath().equals(basePath)
                && !file.getPath().startsWith(prefix)) {
            throw new IOException("Entry is outside of the target directory: "
                    + name);
        }
        return file;
    }

    public static void main(String[] argv) {
        if (argv.length != 1) {
            System.err.println("Usage JarUtil <jar>");
            System.exit(1);
        }

        try {
            JarUtil j = new JarUtil();
            j.Unjar(argv[0]);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
