/*
 * Wraps a Processor so that each call is counted on the component's SCA life-cycle controller,
 * resolved to a current target, and then run either directly or through its SCA intent handlers.
 * All five operations follow the same order. They increment the counter under a lock on _lc,
 * obtain the target with pushFcAndGet, and look up handlers in intentHandlersMap by the matching
 * METHODS entry. They then call or proceed, release the target with releaseFcAndPop, and finally
 * decrement the counter. initFcController or clone must set _lc and the handler map before any
 * call, since every operation locks on _lc. Exceptions are rethrown by the same rules in every
 * operation.
 */
package org.ow2.frascati.assembly.factory.api;

import java.lang.reflect.Method;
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

/**
 * Interceptor for the Processor interface, counting invocations in the life-cycle
 * controller and running the SCA intent handlers of each method.
 */
public class ProcessorInterceptorSCALCb56bb98SCACCIntent<ElementType> extends TinfiComponentInterceptor<Processor<ElementType>> implements Processor<ElementType>,Interceptor
{
  // Life-cycle controller of the component; an fcState of 2 takes the unsynchronized counter path
  private SCALifeCycleControllerImpl _lc;
  
  /**
   * Uses the same index order as the methods below: 0 complete, 1 check, 2 generate, 3
   * instantiate, 4 getProcessorID, each used as a key into intentHandlersMap.
   */
  private static Method[] METHODS;
  static
  {
    try
    {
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
      throw new TinfiRuntimeException(nsme);
    }
  }
  
  public ProcessorInterceptorSCALCb56bb98SCACCIntent(){}
  
  /**
   * Used only by clone, so the copy shares the original's delegate.
   */
  private ProcessorInterceptorSCALCb56bb98SCACCIntent(Object obj)
  {
    setFcItfDelegate(obj);
  }
  
  public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException
  {
    super.initFcController(ic);
    // The object registered under this name may be wrapped by interceptors; the loop follows
    // getFcItfDelegate until it reaches an object that is not an Interceptor.
    Object lfc = ic.getInterface("lifecycle-controller");
    if (!(lfc instanceof SCALifeCycleControllerImpl))
    {
      while (lfc instanceof Interceptor)
      {
        lfc = ((Interceptor)lfc).getFcItfDelegate();
      }
    }
    // If the end of the chain is not an SCALifeCycleControllerImpl, the cast throws
    // ClassCastException, so initialisation fails here rather than on a later call.
    _lc = (SCALifeCycleControllerImpl)lfc;
    initIntentHandlersMap(METHODS);
  }
  
