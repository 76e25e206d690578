/*
 * Content controller for the Java implementation processor; setPropertyValue accepts values and
 * ignores them.
 */
package org.ow2.frascati.assembly.factory.processor;

import juliac.generated.SCAContentControllerImpl;

public class ScaImplementationJavaProcessorFCSCAContentControllerImpl extends SCAContentControllerImpl {

  public void setPropertyValue(String name, Object value) {}

}
