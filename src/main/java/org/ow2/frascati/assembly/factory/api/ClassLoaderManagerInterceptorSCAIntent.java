/*
 * Intercepts ClassLoaderManager calls so that SCA intent handlers can run around them. A static
 * table fixes an index for each of the interface's three methods, and initFcController and clone
 * build the per-method handler map from it. Each business method looks up its handlers: with none
 * it calls the delegate in impl directly, otherwise it runs the call through an
 * IntentJoinPointImpl. Throwables the method does not declare are rethrown if unchecked or wrapped
 * in TinfiRuntimeException.
 */
package org.ow2.frascati.assembly.factory.api;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class ClassLoaderManagerInterceptorSCAIntent
    extends TinfiComponentInterceptor<ClassLoaderManager>
    implements ClassLoaderManager, Interceptor
{
    
    /**
     * Slot 0 is getClassLoader, 1 setClassLoader, 2 loadLibraries; each business method reads its
     * own slot, so reordering would attach the wrong handler list.
     */
    private static Method[] METHODS;
    
    static {
        Class<?> fcItfType = org.ow2.frascati.assembly.factory.api.ClassLoaderManager.class;
        try {
            METHODS = new Method[3];
            METHODS[0] = fcItfType.getMethod("getClassLoader");
            METHODS[1] = fcItfType.getMethod("setClassLoader", new Class<?>[] { URLClassLoader.class });
            METHODS[2] = fcItfType.getMethod("loadLibraries", new Class<?>[] { URL[].class });
        } catch (NoSuchMethodException nsme) {
            throw new TinfiRuntimeException(nsme);
        }
    }
    
    public ClassLoaderManagerInterceptorSCAIntent()
    {
        super();
    }    
    
    /**
     * Used only by clone, so the copy delegates to the same object as the original.
     */
    private ClassLoaderManagerInterceptorSCAIntent(final Object impl)
    {
        super();
        setFcItfDelegate(impl);
    }
    
    @Override
    public void initFcController(InitializationContext ic) 
        throws org.objectweb.fractal.api.factory.InstantiationException
    {
        super.initFcController(ic);
        // Builds the handler lists for the methods in METHODS; the business methods read this map
        // on every call.
        initIntentHandlersMap(METHODS);
    }
    
    @Override
    public Object clone()
    {
        // The clone shares the delegate, receives what initFcClone copies, then gets a handler map
        // of its own rather than sharing this one.
        ClassLoaderManagerInterceptorSCAIntent _clone = new ClassLoaderManagerInterceptorSCAIntent(getFcItfDelegate());
        initFcClone(_clone);
        _clone.initIntentHandlersMap(METHODS);
        return _clone;
    }
    
    public void setClassLoader(URLClassLoader classLoader)     {
        final List<IntentHandler> _intentHandlers = this.intentHandlersMap.get(METHODS[1]);
        try {
            // An empty list means no intent applies, so the join point is skipped and the delegate
            // is called directly.
            if( _intentHandlers.size() == 0 ) {
                ((ClassLoaderManager )this.impl).setClassLoader(classLoader);
            } else {
                final Component _component = this.getFcComponent();
                final Interface _clientItf = this.getFcItf();
                final IntentJoinPointImpl<ClassLoaderManager> _intentJoinPoint = new IntentJoinPointImpl<ClassLoaderManager>();
                // The join point gets the handlers, the owning component, this interface, the
                // target, the reflective Method and the argument array before proceed starts the
                // call.
                _intentJoinPoint.init(_intentHandlers, _component, _clientItf, ((ClassLoaderManager )this.impl), METHODS[1], new Object[]{classLoader});
                _intentJoinPoint.proceed();
            }
        } catch (Throwable t) {
            // setClassLoader declares no checked exceptions, so anything other than a
            // RuntimeException, including an Error, is wrapped.
            if( t instanceof RuntimeException ) {
                throw (RuntimeException )t;
            }
            throw new TinfiRuntimeException(t);
        }
    }

    public URLClassLoader getClassLoader()     {
        final List<IntentHandler> _intentHandlers = this.intentHandlersMap.get(METHODS[0]);
        try {
            if( _intentHandlers.size() == 0 ) {
                return ((ClassLoaderManager )this.impl).getClassLoader();
            } else {
                final Component _component = this.getFcComponent();
                final Interface _clientItf = this.getFcItf();
                final IntentJoinPointImpl<ClassLoaderManager> _intentJoinPoint = new IntentJoinPointImpl<ClassLoaderManager>();
                _intentJoinPoint.init(_intentHandlers, _component, _clientItf, ((ClassLoaderManager )this.impl), METHODS[0], new Object[]{});
                // proceed returns Object, so a handler yielding anything other than a
                // URLClassLoader causes a ClassCastException here.
                return (URLClassLoader )_intentJoinPoint.proceed();
            }
        } catch (Throwable t) {
            if( t instanceof RuntimeException ) {
                throw (RuntimeException )t;
            }
            throw new TinfiRuntimeException(t);
        }
    }

    public void loadLibraries(URL[] urls) 
        throws ManagerException     {
        final List<IntentHandler> _intentHandlers = this.intentHandlersMap.get(METHODS[2]);
        try {
            if( _intentHandlers.size() == 0 ) {
                ((ClassLoaderManager )this.impl).loadLibraries(urls);
            } else {
                final Component _component = this.getFcComponent();
                final Interface _clientItf = this.getFcItf();
                final IntentJoinPointImpl<ClassLoaderManager> _intentJoinPoint = new IntentJoinPointImpl<ClassLoaderManager>();
                _intentJoinPoint.init(_intentHandlers, _component, _clientItf, ((ClassLoaderManager )this.impl), METHODS[2], new Object[]{urls});
                _intentJoinPoint.proceed();
            }
        } catch (Throwable t) {
            // ManagerException is declared by loadLibraries and is rethrown unchanged before the
            // runtime check; any other Throwable is wrapped.
            if( t instanceof ManagerException ) {
                throw (ManagerException )t;
            }
            if( t instanceof RuntimeException ) {
                throw (RuntimeException )t;
            }
            throw new TinfiRuntimeException(t);
        }
    }

}
