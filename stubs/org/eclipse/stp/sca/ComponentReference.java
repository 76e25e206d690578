/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

import org.eclipse.emf.ecore.EClass;

/**
 * The sca:reference element of a component.
 */
public class ComponentReference extends Contract {

  @Override
  protected EClass eStaticClass() {
    return ScaPackage.Literals.COMPONENT_REFERENCE;
  }
}
