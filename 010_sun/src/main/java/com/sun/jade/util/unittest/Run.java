package com.sun.jade.util.unittest;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Finds and runs all the UnitTest s for the given class. A JUnit like
 * framework for Unit testing Java classes.
 */
@SuppressWarnings({"PMD"})
public class Run {
    /** Verbosity level. More fewer or no messages. */
    private int verbose;

    /** Class under test. */
    private Class c;

    /**
     * Verbosity level - silent.
     */
    private static final int VERBOSE_NONE = 0;

    /**
     * Verbosity level - minimal.
     */
    private static final int VERBOSE_LOW = 1;

    /**
     * Verbosity level - extensive.
     */
    private static final int VERBOSE_HIGH = 2;

    /**
     * Number of classes without a usable unit test.
     */
    private static int NO_TESTS = 0;

    /**
     * Number of tests passed.
     */
    private static int PASSED = 0;

    /**
     * Number of tests failed.
     */
    private static int FAILED = 0;

    /**
     * Creates a runner for the given class.
     *
     */
    public Run(Class c) {
        // A null class is allowed here because main builds the runner before the target is known
        // and sets it later via setTestClass.
        this.c = c;
    }

    /**
     * Runs all the UnitTest s defined the class that the Run was initialized with.
     * The unit test is the first public static nested class of the tested class
     * that extends UnitTest.
     *
     * @see UnitTest
     * @return 1 if no usable unit test was found, 0 otherwise
     * @throws Exception
     */
    public int runUnitTests() throws Exception {
        int retValue = 0;

        // Interfaces cannot hold runnable tests, so they count as neither passed nor missing and
        // the result is 0.
        if (c.isInterface()) {
            return retValue;
        }
        Method[] m = c.getDeclaredMethods();

        // Classes with a main method are not required to have a unit test
        boolean testITInTest = true;
        for (int i = 0; i < m.length; i++) {
            if (m[i].getName().equals("main")) {
                testITInTest = false;
                break;
            }
        }

        Class test = null;
        Class[] innerClazzes = c.getDeclaredClasses();
        // Only the first nested class assignable to UnitTest is taken, in the order
        // getDeclaredClasses returns, which the API does not define; a second test class is
        // ignored.
        for (int i = 0; i < innerClazzes.length; i++) {
            if (UnitTest.class.isAssignableFrom(innerClazzes[i])) {
                test = innerClazzes[i];

                break;
            }
        }

        if (test == null) {
            if (testITInTest) {
                NO_TESTS++;

                if (verbose > VERBOSE_LOW) {
                    System.err.println(c.getName() + ": No Unit Test");
                }

                return 1;
            } else {
                return 0;
            }
        }

        // A non-public or non-static nested test counts as missing, because the runner has to
        // instantiate it without an enclosing instance.
        if (Modifier.isStatic(test.getModifiers()) &&
                Modifier.isPublic(test.getModifiers())) {
            if (verbose > VERBOSE_NONE) {
                System.out.println(c.getName() + ": Running Unit Test.");
            }
        } else {
            NO_TESTS++;

            if (verbose > VERBOSE_LOW) {
                System.err.println(c.getName() + ": No public static Unit Test.");
            }

            return 1;
        }

        // The return value stays 0 even if test methods fail; failures show up only in the static
        // FAILED count.
        runTestMethods(test);

        return retValue;
    }

