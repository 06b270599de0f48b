/*
 * Mutable bean of seven strings, each with a getter and a setter and each possibly null. It has no
 * constructor arguments, no checks and no derived values, so every field is set one at a time.
 */
package com.zalvonia.entity;

/**
 * A stored image set: name is its id, the rest its paths.
 */
public class RecordEntity {

    /**
     * The class comment treats name as the id, yet nothing here makes it unique or non-null. Code
     * that looks records up by name must handle a missing name or a repeated one itself.
     */
    private String name;
    private String code;
    private String value;
    private String label;
    private String extra;
    private String unit;
    private String type;

    public RecordEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
