/*
 * Immutable description of one command option. It holds a lowercase short name, an optional long
 * name, a required flag and, for boolean options only, the value the short form stands for. Names
 * are checked in the private constructor, so every instance made by the two factories holds valid
 * names.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.CommandOption;

public final class CommandOptionImpl implements CommandOption {

    private final char      shortName;
    private final String    longName;
    private final boolean   required;
    private final Boolean   shortValue;

    private CommandOptionImpl(char shortName,
                              String longName,
                              boolean required,
                              Boolean shortValue)
    {
        if(!isValidShortName(shortName))
        {
            throw new IllegalArgumentException("invalid shortName, " + shortName);
        }
        if(!isValidLongName(longName))
        {
            throw new IllegalArgumentException("invalid longName, " + longName);
        }
        this.shortName = shortName;
        this.longName = longName;
        this.required = required;
        this.shortValue = shortValue;
    }

    public static
    CommandOptionImpl newOption(char shortName, String longName, boolean required)
    {
        return new CommandOptionImpl(shortName, longName, required, (Boolean)null);
    }

    public static
    CommandOptionImpl newBooleanOption(char shortName,
                                       String longName,
                                       boolean shortValue)
    {
        // Boolean options are never required, and their non-null shortValue is what
        // isBooleanOption tests for.
        return new CommandOptionImpl(shortName,
                                     longName,
                                     false,
                                     shortValue ? Boolean.TRUE : Boolean.FALSE);
    }

    public static
    boolean isValidShortName(char name)
    {
        // Character.isLowerCase accepts any Unicode lowercase letter, not only a to z.
        return Character.isLowerCase(name);
    }

    public static
    boolean isValidLongName(String name)
    {
        if(name == null)
        {
            // A null long name passes validation.
            return true;
        }

        if(name.length() < 2 || !Character.isLowerCase(name.charAt(0)))
        {
            return false;
        }

        boolean lastWasDash = false;
        for(int i = 1; i < name.length(); i++)
        {
            char c = name.charAt(i);
            boolean isDash = (c == '-');
            boolean isLowerOrDigit = (Character.isDigit(c) ||
                                      Character.isLowerCase(c));

            // no two dashes in a row or other no no chars
            if(!isLowerOrDigit && (lastWasDash || !isDash))
            {
                return false;
            }
            lastWasDash = isDash;
        }

        return true;
    }

    public char getShortName()
    {
        return shortName;
    }

    public String getLongName()
    {
        return longName;
    }

    public boolean isRequired()
    {
        return required;
    }

    public boolean isBooleanOption()
    {
        return shortValue != null;
    }

    public Boolean getBooleanShortValue()
    {
        return shortValue;
    }

}
