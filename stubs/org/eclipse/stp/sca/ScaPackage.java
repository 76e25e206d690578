/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * The package of the SCA model: one EClass per model type, all in one EPackage.
 */
public final class ScaPackage {

  public static final EPackage eINSTANCE = EcoreFactory.eINSTANCE.createEPackage();

  static {
    eINSTANCE.setName("sca");
    eINSTANCE.setNsURI("http://www.osoa.org/xmlns/sca/1.0");
  }

  private ScaPackage() {
  }

  private static EClass eClass(String name) {
    EClass eClass = EcoreFactory.eINSTANCE.createEClass();
    eClass.setName(name);
    eINSTANCE.getEClassifiers().add(eClass);
    return eClass;
  }

  /**
   * The EClass of each model type.
   */
  public interface Literals {
    EClass BINDING = eClass("Binding");
    EClass COMPONENT = eClass("Component");
    EClass COMPONENT_REFERENCE = eClass("ComponentReference");
    EClass COMPONENT_SERVICE = eClass("ComponentService");
    EClass COMPOSITE = eClass("Composite");
    EClass IMPLEMENTATION = eClass("Implementation");
    EClass INTERFACE = eClass("Interface");
    EClass PROPERTY_VALUE = eClass("PropertyValue");
    EClass SCA_IMPLEMENTATION = eClass("SCAImplementation");
    EClass SERVICE = eClass("Service");
  }
}
