/*
 * Sets up process-wide state once in onCreate and exposes it through static fields and the
 * instance getter. getInstance and the static fields hold no value until onCreate runs, so code
 * that reads them earlier finds nothing. Both image libraries are initialized here, and two
 * database handles are opened: DatabaseHelper and a DaoSession on "zalvonia-db".
 */
package com.zalvonia.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalvonia.database.DatabaseHelper;
import com.zalvonia.entity.DaoMaster;
import com.zalvonia.entity.DaoSession;

import java.util.UUID;

/**
 * The app's Application: shared preferences, device and version data, screen size, the image
 * loaders and both local databases.
 */
public class ZalvoniaApplication extends Application {

    private static ZalvoniaApplication instance;

    public static SharedPreferences preferences;
    public static String deviceId;
    public static String versionName;
    // screen width px (set by MainTabActivity)
    public static int screenWidth;
    // screen height px (set by MainTabActivity)
    public static int screenHeight;

    private DatabaseHelper dbHelper;
    private DaoSession daoSession;

    public static ZalvoniaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("zalvonia", Context.MODE_PRIVATE);
        // a random id kept for the life of the install
        deviceId = preferences.getString("device_id", null);
        // Only the first launch writes an id; later launches read the stored one.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).commit();
        }
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name stands for an unknown version, so versionName is never null after
            // onCreate.
            versionName = "";
        }

        // Universal Image Loader with default settings, for code that loads through ImageLoader,
        // such as the splash image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Plain Java memory chunks, so images decode without native code as well.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());

        dbHelper = new DatabaseHelper(this);
        // getWritableDatabase opens or creates the database file on the main thread during
        // startup.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "zalvonia-db").getWritableDatabase()).newSession();
    }

    public DatabaseHelper getDbHelper() {
        return dbHelper;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
