/*
 * Maps the CalendarDao model onto a Realm table row and moves its data between JSON, unmanaged
 * objects and stored rows. Instance getters and setters read and write columns through a
 * ProxyState that holds the realm, the row and the column indexes resolved in
 * CalendarDaoColumnInfo. Static helpers declare the expected schema, import from JSON objects or
 * streams, copy unmanaged objects in (copyOrUpdate, copy, update), bulk-write rows through native
 * table calls (insert, insertOrUpdate) and build detached copies up to a depth limit. curDate is
 * the integer primary key: a lookup by it decides whether an existing row is reused or a new one
 * is created, and insert throws on a duplicate while insertOrUpdate overwrites. The days list
 * links DayDao rows, and every path hands each list item to the matching DayDao proxy helper,
 * passing along the same cache map so an object reached twice maps to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evrenor.ipen.model.database.dao.CalendarDao;
import com.evrenor.ipen.model.database.dao.DayDao;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of CalendarDao whose accessors go to the stored row instead of Java fields; it
 * also implements the accessor interface that the static helpers cast to.
 */
@SuppressWarnings("all")
public class com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy extends com.evrenor.ipen.model.database.dao.CalendarDao
    implements RealmObjectProxy, com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface {

    /**
     * Column indexes for the CalendarDao table, looked up once from the runtime schema so each
     * accessor can address its column by index instead of by name.
     */
    static final class CalendarDaoColumnInfo extends ColumnInfo {
        long curYearIndex;
        long curMonthIndex;
        long curDateIndex;
        long isSelectedIndex;
        long daysIndex;
        /**
         * Passed to each OsObjectBuilder in copy and update as the column bound the builder needs
         * for its per-row buffer.
         */
        long maxColumnIndexValue;

        CalendarDaoColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity of 5, one per persisted property registered below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CalendarDao");
            // addColumnDetails maps the Java field name to the column name, which are identical
            // for every property here, and returns the column index kept in the field.
            this.curYearIndex = addColumnDetails("curYear", "curYear", objectSchemaInfo);
            this.curMonthIndex = addColumnDetails("curMonth", "curMonth", objectSchemaInfo);
            this.curDateIndex = addColumnDetails("curDate", "curDate", objectSchemaInfo);
            this.isSelectedIndex = addColumnDetails("isSelected", "isSelected", objectSchemaInfo);
            this.daysIndex = addColumnDetails("days", "days", objectSchemaInfo);
            // Taken after all five columns are registered, so it reflects the table as the schema
            // reports it, not just these five.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CalendarDaoColumnInfo src = (CalendarDaoColumnInfo) rawSrc;
            final CalendarDaoColumnInfo dst = (CalendarDaoColumnInfo) rawDst;
            dst.curYearIndex = src.curYearIndex;
            dst.curMonthIndex = src.curMonthIndex;
            dst.curDateIndex = src.curDateIndex;
            dst.isSelectedIndex = src.isSelectedIndex;
            dst.daysIndex = src.daysIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is loaded and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Taken from the object context during injection; every accessor reads its column index from
     * here.
     */
    private CalendarDaoColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the realm, row, default-value flag and
     * excluded fields for this proxy.
     */
    private ProxyState<com.evrenor.ipen.model.database.dao.CalendarDao> proxyState;
    /**
     * Lazily created wrapper over the days link list, reused by later realmGet$days calls on this
     * proxy.
     */
    private RealmList<com.evrenor.ipen.model.database.dao.DayDao> daysRealmList;

    /**
     * proxyState must already be non-null here, and in this class only realm$injectObjectContext
     * sets it, from the thread-local context that newProxyInstance and the update paths fill
     * before calling new.
     */
    com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local and is set by the caller right before constructing the proxy
        // and cleared right after, so it must be read during construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CalendarDaoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.evrenor.ipen.model.database.dao.CalendarDao>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$curYear() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.curYearIndex);
    }

    public void realmSet$curYear(int value) {
        // While the object is being constructed, a write happens only if default values are
        // accepted, and it goes through the table with the default flag set to true; wrapping an
        // existing row passes false, so its stored value is kept.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.curYearIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the write goes straight to the row once the realm has been checked.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.curYearIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$curMonth() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.curMonthIndex);
    }

    public void realmSet$curMonth(int value) {
        // Same construction-time rule as curYear: ignored unless defaults are accepted, then
        // written as a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.curMonthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.curMonthIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$curDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.curDateIndex);
    }

    public void realmSet$curDate(int value) {
        // The key is already given to the row when the row is created, so any value set during
        // construction is dropped without error.
        if (proxyState.isUnderConstruction()) {
            // Primary Key
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'curDate' cannot be changed after object was created.");
    }

    public boolean realmGet$isSelected() {
        // Reads the boolean column after checking the realm; nothing is narrowed or converted.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSelectedIndex);
    }

    public void realmSet$isSelected(boolean value) {
        // Follows the same construction-time default rule as the integer setters, using setBoolean
        // with the default flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSelectedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSelectedIndex, value);
    }

    public RealmList<com.evrenor.ipen.model.database.dao.DayDao> realmGet$days() {
        // The first call wraps the row's link list in a RealmList bound to DayDao and this realm;
        // later calls return that same wrapper, which reads the stored list rather than a
        // snapshot.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (daysRealmList != null) {
            return daysRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.daysIndex);
            daysRealmList = new RealmList<com.evrenor.ipen.model.database.dao.DayDao>(com.evrenor.ipen.model.database.dao.DayDao.class, osList, proxyState.getRealm$realm());
            return daysRealmList;
        }
    }

    public void realmSet$days(RealmList<com.evrenor.ipen.model.database.dao.DayDao> value) {
        // During construction the list is skipped when defaults are refused or when "days" is in
        // the excluded fields, which the JSON import uses so it can fill the list itself
        // afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("days")) {
                return;
            }
            // An unmanaged list is rebuilt so that null and already managed items are kept as they
            // are and each unmanaged item is replaced by its copyToRealm result; outside
            // construction no such copy is made, so items reach checkValidObject as given.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.evrenor.ipen.model.database.dao.DayDao> original = value;
                value = new RealmList<com.evrenor.ipen.model.database.dao.DayDao>();
                for (com.evrenor.ipen.model.database.dao.DayDao item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Rewrites the stored links: when the new list has as many items as the stored one, each
        // slot is overwritten in place, otherwise the stored list is emptied and refilled; for
        // example 3 stored links and 3 new items give three setRow calls, while 3 stored and 2 new
        // give removeAll and then two addRow calls.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.daysIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evrenor.ipen.model.database.dao.DayDao linkedObject = value.get(i);
                // Each item is validated before it is cast to RealmObjectProxy to read its row
                // index.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value ends here, leaving the stored list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evrenor.ipen.model.database.dao.DayDao linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the table name with 5 persisted and 0 computed properties; the flags after each
        // type are primary key, indexed and required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CalendarDao", 5, 0);
        builder.addPersistedProperty("curYear", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("curMonth", RealmFieldType.INTEGER, false, false, true);
        // curDate is the only property marked as primary key and indexed, which is what the
        // findFirstLong and nativeFindFirstInt lookups in this class search.
        builder.addPersistedProperty("curDate", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("isSelected", RealmFieldType.BOOLEAN, false, false, true);
        // days is a list of links to DayDao rows rather than a stored value column.
        builder.addPersistedLinkProperty("days", RealmFieldType.LIST, "DayDao");
        return builder.build();
    }

    /**
     * Returns the instance built once at class load; callers get the same object each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds new column info from the given schema, resolving the indexes at that
     * moment.
     */
    public static CalendarDaoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CalendarDaoColumnInfo(schemaInfo);
    }

    /**
     * Table name used by this proxy, the same as the name given to the schema builder and the
     * column info lookup.
     */
    public static String getSimpleClassName() {
        return "CalendarDao";
    }

    /**
     * With update set, an existing row whose curDate matches the JSON key is wrapped and
     * overwritten; otherwise a new object is created with the key. Fields missing from the JSON
     * are left alone, fields set to null throw, and days items are built by the DayDao JSON import
     * with the same update flag.
     */
    public static com.evrenor.ipen.model.database.dao.CalendarDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com.evrenor.ipen.model.database.dao.CalendarDao obj = null;
        if (update) {
            Table table = realm.getTable(com.evrenor.ipen.model.database.dao.CalendarDao.class);
            long colKey = ((CalendarDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.CalendarDao.class)).curDateIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the lookup, so rowIndex stays NO_MATCH and a new object is
            // created below.
            if (!json.isNull("curDate")) {
                rowIndex = table.findFirstLong(colKey, json.getLong("curDate"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are refused and no fields are excluded, so wrapping the found row
                    // leaves its stored values untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.CalendarDao.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this context
                    // behind for the next proxy built on the thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding days makes the construction-time setter leave the list alone; it is filled
            // further down from the JSON array.
            if (json.has("days")) {
                excludeFields.add("days");
            }
            // The key must be present even when it is null; a missing key throws before any object
            // is created.
            if (json.has("curDate")) {
                if (json.isNull("curDate")) {
                    obj = (io.realm.com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy) realm.createObjectInternal(com.evrenor.ipen.model.database.dao.CalendarDao.class, null, true, excludeFields);
                } else {
                    // The key is read with getInt here but with getLong in the lookup above.
                    obj = (io.realm.com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy) realm.createObjectInternal(com.evrenor.ipen.model.database.dao.CalendarDao.class, json.getInt("curDate"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'curDate'.");
            }
        }
        // Both the wrapped row and the newly created object are proxies, so the setters below
        // write to the row.
        final com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface objProxy = (com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) obj;
        if (json.has("curYear")) {
            if (json.isNull("curYear")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'curYear' to null.");
            } else {
                objProxy.realmSet$curYear((int) json.getInt("curYear"));
            }
        }
        if (json.has("curMonth")) {
            if (json.isNull("curMonth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'curMonth' to null.");
            } else {
                objProxy.realmSet$curMonth((int) json.getInt("curMonth"));
            }
        }
        if (json.has("isSelected")) {
            if (json.isNull("isSelected")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSelected' to null.");
            } else {
                objProxy.realmSet$isSelected((boolean) json.getBoolean("isSelected"));
            }
        }
        if (json.has("days")) {
            if (json.isNull("days")) {
                objProxy.realmSet$days(null);
            } else {
                // Existing links are dropped before the array items are appended, so the list ends
                // up holding exactly the array's items in order.
                objProxy.realmGet$days().clear();
                JSONArray array = json.getJSONArray("days");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; getJSONObject throws JSONException
                    // otherwise.
                    com.evrenor.ipen.model.database.dao.DayDao item = com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$days().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static com.evrenor.ipen.model.database.dao.CalendarDao createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.evrenor.ipen.model.database.dao.CalendarDao obj = new com.evrenor.ipen.model.database.dao.CalendarDao();
        final com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface objProxy = (com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasCurDate = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("curYear")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'curYear' to null.");
                } else {
                    objProxy.realmSet$curYear((int) reader.nextInt());
                }
            } else if (name.equals("curMonth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'curMonth' to null.");
                } else {
                    objProxy.realmSet$curMonth((int) reader.nextInt());
                }
            } else if (name.equals("curDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'curDate' to null.");
                } else {
                    objProxy.realmSet$curDate((int) reader.nextInt());
                }
                // Set only after the key was read successfully; a null key throws before reaching
                // this line.
                hasCurDate = true;
            } else if (name.equals("isSelected")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSelected' to null.");
                } else {
                    objProxy.realmSet$isSelected((boolean) reader.nextBoolean());
                }
            } else if (name.equals("days")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null days value sets the unmanaged list to null, and copyToRealm then
                    // leaves the new row's list empty.
                    objProxy.realmSet$days(null);
                } else {
                    // A fresh list is installed before parsing so realmGet$days below returns it
                    // for the appends.
                    objProxy.realmSet$days(new RealmList<com.evrenor.ipen.model.database.dao.DayDao>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.evrenor.ipen.model.database.dao.DayDao item = com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$days().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, because the key may come after the other
        // fields in the stream.
        if (!hasCurDate) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'curDate'.");
        }
        // The unmanaged object is only a buffer; the caller gets the managed copy returned here.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread-local context with this realm and row, defaults refused and nothing
     * excluded, builds the proxy while the context is set, and then clears it.
     */
    private static com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.CalendarDao.class), false, Collections.<String> emptyList());
        com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy obj = new io.realm.com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static com.evrenor.ipen.model.database.dao.CalendarDao copyOrUpdate(Realm realm, CalendarDaoColumnInfo columnInfo, com.evrenor.ipen.model.database.dao.CalendarDao object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy already bound to a realm on another thread is rejected; one bound to a realm
        // with the same path is returned as is, and one from a different path on the same thread
        // falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already copied earlier in the same operation, so that
        // copy is reused rather than making a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.evrenor.ipen.model.database.dao.CalendarDao) cachedRealmObject;
        } else {
            com.evrenor.ipen.model.database.dao.CalendarDao realmObject = null;
            // Example: with update true and curDate 12 already stored, the found row is wrapped
            // and then overwritten by update; with no row for 12, or with update false, copy
            // builds a new row.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.evrenor.ipen.model.database.dao.CalendarDao.class);
                long pkColumnIndex = columnInfo.curDateIndex;
                long rowIndex = table.findFirstLong(pkColumnIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy();
                        // The wrapper is cached before update runs, so days items that point back
                        // to this object reuse it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Writes all plain fields through one OsObjectBuilder into a new row, wraps it, and then fills
     * days from the source list, using the cache or DayDao copyOrUpdate with the caller's update
     * flag for each item.
     */
    public static com.evrenor.ipen.model.database.dao.CalendarDao copy(Realm realm, CalendarDaoColumnInfo columnInfo, com.evrenor.ipen.model.database.dao.CalendarDao newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.evrenor.ipen.model.database.dao.CalendarDao) cachedRealmObject;
        } else {
            com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface realmObjectSource = (com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) newObject;

            Table table = realm.getTable(com.evrenor.ipen.model.database.dao.CalendarDao.class);
            // The builder gathers the values and writes them in one createNewObject call.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Plain fields first
            builder.addInteger(columnInfo.curYearIndex, realmObjectSource.realmGet$curYear());
            builder.addInteger(columnInfo.curMonthIndex, realmObjectSource.realmGet$curMonth());
            // The key is set in the same builder, so the row is created with its primary key
            // already in place.
            builder.addInteger(columnInfo.curDateIndex, realmObjectSource.realmGet$curDate());
            builder.addBoolean(columnInfo.isSelectedIndex, realmObjectSource.realmGet$isSelected());

            // Create and cache the object before filling in its list of linked objects
            com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
            cache.put(newObject, realmObject);

            RealmList<com.evrenor.ipen.model.database.dao.DayDao> daysList = realmObjectSource.realmGet$days();
            // A null source list leaves the new row's days list empty.
            if (daysList != null) {
                RealmList<com.evrenor.ipen.model.database.dao.DayDao> daysRealmList = realmObject.realmGet$days();
                // The list is cleared before filling so it holds only the source items, in source
                // order.
                daysRealmList.clear();
                for (int i = 0; i < daysList.size(); i++) {
                    com.evrenor.ipen.model.database.dao.DayDao daysItem = daysList.get(i);
                    // Items already copied in this operation are reused from the cache, so shared
                    // DayDao objects get one row.
                    com.evrenor.ipen.model.database.dao.DayDao cachedDays = (com.evrenor.ipen.model.database.dao.DayDao) cache.get(daysItem);
                    if (cachedDays != null) {
                        daysRealmList.add(cachedDays);
                    } else {
                        daysRealmList.add(com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.copyOrUpdate(realm, (com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.DayDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.DayDao.class), daysItem, update, cache, flags));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes one object with native table calls and returns its row index; an object already
     * managed by a realm at the same path returns its own row index and nothing is written.
     */
    public static long insert(Realm realm, com.evrenor.ipen.model.database.dao.CalendarDao object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.evrenor.ipen.model.database.dao.CalendarDao.class);
        long tableNativePtr = table.getNativePtr();
        CalendarDaoColumnInfo columnInfo = (CalendarDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.CalendarDao.class);
        long pkColumnIndex = columnInfo.curDateIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate());
        }
        // A missing key creates a new row holding it; a key that is already stored throws, for
        // example inserting curDate 15 when a row with 15 exists.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before days is written, so a DayDao that links back to this object
        // resolves to this row instead of inserting it again.
        cache.put(object, rowIndex);
        // The default flag is false, so these are written as ordinary values.
        Table.nativeSetLong(tableNativePtr, columnInfo.curYearIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curYear(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.curMonthIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curMonth(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelectedIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$isSelected(), false);

        RealmList<com.evrenor.ipen.model.database.dao.DayDao> daysList = ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$days();
        // Only a non-null list is written; since the row is new, its list starts empty and the
        // items are only appended.
        if (daysList != null) {
            OsList daysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.daysIndex);
            for (com.evrenor.ipen.model.database.dao.DayDao daysItem : daysList) {
                Long cacheItemIndexdays = cache.get(daysItem);
                if (cacheItemIndexdays == null) {
                    // DayDao rows not yet written in this operation are inserted through the
                    // DayDao helper, which adds them to the same cache.
                    cacheItemIndexdays = com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.insert(realm, daysItem, cache);
                }
                daysOsList.addRow(cacheItemIndexdays);
            }
        }

        return rowIndex;
    }

    /**
     * Writes many objects in one pass, resolving the table, pointer and column info once for the
     * whole batch; each object follows the single-object insert rules.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.evrenor.ipen.model.database.dao.CalendarDao.class);
        long tableNativePtr = table.getNativePtr();
        CalendarDaoColumnInfo columnInfo = (CalendarDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.CalendarDao.class);
        long pkColumnIndex = columnInfo.curDateIndex;
        com.evrenor.ipen.model.database.dao.CalendarDao object = null;
        while (objects.hasNext()) {
            object = (com.evrenor.ipen.model.database.dao.CalendarDao) objects.next();
            // Objects already in the cache were written earlier in this batch, possibly as links
            // from another object, so they are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same realm path is recorded with its own row
                    // index, so later links to it point at that row.
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate());
            } else {
                // A duplicate key throws and stops the batch; objects written before it remain
                // written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.curYearIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curYear(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.curMonthIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curMonth(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelectedIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$isSelected(), false);

            RealmList<com.evrenor.ipen.model.database.dao.DayDao> daysList = ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$days();
            if (daysList != null) {
                // Days items are resolved through the shared cache, so a DayDao linked from
                // several calendars in the batch is inserted once.
                OsList daysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.daysIndex);
                for (com.evrenor.ipen.model.database.dao.DayDao daysItem : daysList) {
                    Long cacheItemIndexdays = cache.get(daysItem);
                    if (cacheItemIndexdays == null) {
                        cacheItemIndexdays = com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.insert(realm, daysItem, cache);
                    }
                    daysOsList.addRow(cacheItemIndexdays);
                }
            }

        }
    }

    /**
     * Like insert, except that a stored row with the same curDate is reused and overwritten
     * instead of throwing, and days is always rewritten.
     */
    public static long insertOrUpdate(Realm realm, com.evrenor.ipen.model.database.dao.CalendarDao object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.evrenor.ipen.model.database.dao.CalendarDao.class);
        long tableNativePtr = table.getNativePtr();
        CalendarDaoColumnInfo columnInfo = (CalendarDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.CalendarDao.class);
        long pkColumnIndex = columnInfo.curDateIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate());
        }
        // An existing key is no error here: the found row is written over in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.curYearIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curYear(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.curMonthIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curMonth(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelectedIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$isSelected(), false);

        // The list is opened even when the object's days is null, so a null list ends up clearing
        // the stored links.
        OsList daysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.daysIndex);
        RealmList<com.evrenor.ipen.model.database.dao.DayDao> daysList = ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$days();
        // Example: a stored list of 4 links with 4 new items gets four setRow calls; with 2 new
        // items or a null list, the stored list is emptied first and then refilled, or left empty.
        if (daysList != null && daysList.size() == daysOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = daysList.size();
            for (int i = 0; i < objects; i++) {
                com.evrenor.ipen.model.database.dao.DayDao daysItem = daysList.get(i);
                Long cacheItemIndexdays = cache.get(daysItem);
                if (cacheItemIndexdays == null) {
                    // Uncached items go through DayDao insertOrUpdate, so existing DayDao rows are
                    // updated rather than causing a duplicate-key error.
                    cacheItemIndexdays = com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.insertOrUpdate(realm, daysItem, cache);
                }
                daysOsList.setRow(i, cacheItemIndexdays);
            }
        } else {
            daysOsList.removeAll();
            if (daysList != null) {
                for (com.evrenor.ipen.model.database.dao.DayDao daysItem : daysList) {
                    Long cacheItemIndexdays = cache.get(daysItem);
                    if (cacheItemIndexdays == null) {
                        cacheItemIndexdays = com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.insertOrUpdate(realm, daysItem, cache);
                    }
                    daysOsList.addRow(cacheItemIndexdays);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache skip and same-realm shortcut as the batch
     * insert; existing rows are overwritten instead of throwing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.evrenor.ipen.model.database.dao.CalendarDao.class);
        long tableNativePtr = table.getNativePtr();
        CalendarDaoColumnInfo columnInfo = (CalendarDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.CalendarDao.class);
        long pkColumnIndex = columnInfo.curDateIndex;
        com.evrenor.ipen.model.database.dao.CalendarDao object = null;
        while (objects.hasNext()) {
            object = (com.evrenor.ipen.model.database.dao.CalendarDao) objects.next();
            // Skipping cached objects keeps an object listed twice, or already written as a link,
            // from being written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curDate());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.curYearIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curYear(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.curMonthIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$curMonth(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelectedIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$isSelected(), false);

            // As in the single form, a null days list leaves the stored list empty.
            OsList daysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.daysIndex);
            RealmList<com.evrenor.ipen.model.database.dao.DayDao> daysList = ((com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) object).realmGet$days();
            if (daysList != null && daysList.size() == daysOsList.size()) {
                // For lists of equal lengths, set each element directly
                int objectCount = daysList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.evrenor.ipen.model.database.dao.DayDao daysItem = daysList.get(i);
                    Long cacheItemIndexdays = cache.get(daysItem);
                    if (cacheItemIndexdays == null) {
                        cacheItemIndexdays = com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.insertOrUpdate(realm, daysItem, cache);
                    }
                    daysOsList.setRow(i, cacheItemIndexdays);
                }
            } else {
                daysOsList.removeAll();
                if (daysList != null) {
                    for (com.evrenor.ipen.model.database.dao.DayDao daysItem : daysList) {
                        Long cacheItemIndexdays = cache.get(daysItem);
                        if (cacheItemIndexdays == null) {
                            cacheItemIndexdays = com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.insertOrUpdate(realm, daysItem, cache);
                        }
                        daysOsList.addRow(cacheItemIndexdays);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy that descends at most maxDepth link levels; a null object, or one
     * beyond the limit, gives null.
     */
    public static com.evrenor.ipen.model.database.dao.CalendarDao createDetachedCopy(com.evrenor.ipen.model.database.dao.CalendarDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each object was copied, so repeated or
        // cyclic references reuse one unmanaged object.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.evrenor.ipen.model.database.dao.CalendarDao unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.evrenor.ipen.model.database.dao.CalendarDao();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a deeper level than before, so the earlier copy already
                // went at least as deep.
                return (com.evrenor.ipen.model.database.dao.CalendarDao)cachedObject.object;
            }
            unmanagedObject = (com.evrenor.ipen.model.database.dao.CalendarDao)cachedObject.object;
            // Reached at a shallower level: the same unmanaged object is refilled below with the
            // larger remaining depth and its recorded depth is lowered.
            cachedObject.minDepth = currentDepth;
        }
        com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface unmanagedCopy = (com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) unmanagedObject;
        com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface realmSource = (com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$curYear(realmSource.realmGet$curYear());
        unmanagedCopy.realmSet$curMonth(realmSource.realmGet$curMonth());
        unmanagedCopy.realmSet$curDate(realmSource.realmGet$curDate());
        unmanagedCopy.realmSet$isSelected(realmSource.realmGet$isSelected());

        // Deep copy of days
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$days(null);
        } else {
            RealmList<com.evrenor.ipen.model.database.dao.DayDao> managedlistValue = realmSource.realmGet$days();
            RealmList<com.evrenor.ipen.model.database.dao.DayDao> unmanagedlistValue = new RealmList<com.evrenor.ipen.model.database.dao.DayDao>();
            unmanagedCopy.realmSet$days(unmanagedlistValue);
            // Each linked DayDao is copied one level deeper, sharing this cache, so a DayDao that
            // is out of depth range comes back as null in the list.
            int nextDepth = currentDepth + 1;
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                com.evrenor.ipen.model.database.dao.DayDao item = com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing row with the source's values in one
     * updateExistingObject call and returns the target passed in.
     */
    static com.evrenor.ipen.model.database.dao.CalendarDao update(Realm realm, CalendarDaoColumnInfo columnInfo, com.evrenor.ipen.model.database.dao.CalendarDao realmObject, com.evrenor.ipen.model.database.dao.CalendarDao newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface realmObjectTarget = (com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) realmObject;
        com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface realmObjectSource = (com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxyInterface) newObject;
        Table table = realm.getTable(com.evrenor.ipen.model.database.dao.CalendarDao.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.curYearIndex, realmObjectSource.realmGet$curYear());
        builder.addInteger(columnInfo.curMonthIndex, realmObjectSource.realmGet$curMonth());
        // The key is written with the source's value, which equals the stored one when
        // copyOrUpdate found this row by curDate.
        builder.addInteger(columnInfo.curDateIndex, realmObjectSource.realmGet$curDate());
        builder.addBoolean(columnInfo.isSelectedIndex, realmObjectSource.realmGet$isSelected());

        RealmList<com.evrenor.ipen.model.database.dao.DayDao> daysList = realmObjectSource.realmGet$days();
        if (daysList != null) {
            RealmList<com.evrenor.ipen.model.database.dao.DayDao> daysManagedCopy = new RealmList<com.evrenor.ipen.model.database.dao.DayDao>();
            for (int i = 0; i < daysList.size(); i++) {
                com.evrenor.ipen.model.database.dao.DayDao daysItem = daysList.get(i);
                com.evrenor.ipen.model.database.dao.DayDao cachedays = (com.evrenor.ipen.model.database.dao.DayDao) cache.get(daysItem);
                if (cachedays != null) {
                    daysManagedCopy.add(cachedays);
                } else {
                    // Days items are always copied with update set to true here, whatever flag the
                    // outer call was given.
                    daysManagedCopy.add(com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.copyOrUpdate(realm, (com_evrenor_ipen_model_database_dao_DayDaoRealmProxy.DayDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.DayDao.class), daysItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.daysIndex, daysManagedCopy);
        } else {
            // A null source list is written as an empty list, so the row's existing links are
            // cleared.
            builder.addObjectList(columnInfo.daysIndex, new RealmList<com.evrenor.ipen.model.database.dao.DayDao>());
        }

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CalendarDao = proxy[");
        stringBuilder.append("{curYear:");
        stringBuilder.append(realmGet$curYear());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{curMonth:");
        stringBuilder.append(realmGet$curMonth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{curDate:");
        stringBuilder.append(realmGet$curDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSelected:");
        stringBuilder.append(realmGet$isSelected());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{days:");
        // days is shown only as its size, for example RealmList<DayDao>[3], so printing never
        // walks the linked rows.
        stringBuilder.append("RealmList<DayDao>[").append(realmGet$days().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is required, so an unmanaged CalendarDao never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy aCalendarDao = (com_evrenor_ipen_model_database_dao_CalendarDaoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCalendarDao.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCalendarDao.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCalendarDao.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
