package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.bson.types.ObjectId;

import io.realm.internal.Table;

/**
 * Stand-in for Realm's query (the native core can't load on a desktop JVM): conditions on the fields of one
 * class, field paths through links ("number.mine") included, grouped with {@link #beginGroup()},
 * {@link #or()} and {@link #not()} (AND binds closer than OR), then sorted, made distinct and limited. It
 * runs over the objects of the class, or over the objects of the results or list it was made from; a
 * condition on a path that passes through a list holds when it holds for any object on the way.
 */
public class RealmQuery<E> {
    final BaseRealm realm;
    final Class<E> clazz;
    final String className;
    final Table table;
    private final List<Long> baseKeys;

    private final List<Group> groups = new ArrayList<>();
    private boolean negateNext;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private final List<String> distinctFields = new ArrayList<>();
    private long limit = -1;

    /** A query over all objects of a model class. */
    @SuppressWarnings("unchecked")
    public RealmQuery(Realm realm, Class<E> clazz) {
        this(realm, clazz, null, realm.getSchema().getTable((Class<? extends RealmModel>) clazz), null);
    }

    /** A query over all objects of a class of a dynamic Realm. */
    RealmQuery(BaseRealm realm, String className) {
        this(realm, null, className, realm.getSchema().getTable(className), null);
    }

    RealmQuery(BaseRealm realm, Class<E> clazz, String className, Table table, List<Long> baseKeys) {
        this.realm = realm;
        this.clazz = clazz;
        this.className = className;
        this.table = table;
        this.baseKeys = baseKeys;
        groups.add(new Group(false));
    }

    /** Conditions joined by AND, the AND-clauses joined by OR. */
    private static final class Group implements Predicate<Long> {
        final boolean negated;
        final List<List<Predicate<Long>>> clauses = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            clauses.add(new ArrayList<>());
        }

        @Override
        public boolean test(Long key) {
            boolean any = false;
            for (List<Predicate<Long>> clause : clauses) {
                boolean all = true;
                for (Predicate<Long> p : clause) {
                    if (!p.test(key)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    any = true;
                    break;
                }
            }
            return negated != any;
        }
    }

    private RealmQuery<E> add(Predicate<Long> condition) {
        realm.checkIfValid();
        Predicate<Long> p = condition;
        if (negateNext) {
            p = condition.negate();
            negateNext = false;
        }
        Group group = groups.get(groups.size() - 1);
        group.clauses.get(group.clauses.size() - 1).add(p);
        return this;
    }

    public boolean isValid() {
        return realm != null && !realm.isClosed() && table.isValid();
    }

    public RealmQuery<E> beginGroup() {
        realm.checkIfValid();
        Group group = new Group(negateNext);
        negateNext = false;
        Group parent = groups.get(groups.size() - 1);
        parent.clauses.get(parent.clauses.size() - 1).add(group);
        groups.add(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkIfValid();
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("Missing beginGroup() for this endGroup()");
        }
        groups.remove(groups.size() - 1);
        return this;
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        Group group = groups.get(groups.size() - 1);
        group.clauses.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        realm.checkIfValid();
        return this;
    }

    // ---- values along a field path

