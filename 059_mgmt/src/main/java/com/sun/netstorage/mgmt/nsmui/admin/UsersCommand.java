package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.common.datamodel.User;
import com.sun.netstorage.mgmt.component.model.api.gui.GuiPersistenceManager;
import com.sun.netstorage.mgmt.nsmui.common.DataInterpretationException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.login.UnixUser;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

///////////////////////////////////////////////////////////////////////////////////
// Class UsersCommand
//
// The UsersCommand class is used to wrap the User model objects of the
// persistence layer. This creates a link between the User objects and
// the jsp pages. Allows access to the attributes of the individual
// User in a simple way.
//
// Throws an NSMUIException if the users cannot be retrieved or if there
// is an exception with a User.
//
///////////////////////////////////////////////////////////////////////////////////
public class UsersCommand {
    private static int COLUMNS = 3;

    private static String BUNDLE = "com.sun.netstorage.mgmt.nsmui.admin.Localization";

   private static final String verifierName = "getuserdata";


    // users from the persistence layer
    private User[] users;

    // users keyed by name
    private Hashtable usersHashtable;

    // Persitance Manager object
    private GuiPersistenceManager theGuiPM;

    // the command to run
    private static String verifierCommand;

    ////////////////////////////////////////////////////////////////////////
    // Constructor
    // Gets the persistence manager
    ////////////////////////////////////////////////////////////////////////
    public UsersCommand() throws NSMUIException {
        try {
            theGuiPM = Utils.getGuiPersistenceManager();

            // Get the users from the persistence layer
            users = theGuiPM.getUsers();
        } catch (PersistenceException pe) {
            throw new DataRetrievalException(
                Localization.getString( BUNDLE, "data_retrieval_error"), pe);
        } catch (Exception e) {
            throw new DataInterpretationException(
                Localization.getString( BUNDLE, "error_in_model_object"), e
            );
        }
    } // End of Constructor

    ////////////////////////////////////////////////////////////////////////
    // run
    // Mines User objects
    ////////////////////////////////////////////////////////////////////////
    public void run() throws NSMUIException {
        // Mine the users and store them in a Hashtable
        usersHashtable = mineUsers(users);

    } // End of run

    ////////////////////////////////////////////////////////////////////////
    // getUsers
    // get all the users
    ////////////////////////////////////////////////////////////////////////
    public String[][] getUsers() {
        // Create the the 2 dimensional array to hold the users
        String[][] returnStringValue = new String[usersHashtable.size()][COLUMNS];

        if (usersHashtable == null) {
            return new String[][] {
                       new String[0]
            };
        }

        // Get the hashtable enumeration of the users
        Enumeration e = usersHashtable.elements();
        int i = 0;
        while (e.hasMoreElements()) {
            // the User
            User ut = (User) e.nextElement();

            // Store them in the array
            returnStringValue[i][0] = ut.getName();
            returnStringValue[i][1] = ut.getName();
            returnStringValue[i][2] = ut.getRole();
            i++;
        }

        // Return the String array
        return returnStringValue;
    } // End of getUsers

    ////////////////////////////////////////////////////////////////////////
    // getUser
    // get the user for a given name, null if unknown
    ////////////////////////////////////////////////////////////////////////
    public Hashtable getUser(String key) {
        Hashtable returnHashTable = new Hashtable();

        User ut = (User) usersHashtable.get(key);

        if (ut == null) return null;

        returnHashTable.put("ID",
                            ut.getName());
        returnHashTable.put("User",
                            ut.getName());
        returnHashTable.put("Role",
                            ut.getRole());

        return returnHashTable;
    } // End of getUser


    public int count() {
        return usersHashtable.size();
    }


    ////////////////////////////////////////////////////////////////////////
    // addUser
    // add the user with the given role
    ////////////////////////////////////////////////////////////////////////
    public void addUser(String username, String userRole) throws
        NSMUIException {

        try {
            // Add the user to the persistence layer
            theGuiPM.saveUser(new User(username,
                                            userRole));
        } catch (PersistenceException pe) {
            throw new DataRetrievalException( Localization.getString( BUNDLE, "data_retrieval_error"), pe);
        } catch (Exception e) {
            throw new DataInterpretationException( Localization.getString( BUNDLE, "error_in_model_object"), e
                                                 );
        }

    } // End of addUser


    ////////////////////////////////////////////////////////////////////////
    // deleteUser
    // deletes the user with the given name
    ////////////////////////////////////////////////////////////////////////
    public void deleteUser(String id)
    throws NSMUIException {

        try {
            // Get the user from the persistence layer
            User ut = theGuiPM.getUser(id);

            // Delete from the persistence layer
            theGuiPM.deleteUser(ut);
        } catch (PersistenceException pe) {
            throw new DataRetrievalException( Localization.getString( BUNDLE, "data_retrieval_error"), pe);
        } catch (Exception e) {
            throw new DataInterpretationException( Localization.getString( BUNDLE, "error_in_model_object"), e
                                                 );
        }


    } // End of deleteUser


    ////////////////////////////////////////////////////////////////////////
    // modifyUser
    // Modifies the User with the values passed in
    ////////////////////////////////////////////////////////////////////////
    public String modifyUser(String username,
                                  String roleType
    ) throws NSMUIException {

        try {
            // Modify the user in the persistence layer
            theGuiPM.saveUser(new User(username, roleType
            ));
        } catch (PersistenceException pe) {
            throw new DataRetrievalException( Localization.getString( BUNDLE, "data_retrieval_error"), pe);
        } catch (Exception e) {
            throw new DataInterpretationException( Localization.getString( BUNDLE, "error_in_model_object"), e
                                                 );
        }
        // Return null, if nothing went wrong
        return null;
    } //  End of modifyUser


    public boolean userExists(String id)
    throws NSMUIException {
        boolean exits = false;
        Hashtable returnHashTable = new Hashtable();
        returnHashTable = getUser(id);
        if (returnHashTable == null)
            return false;

         if (((String) returnHashTable.get("User")).equals(id))
             exits = true;

         return exits;
    }



    /**
     * mines the users into a Hashtable keyed by user name
     */
    private Hashtable mineUsers(User[] users) {
        // Building a Hashtable and store the users
        Hashtable usersTable = new Hashtable();
        for ( int i = 0; i < users.length; i++) {
            usersTable.put(users[i].getName(),
                                 users[i]);
        }
        return usersTable;
    } // End of mineUsers



    /**
     * runs a command to determine if the name represents a known user
     *
     * @param pathToBins directory of system binaries (file separator at end)
     *
     * @return true if known user, false if no user found
     *
     * @exception NSMUIException if the path is null, the verifier is
     *            missing or the verifier fails
     */
    static boolean isKnownUser(String username, String pathToBins)
        throws NSMUIException {

        if (pathToBins == null)
            throw new NSMUIException(Localization.getString(BUNDLE,
                                                            "null_path")
            );

        verifierCommand = (new StringBuffer(pathToBins))
            .append(verifierName)
            .toString();

        // the verifier must exist
        if (!new File(verifierCommand).exists())
            throw new NSMUIException(Localization.getString(
                BUNDLE,
                "verifier_not_found",
                verifierCommand)
            );

        try {
            // convert username to byte array and spawn the command
            UnixUser uu = new UnixUser();
            return uu.userExists(verifierCommand,
                                 username.getBytes());
        } catch (Exception e) {
            throw new NSMUIException(Localization.getString(
                BUNDLE,
                "verifier_error",
                verifierCommand
            ), e);
        }
    }
}
