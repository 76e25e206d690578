/*
 * Exposes ClassLoaderManager as a Fractal component interface that forwards calls to the delegate
 * in the inherited impl field. Each of the three methods first throws a NullPointerException with
 * an explanatory message when impl is null. Otherwise it casts impl and delegates, so return
 * values and any ManagerException from loadLibraries pass through unchanged.
 */
package org.ow2.frascati.assembly.factory.api;

import java.net.URL;
import java.net.URLClassLoader;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class ClassLoaderManagerFcInItf 
    extends TinfiComponentInterface<ClassLoaderManager>
    implements ClassLoaderManager
{
    public ClassLoaderManagerFcInItf()
    {
        super();
    }
    
    public ClassLoaderManagerFcInItf(final Component owner, final String name, final Type type, final boolean isFcInternalItf, final Object impl)
    {
        super(owner, name, type, isFcInternalItf, impl);
    }

    public URLClassLoader getClassLoader()    
    {
        // Without this check the call below would still fail on a null target, but with no word
        // about the unbound interface.
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        return ((ClassLoaderManager )this.impl).getClassLoader();
    }

    public void setClassLoader(final URLClassLoader classLoader)    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ((ClassLoaderManager )this.impl).setClassLoader(classLoader);
    }

    public void loadLibraries(final URL[] urls) 
        throws ManagerException    
    {
        if( this.impl == null ) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ((ClassLoaderManager )this.impl).loadLibraries(urls);
    }
}
