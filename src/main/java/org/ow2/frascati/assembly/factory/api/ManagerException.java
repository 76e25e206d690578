package org.ow2.frascati.assembly.factory.api;

/**
 * Thrown when a manager cannot do what is asked of it.
 */
public class ManagerException extends Exception
{
    
    private static final long serialVersionUID = 1L;

    public ManagerException(String message)
    {
        super(message);
    }

}
