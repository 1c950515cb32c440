package app.task;

import io.realm.j2_2;
import io.realm.y1;

import java.util.Date;

import org.bson.types.ObjectId;

import support.NameFormatter;

/*
* 数据库迁移脚本语句
* */
public class DbMigration implements y1 {


    /**
     * This is the current schema version. Migration steps below must bring any older database up
     * to this number.
     */
    public static Long schemaVersion = 2L; //  数据库版本号


    @Override
    public void a(io.realm.y_2 realm, long oldVersion, long newVersion) {
        Long l_oldVersion = oldVersion;
        j2_2 schema = realm.j;
        //  execute this section if oldVersion is "0L"
        if (l_oldVersion == 0L) {
            schema.c("DbOptLogs").a("_id", ObjectId.class, io.realm.e0_2.PRIMARY_KEY)
                    .a("logTitle", String.class)
                    .a("logContent", String.class)
                    .a("date", Date.class);

            //  the version is increased to "1L"
            l_oldVersion = NameFormatter.add(l_oldVersion, 1L);
        }
        //  execute this section if oldVersion is "1L"
        if (l_oldVersion == 1L) {
            schema.d("DbOptLogs")
                    .a("seqIndex", long.class);
            l_oldVersion = l_oldVersion + 1L;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // All instances compare equal and hash to schemaVersion, so separate instances count as
        // the same migration.
        return obj instanceof DbMigration;
    }

    @Override
    public int hashCode() {
        return schemaVersion.intValue();
    }

}
