// Stand-in for the MIoT device SDK (com.miot, not served by any registry): what a device property
// is (its name and whether the device reports its changes).
package com.miot.common.property;

public class PropertyDefinition {
    private final String name;
    private final boolean notifiable;

    public PropertyDefinition(String name, boolean notifiable) {
        this.name = name;
        this.notifiable = notifiable;
    }

    public String getName() {
        return name;
    }

    public boolean isNotifiable() {
        return notifiable;
    }
}
