/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;

/**
 * An sca:component element.
 */
public class Component extends Base {

  private String name;

  private Implementation implementation;

  private final List<ComponentService> service = new ArrayList<ComponentService>();

  private final List<ComponentReference> reference = new ArrayList<ComponentReference>();

  private final List<PropertyValue> property = new ArrayList<PropertyValue>();

  @Override
  protected EClass eStaticClass() {
    return ScaPackage.Literals.COMPONENT;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Implementation getImplementation() {
    return implementation;
  }

  public void setImplementation(Implementation implementation) {
    this.implementation = implementation;
  }

  public List<ComponentService> getService() {
    return service;
  }

  public List<ComponentReference> getReference() {
    return reference;
  }

  public List<PropertyValue> getProperty() {
    return property;
  }
}
