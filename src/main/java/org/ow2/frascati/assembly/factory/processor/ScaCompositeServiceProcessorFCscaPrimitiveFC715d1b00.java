/*
 * Builds the component that runs ScaCompositeServiceProcessor. It offers one server
 * "composite-service-processor" interface and four client references: interface, binding, intent
 * loader and type factory. newFcInstance takes the initialization context from scaPrimitive, sets
 * its content and full type, and pairs each business interface with an interceptor and a proxy. It
 * then hands the context to initFcController. newFcControllerInstantiation supplies the control
 * objects that context starts with, and newFcInstance returns the "component" interface it finds
 * in the context's interface map.
 */
package org.ow2.frascati.assembly.factory.processor;

import juliac.generated.ComponentImpl;
import juliac.generated.NameControllerImpl;
import juliac.generated.SCABindingControllerImpl;
import juliac.generated.SCAComponentControllerImpl;
import juliac.generated.SCALifeCycleControllerImpl;
import juliac.generated.SCAPrimitiveIntentControllerImpl;
import juliac.generated.SCAPrimitivePropertyControllerImpl;
import juliac.generated.SuperControllerImpl;
import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.frascati.assembly.factory.api.CompositeManagerFcOutItf;
import org.ow2.frascati.assembly.factory.api.CompositeManagerInterceptorSCAIntent;
import org.ow2.frascati.assembly.factory.api.ProcessorFcInItf;
import org.ow2.frascati.assembly.factory.api.ProcessorFcOutItf;
import org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCAIntent;
import org.ow2.frascati.assembly.factory.api.ProcessorInterceptorSCALCb56bb98SCACCIntent;
import org.ow2.frascati.component.factory.api.TypeFactoryFcOutItf;
import org.ow2.frascati.component.factory.api.TypeFactoryInterceptorSCAIntent;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

