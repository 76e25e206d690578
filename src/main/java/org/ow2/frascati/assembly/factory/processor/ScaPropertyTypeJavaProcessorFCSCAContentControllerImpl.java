/*
 * Content controller for the Java property type processor; setPropertyValue does nothing.
 */
package org.ow2.frascati.assembly.factory.processor;

import juliac.generated.SCAContentControllerImpl;

public class ScaPropertyTypeJavaProcessorFCSCAContentControllerImpl extends SCAContentControllerImpl {

  public void setPropertyValue(String name, Object value) {}

}
