// Stand-in for the MIoT device SDK (com.miot, not served by any registry): one call of a service
// action with its argument values.
package com.miot.common.device.invocation;

import com.miot.common.device.Service;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActionInfo {
    private final Service service;
    private final String name;
    private final List<String> argumentNames;
    private final Map<String, Object> arguments = new LinkedHashMap<>();

    ActionInfo(Service service, String name, List<String> argumentNames) {
        this.service = service;
        this.name = name;
        this.argumentNames = argumentNames;
    }

    public Service getService() {
        return service;
    }

    public String getName() {
        return name;
    }

    /** False when the action has no argument of that name. */
    public boolean setArgumentValue(String argumentName, Object value) {
        if (!argumentNames.contains(argumentName)) {
            return false;
        }
        arguments.put(argumentName, value);
        return true;
    }

    public Map<String, Object> getArguments() {
        return arguments;
    }
}
