/*
 * Content controller for the Java interface processor; setPropertyValue accepts values and ignores
 * them.
 */
package org.ow2.frascati.assembly.factory.processor;

import juliac.generated.SCAContentControllerImpl;

public class ScaInterfaceJavaProcessorFCSCAContentControllerImpl extends SCAContentControllerImpl {

  public void setPropertyValue(String name, Object value) {}

}
