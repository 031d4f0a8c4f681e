/*
 * Builds an Entity from a Source by copying its key, value, type and data, together with the given
 * ttl and time in milliseconds.
 */
package converters;

import entities.Entity;

import sources.Source;

public abstract class EntityMappingKt {

    public static final Entity toEntity(final Source source, final int ttl, final long timeInMillis) {
        return new Entity(ttl, timeInMillis, source.getKey(), source.getValue(), source.getType(), source.getData());
    }
}
