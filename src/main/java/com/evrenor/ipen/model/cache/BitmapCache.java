/*
 * Caches bitmaps decoded from resource ids behind soft references, so the garbage collector may
 * reclaim them under memory pressure; getBitmap then decodes them again on the next request.
 */
package com.evrenor.ipen.model.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.evrenor.ipen.utils.BitmapUtils;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * 加载Bitmap图片
 */
public class BitmapCache {

    private static BitmapCache mBitmapCache = null;
    /**
     * Maps resource id to BitmapReference; an entry can outlive its bitmap until clearCache
     * removes it.
     */
    private Hashtable mHashtable = new Hashtable();
    private ReferenceQueue mReferenceQueue = new ReferenceQueue();

    public static BitmapCache getInstance() {
        if (mBitmapCache == null)
            synchronized (BitmapCache.class) {  //保证多线程运行情况下存在的线程安全
                if (mBitmapCache == null)
                    mBitmapCache = new BitmapCache();
            }

        return mBitmapCache;
    }

    /**
     * 向缓冲池中添加BitMap
     *
     * @param bitmap
     * @param res
     */
    private void addBitmapToCache(Bitmap bitmap, int res) {
        // Purges entries whose bitmaps were reclaimed before adding the new one.
        clearCache();
        BitmapReference bitmapReference = new BitmapReference(bitmap, mReferenceQueue, res);
        mHashtable.put(res, bitmapReference);
    }

    /**
     * 从缓冲池中取得Bitmap,没有则创建，加入缓冲池，并返回Bitmap
     *
     * @param context
     * @param res
     * @return
     * @throws Exception
     */
    public Bitmap getBitmap(Context context, int res) throws Exception {
        Bitmap bitmap = null;
        // A present key can still give null when its bitmap was reclaimed; the bitmap is then
        // decoded again and the entry replaced.
        if (mHashtable.containsKey(res)) {
            bitmap = (Bitmap) ((BitmapReference) mHashtable.get(res)).get();
        }
        if (bitmap == null) {
            bitmap = BitmapUtils.createBitmap(context, res);
            addBitmapToCache(bitmap, res);
        }
        return bitmap;
    }

    private void clearCache() {
        BitmapReference bitmapReference = null;
        while ((bitmapReference = (BitmapReference) mReferenceQueue.poll()) != null) {
            mHashtable.remove(bitmapReference.key);
        }
    }

    /**
     * Keeps the resource id because the referent is gone once the reference is queued, and
     * clearCache needs the key to remove the entry.
     */
    class BitmapReference extends SoftReference {
        int key = 0;

        public BitmapReference(Bitmap bitmap, ReferenceQueue referenceQueue, int key) {
            super(bitmap, referenceQueue);
            this.key = key;
        }
    }
}
