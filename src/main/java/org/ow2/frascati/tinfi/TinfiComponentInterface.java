package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Base of the business interface objects of a component. impl is what the interface object
 * forwards its calls to: the interceptor of the interface.
 */
public abstract class TinfiComponentInterface<T> extends BasicComponentInterface
{
    /**
     * Set by the super constructor through setFcItfImpl, so it has no initializer here.
     */
    protected Object impl;

    public TinfiComponentInterface()
    {
        super();
    }

    public TinfiComponentInterface(final Component owner, final String name, final Type type, final boolean isFcInternalItf, final Object impl)
    {
        super(owner, name, type, isFcInternalItf, impl);
    }

    public Object getFcItfImpl()
    {
        return this.impl;
    }

    public void setFcItfImpl(final Object impl)
    {
        this.impl = impl;
    }
}
