package org.ow2.frascati.tinfi.api.control;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Control interface through which intent handlers are added to the business interfaces of a
 * component.
 */
public interface SCAIntentController
{
    /**
     * Adds the handler around each call of the named business interface, after the handlers
     * added before.
     */
    void addFcIntentHandler(IntentHandler handler, String name) throws NoSuchInterfaceException;
}
