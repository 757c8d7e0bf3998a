// Stand-in for the MIoT device SDK (com.miot, not served by any registry): builds a property set
// for a service, empty or with the named properties.
package com.miot.common.device.invocation;

import com.miot.common.device.Service;
import com.miot.common.property.Property;
import com.miot.common.property.PropertyDefinition;

public class PropertyInfoFactory {

    public static PropertyInfo create(Service service, String... names) {
        PropertyInfo info = new PropertyInfo(service);
        for (String name : names) {
            Property property = service.getProperty(name);
            info.addProperty(property != null ? property : new Property(new PropertyDefinition(name, false)));
        }
        return info;
    }
}
