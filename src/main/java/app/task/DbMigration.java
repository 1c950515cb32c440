/*
 * Upgrades the Realm schema one version at a time: from 0 it creates a DbOptLogs table with an
 * ObjectId primary key, title, content and date, and from 1 it adds a long seqIndex column.
 */
package app.task;

import io.realm.RealmSchema;
import io.realm.RealmMigration;

import java.util.Date;

import org.bson.types.ObjectId;

import format.NameFormatter;

/*
* 数据库迁移脚本语句
* */
public class DbMigration implements RealmMigration {


    public static Long schemaVersion = 2L; //  数据库版本号


    @Override
    public void migrate(io.realm.DynamicRealm realm, long oldVersion, long newVersion) {
        // A separate variable that each step updates, so the next if-block can run in the same
        // call; a database already at version 1 runs only the second block.
        Long l_oldVersion = oldVersion;
        RealmSchema schema = realm.getSchema();
        //  execute this section if oldVersion is "0L"
        if (l_oldVersion == 0L) {
            schema.create("DbOptLogs").addField("_id", ObjectId.class, io.realm.FieldAttribute.PRIMARY_KEY)
                    .addField("logTitle", String.class)
                    .addField("logContent", String.class)
                    .addField("date", Date.class);

            //  the version is increased to "1L"
            l_oldVersion = NameFormatter.add(l_oldVersion, 1L);
        }
        //  execute this section if oldVersion is "1L"
        if (l_oldVersion == 1L) {
            schema.get("DbOptLogs")
                    .addField("seqIndex", long.class);
            l_oldVersion = l_oldVersion + 1L;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any two DbMigration instances are equal, and hashCode comes from the shared static
        // version, so the two stay consistent.
        return obj instanceof DbMigration;
    }

    @Override
    public int hashCode() {
        return schemaVersion.intValue();
    }

}
