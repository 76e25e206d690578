package org.ow2.frascati.assembly.factory.api;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Manages the class loader with which SCA contributions are loaded.
 */
public interface ClassLoaderManager
{
    
    /**
     * Returns the class loader.
     */
    URLClassLoader getClassLoader();

    /**
     * Replaces the class loader.
     */
    void setClassLoader(URLClassLoader classLoader);

    /**
     * Adds the given libraries to the class loader.
     */
    void loadLibraries(URL[] urls) throws ManagerException;

}