public class ScaCompositeServiceProcessorFCscaPrimitiveFC715d1b00 extends scaPrimitive
                   implements Factory {

  /**
   * Gives only the business interfaces. Per the Fractal BasicInterfaceType arguments (name,
   * signature, client, optional, collection), the four references are optional, single client
   * interfaces and the processor is a mandatory server interface.
   */
  public Type getFcInstanceType () {
    try {
      return new BasicComponentType(new InterfaceType[] { 
        new BasicInterfaceType("composite-service-processor", "org.ow2.frascati.assembly.factory.api.Processor", false, false, false), 
        new BasicInterfaceType("interface-processor", "org.ow2.frascati.assembly.factory.api.Processor", true, true, false), 
        new BasicInterfaceType("binding-processor", "org.ow2.frascati.assembly.factory.api.Processor", true, true, false), 
        new BasicInterfaceType("intent-loader", "org.ow2.frascati.assembly.factory.api.CompositeManager", true, true, false), 
        new BasicInterfaceType("type-factory", "org.ow2.frascati.component.factory.api.TypeFactory", true, true, false)
      });
    } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
      // The method declares no checked exception, so a failure to build the type is rethrown
      // wrapped in the unchecked runtime exception.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }

  public Object getFcControllerDesc () {
    return "scaPrimitive";
  }

  public Object getFcContentDesc () {
    return "org.ow2.frascati.assembly.factory.processor.ScaCompositeServiceProcessor";
  }

  /**
   * Always null, so newFcInstance() passes null content. newFcInstance(Object) records the
   * content class instead.
   */
  public Object newFcContent () throws org.objectweb.fractal.api.factory.InstantiationException {
    return null;
  }

  public Component newFcInstance () throws org.objectweb.fractal.api.factory.InstantiationException {
    Object content = newFcContent();
    return newFcInstance(content);
  }

  public Component newFcInstance (Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
    // The interface map must already hold a "component" entry here, because it is read on the next
    // lines and is the value returned at the end.
    InitializationContext ic = newFcInitializationContext(content);
    // A class, not an object, is stored as content; the content argument is still used below as
    // the delegate of the server interceptor.
    ic.content = ScaCompositeServiceProcessor.class;
    Component proxyForCompCtrl = (Component)ic.interfaces.get("component");
    // The full type lists the nine control interfaces first and then the same five business
    // interfaces that getFcInstanceType gives, so the two lists must be kept in step.
    ic.type = new BasicComponentType(
        new InterfaceType[] { 
          new BasicInterfaceType("sca-intent-controller", "org.ow2.frascati.tinfi.api.control.SCAIntentController", false, false, false), 
          new BasicInterfaceType("sca-component-controller", "org.osoa.sca.ComponentContext", false, false, false), 
          new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false), 
          new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false), 
          new BasicInterfaceType("/sca-content-controller", "org.ow2.frascati.tinfi.control.content.SCAExtendedContentController", false, false, false), 
          new BasicInterfaceType("sca-property-controller", "org.ow2.frascati.tinfi.api.control.SCAPropertyController", false, false, false), 
          new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false), 
          new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false), 
          new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false), 
          new BasicInterfaceType("composite-service-processor", "org.ow2.frascati.assembly.factory.api.Processor", false, false, false), 
          new BasicInterfaceType("interface-processor", "org.ow2.frascati.assembly.factory.api.Processor", true, true, false), 
          new BasicInterfaceType("binding-processor", "org.ow2.frascati.assembly.factory.api.Processor", true, true, false), 
          new BasicInterfaceType("intent-loader", "org.ow2.frascati.assembly.factory.api.CompositeManager", true, true, false), 
          new BasicInterfaceType("type-factory", "org.ow2.frascati.component.factory.api.TypeFactory", true, true, false)
        }
      );
        Object intercept;
        Interface proxy;
    
        // The server interface is the only one whose interceptor gets the content as its delegate.
        // That delegate is null when the call comes from newFcInstance(), since newFcContent
        // always returns null.
        intercept = new ProcessorInterceptorSCALCb56bb98SCACCIntent<>();
        // Each interceptor is added to the controller list before initFcController runs, so it is
        // set up together with the control objects.
        ic.controllers.add(intercept);
        ((Interceptor)intercept).setFcItfDelegate(content);
        proxy = new ProcessorFcInItf<>(
            proxyForCompCtrl,
            "composite-service-processor",
            new BasicInterfaceType("composite-service-processor", "org.ow2.frascati.assembly.factory.api.Processor", false, false, false),
            false, intercept);
        // The proxy is stored under the interface name, and setFcItf then links the interceptor
        // back to that proxy. Each proxy gets its own BasicInterfaceType, which must match the
        // type entry of the same name.
        ic.interfaces.put("composite-service-processor", proxy);
        ((TinfiComponentInterceptor) intercept).setFcItf(proxy);
      
        // This client reference and the three that follow use the same steps but set no delegate
        // here, so their interceptors have no target at this point.
        intercept = new ProcessorInterceptorSCAIntent<>();
        ic.controllers.add(intercept);
        proxy = new ProcessorFcOutItf<>(
            proxyForCompCtrl,
            "interface-processor",
            new BasicInterfaceType("interface-processor", "org.ow2.frascati.assembly.factory.api.Processor", true, true, false),
            false, intercept);
        ic.interfaces.put("interface-processor", proxy);
        ((TinfiComponentInterceptor) intercept).setFcItf(proxy);
      
        intercept = new ProcessorInterceptorSCAIntent<>();
        ic.controllers.add(intercept);
        proxy = new ProcessorFcOutItf<>(
            proxyForCompCtrl,
            "binding-processor",
            new BasicInterfaceType("binding-processor", "org.ow2.frascati.assembly.factory.api.Processor", true, true, false),
            false, intercept);
        ic.interfaces.put("binding-processor", proxy);
        ((TinfiComponentInterceptor) intercept).setFcItf(proxy);
      
        intercept = new CompositeManagerInterceptorSCAIntent();
        ic.controllers.add(intercept);
        proxy = new CompositeManagerFcOutItf(
            proxyForCompCtrl,
            "intent-loader",
            new BasicInterfaceType("intent-loader", "org.ow2.frascati.assembly.factory.api.CompositeManager", true, true, false),
            false, intercept);
        ic.interfaces.put("intent-loader", proxy);
        ((TinfiComponentInterceptor) intercept).setFcItf(proxy);
      
        intercept = new TypeFactoryInterceptorSCAIntent();
        ic.controllers.add(intercept);
        proxy = new TypeFactoryFcOutItf(
            proxyForCompCtrl,
            "type-factory",
            new BasicInterfaceType("type-factory", "org.ow2.frascati.component.factory.api.TypeFactory", true, true, false),
            false, intercept);
        ic.interfaces.put("type-factory", proxy);
        ((TinfiComponentInterceptor) intercept).setFcItf(proxy);
      
    // Runs only after every interceptor and proxy is in the context, so controller setup sees the
    // complete interface map.
    initFcController(ic);
    return proxyForCompCtrl;
  }

  public Component newFcControllerInstantiation (InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {

    // ctrl is reused for each controller object, so the ComponentImpl reference has to be taken
    // right after it is added, before the super and name controllers replace it.
    Object ctrl = null;
     // Nine control objects are added in a fixed order. The content controller is the
     // class-specific subclass that ignores property values.
     ic.controllers.add(ctrl = new SCAPrimitiveIntentControllerImpl());
     ic.controllers.add(ctrl = new SCAComponentControllerImpl());
     ic.controllers.add(ctrl = new SCABindingControllerImpl());
     ic.controllers.add(ctrl = new SCALifeCycleControllerImpl());
     ic.controllers.add(ctrl = new ScaCompositeServiceProcessorFCSCAContentControllerImpl());
     ic.controllers.add(ctrl = new SCAPrimitivePropertyControllerImpl());
     ic.controllers.add(ctrl = new ComponentImpl());
    Component compctrl = (Component)ctrl;
     ic.controllers.add(ctrl = new SuperControllerImpl());
     ic.controllers.add(ctrl = new NameControllerImpl());
    // Returns the ComponentImpl object, not the last object added.
    return compctrl;
  }
}
