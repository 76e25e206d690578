/*
 * Wraps a Processor so that each of its five calls looks up the SCA intent handlers registered for
 * that method, then either calls the target directly or runs the handlers through a join point.
 * METHODS holds one reflective Method per operation and is the key into the inherited
 * intentHandlersMap. initFcController or clone must fill that map before any call is made. Every
 * operation rethrows checked ProcessorException and runtime exceptions unchanged, and wraps any
 * other throwable in TinfiRuntimeException.
 */
package org.ow2.frascati.assembly.factory.api;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Interceptor for the Processor interface, running the SCA intent handlers of each method.
 */
public class ProcessorInterceptorSCAIntent<ElementType> extends TinfiComponentInterceptor<Processor<ElementType>> implements Processor<ElementType>,Interceptor
{
  /**
   * The methods below depend on this index order: 0 complete, 1 check, 2 generate, 3 instantiate,
   * 4 getProcessorID. Reordering the array would silently route calls to another method's
   * handlers.
   */
  private static Method[] METHODS;
  static
  {
    try
    {
      // The generic element parameter erases to Object, so the lookups use Object.class in its
      // place.
      METHODS = new Method[]{
        Processor.class.getMethod("complete",new Class<?>[]{Object.class,ProcessingContext.class}),
        Processor.class.getMethod("check",new Class<?>[]{Object.class,ProcessingContext.class}),
        Processor.class.getMethod("generate",new Class<?>[]{Object.class,ProcessingContext.class}),
        Processor.class.getMethod("instantiate",new Class<?>[]{Object.class,ProcessingContext.class}),
        Processor.class.getMethod("getProcessorID",new Class<?>[]{})
        };
    } 
    catch (NoSuchMethodException nsme)
    {
      // An unchecked exception thrown from a static initializer aborts class initialisation, so
      // the JVM reports a missing method as an ExceptionInInitializerError when the class is first
      // used.
      throw new TinfiRuntimeException(nsme);
    }
  }
  
  public ProcessorInterceptorSCAIntent(){}
  
  /**
   * Used only by clone, so the copy forwards to the same delegate object as the original.
   */
  private ProcessorInterceptorSCAIntent(Object obj)
  {
    setFcItfDelegate(obj);
  }
  
  public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException
  {
    super.initFcController(ic);
    // Each operation reads intentHandlersMap and calls size() on the result, so it depends on this
    // call having put a list in place for every entry in METHODS.
    initIntentHandlersMap(METHODS);
  }
  
  public Object clone()
  {
    ProcessorInterceptorSCAIntent<Object> clone = new ProcessorInterceptorSCAIntent<Object>(getFcItfDelegate());
    // initFcClone copies the inherited controller state, and the clone then gets its own call to
    // initIntentHandlersMap.
    initFcClone(clone);
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
  
  public void complete(ElementType element,ProcessingContext processingContext) throws org.ow2.frascati.assembly.factory.api.ProcessorException
  {
    List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[0]);
    try
    {
      // An empty list means no intent applies, so the call goes straight to impl and no join point
      // is built.
      if (iHandlers.size() == 0)
      {
        ((Processor)impl).complete( element, processingContext);
      }
      else
      {
        Component comp = getFcComponent();
        Interface itf = getFcItf();
        IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
        // The arguments are packed in parameter order, matching the Method in METHODS[0], and
        // proceed starts the handler chain.
        ijp.init(iHandlers,comp,itf,impl,METHODS[0],new Object[]{ element, processingContext});
        ijp.proceed();
      }
    }
    catch(Throwable t)
    {
      // A ProcessorException or RuntimeException keeps its type. Anything else, for instance an
      // Error raised inside a handler, is wrapped in a TinfiRuntimeException, because complete may
      // only throw ProcessorException as a checked exception.
      if (t instanceof org.ow2.frascati.assembly.factory.api.ProcessorException)
      {
        throw (org.ow2.frascati.assembly.factory.api.ProcessorException)t;
      }
      else if (t instanceof RuntimeException)
      {
        throw (RuntimeException)t;
      }
      else
      {
        throw new TinfiRuntimeException(t);
      }
    }
  }
  
