/*
 * Maps ChampionMatchupData objects onto rows of a Realm table that has nine double columns and one
 * integer column. The static methods handle the bulk paths: copy and copyOrUpdate turn an
 * unmanaged object into a managed proxy, insert and insertOrUpdate write raw column values and
 * return row keys, and createDetachedCopy reads a managed object back into a plain instance.
 * newProxyInstance fills the thread-local object context, and realm$injectObjectContext() reads
 * that context into p and o, so it must run while the context is still set. Every accessor then
 * reads or writes the bound row through the column keys in o, which ChampionMatchupDataColumnInfo
 * resolves by name from the schema described in createExpectedObjectSchemaInfo().
 */
package io.realm;

import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionMatchupData;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for ChampionMatchupData: each accessor goes through the row held in p rather than the
 * inherited fields. The class has no primary key, so every insert adds a new row. Changing a
 * persisted property means changing createExpectedObjectSchemaInfo(), ChampionMatchupDataColumnInfo, the copy methods, the insert methods and the
 * accessors together.
 */
public class com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxy extends ChampionMatchupData implements RealmObjectProxy, com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxyInterface {

    // Schema this proxy expects the Realm file to contain.
    private static final OsObjectSchemaInfo h = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this class. Like p, it is only set by realm$injectObjectContext(), so it is
     * null until that has run.
     */
    private ChampionMatchupDataColumnInfo o;
    /**
     * Holds the Realm, the bound row, the acceptDefaultValue flag and the excluded fields taken
     * from the object context. Every getter, setter, equals() and hashCode() dereferences it, so
     * none of them can be used before realm$injectObjectContext() has set it.
     */
    private ProxyState<ChampionMatchupData> p;

    /**
     * Package-private, so managed instances are meant to come from newProxyInstance(), which sets
     * the object context first.
     */
    com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxy() {
        // Ends the construction phase that each setter tests with isUnderConstruction(), so later
        // setter calls take the direct write path.
        this.p.setConstructionFinished();
    }

