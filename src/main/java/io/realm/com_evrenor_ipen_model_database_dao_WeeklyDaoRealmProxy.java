/*
 * Binds the WeeklyDao model to one row of a Realm table, storing five numeric columns, one
 * nullable string column and three link lists to other model classes. WeeklyDaoColumnInfo resolves
 * each property's column index from the schema, and a per-instance ProxyState holds the owning
 * Realm and row that every realmGet$/realmSet$ accessor here reads or writes through. Objects
 * enter the database four ways: copyOrUpdate/copy build a row with OsObjectBuilder,
 * insert/insertOrUpdate write columns through the raw table pointer, and the two JSON readers go
 * through these setters or copyToRealm. createDetachedCopy goes the other way and produces
 * unmanaged objects down to a depth limit. A caller-supplied identity cache map is passed through
 * every recursive copy so that each source object maps to one row and cyclic graphs terminate.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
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
 * Proxy subclass whose field values live in a database row rather than in Java fields. The
 * realmGet$/realmSet$ methods below address that row through proxyState and the indices in
 * columnInfo. The constructor body calls proxyState.setConstructionFinished, so proxyState must
 * already be set by realm$injectObjectContext when that body runs, or the call throws
 * NullPointerException. newProxyInstance meets this by filling the thread-local object context
 * before constructing and clearing it afterwards.
 */