  public void check(ElementType element,ProcessingContext processingContext) throws org.ow2.frascati.assembly.factory.api.ProcessorException
  {
    // Same flow as complete, with handlers keyed on METHODS[1].
    List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[1]);
    try
    {
      if (iHandlers.size() == 0)
      {
        ((Processor)impl).check( element, processingContext);
      }
      else
      {
        Component comp = getFcComponent();
        Interface itf = getFcItf();
        IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
        ijp.init(iHandlers,comp,itf,impl,METHODS[1],new Object[]{ element, processingContext});
        ijp.proceed();
      }
    }
    catch(Throwable t)
    {
      if (t instanceof org.ow2.frascati.assembly.factory.api.ProcessorException)
      {
        throw (org.ow2.frascati.assembly.factory.api.ProcessorException)t;
      }
      else if (t instanceof RuntimeException)
      {
        throw (RuntimeException)t;
      }
      else
      {
        throw new TinfiRuntimeException(t);
      }
    }
  }
  
  public void generate(ElementType element,ProcessingContext processingContext) throws org.ow2.frascati.assembly.factory.api.ProcessorException
  {
    // Same flow as complete, with handlers keyed on METHODS[2].
    List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[2]);
    try
    {
      if (iHandlers.size() == 0)
      {
        ((Processor)impl).generate( element, processingContext);
      }
      else
      {
        Component comp = getFcComponent();
        Interface itf = getFcItf();
        IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
        ijp.init(iHandlers,comp,itf,impl,METHODS[2],new Object[]{ element, processingContext});
        ijp.proceed();
      }
    }
    catch(Throwable t)
    {
      if (t instanceof org.ow2.frascati.assembly.factory.api.ProcessorException)
      {
        throw (org.ow2.frascati.assembly.factory.api.ProcessorException)t;
      }
      else if (t instanceof RuntimeException)
      {
        throw (RuntimeException)t;
      }
      else
      {
        throw new TinfiRuntimeException(t);
      }
    }
  }
  
  public void instantiate(ElementType element,ProcessingContext processingContext) throws org.ow2.frascati.assembly.factory.api.ProcessorException
  {
    // Same flow as complete, with handlers keyed on METHODS[3].
    List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[3]);
    try
    {
      if (iHandlers.size() == 0)
      {
        ((Processor)impl).instantiate( element, processingContext);
      }
      else
      {
        Component comp = getFcComponent();
        Interface itf = getFcItf();
        IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
        ijp.init(iHandlers,comp,itf,impl,METHODS[3],new Object[]{ element, processingContext});
        ijp.proceed();
      }
    }
    catch(Throwable t)
    {
      if (t instanceof org.ow2.frascati.assembly.factory.api.ProcessorException)
      {
        throw (org.ow2.frascati.assembly.factory.api.ProcessorException)t;
      }
      else if (t instanceof RuntimeException)
      {
        throw (RuntimeException)t;
      }
      else
      {
        throw new TinfiRuntimeException(t);
      }
    }
  }
  
  public String getProcessorID()
  {
    List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[4]);
    try
    {
      if (iHandlers.size() == 0)
      {
        return ((Processor)impl).getProcessorID();
      }
      else
      {
        Component comp = getFcComponent();
        Interface itf = getFcItf();
        IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
        ijp.init(iHandlers,comp,itf,impl,METHODS[4],new Object[]{});
        // With handlers present, the result is whatever proceed returns, cast to String, and the
        // join point gets an empty argument array.
        return (java.lang.String)ijp.proceed();
      }
    }
    catch(Throwable t)
    {
      // getProcessorID declares no checked exception, so only runtime exceptions pass through
      // unwrapped; a checked exception or Error coming through the handlers is wrapped.
      if (t instanceof RuntimeException)
      {
        throw (RuntimeException)t;
      }
      else
      {
        throw new TinfiRuntimeException(t);
      }
    }
  }
  
}
