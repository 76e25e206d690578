/*
 * Wraps a ClassLoaderManager as a service reference that implements the interface itself.
 * getService returns this wrapper rather than the wrapped object, and each of the three methods
 * forwards straight to the inherited service field.
 */
package org.ow2.frascati.assembly.factory.api;

import java.net.URL;
import java.net.URLClassLoader;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class ClassLoaderManagerFcSR extends ServiceReferenceImpl<ClassLoaderManager>
    implements ClassLoaderManager
{

    public ClassLoaderManagerFcSR(Class<ClassLoaderManager> businessInterface,
            ClassLoaderManager service) {
        super(businessInterface, service);
    }

    @Override
    public ClassLoaderManager getService() {
        // Callers asking for the service therefore stay on these forwarding methods.
        return this;
    }

    public URLClassLoader getClassLoader()     {
        return this.service.getClassLoader();
    }

    public void loadLibraries(final URL[] urls) 
        throws ManagerException     {
        this.service.loadLibraries(urls);
    }

    public void setClassLoader(final URLClassLoader classLoader)     {
        this.service.setClassLoader(classLoader);
    }
}
