/*
 * Builds SCA primitive components whose content is the ScaInterfaceProcessor class. Each has the
 * server Processor interface "interface-processor" and the optional collection client Processor
 * interface "interfaces". newFcInstance swaps in a full type that includes the controller
 * interfaces and puts an interceptor and an interface object for each business interface into the
 * initialization context. After that it calls initFcController. newFcControllerInstantiation adds
 * the controller objects in a fixed order and returns the one that serves "component".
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
 * Factory for a scaPrimitive component whose content class is ScaInterfaceProcessor. It serves
 * "interface-processor" and has the collection client interface "interfaces".
 */
public class ScaInterfaceProcessorFCscaPrimitiveFC2147b5fa
      extends scaPrimitive
      implements org.objectweb.fractal.juliac.runtime.Factory
{

   /**
    * The public type holds just the business interfaces; each one's booleans are client, optional
    * and collection. "interfaces" may therefore stay unbound and may be bound under several names.
    */
   public Type getFcInstanceType()
   {

      try {
        return new org.objectweb.fractal.julia.type.BasicComponentType(
              new InterfaceType[] {
                new org.objectweb.fractal.julia.type.BasicInterfaceType("interface-processor","org.ow2.frascati.assembly.factory.api.Processor",false,false,false),
                new org.objectweb.fractal.julia.type.BasicInterfaceType("interfaces","org.ow2.frascati.assembly.factory.api.Processor",true,true,true),
              }
        );
      } catch (org.objectweb.fractal.api.factory.InstantiationException ie)
      {
         // Wrapped as unchecked, because this method declares no checked exception.
         throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
      }
   }

   public Object getFcControllerDesc()
   {
      // The controller configuration has the same name as the superclass.
      return "scaPrimitive";
   }

   public Object getFcContentDesc()
   {
      // Names the class that newFcInstance installs as the content.
      return "org.ow2.frascati.assembly.factory.processor.ScaInterfaceProcessor";
   }

   public ScaInterfaceProcessorFCscaPrimitiveFC2147b5fa ()
   {
    super();
   }


   public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException
   {
     // Makes no content instance, so newFcInstance() hands null on.
     return null;
   }

   public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException
   {

   Object content = newFcContent();
   return newFcInstance(content);

   }

   public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException
   {
     InitializationContext ic = newFcInitializationContext(content);

     // The content is the class itself, never the object passed in. The passed object serves only
     // as the delegate of the server interceptor.
     ic.content = org.ow2.frascati.assembly.factory.processor.ScaInterfaceProcessor.class;

     Component proxyForCompCtrl;
     Object intercept;
{
     // The "component" interface must already be present in the context. It is the owner of both
     // interface objects and the value returned.
     proxyForCompCtrl = (Component) ic.interfaces.get("component");
    
     // The full type adds every controller interface to the two business ones, so every interface
     // can be found by name.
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
      new BasicInterfaceType("interface-processor","org.ow2.frascati.assembly.factory.api.Processor",false,false,false),
      new BasicInterfaceType("interfaces","org.ow2.frascati.assembly.factory.api.Processor",true,true,true),
       }
     );

     // Adding the server interceptor to the controller list lets the final initFcController call
     // initialise it.
     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCALCb56bb98SCACCIntent<>();
     ic.controllers.add(intercept);
     ((Interceptor) intercept).setFcItfDelegate(content);
     // Calls on this interface object go to the interceptor; false marks it as external.
     Interface proxy =
     new org.ow2.frascati.assembly.factory.api.ProcessorFcInItf<>(proxyForCompCtrl,"interface-processor",new BasicInterfaceType("interface-processor","org.ow2.frascati.assembly.factory.api.Processor",false,false,false),false,  intercept);

     // The interceptor is told which interface object it serves once that object is registered.
     ic.interfaces.put("interface-processor",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     // The client interceptor has no delegate yet; binding "interfaces" gives it the server
     // interface to call.
     intercept = new org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCAIntent<>();
     ic.controllers.add(intercept);
     proxy = new org.ow2.frascati.assembly.factory.api.ProcessorFcOutItf<>(proxyForCompCtrl,"interfaces",new BasicInterfaceType("interfaces","org.ow2.frascati.assembly.factory.api.Processor",true,true,true),false,  intercept);

     ic.interfaces.put("interfaces",proxy);
     ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

     // This runs last, once the context holds every controller, interceptor and interface. The
     // interceptors read "component" and "/sca-content-controller" from the context here.
     initFcController(ic);

     // The component interface is returned, not the content.
     return proxyForCompCtrl;
}

   }
   public Component newFcControllerInstantiation(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
     // ctrl is overwritten by each add, so the component controller is taken right after
     // ComponentImpl.
     Object ctrl = null;

     ic.controllers.add(ctrl = new juliac.generated.SCAPrimitiveIntentControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCAComponentControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCABindingControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCALifeCycleControllerImpl());
     ic.controllers.add(ctrl = new org.ow2.frascati.assembly.factory.processor.ScaInterfaceProcessorFCSCAContentControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.SCAPrimitivePropertyControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.ComponentImpl());
     // Captures the ComponentImpl, which is the return value.
     Component compctrl = (Component)ctrl;
     ic.controllers.add(ctrl = new juliac.generated.SuperControllerImpl());
     ic.controllers.add(ctrl = new juliac.generated.NameControllerImpl());

    return compctrl;
   }

} // end class ScaInterfaceProcessorFCscaPrimitiveFC2147b5fa
