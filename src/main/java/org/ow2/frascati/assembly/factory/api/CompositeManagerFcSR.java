/*
 * Wraps a CompositeManager as a service reference that also implements the interface itself.
 * getService returns this wrapper, so callers asking the reference for its service keep calling
 * through it. Each of the twelve methods forwards its arguments unchanged to the inherited service
 * field and returns the result as is, letting ManagerException propagate. No null check is made
 * before forwarding.
 */
package org.ow2.frascati.assembly.factory.api;

import java.net.URL;

import javax.xml.namespace.QName;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class CompositeManagerFcSR extends ServiceReferenceImpl<CompositeManager>
    implements CompositeManager
{

    /**
     * Both arguments go to ServiceReferenceImpl; the service given here is the target every method
     * below calls.
     */
    public CompositeManagerFcSR(Class<CompositeManager> businessInterface,
            CompositeManager service) {
        super(businessInterface, service);
        
    }

    /**
     * Returning this instead of the wrapped object keeps callers on the forwarding methods of this
     * class.
     */
    @Override
    public CompositeManager getService() {
        return this;
    }

    public Component[] getContribution(String contributionURI)
            throws ManagerException     {
        return this.service.getContribution(contributionURI);
    }

    public Component processComposite(QName compositeName,
            ProcessingContext processingContext) throws ManagerException     {
        return this.service.processComposite(compositeName, processingContext);
    }

    public void removeComposite(String contribution) throws ManagerException     {
        this.service.removeComposite(contribution);
    }

    public Component getComposite(QName compositename) throws ManagerException     {
        return this.service.getComposite(compositename);
    }

    public Component getTopLevelDomainComposite()     {
        return this.service.getTopLevelDomainComposite();
    }

    public Component getComposite(String compositeName, URL[] classpath)
            throws ManagerException     {
        return this.service.getComposite(compositeName, classpath);
    }

    public Component[] processContribution(String contributionUri,
            ProcessingContext processingContext) throws ManagerException     {
        return this.service.processContribution(contributionUri, processingContext);
    }

    public String[] getCompositeNames()     {
        return this.service.getCompositeNames();
    }

    public Component getComposite(String name) throws ManagerException     {
        return this.service.getComposite(name);
    }

    /**
     * Takes an array where the interface declares varargs; a varargs call made through the
     * CompositeManager type reaches here as an array.
     */
    public ProcessingContext newProcessingContext(URL[] urls)     {
        return this.service.newProcessingContext(urls);
    }

    public void addComposite(Component composite) throws ManagerException     {
        this.service.addComposite(composite);
    }

    public Component[] getComposites()     {
        return this.service.getComposites();
    }

}
