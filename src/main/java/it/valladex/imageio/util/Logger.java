package it.valladex.imageio.util;

import java.util.logging.Level;

/**
 * A logger that formats its messages with String.format, on top of java.util.logging.
 */
public class Logger
{
    private final java.util.logging.Logger delegate;

    /**
     * The logger is named after the owner class, so java.util.logging levels can be set per class.
     */
    public Logger (final Class<?> owner)
      { delegate = java.util.logging.Logger.getLogger(owner.getName()); }

    public void fine (final String format, final Object... args)
      {
        // Checking the level first spares the String.format call while FINE is off.
        if (delegate.isLoggable(Level.FINE))
          { delegate.fine(String.format(format, args)); }
      }
}
