package com.app.funnyalarm;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host fix (robolectric.properties): Robolectric's AssetManager.list of a folder of the apk also
 * names the files of its subfolders ("1 Animals/01 Gallo.mp3"); Android names only the folder's
 * own entries ("1 Animals").
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class ShadowAssetList extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        TreeSet<String> entries = new TreeSet<>();
        for (String entry : ShadowArscAssetManager10.nativeList(ptr, path)) {
            entries.add(entry.split("/")[0]);
        }
        return entries.toArray(new String[0]);
    }
}
