// Stand-in for the MIoT device SDK (com.miot, not served by any registry): a set of properties of
// one service, sent with a read or a subscription and coming back with their values.
package com.miot.common.device.invocation;

import com.miot.common.device.Service;
import com.miot.common.property.Property;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertyInfo {
    private final Service service;
    private final Map<String, Property> properties = new LinkedHashMap<>();

    PropertyInfo(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    /** Adds a property to the set; its value is filled in by the device's answer. */
    public void addProperty(Property property) {
        properties.put(property.getName(), new Property(property.getDefinition()));
    }

    public List<Property> getProperties() {
        return new ArrayList<>(properties.values());
    }

    public Property getProperty(String name) {
        return properties.get(name);
    }

    public Object getValue(String name) {
        Property property = properties.get(name);
        return property == null ? null : property.getValue();
    }
}
