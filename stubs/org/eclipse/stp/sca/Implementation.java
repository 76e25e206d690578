/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Base of the sca:implementation.* elements.
 */
public abstract class Implementation extends Base {

  private final List<QName> policySets = new ArrayList<QName>();

  private final List<QName> requires = new ArrayList<QName>();

  public List<QName> getPolicySets() {
    return policySets;
  }

  public List<QName> getRequires() {
    return requires;
  }
}
