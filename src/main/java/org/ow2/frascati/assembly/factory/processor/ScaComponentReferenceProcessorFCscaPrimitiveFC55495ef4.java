/*
 * Builds component instances whose content class is ScaComponentReferenceProcessor, under the
 * "scaPrimitive" controller configuration. newFcInstance(Object) fills an InitializationContext
 * with the full type and an interceptor and proxy for each functional interface, runs
 * initFcController and returns the "component" interface. There is one server interface,
 * "component-reference-processor", plus four client interfaces: interface-processor,
 * binding-processor, intent-loader and type-factory. newFcControllerInstantiation adds nine
 * controller objects to a context and returns the one that implements Component. Interface names
 * must match across both types and the proxy map.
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

public class ScaComponentReferenceProcessorFCscaPrimitiveFC55495ef4
      extends scaPrimitive
      implements org.objectweb.fractal.juliac.runtime.Factory
{

   /**
    * External type: the server interface with flags false, false, false, then four client
    * interfaces flagged client, optional and single; the internal type in newFcInstance repeats
    * these five in this order.
    */
   public Type getFcInstanceType()
   {

      try {
        return new org.objectweb.fractal.julia.type.BasicComponentType(
              new InterfaceType[] {
                new org.objectweb.fractal.julia.type.BasicInterfaceType("component-reference-processor","org.ow2.frascati.assembly.factory.api.Processor",false,false,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("interface-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("binding-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("intent-loader","org.ow2.frascati.assembly.factory.api.CompositeManager",true,true,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("type-factory","org.ow2.frascati.component.factory.api.TypeFactory",true,true,false),
              }
        );
      } catch (org.objectweb.fractal.api.factory.InstantiationException ie)
      {
         // Rethrows the checked InstantiationException as an unchecked runtime exception, which
         // this method is allowed to throw.
         throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
      }
   }

   public Object getFcControllerDesc()
   {
      return "scaPrimitive";
   }

   public Object getFcContentDesc()
   {
      // Names the content class; newFcInstance(Object) records the Class object of the same class.
      return "org.ow2.frascati.assembly.factory.processor.ScaComponentReferenceProcessor";
   }

   public ScaComponentReferenceProcessorFCscaPrimitiveFC55495ef4 ()
   {
    super();
   }


   public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException
   {
     // Creates no content, so newFcInstance() forwards null and the class is what ends up in the
     // context.
     return null;
   }

   public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException
   {

   Object content = newFcContent();
   return newFcInstance(content);

   }

   public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException
   {
     // The returned context must already contain a "component" entry, which is read and cast
     // below.
     InitializationContext ic = newFcInitializationContext(content);

     ic.content = org.ow2.frascati.assembly.factory.processor.ScaComponentReferenceProcessor.class;

     Component proxyForCompCtrl;
     Object intercept;
{
     // This proxy becomes the owner of each interface proxy and is the instance returned to the
     // caller.
     proxyForCompCtrl = (Component) ic.interfaces.get("component");
    
     // Nine control interfaces, pairing with the nine controllers of newFcControllerInstantiation,
     // followed by five functional ones, fourteen entries in all.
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
      new BasicInterfaceType("component-reference-processor","org.ow2.frascati.assembly.factory.api.Processor",false,false,false),
      new BasicInterfaceType("interface-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
      new BasicInterfaceType("binding-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),
      new BasicInterfaceType("intent-loader","org.ow2.frascati.assembly.factory.api.CompositeManager",true,true,false),
      new BasicInterfaceType("type-factory","org.ow2.frascati.component.factory.api.TypeFactory",true,true,false),
       }
     );

     // Only the server interceptor receives the content as delegate; an incoming proxy wraps it,
     // the proxy is stored under its name, and setFcItf links the interceptor back to it.
     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCALCb56bb98SCACCIntent<>();
     ic.controllers.add(intercept);
     ((Interceptor) intercept).setFcItfDelegate(content);
     Interface proxy =
     new org.ow2.frascati.assembly.factory.api.ProcessorFcInItf<>(proxyForCompCtrl,"component-reference-processor",new BasicInterfaceType("component-reference-processor","org.ow2.frascati.assembly.factory.api.Processor",false,false,false),false,  intercept);

     ic.interfaces.put("component-reference-processor",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     // Client-interface pattern: register a fresh interceptor, wrap it in an outgoing proxy, store
     // the proxy under its name, then point the interceptor at the proxy; no delegate is set.
     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCAIntent<>();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.assembly.factory.api.ProcessorFcOutItf<>(proxyForCompCtrl,"interface-processor",new BasicInterfaceType("interface-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),false,  intercept);

     ic.interfaces.put("interface-processor",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     // A separate interceptor for binding-processor, so its setFcItf target is not overwritten by
     // the interface-processor proxy.
     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCAIntent<>();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.assembly.factory.api.ProcessorFcOutItf<>(proxyForCompCtrl,"binding-processor",new BasicInterfaceType("binding-processor","org.ow2.frascati.assembly.factory.api.Processor",true,true,false),false,  intercept);

     ic.interfaces.put("binding-processor",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     intercept = new org.ow2.frascati.assembly.factory.api.CompositeManagerInterceptorSCAIntent();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.assembly.factory.api.CompositeManagerFcOutItf(proxyForCompCtrl,"intent-loader",new BasicInterfaceType("intent-loader","org.ow2.frascati.assembly.factory.api.CompositeManager",true,true,false),false,  intercept);

     ic.interfaces.put("intent-loader",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     // type-factory uses the TypeFactory-specific interceptor and proxy classes rather than the
     // Processor ones.
     intercept = new org.ow2.frascati.component.factory.api.TypeFactoryInterceptorSCAIntent();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.component.factory.api.TypeFactoryFcOutItf(proxyForCompCtrl,"type-factory",new BasicInterfaceType("type-factory","org.ow2.frascati.component.factory.api.TypeFactory",true,true,false),false,  intercept);

     ic.interfaces.put("type-factory",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     // Runs once all five interface proxies and their interceptors are in ic.
     initFcController(ic);

     return proxyForCompCtrl;
}

   }
   /**
    * Controller order matches the control interfaces of the internal type; the
    * ScaComponentReferenceProcessor content controller is the only component-specific one.
    */
   public Component newFcControllerInstantiation(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
     Object ctrl = null;

     ic.controllers.add(ctrl = new juliac.generated.SCAPrimitiveIntentControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCAComponentControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCABindingControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCALifeCycleControllerImpl());
     ic.controllers.add(ctrl = new org.ow2.frascati.assembly.factory.processor.ScaComponentReferenceProcessorFCSCAContentControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCAPrimitivePropertyControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.ComponentImpl());
     // Keeps the ComponentImpl before ctrl is reassigned by the last two additions.
     Component compctrl = (Component)ctrl;
     ic.controllers.add(ctrl = new juliac.generated.SuperControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.NameControllerImpl());

    return compctrl;
   }

} // end class ScaComponentReferenceProcessorFCscaPrimitiveFC55495ef4
