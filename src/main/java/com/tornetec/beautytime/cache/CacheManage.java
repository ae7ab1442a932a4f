/*
 * Turns a picture URL into a Bitmap in three steps: the memory cache picked by type, then the disk
 * cache, then a download straight into the disk cache. The disk cache opens lazily on first use,
 * so the constructor does no disk work. Memory caches are capped by bitmap bytes, and the disk
 * cache by total file size.
 */
package com.tornetec.beautytime.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.tornetec.beautytime.AppContext;
import com.tornetec.beautytime.util.FileUtils;
import com.tornetec.view.image.MD5;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片缓存: a memory cache for big pictures (types 1 and 3), one for small pictures (type 4), and
 * a disk cache in which a URL's file is getCachePath()/MD5(url).0, which the share dialogs read.
 */
public class CacheManage {

	private static final long DISK_CACHE_SIZE = 50 * 1024 * 1024;

	private File cacheDir;
	private DiskLruCache diskCache;
	private LruCache<String, Bitmap> bigCache;
	private LruCache<String, Bitmap> smallCache;

	public CacheManage(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		// Caps count bytes through getByteCount; for example, a 240×320 ARGB_8888 bitmap takes
		// 307,200 bytes of the 16 MB.
		bigCache = newMemoryCache(16 * 1024 * 1024);
		smallCache = newMemoryCache(4 * 1024 * 1024);
	}

	private static LruCache<String, Bitmap> newMemoryCache(int maxBytes) {
		return new LruCache<String, Bitmap>(maxBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static CacheManage getInstance() {
		return (CacheManage) AppContext.getContext().getSystemService(
				"com.tornetec.beautytime.service.cachemanage");
	}

	public String getCachePath() {
		return cacheDir.getPath();
	}

	/**
	 * The picture from memory, else from the disk cache, else downloaded into the disk cache.
	 * null when it can't be had. It does I/O: call it off the main thread.
	 */
	public Bitmap getBitmap(String url, int type) {
		// Any type other than 4 uses the big cache.
		LruCache<String, Bitmap> memoryCache = type == 4 ? smallCache : bigCache;
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap == null) {
			try {
				// A file that doesn't decode yields null, which is returned without going into
				// memory.
				bitmap = BitmapFactory.decodeFile(getDiskFile(url).getPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * Synchronized so two threads can't open the cache twice or start two edits of one key, since
	 * edit returns null while an edit is open.
	 */
	private synchronized File getDiskFile(String url) throws IOException {
		if (diskCache == null) {
			diskCache = DiskLruCache.open(cacheDir, 1, 1, DISK_CACHE_SIZE);
		}
		String key = MD5.getMD5(url);
		DiskLruCache.Snapshot snapshot = diskCache.get(key);
		if (snapshot != null) {
			snapshot.close();
		} else {
			DiskLruCache.Editor editor = diskCache.edit(key);
			OutputStream out = editor.newOutputStream(0);
			try {
				FileUtils.download(url, out);
				out.close();
				editor.commit();
			} catch (IOException e) {
				out.close();
				// Aborting drops the partial entry, so no key.0 file is left and the next call
				// tries the download again; the IOException is rethrown to getBitmap.
				editor.abort();
				throw e;
			}
		}
		// DiskLruCache stores value 0 of a clean entry as the key plus ".0" in its directory.
		return new File(cacheDir, key + ".0");
	}

	public void clearSmallCache() {
		smallCache.evictAll();
	}

	public void clearBigCache() {
		bigCache.evictAll();
	}
}
