/*
 * Interface object for a client-side CompositeManager; each constructor only forwards to
 * CompositeManagerFcInItf.
 */
package org.ow2.frascati.assembly.factory.api;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client-side CompositeManager interface object; it forwards like CompositeManagerFcInItf.
 */
public class CompositeManagerFcOutItf 
    extends CompositeManagerFcInItf
{
    public CompositeManagerFcOutItf()
    {
        super();
    }
    
    /**
     * Passes owner, name, type, the internal flag and the implementation through unchanged.
     */
    public CompositeManagerFcOutItf(final Component owner, final String name, final Type type, final boolean isFcInternalItf, final Object impl)
    {
        super(owner, name, type, isFcInternalItf, impl);
    }
}
