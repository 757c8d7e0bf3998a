// Stand-in for the MIoT device SDK (com.miot, not served by any registry): one service of a device
// (its URN, its properties with their values, and its actions with their argument names).
package com.miot.common.device;

import com.miot.common.property.Property;
import com.miot.common.property.PropertyDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Service {
    private final String type;
    private Device device;
    private final Map<String, Property> properties = new LinkedHashMap<>();
    private final Map<String, List<String>> actions = new LinkedHashMap<>();

    public Service(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Device getDevice() {
        return device;
    }

    void setDevice(Device device) {
        this.device = device;
    }

    public Service addProperty(String name, boolean notifiable, Object value) {
        Property property = new Property(new PropertyDefinition(name, notifiable));
        property.setValue(value);
        properties.put(name, property);
        return this;
    }

    public Service addAction(String name, String... argumentNames) {
        actions.put(name, new ArrayList<>(Arrays.asList(argumentNames)));
        return this;
    }

    public List<Property> getProperties() {
        return new ArrayList<>(properties.values());
    }

    public Property getProperty(String name) {
        return properties.get(name);
    }

    /** Argument names of the action, or null when the service has no such action. */
    public List<String> getActionArguments(String actionName) {
        return actions.get(actionName);
    }
}
