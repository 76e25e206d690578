/*
 * Intercepts ClassLoaderManager calls to combine lifecycle bookkeeping with SCA intent handling.
 * initFcController finds the SCALifeCycleControllerImpl behind the lifecycle-controller interface
 * and builds the handler map. Each business method raises the controller's invocation counter and
 * gets the implementation from pushFcAndGet. It then calls it directly or through an
 * IntentJoinPointImpl, releases it with releaseFcAndPop and lowers the counter. Nested finally
 * blocks keep both pairs balanced when the call throws.
 */
package org.ow2.frascati.assembly.factory.api;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import juliac.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class ClassLoaderManagerInterceptorSCALCb56bb98SCACCIntent
    extends TinfiComponentInterceptor<ClassLoaderManager>
    implements ClassLoaderManager, Interceptor
{
    
    /**
     * One controller is shared by this interceptor and its clones; every counter update
     * synchronizes on it.
     */
    private SCALifeCycleControllerImpl lifeCycleController;
    
    /**
     * Slot 0 is getClassLoader, 1 setClassLoader, 2 loadLibraries; each business method reads its
     * own slot.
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
    
    public ClassLoaderManagerInterceptorSCALCb56bb98SCACCIntent()
    {
        super();
    }    
    
    /**
     * Used by clone, so the copy delegates to the same object.
     */
    private ClassLoaderManagerInterceptorSCALCb56bb98SCACCIntent(final Object impl)
    {
        super();
        setFcItfDelegate(impl);
    }
    
    @Override
    public void initFcController(InitializationContext ic) 
        throws org.objectweb.fractal.api.factory.InstantiationException
    {
        super.initFcController(ic);
        Object _controller = ic.getInterface("lifecycle-controller");
        // The interface found may be wrapped in interceptors; unless it already is the
        // implementation, each getFcItfDelegate step removes one layer until a non-interceptor
        // remains. If that object is not an SCALifeCycleControllerImpl, the cast below throws
        // ClassCastException.
        if( !(_controller instanceof SCALifeCycleControllerImpl)) {
            while( _controller instanceof Interceptor ) {
                _controller = ((Interceptor )_controller).getFcItfDelegate();
            }
        }
        this.lifeCycleController = (SCALifeCycleControllerImpl )_controller;
        initIntentHandlersMap(METHODS);
    }
    
    @Override
    public Object clone()
    {
        ClassLoaderManagerInterceptorSCALCb56bb98SCACCIntent _clone = new ClassLoaderManagerInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
        initFcClone(_clone);
        // The private constructor does not set the controller, so it is copied here; without it,
        // the clone's business methods would synchronize on null.
        _clone.lifeCycleController = this.lifeCycleController;
        _clone.initIntentHandlersMap(METHODS);
        return _clone;
    }
    
    public void loadLibraries(URL[] urls) 
        throws ManagerException     {
        // The counter rises under the controller's lock before the call. When fcState is 2 the
        // field is bumped directly, otherwise through incrementFcInvocationCounter. The outer
        // finally makes the matching change, so one completed call leaves the count where it
        // started.
        synchronized( this.lifeCycleController ) {
            if( this.lifeCycleController.fcState != 2 ) {
                this.lifeCycleController.incrementFcInvocationCounter();
            } else {
                this.lifeCycleController.fcInvocationCounter++;
            }
        }
        try {
            // Obtained inside the outer try, so the counter is lowered even if this lookup throws.
            // It sits outside the inner try, so releaseFcAndPop runs only once an implementation
            // exists.
            final ClassLoaderManager _impl = (ClassLoaderManager )this.pushFcAndGet("classloader-manager", ClassLoaderManager.class, this);
            try {
                final List<IntentHandler> _intentHandlers = this.intentHandlersMap.get(METHODS[2]);
                try {
                    // With no intent handlers the implementation is called directly; otherwise the
                    // join point gets the handlers, component, this interface, the implementation,
                    // the Method and the argument array.
                    if( _intentHandlers.size() == 0 ) {
                        _impl.loadLibraries(urls);
                    } else {
                        final Component _component = this.getFcComponent();
                        final Interface _clientItf = this.getFcItf();
                        final IntentJoinPointImpl<ClassLoaderManager> _intentJoinPoint = new IntentJoinPointImpl<ClassLoaderManager>();
                        _intentJoinPoint.init(_intentHandlers, _component, _clientItf, _impl, METHODS[2], new Object[]{urls});
                        _intentJoinPoint.proceed();
                    }
                } catch (Throwable t) {
                    // ManagerException, declared by loadLibraries, and runtime exceptions are
                    // rethrown unchanged; any other Throwable becomes a TinfiRuntimeException.
                    if( t instanceof ManagerException ) {
                        throw (ManagerException )t;
                    }
                    if( t instanceof RuntimeException ) {
                        throw (RuntimeException )t;
                    }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                // Runs whether the call succeeded or threw, pairing with the pushFcAndGet above.
                this.releaseFcAndPop(_impl, false);
            }
        } finally {
            synchronized( this.lifeCycleController ) {
                // The fcState test is repeated here, so if the state changed during the call the
                // decrement may take a different branch than the increment did.
                if( this.lifeCycleController.fcState != 2 ) {
                    this.lifeCycleController.decrementFcInvocationCounter();
                } else {
                    this.lifeCycleController.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * Uses the same counter, push/release and intent steps as loadLibraries, but wraps every
     * non-runtime Throwable because it declares no checked exceptions.
     */
    public void setClassLoader(URLClassLoader classLoader)     {
        synchronized( this.lifeCycleController ) {
            if( this.lifeCycleController.fcState != 2 ) {
                this.lifeCycleController.incrementFcInvocationCounter();
            } else {
                this.lifeCycleController.fcInvocationCounter++;
            }
        }
        try {
            final ClassLoaderManager _impl = (ClassLoaderManager )this.pushFcAndGet("classloader-manager", ClassLoaderManager.class, this);
            try {
                final List<IntentHandler> _intentHandlers = this.intentHandlersMap.get(METHODS[1]);
                try {
                    if( _intentHandlers.size() == 0 ) {
                        _impl.setClassLoader(classLoader);
                    } else {
                        final Component _component = this.getFcComponent();
                        final Interface _clientItf = this.getFcItf();
                        final IntentJoinPointImpl<ClassLoaderManager> _intentJoinPoint = new IntentJoinPointImpl<ClassLoaderManager>();
                        _intentJoinPoint.init(_intentHandlers, _component, _clientItf, _impl, METHODS[1], new Object[]{classLoader});
                        _intentJoinPoint.proceed();
                    }
                } catch (Throwable t) {
                    if( t instanceof RuntimeException ) {
                        throw (RuntimeException )t;
                    }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                this.releaseFcAndPop(_impl, false);
            }
        } finally {
            synchronized( this.lifeCycleController ) {
                if( this.lifeCycleController.fcState != 2 ) {
                    this.lifeCycleController.decrementFcInvocationCounter();
                } else {
                    this.lifeCycleController.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * The returns inside the try still run both finally blocks, so the implementation is released
     * and the counter lowered before the value reaches the caller.
     */
    public URLClassLoader getClassLoader()     {
        synchronized( this.lifeCycleController ) {
            if( this.lifeCycleController.fcState != 2 ) {
                this.lifeCycleController.incrementFcInvocationCounter();
            } else {
                this.lifeCycleController.fcInvocationCounter++;
            }
        }
        try {
            final ClassLoaderManager _impl = (ClassLoaderManager )this.pushFcAndGet("classloader-manager", ClassLoaderManager.class, this);
            try {
                final List<IntentHandler> _intentHandlers = this.intentHandlersMap.get(METHODS[0]);
                try {
                    if( _intentHandlers.size() == 0 ) {
                        return _impl.getClassLoader();
                    } else {
                        final Component _component = this.getFcComponent();
                        final Interface _clientItf = this.getFcItf();
                        final IntentJoinPointImpl<ClassLoaderManager> _intentJoinPoint = new IntentJoinPointImpl<ClassLoaderManager>();
                        _intentJoinPoint.init(_intentHandlers, _component, _clientItf, _impl, METHODS[0], new Object[]{});
                        // proceed returns Object; the cast throws ClassCastException if a handler
                        // yields something else.
                        return (URLClassLoader )_intentJoinPoint.proceed();
                    }
                } catch (Throwable t) {
                    if( t instanceof RuntimeException ) {
                        throw (RuntimeException )t;
                    }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                this.releaseFcAndPop(_impl, false);
            }
        } finally {
            synchronized( this.lifeCycleController ) {
                if( this.lifeCycleController.fcState != 2 ) {
                    this.lifeCycleController.decrementFcInvocationCounter();
                } else {
                    this.lifeCycleController.fcInvocationCounter--;
                }
            }
        }
    }

}