    /**
     * Runs all unit test methods defined by a UnitTest.
     *
     * @param clazz the test class for this class
     */
    private void runTestMethods(Class clazz) {
        Method[] methods = clazz.getDeclaredMethods();

        // Create a test object
        UnitTest ut = null;

        try {
            // newInstance needs a public no-argument constructor; any exception thrown by that
            // constructor is not caught here and reaches runTest, which exits the process.
            ut = (UnitTest) clazz.newInstance();
        } catch (InstantiationException ex) {
            System.err.println("Failed to create " + clazz);

            return;
        } catch (IllegalAccessException ex) {
            System.err.println("Not allowed to create " + clazz);

            return;
        }

        // Run init method
        if (ut != null) {
            // init runs once for the whole class, not before each test method, so all tests share
            // one instance and its state.
            ut.init();
        }

        // Execute each test method
        for (int i = 0; i < methods.length; i++) {
            final Method m = methods[i];
            final String mname = m.getName();

            // Ignore setup and teardown methods
            if (mname.equals("cleanup") || mname.equals("init")) {
                continue;
            }

            Throwable caught = null;

            // Run test if the method is public, takes no arguments and returns void
            if ((m.getParameterTypes().length == 0) &&
                    (m.getReturnType() == void.class) &&
                    Modifier.isPublic(m.getModifiers())) {
                try {
                    m.invoke(ut);

                    if (verbose > VERBOSE_LOW) {
                        System.out.println("\t" + mname + " passed.");
                    }

                    PASSED++;
                } catch (InvocationTargetException ite) {
                    // Catch thrown Throwable raised by the test method itself.
                    caught = ite.getCause();
                } catch (Throwable e) {
                    // Catch all other errors
                    caught = e;
                }

                if (caught != null) {
                    System.out.println("###");
                    System.out.println(clazz.getName() + ":" + m.getName() + " FAILED.");

                    // Filter the stack trace and output error
                    StringWriter writer = new StringWriter();
                    PrintWriter printer = new PrintWriter(writer);
                    caught.printStackTrace(printer);

                    String st = writer.toString();

                    // Frames from the reflective call down are cut off, leaving only the test's
                    // own part of the trace; the character before the match is dropped as well.
                    int index = st.indexOf("at java.lang.reflect.Method.invoke");

                    if (index > 0) {
                        st = st.substring(0, index - 1);
                    }

                    System.out.println(st);

                    FAILED++;
                }
            }
        }

        // Run cleanup method
        if (ut != null) {
            // cleanup is skipped if init or an uncaught error ends the method early, since nothing
            // here guards it with finally.
            ut.cleanup();
        }
    }

    /**
     * Get the test class under test.
     * @return Test class
     */
    public Class getTestClass() {
        return c;
    }

    /**
     * Sets the test class.
     *
     * @param c test class
     */
    public void setTestClass(Class c) {
        this.c = c;
    }

    /**
     * Returns an ArrayList of package names (directories) and full Class names
     * given a single argument path. If the path is a Class name not a directory
     * a single element list will be returned.
     *
     * @param path directory or full class name
     * @return list of test class names
     */
    @SuppressWarnings({"unchecked"})
    static ArrayList<? extends String> getClassesFromPath(String path) {
        ArrayList<String> names = new ArrayList<String>();
        File dir = new File(path);

        // Non-directory is a class name
        if (!dir.isDirectory()) {
            // A path that is not a directory is returned unchanged and later treated as a fully
            // qualified class name.
            names.add(path);

            return names;
        }

        // Check to see if directory has classes
        String[] list = dir.list();
        int length = list.length;
        boolean hasClasses = false;

        for (int i = 0; i < length; i++) {
            String dirTmp = path + File.separator + list[i];
            File tmp = new File(dirTmp);

            if (tmp.isDirectory()) {
                // Subdirectories are always returned, even when this directory has no classes, so
                // runTest can recurse into them.
                names.add(dirTmp);
            }

            if (list[i].endsWith(".class")) {
                hasClasses = true;
            }
        }

        if (!hasClasses) {
            return names;
        }

        // The package name is taken from the first "com/sun" in the path, after platform
        // separators are turned into forward slashes, so class names are built only for
        // directories under that prefix.
        String slashPath = path.replace(File.separatorChar, '/');
        int cindex = slashPath.indexOf("com/sun");

        // No directories without "com/sun"
        if (cindex < 0) {
            return names;
        }

        // For example "build/com/sun/jade/util" becomes "com.sun.jade.util." after the trailing
        // dot is added.
        String dirname = slashPath.substring(cindex).replace('/', '.');

        // Make sure that dirname passed to forname has trailing "."
        if (!dirname.endsWith(".")) {
            dirname = dirname + ".";
        }

        // Convert each class file name into a class name
        for (int i = 0; i < length; i++) {
            // Nested and anonymous classes (names with '$') and RMI stub, skeleton and proxy
            // classes are left out, so each class is tested through its top-level class only.
            if (!list[i].endsWith(".class") || -1 != list[i].indexOf('$') ||
                    list[i].endsWith("_Stub.class") || list[i].endsWith("Proxy.class") ||
                    list[i].endsWith("_Skel.class")) {
                continue;
            }

            // Six is the length of ".class"; "Run.class" becomes "Run".
            final int endidx = list[i].length() - 6;
            names.add(dirname + list[i].substring(0, endidx));
        }

        return names;
    }

