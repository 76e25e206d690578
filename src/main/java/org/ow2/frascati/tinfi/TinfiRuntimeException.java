package org.ow2.frascati.tinfi;

/**
 * Unchecked exception that carries a failure of the component runtime, or a checked exception
 * that a business method cannot declare.
 */
public class TinfiRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public TinfiRuntimeException(Throwable cause)
    {
        super(cause);
    }
}
