package org.ow2.frascati.assembly.factory.api;

import java.net.URL;

import javax.xml.namespace.QName;

import org.objectweb.fractal.api.Component;
import org.osoa.sca.annotations.Service;

/**
 * Manages the processing and storage of SCA composites.
 */
@Service
public interface CompositeManager
{
    
    /**
     * Returns a new processing context for the given URLs. Being varargs, it also takes no URLs,
     * which arrive as an empty array.
     */
    ProcessingContext newProcessingContext(URL... urls);

    /**
     * Processes the contribution stored at the given URI.
     * 
     * @param contributionURI
     * @throws ManagerException 
     */
    Component[] getContribution(String contributionURI) throws ManagerException;

    /**
     * Processes a contribution within the given processing context.
     * 
     * @param compositeName
     * @param processingContext
     * @throws ManagerException 
     */
    Component[] processContribution(String compositeName, ProcessingContext processingContext)
            throws ManagerException;

    /**
     * Returns the composite with the given name.
     * 
     * @param compositeName
     * @throws ManagerException
     */
    Component getComposite(String compositeName) throws ManagerException;
    
    /**
     * Variant of getComposite(String) that also takes an array of URLs, which the forwarding
     * classes name classpath.
     */
    Component getComposite(String compositeName, URL[] urls) throws ManagerException;

    /**
     * Returns the composite with the given qualified name.
     */
    Component getComposite(QName compositeName) throws ManagerException;

    /**
     * Processes the composite with the given qualified name within the given
     * processing context.
     * 
     * @param compositeName
     * @param processingContext 
     * @throws ManagerException 
     */
    Component processComposite(QName compositeName, ProcessingContext processingContext)
            throws ManagerException;

    /**
     * Adds a newly instantiated composite to this manager.
     * 
     * @param composite
     * @throws ManagerException 
     */
    void addComposite(Component composite)
            throws ManagerException;

    /**
     * Removes a composite from this manager.
     * 
     * @param contribution
     * @throws ManagerException 
     */
    void removeComposite(String contribution) throws ManagerException;
    
    /**
     * Returns the names of the composites known to this manager.
     */
    String[] getCompositeNames();
    
    /**
     * Returns the composites known to this manager.
     */
    Component[] getComposites();
    
    /**
     * Returns the top-level domain composite.
     */
    Component getTopLevelDomainComposite();

}