  public Object clone()
  {
    ProcessorInterceptorSCALCb56bb98SCACCIntent<Object> clone = new ProcessorInterceptorSCALCb56bb98SCACCIntent<Object>(getFcItfDelegate());
    initFcClone(clone);
    // Copies and the original share one controller, so invocations through any of them add to the
    // same counter.
    clone._lc = _lc;
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
  
  public void complete(ElementType element,ProcessingContext processingContext) throws org.ow2.frascati.assembly.factory.api.ProcessorException
  {
    // Locking on _lc makes the state test and the counter change a single step with respect to
    // other threads that lock the same controller.
    synchronized (_lc)
    {
      if (_lc.fcState != 2)
      {
        _lc.incrementFcInvocationCounter();
      }
      else
      {
        ++_lc.fcInvocationCounter;
      }
    }
    // Declared outside the try so the inner finally can release it. The outer try begins before
    // pushFcAndGet, so a failure there still reaches the decrement.
    Processor<ElementType> processor;
    try
    {
      // The target is fetched on every call under the name composite-processor, with this
      // interceptor passed in; the call never goes through impl.
      processor = (Processor<ElementType>)pushFcAndGet("composite-processor",org.ow2.frascati.assembly.factory.api.Processor.class,this);
      try 
      {
        List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[0]);
        try
        {
          if (iHandlers.size() == 0)
          {
            processor.complete( element, processingContext);
          }
          else
          {
            Component comp = getFcComponent();
            Interface itf = getFcItf();
            IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
            // The join point gets the fetched processor as its target, so handlers work with the
            // same object the direct path would call.
            ijp.init(iHandlers,comp,itf,processor,METHODS[0],new Object[]{ element, processingContext});
            ijp.proceed();
          }
        }
        catch(Throwable t)
        {
          // A ProcessorException or RuntimeException keeps its type; any other throwable, such as
          // an Error from a handler, is wrapped in TinfiRuntimeException.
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
      finally
      {
        // Pairs with pushFcAndGet and runs whether the call returns or throws. If pushFcAndGet
        // itself throws, this block is never entered, so nothing is released.
        releaseFcAndPop(processor,false);
      }
    }
    finally 
    {
      // Mirrors the increment so the counter balances on every exit path. With 3 calls already in
      // flight it reads 4 during this call and 3 again afterwards, even when the call throws.
      synchronized (_lc) 
      {
        if (_lc.fcState != 2) 
        {
          _lc.decrementFcInvocationCounter();
        } 
        else
        {
          --_lc.fcInvocationCounter;
        }
      }
    }
  }
  
  /**
   * The return inside the try still runs both finally blocks, so the target is released and the
   * counter lowered before the caller receives the ID.
   */
  public String getProcessorID()
  {
    synchronized (_lc)
    {
      if (_lc.fcState != 2)
      {
        _lc.incrementFcInvocationCounter();
      }
      else
      {
        ++_lc.fcInvocationCounter;
      }
    }
    Processor<ElementType> processor;
    try
    {
      processor = (Processor<ElementType>)pushFcAndGet("composite-processor",org.ow2.frascati.assembly.factory.api.Processor.class,this);
      try 
      {
        List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[4]);
        try
        {
          if (iHandlers.size() == 0)
          {
            return processor.getProcessorID();
          }
          else
          {
            Component comp = getFcComponent();
            Interface itf = getFcItf();
            IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
            ijp.init(iHandlers,comp,itf,processor,METHODS[4],new Object[]{});
            // With handlers present, the result is whatever proceed returns, cast to String.
            return (java.lang.String)ijp.proceed();
          }
        }
        catch(Throwable t)
        {
          // This method declares no checked exception, so only runtime exceptions pass through;
          // everything else is wrapped.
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
      finally
      {
        releaseFcAndPop(processor,false);
      }
    }
    finally 
    {
      synchronized (_lc) 
      {
        if (_lc.fcState != 2) 
        {
          _lc.decrementFcInvocationCounter();
        } 
        else
        {
          --_lc.fcInvocationCounter;
        }
      }
    }
  }
  
  /**
   * Same sequence as complete, with handlers keyed on METHODS[1].
   */
  public void check(ElementType element,ProcessingContext processingContext) throws org.ow2.frascati.assembly.factory.api.ProcessorException
  {
    synchronized (_lc)
    {
      if (_lc.fcState != 2)
      {
        _lc.incrementFcInvocationCounter();
      }
      else
      {
        ++_lc.fcInvocationCounter;
      }
    }
    Processor<ElementType> processor;
    try
    {
      processor = (Processor<ElementType>)pushFcAndGet("composite-processor",org.ow2.frascati.assembly.factory.api.Processor.class,this);
      try 
      {
        List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[1]);
        try
        {
          if (iHandlers.size() == 0)
          {
            processor.check( element, processingContext);
          }
          else
          {
            Component comp = getFcComponent();
            Interface itf = getFcItf();
            IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
            ijp.init(iHandlers,comp,itf,processor,METHODS[1],new Object[]{ element, processingContext});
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
      finally
      {
        releaseFcAndPop(processor,false);
      }
    }
    finally 
    {
      synchronized (_lc) 
      {
        if (_lc.fcState != 2) 
        {
          _lc.decrementFcInvocationCounter();
        } 
        else
        {
          --_lc.fcInvocationCounter;
        }
      }
    }
  }
  
  /**
   * Same sequence as complete, with handlers keyed on METHODS[2].
   */
  public void generate(ElementType element,ProcessingContext processingContext) throws org.ow2.frascati.assembly.factory.api.ProcessorException
  {
    synchronized (_lc)
    {
      if (_lc.fcState != 2)
      {
        _lc.incrementFcInvocationCounter();
      }
      else
      {
        ++_lc.fcInvocationCounter;
      }
    }
    Processor<ElementType> processor;
    try
    {
      processor = (Processor<ElementType>)pushFcAndGet("composite-processor",org.ow2.frascati.assembly.factory.api.Processor.class,this);
      try 
      {
        List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[2]);
        try
        {
          if (iHandlers.size() == 0)
          {
            processor.generate( element, processingContext);
          }
          else
          {
            Component comp = getFcComponent();
            Interface itf = getFcItf();
            IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
            ijp.init(iHandlers,comp,itf,processor,METHODS[2],new Object[]{ element, processingContext});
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
      finally
      {
        releaseFcAndPop(processor,false);
      }
    }
    finally 
    {
      synchronized (_lc) 
      {
        if (_lc.fcState != 2) 
        {
          _lc.decrementFcInvocationCounter();
        } 
        else
        {
          --_lc.fcInvocationCounter;
        }
      }
    }
  }
  
  /**
   * Same sequence as complete, with handlers keyed on METHODS[3].
   */
  public void instantiate(ElementType element,ProcessingContext processingContext) throws org.ow2.frascati.assembly.factory.api.ProcessorException
  {
    synchronized (_lc)
    {
      if (_lc.fcState != 2)
      {
        _lc.incrementFcInvocationCounter();
      }
      else
      {
        ++_lc.fcInvocationCounter;
      }
    }
    Processor<ElementType> processor;
    try
    {
      processor = (Processor<ElementType>)pushFcAndGet("composite-processor",org.ow2.frascati.assembly.factory.api.Processor.class,this);
      try 
      {
        List<IntentHandler> iHandlers = intentHandlersMap.get(METHODS[3]);
        try
        {
          if (iHandlers.size() == 0)
          {
            processor.instantiate( element, processingContext);
          }
          else
          {
            Component comp = getFcComponent();
            Interface itf = getFcItf();
            IntentJoinPointImpl<Processor> ijp = new IntentJoinPointImpl<Processor>();
            ijp.init(iHandlers,comp,itf,processor,METHODS[3],new Object[]{ element, processingContext});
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
      finally
      {
        // Released before the outer finally lowers the counter, so the target is always handed
        // back while this call is still counted.
        releaseFcAndPop(processor,false);
      }
    }
    finally 
    {
      synchronized (_lc) 
      {
        if (_lc.fcState != 2) 
        {
          _lc.decrementFcInvocationCounter();
        } 
        else
        {
          --_lc.fcInvocationCounter;
        }
      }
    }
  }
  
}
