/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

import org.eclipse.emf.ecore.EClass;

/**
 * The sca:service element of a composite, which promotes a component service.
 */
public class Service extends BaseService {

  private String promote;

  @Override
  protected EClass eStaticClass() {
    return ScaPackage.Literals.SERVICE;
  }

  public String getPromote() {
    return promote;
  }

  public void setPromote(String promote) {
    this.promote = promote;
  }
}
