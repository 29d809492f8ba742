/*
 * Loads labels.json once into a two-level map of category to label name to text, and answers every
 * lookup from that map. Top-level JSON values that are not objects are dropped, and inside each
 * category only string values are kept.
 */
package com.garvenex.taller.adapter.reports.labels;

import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.ejb.Singleton;
import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

@Singleton
public class LabelManager {

    private static final String LABELS = "labels.json";

    private final Map<String, Map<String, Object>> reportTypes;

    /**
     * Both filters use this test; it is true when the entry's JSON value has the given type.
     */
    private BiPredicate<Map.Entry<String, JsonValue>, JsonValue.ValueType> isEntryAValueType
            = (jsonValue, valueType) -> jsonValue.getValue().getValueType() == valueType;


    public LabelManager() {
        // With no leading slash, the resource is looked up in this class's own package.
        JsonObject labelsFile = Json.createReader(LabelManager.class.getResourceAsStream(LABELS)).readObject();

        Predicate<Map.Entry<String, JsonValue>> elementMustBeJsonTypeObject = entry -> isEntryAValueType
                .test(entry, JsonValue.ValueType.OBJECT);

        reportTypes = labelsFile.entrySet().stream()
                .filter(elementMustBeJsonTypeObject)
                .collect(Collectors.toMap(Map.Entry::getKey, this::createLabelsFromJsonObject));
    }

    /**
     * For example, {"invoice": {"title": "Total", "count": 3}} gives the invoice category only the
     * title entry, because the number is filtered out.
     */
    private Map<String, Object> createLabelsFromJsonObject(Map.Entry<String, JsonValue> entry) {
        Predicate<Map.Entry<String, JsonValue>> elementMustBeJsonTypeString = entryStringJsonValue -> isEntryAValueType
                .test(entryStringJsonValue, JsonValue.ValueType.STRING);

        return entry.getValue().asJsonObject().entrySet().stream()
                .filter(elementMustBeJsonTypeString)
                .collect(Collectors.toMap(Map.Entry::getKey, subEntry -> ((JsonString) subEntry.getValue()).getString()));
    }

    public String getLabel(String category, String name) {
        // An unknown category or label name makes get return null, so this call throws
        // NullPointerException.
        return getLabelsByCategory(category).get(name).toString();
    }

    public Map<String, Object> getLabelsByCategory(String category) {
        return reportTypes.get(category);
    }

    public Set<String> getLabelCategories() {
        return reportTypes.keySet();
    }
}
