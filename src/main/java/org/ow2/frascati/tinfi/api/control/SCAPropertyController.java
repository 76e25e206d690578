package org.ow2.frascati.tinfi.api.control;

/**
 * Control interface through which the property values of a component are set.
 */
public interface SCAPropertyController
{
    void setValue(String name, Object value);
}
