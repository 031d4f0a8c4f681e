/*
 * Supplies an InfoProvider that describes ComponentDependency entries as space-separated
 * "name/version" text. Its component depends on the set of all contributed ComponentDependency
 * entries and passes that set to the constructor, which joins them once. On each describe call the
 * registry's current entries are joined again and appended.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DependencyInfoProvider implements InfoProvider {
    private final String dependencies;
    private final ComponentSettings registry;

    DependencyInfoProvider(Set<ComponentDependency> dependencies, ComponentSettings registry) {
        // Joined once here, so entries added to the container set later are not reflected; entry
        // order follows the set's iterator.
        this.dependencies = DependencyInfoProvider.joinDependencies(dependencies);
        this.registry = registry;
    }

    public static Component<InfoProvider> component() {
        return Component.builder(InfoProvider.class)
                .add(Dependency.setOf(ComponentDependency.class))
                .factory((container) -> DependencyInfoProvider.createProvider(container))
                .build();
    }

    private static InfoProvider createProvider(ComponentContainer container) {
        return new DependencyInfoProvider(container.setOf(ComponentDependency.class), ComponentSettings.getInstance());
    }

    // Builds a space separated list of "name/version" entries.
    private static String joinDependencies(Set<ComponentDependency> dependencies) {
        StringBuilder builder = new StringBuilder();
        Iterator<ComponentDependency> iterator = dependencies.iterator();
        while (iterator.hasNext()) {
            ComponentDependency dependency = iterator.next();
            builder.append(dependency.getName());
            builder.append('/');
            builder.append(dependency.getVersion());
            // Skips the separator after the last entry, so entries a/1 and b/2 give "a/1 b/2" with
            // no trailing space; an empty set gives "".
            if (!iterator.hasNext()) continue;
            builder.append(' ');
        }
        return builder.toString();
    }

    @Override
    public String describe() {
        // Without this check an empty registry would leave a trailing space after the container
        // entries.
        if (this.registry.getDependencies().isEmpty()) {
            return this.dependencies;
        }
        return this.dependencies + " " + DependencyInfoProvider.joinDependencies(this.registry.getDependencies());
    }
}
