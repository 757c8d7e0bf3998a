// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the step
// that turns an auth code into the licence and app code a login sends. The maker's key-making is
// not here and none is made: the licence field is the auth code as given and the app code is the
// device id, "license|appCode", for the licence server (which refuses every licence) to judge.
package com.dravaren.basesdk.login;

public class LicenseGenerator {
    private static final LicenseGenerator INSTANCE = new LicenseGenerator();

    public static LicenseGenerator getInstance() {
        return INSTANCE;
    }

    public String generate(String authCode, String deviceId, String deviceName) {
        return (authCode == null ? "" : authCode) + "|" + deviceId;
    }
}
