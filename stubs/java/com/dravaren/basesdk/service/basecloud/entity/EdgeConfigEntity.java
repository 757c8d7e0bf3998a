// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the edge
// configuration: where picture-book content is served from.
package com.dravaren.basesdk.service.basecloud.entity;

public class EdgeConfigEntity {
    private String huibenUrl;

    public String getHuibenUrl() {
        return huibenUrl;
    }
}
