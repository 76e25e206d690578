/*
 * Exposes CompositeManager as a Fractal component interface that forwards each call to the
 * delegate in the inherited impl field. All twelve methods follow one pattern. When impl is null,
 * each throws a NullPointerException with an explanatory message. Otherwise it casts impl to
 * CompositeManager and passes arguments and results through unchanged, so a ManagerException
 * raised by the delegate reaches the caller as is.
 */
package org.ow2.frascati.assembly.factory.api;

import java.net.URL;

import javax.xml.namespace.QName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class CompositeManagerFcInItf 
    extends TinfiComponentInterface<CompositeManager>
    implements CompositeManager
{
    public CompositeManagerFcInItf()
    {
        super();
    }
    
    /**
     * Hands owner, interface name, type, the internal-interface flag and the delegate object to
     * TinfiComponentInterface.
     */
    public CompositeManagerFcInItf(final Component owner, final String name, final Type type, final boolean isFcInternalItf, final Object impl)
    {
        super(owner, name, type, isFcInternalItf, impl);
    }

    public Component getComposite(final QName compositename) 
        throws ManagerException    
    {
        // Checking first gives a message naming the unbound interface, instead of a bare failure
        // from calling a method on a null target.
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).getComposite(compositename);
    }

    public Component getComposite(final String name) 
        throws ManagerException    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).getComposite(name);
    }

    public String[] getCompositeNames()    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).getCompositeNames();
    }

    /**
     * The classpath array is passed by reference, so the delegate sees the very array the caller
     * supplied.
     */
    public Component getComposite(final String compositeName, final URL[] classpath) 
        throws ManagerException    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).getComposite(compositeName, classpath);
    }

    /**
     * The URI parameter is passed in the first position, which the interface calls compositeName.
     */
    public Component[] processContribution(final String contributionUri, final ProcessingContext processingContext) 
        throws ManagerException    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).processContribution(contributionUri, processingContext);
    }

    /**
     * Void methods make the same null check, so a call on an unbound interface fails instead of
     * being silently dropped.
     */
    public void addComposite(final Component composite) 
        throws ManagerException    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ((CompositeManager )this.impl).addComposite(composite);
    }

    public void removeComposite(final String contribution) 
        throws ManagerException    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ((CompositeManager )this.impl).removeComposite(contribution);
    }

    public Component processComposite(final QName compositeName, final ProcessingContext processingContext) 
        throws ManagerException    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).processComposite(compositeName, processingContext);
    }

    /**
     * The URI is forwarded unchanged, and any ManagerException from the delegate propagates
     * through the throws clause.
     */
    public Component[] getContribution(final String contributionUri) 
        throws ManagerException    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).getContribution(contributionUri);
    }

    /**
     * The interface declares URL varargs; this array parameter overrides it, so a varargs call
     * made through the CompositeManager type arrives here as an array.
     */
    public ProcessingContext newProcessingContext(final URL[] urls)     {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).newProcessingContext(urls);
    }

    /**
     * The delegate's array is returned directly, with no copy made here.
     */
    public Component[] getComposites()     {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).getComposites();
    }

    public Component getTopLevelDomainComposite()     {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((CompositeManager )this.impl).getTopLevelDomainComposite();
    }
}
