/*
 * Builds component instances whose content class is ScaComponentProcessor, under the
 * "scaPrimitive" controller configuration. getFcInstanceType, getFcControllerDesc and
 * getFcContentDesc describe the component, and newFcInstance(Object) fills an
 * InitializationContext with the full type and one interceptor and proxy per functional interface.
 * It then calls initFcController and returns the "component" interface.
 * newFcControllerInstantiation adds nine controller objects to a context and returns the one that
 * implements Component. The interface names in the external type, the internal type and the proxy
 * registrations must agree, because each proxy is stored under the name its type entry uses.
 */
package org.ow2.frascati.assembly.factory.processor;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

/**
 * Pairs the scaPrimitive controller setup with the interface layout of one processor component, so
 * callers can ask it for the type and for new instances.
 */
public class ScaComponentProcessorFCscaPrimitiveFC92b8bebf
      extends scaPrimitive
      implements org.objectweb.fractal.juliac.runtime.Factory
{

   /**
    * External type: one server interface "component-processor" (flags false, false, false) and six
    * client interfaces whose flags true, true, false mark them client, optional and single rather
    * than collection; all of these reappear in the internal type built in newFcInstance.
    */
   public Type getFcInstanceType()
   {

      try {
        return new org.objectweb.fractal.julia.type.BasicComponentType(
              new InterfaceType[] {
                new org.objectweb.fractal.julia.type.BasicInterfaceType("component-processor","org.ow2.frascati.assembly.factory.api.Processor",false,false,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("type-factory","org.ow2.frascati.component.factory.api.TypeFactory",true,true,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("intent-loader","org.ow2.frascati.assembly.factory.api.CompositeManager",true,true,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("implementation-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("service-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("reference-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("property-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
              }
        );
      } catch (org.objectweb.fractal.api.factory.InstantiationException ie)
      {
         // The type constructor declares the checked InstantiationException, which this method
         // cannot throw, so it is rethrown wrapped in the unchecked runtime exception.
         throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
      }
   }

   public Object getFcControllerDesc()
   {
      // Matches the scaPrimitive superclass, naming the controller configuration that
      // newFcControllerInstantiation builds.
      return "scaPrimitive";
   }

   public Object getFcContentDesc()
   {
      // Fully qualified name of the content class; newFcInstance(Object) stores the Class object
      // of this same class in the context.
      return "org.ow2.frascati.assembly.factory.processor.ScaComponentProcessor";
   }

   public ScaComponentProcessorFCscaPrimitiveFC92b8bebf ()
   {
    super();
   }


   public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException
   {
     // No content object is created here, so newFcInstance() passes null on, and the content class
     // is what gets recorded in the context.
     return null;
   }

   public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException
   {

   Object content = newFcContent();
   return newFcInstance(content);

   }

   public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException
   {
     // The context returned here must already map "component", because the lookup below casts that
     // entry and returns it as the new instance.
     InitializationContext ic = newFcInitializationContext(content);

     // Records the content as a Class object, replacing whatever value the context held for
     // content.
     ic.content = org.ow2.frascati.assembly.factory.processor.ScaComponentProcessor.class;

     Component proxyForCompCtrl;
     Object intercept;
{
     // This Component proxy owns every interface proxy built below and is the value finally
     // returned.
     proxyForCompCtrl = (Component) ic.interfaces.get("component");
    
     // Internal type: the nine control interfaces, which pair with the nine controller objects
     // from newFcControllerInstantiation, followed by the same seven functional interfaces as
     // getFcInstanceType, in the same order and with the same flags.
     ic.type = new BasicComponentType(
       new InterfaceType[] {
      new BasicInterfaceType("sca-intent-controller","org.ow2.frascati.tinfi.api.control.SCAIntentController",false,false,false),
      new BasicInterfaceType("sca-component-controller","org.osoa.sca.ComponentContext",false,false,false),
      new BasicInterfaceType("binding-controller","org.objectweb.fractal.api.control.BindingController",false,false,false),
      new BasicInterfaceType("lifecycle-controller","org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",false,false,false),
      new BasicInterfaceType("/sca-content-controller","org.ow2.frascati.tinfi.control.content.SCAExtendedContentController",false,false,false),
      new BasicInterfaceType("sca-property-controller","org.ow2.frascati.tinfi.api.control.SCAPropertyController",false,false,false),
      new BasicInterfaceType("component","org.objectweb.fractal.api.Component",false,false,false),
      new BasicInterfaceType("super-controller","org.objectweb.fractal.julia.control.content.SuperControllerNotifier",false,false,false),
      new BasicInterfaceType("name-controller","org.objectweb.fractal.api.control.NameController",false,false,false),
      new BasicInterfaceType("component-processor","org.ow2.frascati.assembly.factory.api.Processor",false,false,false),
      new BasicInterfaceType("type-factory","org.ow2.frascati.component.factory.api.TypeFactory",true,true,false),
      new BasicInterfaceType("intent-loader","org.ow2.frascati.assembly.factory.api.CompositeManager",true,true,false),
      new BasicInterfaceType("implementation-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
      new BasicInterfaceType("service-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
      new BasicInterfaceType("reference-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
      new BasicInterfaceType("property-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
       }
     );

     // The server interface is the only one whose interceptor gets a delegate, the content passed
     // in, which is null on the newFcInstance() path. Its proxy is an incoming-interface class,
     // and setFcItf links the interceptor back to the proxy, so each side can reach the other.
     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCALCb56bb98SCACCIntent<>();
     ic.controllers.add(intercept);
     ((Interceptor) intercept).setFcItfDelegate(content);
     Interface proxy =
     new org.ow2.frascati.assembly.factory.api.ProcessorFcInItf<>(proxyForCompCtrl,"component-processor",new BasicInterfaceType("component-processor","org.ow2.frascati.assembly.factory.api.Processor",false,false,false),false,  intercept);

     ic.interfaces.put("component-processor",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     // Client interfaces follow one pattern: a new interceptor is registered as a controller, an
     // outgoing proxy wraps it, the proxy is stored under the interface name, and the interceptor
     // is pointed back at it; no delegate is set here.
     intercept = new org.ow2.frascati.component.factory.api.TypeFactoryInterceptorSCAIntent();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.component.factory.api.TypeFactoryFcOutItf(proxyForCompCtrl,"type-factory",new BasicInterfaceType("type-factory","org.ow2.frascati.component.factory.api.TypeFactory",true,true,false),false,  intercept);

     ic.interfaces.put("type-factory",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     intercept = new org.ow2.frascati.assembly.factory.api.CompositeManagerInterceptorSCAIntent();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.assembly.factory.api.CompositeManagerFcOutItf(proxyForCompCtrl,"intent-loader",new BasicInterfaceType("intent-loader","org.ow2.frascati.assembly.factory.api.CompositeManager",true,true,false),false,  intercept);

     ic.interfaces.put("intent-loader",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     // Each of the four Processor client interfaces gets its own interceptor and proxy instance;
     // sharing one would point every name at the same setFcItf target.
     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCAIntent<>();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.assembly.factory.api.ProcessorFcOutItf<>(proxyForCompCtrl,"implementation-processor",new BasicInterfaceType("implementation-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),false,  intercept);

     ic.interfaces.put("implementation-processor",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCAIntent<>();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.assembly.factory.api.ProcessorFcOutItf<>(proxyForCompCtrl,"service-processor",new BasicInterfaceType("service-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),false,  intercept);

     ic.interfaces.put("service-processor",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCAIntent<>();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.assembly.factory.api.ProcessorFcOutItf<>(proxyForCompCtrl,"reference-processor",new BasicInterfaceType("reference-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),false,  intercept);

     ic.interfaces.put("reference-processor",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCAIntent<>();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.assembly.factory.api.ProcessorFcOutItf<>(proxyForCompCtrl,"property-processor",new BasicInterfaceType("property-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),false,  intercept);

     ic.interfaces.put("property-processor",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     // Called only after every interceptor and proxy is in ic, so controller initialization sees
     // the complete set of controllers and interfaces.
     initFcController(ic);

     return proxyForCompCtrl;
}

   }
   /**
    * Adds the nine controller objects in the same order as the control interfaces of the internal
    * type, and returns the ComponentImpl among them.
    */
   public Component newFcControllerInstantiation(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
     Object ctrl = null;

     ic.controllers.add(ctrl = new juliac.generated.SCAPrimitiveIntentControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCAComponentControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCABindingControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCALifeCycleControllerImpl());
     // The only controller specific to this component; it is the content-controller subclass
     // defined for ScaComponentProcessor.
     ic.controllers.add(ctrl = new org.ow2.frascati.assembly.factory.processor.ScaComponentProcessorFCSCAContentControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCAPrimitivePropertyControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.ComponentImpl());
     // Captures the ComponentImpl right away, because ctrl is reassigned by the next two
     // additions.
     Component compctrl = (Component)ctrl;
     ic.controllers.add(ctrl = new juliac.generated.SuperControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.NameControllerImpl());

    return compctrl;
   }

} // end class ScaComponentProcessorFCscaPrimitiveFC92b8bebf
