/*
 * Rebuilds the component list from the registrar, keeping order. Each entry with a non-null i()
 * name is replaced by the result of t() on a lambda that routes creation through runTraced.
 * Entries without a name pass through unchanged.
 */
package app.components2;

import Y3.c_2;
import Y3.d_2;
import Y3.i_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class ComponentTracer implements i_2 {
    // Creates the component while its name is pushed as the current trace section.
    private static Object runTraced(
            String str,
            c_2 componentDefinition,
            d_2 componentContainer
    ) {
        try {
            TraceStack.push(str);
            return componentDefinition.h()
                    .a(componentContainer);
        } finally {
            // Popping in finally keeps TraceStack balanced even when the creation call throws.
            TraceStack.pop();
        }
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (c_2 componentDefinition : (List<c_2>) componentRegistrar.getComponents()) {
            String name = componentDefinition.i();
            if (name != null) {
                // componentDefinition is reassigned below, so the lambda cannot capture it; this
                // effectively final copy keeps the unwrapped definition that runTraced must call.
                c_2 original = componentDefinition;
                componentDefinition = componentDefinition.t(
                        container -> runTraced(
                                name,
                                original,
                                container
                        )
                );
            }
            arrayList.add(componentDefinition);
        }
        return arrayList;
    }
}
