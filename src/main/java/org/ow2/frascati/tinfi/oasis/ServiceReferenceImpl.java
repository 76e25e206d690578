package org.ow2.frascati.tinfi.oasis;

/**
 * Reference to a service. The business interface is given for its type alone.
 */
public class ServiceReferenceImpl<B>
{
    protected B service;

    public ServiceReferenceImpl(final Class<B> businessInterface, final B service)
    {
        this.service = service;
    }

    public B getService()
    {
        return this.service;
    }
}