public class com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxy extends com.evrenor.ipen.model.database.dao.WeeklyDao
    implements RealmObjectProxy, com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface {

    /**
     * Holds the column index of each WeeklyDao property, looked up once by name in the Realm
     * schema so that accessors can address columns by number. One instance is shared through the
     * object context by every proxy of this class in a given Realm. Adding a property means adding
     * a field here, registering it in the schema-based constructor and copying it in
     * copy(ColumnInfo, ColumnInfo).
     */
    static final class WeeklyDaoColumnInfo extends ColumnInfo {
        long content_countIndex;
        long online_timeIndex;
        long quiz_countIndex;
        long game_countIndex;
        long performIndex;
        long levelIndex;
        long favorite_packetIndex;
        long diffcult_questionIndex;
        long quiz_diffcultIndex;
        /**
         * Highest column index reported by the schema. copy passes it to OsObjectBuilder together
         * with the per-column indices when it builds a new row.
         */
        long maxColumnIndexValue;

        WeeklyDaoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 passed to the base class is the number of column slots and must equal the nine
            // addColumnDetails calls below and the property count passed to
            // OsObjectSchemaInfo.Builder in createExpectedObjectSchemaInfo.
            super(9);
            // The class name "WeeklyDao" must match the name used in
            // createExpectedObjectSchemaInfo and returned by getSimpleClassName, otherwise no
            // schema entry is found for these lookups.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WeeklyDao");
            // Each call registers a Java field name against a column name, identical here, and
            // returns that column's index in the table. The index, not the name, is what every
            // accessor and writer in this class uses afterwards.
            this.content_countIndex = addColumnDetails("content_count", "content_count", objectSchemaInfo);
            this.online_timeIndex = addColumnDetails("online_time", "online_time", objectSchemaInfo);
            this.quiz_countIndex = addColumnDetails("quiz_count", "quiz_count", objectSchemaInfo);
            this.game_countIndex = addColumnDetails("game_count", "game_count", objectSchemaInfo);
            this.performIndex = addColumnDetails("perform", "perform", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", "level", objectSchemaInfo);
            this.favorite_packetIndex = addColumnDetails("favorite_packet", "favorite_packet", objectSchemaInfo);
            this.diffcult_questionIndex = addColumnDetails("diffcult_question", "diffcult_question", objectSchemaInfo);
            this.quiz_diffcultIndex = addColumnDetails("quiz_diffcult", "quiz_diffcult", objectSchemaInfo);
            // Read after all nine columns are registered, so it reflects the full set of columns
            // the schema reports for this table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives the source and the
         * mutability flag, and copy(src, this) then moves the subclass's own index fields across;
         * without that step every index here would stay 0 and address the wrong column.
         */
        WeeklyDaoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new WeeklyDaoColumnInfo carrying the same indices, with the requested
         * mutability passed to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WeeklyDaoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to WeeklyDaoColumnInfo, so passing column info of another model
         * class throws ClassCastException. Every index field, maxColumnIndexValue included, has to
         * be listed below; one left out would keep its default of 0 in the destination.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WeeklyDaoColumnInfo src = (WeeklyDaoColumnInfo) rawSrc;
            final WeeklyDaoColumnInfo dst = (WeeklyDaoColumnInfo) rawDst;
            dst.content_countIndex = src.content_countIndex;
            dst.online_timeIndex = src.online_timeIndex;
            dst.quiz_countIndex = src.quiz_countIndex;
            dst.game_countIndex = src.game_countIndex;
            dst.performIndex = src.performIndex;
            dst.levelIndex = src.levelIndex;
            dst.favorite_packetIndex = src.favorite_packetIndex;
            dst.diffcult_questionIndex = src.diffcult_questionIndex;
            dst.quiz_diffcultIndex = src.quiz_diffcultIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }
    /**
     * Built once when the class is initialised, and the same instance is handed out by
     * getExpectedObjectSchemaInfo on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext copies it from the object context; any accessor called
     * before that fails with NullPointerException.
     */
    private WeeklyDaoColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction flag, the accept-default-values flag and the
     * excluded field names for this proxy. Other code reaches it through realmGet$proxyState to
     * read this object's realm path and row index.
     */
    private ProxyState<com.evrenor.ipen.model.database.dao.WeeklyDao> proxyState;
    /**
     * Lazily created wrappers over this row's three link lists, one per list property. Once a
     * getter has built a wrapper it returns that same instance on every later call, so changes
     * made through it go directly to the row's list.
     */
    private RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> favorite_packetRealmList;
    private RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> diffcult_questionRealmList;
    private RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> quiz_diffcultRealmList;

    /**
     * Only reachable inside the io.realm package; newProxyInstance is the path shown here that
     * prepares the context this object needs before construction.
     */
    com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: once proxyState exists, a second call leaves the existing
        // realm, row and flags untouched.
        if (this.proxyState != null) {
            return;
        }
        // The object context is thread-local, so the values read here are the ones
        // newProxyInstance staged on this same thread just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WeeklyDaoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.evrenor.ipen.model.database.dao.WeeklyDao>(this);
        // Realm, row, accept-default-values flag and excluded field names are copied from the
        // context so they survive the context being cleared after construction.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the owning Realm before touching the row. The column holds a 64-bit long and the
     * cast keeps only its low 32 bits, so a stored 4294967297 (2^32 + 1) would be returned as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$content_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.content_countIndex);
    }

    /**
     * Has two modes. During construction it stores a default value, but only when the context
     * allowed defaults, and it does so through the table with the default flag set and without the
     * Realm validity check. After construction it validates the Realm and writes through the row.
     * The int widens to long without loss.
     */
    public void realmSet$content_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The final true marks this write as a default value rather than an ordinary update of
            // the row.
            row.getTable().setLong(columnInfo.content_countIndex, row.getIndex(), value, true);
            return;
        }

        // Normal path once construction has finished: validate the Realm, then write the value
        // straight into the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.content_countIndex, value);
    }

    /**
     * Same read path and narrowing as realmGet$content_count, applied to the online_time column.
     */
    @SuppressWarnings("cast")
    public int realmGet$online_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.online_timeIndex);
    }

    /**
     * Same two-mode logic as realmSet$content_count: a default-value write while under
     * construction, an ordinary row write afterwards.
     */
    public void realmSet$online_time(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.online_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.online_timeIndex, value);
    }

    /**
     * Reads quiz_count as a long and narrows it to int in the same way as the other integer
     * getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$quiz_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.quiz_countIndex);
    }

    /**
     * Writes quiz_count with the same construction and default-value rules as the other integer
     * setters.
     */
    public void realmSet$quiz_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.quiz_countIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.quiz_countIndex, value);
    }

    /**
     * Reads game_count from its column and narrows it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$game_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.game_countIndex);
    }

    /**
     * Writes game_count using the shared construction-time default handling.
     */
    public void realmSet$game_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.game_countIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.game_countIndex, value);
    }

    /**
     * perform is stored in a FLOAT column, so getFloat already returns a float and the cast
     * changes nothing.
     */
    @SuppressWarnings("cast")
    public float realmGet$perform() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.performIndex);
    }

    /**
     * Float counterpart of the integer setters: a default-value write during construction when
     * allowed, otherwise a validated row write.
     */
    public void realmSet$perform(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.performIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.performIndex, value);
    }

    /**
     * level is the only nullable column of this class, so this getter returns null when the stored
     * column is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$level() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.levelIndex);
    }

    /**
     * Because level may hold null, both the construction path and the normal path branch on null
     * and use setNull instead of setString.
     */
    public void realmSet$level(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null default marks the column null with the default flag set, then returns without
            // calling setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.levelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.levelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, null clears the column through the row instead of storing a
        // string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.levelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.levelIndex, value);
    }

    /**
     * Validates the Realm first, then returns the cached wrapper or builds one over the row's link
     * list. Callers that modify the returned list are modifying the database directly.
     */
    @SuppressWarnings("cast")
    public RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> realmGet$favorite_packet() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (favorite_packetRealmList != null) {
            return favorite_packetRealmList;
        } else {
            // getModelList reads the link list at favorite_packetIndex; the RealmList built from
            // it is typed to FavoritePacketDao and bound to this proxy's Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.favorite_packetIndex);
            favorite_packetRealmList = new RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao>(com.evrenor.ipen.model.database.dao.FavoritePacketDao.class, osList, proxyState.getRealm$realm());
            return favorite_packetRealmList;
        }
    }

    /**
     * Replaces the contents of this row's favorite_packet links with the given list. During
     * construction it first checks that defaults are allowed and that the field is not excluded,
     * then turns an unmanaged list into one of managed objects; both modes then write the row's
     * list. Passing null leaves the link list empty.
     */
    public void realmSet$favorite_packet(RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts a list name in excludeFields when its JSON
            // carries that list, so the default value is not written during construction and the
            // JSON contents fill the list instead.
            if (proxyState.getExcludeFields$realm().contains("favorite_packet")) {
                return;
            }
            // The caller's unmanaged list is left unchanged; value is pointed at a new list
            // holding managed counterparts of its elements. The cast assumes the proxy belongs to
            // a Realm rather than a DynamicRealm and throws ClassCastException otherwise.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> original = value;
                value = new RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao>();
                for (com.evrenor.ipen.model.database.dao.FavoritePacketDao item : original) {
                    // Null elements and objects that are already managed are added as they are;
                    // only unmanaged elements are copied into the Realm first.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm persists the unmanaged item together with its own
                        // references, and the managed copy it returns takes the item's place in
                        // the list.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch has no return after its conversion, so both modes reach this
        // point and write the list the same way.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.favorite_packetIndex);
        // With equal sizes each slot is overwritten in place. For example, a target of 3 links and
        // a value of 3 elements gives setRow for indices 0, 1 and 2, whereas a value of 2 elements
        // falls to the branch below, which clears the list and appends 2 rows.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evrenor.ipen.model.database.dao.FavoritePacketDao linkedObject = value.get(i);
                // Each element is checked by proxyState before its row index is read; the cast to
                // RealmObjectProxy on the next line needs a managed proxy object.
                proxyState.checkValidObject(linkedObject);
                // Replaces the link at position i with the element's row index, leaving list
                // positions and size unchanged.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Cleared before the null test, so a null value empties the list instead of keeping
            // its previous links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evrenor.ipen.model.database.dao.FavoritePacketDao linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends links in the input list's order, so the stored list ends with exactly
                // value.size() entries.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazy cached wrapper over the diffcult_question link list, following the same rules as
     * realmGet$favorite_packet.
     */
    @SuppressWarnings("cast")
    public RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> realmGet$diffcult_question() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (diffcult_questionRealmList != null) {
            return diffcult_questionRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.diffcult_questionIndex);
            diffcult_questionRealmList = new RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao>(com.evrenor.ipen.model.database.dao.DifficultQuestionDao.class, osList, proxyState.getRealm$realm());
            return diffcult_questionRealmList;
        }
    }

    /**
     * Same replacement logic as realmSet$favorite_packet applied to diffcult_question links,
     * including the equal-size in-place path and emptying on null.
     */
    public void realmSet$diffcult_question(RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded field name checked here must match the string that
            // createOrUpdateUsingJsonObject adds for this list.
            if (proxyState.getExcludeFields$realm().contains("diffcult_question")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> original = value;
                value = new RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao>();
                for (com.evrenor.ipen.model.database.dao.DifficultQuestionDao item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.diffcult_questionIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evrenor.ipen.model.database.dao.DifficultQuestionDao linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evrenor.ipen.model.database.dao.DifficultQuestionDao linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazy cached wrapper over the quiz_diffcult link list; after the first call the same instance
     * is returned.
     */
    @SuppressWarnings("cast")
    public RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> realmGet$quiz_diffcult() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (quiz_diffcultRealmList != null) {
            return quiz_diffcultRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.quiz_diffcultIndex);
            quiz_diffcultRealmList = new RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao>(com.evrenor.ipen.model.database.dao.QuizDifficultDao.class, osList, proxyState.getRealm$realm());
            return quiz_diffcultRealmList;
        }
    }

    /**
     * Same replacement logic as the other two list setters, applied to the quiz_diffcult column
     * and its QuizDifficultDao elements.
     */
    public void realmSet$quiz_diffcult(RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A JSON object carrying quiz_diffcult puts this name in excludeFields, so
            // construction-time defaults leave this list alone.
            if (proxyState.getExcludeFields$realm().contains("quiz_diffcult")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> original = value;
                value = new RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao>();
                for (com.evrenor.ipen.model.database.dao.QuizDifficultDao item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.quiz_diffcultIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evrenor.ipen.model.database.dao.QuizDifficultDao linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.evrenor.ipen.model.database.dao.QuizDifficultDao linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the table this proxy expects, with the same property names and order as
     * WeeklyDaoColumnInfo registers. Changing a name or type here without changing the matching
     * accessor and column lookup makes the two disagree.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments are the class name, the count of 9 persisted properties and 0 computed
        // properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WeeklyDao", 9, 0);
        // Of the trailing flags, the last one is true for the five numeric columns and false for
        // level, matching the accessors where only level is written with setNull.
        builder.addPersistedProperty("content_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("online_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("quiz_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("game_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("perform", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("level", RealmFieldType.STRING, false, false, false);
        // Link-list properties name their target class by its simple name, which is the same form
        // this class uses for itself in getSimpleClassName.
        builder.addPersistedLinkProperty("favorite_packet", RealmFieldType.LIST, "FavoritePacketDao");
        builder.addPersistedLinkProperty("diffcult_question", RealmFieldType.LIST, "DifficultQuestionDao");
        builder.addPersistedLinkProperty("quiz_diffcult", RealmFieldType.LIST, "QuizDifficultDao");
        return builder.build();
    }

    /**
     * Returns the schema description built once at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info from a live schema; it needs an entry named WeeklyDao in that schema.
     */
    public static WeeklyDaoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WeeklyDaoColumnInfo(schemaInfo);
    }

    /**
     * Creates one new managed WeeklyDao from a JSON object and fills only the keys present in it.
     * Missing keys keep whatever creation stored. A null for a numeric key throws
     * IllegalArgumentException after the row has already been created, and this method does not
     * remove that row. The update flag is only passed on to the child objects of the three lists.
     */
    @SuppressWarnings("cast")
    public static com.evrenor.ipen.model.database.dao.WeeklyDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 covers the three list properties, the only names ever added here.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("favorite_packet")) {
            excludeFields.add("favorite_packet");
        }
        if (json.has("diffcult_question")) {
            excludeFields.add("diffcult_question");
        }
        if (json.has("quiz_diffcult")) {
            excludeFields.add("quiz_diffcult");
        }
        // The exclusion list reaches the list setters through the object context, where the
        // construction-time check skips defaults for those lists; the JSON arrays below then fill
        // them.
        com.evrenor.ipen.model.database.dao.WeeklyDao obj = realm.createObjectInternal(com.evrenor.ipen.model.database.dao.WeeklyDao.class, true, excludeFields);

        final com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface objProxy = (com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) obj;
        // Absent keys are skipped, present nulls on non-nullable columns are rejected, and other
        // values are written through the proxy setters.
        if (json.has("content_count")) {
            if (json.isNull("content_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'content_count' to null.");
            } else {
                // getInt already returns an int, so the cast changes nothing; the value reaches
                // the column through the normal post-construction setter path.
                objProxy.realmSet$content_count((int) json.getInt("content_count"));
            }
        }
        if (json.has("online_time")) {
            if (json.isNull("online_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'online_time' to null.");
            } else {
                objProxy.realmSet$online_time((int) json.getInt("online_time"));
            }
        }
        if (json.has("quiz_count")) {
            if (json.isNull("quiz_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'quiz_count' to null.");
            } else {
                objProxy.realmSet$quiz_count((int) json.getInt("quiz_count"));
            }
        }
        if (json.has("game_count")) {
            if (json.isNull("game_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'game_count' to null.");
            } else {
                objProxy.realmSet$game_count((int) json.getInt("game_count"));
            }
        }
        if (json.has("perform")) {
            if (json.isNull("perform")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'perform' to null.");
            } else {
                // getDouble returns a double that is narrowed to float, so 0.1 is stored as the
                // nearest float, 0.100000001490116…
                objProxy.realmSet$perform((float) json.getDouble("perform"));
            }
        }
        // A JSON null is accepted for level and stored as a null column.
        if (json.has("level")) {
            if (json.isNull("level")) {
                objProxy.realmSet$level(null);
            } else {
                objProxy.realmSet$level((String) json.getString("level"));
            }
        }
        // A JSON null empties the list through the setter; an array replaces the contents, and
        // each element is created or updated by the child class's own JSON reader.
        if (json.has("favorite_packet")) {
            if (json.isNull("favorite_packet")) {
                objProxy.realmSet$favorite_packet(null);
            } else {
                // The list is cleared before the loop, so the result holds only the array's
                // elements in array order. Each realmGet$ call returns the same cached wrapper.
                objProxy.realmGet$favorite_packet().clear();
                JSONArray array = json.getJSONArray("favorite_packet");
                for (int i = 0; i < array.length(); i++) {
                    // The child reader receives this method's update flag and realm; what it does
                    // with the flag is decided there.
                    com.evrenor.ipen.model.database.dao.FavoritePacketDao item = com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$favorite_packet().add(item);
                }
            }
        }
        if (json.has("diffcult_question")) {
            if (json.isNull("diffcult_question")) {
                objProxy.realmSet$diffcult_question(null);
            } else {
                objProxy.realmGet$diffcult_question().clear();
                JSONArray array = json.getJSONArray("diffcult_question");
                for (int i = 0; i < array.length(); i++) {
                    com.evrenor.ipen.model.database.dao.DifficultQuestionDao item = com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$diffcult_question().add(item);
                }
            }
        }
        if (json.has("quiz_diffcult")) {
            if (json.isNull("quiz_diffcult")) {
                objProxy.realmSet$quiz_diffcult(null);
            } else {
                objProxy.realmGet$quiz_diffcult().clear();
                JSONArray array = json.getJSONArray("quiz_diffcult");
                for (int i = 0; i < array.length(); i++) {
                    com.evrenor.ipen.model.database.dao.QuizDifficultDao item = com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$quiz_diffcult().add(item);
                }
            }
        }
        // The returned object is already managed, since it came from createObjectInternal.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged WeeklyDao and then persists it with copyToRealm.
     * Keys may come in any order; unknown keys are skipped. android.util.JsonReader first appeared
     * in API level 11, hence the annotation.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.evrenor.ipen.model.database.dao.WeeklyDao createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Setters called on this plain object run before any database write, so nothing is stored
        // until copyToRealm at the end.
        com.evrenor.ipen.model.database.dao.WeeklyDao obj = new com.evrenor.ipen.model.database.dao.WeeklyDao();
        final com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface objProxy = (com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("content_count")) {
                // The null token is consumed with skipValue before the exception is thrown, so the
                // reader has moved past it when the caller sees the error.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'content_count' to null.");
                } else {
                    objProxy.realmSet$content_count((int) reader.nextInt());
                }
            } else if (name.equals("online_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'online_time' to null.");
                } else {
                    objProxy.realmSet$online_time((int) reader.nextInt());
                }
            } else if (name.equals("quiz_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'quiz_count' to null.");
                } else {
                    objProxy.realmSet$quiz_count((int) reader.nextInt());
                }
            } else if (name.equals("game_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'game_count' to null.");
                } else {
                    objProxy.realmSet$game_count((int) reader.nextInt());
                }
            } else if (name.equals("perform")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'perform' to null.");
                } else {
                    objProxy.realmSet$perform((float) reader.nextDouble());
                }
            } else if (name.equals("level")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null level is accepted and kept as null on the unmanaged object.
                    objProxy.realmSet$level(null);
                } else {
                    objProxy.realmSet$level((String) reader.nextString());
                }
            } else if (name.equals("favorite_packet")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$favorite_packet(null);
                } else {
                    // A fresh empty list is installed first, and each element read from the array
                    // is then appended to it through the getter.
                    objProxy.realmSet$favorite_packet(new RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The child is read from the same reader, so it must consume exactly one
                        // JSON value for the array loop to stay in step.
                        com.evrenor.ipen.model.database.dao.FavoritePacketDao item = com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$favorite_packet().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("diffcult_question")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$diffcult_question(null);
                } else {
                    objProxy.realmSet$diffcult_question(new RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.evrenor.ipen.model.database.dao.DifficultQuestionDao item = com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$diffcult_question().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("quiz_diffcult")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$quiz_diffcult(null);
                } else {
                    objProxy.realmSet$quiz_diffcult(new RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.evrenor.ipen.model.database.dao.QuizDifficultDao item = com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$quiz_diffcult().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Any name not matched above has its value skipped whole, including nested objects
                // and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Persists the object built above together with its lists and returns the managed copy
        // rather than obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Stages the thread-local object context with realm, row, column info, a false default-values
     * flag and no excluded fields, constructs the proxy that reads them in
     * realm$injectObjectContext, and then clears the context.
     */
    private static com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.WeeklyDao.class), false, Collections.<String> emptyList());
        com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxy obj = new com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxy();
        // Clearing after construction keeps the staged row and realm from being picked up by the
        // next object constructed on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed equivalent of object. An object already managed by a Realm on another
     * thread is rejected; one managed by a Realm with the same path is returned unchanged; an
     * object already in the cache returns its earlier copy; anything else goes to copy. The update
     * flag is only forwarded.
     */
    public static com.evrenor.ipen.model.database.dao.WeeklyDao copyOrUpdate(Realm realm, WeeklyDaoColumnInfo columnInfo, com.evrenor.ipen.model.database.dao.WeeklyDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Comparing thread ids rejects cross-thread objects with IllegalArgumentException
                // before any path comparison or write.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this database, so no copy is made. A
                // managed object from a Realm with a different path falls through and is copied
                // like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Within one copy operation the cache maps each source object to its managed copy, so an
        // object reached a second time returns the first copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.evrenor.ipen.model.database.dao.WeeklyDao) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's scalars, wraps it in a proxy, records it in the cache and
     * then copies the three lists element by element. copy repeats the cache check because it can
     * be called without copyOrUpdate.
     */
    public static com.evrenor.ipen.model.database.dao.WeeklyDao copy(Realm realm, WeeklyDaoColumnInfo columnInfo, com.evrenor.ipen.model.database.dao.WeeklyDao newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.evrenor.ipen.model.database.dao.WeeklyDao) cachedRealmObject;
        } else {
            com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface unmanagedSource = (com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) newObject;
            Table table = realm.getTable(com.evrenor.ipen.model.database.dao.WeeklyDao.class);
            // The builder collects the values added below and writes them in one step when
            // createNewObject runs.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            builder.addInteger(columnInfo.content_countIndex, unmanagedSource.realmGet$content_count());
            builder.addInteger(columnInfo.online_timeIndex, unmanagedSource.realmGet$online_time());
            builder.addInteger(columnInfo.quiz_countIndex, unmanagedSource.realmGet$quiz_count());
            builder.addInteger(columnInfo.game_countIndex, unmanagedSource.realmGet$game_count());
            builder.addFloat(columnInfo.performIndex, unmanagedSource.realmGet$perform());
            // level may be null; the builder receives it as it is, without a branch here.
            builder.addString(columnInfo.levelIndex, unmanagedSource.realmGet$level());

            // Only the six scalar columns are set by the builder; the link lists are filled
            // afterwards through the managed proxy.
            UncheckedRow row = builder.createNewObject();
            com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // The new copy goes into the cache before any list is walked, so a child that refers
            // back to this object resolves to this copy instead of starting another one, which
            // ends cycles.
            cache.put(newObject, realmObjectCopy);

            RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> favorite_packetList = unmanagedSource.realmGet$favorite_packet();
            if (favorite_packetList != null) {
                RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> favorite_packetManagedCopy = realmObjectCopy.realmGet$favorite_packet();
                // The new row's list is cleared and rebuilt from the source list in the same
                // order; a null source list leaves it untouched.
                favorite_packetManagedCopy.clear();
                for (int i = 0; i < favorite_packetList.size(); i++) {
                    com.evrenor.ipen.model.database.dao.FavoritePacketDao favorite_packetItem = favorite_packetList.get(i);
                    // Elements already copied in this operation, including this object's
                    // ancestors, are reused from the cache rather than copied again.
                    com.evrenor.ipen.model.database.dao.FavoritePacketDao cachefavorite_packet = (com.evrenor.ipen.model.database.dao.FavoritePacketDao) cache.get(favorite_packetItem);
                    if (cachefavorite_packet != null) {
                        favorite_packetManagedCopy.add(cachefavorite_packet);
                    } else {
                        // Uncached elements go through the child class's copyOrUpdate with its
                        // column info from the schema and the same cache and flags, which may
                        // recurse into their own lists.
                        favorite_packetManagedCopy.add(com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.copyOrUpdate(realm, (com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.FavoritePacketDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.FavoritePacketDao.class), favorite_packetItem, update, cache, flags));
                    }
                }
            }

            RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> diffcult_questionList = unmanagedSource.realmGet$diffcult_question();
            if (diffcult_questionList != null) {
                RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> diffcult_questionManagedCopy = realmObjectCopy.realmGet$diffcult_question();
                diffcult_questionManagedCopy.clear();
                for (int i = 0; i < diffcult_questionList.size(); i++) {
                    com.evrenor.ipen.model.database.dao.DifficultQuestionDao diffcult_questionItem = diffcult_questionList.get(i);
                    com.evrenor.ipen.model.database.dao.DifficultQuestionDao cachediffcult_question = (com.evrenor.ipen.model.database.dao.DifficultQuestionDao) cache.get(diffcult_questionItem);
                    if (cachediffcult_question != null) {
                        diffcult_questionManagedCopy.add(cachediffcult_question);
                    } else {
                        diffcult_questionManagedCopy.add(com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.copyOrUpdate(realm, (com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.DifficultQuestionDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.DifficultQuestionDao.class), diffcult_questionItem, update, cache, flags));
                    }
                }
            }

            RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> quiz_diffcultList = unmanagedSource.realmGet$quiz_diffcult();
            if (quiz_diffcultList != null) {
                RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> quiz_diffcultManagedCopy = realmObjectCopy.realmGet$quiz_diffcult();
                quiz_diffcultManagedCopy.clear();
                for (int i = 0; i < quiz_diffcultList.size(); i++) {
                    com.evrenor.ipen.model.database.dao.QuizDifficultDao quiz_diffcultItem = quiz_diffcultList.get(i);
                    com.evrenor.ipen.model.database.dao.QuizDifficultDao cachequiz_diffcult = (com.evrenor.ipen.model.database.dao.QuizDifficultDao) cache.get(quiz_diffcultItem);
                    if (cachequiz_diffcult != null) {
                        quiz_diffcultManagedCopy.add(cachequiz_diffcult);
                    } else {
                        quiz_diffcultManagedCopy.add(com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.copyOrUpdate(realm, (com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.QuizDifficultDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.QuizDifficultDao.class), quiz_diffcultItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object and its lists into the table through the native table pointer and returns
     * its row index. An object already managed by a Realm with the same path is not written and
     * its existing index is returned. Unlike the batch version, this one does not check the cache
     * for the object itself.
     */
    public static long insert(Realm realm, com.evrenor.ipen.model.database.dao.WeeklyDao object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.evrenor.ipen.model.database.dao.WeeklyDao.class);
        long tableNativePtr = table.getNativePtr();
        WeeklyDaoColumnInfo columnInfo = (WeeklyDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.WeeklyDao.class);
        // The row is created first, and its index is cached before any list is written, so a child
        // that points back to this object links to this row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The trailing false writes ordinary values rather than defaults. Each getter call on an
        // unmanaged object reads its Java state.
        Table.nativeSetLong(tableNativePtr, columnInfo.content_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$content_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.online_timeIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$online_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.quiz_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$quiz_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.game_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$game_count(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.performIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$perform(), false);
        String realmGet$level = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$level();
        // A null level skips the write entirely, leaving the column as the new row created it;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$level != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
        }

        RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> favorite_packetList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$favorite_packet();
        // A null list leaves the row's link list unwritten. Otherwise each element's row index
        // comes from the cache or from the child class's insert, which adds it to the cache.
        if (favorite_packetList != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.favorite_packetIndex);
            for (com.evrenor.ipen.model.database.dao.FavoritePacketDao favorite_packetItem : favorite_packetList) {
                Long cacheItemIndexfavorite_packet = cache.get(favorite_packetItem);
                if (cacheItemIndexfavorite_packet == null) {
                    cacheItemIndexfavorite_packet = com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.insert(realm, favorite_packetItem, cache);
                }
                // Links are appended in the source list's order, and the same child may appear
                // more than once.
                osList.addRow(cacheItemIndexfavorite_packet);
            }
        }

        RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> diffcult_questionList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$diffcult_question();
        if (diffcult_questionList != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.diffcult_questionIndex);
            for (com.evrenor.ipen.model.database.dao.DifficultQuestionDao diffcult_questionItem : diffcult_questionList) {
                Long cacheItemIndexdiffcult_question = cache.get(diffcult_questionItem);
                if (cacheItemIndexdiffcult_question == null) {
                    cacheItemIndexdiffcult_question = com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.insert(realm, diffcult_questionItem, cache);
                }
                osList.addRow(cacheItemIndexdiffcult_question);
            }
        }

        RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> quiz_diffcultList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$quiz_diffcult();
        if (quiz_diffcultList != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.quiz_diffcultIndex);
            for (com.evrenor.ipen.model.database.dao.QuizDifficultDao quiz_diffcultItem : quiz_diffcultList) {
                Long cacheItemIndexquiz_diffcult = cache.get(quiz_diffcultItem);
                if (cacheItemIndexquiz_diffcult == null) {
                    cacheItemIndexquiz_diffcult = com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.insert(realm, quiz_diffcultItem, cache);
                }
                osList.addRow(cacheItemIndexquiz_diffcult);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, pointer and column info are looked up once for all objects.
     * Objects already in the cache, including duplicates within this iterator, are skipped;
     * managed objects from a Realm with the same path only have their index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.evrenor.ipen.model.database.dao.WeeklyDao.class);
        long tableNativePtr = table.getNativePtr();
        WeeklyDaoColumnInfo columnInfo = (WeeklyDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.WeeklyDao.class);
        com.evrenor.ipen.model.database.dao.WeeklyDao object = null;
        while (objects.hasNext()) {
            object = (com.evrenor.ipen.model.database.dao.WeeklyDao) objects.next();
            // Skips any object already written or recorded in this run, so the same instance twice
            // in the iterator creates one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object with the same path gets no new row; its existing index is
                    // recorded so later links to it resolve to that row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                // Cached before its lists are written, for the same cycle reason as in the
                // single-object insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.content_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$content_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.online_timeIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$online_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.quiz_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$quiz_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.game_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$game_count(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.performIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$perform(), false);
                String realmGet$level = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$level();
                if (realmGet$level != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
                }

                RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> favorite_packetList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$favorite_packet();
                if (favorite_packetList != null) {
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.favorite_packetIndex);
                    for (com.evrenor.ipen.model.database.dao.FavoritePacketDao favorite_packetItem : favorite_packetList) {
                        Long cacheItemIndexfavorite_packet = cache.get(favorite_packetItem);
                        if (cacheItemIndexfavorite_packet == null) {
                            cacheItemIndexfavorite_packet = com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.insert(realm, favorite_packetItem, cache);
                        }
                        osList.addRow(cacheItemIndexfavorite_packet);
                    }
                }

                RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> diffcult_questionList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$diffcult_question();
                if (diffcult_questionList != null) {
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.diffcult_questionIndex);
                    for (com.evrenor.ipen.model.database.dao.DifficultQuestionDao diffcult_questionItem : diffcult_questionList) {
                        Long cacheItemIndexdiffcult_question = cache.get(diffcult_questionItem);
                        if (cacheItemIndexdiffcult_question == null) {
                            cacheItemIndexdiffcult_question = com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.insert(realm, diffcult_questionItem, cache);
                        }
                        osList.addRow(cacheItemIndexdiffcult_question);
                    }
                }

                RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> quiz_diffcultList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$quiz_diffcult();
                if (quiz_diffcultList != null) {
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.quiz_diffcultIndex);
                    for (com.evrenor.ipen.model.database.dao.QuizDifficultDao quiz_diffcultItem : quiz_diffcultList) {
                        Long cacheItemIndexquiz_diffcult = cache.get(quiz_diffcultItem);
                        if (cacheItemIndexquiz_diffcult == null) {
                            cacheItemIndexquiz_diffcult = com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.insert(realm, quiz_diffcultItem, cache);
                        }
                        osList.addRow(cacheItemIndexquiz_diffcult);
                    }
                }
            }
        }
    }

    /**
     * Like insert but every column and list is written explicitly: a null level becomes a null
     * column and each list is rebuilt even when the source list is null. Child elements go through
     * insertOrUpdate instead of insert. A managed object with the same path still returns its
     * existing index without writing.
     */
    public static long insertOrUpdate(Realm realm, com.evrenor.ipen.model.database.dao.WeeklyDao object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.evrenor.ipen.model.database.dao.WeeklyDao.class);
        long tableNativePtr = table.getNativePtr();
        WeeklyDaoColumnInfo columnInfo = (WeeklyDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.WeeklyDao.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.content_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$content_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.online_timeIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$online_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.quiz_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$quiz_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.game_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$game_count(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.performIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$perform(), false);
        String realmGet$level = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$level();
        if (realmGet$level != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.levelIndex, rowIndex, false);
        }

        // The OsList is opened unconditionally because even a null source list must clear the
        // stored list below.
        OsList favorite_packetOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.favorite_packetIndex);
        RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> favorite_packetList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$favorite_packet();
        // Equal sizes overwrite links in place through setRow; other sizes, or a null source,
        // clear the list and append. A source of 4 against a stored 2 ends with 4 appended links.
        if (favorite_packetList != null && favorite_packetList.size() == favorite_packetOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objectCount = favorite_packetList.size();
            for (int i = 0; i < objectCount; i++) {
                com.evrenor.ipen.model.database.dao.FavoritePacketDao favorite_packetItem = favorite_packetList.get(i);
                Long cacheItemIndexfavorite_packet = cache.get(favorite_packetItem);
                if (cacheItemIndexfavorite_packet == null) {
                    // Uncached children are written with insertOrUpdate, which records them in the
                    // cache for later references.
                    cacheItemIndexfavorite_packet = com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.insertOrUpdate(realm, favorite_packetItem, cache);
                }
                favorite_packetOsList.setRow(i, cacheItemIndexfavorite_packet);
            }
        } else {
            // A null source list ends here with an empty link list, since the loop that follows is
            // guarded by the null check.
            favorite_packetOsList.removeAll();
            if (favorite_packetList != null) {
                for (com.evrenor.ipen.model.database.dao.FavoritePacketDao favorite_packetItem : favorite_packetList) {
                    Long cacheItemIndexfavorite_packet = cache.get(favorite_packetItem);
                    if (cacheItemIndexfavorite_packet == null) {
                        cacheItemIndexfavorite_packet = com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.insertOrUpdate(realm, favorite_packetItem, cache);
                    }
                    favorite_packetOsList.addRow(cacheItemIndexfavorite_packet);
                }
            }
        }

        OsList diffcult_questionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.diffcult_questionIndex);
        RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> diffcult_questionList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$diffcult_question();
        if (diffcult_questionList != null && diffcult_questionList.size() == diffcult_questionOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objectCount = diffcult_questionList.size();
            for (int i = 0; i < objectCount; i++) {
                com.evrenor.ipen.model.database.dao.DifficultQuestionDao diffcult_questionItem = diffcult_questionList.get(i);
                Long cacheItemIndexdiffcult_question = cache.get(diffcult_questionItem);
                if (cacheItemIndexdiffcult_question == null) {
                    cacheItemIndexdiffcult_question = com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.insertOrUpdate(realm, diffcult_questionItem, cache);
                }
                diffcult_questionOsList.setRow(i, cacheItemIndexdiffcult_question);
            }
        } else {
            diffcult_questionOsList.removeAll();
            if (diffcult_questionList != null) {
                for (com.evrenor.ipen.model.database.dao.DifficultQuestionDao diffcult_questionItem : diffcult_questionList) {
                    Long cacheItemIndexdiffcult_question = cache.get(diffcult_questionItem);
                    if (cacheItemIndexdiffcult_question == null) {
                        cacheItemIndexdiffcult_question = com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.insertOrUpdate(realm, diffcult_questionItem, cache);
                    }
                    diffcult_questionOsList.addRow(cacheItemIndexdiffcult_question);
                }
            }
        }

        OsList quiz_diffcultOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.quiz_diffcultIndex);
        RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> quiz_diffcultList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$quiz_diffcult();
        if (quiz_diffcultList != null && quiz_diffcultList.size() == quiz_diffcultOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objectCount = quiz_diffcultList.size();
            for (int i = 0; i < objectCount; i++) {
                com.evrenor.ipen.model.database.dao.QuizDifficultDao quiz_diffcultItem = quiz_diffcultList.get(i);
                Long cacheItemIndexquiz_diffcult = cache.get(quiz_diffcultItem);
                if (cacheItemIndexquiz_diffcult == null) {
                    cacheItemIndexquiz_diffcult = com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.insertOrUpdate(realm, quiz_diffcultItem, cache);
                }
                quiz_diffcultOsList.setRow(i, cacheItemIndexquiz_diffcult);
            }
        } else {
            quiz_diffcultOsList.removeAll();
            if (quiz_diffcultList != null) {
                for (com.evrenor.ipen.model.database.dao.QuizDifficultDao quiz_diffcultItem : quiz_diffcultList) {
                    Long cacheItemIndexquiz_diffcult = cache.get(quiz_diffcultItem);
                    if (cacheItemIndexquiz_diffcult == null) {
                        cacheItemIndexquiz_diffcult = com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.insertOrUpdate(realm, quiz_diffcultItem, cache);
                    }
                    quiz_diffcultOsList.addRow(cacheItemIndexquiz_diffcult);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It skips objects already in the cache, records the index of
     * managed same-path objects, and otherwise writes each object with the same null handling and
     * list rebuilding as the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.evrenor.ipen.model.database.dao.WeeklyDao.class);
        long tableNativePtr = table.getNativePtr();
        WeeklyDaoColumnInfo columnInfo = (WeeklyDaoColumnInfo) realm.getSchema().getColumnInfo(com.evrenor.ipen.model.database.dao.WeeklyDao.class);
        com.evrenor.ipen.model.database.dao.WeeklyDao object = null;
        while (objects.hasNext()) {
            object = (com.evrenor.ipen.model.database.dao.WeeklyDao) objects.next();
            // The containsKey check makes the first occurrence of an instance the only one written
            // in this run.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Records the existing row index so that links from later objects in this run
                    // point to it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                // Cached before the lists are written, so children in this run that point back
                // resolve to this row.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.content_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$content_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.online_timeIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$online_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.quiz_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$quiz_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.game_countIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$game_count(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.performIndex, rowIndex, ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$perform(), false);
                String realmGet$level = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$level();
                if (realmGet$level != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.levelIndex, rowIndex, false);
                }

                OsList favorite_packetOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.favorite_packetIndex);
                RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> favorite_packetList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$favorite_packet();
                if (favorite_packetList != null && favorite_packetList.size() == favorite_packetOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
                    int objectCount = favorite_packetList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.evrenor.ipen.model.database.dao.FavoritePacketDao favorite_packetItem = favorite_packetList.get(i);
                        Long cacheItemIndexfavorite_packet = cache.get(favorite_packetItem);
                        if (cacheItemIndexfavorite_packet == null) {
                            cacheItemIndexfavorite_packet = com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.insertOrUpdate(realm, favorite_packetItem, cache);
                        }
                        favorite_packetOsList.setRow(i, cacheItemIndexfavorite_packet);
                    }
                } else {
                    favorite_packetOsList.removeAll();
                    if (favorite_packetList != null) {
                        for (com.evrenor.ipen.model.database.dao.FavoritePacketDao favorite_packetItem : favorite_packetList) {
                            Long cacheItemIndexfavorite_packet = cache.get(favorite_packetItem);
                            if (cacheItemIndexfavorite_packet == null) {
                                cacheItemIndexfavorite_packet = com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.insertOrUpdate(realm, favorite_packetItem, cache);
                            }
                            favorite_packetOsList.addRow(cacheItemIndexfavorite_packet);
                        }
                    }
                }

                OsList diffcult_questionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.diffcult_questionIndex);
                RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> diffcult_questionList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$diffcult_question();
                if (diffcult_questionList != null && diffcult_questionList.size() == diffcult_questionOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
                    int objectCount = diffcult_questionList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.evrenor.ipen.model.database.dao.DifficultQuestionDao diffcult_questionItem = diffcult_questionList.get(i);
                        Long cacheItemIndexdiffcult_question = cache.get(diffcult_questionItem);
                        if (cacheItemIndexdiffcult_question == null) {
                            cacheItemIndexdiffcult_question = com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.insertOrUpdate(realm, diffcult_questionItem, cache);
                        }
                        diffcult_questionOsList.setRow(i, cacheItemIndexdiffcult_question);
                    }
                } else {
                    diffcult_questionOsList.removeAll();
                    if (diffcult_questionList != null) {
                        for (com.evrenor.ipen.model.database.dao.DifficultQuestionDao diffcult_questionItem : diffcult_questionList) {
                            Long cacheItemIndexdiffcult_question = cache.get(diffcult_questionItem);
                            if (cacheItemIndexdiffcult_question == null) {
                                cacheItemIndexdiffcult_question = com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.insertOrUpdate(realm, diffcult_questionItem, cache);
                            }
                            diffcult_questionOsList.addRow(cacheItemIndexdiffcult_question);
                        }
                    }
                }

                OsList quiz_diffcultOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.quiz_diffcultIndex);
                RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> quiz_diffcultList = ((com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) object).realmGet$quiz_diffcult();
                if (quiz_diffcultList != null && quiz_diffcultList.size() == quiz_diffcultOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
                    int objectCount = quiz_diffcultList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.evrenor.ipen.model.database.dao.QuizDifficultDao quiz_diffcultItem = quiz_diffcultList.get(i);
                        Long cacheItemIndexquiz_diffcult = cache.get(quiz_diffcultItem);
                        if (cacheItemIndexquiz_diffcult == null) {
                            cacheItemIndexquiz_diffcult = com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.insertOrUpdate(realm, quiz_diffcultItem, cache);
                        }
                        quiz_diffcultOsList.setRow(i, cacheItemIndexquiz_diffcult);
                    }
                } else {
                    quiz_diffcultOsList.removeAll();
                    if (quiz_diffcultList != null) {
                        for (com.evrenor.ipen.model.database.dao.QuizDifficultDao quiz_diffcultItem : quiz_diffcultList) {
                            Long cacheItemIndexquiz_diffcult = cache.get(quiz_diffcultItem);
                            if (cacheItemIndexquiz_diffcult == null) {
                                cacheItemIndexquiz_diffcult = com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.insertOrUpdate(realm, quiz_diffcultItem, cache);
                            }
                            quiz_diffcultOsList.addRow(cacheItemIndexquiz_diffcult);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth. Objects deeper than maxDepth,
     * and a null input, give null. The cache maps each managed object to its unmanaged copy and
     * the shallowest depth at which it was filled, so shared and cyclic references share one copy.
     */
    public static com.evrenor.ipen.model.database.dao.WeeklyDao createDetachedCopy(com.evrenor.ipen.model.database.dao.WeeklyDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth above the limit or a null input returns null; the caller receives that null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.evrenor.ipen.model.database.dao.WeeklyDao unmanagedObject;
        // The new copy is cached with its depth before any field is filled, so a cycle back to
        // this object finds it and does not recurse endlessly.
        if (cachedObject == null) {
            unmanagedObject = new com.evrenor.ipen.model.database.dao.WeeklyDao();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.evrenor.ipen.model.database.dao.WeeklyDao)cachedObject.object;
            }
            // Reached at a shallower depth than before: the same instance is refilled so it
            // carries more levels. For example, with maxDepth 3 an object first copied at depth 3
            // has null lists; met again at depth 1, it is refilled with lists and its minDepth
            // becomes 1.
            unmanagedObject = (com.evrenor.ipen.model.database.dao.WeeklyDao)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface unmanagedCopy = (com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) unmanagedObject;
        com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface realmSource = (com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface) realmObject;
        // Scalars are copied at every depth, including maxDepth; only the lists depend on the
        // remaining depth.
        unmanagedCopy.realmSet$content_count(realmSource.realmGet$content_count());
        unmanagedCopy.realmSet$online_time(realmSource.realmGet$online_time());
        unmanagedCopy.realmSet$quiz_count(realmSource.realmGet$quiz_count());
        unmanagedCopy.realmSet$game_count(realmSource.realmGet$game_count());
        unmanagedCopy.realmSet$perform(realmSource.realmGet$perform());
        unmanagedCopy.realmSet$level(realmSource.realmGet$level());

        // Deep copy of favorite_packet
        if (currentDepth == maxDepth) {
            // At the depth limit lists are set to null rather than empty, so callers can tell a
            // list that was not loaded from an empty one.
            unmanagedCopy.realmSet$favorite_packet(null);
        } else {
            // The new unmanaged list is attached to the copy before it is filled; the elements are
            // appended to that same list instance.
            RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> managedfavorite_packetList = realmSource.realmGet$favorite_packet();
            RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao> unmanagedfavorite_packetList = new RealmList<com.evrenor.ipen.model.database.dao.FavoritePacketDao>();
            unmanagedCopy.realmSet$favorite_packet(unmanagedfavorite_packetList);
            // In this branch currentDepth is below maxDepth, so nextDepth is at most maxDepth and
            // the child call is never cut off by depth; only a null element gives a null entry.
            int nextDepth = currentDepth + 1;
            int size = managedfavorite_packetList.size();
            for (int i = 0; i < size; i++) {
                // Children share this call's cache and limit, so a child that also appears
                // elsewhere in the graph yields the same unmanaged instance.
                com.evrenor.ipen.model.database.dao.FavoritePacketDao item = com_evrenor_ipen_model_database_dao_FavoritePacketDaoRealmProxy.createDetachedCopy(managedfavorite_packetList.get(i), nextDepth, maxDepth, cache);
                unmanagedfavorite_packetList.add(item);
            }
        }

        // Deep copy of diffcult_question
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$diffcult_question(null);
        } else {
            RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> manageddiffcult_questionList = realmSource.realmGet$diffcult_question();
            RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao> unmanageddiffcult_questionList = new RealmList<com.evrenor.ipen.model.database.dao.DifficultQuestionDao>();
            unmanagedCopy.realmSet$diffcult_question(unmanageddiffcult_questionList);
            int nextDepth = currentDepth + 1;
            int size = manageddiffcult_questionList.size();
            for (int i = 0; i < size; i++) {
                com.evrenor.ipen.model.database.dao.DifficultQuestionDao item = com_evrenor_ipen_model_database_dao_DifficultQuestionDaoRealmProxy.createDetachedCopy(manageddiffcult_questionList.get(i), nextDepth, maxDepth, cache);
                unmanageddiffcult_questionList.add(item);
            }
        }

        // Deep copy of quiz_diffcult
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$quiz_diffcult(null);
        } else {
            RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> managedquiz_diffcultList = realmSource.realmGet$quiz_diffcult();
            RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao> unmanagedquiz_diffcultList = new RealmList<com.evrenor.ipen.model.database.dao.QuizDifficultDao>();
            unmanagedCopy.realmSet$quiz_diffcult(unmanagedquiz_diffcultList);
            int nextDepth = currentDepth + 1;
            int size = managedquiz_diffcultList.size();
            for (int i = 0; i < size; i++) {
                com.evrenor.ipen.model.database.dao.QuizDifficultDao item = com_evrenor_ipen_model_database_dao_QuizDifficultDaoRealmProxy.createDetachedCopy(managedquiz_diffcultList.get(i), nextDepth, maxDepth, cache);
                unmanagedquiz_diffcultList.add(item);
            }
        }

        // Returns the same instance that the cache records, whether it was newly created or
        // refilled here.
        return unmanagedObject;
    }

    /**
     * Gives "Invalid object" for a deleted or closed proxy; otherwise lists every scalar and the
     * size of each list. Output begins "WeeklyDao = proxy[{content_count:2},{online_time:15}" and
     * ends with "{quiz_diffcult:RealmList<QuizDifficultDao>[3]}]" for a row with those values.
     */
    @Override
    public String toString() {
        // Checked first so that the getters below, which validate the Realm, are not reached on an
        // invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WeeklyDao = proxy[");
        stringBuilder.append("{content_count:");
        stringBuilder.append(realmGet$content_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_time:");
        stringBuilder.append(realmGet$online_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quiz_count:");
        stringBuilder.append(realmGet$quiz_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{game_count:");
        stringBuilder.append(realmGet$game_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{perform:");
        stringBuilder.append(realmGet$perform());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        // Prints the word null for a null level so the text stays uniform.
        stringBuilder.append(realmGet$level() != null ? realmGet$level() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favorite_packet:");
        // Lists are shown by element count only, with no element content, so the text stays short
        // even for large lists.
        stringBuilder.append("RealmList<FavoritePacketDao>[").append(realmGet$favorite_packet().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diffcult_question:");
        stringBuilder.append("RealmList<DifficultQuestionDao>[").append(realmGet$diffcult_question().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quiz_diffcult:");
        stringBuilder.append("RealmList<QuizDifficultDao>[").append(realmGet$quiz_diffcult().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state to other code; the copy and insert paths and the list setters
     * call it to read an object's realm and row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash from Realm path, table name and row index, combined with the usual 17 and 31
     * multipliers, so two proxies of the same row hash alike. The row index's high and low 32 bits
     * are XORed; for index 5 the last term adds 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folding the high half into the low half keeps large row indices from differing only in
        // bits that the int cast would drop.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and share Realm path, table name and row
     * index, the same three values hashCode uses, so equal proxies hash the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so an unmanaged WeeklyDao never equals a proxy even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxy aWeeklyDao = (com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWeeklyDao.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths match, and a null against a non-null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWeeklyDao.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after path and table name agree; a different row in the same table makes
        // the proxies unequal.
        if (proxyState.getRow$realm().getIndex() != aWeeklyDao.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same name the schema and column lookups use for this class.
     */
    public static String getSimpleClassName() {
        return "WeeklyDao";
    }
}
