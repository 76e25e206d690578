/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;

/**
 * An sca:composite element.
 */
public class Composite extends Base {

  private final List<Component> component = new ArrayList<Component>();

  @Override
  protected EClass eStaticClass() {
    return ScaPackage.Literals.COMPOSITE;
  }

  public List<Component> getComponent() {
    return component;
  }
}
