package org.ow2.frascati.tinfi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * One call of a business method, as the intent handlers see it. Each proceed runs the next
 * handler, and after the last one the method on the target.
 */
public class IntentJoinPointImpl<T>
{
    private List<IntentHandler> handlers;

    private int next;

    private Interface itf;

    private Object target;

    private Method method;

    private Object[] arguments;

    /**
     * The component is not kept: no handler asks for it.
     */
    public void init(final List<IntentHandler> handlers, final Component component, final Interface itf, final Object target, final Method method, final Object[] arguments)
    {
        this.handlers = handlers;
        this.next = 0;
        this.itf = itf;
        this.target = target;
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Runs the next handler, or the method on the target after the last one. An exception thrown
     * by the target comes out as itself.
     */
    public Object proceed() throws Throwable
    {
        if (this.next < this.handlers.size()) {
            return this.handlers.get(this.next++).invoke(this);
        }
        try {
            return this.method.invoke(this.target, this.arguments);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
    }

    public Interface getInterface()
    {
        return this.itf;
    }

    public Method getMethod()
    {
        return this.method;
    }

    public Object[] getArguments()
    {
        return this.arguments;
    }
}
