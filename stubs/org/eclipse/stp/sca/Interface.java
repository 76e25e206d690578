/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

import org.eclipse.emf.ecore.EClass;

/**
 * An sca:interface.* element.
 */
public class Interface extends Base {

  @Override
  protected EClass eStaticClass() {
    return ScaPackage.Literals.INTERFACE;
  }
}
