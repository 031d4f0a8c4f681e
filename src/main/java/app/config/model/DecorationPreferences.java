/*
 * Immutable value holding three string settings for menu, background and splash, plus an integer
 * splash duration, with kotlinx.serialization support. The nested serializer writes the four
 * fields by element index through writeSelf and reads them back either sequentially or by index,
 * tracking which indices arrived in a bit mask. That mask reaches the marker constructor, which
 * rejects the result unless all four bits are set. The Companion hands out the single serializer
 * instance, and equals, hashCode and toString compare, hash and print all four fields.
 */
package app.config.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class DecorationPreferences {
    /**
     * Static entry point whose serializer() returns the shared serializer singleton.
     */
    public static final Companion Companion = new Companion(null);
    private final String menuApp;
    private final String backgroudApp;
    private final String splashApp;
    private final int splashAppDuration;

    /**
     * Deserialization-only constructor: each bit of seenFields marks one decoded property, value 1
     * for menuApp, 2 for backgroudApp, 4 for splashApp and 8 for splashAppDuration, and the marker
     * argument only separates this overload from the public one.
     */
    public DecorationPreferences(int seenFields, String menuApp, String backgroudApp, String splashApp, int splashAppDuration, SerializationConstructorMarker marker) {
        // All four properties are required; fail when any bit is missing from the mask
        if (15 != (seenFields & 0xf)) {
            // Example: seenFields 11 (binary 1011) lacks the 4 bit, so 11 & 15 is 11, not 15, and
            // splashApp is reported missing before any field is assigned.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, DecorationPreferencesSerializer.INSTANCE.getDescriptor());
        }
        this.menuApp = menuApp;
        this.backgroudApp = backgroudApp;
        this.splashApp = splashApp;
        this.splashAppDuration = splashAppDuration;
    }

    /**
     * Writes the fields with element indices 0 to 3; these must match the order of the addElement
     * calls and of childSerializers, or decoding would map values to the wrong properties.
     */
    public static final void writeSelf(DecorationPreferences self, CompositeEncoder output, SerialDescriptor descriptor) {
        output.encodeStringElement(descriptor, 0, self.menuApp);
        output.encodeStringElement(descriptor, 1, self.backgroudApp);
        output.encodeStringElement(descriptor, 2, self.splashApp);
        output.encodeIntElement(descriptor, 3, self.splashAppDuration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DecorationPreferences)) {
            return false;
        }
        DecorationPreferences other = (DecorationPreferences) o;
        // Strings are compared null-aware through Intrinsics.a, while hashCode dereferences them
        // directly.
        if (!Intrinsics.areEqual(menuApp, other.menuApp)) {
            return false;
        }
        if (!Intrinsics.areEqual(backgroudApp, other.backgroudApp)) {
            return false;
        }
        if (!Intrinsics.areEqual(splashApp, other.splashApp)) {
            return false;
        }
        // The duration is compared last, as a primitive; all four fields must match for two
        // instances to be equal.
        return splashAppDuration == other.splashAppDuration;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in declaration order, consistent with equals so equal
        // objects give equal hashes.
        return ((menuApp.hashCode() * 31 + backgroudApp.hashCode()) * 31 + splashApp.hashCode()) * 31 + Integer.hashCode(splashAppDuration);
    }

    @Override
    public String toString() {
        return "DecorationPreferences(menuApp=" + menuApp + ", backgroudApp=" + backgroudApp + ", splashApp=" + splashApp
                + ", splashAppDuration=" + splashAppDuration + ")";
    }

    /**
     * Direct constructor for ordinary code; unlike the marker constructor it does no presence
     * check and stores the arguments as given.
     */
    public DecorationPreferences(String menuApp, String backgroudApp, String splashApp, int splashAppDuration) {
        this.menuApp = menuApp;
        this.backgroudApp = backgroudApp;
        this.splashApp = splashApp;
        this.splashAppDuration = splashAppDuration;
    }

    /**
     * Stateless serializer used through INSTANCE; its descriptor lists the four elements in the
     * same order writeSelf and deserialize use.
     */
    public static final class DecorationPreferencesSerializer implements GeneratedSerializer {
        public static final DecorationPreferencesSerializer INSTANCE = new DecorationPreferencesSerializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Built once when the class loads; 4 is the element count, and each false below marks
            // an element as not optional, matching the all-bits check.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.melnenix.core.config.data.local.model.DecorationPreferences", INSTANCE, 4);
            serialDescriptor.addElement("menuApp", false);
            serialDescriptor.addElement("backgroudApp", false);
            serialDescriptor.addElement("splashApp", false);
            serialDescriptor.addElement("splashAppDuration", false);
            descriptor = serialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Delegates to the library default, since the class has no type parameters.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge from the untyped interface method; a value of another type fails here with
            // ClassCastException.
            serialize(encoder, (DecorationPreferences) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            // One serializer per element index: three strings, then one int, in descriptor order.
            KSerializer[] serializers = new KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = IntSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public DecorationPreferences deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String menuApp;
            int splashAppDuration;
            String splashApp;
            String backgroudApp;
            int seenFields;
            if (input.decodeSequentially()) {
                // Sequential decoding: all elements come in declaration order
                menuApp = input.decodeStringElement(desc, 0);
                backgroudApp = input.decodeStringElement(desc, 1);
                splashApp = input.decodeStringElement(desc, 2);
                splashAppDuration = input.decodeIntElement(desc, 3);
                // Every element was read, so all four presence bits are set at once.
                seenFields = 15;
            } else {
                // Defaults for the indexed path: a property that never arrives stays null or 0,
                // and the constructor's mask check then throws rather than keeping that default.
                menuApp = null;
                splashApp = null;
                backgroudApp = null;
                boolean reading = true;
                splashAppDuration = 0;
                seenFields = 0;
                while (reading) {
                    // -1 signals the end of the structure; indices may come in any order, and a
                    // repeated index overwrites the earlier value while its bit stays set.
                    int index = input.decodeElementIndex(desc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        menuApp = input.decodeStringElement(desc, 0);
                        seenFields |= 1;
                    } else if (index == 1) {
                        backgroudApp = input.decodeStringElement(desc, 1);
                        seenFields |= 2;
                    } else if (index == 2) {
                        splashApp = input.decodeStringElement(desc, 2);
                        seenFields |= 4;
                    } else if (index == 3) {
                        splashAppDuration = input.decodeIntElement(desc, 3);
                        seenFields |= 8;
                    } else {
                        // Any index outside 0 to 3 aborts decoding.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the object is built, so the presence check runs on
            // fully read input.
            input.endStructure(desc);
            // Passing the null marker selects the validating constructor.
            return new DecorationPreferences(seenFields, menuApp, backgroudApp, splashApp, splashAppDuration, null);
        }

        /**
         * Opens the structure, lets writeSelf emit the four elements, then closes it; the begin
         * and end calls bracket every encoding.
         */
        public void serialize(Encoder encoder, DecorationPreferences value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            DecorationPreferences.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        /**
         * Private, so INSTANCE is the only instance.
         */
        private DecorationPreferencesSerializer() {}
    }

    public static final class Companion {
        /**
         * Overload taking an unused marker, used by the static Companion field initializer.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return DecorationPreferencesSerializer.INSTANCE;
        }

        private Companion() {}
    }
}
