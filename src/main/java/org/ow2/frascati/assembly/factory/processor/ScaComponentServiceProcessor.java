/*
 * Processes component service elements: check and complete pass the service to the shared
 * base-service steps of the superclass, toStringBuilder renders it as "sca:service" with its name,
 * policySets and requires, and the processor ID is derived from the component-service model
 * literal.
 */
package org.ow2.frascati.assembly.factory.processor;

import org.eclipse.stp.sca.ComponentService;
import org.eclipse.stp.sca.ScaPackage;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

public class ScaComponentServiceProcessor extends AbstractBaseServicePortIntentProcessor<ComponentService> {

	@Override
	protected final void toStringBuilder(ComponentService componentService, StringBuilder stringBuilder) {
		// Each attribute is added through the superclass append helper under the label given.
		stringBuilder.append("sca:service");
		append(stringBuilder, "name", componentService.getName());
		append(stringBuilder, "policySets", componentService.getPolicySets());
		append(stringBuilder, "requires", componentService.getRequires());
	}

	@Override
	protected final void doCheck(ComponentService componentService, ProcessingContext processingContext)
			throws ProcessorException {
		checkBaseService(componentService, processingContext);
	}

	@Override
	protected final void doComplete(ComponentService componentService, ProcessingContext processingContext)
			throws ProcessorException {
		completeBaseService(componentService, processingContext);
	}

	@Override
	public final String getProcessorID() {
		// Deriving the ID from the COMPONENT_SERVICE literal keeps it tied to the model element
		// this processor handles.
		return getID(ScaPackage.Literals.COMPONENT_SERVICE);
	}
}
