// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the list of
// service hosts its HTTP client may switch between. The hosts are a setting, the system property
// "vtbr.hosts.<tag>" (comma-separated base URLs such as http://127.0.0.1:8080); switchHost moves
// every tag to its next host, round the list.
package com.dravaren.basesdk.network.urlswitch;

public class UrlGenerator {
    private static int current;

    public static synchronized void switchHost() {
        current++;
    }

    public static synchronized String getServiceHost(String tag) {
        String setting = System.getProperty("vtbr.hosts." + tag, "").trim();
        if (setting.isEmpty()) {
            return null;
        }
        String[] hosts = setting.split(",");
        return hosts[current % hosts.length].trim();
    }
}
