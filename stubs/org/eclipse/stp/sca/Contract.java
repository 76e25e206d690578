/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * What services and references have in common: a name, an interface, bindings and intents.
 */
public abstract class Contract extends Base {

  private String name;

  private Interface interface_;

  private final List<Binding> binding = new ArrayList<Binding>();

  private final List<QName> policySets = new ArrayList<QName>();

  private final List<QName> requires = new ArrayList<QName>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Interface getInterface() {
    return interface_;
  }

  public void setInterface(Interface interface_) {
    this.interface_ = interface_;
  }

  public List<Binding> getBinding() {
    return binding;
  }

  public List<QName> getPolicySets() {
    return policySets;
  }

  public List<QName> getRequires() {
    return requires;
  }
}
