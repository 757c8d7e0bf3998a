// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the result
// of checking one camera frame: whether and what to upload.
package com.dravaren.basesdk.service.statedetect;

public class UploadInfo {
    /** 0: no upload; 1: book and page recognition; 2: finger detection; 3: both. */
    public int uploadDst;
    public String algContextJson;
    public int dState;
    public int width;
    public int height;
    public byte[] imgData;
}