    /**
     * If target is a class run the test defined in UnitTest
     * otherwise it is assumed that target is a package directory
     * and all tests contained within that directory will be executed.
     *
     * @param r Test runner
     * @param target either a valid class full-name or a package directory
     * @throws Exception
     */
    @SuppressWarnings({"unchecked"})
    private static void runTest(Run r, String target)
        throws Exception {
        ClassLoader loader = r.getClass().getClassLoader();

        if (new File(target).isDirectory()) {
            // Package Directory
            ArrayList<? extends String> names = getClassesFromPath(target);

            for (int i = 0; i < names.size(); i++) {
                runTest(r, names.get(i));
            }
        } else {
            try {
                try {
                    // Loading without initialization avoids running static initializers merely to
                    // look for a test.
                    r.setTestClass(Class.forName(target, false, loader));
                } catch (UnsatisfiedLinkError link) {
                    System.err.println("No UnitTest for " + target +
                        " (Unsatisfied Link)");
                    return;
                }

                r.runUnitTests();
            } catch (Throwable e) {
                System.err.println("Run failed.");
                e.printStackTrace(System.err);
                // Any failure to load or run one class ends the whole run, skipping the remaining
                // classes and the summary.
                System.exit( -1);
            }
        }
    }

    /**
     * Displays the usage message.
     */
    public static void usage() {
        System.out.println("Usage: Run [options] <qualified class | package dir>");
        System.out.println("Options:\n\t-v  Verbose output");
    }

    /**
     * Main driver for the unit test runner. If a package directory is supplied
     * then all test classes found in it will be run.
     *
     * Otherwise, if a qualified class name is passed then the tests within that
     * class will be executed.
     */
    public static void main(String[] args) {
        try {
            Run r = new Run(null);
            int i = 0;
            long startTime = System.currentTimeMillis();

            for (i = 0; i < args.length; i++) {
                String arg = args[i];

                // Option parsing stops at the first argument that is not an option; a lone "-"
                // also stops it.
                if (!arg.startsWith("-") || arg.equals("-")) {
                    break;
                }

                if (arg.equals("-v")) {
                    r.verbose = VERBOSE_LOW;
                } else if (arg.equals("-V")) {
                    r.verbose = VERBOSE_HIGH;
                } else {
                    usage();
                    System.exit( -1);
                }
            }

            // Exactly one target must follow the options; none or several prints usage and exits
            // with status 1.
            if ((args.length - 1) != i) {
                usage();
                System.exit(1);
            }

            runTest(r, args[i]);
            StringBuffer buf = new StringBuffer();
            long time = System.currentTimeMillis() - startTime;
            buf.append("Time: ");
            // Milliseconds are zero-padded to three digits, so 2045 ms prints as "2.045".
            buf.append(time / 1000 + ".");

            long mills = time % 1000;

            if (mills >= 100) {
                buf.append(mills);
            } else if (mills >= 10) {
                buf.append("0" + mills);
            } else {
                buf.append("00" + mills);
            }

            buf.append("\n\n");

            if (FAILED > 0) {
                buf.append("OK (");
                buf.append(PASSED);
                buf.append(" tests)\n");
                buf.append("FAIL (" + FAILED + "tests)\n");
            } else {
                buf.append("OK (");
                buf.append(PASSED);
                buf.append(" tests)\n");
            }

            System.out.println(buf.toString());
            // The exit status is the number of failed tests, capped at 255 to fit in 8 bits,
            // so 0 means every test passed.
            System.exit(Math.min(FAILED, 255));
        } catch (Throwable e) {
            System.out.println("Fatal Test runner error.");
            System.out.println("Exception thrown outside of unit test.");
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * Test of the unittest Run framework.
     *
     */
    public static class Test extends UnitTest {
        /**
         * Test the constructor.
         */
        public void test() {
            new Run(null);
        }
    }
}
