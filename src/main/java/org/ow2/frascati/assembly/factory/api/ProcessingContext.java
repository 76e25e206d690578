package org.ow2.frascati.assembly.factory.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the processing of SCA elements shares: the data kept per element and kind, and the
 * errors found by the checks.
 */
public class ProcessingContext
{
    
    private final Map<Object, Map<Class<?>, Object>> data = new HashMap<Object, Map<Class<?>, Object>>();
    
    private final List<String> errors = new ArrayList<String>();

    /**
     * Returns the data of the given kind kept for the element, or null.
     */
    public <T> T getData(Object element, Class<T> type)
    {
        Map<Class<?>, Object> elementData = this.data.get(element);
        return elementData == null ? null : type.cast(elementData.get(type));
    }

    /**
     * Keeps the data of the given kind for the element.
     */
    public <T> void putData(Object element, Class<T> type, T value)
    {
        this.data.computeIfAbsent(element, e -> new HashMap<Class<?>, Object>()).put(type, value);
    }

    /**
     * Records an error; the processing goes on.
     */
    public void error(String message)
    {
        this.errors.add(message);
    }

    /**
     * Returns the messages of the errors recorded, in order.
     */
    public List<String> getErrors()
    {
        return this.errors;
    }

}
