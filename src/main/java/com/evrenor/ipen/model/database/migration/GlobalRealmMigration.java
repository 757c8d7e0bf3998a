/*
 * Upgrades a Realm file's schema in steps through the dynamic schema API, with one guarded block
 * for each target version from 3 to 8. Realm passes migrate the stored schema version and the
 * configured one. A block runs only when oldVersion is below its version and newVersion reaches
 * it, so a jump from 5 to 8 runs the 6, 7 and 8 blocks in that order and skips the others. Later
 * blocks can rely on classes that the starting schema or earlier steps already hold.
 */
package com.evrenor.ipen.model.database.migration;

import com.evrenor.ipen.utils.LogUtils;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class GlobalRealmMigration implements RealmMigration {

    public GlobalRealmMigration() {
        super();
    }

    /**
     * Works only on the DynamicRealm's schema: it creates classes and adds fields, but it never
     * reads, copies or rewrites stored objects.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Logging both numbers on entry shows which blocks will run: for example, 6 to 8 runs only
        // the version 7 and 8 blocks.
        LogUtils.i("Enter migrate method.oldVersion: " + oldVersion + ",newVersion: " + newVersion);
        //update scheme
        RealmSchema schema = realm.getSchema();

        // A file already at version 3 skips this block, so create is never repeated for classes
        // such a file already has. All eight classes are created first and linked afterwards,
        // because a list field needs its target class to exist in the schema.
        if (oldVersion < 3L && newVersion >= 3) {
            schema.create("RegardCourseDetailDao")
                    .addField("id", long.class)
                    .addField("local_id", String.class)
                    .addField("name", String.class)
                    .addField("description", String.class)
                    .addField("picture", String.class);

            schema.create("RegardPacketListDao")
                    .addField("id", long.class)
                    .addField("name", String.class)
                    .addField("description", String.class)
                    .addField("picture", String.class)
                    .addField("card_color", String.class)
                    .addField("display_type", int.class)
                    .addField("background_color", String.class);

            schema.create("RegardCourseListDao")
                    .addField("id", int.class)
                    .addField("name", String.class)
                    .addField("picture", String.class);

            schema.create("RegardCourseDao")
                    .addField("title", String.class);

            schema.create("RegardPacketDao")
                    .addField("title", String.class);

            // PacketLatelyDao is the only class in this block with a primary key, set on its int
            // id.
            schema.create("PacketLatelyDao")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("picture", String.class)
                    .addField("local_id", String.class)
                    .addField("description", String.class);

            schema.create("ProductIntroductDao")
                    .addField("md5sum", String.class)
                    .addField("url", String.class);

            schema.create("ReactNativeVersionDao")
                    .addField("isForce", int.class)
                    .addField("versionCode", String.class)
                    .addField("url", String.class)
                    .addField("hash", String.class);

            // Builds a two-level chain: RegardCourseDao.list holds RegardCourseListDao objects,
            // and each of those holds RegardCourseDetailDao objects in detail. A separate link
            // makes RegardPacketDao.list hold RegardPacketListDao objects.
            RealmObjectSchema objectSchema = schema.get("RegardCourseDetailDao");
            schema.get("RegardCourseListDao")
                    .addRealmListField("detail", objectSchema);

            RealmObjectSchema objectSchema1 = schema.get("RegardCourseListDao");
            schema.get("RegardCourseDao")
                    .addRealmListField("list", objectSchema1);

            RealmObjectSchema objectSchema3 = schema.get("RegardPacketListDao");
            schema.get("RegardPacketDao")
                    .addRealmListField("list", objectSchema3);
        }

        // Version 4 adds two standalone classes. PageVideoDao is keyed on its int id, while
        // SearchHotWordDao has no primary key.
        if (oldVersion < 4 && newVersion >= 4) {
            schema.create("PageVideoDao")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class)
                    .addField("size", int.class)
                    .addField("albumId", int.class)
                    .addField("albumTitle", String.class)
                    .addField("description", String.class)
                    .addField("duration", int.class)
                    .addField("playCount", long.class)
                    .addField("picUrl", String.class)
                    .addField("resourceUrl", String.class)
                    .addField("videoTypeId", int.class);

            schema.create("SearchHotWordDao")
                    .addField("count", int.class)
                    .addField("hotWord", String.class);
        }

        // Version 5 adds WelfareDao, keyed on its int id. Its createAt and modifyAt are stored as
        // longs and isRead as a boolean.
        if (oldVersion < 5 && newVersion >= 5) {
            schema.create("WelfareDao")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("description", String.class)
                    .addField("redirectType", String.class)
                    .addField("redirectUrl", String.class)
                    .addField("bindHardware", String.class)
                    .addField("iconUrl", String.class)
                    .addField("createAt", long.class)
                    .addField("modifyAt", long.class)
                    .addField("isRead", boolean.class);
        }


        // Version 6 adds UserInfoDao, keyed on its int id. sex and userType are ints, and every
        // other field is a String.
        if (oldVersion < 6 && newVersion >= 6) {
            schema.create("UserInfoDao")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("country", String.class)
                    .addField("headImg", String.class)
                    .addField("city", String.class)
                    .addField("openId", String.class)
                    .addField("xiaomiId", String.class)
                    .addField("sex", int.class)
                    .addField("weixinId", String.class)
                    .addField("mobile", String.class)
                    .addField("localId", String.class)
                    .addField("userId", String.class)
                    .addField("province", String.class)
                    .addField("nickname", String.class)
                    .addField("userType", int.class)
                    .addField("email", String.class);
        }


        // Version 7 creates TranslateItemDao with a long primary key. It also extends DeviceDao,
        // which no block here creates, so that class must already be in the file's schema.
        if (oldVersion < 7 && newVersion >= 7) {
            schema.create("TranslateItemDao")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("author", String.class)
                    .addField("resourceType", int.class)
                    .addField("coverImage", String.class)
                    .addField("bookCategory", int.class)
                    .addField("thumbnailUrl", String.class)
                    .addField("babyId", long.class);
            schema.get("DeviceDao")
                    .addField("mac", String.class);
        }

        // Version 8 creates no class. It only adds action and duration to AdvertisementDao, which,
        // like DeviceDao, must already exist when this block runs.
        if (oldVersion < 8 && newVersion >= 8) {
            RealmObjectSchema realmObjectSchema = schema.get("AdvertisementDao");
            realmObjectSchema.addField("action", String.class);
            realmObjectSchema.addField("duration", int.class);
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * The class holds no state, so any two instances compare equal and separately built instances
     * are interchangeable wherever equality is checked.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlobalRealmMigration;
    }
}
