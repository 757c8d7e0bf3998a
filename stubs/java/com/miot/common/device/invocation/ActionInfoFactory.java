// Stand-in for the MIoT device SDK (com.miot, not served by any registry): builds the call of a
// named action, or null when the service has no such action.
package com.miot.common.device.invocation;

import com.miot.common.device.Service;

import java.util.List;

public class ActionInfoFactory {

    public static ActionInfo create(Service service, String actionName) {
        List<String> arguments = service.getActionArguments(actionName);
        return arguments == null ? null : new ActionInfo(service, actionName, arguments);
    }
}
