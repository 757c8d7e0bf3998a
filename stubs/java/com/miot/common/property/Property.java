// Stand-in for the MIoT device SDK (com.miot, not served by any registry): one device property and
// its current value (valid once the device has given one).
package com.miot.common.property;

public class Property {
    private final PropertyDefinition definition;
    private Object value;

    public Property(PropertyDefinition definition) {
        this.definition = definition;
    }

    public PropertyDefinition getDefinition() {
        return definition;
    }

    public String getName() {
        return definition.getName();
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isValueValid() {
        return value != null;
    }
}
