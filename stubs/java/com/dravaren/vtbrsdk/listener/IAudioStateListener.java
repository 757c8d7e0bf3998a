// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): start and
// end of an audio clip (type 1: system audio; type 2: a book page's audio).
package com.dravaren.vtbrsdk.listener;

public interface IAudioStateListener {
    void onAudioStart(int audioType, int audioId);

    void onAudioComplete(int audioType, int audioId);
}
