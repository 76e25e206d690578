/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;

/**
 * An sca:implementation.composite element.
 */
public class SCAImplementation extends Implementation {

  private QName name;

  @Override
  protected EClass eStaticClass() {
    return ScaPackage.Literals.SCA_IMPLEMENTATION;
  }

  public QName getName() {
    return name;
  }

  public void setName(QName name) {
    this.name = name;
  }
}