    // Copies an unmanaged object into the Realm as a new managed row.
    public static ChampionMatchupData copy(Realm realm, ChampionMatchupDataColumnInfo columnInfo, ChampionMatchupData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache spans one whole copy operation, so an unmanaged object reached twice yields
        // the same managed row rather than two rows.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ChampionMatchupData) realmObject;
        }
        Table table = realm.getTable(ChampionMatchupData.class);
        // The builder gathers all ten values and createNewObject() then creates the row holding
        // them in one step, so no partly filled row is left behind.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addDouble(columnInfo.e, newObject.realmGet$kills());
        builder.addDouble(columnInfo.f, newObject.realmGet$minionsKilled());
        builder.addDouble(columnInfo.g, newObject.realmGet$goldEarned());
        builder.addDouble(columnInfo.h, newObject.realmGet$assists());
        builder.addDouble(columnInfo.i, newObject.realmGet$totalDamageDealtToChampions());
        builder.addDouble(columnInfo.j, newObject.realmGet$neutralMinionsKilledTeamJungle());
        builder.addDouble(columnInfo.k, newObject.realmGet$deaths());
        builder.addDouble(columnInfo.l, newObject.realmGet$killingSprees());
        builder.addDouble(columnInfo.m, newObject.realmGet$winrate());
        // wins is the only integer column. Every other property is written as a double.
        builder.addInteger(columnInfo.n, newObject.realmGet$wins());
        // Wraps the new row in a proxy through the thread-local context, as
        // realm$injectObjectContext() expects.
        com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded after creation so later lookups of the same source object in this operation
        // return this proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    // Returns the object itself if it is already managed by this Realm, otherwise copies it in.
    public static ChampionMatchupData copyOrUpdate(Realm realm, ChampionMatchupDataColumnInfo columnInfo, ChampionMatchupData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen object always skips this block and is copied as a new row, even when it comes
        // from the same Realm file.
        if (object instanceof RealmObjectProxy) {
            if (!RealmObject.isFrozen(object)) {
                RealmObjectProxy rowProxy = (RealmObjectProxy) object;
                // A proxy whose Realm is null is treated like an unmanaged object and falls
                // through to the copy.
                if (rowProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm realm2 = rowProxy.realmGet$proxyState().getRealm$realm();
                    // Objects from a Realm that differs in threadId cannot be reused or copied here,
                    // even if the file path is the same.
                    if (realm2.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    } else if (realm2.getPath().equals(realm.getPath())) {
                        return object;
                    }
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy realmObject = cache.get(object);
        // A hit means this object was already copied earlier in the same operation, so the earlier
        // managed copy is reused.
        if (realmObject != null) {
            return (ChampionMatchupData) realmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    // Creates the column lookup for this class from the given schema.
    public static ChampionMatchupDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChampionMatchupDataColumnInfo(schemaInfo);
    }

    // Builds an unmanaged copy of the object, reusing cached copies made at a shallower depth.
    public static ChampionMatchupData createDetachedCopy(ChampionMatchupData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        ChampionMatchupData unmanagedObject;
        // Depth limits the copy: with maxDepth 0, a call at depth 0 copies and a call at depth 1
        // returns null. A null object also gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to the shallowest depth it was copied at, so shared
        // objects give one unmanaged instance.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new ChampionMatchupData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth < cachedObject.minDepth) {
            unmanagedObject = (ChampionMatchupData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            return (ChampionMatchupData) cachedObject.object;
        }
        // All ten properties are plain numbers, so copying them needs no further depth checks or
        // recursion.
        unmanagedObject.realmSet$kills(realmObject.realmGet$kills());
        unmanagedObject.realmSet$minionsKilled(realmObject.realmGet$minionsKilled());
        unmanagedObject.realmSet$goldEarned(realmObject.realmGet$goldEarned());
        unmanagedObject.realmSet$assists(realmObject.realmGet$assists());
        unmanagedObject.realmSet$totalDamageDealtToChampions(realmObject.realmGet$totalDamageDealtToChampions());
        unmanagedObject.realmSet$neutralMinionsKilledTeamJungle(realmObject.realmGet$neutralMinionsKilledTeamJungle());
        unmanagedObject.realmSet$deaths(realmObject.realmGet$deaths());
        unmanagedObject.realmSet$killingSprees(realmObject.realmGet$killingSprees());
        unmanagedObject.realmSet$winrate(realmObject.realmGet$winrate());
        unmanagedObject.realmSet$wins(realmObject.realmGet$wins());
        return unmanagedObject;
    }

    // Describes the persisted properties of ChampionMatchupData.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 10 must match the number of properties added below and the super(10) in ChampionMatchupDataColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChampionMatchupData", false, 10, 0);
        // Shared by the nine double properties; only wins is declared with a different type.
        RealmFieldType realmFieldType = RealmFieldType.DOUBLE;
        // These names are the column names looked up in ChampionMatchupDataColumnInfo. A name changed here but not there
        // will not resolve.
        builder.addPersistedProperty("kills", realmFieldType, false, false, true);
        builder.addPersistedProperty("minionsKilled", realmFieldType, false, false, true);
        builder.addPersistedProperty("goldEarned", realmFieldType, false, false, true);
        builder.addPersistedProperty("assists", realmFieldType, false, false, true);
        builder.addPersistedProperty("totalDamageDealtToChampions", realmFieldType, false, false, true);
        builder.addPersistedProperty("neutralMinionsKilledTeamJungle", realmFieldType, false, false, true);
        builder.addPersistedProperty("deaths", realmFieldType, false, false, true);
        builder.addPersistedProperty("killingSprees", realmFieldType, false, false, true);
        builder.addPersistedProperty("winrate", realmFieldType, false, false, true);
        // All ten properties pass the same three flags, and the last true marks each column
        // required, so none holds null, matching the primitive double and int accessors.
        builder.addPersistedProperty("wins", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once when the class was loaded rather than building a new one on
     * each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return h;
    }

    // Writes the object as a new row and returns its key; objects already in this Realm keep their row.
    public static long insert(Realm realm, ChampionMatchupData object, Map<RealmModel, Long> cache) {
        // Frozen objects never take this shortcut, so a frozen object from this same file is
        // written again as a new row.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object from this Realm path keeps its row and is not written again;
                // its existing key is returned.
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ChampionMatchupData.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the Realm's own schema, not from o, because a static method has no
        // proxy instance to read them from.
        ChampionMatchupDataColumnInfo columnInfo = (ChampionMatchupDataColumnInfo) realm.getSchema().getColumnInfo(ChampionMatchupData.class);
        // The row is created empty and its key cached before the values are set, so callers that
        // look this object up in the cache get the new key.
        long colKey = OsObject.createRow(table);
        cache.put(object, colKey);
        // Values are read through the object's getters, so a proxy from another Realm path reads
        // through its own row while an unmanaged object reads its fields.
        Table.nativeSetDouble(tableNativePtr, columnInfo.e, colKey, object.realmGet$kills(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.f, colKey, object.realmGet$minionsKilled(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.g, colKey, object.realmGet$goldEarned(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.h, colKey, object.realmGet$assists(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.i, colKey, object.realmGet$totalDamageDealtToChampions(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.j, colKey, object.realmGet$neutralMinionsKilledTeamJungle(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.k, colKey, object.realmGet$deaths(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.l, colKey, object.realmGet$killingSprees(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.m, colKey, object.realmGet$winrate(), false);
        // The int from realmGet$wins() widens to long to match the integer column.
        Table.nativeSetLong(tableNativePtr, columnInfo.n, colKey, object.realmGet$wins(), false);
        return colKey;
    }

    // Same as insert: the class has no primary key, so every object becomes a new row.
    public static long insertOrUpdate(Realm realm, ChampionMatchupData object, Map<RealmModel, Long> cache) {
        // Same early return as insert: a non-frozen proxy already in this Realm path keeps its row
        // and key.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ChampionMatchupData.class);
        long tableNativePtr = table.getNativePtr();
        ChampionMatchupDataColumnInfo columnInfo = (ChampionMatchupDataColumnInfo) realm.getSchema().getColumnInfo(ChampionMatchupData.class);
        // With no primary key there is no row to look up for an update, so a new row is created
        // exactly as insert does.
        long colKey = OsObject.createRow(table);
        cache.put(object, colKey);
        Table.nativeSetDouble(tableNativePtr, columnInfo.e, colKey, object.realmGet$kills(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.f, colKey, object.realmGet$minionsKilled(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.g, colKey, object.realmGet$goldEarned(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.h, colKey, object.realmGet$assists(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.i, colKey, object.realmGet$totalDamageDealtToChampions(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.j, colKey, object.realmGet$neutralMinionsKilledTeamJungle(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.k, colKey, object.realmGet$deaths(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.l, colKey, object.realmGet$killingSprees(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.m, colKey, object.realmGet$winrate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, colKey, object.realmGet$wins(), false);
        return colKey;
    }

    // Writes every object not yet in the cache as a new row.
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column keys are looked up once before the loop and
        // reused for every element.
        Table table = realm.getTable(ChampionMatchupData.class);
        long tableNativePtr = table.getNativePtr();
        ChampionMatchupDataColumnInfo columnInfo = (ChampionMatchupDataColumnInfo) realm.getSchema().getColumnInfo(ChampionMatchupData.class);
        while (iterator.hasNext()) {
            // Every element must be a ChampionMatchupData; any other model type in the iterator
            // throws ClassCastException at this cast.
            ChampionMatchupData object = (ChampionMatchupData) iterator.next();
            // Skipping cached objects means an object that appears twice in the iterator, or was
            // written earlier in the same operation, gets only one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Already in this Realm: the existing row key is cached so later duplicates
                    // are also skipped, and no row is written.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long colKey = OsObject.createRow(table);
            // Cached before the values are written, as in insert, so the key is known for the rest
            // of the iteration.
            cache.put(object, colKey);
            Table.nativeSetDouble(tableNativePtr, columnInfo.e, colKey, object.realmGet$kills(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.f, colKey, object.realmGet$minionsKilled(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.g, colKey, object.realmGet$goldEarned(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.h, colKey, object.realmGet$assists(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.i, colKey, object.realmGet$totalDamageDealtToChampions(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.j, colKey, object.realmGet$neutralMinionsKilledTeamJungle(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.k, colKey, object.realmGet$deaths(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.l, colKey, object.realmGet$killingSprees(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.m, colKey, object.realmGet$winrate(), false);
            // The int wins value widens to long for the integer column, as in insert.
            Table.nativeSetLong(tableNativePtr, columnInfo.n, colKey, object.realmGet$wins(), false);
        }
    }

    // Creates a managed proxy bound to the given row.
    static com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // realm$injectObjectContext() copies its column info and state from this thread-local
        // context, so it has to be filled before the proxy is set up.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ChampionMatchupData.class), false, Collections.emptyList());
        com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxy obj = new com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxy();
        // Cleared right after construction so the thread-local does not keep this Realm and row
        // for the next proxy built on the same thread.
        objectContext.clear();
        return obj;
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        // Guarded so a second call leaves the existing state untouched instead of rebinding the
        // proxy to whatever context is current.
        if (this.p == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            // The cast assumes the context was filled with this class's column info, as
            // newProxyInstance does.
            this.o = (ChampionMatchupDataColumnInfo) objectContext.getColumnInfo();
            this.p = new ProxyState<>(this);
            this.p.setRealm$realm(objectContext.getRealm());
            this.p.setRow$realm(objectContext.getRow());
            // Stored so the setters know, while the object is under construction, whether incoming
            // values should be written to the row or dropped.
            this.p.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
            this.p.setExcludeFields$realm(objectContext.getExcludeFields());
        }
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.p;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // Only another proxy of this class can be equal, so an unmanaged ChampionMatchupData never equals a proxy,
        // even with identical values. Two objects match only on the same Realm path, the same isFrozen()
        // value, the same version ID, the same table and the same row key.
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> oClass = o.getClass();
            if (com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxy.class == oClass) {
                com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxy aChampionMatchupData = (com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxy) o;
                BaseRealm realm = this.p.getRealm$realm();
                BaseRealm otherRealm = aChampionMatchupData.p.getRealm$realm();
                // Paths are compared with null handled on both sides: two null paths count as
                // equal, while null and non-null differ.
                String path = realm.getPath();
                String otherPath = otherRealm.getPath();
                if (path != null) {
                    if (!path.equals(otherPath)) {
                        return false;
                    }
                } else if (otherPath != null) {
                    return false;
                }
                // Objects from the same file but at different versions, or one frozen and one
                // live, are kept apart even if they share a row key.
                if (realm.isFrozen() != otherRealm.isFrozen() || !realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
                    return false;
                }
                // Table names are compared the same null-aware way as paths, so two rows with the
                // same key in different tables never match.
                String tableName = this.p.getRow$realm().getTable().getName();
                String otherTableName = aChampionMatchupData.p.getRow$realm().getTable().getName();
                if (tableName != null) {
                    if (!tableName.equals(otherTableName)) {
                        return false;
                    }
                } else if (otherTableName != null) {
                    return false;
                }
                // The row key is the last test, reached only when path, frozen state, version and
                // table all agree.
                if (this.p.getRow$realm().getObjectKey() == aChampionMatchupData.p.getRow$realm().getObjectKey()) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses path, table name and row key only; equal objects always agree on these three, so
        // equal objects always get equal hash codes.
        String realmName = this.p.getRealm$realm().getPath();
        String tableName = this.p.getRow$realm().getTable().getName();
        long rowIndex = this.p.getRow$realm().getObjectKey();
        // 527 is 17 * 31, the seed of the usual 31-multiplier scheme. The 64-bit row key is folded
        // into an int by xor of its two halves: key 5 gives 5, key 4294967296 gives 1.
        return ((((527 + (realmName != null ? realmName.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }

    @Override // ChampionMatchupData
    public double realmGet$assists() {
        // checkIfValid() runs before every read so a closed Realm or a wrong thread fails here
        // rather than deep in native code.
        this.p.getRealm$realm().checkIfValid();
        // Column key h is the one that ChampionMatchupDataColumnInfo resolves for "assists".
        return this.p.getRow$realm().getDouble(this.o.h);
    }

    @Override // ChampionMatchupData
    public double realmGet$deaths() {
        this.p.getRealm$realm().checkIfValid();
        return this.p.getRow$realm().getDouble(this.o.k);
    }

    @Override // ChampionMatchupData
    public double realmGet$goldEarned() {
        this.p.getRealm$realm().checkIfValid();
        return this.p.getRow$realm().getDouble(this.o.g);
    }

    @Override // ChampionMatchupData
    public double realmGet$killingSprees() {
        this.p.getRealm$realm().checkIfValid();
        return this.p.getRow$realm().getDouble(this.o.l);
    }

    @Override // ChampionMatchupData
    public double realmGet$kills() {
        this.p.getRealm$realm().checkIfValid();
        // Column key e holds the "kills" column; each getter uses the key that
        // ChampionMatchupDataColumnInfo assigned to its property name.
        return this.p.getRow$realm().getDouble(this.o.e);
    }

    @Override // ChampionMatchupData
    public double realmGet$minionsKilled() {
        this.p.getRealm$realm().checkIfValid();
        return this.p.getRow$realm().getDouble(this.o.f);
    }

    @Override // ChampionMatchupData
    public double realmGet$neutralMinionsKilledTeamJungle() {
        this.p.getRealm$realm().checkIfValid();
        return this.p.getRow$realm().getDouble(this.o.j);
    }

    @Override // ChampionMatchupData
    public double realmGet$totalDamageDealtToChampions() {
        this.p.getRealm$realm().checkIfValid();
        return this.p.getRow$realm().getDouble(this.o.i);
    }

    @Override // ChampionMatchupData
    public double realmGet$winrate() {
        this.p.getRealm$realm().checkIfValid();
        return this.p.getRow$realm().getDouble(this.o.m);
    }

    /**
     * The only getter that reads a long; the cast narrows it to int, keeping just the low 32 bits.
     */
    @Override // ChampionMatchupData
    public int realmGet$wins() {
        this.p.getRealm$realm().checkIfValid();
        // Values written through realmSet$wins() come from an int, so they fit in int when read
        // back.
        return (int) this.p.getRow$realm().getLong(this.o.n);
    }

    @Override // ChampionMatchupData
    public void realmSet$assists(double value) {
        // When p.isUnderConstruction() is false, the value goes straight to the row. Otherwise it is
        // written through the table only when p.getAcceptDefaultValue$realm() holds, and is dropped
        // when it does not.
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            this.p.getRow$realm().setDouble(this.o.h, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            row.getTable().setDouble(this.o.h, row.getObjectKey(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$deaths(double value) {
        // Same pattern as realmSet$assists, with column key k for "deaths".
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            this.p.getRow$realm().setDouble(this.o.k, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            row.getTable().setDouble(this.o.k, row.getObjectKey(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$goldEarned(double value) {
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            this.p.getRow$realm().setDouble(this.o.g, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            row.getTable().setDouble(this.o.g, row.getObjectKey(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$killingSprees(double value) {
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            this.p.getRow$realm().setDouble(this.o.l, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            row.getTable().setDouble(this.o.l, row.getObjectKey(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$kills(double value) {
        // Same pattern as realmSet$assists, with column key e for "kills".
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            this.p.getRow$realm().setDouble(this.o.e, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            row.getTable().setDouble(this.o.e, row.getObjectKey(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$minionsKilled(double value) {
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            this.p.getRow$realm().setDouble(this.o.f, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            row.getTable().setDouble(this.o.f, row.getObjectKey(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$neutralMinionsKilledTeamJungle(double value) {
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            this.p.getRow$realm().setDouble(this.o.j, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            row.getTable().setDouble(this.o.j, row.getObjectKey(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$totalDamageDealtToChampions(double value) {
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            this.p.getRow$realm().setDouble(this.o.i, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            row.getTable().setDouble(this.o.i, row.getObjectKey(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$winrate(double value) {
        // Same pattern as realmSet$assists, with column key m for "winrate".
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            this.p.getRow$realm().setDouble(this.o.m, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            row.getTable().setDouble(this.o.m, row.getObjectKey(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$wins(int value) {
        if (!this.p.isUnderConstruction()) {
            this.p.getRealm$realm().checkIfValid();
            // The int value widens to long for the integer column.
            this.p.getRow$realm().setLong(this.o.n, value);
        } else if (this.p.getAcceptDefaultValue$realm()) {
            Row row = this.p.getRow$realm();
            // Same pattern as the double setters, but it goes through the integer path (setLong)
            // to match the INTEGER column.
            row.getTable().setLong(this.o.n, row.getObjectKey(), value, true);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Checked first so a deleted object, or one whose Realm is closed, prints a fixed text
        // instead of reaching the getters, which call checkIfValid().
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Output looks like ChampionMatchupData =
        // proxy[{kills:3.0},{minionsKilled:120.0},...,{wins:2}]: doubles print with a decimal part
        // and wins prints as an integer.
        stringBuilder.append("ChampionMatchupData = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("kills:");
        stringBuilder.append(realmGet$kills());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("minionsKilled:");
        stringBuilder.append(realmGet$minionsKilled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("goldEarned:");
        stringBuilder.append(realmGet$goldEarned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("assists:");
        stringBuilder.append(realmGet$assists());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("totalDamageDealtToChampions:");
        stringBuilder.append(realmGet$totalDamageDealtToChampions());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("neutralMinionsKilledTeamJungle:");
        stringBuilder.append(realmGet$neutralMinionsKilledTeamJungle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("deaths:");
        stringBuilder.append(realmGet$deaths());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("killingSprees:");
        stringBuilder.append(realmGet$killingSprees());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("winrate:");
        stringBuilder.append(realmGet$winrate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("wins:");
        stringBuilder.append(realmGet$wins());
        stringBuilder.append("}");
        // The closing bracket follows the last property without a comma, so the property list has
        // no trailing separator.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Column keys of the ChampionMatchupData table.
    static final class ChampionMatchupDataColumnInfo extends ColumnInfo {
        /**
         * Keys by property: e kills, f minionsKilled, g goldEarned, h assists, i
         * totalDamageDealtToChampions, j neutralMinionsKilledTeamJungle, k deaths, l
         * killingSprees, m winrate, n wins.
         */
        long h;
        long k;
        long g;
        long l;
        long e;
        long f;
        long j;
        long i;
        long m;
        long n;

        ChampionMatchupDataColumnInfo(OsSchemaInfo schemaInfo) {
            // 10 is the column count and must match createExpectedObjectSchemaInfo().
            super(10);
            // Looks up the class by the same name that createExpectedObjectSchemaInfo() gives it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChampionMatchupData");
            // The Java property name and the column name are the same string for all ten
            // properties, so no column is renamed.
            this.e = addColumnDetails("kills", "kills", objectSchemaInfo);
            this.f = addColumnDetails("minionsKilled", "minionsKilled", objectSchemaInfo);
            this.g = addColumnDetails("goldEarned", "goldEarned", objectSchemaInfo);
            this.h = addColumnDetails("assists", "assists", objectSchemaInfo);
            this.i = addColumnDetails("totalDamageDealtToChampions", "totalDamageDealtToChampions", objectSchemaInfo);
            this.j = addColumnDetails("neutralMinionsKilledTeamJungle", "neutralMinionsKilledTeamJungle", objectSchemaInfo);
            this.k = addColumnDetails("deaths", "deaths", objectSchemaInfo);
            this.l = addColumnDetails("killingSprees", "killingSprees", objectSchemaInfo);
            this.m = addColumnDetails("winrate", "winrate", objectSchemaInfo);
            this.n = addColumnDetails("wins", "wins", objectSchemaInfo);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void copy(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
            ChampionMatchupDataColumnInfo src = (ChampionMatchupDataColumnInfo) rawSrcColumnInfo;
            ChampionMatchupDataColumnInfo dst = (ChampionMatchupDataColumnInfo) rawDstColumnInfo;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
        }
    }
}
