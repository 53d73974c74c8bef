/*
 * Room database of the saved downloads: one SaveMod table at version 1, reached through UserDao.
 */
package com.solrovex.addons.all.pe.glgl;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.solrovex.addons.all.pe.glgl.mod.SaveMod;

@Database(entities = {SaveMod.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao getUserDao();
}
