package org.ow2.frascati.tinfi.control.content;

/**
 * Control interface of the content instance of a component.
 */
public interface SCAExtendedContentController
{
    /**
     * Returns the content instance, created on first use.
     */
    Object getFcContent();

    /**
     * Gives a property value to the content.
     */
    void setPropertyValue(String name, Object value);
}
