/*
 * Describes one filter read from JSON: a key template rendered for each row to find which filter
 * values the row matches, a title template, optional fixed values and a mode. Field detection is
 * off, so Jackson fills state only through the annotated package-private setters, which map the
 * JSON keys key, title, values and mode onto the fields.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import o.MustacheHelper;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class FilterSettings implements Serializable {
    private static final long serialVersionUID = 1084344038526930886L;
    String templateForComparison;
    String titleTemplate;
    boolean reset;
    private boolean collapsed;

    List<String> predefinedValues;

    private static String resetModeValue = "reset";
    private static String collapsedFilterModeValue = "sublist";
    private static String listFilterModeValue = "list"; // unused

    public String getTitleTemplate() {
        return titleTemplate;
    }

    @JsonProperty("title")
    void setTitleTemplate(String titleTemplate) {
        this.titleTemplate = titleTemplate;
    }

    public List<String> getPredefinedValues() {
        // Gives an empty immutable list when values was absent from the JSON.
        return predefinedValues == null ? Collections.<String>emptyList() : predefinedValues;
    }

    @JsonProperty("values")
    void setPredefinedValues(List<String> predefinedValues) {
        this.predefinedValues = predefinedValues;
    }

    @JsonIgnore
    public ArrayList<String> getRenderedFilterChoiceValuesForRow(RenderValues renderValues) {
        // Renders the key template against the row, then treats each pipe as a separator between
        // several values.
        String rowValue = MustacheHelper.render(getTemplateForComparison(), renderValues);
        ArrayList<String> retList;
        if (rowValue.contains("|")) {
            // split drops trailing empty strings and removeAll below drops the rest: "a||b|"
            // splits to a, "", b and ends as [a, b], while a row rendering to "" yields an empty
            // list.
            String[] rowTokens = rowValue.split("\\|");
            retList = new ArrayList<>(Arrays.asList(rowTokens));
        } else {
            retList = new ArrayList<>(1);
            retList.add(rowValue);
        }
        retList.removeAll(Collections.singletonList(""));
        return retList;
    }

    public String getTemplateForComparison() {
        return templateForComparison;
    }

    @JsonProperty("key")
    void setTemplateForComparison(String templateForComparison) {
        this.templateForComparison = templateForComparison;
    }

    @JsonIgnore
    public boolean isReset() {
        return this.reset;
    }

    public boolean isCollapsed() {
        return this.collapsed;
    }

    @JsonProperty("mode")
    void setResetModePersistent(String mode) {
        // reset sets only the reset flag and sublist only the collapsed flag; any other value,
        // null included, clears both, and each call overwrites both flags.
        this.reset = resetModeValue.equals(mode);
        this.collapsed = collapsedFilterModeValue.equals(mode);
    }
}
