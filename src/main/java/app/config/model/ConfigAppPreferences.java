/*
 * Holds an immutable group of app configuration values (menu and mode integers, feature on/off
 * flags, two message strings, a tab list and an optional decoration) with value equality and
 * kotlinx.serialization support. The nested serializer maps the 22 fields to element indexes 0 to
 * 21. encode opens a structure, and the static write method emits every element in index order.
 * deserialize reads elements either in sequence or by index, sets one bit per element in a mask,
 * and hands the mask to a constructor that throws unless all 22 bits are set. The Companion
 * returns the shared serializer instance.
 */
package app.config.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The serializer for this class is the nested ConfigAppPreferencesSerializer, reached through
 * Companion.serializer().
 */
@Serializable
public final class ConfigAppPreferences {
    /**
     * Fields are declared in the order of the serial element indexes 0 to 21, and write,
     * deserialize, equals, hashCode and toString all follow that same order.
     */
    private final int menuType;
    private final boolean alertsEnabled;
    private final boolean profileEnabled;
    private final boolean interactiveEnabled;
    private final boolean skillsEnabled;
    private final boolean chatEnabled;
    private final boolean personalGroupEnabled;
    private final boolean assignSkillsEnabled;
    private final boolean personalWallEnabled;
    private final boolean workingHoursEnabled;
    private final boolean convertiblesEnabled;
    private final int mode;
    private final String modeMsg;
    private final int quarantined;
    private final String quarantineMsg;
    private final int passwordLevel;
    /**
     * Serialized as element 16 through the list serializer kept in childSerializers, one
     * TabMainPreferences per entry.
     */
    private final List<TabMainPreferences> tabs;
    /**
     * The only reference field the public constructor lets be null; hashCode maps null to 0, and
     * the serializer writes and reads it as a nullable element.
     */
    private final DecorationPreferences decoration;
    private final boolean isCreatePersonalGroupEnabled;
    private final boolean isCreatePrivatePersonalGroupEnabled;
    private final boolean canCreatePrivateChats;
    private final int visualizationsCounter;
    /**
     * Built through the marker constructor with a null argument; it exists to hand out the
     * serializer.
     */
    public static final Companion Companion = new Companion(null);
    // Only the tabs list needs its own element serializer.
    private static final KSerializer[] childSerializers = {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, new ArrayListSerializer(TabMainPreferences.TabMainPreferencesSerializer.INSTANCE), null, null, null, null, null};

    /**
     * modeMsg, quarantineMsg and tabs must be non-null: checkNotNullParameter throws before any
     * field is set. decoration is not checked, so null is accepted there.
     */
    public ConfigAppPreferences(int menuType, boolean alertsEnabled, boolean profileEnabled, boolean interactiveEnabled, boolean skillsEnabled, boolean chatEnabled, boolean personalGroupEnabled, boolean assignSkillsEnabled, boolean personalWallEnabled, boolean workingHoursEnabled, boolean convertiblesEnabled, int mode, String modeMsg, int quarantined, String quarantineMsg, int passwordLevel, List<TabMainPreferences> tabs, DecorationPreferences decoration, boolean isCreatePersonalGroupEnabled, boolean isCreatePrivatePersonalGroupEnabled, boolean canCreatePrivateChats, int visualizationsCounter) {
        Intrinsics.checkNotNullParameter(modeMsg, "modeMsg");
        Intrinsics.checkNotNullParameter(quarantineMsg, "quarantineMsg");
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        this.menuType = menuType;
        this.alertsEnabled = alertsEnabled;
        this.profileEnabled = profileEnabled;
        this.interactiveEnabled = interactiveEnabled;
        this.skillsEnabled = skillsEnabled;
        this.chatEnabled = chatEnabled;
        this.personalGroupEnabled = personalGroupEnabled;
        this.assignSkillsEnabled = assignSkillsEnabled;
        this.personalWallEnabled = personalWallEnabled;
        this.workingHoursEnabled = workingHoursEnabled;
        this.convertiblesEnabled = convertiblesEnabled;
        this.mode = mode;
        this.modeMsg = modeMsg;
        this.quarantined = quarantined;
        this.quarantineMsg = quarantineMsg;
        this.passwordLevel = passwordLevel;
        this.tabs = tabs;
        this.decoration = decoration;
        this.isCreatePersonalGroupEnabled = isCreatePersonalGroupEnabled;
        this.isCreatePrivatePersonalGroupEnabled = isCreatePrivatePersonalGroupEnabled;
        this.canCreatePrivateChats = canCreatePrivateChats;
        this.visualizationsCounter = visualizationsCounter;
    }

