package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * Base of the interceptors of business interfaces. impl is the delegate: for a client interface,
 * the server interface it is bound to. Each method of the interface has its list of intent
 * handlers in intentHandlersMap.
 */
public abstract class TinfiComponentInterceptor<T> implements Interceptor
{
    protected Object impl;

    protected Map<Method, List<IntentHandler>> intentHandlersMap = new HashMap<Method, List<IntentHandler>>();

    private Component component;

    private Interface itf;

    private SCAExtendedContentController contentController;

    public void initFcController(final InitializationContext ic)
        throws org.objectweb.fractal.api.factory.InstantiationException
    {
        this.component = (Component) ic.getInterface("component");
        this.contentController = (SCAExtendedContentController) ic.getInterface("/sca-content-controller");
    }

    /**
     * Gives each method an empty handler list, unless it has one already (as a clone has).
     */
    protected void initIntentHandlersMap(final Method[] methods)
    {
        for (Method method : methods) {
            this.intentHandlersMap.putIfAbsent(method, new ArrayList<IntentHandler>());
        }
    }

    /**
     * Gives the clone the component, the content controller and a copy of the handler lists.
     */
    protected void initFcClone(final TinfiComponentInterceptor<?> clone)
    {
        clone.component = this.component;
        clone.contentController = this.contentController;
        for (Map.Entry<Method, List<IntentHandler>> entry : this.intentHandlersMap.entrySet()) {
            clone.intentHandlersMap.put(entry.getKey(), new ArrayList<IntentHandler>(entry.getValue()));
        }
    }

    /**
     * Adds the handler after those already added, around the calls of every method.
     */
    public void addIntentHandler(final IntentHandler handler)
    {
        for (List<IntentHandler> handlers : this.intentHandlersMap.values()) {
            handlers.add(handler);
        }
    }

    /**
     * Returns a copy for a new instance of a collection interface, with the same delegate.
     */
    public abstract Object clone();

    public Object getFcItfDelegate()
    {
        return this.impl;
    }

    public void setFcItfDelegate(final Object impl)
    {
        this.impl = impl;
    }

    public Component getFcComponent()
    {
        return this.component;
    }

    public Interface getFcItf()
    {
        return this.itf;
    }

    public void setFcItf(final Interface itf)
    {
        this.itf = itf;
    }

    /**
     * Returns the content instance of the component, which serves every interface of it.
     */
    protected Object pushFcAndGet(final String name, final Class<?> type, final Object caller)
    {
        return this.contentController.getFcContent();
    }

    /**
     * Ends the use of the content instance. The instance lives as long as the component, so there
     * is nothing to give back.
     */
    protected void releaseFcAndPop(final Object content, final boolean isEnd)
    {
    }
}
