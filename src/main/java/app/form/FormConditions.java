package app.form;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.TriggerConditionalField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Book-keeping for conditional fields. The map holds, per revealed field, the conditions that keep
 * it shown: each one names the source field (section) and the answer (field) that revealed it. A
 * field stays visible while at least one condition is recorded for it.
 */
final class FormConditions {

    private FormConditions() {
    }

    /**
     * Every condition recorded from the source field, grouped by the field it revealed. The
     * caller drops them all and then records the current triggers again.
     */
    static HashMap groupTriggers(HashMap conditionalMap, GenericField sourceField, ArrayList triggers) {
        // Only targets with at least one condition from this source get an entry, so an empty
        // result means the source revealed nothing. The conditions stay in the map; this only
        // collects them.
        HashMap groups = new HashMap();
        for (Object entryObj : conditionalMap.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            List lapsed = new ArrayList();
            for (Object conditionObj : (List) entry.getValue()) {
                TriggerConditionalField condition = (TriggerConditionalField) conditionObj;
                // Matches on the source id alone, whatever answer recorded the condition.
                if (sourceField.getId().equals(condition.getSection())) {
                    lapsed.add(condition);
                }
            }
            if (!lapsed.isEmpty()) {
                groups.put(entry.getKey(), lapsed);
            }
        }
        return groups;
    }

    /**
     * Drops the condition from the target and tells whether none is left, so the target must be
     * hidden.
     */
    static boolean shouldHide(HashMap conditionalMap, GenericField target, String sourceId, String answerId) {
        // Keys are matched by id, not by HashMap lookup, so a different GenericField object with
        // the same id still finds the entry.
        GenericField key = findKey(conditionalMap, target.getId());
        if (key == null) {
            // With no entry, nothing keeps the target shown.
            return true;
        }
        List conditions = (List) conditionalMap.get(key);
        Iterator iterator = conditions.iterator();
        while (iterator.hasNext()) {
            TriggerConditionalField condition = (TriggerConditionalField) iterator.next();
            if (sourceId.equals(condition.getSection()) && answerId.equals(condition.getField())) {
                // Removing through the iterator avoids a ConcurrentModificationException. Every
                // matching copy goes.
                iterator.remove();
            }
        }
        if (conditions.isEmpty()) {
            // Empty lists are dropped so no key is left without a condition.
            conditionalMap.remove(key);
            return true;
        }
        return false;
    }

    static boolean shouldHide(HashMap conditionalMap, GenericField target, GenericField source, GenericField answer) {
        return shouldHide(conditionalMap, target, source.getId(), answer.getId());
    }

    static void addCondition(HashMap conditionalMap, GenericField target, GenericField source, GenericField answer) {
        GenericField key = findKey(conditionalMap, target.getId());
        if (key == null) {
            key = target;
            // The first condition makes this target object the key; later calls with other objects
            // of the same id reuse it.
            conditionalMap.put(key, new ArrayList());
        }
        List conditions = (List) conditionalMap.get(key);
        for (Object conditionObj : conditions) {
            TriggerConditionalField condition = (TriggerConditionalField) conditionObj;
            if (source.getId().equals(condition.getSection()) && answer.getId().equals(condition.getField())) {
                // A source and answer pair is recorded once, so one shouldHide call for that pair
                // removes it.
                return;
            }
        }
        conditions.add(new TriggerConditionalField(source.getId(), answer.getId()));
    }

    /**
     * The field that the source field's answer revealed, or null when it revealed none.
     */
    static GenericField findDependent(HashMap conditionalMap, GenericField source, GenericField answer) {
        for (Object entryObj : conditionalMap.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            for (Object conditionObj : (List) entry.getValue()) {
                TriggerConditionalField condition = (TriggerConditionalField) conditionObj;
                if (source.getId().equals(condition.getSection()) && answer.getId().equals(condition.getField())) {
                    // If several targets share the pair, which one is returned depends on HashMap
                    // order.
                    return (GenericField) entry.getKey();
                }
            }
        }
        return null;
    }

    static boolean isVisible(HashMap conditionalMap, GenericField field) {
        GenericField key = findKey(conditionalMap, field.getId());
        return key != null && !((List) conditionalMap.get(key)).isEmpty();
    }

    /**
     * Linear scan over the keys.
     */
    private static GenericField findKey(HashMap conditionalMap, String id) {
        for (Object keyObj : conditionalMap.keySet()) {
            GenericField key = (GenericField) keyObj;
            if (key.getId().equals(id)) {
                return key;
            }
        }
        return null;
    }
}
