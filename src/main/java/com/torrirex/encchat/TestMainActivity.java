/*
 * Sets up Realm when this activity is created: it builds one configuration with a schema version,
 * module, migration, file name and an encryption key decoded from Base64, then installs it as
 * Realm's default configuration.
 */
package com.torrirex.encchat;

import android.os.Bundle;

import com.torrirex.datamodule.bean.MainDbModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import app.task.ImsDatabaseMigration;

import app.chat.client.ClientConfig;

import app.support.Base64Util;

import logging.Logger;

public class TestMainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Realm.init(this, "");

        // Realm accepts only a 64-byte encryption key, so any replacement encoded string must
        // decode to that length, and every later open of this database file needs the same key.
        byte[] keyBuff = Base64Util.decodeBase64("qlvXPS4HZcZcRNGV4wwSHu+mF7FM5btmSkaP91CE9+3z9e6wpxPlYFHejxReZKn/yAcKs+4UM/lr3qjTt33fGg==");
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.allowQueriesOnUiThread(true);
        // Because UI-thread writes are turned off, a write transaction started on the main thread
        // fails, so writes must run on a background thread.
        builder.allowWritesOnUiThread(false);
        builder.schemaVersion(ImsDatabaseMigration.schemaVersion)
                .modules(new MainDbModule())
                .migration(new ImsDatabaseMigration())
                .name("fsecEncchat01d0iORNPttLAxIBDJZyC3zpCDROMHSlWunJ1WDZ47JPo=");
        //是否开启加密
        if (keyBuff != null) {
            String snacekey = ClientConfig.token;
            Logger.info("xctag928>>> 设置数据库key ：%s ", "***");
            builder.encryptionKey(keyBuff);
        }
        // Must come after every builder call. Changes made to builder after build() do not reach the
        // installed configuration.
        Realm.setDefaultConfiguration(builder.build());
    }
}
