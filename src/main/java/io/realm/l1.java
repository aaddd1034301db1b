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
 * persisted property means changing j(), class a, the copy methods, the insert methods and the
 * accessors together.
 */
public class l1 extends ChampionMatchupData implements RealmObjectProxy, m1 {

    // Schema this proxy expects the Realm file to contain.
    private static final OsObjectSchemaInfo h = j();
    /**
     * Column keys for this class. Like p, it is only set by a(), so it is null until a() has run.
     */
    private a o;
    private ProxyState<ChampionMatchupData> p;

    l1() {
        this.p.p();
    }

    // Copies an unmanaged object into the Realm as a new managed row.
    public static ChampionMatchupData d(Realm realm, a columnInfo, ChampionMatchupData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checking the cache first means an object reached twice in one copy call is written only
        // once and both references get the same proxy.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ChampionMatchupData) realmObject;
        }
        Table table = realm.s1(ChampionMatchupData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.m0(columnInfo.e, newObject.realmGet$kills());
        builder.m0(columnInfo.f, newObject.realmGet$minionsKilled());
        builder.m0(columnInfo.g, newObject.realmGet$goldEarned());
        builder.m0(columnInfo.h, newObject.realmGet$assists());
        builder.m0(columnInfo.i, newObject.realmGet$totalDamageDealtToChampions());
        builder.m0(columnInfo.j, newObject.realmGet$neutralMinionsKilledTeamJungle());
        builder.m0(columnInfo.k, newObject.realmGet$deaths());
        builder.m0(columnInfo.l, newObject.realmGet$killingSprees());
        builder.m0(columnInfo.m, newObject.realmGet$winrate());
        // wins is the only integer column (see j()). Every other property is written as a double.
        builder.B0(columnInfo.n, newObject.realmGet$wins());
        l1 realmObjectCopy = p(realm, builder.W0());
        // Cached after the row exists so later references to newObject reuse this copy instead of
        // adding another row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    // Returns the object itself if it is already managed by this Realm, otherwise copies it in.
    public static ChampionMatchupData e(Realm realm, a columnInfo, ChampionMatchupData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            // Frozen objects never take this shortcut; they are always copied as new rows.
            if (!RealmObject.isFrozen(object)) {
                RealmObjectProxy rowProxy = (RealmObjectProxy) object;
                if (rowProxy.b().f() != null) {
                    BaseRealm realm2 = rowProxy.b().f();
                    // Objects from a Realm that differs in s cannot be reused or copied here, even
                    // if the file path is the same.
                    if (realm2.s != realm.s) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    } else if (realm2.getPath().equals(realm.getPath())) {
                        return object;
                    }
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.q.get();
        RealmObjectProxy realmObject = cache.get(object);
        if (realmObject != null) {
            return (ChampionMatchupData) realmObject;
        }
        return d(realm, columnInfo, object, update, cache, flags);
    }

    // Creates the column lookup for this class from the given schema.
    public static a f(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    // Builds an unmanaged copy of the object, reusing cached copies made at a shallower depth.
    public static ChampionMatchupData i(ChampionMatchupData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        ChampionMatchupData unmanagedObject;
        // Past maxDepth or on null the result is null, not a partial copy. With maxDepth 0, depth
        // 0 is copied and depth 1 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new ChampionMatchupData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth < cachedObject.a) {
            unmanagedObject = (ChampionMatchupData) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            return (ChampionMatchupData) cachedObject.b;
        }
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
    private static OsObjectSchemaInfo j() {
        // The 10 must match the number of properties added below and the super(10) in class a.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChampionMatchupData", false, 10, 0);
        RealmFieldType realmFieldType = RealmFieldType.DOUBLE;
        // These names are the column names looked up in class a. A name changed here but not there
        // will not resolve.
        builder.b("kills", realmFieldType, false, false, true);
        builder.b("minionsKilled", realmFieldType, false, false, true);
        builder.b("goldEarned", realmFieldType, false, false, true);
        builder.b("assists", realmFieldType, false, false, true);
        builder.b("totalDamageDealtToChampions", realmFieldType, false, false, true);
        builder.b("neutralMinionsKilledTeamJungle", realmFieldType, false, false, true);
        builder.b("deaths", realmFieldType, false, false, true);
        builder.b("killingSprees", realmFieldType, false, false, true);
        builder.b("winrate", realmFieldType, false, false, true);
        // Stored as INTEGER, while the getter narrows it to int.
        builder.b("wins", RealmFieldType.INTEGER, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo k() {
        return h;
    }

    // Writes the object as a new row and returns its key; objects already in this Realm keep their row.
    public static long l(Realm realm, ChampionMatchupData object, Map<RealmModel, Long> cache) {
        // A frozen object, or one managed by another Realm file, is always written as a fresh row.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.b().f() != null && objectProxy.b().f().getPath().equals(realm.getPath())) {
                // Already in this Realm: its existing row key is returned and nothing is written.
                return objectProxy.b().g().M();
            }
        }
        Table table = realm.s1(ChampionMatchupData.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.E0().e(ChampionMatchupData.class);
        // Despite its name, this holds the key of the new row; it is passed as the row argument
        // below.
        long colKey = OsObject.createRow(table);
        // Cached before the values are set, keyed by the source object.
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

    // Same as l: the class has no primary key, so every object becomes a new row.
    public static long n(Realm realm, ChampionMatchupData object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.b().f() != null && objectProxy.b().f().getPath().equals(realm.getPath())) {
                return objectProxy.b().g().M();
            }
        }
        Table table = realm.s1(ChampionMatchupData.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.E0().e(ChampionMatchupData.class);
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
    public static void o(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        Table table = realm.s1(ChampionMatchupData.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.E0().e(ChampionMatchupData.class);
        while (iterator.hasNext()) {
            // Every element must be a ChampionMatchupData; anything else fails this cast.
            ChampionMatchupData object = (ChampionMatchupData) iterator.next();
            // Objects already in the cache are skipped, so an object repeated in the iterator, or
            // handled earlier in the same call, yields one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.b().f() != null && objectProxy.b().f().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm records its existing row key instead of
                    // getting a new row.
                    cache.put(object, objectProxy.b().g().M());
                    continue;
                }
            }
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
        }
    }

    // Creates a managed proxy bound to the given row.
    static l1 p(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.q.get();
        // a() copies its column info and state from this thread-local context, so it has to be
        // filled before the proxy is set up.
        objectContext.g(realm, row, realm.E0().e(ChampionMatchupData.class), false, Collections.emptyList());
        l1 obj = new l1();
        objectContext.a();
        return obj;
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void a() {
        // Runs only once: later calls keep the state from the first call, even if the thread-local
        // context has changed.
        if (this.p == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.q.get();
            this.o = (a) objectContext.c();
            this.p = new ProxyState<>(this);
            this.p.r(objectContext.e());
            this.p.s(objectContext.f());
            this.p.o(objectContext.b());
            this.p.q(objectContext.d());
        }
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> b() {
        return this.p;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // Only another l1 can be equal, so an unmanaged ChampionMatchupData never equals a proxy,
        // even with identical values. Two objects match only on the same Realm path, the same S0()
        // value, the same version ID, the same table and the same row key.
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> oClass = o.getClass();
            if (l1.class == oClass) {
                l1 aChampionMatchupData = (l1) o;
                BaseRealm realm = this.p.f();
                BaseRealm otherRealm = aChampionMatchupData.p.f();
                String path = realm.getPath();
                String otherPath = otherRealm.getPath();
                // Two null paths count as equal; one null and one non-null do not.
                if (path != null) {
                    if (!path.equals(otherPath)) {
                        return false;
                    }
                } else if (otherPath != null) {
                    return false;
                }
                if (realm.S0() != otherRealm.S0() || !realm.v.getVersionID().equals(otherRealm.v.getVersionID())) {
                    return false;
                }
                String tableName = this.p.g().h().r();
                String otherTableName = aChampionMatchupData.p.g().h().r();
                if (tableName != null) {
                    if (!tableName.equals(otherTableName)) {
                        return false;
                    }
                } else if (otherTableName != null) {
                    return false;
                }
                if (this.p.g().M() == aChampionMatchupData.p.g().M()) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines path, table name and row key, which equals() also compares, so equal objects
        // hash alike. 527 is 17 * 31.
        String realmName = this.p.f().getPath();
        String tableName = this.p.g().h().r();
        long rowIndex = this.p.g().M();
        // Folds the 64-bit row key into 32 bits. A key of 0x1_0000_0002 contributes 1 ^ 2 = 3.
        return ((((527 + (realmName != null ? realmName.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }

    @Override // ChampionMatchupData
    public double realmGet$assists() {
        this.p.f().m();
        return this.p.g().C(this.o.h);
    }

    @Override // ChampionMatchupData
    public double realmGet$deaths() {
        this.p.f().m();
        return this.p.g().C(this.o.k);
    }

    @Override // ChampionMatchupData
    public double realmGet$goldEarned() {
        this.p.f().m();
        return this.p.g().C(this.o.g);
    }

    @Override // ChampionMatchupData
    public double realmGet$killingSprees() {
        this.p.f().m();
        return this.p.g().C(this.o.l);
    }

    @Override // ChampionMatchupData
    public double realmGet$kills() {
        this.p.f().m();
        return this.p.g().C(this.o.e);
    }

    @Override // ChampionMatchupData
    public double realmGet$minionsKilled() {
        this.p.f().m();
        return this.p.g().C(this.o.f);
    }

    @Override // ChampionMatchupData
    public double realmGet$neutralMinionsKilledTeamJungle() {
        this.p.f().m();
        return this.p.g().C(this.o.j);
    }

    @Override // ChampionMatchupData
    public double realmGet$totalDamageDealtToChampions() {
        this.p.f().m();
        return this.p.g().C(this.o.i);
    }

    @Override // ChampionMatchupData
    public double realmGet$winrate() {
        this.p.f().m();
        return this.p.g().C(this.o.m);
    }

    @Override // ChampionMatchupData
    public int realmGet$wins() {
        this.p.f().m();
        // Narrowed from the stored long; values outside the int range would wrap. Values written
        // by this class come from an int, so they fit.
        return (int) this.p.g().r(this.o.n);
    }

    @Override // ChampionMatchupData
    public void realmSet$assists(double value) {
        // When p.i() is false, the value goes straight to the row. Otherwise it is written through
        // the table only when p.d() holds, and is dropped when it does not.
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().K(this.o.h, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            row.h().F(this.o.h, row.M(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$deaths(double value) {
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().K(this.o.k, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            row.h().F(this.o.k, row.M(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$goldEarned(double value) {
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().K(this.o.g, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            row.h().F(this.o.g, row.M(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$killingSprees(double value) {
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().K(this.o.l, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            row.h().F(this.o.l, row.M(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$kills(double value) {
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().K(this.o.e, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            row.h().F(this.o.e, row.M(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$minionsKilled(double value) {
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().K(this.o.f, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            row.h().F(this.o.f, row.M(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$neutralMinionsKilledTeamJungle(double value) {
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().K(this.o.j, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            row.h().F(this.o.j, row.M(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$totalDamageDealtToChampions(double value) {
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().K(this.o.i, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            row.h().F(this.o.i, row.M(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$winrate(double value) {
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().K(this.o.m, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            row.h().F(this.o.m, row.M(), value, true);
        }
    }

    @Override // ChampionMatchupData
    public void realmSet$wins(int value) {
        if (!this.p.i()) {
            this.p.f().m();
            this.p.g().u(this.o.n, value);
        } else if (this.p.d()) {
            Row row = this.p.g();
            // Same pattern as the double setters, but it goes through the integer path (u and H)
            // to match the INTEGER column.
            row.h().H(this.o.n, row.M(), value, true);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Checked before any getter so that no field is read from an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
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
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Column keys of the ChampionMatchupData table.
    static final class a extends ColumnInfo {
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

        a(OsSchemaInfo schemaInfo) {
            // 10 is the column count and must match j().
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ChampionMatchupData");
            this.e = a("kills", "kills", objectSchemaInfo);
            this.f = a("minionsKilled", "minionsKilled", objectSchemaInfo);
            this.g = a("goldEarned", "goldEarned", objectSchemaInfo);
            this.h = a("assists", "assists", objectSchemaInfo);
            this.i = a("totalDamageDealtToChampions", "totalDamageDealtToChampions", objectSchemaInfo);
            this.j = a("neutralMinionsKilledTeamJungle", "neutralMinionsKilledTeamJungle", objectSchemaInfo);
            this.k = a("deaths", "deaths", objectSchemaInfo);
            this.l = a("killingSprees", "killingSprees", objectSchemaInfo);
            this.m = a("winrate", "winrate", objectSchemaInfo);
            this.n = a("wins", "wins", objectSchemaInfo);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void b(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
            a src = (a) rawSrcColumnInfo;
            a dst = (a) rawDstColumnInfo;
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