    /** The values a field path reaches from an object: none through a null link, several through lists. */
    List<Object> values(long key, String fieldPath) {
        List<Object> current = new ArrayList<>();
        current.add(key);
        Table currentTable = table;
        String[] names = fieldPath.split("\\.");
        for (int i = 0; i < names.length; i++) {
            long column = currentTable.getColumnKey(names[i]);
            if (column == Table.NO_MATCH) {
                throw new IllegalArgumentException(String.format(Locale.US, "Invalid query: field '%s' not found in class '%s'.",
                        names[i], currentTable.getClassName()));
            }
            RealmFieldType type = currentTable.getColumnType(column);
            List<Object> next = new ArrayList<>();
            for (Object objectKey : current) {
                long k = (Long) objectKey;
                if (type == RealmFieldType.OBJECT) {
                    if (!currentTable.isNullLink(column, k)) {
                        next.add(currentTable.getLink(column, k));
                    }
                } else if (type == RealmFieldType.LIST || type.name().endsWith("_LIST")) {
                    next.addAll((List<?>) currentTable.getValue(column, k));
                } else {
                    next.add(currentTable.getValue(column, k));
                }
            }
            if (i < names.length - 1) {
                if (type != RealmFieldType.OBJECT && type != RealmFieldType.LIST) {
                    throw new IllegalArgumentException(String.format(Locale.US,
                            "Invalid query: field '%s' in class '%s' is of invalid type '%s'.", names[i],
                            currentTable.getClassName(), type.name()));
                }
                currentTable = currentTable.getLinkTarget(column);
            }
            current = next;
        }
        return current;
    }

    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        checkPath(fieldName);
        return add(key -> {
            for (Object v : values(key, fieldName)) {
                if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Checks a field path when the condition is added, as the real query does. */
    private void checkPath(String fieldPath) {
        Table currentTable = table;
        String[] names = fieldPath.split("\\.");
        for (int i = 0; i < names.length; i++) {
            long column = currentTable.getColumnKey(names[i]);
            if (column == Table.NO_MATCH) {
                throw new IllegalArgumentException(String.format(Locale.US, "Invalid query: field '%s' not found in class '%s'.",
                        names[i], currentTable.getClassName()));
            }
            if (i < names.length - 1) {
                currentTable = currentTable.getLinkTarget(column);
            }
        }
    }

    static boolean same(Object stored, Object value, Case casing) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof Number && value instanceof Number) {
            if (stored instanceof Double || stored instanceof Float || value instanceof Double || value instanceof Float) {
                return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
            }
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        if (stored instanceof Date && value instanceof Date) {
            return ((Date) stored).getTime() == ((Date) value).getTime();
        }
        if (stored instanceof String && value instanceof String && casing == Case.INSENSITIVE) {
            return ((String) stored).equalsIgnoreCase((String) value);
        }
        return stored.equals(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    // ---- conditions

    private RealmQuery<E> equal(String fieldName, Object value, Case casing) {
        return any(fieldName, v -> same(v, value, casing));
    }

    private RealmQuery<E> notEqual(String fieldName, Object value, Case casing) {
        checkPath(fieldName);
        return add(key -> {
            List<Object> values = values(key, fieldName);
            for (Object v : values) {
                if (!same(v, value, casing)) {
                    return true;
                }
            }
            return values.isEmpty() && value != null;
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, ObjectId value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return notEqual(fieldName, value, casing);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, ObjectId value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    private RealmQuery<E> oneOf(String fieldName, Object[] values, Case casing) {
        if (values == null || values.length == 0) {
            return add(key -> false);
        }
        return any(fieldName, v -> {
            for (Object value : values) {
                if (same(v, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return oneOf(fieldName, values, casing);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, ObjectId[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> isNull(String fieldName) {
        checkPath(fieldName);
        return add(key -> {
            List<Object> values = values(key, fieldName);
            return values.isEmpty() || values.contains(null);
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        checkPath(fieldName);
        return add(key -> {
            List<Object> values = values(key, fieldName);
            return !values.isEmpty() && !values.contains(null);
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        checkPath(fieldName);
        return add(key -> {
            for (Object v : values(key, fieldName)) {
                if (v != null && !"".equals(v) && !(v instanceof byte[] && ((byte[]) v).length == 0)) {
                    return true;
                }
            }
            return false;
        });
    }

    private RealmQuery<E> compared(String fieldName, Object value, Predicate<Integer> test) {
        return any(fieldName, v -> v != null && value != null && test.test(compare(v, value)));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compared(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compared(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return compared(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compared(fieldName, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compared(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return compared(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compared(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compared(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return compared(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return compared(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compared(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compared(fieldName, value, c -> c <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return compared(fieldName, value, c -> c <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compared(fieldName, value, c -> c <= 0);
    }

    private RealmQuery<E> text(String fieldName, String value, Case casing, TextTest test) {
        return any(fieldName, v -> {
            if (!(v instanceof String) || value == null) {
                return false;
            }
            String s = (String) v;
            String t = value;
            if (casing == Case.INSENSITIVE) {
                s = s.toLowerCase(Locale.ROOT);
                t = t.toLowerCase(Locale.ROOT);
            }
            return test.test(s, t);
        });
    }

    private interface TextTest {
        boolean test(String stored, String value);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return text(fieldName, value, Case.SENSITIVE, String::contains);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, String::contains);
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return text(fieldName, value, Case.SENSITIVE, String::endsWith);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, String::endsWith);
    }

    /** '*' matches any run of characters, '?' one character. */
    public RealmQuery<E> like(String fieldName, String value) {
        return like(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, (stored, pattern) -> {
            StringBuilder regex = new StringBuilder();
            for (char c : pattern.toCharArray()) {
                regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
            }
            return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(stored).matches();
        });
    }

    /** Objects whose link or list in a field of another class reaches the given object (backlinks). */
    RealmQuery<E> linkingTo(String fieldName, long targetKey) {
        long column = table.getColumnKey(fieldName);
        return add(key -> {
            Object value = table.getValue(column, key);
            return value instanceof List ? ((List<?>) value).contains(targetKey)
                    : !table.isNullLink(column, key) && table.getLink(column, key) == targetKey;
        });
    }

    // ---- sort, distinct, limit

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkIfValid();
        if (fieldNames == null || sortOrders == null || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String field : fieldNames) {
            checkPath(field);
        }
        sortFields.addAll(java.util.Arrays.asList(fieldNames));
        this.sortOrders.addAll(java.util.Arrays.asList(sortOrders));
        return this;
    }

    public RealmQuery<E> distinct(String firstFieldName, String... remainingFieldNames) {
        realm.checkIfValid();
        distinctFields.add(firstFieldName);
        Collections.addAll(distinctFields, remainingFieldNames);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        realm.checkIfValid();
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 is allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    // ---- running the query

    private Object first(long key, String field) {
        List<Object> values = values(key, field);
        return values.isEmpty() ? null : values.get(0);
    }

    /** The keys of the matching objects, sorted, distinct and limited. */
    List<Long> keys() {
        Group root = groups.get(0);
        List<Long> keys = new ArrayList<>();
        for (Long key : baseKeys != null ? baseKeys : new ArrayList<>(table.rowKeys())) {
            if (table.hasObjectKey(key) && root.test(key)) {
                keys.add(key);
            }
        }
        if (!sortFields.isEmpty()) {
            Comparator<Long> order = null;
            for (int i = 0; i < sortFields.size(); i++) {
                String field = sortFields.get(i);
                Comparator<Long> c = (a, b) -> compare(first(a, field), first(b, field));
                if (sortOrders.get(i) == Sort.DESCENDING) {
                    c = c.reversed();
                }
                order = order == null ? c : order.thenComparing(c);
            }
            keys.sort(order);
        }
        if (!distinctFields.isEmpty()) {
            Set<List<Object>> seen = new HashSet<>();
            List<Long> distinct = new ArrayList<>();
            for (Long key : keys) {
                List<Object> tuple = new ArrayList<>();
                for (String field : distinctFields) {
                    Object v = first(key, field);
                    tuple.add(v instanceof Date ? ((Date) v).getTime() : v);
                }
                if (seen.add(tuple)) {
                    distinct.add(key);
                }
            }
            keys = distinct;
        }
        if (limit >= 0 && keys.size() > limit) {
            keys = new ArrayList<>(keys.subList(0, (int) limit));
        }
        return keys;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this, null);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.checkIfValid();
        List<Long> keys = keys();
        if (keys.isEmpty()) {
            return null;
        }
        return (E) realm.get((Class<? extends RealmModel>) clazz, className, keys.get(0));
    }

    public long count() {
        realm.checkIfValid();
        return keys().size();
    }


    /** The latest date in a field of the matching objects, or null when there is none. */
    public Date maximumDate(String fieldName) {
        realm.checkIfValid();
        Date max = null;
        for (Long key : keys()) {
            for (Object v : values(key, fieldName)) {
                if (v != null && (max == null || ((Date) v).after(max))) {
                    max = (Date) v;
                }
            }
        }
        return max;
    }
}
