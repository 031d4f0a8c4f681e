/*
 * Creates Firebase components that each add one ComponentDependency to a shared set. The entry's
 * two strings are either fixed or, for registrar, the second is computed by a Converter from the
 * container's Android Context.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import android.content.Context;

public abstract class ComponentFactory {
    public static Component<ComponentDependency> reference(String name, String dependencyName) {
        return Component.intoSet(ComponentDependency.create(name, dependencyName), ComponentDependency.class);
    }

    public static Component<ComponentDependency> registrar(String name, Converter<Context> converter) {
        // Context is declared required, so the container must supply one. The converter runs only
        // when the container builds this component, not when registrar is called.
        return Component.intoSetBuilder(ComponentDependency.class).add(Dependency.required(Context.class)).factory((container) -> ComponentFactory.createDependency(name, converter, container)).build();
    }

    private static ComponentDependency createDependency(String name, Converter<Context> converter, ComponentContainer container) {
        return ComponentDependency.create(name, converter.convert(container.get(Context.class)));
    }

    public static interface Converter<T> {
        public String convert(T value);
    }
}