    public final int getMenuType() {
        return this.menuType;
    }

    public final boolean getAlertsEnabled() {
        return this.alertsEnabled;
    }

    public final boolean getProfileEnabled() {
        return this.profileEnabled;
    }

    public final boolean getInteractiveEnabled() {
        return this.interactiveEnabled;
    }

    public final boolean getSkillsEnabled() {
        return this.skillsEnabled;
    }

    public final boolean getChatEnabled() {
        return this.chatEnabled;
    }

    public final boolean getPersonalGroupEnabled() {
        return this.personalGroupEnabled;
    }

    public final boolean getAssignSkillsEnabled() {
        return this.assignSkillsEnabled;
    }

    public final boolean getPersonalWallEnabled() {
        return this.personalWallEnabled;
    }

    public final boolean getWorkingHoursEnabled() {
        return this.workingHoursEnabled;
    }

    public final boolean getConvertiblesEnabled() {
        return this.convertiblesEnabled;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getModeMsg() {
        return this.modeMsg;
    }

    public final int getQuarantined() {
        return this.quarantined;
    }

    public final String getQuarantineMsg() {
        return this.quarantineMsg;
    }

    public final int getPasswordLevel() {
        return this.passwordLevel;
    }

    /**
     * Returns the same list instance the constructor received; this class keeps no copy of it.
     */
    public final List<TabMainPreferences> getTabs() {
        return this.tabs;
    }

    /**
     * May return null, since neither constructor rejects a null decoration.
     */
    public final DecorationPreferences getDecoration() {
        return this.decoration;
    }

    public final boolean getIsCreatePersonalGroupEnabled() {
        return this.isCreatePersonalGroupEnabled;
    }

    public final boolean getIsCreatePrivatePersonalGroupEnabled() {
        return this.isCreatePrivatePersonalGroupEnabled;
    }

    public final boolean getCanCreatePrivateChats() {
        return this.canCreatePrivateChats;
    }

    public final int getVisualizationsCounter() {
        return this.visualizationsCounter;
    }

    @Override
    public String toString() {
        // Copies each field into a local, then concatenates them in declaration order. For
        // example, with menuType 1 the text starts "ConfigAppPreferences(menuType=1,
        // alertsEnabled=". tabs and decoration use their own toString, and a null decoration
        // prints as "null".
        int menuType = this.menuType;
        boolean alertsEnabled = this.alertsEnabled;
        boolean profileEnabled = this.profileEnabled;
        boolean interactiveEnabled = this.interactiveEnabled;
        boolean skillsEnabled = this.skillsEnabled;
        boolean chatEnabled = this.chatEnabled;
        boolean personalGroupEnabled = this.personalGroupEnabled;
        boolean assignSkillsEnabled = this.assignSkillsEnabled;
        boolean personalWallEnabled = this.personalWallEnabled;
        boolean workingHoursEnabled = this.workingHoursEnabled;
        boolean convertiblesEnabled = this.convertiblesEnabled;
        int mode = this.mode;
        String modeMsg = this.modeMsg;
        int quarantined = this.quarantined;
        String quarantineMsg = this.quarantineMsg;
        int passwordLevel = this.passwordLevel;
        List<TabMainPreferences> tabs = this.tabs;
        DecorationPreferences decoration = this.decoration;
        boolean isCreatePersonalGroupEnabled = this.isCreatePersonalGroupEnabled;
        boolean isCreatePrivatePersonalGroupEnabled = this.isCreatePrivatePersonalGroupEnabled;
        boolean canCreatePrivateChats = this.canCreatePrivateChats;
        int visualizationsCounter = this.visualizationsCounter;
        return "ConfigAppPreferences(menuType=" + menuType + ", alertsEnabled=" + alertsEnabled + ", profileEnabled=" + profileEnabled + ", interactiveEnabled=" + interactiveEnabled + ", skillsEnabled=" + skillsEnabled + ", chatEnabled=" + chatEnabled + ", personalGroupEnabled=" + personalGroupEnabled + ", assignSkillsEnabled=" + assignSkillsEnabled + ", personalWallEnabled=" + personalWallEnabled + ", workingHoursEnabled=" + workingHoursEnabled + ", convertiblesEnabled=" + convertiblesEnabled + ", mode=" + mode + ", modeMsg=" + modeMsg + ", quarantined=" + quarantined + ", quarantineMsg=" + quarantineMsg + ", passwordLevel=" + passwordLevel + ", tabs=" + tabs + ", decoration=" + decoration + ", isCreatePersonalGroupEnabled=" + isCreatePersonalGroupEnabled + ", isCreatePrivatePersonalGroupEnabled=" + isCreatePrivatePersonalGroupEnabled + ", canCreatePrivateChats=" + canCreatePrivateChats + ", visualizationsCounter=" + visualizationsCounter + ")";
    }

    @Override
    public int hashCode() {
        // Folds every field into a base-31 polynomial in declaration order, with Boolean.hashCode
        // giving 1231 for true and 1237 for false. For example, menuType 2 and alertsEnabled true
        // give (2*31+1231)*31 = 40083 before profileEnabled is added. int overflow wraps silently,
        // which is harmless for a hash.
        int result = Integer.hashCode(this.menuType);
        result = (result * 31 + Boolean.hashCode(this.alertsEnabled)) * 31;
        result = (result += Boolean.hashCode(this.profileEnabled)) * 31;
        result = (result += Boolean.hashCode(this.interactiveEnabled)) * 31;
        result = (result += Boolean.hashCode(this.skillsEnabled)) * 31;
        result = (result += Boolean.hashCode(this.chatEnabled)) * 31;
        result = (result += Boolean.hashCode(this.personalGroupEnabled)) * 31;
        result = (result += Boolean.hashCode(this.assignSkillsEnabled)) * 31;
        result = (result += Boolean.hashCode(this.personalWallEnabled)) * 31;
        result = (result += Boolean.hashCode(this.workingHoursEnabled)) * 31;
        result = (result += Boolean.hashCode(this.convertiblesEnabled)) * 31;
        result = (result += Integer.hashCode(this.mode)) * 31;
        result = (result += this.modeMsg.hashCode()) * 31;
        result = (result += Integer.hashCode(this.quarantined)) * 31;
        result = (result += this.quarantineMsg.hashCode()) * 31;
        result = (result += Integer.hashCode(this.passwordLevel)) * 31;
        result = (result += this.tabs.hashCode()) * 31;
        DecorationPreferences decorationPreferences = this.decoration;
        // Null decoration contributes 0 so hashing never dereferences it. The multiply by 31 is
        // done at the start of the next line, which keeps the same polynomial shape as the other
        // steps.
        result = result + (decorationPreferences == null ? 0 : decorationPreferences.hashCode());
        result = (result * 31 + Boolean.hashCode(this.isCreatePersonalGroupEnabled)) * 31;
        result = (result += Boolean.hashCode(this.isCreatePrivatePersonalGroupEnabled)) * 31;
        result = (result += Boolean.hashCode(this.canCreatePrivateChats)) * 31;
        // Uses exactly the fields equals compares, so equal instances always produce equal hashes.
        return result += Integer.hashCode(this.visualizationsCounter);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make
        // equality asymmetric.
        if (!(object instanceof ConfigAppPreferences)) {
            return false;
        }
        ConfigAppPreferences configAppPreferences = (ConfigAppPreferences)object;
        // Fields are compared in declaration order, and the first mismatch returns false;
        // primitives use != directly.
        if (this.menuType != configAppPreferences.menuType) {
            return false;
        }
        if (this.alertsEnabled != configAppPreferences.alertsEnabled) {
            return false;
        }
        if (this.profileEnabled != configAppPreferences.profileEnabled) {
            return false;
        }
        if (this.interactiveEnabled != configAppPreferences.interactiveEnabled) {
            return false;
        }
        if (this.skillsEnabled != configAppPreferences.skillsEnabled) {
            return false;
        }
        if (this.chatEnabled != configAppPreferences.chatEnabled) {
            return false;
        }
        if (this.personalGroupEnabled != configAppPreferences.personalGroupEnabled) {
            return false;
        }
        if (this.assignSkillsEnabled != configAppPreferences.assignSkillsEnabled) {
            return false;
        }
        if (this.personalWallEnabled != configAppPreferences.personalWallEnabled) {
            return false;
        }
        if (this.workingHoursEnabled != configAppPreferences.workingHoursEnabled) {
            return false;
        }
        if (this.convertiblesEnabled != configAppPreferences.convertiblesEnabled) {
            return false;
        }
        if (this.mode != configAppPreferences.mode) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value; here it mainly compares string contents.
        if (!Intrinsics.areEqual(this.modeMsg, configAppPreferences.modeMsg)) {
            return false;
        }
        if (this.quarantined != configAppPreferences.quarantined) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quarantineMsg, configAppPreferences.quarantineMsg)) {
            return false;
        }
        if (this.passwordLevel != configAppPreferences.passwordLevel) {
            return false;
        }
        // List equality compares elements pairwise in order, so the same tabs in a different order
        // make the objects unequal.
        if (!Intrinsics.areEqual(this.tabs, configAppPreferences.tabs)) {
            return false;
        }
        // decoration may be null on either side, which areEqual handles without throwing.
        if (!Intrinsics.areEqual(this.decoration, configAppPreferences.decoration)) {
            return false;
        }
        if (this.isCreatePersonalGroupEnabled != configAppPreferences.isCreatePersonalGroupEnabled) {
            return false;
        }
        if (this.isCreatePrivatePersonalGroupEnabled != configAppPreferences.isCreatePrivatePersonalGroupEnabled) {
            return false;
        }
        if (this.canCreatePrivateChats != configAppPreferences.canCreatePrivateChats) {
            return false;
        }
        return this.visualizationsCounter == configAppPreferences.visualizationsCounter;
    }

    /**
     * Emits all 22 elements at their descriptor indexes. Each index must match the position of the
     * same name in the descriptor, or values would be written under the wrong names. The caller
     * opens and closes the structure around this call.
     */
    public static final void write(ConfigAppPreferences self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        output.encodeIntElement(serialDesc, 0, self.menuType);
        output.encodeBooleanElement(serialDesc, 1, self.alertsEnabled);
        output.encodeBooleanElement(serialDesc, 2, self.profileEnabled);
        output.encodeBooleanElement(serialDesc, 3, self.interactiveEnabled);
        output.encodeBooleanElement(serialDesc, 4, self.skillsEnabled);
        output.encodeBooleanElement(serialDesc, 5, self.chatEnabled);
        output.encodeBooleanElement(serialDesc, 6, self.personalGroupEnabled);
        output.encodeBooleanElement(serialDesc, 7, self.assignSkillsEnabled);
        output.encodeBooleanElement(serialDesc, 8, self.personalWallEnabled);
        output.encodeBooleanElement(serialDesc, 9, self.workingHoursEnabled);
        output.encodeBooleanElement(serialDesc, 10, self.convertiblesEnabled);
        output.encodeIntElement(serialDesc, 11, self.mode);
        output.encodeStringElement(serialDesc, 12, self.modeMsg);
        output.encodeIntElement(serialDesc, 13, self.quarantined);
        output.encodeStringElement(serialDesc, 14, self.quarantineMsg);
        output.encodeIntElement(serialDesc, 15, self.passwordLevel);
        // Uses the list serializer stored at index 16 of the shared array, the same one
        // deserialize uses, so tabs round-trip through one serializer.
        output.encodeSerializableElement(serialDesc, 16, serializers[16], self.tabs);
        // The nullable variant writes a null decoration as an explicit null instead of failing;
        // non-null values go through the DecorationPreferences serializer.
        output.encodeNullableSerializableElement(serialDesc, 17, DecorationPreferences.DecorationPreferencesSerializer.INSTANCE, self.decoration);
        output.encodeBooleanElement(serialDesc, 18, self.isCreatePersonalGroupEnabled);
        output.encodeBooleanElement(serialDesc, 19, self.isCreatePrivatePersonalGroupEnabled);
        output.encodeBooleanElement(serialDesc, 20, self.canCreatePrivateChats);
        output.encodeIntElement(serialDesc, 21, self.visualizationsCounter);
    }

    // Used by the serializer; every one of the 22 fields is required.
    public ConfigAppPreferences(int seen0, int menuType, boolean alertsEnabled, boolean profileEnabled, boolean interactiveEnabled, boolean skillsEnabled, boolean chatEnabled, boolean personalGroupEnabled, boolean assignSkillsEnabled, boolean personalWallEnabled, boolean workingHoursEnabled, boolean convertiblesEnabled, int mode, String modeMsg, int quarantined, String quarantineMsg, int passwordLevel, List<TabMainPreferences> tabs, DecorationPreferences decoration, boolean isCreatePersonalGroupEnabled, boolean isCreatePrivatePersonalGroupEnabled, boolean canCreatePrivateChats, int visualizationsCounter, SerializationConstructorMarker serializationConstructorMarker) {
        // 0x3FFFFF has the low 22 bits set, one per element. If "tabs" (bit 16, 0x10000) was never
        // read, seen0 is 0x3EFFFF, the masked value differs, and the call throws with the
        // descriptor so the missing names can be reported. Extra high bits are ignored by the
        // mask.
        if (0x3FFFFF != (0x3FFFFF & seen0)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 0x3FFFFF, ConfigAppPreferencesSerializer.INSTANCE.getDescriptor());
        }
        // Values are assigned as decoded; only presence is verified through the mask, not the
        // non-null checks of the public constructor.
        this.menuType = menuType;
        this.alertsEnabled = alertsEnabled;
        this.profileEnabled = profileEnabled;
        this.interactiveEnabled = interactiveEnabled;
        this.skillsEnabled = skillsEnabled;
        this.chatEnabled = chatEnabled;
        this.personalGroupEnabled = personalGroupEnabled;
        this.assignSkillsEnabled = assignSkillsEnabled;
        this.personalWallEnabled = personalWallEnabled;
        this.workingHoursEnabled = workingHoursEnabled;
        this.convertiblesEnabled = convertiblesEnabled;
        this.mode = mode;
        this.modeMsg = modeMsg;
        this.quarantined = quarantined;
        this.quarantineMsg = quarantineMsg;
        this.passwordLevel = passwordLevel;
        this.tabs = tabs;
        this.decoration = decoration;
        this.isCreatePersonalGroupEnabled = isCreatePersonalGroupEnabled;
        this.isCreatePrivatePersonalGroupEnabled = isCreatePrivatePersonalGroupEnabled;
        this.canCreatePrivateChats = canCreatePrivateChats;
        this.visualizationsCounter = visualizationsCounter;
    }

    /**
     * Shared by write and the nested serializer so both use the same list serializer for tabs.
     */
    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Converts ConfigAppPreferences to and from any kotlinx.serialization format, using the
     * element layout fixed in its static descriptor.
     */
    public static final class ConfigAppPreferencesSerializer
    implements GeneratedSerializer {
        /**
         * The single shared instance; the private constructor prevents others.
         */
        public static final ConfigAppPreferencesSerializer INSTANCE = new ConfigAppPreferencesSerializer();
        /**
         * Built once in the static block and returned by getDescriptor, so every encode and decode
         * sees the same names and indexes.
         */
        private static final PluginGeneratedSerialDescriptor descriptor;

        private ConfigAppPreferencesSerializer() {
        }

        static {
            // The third argument, 22, is the element count and must equal the number of addElement
            // calls below.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.melnenix.core.config.data.local.model.ConfigAppPreferences", INSTANCE, 22);
            // false marks each element as not optional. Together with the 0x3FFFFF check, every
            // element must appear in the input, including decoration, even when its value is null.
            serialDescriptor.addElement("menuType", false);
            serialDescriptor.addElement("alertsEnabled", false);
            serialDescriptor.addElement("profileEnabled", false);
            serialDescriptor.addElement("interactiveEnabled", false);
            serialDescriptor.addElement("skillsEnabled", false);
            serialDescriptor.addElement("chatEnabled", false);
            serialDescriptor.addElement("personalGroupEnabled", false);
            serialDescriptor.addElement("assignSkillsEnabled", false);
            serialDescriptor.addElement("personalWallEnabled", false);
            serialDescriptor.addElement("workingHoursEnabled", false);
            serialDescriptor.addElement("convertiblesEnabled", false);
            serialDescriptor.addElement("mode", false);
            serialDescriptor.addElement("modeMsg", false);
            serialDescriptor.addElement("quarantined", false);
            serialDescriptor.addElement("quarantineMsg", false);
            serialDescriptor.addElement("passwordLevel", false);
            serialDescriptor.addElement("tabs", false);
            serialDescriptor.addElement("decoration", false);
            serialDescriptor.addElement("isCreatePersonalGroupEnabled", false);
            serialDescriptor.addElement("isCreatePrivatePersonalGroupEnabled", false);
            serialDescriptor.addElement("canCreatePrivateChats", false);
            serialDescriptor.addElement("visualizationsCounter", false);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Returns one serializer per element in index order: primitives and strings use the
            // built-in serializers, tabs reuses the shared list serializer, and decoration is
            // wrapped as nullable to match write and deserialize.
            KSerializer[] serializers = ConfigAppPreferences.getChildSerializers();
            KSerializer tabsSerializer = serializers[16];
            KSerializer decorationSerializer = BuiltinSerializersKt.getNullable(DecorationPreferences.DecorationPreferencesSerializer.INSTANCE);
            return new KSerializer[]{IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, tabsSerializer, decorationSerializer, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Delegates to the interface default, since this class has no type parameters.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            // Casts without checking, so passing any other type throws ClassCastException.
            this.encode(encoder, (ConfigAppPreferences)object);
        }

        @Override
        public ConfigAppPreferences deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            // Every path below must reach endStructure on this same decoder before the object is
            // built.
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            KSerializer[] serializers = ConfigAppPreferences.getChildSerializers();
            // Collects one bit per decoded element, at 1 shifted left by its index; the
            // constructor checks it against 0x3FFFFF.
            int seen = 0;
            // Zero, false and null are placeholders only; if an element is missing its bit stays
            // clear and the constructor throws, so these values never reach an instance.
            int menuType = 0;
            int quarantined = 0;
            int passwordLevel = 0;
            boolean alertsEnabledX = false;
            boolean profileEnabledX = false;
            boolean interactiveEnabledX = false;
            boolean skillsEnabledX = false;
            boolean chatEnabledX = false;
            boolean personalGroupEnabledX = false;
            boolean assignSkillsEnabledX = false;
            boolean personalWallEnabledX = false;
            boolean workingHoursEnabledX = false;
            boolean convertiblesEnabledX = false;
            int mode = 0;
            String modeMsg = null;
            String quarantineMsg = null;
            List tabs = null;
            boolean isCreatePersonalGroupEnabledX = false;
            boolean isCreatePrivatePersonalGroupEnabledX = false;
            boolean canCreatePrivateChatsX = false;
            int visualizationsCounter = 0;
            DecorationPreferences decoration = null;
            // Taken when the format promises every element in index order. All 22 are read one
            // after another, and the mask is set in full at once.
            if (composite.decodeSequentially()) {
                menuType = composite.decodeIntElement(descriptor, 0);
                alertsEnabledX = composite.decodeBooleanElement(descriptor, 1);
                profileEnabledX = composite.decodeBooleanElement(descriptor, 2);
                interactiveEnabledX = composite.decodeBooleanElement(descriptor, 3);
                skillsEnabledX = composite.decodeBooleanElement(descriptor, 4);
                chatEnabledX = composite.decodeBooleanElement(descriptor, 5);
                personalGroupEnabledX = composite.decodeBooleanElement(descriptor, 6);
                assignSkillsEnabledX = composite.decodeBooleanElement(descriptor, 7);
                personalWallEnabledX = composite.decodeBooleanElement(descriptor, 8);
                workingHoursEnabledX = composite.decodeBooleanElement(descriptor, 9);
                convertiblesEnabledX = composite.decodeBooleanElement(descriptor, 10);
                mode = composite.decodeIntElement(descriptor, 11);
                modeMsg = composite.decodeStringElement(descriptor, 12);
                quarantined = composite.decodeIntElement(descriptor, 13);
                quarantineMsg = composite.decodeStringElement(descriptor, 14);
                passwordLevel = composite.decodeIntElement(descriptor, 15);
                // No earlier value exists on this path, so null is passed as the previous value.
                tabs = (List)composite.decodeSerializableElement(descriptor, 16, serializers[16], null);
                decoration = (DecorationPreferences)composite.decodeNullableSerializableElement(descriptor, 17, DecorationPreferences.DecorationPreferencesSerializer.INSTANCE, null);
                isCreatePersonalGroupEnabledX = composite.decodeBooleanElement(descriptor, 18);
                isCreatePrivatePersonalGroupEnabledX = composite.decodeBooleanElement(descriptor, 19);
                canCreatePrivateChatsX = composite.decodeBooleanElement(descriptor, 20);
                visualizationsCounter = composite.decodeIntElement(descriptor, 21);
                seen = 0x3FFFFF;
            } else {
                int index;
                boolean reading = true;
                while (reading) {
                    // Returns the next element's index in whatever order the input holds it, or -1
                    // when the structure has no more elements.
                    index = composite.decodeElementIndex(descriptor);
                    switch (index) {
                        // Ends the loop; fields never seen keep their placeholders and cleared
                        // bits.
                        case -1: {
                            reading = false;
                            break;
                        }
                        case 0: {
                            menuType = composite.decodeIntElement(descriptor, 0);
                            // Each case sets bit 1 << index. Here index 0 gives 1, and later cases
                            // follow the same rule, for example case 12 sets 0x1000.
                            seen |= 1;
                            break;
                        }
                        case 1: {
                            alertsEnabledX = composite.decodeBooleanElement(descriptor, 1);
                            seen |= 2;
                            break;
                        }
                        case 2: {
                            profileEnabledX = composite.decodeBooleanElement(descriptor, 2);
                            seen |= 4;
                            break;
                        }
                        case 3: {
                            interactiveEnabledX = composite.decodeBooleanElement(descriptor, 3);
                            seen |= 8;
                            break;
                        }
                        case 4: {
                            skillsEnabledX = composite.decodeBooleanElement(descriptor, 4);
                            seen |= 0x10;
                            break;
                        }
                        case 5: {
                            chatEnabledX = composite.decodeBooleanElement(descriptor, 5);
                            seen |= 0x20;
                            break;
                        }
                        case 6: {
                            personalGroupEnabledX = composite.decodeBooleanElement(descriptor, 6);
                            seen |= 0x40;
                            break;
                        }
                        case 7: {
                            assignSkillsEnabledX = composite.decodeBooleanElement(descriptor, 7);
                            seen |= 0x80;
                            break;
                        }
                        case 8: {
                            personalWallEnabledX = composite.decodeBooleanElement(descriptor, 8);
                            seen |= 0x100;
                            break;
                        }
                        case 9: {
                            workingHoursEnabledX = composite.decodeBooleanElement(descriptor, 9);
                            seen |= 0x200;
                            break;
                        }
                        case 10: {
                            convertiblesEnabledX = composite.decodeBooleanElement(descriptor, 10);
                            seen |= 0x400;
                            break;
                        }
                        case 11: {
                            mode = composite.decodeIntElement(descriptor, 11);
                            seen |= 0x800;
                            break;
                        }
                        case 12: {
                            modeMsg = composite.decodeStringElement(descriptor, 12);
                            seen |= 0x1000;
                            break;
                        }
                        case 13: {
                            quarantined = composite.decodeIntElement(descriptor, 13);
                            seen |= 0x2000;
                            break;
                        }
                        case 14: {
                            quarantineMsg = composite.decodeStringElement(descriptor, 14);
                            seen |= 0x4000;
                            break;
                        }
                        case 15: {
                            passwordLevel = composite.decodeIntElement(descriptor, 15);
                            seen |= 0x8000;
                            break;
                        }
                        case 16: {
                            // Passes the tabs decoded so far as the previous value, so a repeated
                            // element hands the decoder the earlier list; primitive elements are
                            // simply overwritten on repeat.
                            tabs = composite.decodeSerializableElement(descriptor, 16, serializers[16], tabs);
                            seen |= 0x10000;
                            break;
                        }
                        case 17: {
                            // Like tabs, a repeated decoration receives the earlier value; a
                            // decoded null still sets bit 17, so an explicit null counts as
                            // present.
                            decoration = composite.decodeNullableSerializableElement(descriptor, 17, DecorationPreferences.DecorationPreferencesSerializer.INSTANCE, decoration);
                            seen |= 0x20000;
                            break;
                        }
                        case 18: {
                            isCreatePersonalGroupEnabledX = composite.decodeBooleanElement(descriptor, 18);
                            seen |= 0x40000;
                            break;
                        }
                        case 19: {
                            isCreatePrivatePersonalGroupEnabledX = composite.decodeBooleanElement(descriptor, 19);
                            seen |= 0x80000;
                            break;
                        }
                        case 20: {
                            canCreatePrivateChatsX = composite.decodeBooleanElement(descriptor, 20);
                            seen |= 0x100000;
                            break;
                        }
                        case 21: {
                            visualizationsCounter = composite.decodeIntElement(descriptor, 21);
                            seen |= 0x200000;
                            break;
                        }
                        default: {
                            // Any index outside 0 to 21 aborts decoding instead of being skipped.
                            throw new UnknownFieldException(index);
                        }
                    }
                }
            }
            // Closed before construction, so a missing-field exception from the constructor
            // arrives after the input structure is fully consumed.
            composite.endStructure(descriptor);
            // The constructor checks the mask first. For example, input lacking "mode" leaves bit
            // 11 (0x800) clear, giving 0x3FF7FF, and decoding fails with a missing-field error.
            return new ConfigAppPreferences(seen, menuType, alertsEnabledX, profileEnabledX, interactiveEnabledX, skillsEnabledX, chatEnabledX, personalGroupEnabledX, assignSkillsEnabledX, personalWallEnabledX, workingHoursEnabledX, convertiblesEnabledX, mode, modeMsg, quarantined, quarantineMsg, passwordLevel, tabs, decoration, isCreatePersonalGroupEnabledX, isCreatePrivatePersonalGroupEnabledX, canCreatePrivateChatsX, visualizationsCounter, null);
        }

        public void encode(Encoder encoder, ConfigAppPreferences value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            // Opens the structure, lets write emit all 22 elements, then closes it; endStructure
            // must follow write on the same encoder.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            ConfigAppPreferences.write(value, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Always the same singleton, so callers can cache it or compare it by reference.
         */
        public final KSerializer<ConfigAppPreferences> serializer() {
            return ConfigAppPreferences.ConfigAppPreferencesSerializer.INSTANCE;
        }

        /**
         * Marker overload used by the static Companion field; it only delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
