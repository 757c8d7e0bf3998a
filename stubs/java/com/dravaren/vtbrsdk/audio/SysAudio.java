// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): one of its
// system audio clips (voice prompts and effects), by id and name.
package com.dravaren.vtbrsdk.audio;

public class SysAudio {
    private final int id;
    private final String name;

    public SysAudio(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
