package org.ow2.frascati.assembly.factory.api;

/**
 * Thrown when a processor cannot process an element.
 */
public class ProcessorException extends Exception
{
    
    private static final long serialVersionUID = 1L;

    public ProcessorException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
